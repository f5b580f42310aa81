/*
 * Builds terrain tile textures and a terrain normal map on a GraphicsContext from generated byte
 * data. The constructor picks a path: with layered support it uploads each source set as one
 * 16-layer 128×128 surface, otherwise as sixteen separate 128×128 surfaces. If neither format
 * check passes, no tiles are made. The source buffers are static and created once by the load
 * methods, so all instances share them. The prepareNormalMap methods build the normal map on their
 * first successful call and reuse it afterwards.
 */
package unnamed;

public class TerrainNormals {
	/**
	 * Number of 128×128 layers in each source buffer and in each tile set.
	 */
	public static final int TILE_COUNT = 16;
	static final int MAP_SIZE = 128;
	/**
	 * Filled only on the non-layered path; hasTextures tests this field there.
	 */
	Surface[] lowTiles = null;
	static final int MAP_SIDE = 128;
	/**
	 * Decided once in the constructor; selects which of the two tile representations gets filled.
	 */
	public boolean useGpu;
	GraphicsContext renderer;
	public Renderable normalMap;
	public Surface[] highTiles;
	public Renderable tileMapB;
	Renderable tileMapA = null;
	static Object tileModelData;
	static Object shadowModelData;
	static Object normalSourceData;

	/**
	 * Returns false at once when the renderer is unsupported. Otherwise it turns the shared height
	 * noise into a four-byte-per-texel normal map the first time and reports whether a surface
	 * exists. A null from createSurfaceFromBytes leaves normalMap null, so the next call rebuilds
	 * it while reusing the noise already generated.
	 */
	public boolean prepareNormalMap() {
		if (!renderer.supported)
			return false;
		if (normalMap == null) {
			if (normalSourceData == null)
				normalSourceData = ViewMode.wrapBuffer(NoiseUtil.generateNoise(
						128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F,
						16.0F, 0.5F, 0.6F), false, -1065821165);
			byte pixels[] = ByteArrays.asByteArray(normalSourceData, false);
			// Four output bytes per height byte; the loops read 16×128×128 height bytes, so the
			// source must hold at least that many.
			byte normals[] = new byte[pixels.length * 4];
			int out = 0;
			for (int layer = 0; layer < TILE_COUNT; layer++) {
				// 16384 is 128×128, the byte size of one layer.
				int layerBase = layer * 16384;
				int pixelIndex = layerBase;
				for (int y = 0; y < MAP_SIZE; y++) {
					int rowBase = layerBase + y * MAP_SIZE;
					// Masking with 0x7f wraps rows and columns, so y = 0 takes row 127 as its
					// upper neighbour, and neighbours never cross into another layer.
					int rowUp = layerBase + (y - 1 & 0x7f) * MAP_SIZE;
					int rowDown = layerBase + (y + 1 & 0x7f) * MAP_SIZE;
					for (int x = 0; x < MAP_SIZE; x++) {
						float deltaY = (pixels[rowUp + x] & 0xff)
								- (pixels[rowDown + x] & 0xff);
						float deltaX = (pixels[rowBase + (x - 1 & 0x7f)] & 0xff)
								- (pixels[rowBase + (x + 1 & 0x7f)] & 0xff);
						// scale brings the vector (deltaX, 128, deltaY) to length 128. Example:
						// left 200 and right 72 give deltaX 128; with deltaY 0, scale =
						// 128/√(2×128²) ≈ 0.707 and the bytes become 217, 217, 127. A flat texel
						// gives 127, 255, 127.
						float scale = (float) (128.0 / Math.sqrt(MAP_SIZE * MAP_SIZE
								+ deltaX * deltaX + deltaY * deltaY));
						normals[out++] = (byte) (int) (deltaX * scale + 127.0F);
						normals[out++] = (byte) (int) (scale * 128.0F + 127.0F);
						normals[out++] = (byte) (int) (deltaY * scale + 127.0F);
						// The fourth byte keeps the original height value.
						normals[out++] = pixels[pixelIndex++];
					}
				}
			}
			normalMap = renderer.createSurfaceFromBytes(
					TextureFormat.FORMAT_4, MAP_SIZE, MAP_SIZE, TILE_COUNT,
					true, normals);
		}
		return normalMap != null;
	}

