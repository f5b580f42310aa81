/*
 * Builds square texture Surfaces for sprites through a Rasteriser and a GraphicsContext and
 * memoizes them in an EndIndexHolder keyed by requested size and sprite id. A loader checks the
 * cache first, then asks canLoadSprite whether drawLayerD succeeds for the same decode path. If it
 * does not, the loader returns null and caches nothing, so a later call tries again. Otherwise it
 * resolves size -1 to the state's texture size, decodes float weights or int pixels, applies wrap
 * flags and stores the result. The four loaders differ only in trailing arguments, and the trim
 * and flush methods each forward one fixed evict or clear call.
 */
package unnamed;

public class SpriteCache {
	final Rasteriser decoder;
	final GraphicsContext context;
	/**
	 * Maps a long built from size and sprite id to its Surface; a miss leads to a fresh decode.
	 */
	EndIndexHolder cache;

	void trimCache() {
		this.cache.evict(5, 803333613);
	}

	/**
	 * Passes the state's own texture size, so the entry is keyed by that number and not by -1.
	 */
	Surface getSprite(ScriptState2 state) {
		return this.buildSprite(state, state.textureSize * -1964591123);
	}

	Surface fetchSprite(ScriptState2 state) {
		return this.buildSprite(state, state.textureSize * -1964591123);
	}

	SpriteCache(GraphicsContext context, Rasteriser decoder) {
		// Sizes the cache with fixed arguments; context and decoder are kept for every later
		// decode.
		this.cache = new EndIndexHolder(6291456, 256);
		this.context = context;
		this.decoder = decoder;
	}

	void trimCacheLight() {
		this.cache.evict(5, 803333613);
	}

	void flushCache() {
		this.cache.clear(126250349);
	}

	Surface findSprite(ScriptState2 state) {
		return this.buildSprite(state, state.textureSize * -1964591123);
	}

	void flushCacheAll() {
		this.cache.clear(126250349);
	}

