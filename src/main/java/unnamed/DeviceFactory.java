/*
 * Creates a render device for a canvas. Each entry point makes sure the graphics context is loaded
 * and registers "jagdx" on a shared OpacitySource2 instance, then passes every argument on to
 * GraphicsManager.createDevice.
 */
package unnamed;

import java.awt.Canvas;

public class DeviceFactory {

	/**
	 * Always throws, so the class is never instantiated and only its static methods are used.
	 */
	DeviceFactory() throws Throwable {
		throw new Error();
	}
	
	/**
	 * Runtime exceptions pass through unchanged. Any other Throwable, Errors included, becomes a
	 * RuntimeException with an empty message and no cause. createDevice has the same body.
	 */
	public static RenderDevice createDeviceChecked(Canvas canvas, ObjectDefLoader config, Rasteriser rasteriser, Archive store, int mode) {
		try {
			GraphicsContext.ensureLoaded();
			OpacitySource2.getSharedInstance((byte) 1).register("jagdx", -15492135);
			return GraphicsManager.createDevice(canvas, config, rasteriser, store, mode);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}
	
	public static RenderDevice createDevice(Canvas canvas, ObjectDefLoader config, Rasteriser rasteriser, Archive store, int mode) {
		try {
			GraphicsContext.ensureLoaded();
			OpacitySource2.getSharedInstance((byte) 1).register("jagdx", -15492135);
			return GraphicsManager.createDevice(canvas, config, rasteriser, store, mode);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/** createDevice under the name that RenderDevice's first-commit lines call it by. */
	public static RenderDevice create(Canvas canvas, ObjectDefLoader config, Rasteriser rasteriser, Archive store, int mode) {
		return createDevice(canvas, config, rasteriser, store, mode);
	}
	
}