	TerrainNormals(GraphicsContext gc) {
		highTiles = null;
		tileMapB = null;
		normalMap = null;
		renderer = gc;
		// The layered path needs the renderer supported and extended, and FORMAT_2 supported with
		// the default layout; failing any of these falls back to separate surfaces.
		useGpu = renderer.supported;
		if (useGpu && !renderer.extended)
			useGpu = false;
		if (useGpu && !renderer.supportsFormat(TextureFormat.FORMAT_2,
				BufferLayout.DEFAULT))
			useGpu = false;
		// With neither path possible the constructor returns early, leaving both tile
		// representations null, so hasTextures reports false.
		if (!useGpu
				&& !renderer.canCreateFormat(TextureFormat.FORMAT_2,
						BufferLayout.DEFAULT))
			return;
		// Must run before either upload, since both read the static source buffers.
		loadTextures();
		if (!useGpu) {
			lowTiles = new Surface[TILE_COUNT];
			for (int i = 0; i < TILE_COUNT; i++) {
				// Each tile takes a 32768-byte slice starting at 32768×i, twice the 128×128 texel
				// count, so the source must span 16×32768 bytes.
				byte pixels[] = ShapeType
						.toByteArray(tileModelData, 32768 * i, 32768,
								-693021938);
				lowTiles[i] = renderer.createSurfaceRaw(TextureFormat.FORMAT_2,
						MAP_SIZE, MAP_SIZE, true, pixels);
			}
			highTiles = new Surface[TILE_COUNT];
			for (int i = 0; i < TILE_COUNT; i++) {
				byte pixels[] = ShapeType.toByteArray(shadowModelData,
						32768 * i, 32768, 2085787977);
				highTiles[i] = renderer.createSurfaceRaw(TextureFormat.FORMAT_2,
						MAP_SIZE, MAP_SIZE, true, pixels);
			}
		} else {
			// The whole buffer goes up as one surface of TILE_COUNT layers; lowTiles and highTiles
			// stay null on this path.
			byte pixels[] = ByteArrays.asByteArray(tileModelData, false);
			tileMapA = renderer.createSurfaceFromBytes(TextureFormat.FORMAT_2,
					MAP_SIZE, MAP_SIZE, TILE_COUNT, true, pixels);
			pixels = ByteArrays.asByteArray(shadowModelData, false);
			tileMapB = renderer.createSurfaceFromBytes(TextureFormat.FORMAT_2,
					MAP_SIZE, MAP_SIZE, TILE_COUNT, true, pixels);
		}
	}

	/**
	 * Creates each shared source buffer only while it is still null, so repeated calls and later
	 * instances reuse the first buffers.
	 */
	static void loadTextures() {
		if (tileModelData == null)
			tileModelData = ViewMode.wrapBuffer(new MaskedGrayscaleCodec()
					.allocateBuffer(128, 128, 16), false, -2133254426);
		if (shadowModelData == null)
			shadowModelData = ViewMode
					.wrapBuffer(new ByteNoiseGenerator().generateBytesCopy(128,
							128, 16), false, -1785656724);
	}

	/**
	 * Same steps and result as prepareNormalMap, sharing normalMap and the static noise buffer
	 * with it, so whichever runs first builds the map.
	 */
	public boolean prepareNormalMapFast() {
		if (!renderer.supported)
			return false;
		if (normalMap == null) {
			if (normalSourceData == null)
				normalSourceData = ViewMode.wrapBuffer(NoiseUtil.generateNoise(
						128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F,
						16.0F, 0.5F, 0.6F), false, -1725745691);
			byte pixels[] = ByteArrays.asByteArray(normalSourceData, false);
			byte normals[] = new byte[pixels.length * 4];
			int out = 0;
			for (int layer = 0; layer < TILE_COUNT; layer++) {
				int layerBase = layer * 16384;
				int pixelIndex = layerBase;
				for (int y = 0; y < MAP_SIZE; y++) {
					int rowBase = layerBase + y * MAP_SIZE;
					int rowUp = layerBase + (y - 1 & 0x7f) * MAP_SIZE;
					int rowDown = layerBase + (y + 1 & 0x7f) * MAP_SIZE;
					for (int x = 0; x < MAP_SIZE; x++) {
						float deltaY = (pixels[rowUp + x] & 0xff)
								- (pixels[rowDown + x] & 0xff);
						float deltaX = (pixels[rowBase + (x - 1 & 0x7f)] & 0xff)
								- (pixels[rowBase + (x + 1 & 0x7f)] & 0xff);
						float scale = (float) (128.0 / Math.sqrt(MAP_SIZE * MAP_SIZE
								+ deltaX * deltaX + deltaY * deltaY));
						normals[out++] = (byte) (int) (deltaX * scale + 127.0F);
						normals[out++] = (byte) (int) (scale * 128.0F + 127.0F);
						normals[out++] = (byte) (int) (deltaY * scale + 127.0F);
						normals[out++] = pixels[pixelIndex++];
					}
				}
			}
			normalMap = renderer.createSurfaceFromBytes(
					TextureFormat.FORMAT_4, MAP_SIZE, MAP_SIZE, TILE_COUNT,
					true, normals);
		}
		return normalMap != null;
	}