	Surface loadSprite(ScriptState2 state, int size) {
		// The key is built before -1 is resolved, so a -1 request and one with the explicit
		// texture size occupy separate entries; size 128 with state.spriteId * 1930360973 equal to
		// 5 gives 128 << 16 | 5 = 8388613.
		long key = (long)(size << 16) | (long)(state.spriteId * 1930360973);
		Surface sprite = (Surface)this.cache.get(key);
		if (sprite != null) {
			return sprite;
		} else if (!this.canLoadSprite(state, size)) {
			return null;
		} else {
			if (size == -1) {
				size = state.textureSize * -1964591123;
			}

			int[] pixels;
			// The float path needs both the state flag and context support; otherwise int pixels
			// come from sampleRowsA for a KIND_ZERO source with a supported format, and from
			// mapRowsD for everything else.
			if (state.flagEnabled && this.context.supportsFloatTextures()) {
				float[] weights = this.decoder.sampleWeightsA(state.spriteId * 1930360973, 0.7F, size, size, false, 1476287084);
				sprite = this.context.createFloatSurface(TextureFormat.FORMAT_4, size, size, true, weights);
			} else {
				if (state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)) {
					pixels = this.decoder.sampleRowsA(state.spriteId * 1930360973, 0.7F, size, size, true, 2021247697);
				} else {
					pixels = this.decoder.mapRowsD(state.spriteId * 1930360973, 0.7F, size, size, false, (byte)1);
				}

				sprite = this.context.createSurface(size, size, true, pixels);
			}

			// Wrap flags are set from wrapHorizontal and wrapVertical being equal to 1, and size *
			// size, which is 16384 for a 128 texture, goes to put with the key.
			sprite.setFlags(state.wrapHorizontal == 1, state.wrapVertical == 1);
			this.cache.put(sprite, key, size * size, 390651310);
			return sprite;
		}
	}

	Surface loadSpriteMasked(ScriptState2 state, int size) {
		long key = (long)(size << 16) | (long)(state.spriteId * 1930360973);
		Surface sprite = (Surface)this.cache.get(key);
		if (sprite != null) {
			return sprite;
		} else if (!this.canLoadSprite(state, size)) {
			return null;
		} else {
			if (size == -1) {
				size = state.textureSize * -1964591123;
			}

			int[] pixels;
			if (state.flagEnabled && this.context.supportsFloatTextures()) {
				float[] weights = this.decoder.sampleWeightsA(state.spriteId * 1930360973, 0.7F, size, size, false, 1476287084);
				sprite = this.context.createFloatSurface(TextureFormat.FORMAT_4, size, size, true, weights);
			} else {
				if (state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)) {
					pixels = this.decoder.sampleRowsA(state.spriteId * 1930360973, 0.7F, size, size, true, 1349320498);
				} else {
					pixels = this.decoder.mapRowsD(state.spriteId * 1930360973, 0.7F, size, size, false, (byte)1);
				}

				sprite = this.context.createSurface(size, size, true, pixels);
			}

			sprite.setFlags(state.wrapHorizontal == 1, state.wrapVertical == 1);
			this.cache.put(sprite, key, size * size, 920776030);
			return sprite;
		}
	}

	Surface loadSpriteOutlined(ScriptState2 state, int size) {
		long key = (long)(size << 16) | (long)(state.spriteId * 1930360973);
		Surface sprite = (Surface)this.cache.get(key);
		if (sprite != null) {
			return sprite;
		} else if (!this.canLoadSprite(state, size)) {
			return null;
		} else {
			if (size == -1) {
				size = state.textureSize * -1964591123;
			}

			int[] pixels;
			if (state.flagEnabled && this.context.supportsFloatTextures()) {
				float[] weights = this.decoder.sampleWeightsA(state.spriteId * 1930360973, 0.7F, size, size, false, 1476287084);
				sprite = this.context.createFloatSurface(TextureFormat.FORMAT_4, size, size, true, weights);
			} else {
				if (state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)) {
					pixels = this.decoder.sampleRowsA(state.spriteId * 1930360973, 0.7F, size, size, true, 1406726639);
				} else {
					pixels = this.decoder.mapRowsD(state.spriteId * 1930360973, 0.7F, size, size, false, (byte)1);
				}

				sprite = this.context.createSurface(size, size, true, pixels);
			}

			sprite.setFlags(state.wrapHorizontal == 1, state.wrapVertical == 1);
			this.cache.put(sprite, key, size * size, 291169401);
			return sprite;
		}
	}

	/**
	 * Returns drawLayerD with TYPE_TWO on the float path, TYPE_ZERO with true for a supported
	 * KIND_ZERO source, and TYPE_ONE otherwise.
	 */
	boolean isSpriteAvailable(ScriptState2 state, int size) {
		if (size == -1) {
			size = state.textureSize * -1964591123;
		}

		if (state.flagEnabled && this.context.supportsFloatTextures()) {
			return this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_TWO, 0.7F, size, size, false, -663999884);
		} else {
			return state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)
				? this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_ZERO, 0.7F, size, size, true, -603100715)
				: this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_ONE, 0.7F, size, size, false, -1705956476);
		}
	}

	void trimCacheDeep() {
		this.cache.evict(5, 803333613);
	}

	/**
	 * Shared target of getSprite, fetchSprite and findSprite; a null return means drawLayerD
	 * reported false and nothing was cached.
	 */
	Surface buildSprite(ScriptState2 state, int size) {
		long key = (long)(size << 16) | (long)(state.spriteId * 1930360973);
		Surface sprite = (Surface)this.cache.get(key);
		if (sprite != null) {
			return sprite;
		} else if (!this.canLoadSprite(state, size)) {
			return null;
		} else {
			if (size == -1) {
				size = state.textureSize * -1964591123;
			}

			int[] pixels;
			if (state.flagEnabled && this.context.supportsFloatTextures()) {
				float[] weights = this.decoder.sampleWeightsA(state.spriteId * 1930360973, 0.7F, size, size, false, 1476287084);
				sprite = this.context.createFloatSurface(TextureFormat.FORMAT_4, size, size, true, weights);
			} else {
				if (state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)) {
					pixels = this.decoder.sampleRowsA(state.spriteId * 1930360973, 0.7F, size, size, true, 1699032754);
				} else {
					pixels = this.decoder.mapRowsD(state.spriteId * 1930360973, 0.7F, size, size, false, (byte)1);
				}

				sprite = this.context.createSurface(size, size, true, pixels);
			}

			sprite.setFlags(state.wrapHorizontal == 1, state.wrapVertical == 1);
			this.cache.put(sprite, key, size * size, -138281731);
			return sprite;
		}
	}

	/**
	 * Every loader calls this on a miss; its branch conditions match the loader's, so each decoder
	 * query uses the same path and size that the loader will decode.
	 */
	boolean canLoadSprite(ScriptState2 state, int size) {
		if (size == -1) {
			size = state.textureSize * -1964591123;
		}

		if (state.flagEnabled && this.context.supportsFloatTextures()) {
			return this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_TWO, 0.7F, size, size, false, 928923531);
		} else {
			return state.currentSource == Category.KIND_ZERO && DataSource.isSupported(state.sourceFormat, -1207959323)
				? this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_ZERO, 0.7F, size, size, true, -462484781)
				: this.decoder.drawLayerD(state.spriteId * 1930360973, ScaleType.TYPE_ONE, 0.7F, size, size, false, -1124373763);
		}
	}

	/**
	 * Makes the same clear call as flushCache, as do flushCacheAll, purgeCacheAll and
	 * releaseCache.
	 */
	void purgeCache() {
		this.cache.clear(126250349);
	}

	void purgeCacheAll() {
		this.cache.clear(126250349);
	}

	void releaseCache() {
		this.cache.clear(126250349);
	}
}
