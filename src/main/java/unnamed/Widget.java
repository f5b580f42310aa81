/*
 * Loading-screen text element. It loads a font definition and sprites for file config.originY,
 * builds a model from them, and draws config.name at a position derived from the canvas size. The
 * readiness methods check that file in both archives, and the loading methods replace model. The
 * drawing methods draw only when their flag is true, and they need model loaded first, since it
 * starts null. Three static helpers serve script opcodes and cache clearing.
 */
package unnamed;

public class Widget implements Playable {
	final Archive spriteStore;
	final RecordDefinition config;
	final Archive resources;
	/**
	 * Null until open, close or setIndex runs; each of these replaces it with a freshly loaded
	 * model.
	 */
	Canvas3 model;

	@Override
	public boolean isVisible() {
		// Both archive checks always run, even when the first fails; the result is true only if
		// both pass.
		boolean ready = true;
		if (!spriteStore.checkFile(1457696461 * config.originY, 1827490566))
			ready = false;
		if (!resources.checkFile(config.originY * 1457696461, 1827490566))
			ready = false;
		return ready;
	}

	@Override
	public void open() {
		// The font definition comes from resources and the sprites from spriteStore, both keyed by
		// the same file id derived from config.originY.
		ViewMetrics font = FlagBase.loadDefinition(resources, config.originY
				* 1457696461, (short) -24765);
		model = ClientUtils.drawer.loadModel(font, SpriteDecoder2
				.loadSpritesByFile(spriteStore, config.originY * 1457696461), true);
	}

	@Override
	public void setMode(boolean remove, int unused) {
		// Draws only when remove is true; false does nothing. If no model is loaded yet, display
		// throws a NullPointerException, which is rethrown through ErrorWrapper.
		try {
			if (remove) {
				// Each coordinate is an offset resolved against the canvas size by the config's
				// kind object, plus a further config term added afterwards.
				int x = config.kindA.resolveOffset(-1646314889 * config.offsetX,
						client.canvasWidth * -87008019, -228215498)
						+ 52885405 * config.anchorX;
				int y = config.kindB.resolveOffset(config.widthSpan
						* 1115300091, -1375861755 * client.canvasHeight, -1850090141)
						+ -1114923315 * config.width;
				model.display(config.name, x, y, -1646314889 * config.offsetX,
						1115300091 * config.widthSpan, -1666653139
								* config.flagsA, config.flagsB * 23743557,
						config.height * 1115143981, 868649277 * config.originX,
						140067303 * config.anchorY, null, null, null, 0, 0,
						(byte) 67);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.b(" + ')');
		}
	}

	@Override
	public boolean isSelected(int unused) {
		// Same two checks as isVisible, with any RuntimeException rethrown through ErrorWrapper.
		try {
			boolean ready = true;
			if (!spriteStore.checkFile(1457696461 * config.originY, 1827490566))
				ready = false;
			if (!resources.checkFile(config.originY * 1457696461, 1827490566))
				ready = false;
			return ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.g(" + ')');
		}
	}

	@Override
	public void setEnabled(boolean add) {
		// Same drawing as setMode, without the ErrorWrapper wrapping.
		if (add) {
			int x = config.kindA.resolveOffset(-1646314889 * config.offsetX,
					client.canvasWidth * -87008019, -228215498) + 52885405
					* config.anchorX;
			int y = config.kindB.resolveOffset(config.widthSpan * 1115300091,
					-1375861755 * client.canvasHeight, -1737057721)
					+ -1114923315 * config.width;
			model.display(config.name, x, y, -1646314889 * config.offsetX,
					1115300091 * config.widthSpan, -1666653139 * config.flagsA,
					config.flagsB * 23743557, config.height * 1115143981,
					868649277 * config.originX, 140067303 * config.anchorY,
					null, null, null, 0, 0, (byte) 22);
		}
	}

	@Override
	public void close() {
		// Same load as open; calling it again discards the previous model.
		ViewMetrics font = FlagBase.loadDefinition(resources, config.originY
				* 1457696461, (short) -3860);
		model = ClientUtils.drawer.loadModel(font, SpriteDecoder2
				.loadSpritesByFile(spriteStore, config.originY * 1457696461), true);
	}

	@Override
	public void setIndex(int unused) {
		// Same load as open, with failures wrapped by ErrorWrapper.
		try {
			ViewMetrics font = FlagBase.loadDefinition(resources, config.originY
					* 1457696461, (short) -21624);
			model = ClientUtils.drawer.loadModel(font, SpriteDecoder2
					.loadSpritesByFile(spriteStore, config.originY * 1457696461),
					true);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.t(" + ')');
		}
	}

	Widget(Archive clientFile, Archive resourceFile, RecordDefinition config) {
		// The first archive supplies sprites and the second font definitions; no loading happens
		// here.
		try {
			this.config = config;
			spriteStore = clientFile;
			resources = resourceFile;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.<init>(" + ')');
		}
	}

	@Override
	public boolean isHovered() {
		// Same checks and result as isVisible.
		boolean ready = true;
		if (!spriteStore.checkFile(1457696461 * config.originY, 1827490566))
			ready = false;
		if (!resources.checkFile(config.originY * 1457696461, 1827490566))
			ready = false;
		return ready;
	}

	@Override
	public boolean isLocked() {
		// Same checks and result as isVisible.
		boolean ready = true;
		if (!spriteStore.checkFile(1457696461 * config.originY, 1827490566))
			ready = false;
		if (!resources.checkFile(config.originY * 1457696461, 1827490566))
			ready = false;
		return ready;
	}

	static final void pushBs(ScriptState3 frame, int unused) {
		try {
			// Writes the value from TypeKind.sharedPool.acquire into the int stack slot below the
			// adjusted stack pointer.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = TypeKind.sharedPool
					.acquire(472111946);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.vq(" + ')');
		}
	}

	static final void pushBoolSetting(ScriptState3 frame, int unused) {
		try {
			// Defaults to 1. The query runs only when javascript is on, and a null answer keeps the
			// default.
			boolean ready = true;
			if (client.jsEnabled)
				try {
					Object setting = PacketCode.HIDE.sendEmpty((byte) 34);
					if (null != setting)
						ready = ((Boolean) setting).booleanValue();
				} catch (Throwable _ex) {
				}
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ready ? 1
					: 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.ask(" + ')');
		}
	}

	static void clearCaches(int unused) {
		// Resets TileLoader's client state and drops the current area and active source. It then
		// empties both world caches and nulls the first 3 layers by 5 tiles of tileCache and
		// tileCacheData.
		try {
			TileLoader.resetClientState(65280);
			CacheManager.currentArea = null;
			ClientSync.activeSource = null;
			CacheManager.worldCacheA.clear(-2108517616);
			CacheManager.worldCacheB.clear(1623825851);
			for (int layer = 0; layer < 3; layer++) {
				for (int tile = 0; tile < 5; tile++) {
					CacheManager.tileCache[layer][tile] = null;
					CacheManager.tileCacheData[layer][tile] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "if.dq(" + ')');
		}
	}
}
