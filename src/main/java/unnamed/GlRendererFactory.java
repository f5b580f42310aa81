/*
 * Builds an OpenGL-backed RenderContext for an AWT canvas. The three factory methods run the same
 * steps, differing only in the byte passed to CanvasMode.disableRepaint. Each one ensures
 * GraphicsContext is loaded, registers "prinevio" with the shared OpacitySource2 instance and
 * disables canvas repaint. It then initialises an OpenGL instance on the canvas, wraps it in a
 * GlRenderContext and calls initScene before returning it.
 */
package unnamed;

import prinevio.OpenGL;

import java.awt.Canvas;

public class GlRendererFactory {
	/**
	 * A zero handle from gl.init is treated as failure and thrown as a RuntimeException.
	 * RuntimeExceptions pass through unchanged. Any other Throwable is replaced by a
	 * RuntimeException with an empty message and no cause.
	 */
	public static RenderContext createContext(Canvas canvas, ObjectDefLoader config, Rasteriser decoder, Archive store,
			int flags) {
		try {
			GraphicsContext.ensureLoaded();
			OpacitySource2.getSharedInstance((byte) 1).register("prinevio", -15492135);
			CanvasMode.disableRepaint(canvas, (byte) -85);
			OpenGL gl = new OpenGL();
			long init = gl.init(canvas, 8, 8, 8, 24, 0, flags);
			if (init == 0L) {
				throw new RuntimeException("");
			}
			// Callers receive the context only after initScene has run on it.
			GlRenderContext context = new GlRenderContext(gl, canvas, init, config, decoder, store, flags);
			context.initScene();
			return context;
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable t) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same steps as createContext; only the disableRepaint argument differs.
	 */
	public static RenderContext createContextChecked(Canvas canvas, ObjectDefLoader config, Rasteriser decoder,
			Archive store, int flags) {
		try {
			GraphicsContext.ensureLoaded();
			OpacitySource2.getSharedInstance((byte) 1).register("prinevio", -15492135);
			CanvasMode.disableRepaint(canvas, (byte) -46);
			OpenGL gl = new OpenGL();
			long init = gl.init(canvas, 8, 8, 8, 24, 0, flags);
			if (init == 0L) {
				throw new RuntimeException("");
			}
			GlRenderContext context = new GlRenderContext(gl, canvas, init, config, decoder, store, flags);
			context.initScene();
			return context;
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable t) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same steps as createContext; only the disableRepaint argument differs.
	 */
	public static RenderContext createContextLegacy(Canvas canvas, ObjectDefLoader config, Rasteriser decoder,
			Archive store, int flags) {
		try {
			GraphicsContext.ensureLoaded();
			OpacitySource2.getSharedInstance((byte) 1).register("prinevio", -15492135);
			CanvasMode.disableRepaint(canvas, (byte) -76);
			OpenGL gl = new OpenGL();
			long init = gl.init(canvas, 8, 8, 8, 24, 0, flags);
			if (init == 0L) {
				throw new RuntimeException("");
			}
			GlRenderContext context = new GlRenderContext(gl, canvas, init, config, decoder, store, flags);
			context.initScene();
			return context;
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable t) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Always throws, so the class is never instantiated.
	 */
	GlRendererFactory() throws Throwable {
		throw new Error();
	}
}