	/**
	 * Same work as loadTextures, filling the same static fields only when they are null.
	 */
	static void loadSpriteTextures() {
		if (tileModelData == null)
			tileModelData = ViewMode
					.wrapBuffer(new MaskedGrayscaleCodec().allocateBuffer(128,
							128, 16), false, -1232160351);
		if (shadowModelData == null)
			shadowModelData = ViewMode
					.wrapBuffer(new ByteNoiseGenerator().generateBytesCopy(128,
							128, 16), false, -1728383765);
	}

	/**
	 * Same as loadTextures; whichever load method runs first creates the buffers.
	 */
	static void loadDefaultTextures() {
		if (tileModelData == null)
			tileModelData = ViewMode
					.wrapBuffer(new MaskedGrayscaleCodec().allocateBuffer(128,
							128, 16), false, -599014102);
		if (shadowModelData == null)
			shadowModelData = ViewMode
					.wrapBuffer(new ByteNoiseGenerator().generateBytesCopy(128,
							128, 16), false, -1910105450);
	}

	/**
	 * Same steps and result as prepareNormalMap.
	 */
	public boolean prepareNormalMapFull() {
		if (!renderer.supported)
			return false;
		if (normalMap == null) {
			if (normalSourceData == null)
				normalSourceData = ViewMode.wrapBuffer(NoiseUtil.generateNoise(
						128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F,
						16.0F, 0.5F, 0.6F), false, -868915823);
			byte pixels[] = ByteArrays.asByteArray(normalSourceData, false);
			byte normals[] = new byte[pixels.length * 4];
			int out = 0;
			for (int layer = 0; layer < TILE_COUNT; layer++) {
				int layerBase = layer * 16384;
				int pixelIndex = layerBase;
				for (int y = 0; y < MAP_SIZE; y++) {
					int rowBase = layerBase + y * MAP_SIZE;
					int rowUp = layerBase + (y - 1 & 0x7f) * MAP_SIZE;
					int rowDown = layerBase + (y + 1 & 0x7f) * MAP_SIZE;
					for (int x = 0; x < MAP_SIZE; x++) {
						float deltaY = (pixels[rowUp + x] & 0xff)
								- (pixels[rowDown + x] & 0xff);
						float deltaX = (pixels[rowBase + (x - 1 & 0x7f)] & 0xff)
								- (pixels[rowBase + (x + 1 & 0x7f)] & 0xff);
						float scale = (float) (128.0 / Math.sqrt(MAP_SIZE * MAP_SIZE
								+ deltaX * deltaX + deltaY * deltaY));
						normals[out++] = (byte) (int) (deltaX * scale + 127.0F);
						normals[out++] = (byte) (int) (scale * 128.0F + 127.0F);
						normals[out++] = (byte) (int) (deltaY * scale + 127.0F);
						normals[out++] = pixels[pixelIndex++];
					}
				}
			}
			normalMap = renderer.createSurfaceFromBytes(
					TextureFormat.FORMAT_4, MAP_SIZE, MAP_SIZE, TILE_COUNT,
					true, normals);
		}
		return normalMap != null;
	}

	/**
	 * Tests the field filled by the constructor's chosen path: tileMapA when layered, lowTiles
	 * otherwise.
	 */
	public boolean hasTextures() {
		return useGpu ? tileMapA != null : lowTiles != null;
	}
}
