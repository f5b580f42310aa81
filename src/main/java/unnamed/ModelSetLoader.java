/*
 * Builds a ModelGroup from the six textures named by a definition looked up by archiveId, and
 * keeps it once built. getLoader and loadLoader run the same steps: fetch the definition, copy its
 * six side ids, check that every texture is ready, fetch every texture's pixels, then build the
 * group. Any missing piece returns null without caching, so the next call tries again. After a
 * success, the cached group is returned with no further lookups.
 */
package unnamed;

public class ModelSetLoader
	extends ModelSet {
	final TextureManager owner;
	final int archiveId;
	ModelGroup cachedLoader;
	/**
	 * These static scratch arrays are shared by every instance, and each load attempt overwrites
	 * their six slots.
	 */
	final static int[] textureIds;
	final static int[][] texturePixels;

	// Returns null until all six textures are present and ready.
	@Override
	ModelGroup getLoader() {
		if (cachedLoader == null) {
			Rasteriser rasteriser = owner.settings;
			ScriptState2 definition = owner.context.lookup(archiveId, -241989648);
			if (definition == null) {
				return null;
			}

			if (definition.sideValues == null) {
				return null;
			}

			// sideValues needs at least six entries; a shorter array throws
			// ArrayIndexOutOfBoundsException.
			textureIds[0] = definition.sideValues[0];
			textureIds[1] = definition.sideValues[1];
			textureIds[2] = definition.sideValues[2];
			textureIds[3] = definition.sideValues[3];
			textureIds[4] = definition.sideValues[4];
			textureIds[5] = definition.sideValues[5];

			int index;
			// All six ids are checked for readiness before any pixels are fetched, so a negative
			// id or a texture that is not ready ends the attempt before any pixel fetch.
			for (index = 0; index < 6; ++index) {
				if (textureIds[index] < 0) {
					return null;
				}

				if (!rasteriser.isTextureReady(textureIds[index], ScaleType.TYPE_ZERO, 1.0F,
					definition.textureSize * -1964591123, definition.textureSize * -1964591123, false, 2144755573)) {
					return null;
				}
			}

			for (index = 0; index < 6; ++index) {
				texturePixels[index] = rasteriser.getTexturePixels(textureIds[index], 1.0F, definition.textureSize * -1964591123,
					definition.textureSize * -1964591123, false, 1721932071);
				// Each pixel array must hold exactly size squared ints. With a side size of 128,
				// that is 16384.
				if (texturePixels[index] == null || texturePixels[index].length != definition.textureSize * -1964591123 * (definition.textureSize
					* -1964591123)) {
					return null;
				}
			}

			// A nonzero alphaMode turns the group's alpha flag on.
			cachedLoader = new ModelGroup(owner, TextureFormat.FORMAT_9, BufferLayout.STANDARD, definition.textureSize
				* -1964591123, definition.alphaMode != 0, texturePixels);
		}

		return cachedLoader;
	}

	@Override
	ModelGroup loadLoader() {
		if (cachedLoader == null) {
			Rasteriser rasteriser = owner.settings;
			ScriptState2 definition = owner.context.lookup(archiveId, -241989648);
			if (definition == null) {
				return null;
			}

			if (definition.sideValues == null) {
				return null;
			}

			textureIds[0] = definition.sideValues[0];
			textureIds[1] = definition.sideValues[1];
			textureIds[2] = definition.sideValues[2];
			textureIds[3] = definition.sideValues[3];
			textureIds[4] = definition.sideValues[4];
			textureIds[5] = definition.sideValues[5];

			int index;
			for (index = 0; index < 6; ++index) {
				if (textureIds[index] < 0) {
					return null;
				}

				if (!rasteriser.isTextureReady(textureIds[index], ScaleType.TYPE_ZERO, 1.0F,
					definition.textureSize * -1964591123, definition.textureSize * -1964591123, false, -1719226849)) {
					return null;
				}
			}

			for (index = 0; index < 6; ++index) {
				texturePixels[index] = rasteriser.getTexturePixels(textureIds[index], 1.0F, definition.textureSize * -1964591123,
					definition.textureSize * -1964591123, false, 1514209366);
				if (texturePixels[index] == null || texturePixels[index].length != definition.textureSize * -1964591123 * (definition.textureSize
					* -1964591123)) {
					return null;
				}
			}

			cachedLoader = new ModelGroup(owner, TextureFormat.FORMAT_9, BufferLayout.STANDARD, definition.textureSize
				* -1964591123, definition.alphaMode != 0, texturePixels);
		}

		return cachedLoader;
	}

	ModelSetLoader(TextureManager owner, int archiveId) {
		this.owner = owner;
		this.archiveId = archiveId;
	}

	static {
		textureIds = new int[6];
		texturePixels = new int[6][];
	}
}
