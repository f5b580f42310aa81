/*
 * Defines a two-member set of modes, DISABLED built with 0 and ENABLED built with 1, exposed
 * through Indexable. getId and getOrdinalFor compute the same value from the stored field. Each
 * allModes variant builds a new array in the same order. A static benchmark draws a model
 * repeatedly and reports models drawn per second.
 */
package unnamed;

import java.awt.Dimension;

public class RenderMode implements Indexable {
	/**
	 * Both instances are created in the static block at the end of the class.
	 */
	static final RenderMode DISABLED;
	public static final RenderMode ENABLED;
	int value;
	
	/**
	 * Every variant returns a new array with ENABLED before DISABLED, so a caller changing the
	 * array affects no other caller.
	 */
	static RenderMode[] allModes() {
		return new RenderMode[] { ENABLED, DISABLED };
	}
	
	@Override
	public int getOrdinalFor(int unused) {
		try {
			return this.value * 564115079;
		} catch (RuntimeException e) {
			String message = "qx.b(" + ')';
			throw ErrorWrapper.wrapException(e, message);
		}
	}

	@Override
	public int getId() {
		return this.value * 564115079;
	}

	static RenderMode[] allModesForGroup() {
		return new RenderMode[] { ENABLED, DISABLED };
	}
	static RenderMode[] allModesForSet() {
		return new RenderMode[] { ENABLED, DISABLED };
	}
	static RenderMode[] allModesForAll() {
		return new RenderMode[] { ENABLED, DISABLED };
	}

	/**
	 * Stores the id scaled by a constant, which getId reverses.
	 */
	RenderMode(int id) {
		try {
			this.value = 950742839 * id;
		} catch (RuntimeException e) {
			String message = "qx.<init>(" + ')';
			throw ErrorWrapper.wrapException(e, message);
		}
	}

	/**
	 * Benchmarks model rendering for up to {@code durationMs} milliseconds,
	 * switching to {@code displayMode} first if needed.
	 *
	 * @return models drawn per second, 1 if no benchmark model is set,
	 *         or -1 if the display mode could not be set or rendering failed
	 */
	public static int measureFrameRate(int displayMode, int durationMs, int unused) {
		try {
			if(726954779 * ObjectLevelResolver.cacheSlot.flags == -1) return 1;
			// Tries to switch to the requested mode. If the setting still differs afterward, it
			// returns -1 without drawing.
			if(displayMode != InterfaceHandler.sessionState.defaultWorldSettings.getValue((byte) -30)) {
				GameConstants.handleCount(displayMode, Localization.current.get(TypeKind.sharedPool, 1838499559), true, -275102700);
				if(InterfaceHandler.sessionState.defaultWorldSettings.getValue((byte) 78) != displayMode) return -1;
			}
	
			try {
				Dimension size = SoundController.drawCanvas.getSize();
				PathWalker.drawLabel(Localization.current.get(TypeKind.sharedPool, 1848051863), true, ClientUtils.drawer, Font2.sharedHandle, CachedArchive.sharedPool, (byte) 1);
				ModelBuilder builder = ModelBuilder.load(Archives.models, 726954779 * ObjectLevelResolver.cacheSlot.flags, 0);
				long start = TimeUtil.nowAdjustedChecked(1292524490);
				ClientUtils.drawer.resetState();
				client.cameraMatrix.setTranslation(0.0F, 256.0F, 0.0F);
				ClientUtils.drawer.setCamera(client.cameraMatrix);
				Vector2 offset = ClientUtils.drawer.createProjection();
				offset.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, client.worldMap.getCameraNear(-247419468), client.worldMap.getCameraFar(1937365238), size.width, size.height);
				ClientUtils.drawer.setProjection(offset);
				ClientUtils.drawer.setAmbientLight(1.0F);
				ClientUtils.drawer.setSunLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
	
				Model2 sprite = ClientUtils.drawer.createModel(builder, 2048, 64, 64, 768);
				int drawn = 0;
				// Each of up to 500 passes clears the frame and draws a triangle: row r holds r +
				// 1 models, 136 per pass. Row 2 puts models at x = -512, 0 and 512, at depth 1536.
				for (int pass = 0; pass < 500; ++pass) {
					ClientUtils.drawer.clear(3, 0);
					for (int row = 15; row >= 0; --row) {
						for (int column = 0; column <= row; ++column) {
							client.modelMatrix.setTranslation((int) (512.0F * (column - row / 2.0F)), 0.0F, (1 + row) * 512);
							sprite.draw(client.modelMatrix, null, 0);
							++drawn;
							// Time is checked after each model, so the run stops within one draw
							// of durationMs.
							if (TimeUtil.nowAdjustedChecked(-1553978480) - start >= (long) durationMs) {
								ClientUtils.drawer.finishFrame();
								// Rate is models times 1000 over elapsed milliseconds. For
								// example, 3000 models in 1500 ms gives 2000.
								long rate = drawn * 1000 / (TimeUtil.nowAdjustedChecked(-854182825) - start);
								ClientUtils.drawer.clear(3, 0);
								return (int) rate;
							}
						}
					}
				}
				ClientUtils.drawer.finishFrame();
				long rate = drawn * 1000 / (TimeUtil.nowAdjustedChecked(-854182825) - start);
				ClientUtils.drawer.clear(3, 0);
				return (int) rate;
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qx.fw(" + ')');
		}
	}

	static {
		DISABLED = new RenderMode(0);
		ENABLED = new RenderMode(1);
	}
}
