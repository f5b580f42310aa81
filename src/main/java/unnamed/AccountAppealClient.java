package unnamed;

/**
 * Helpers that several first-commit files call under this class name: the GL texture upload
 * helpers and the minimap capture.
 */
public class AccountAppealClient {

	/**
	 * Whether the device takes texture sizes that are not powers of two; GlTexture2D and its Direct3D
	 * twin GpuTexture pad their storage when it does not (the same test before the same
	 * edge-extending copies). A made device sets it from its capabilities; the devices are
	 * stand-ins that are never made here (see RenderContext, GraphicsManager), so it stays false.
	 */
	static boolean npotSupported;

	/**
	 * Binds a 2D GL texture for an upload or a parameter change: GlTexture2D calls it where its
	 * twins in GlTexture2 and CubeMapTexture call manager.bindForUpdate(this).
	 */
	static void bind(GlTexture2 texture) {
		texture.manager.bindForUpdate(texture);
	}

	/**
	 * RenderDevice's edge-extending copies under the names GlTexture2D calls them by: the same
	 * parameter lists (the last int or byte a guard that is not read), no caller of their own, and
	 * none of them reads the device.
	 */
	static int[] tileIntRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] data, int offset, int stride, int guard) {
		return RenderDevice.tileRegionIntAlt(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, guard);
	}

	static float[] tileFloatRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] data, int offset, int stride, int components, int guard) {
		return RenderDevice.expandFloatTiles(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}

	static byte[] tileByteRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] data, int offset, int stride, int components, byte guard) {
		return RenderDevice.tileRegionByte(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}

	/**
	 * Builds the minimap image of one plane into KeyedTextCommand.sharedCache, which TileSpan.renderSpan
	 * and ViewportConfig.drawMinimap centre at cameraX / 128 + 48 and 48 + 4 * sizeY - cameraY / 128:
	 * tile (x, y) is the 4 by 4 cell with its top-left corner at (48 + 4x, 48 + 4 * (sizeY - 1 - y)),
	 * y flipped, with a 48-pixel margin on each side. The walls, doors and
	 * map scenes are drawn on the device, 4 by 4 pixels a tile, by WidgetScriptOps.drawTileDecorations,
	 * into an offscreen sprite pushed as a layer as RenderLoop draws its crossfade. The ground under
	 * them stays black (an opaque clear, CanvasRenderer.clear): no present class holds the plane's
	 * floor types per tile (the terrain that the region build reads, RegionLoader.decodeTerrain,
	 * carries none). Returns false, and leaves the old image, while a map
	 * scene of the plane is still loading, so that the callers try again on the next frame; on
	 * success the plane's map icons are scanned again for the new plane too. A tile shows the
	 * levels that icon scan (ScriptOps9.updateTileVisibility) keeps: from level 0 when the local
	 * player's 8 by 8 chunk is flagged in LightingSampler.collisionMap, else from the plane, up to
	 * the level above; one at or above the plane only where the collision data puts it on the
	 * plane, so a bridge's level 1 shows on plane 0 and the level above it on plane 1.
	 */
	static boolean buildMinimap(RenderDevice device, byte plane, int guard) {
		int sizeX = client.world.getWidth(guard);
		int sizeY = client.world.getHeight(guard);
		LightingData collision = client.world.getCollision(guard);
		int startLevel = plane;
		if (null != ClientState.localPlayer) {
			int chunkX = ClientState.localPlayer.pathX[0] >> 3;
			int chunkY = ClientState.localPlayer.pathY[0] >> 3;
			if (chunkX >= 0 && chunkX < LightingSampler.collisionMap.length && chunkY >= 0 && chunkY < LightingSampler.collisionMap[chunkX].length && LightingSampler.collisionMap[chunkX][chunkY]) {
				startLevel = 0;
			}
		}
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				for (int z = startLevel; z <= plane + 1 && z <= 3; z++) {
					if ((z < plane || collision.canMoveTo(plane, z, x, y, (byte) 124)) && !ViewportConfig.areMapScenesReady(z, x, y)) {
						return false;
					}
				}
			}
		}
		int width = 4 * sizeX + 96;
		int height = 4 * sizeY + 96;
		Sprite sprite = device.createSurfaceViewWithFlag(width, height, true, guard);
		FrameBuffer target = device.createRenderTarget();
		target.setColorBuffer(0, sprite.getTexture());
		device.pushLayer(target, guard);
		device.clear(1, 0xff000000);
		for (int x = 0; x < sizeX; x++) {
			for (int y = 0; y < sizeY; y++) {
				// The colours are the pair that drawTileDecorations gives its diagonal walls:
				// 0xeeeeee, and 0xee0000 for a location with actions (a door).
				for (int z = startLevel; z <= plane + 1 && z <= 3; z++) {
					if (z < plane || collision.canMoveTo(plane, z, x, y, (byte) 124)) {
						WidgetScriptOps.drawTileDecorations(device, z, x, y, 48 + 4 * x, 48 + 4 * (sizeY - 1 - y), -1118482, -1179648, guard);
					}
				}
			}
		}
		device.popLayerBytes(target, (byte) 1);
		KeyedTextCommand.sharedCache = sprite;
		ScriptOps9.updateTileVisibility(plane, (byte) 0);
		return true;
	}

	/** buildMinimap under the name that FadeEffect's first-commit lines call. */
	static boolean captureMinimap(RenderDevice device, byte plane, int guard) {
		return buildMinimap(device, plane, guard);
	}
}
