package unnamed;

/**
 * The model offset of an interface component, as the server sets it with an item model
 * (CacheHolder: PLAIN_MESSAGE).
 */
public class ViewState {

	/**
	 * Queues the model's offsets and its third angle as a kind 10 update, which
	 * SmoothTimer.processUpdateQueue applies to the component's originX, value and rotationZ.
	 */
	static void setModelOffset(int widgetId, int offsetX, int offsetY, int angle, int guard) {
		Effect.setKind10Full(widgetId, offsetX, offsetY, angle);
	}

	/**
	 * GameConstants.resetClientState's name for CacheFile.resetClientState, which the toolkit
	 * switch (CircularBufferWriter.loadWorld) calls with the same guard before it makes a device:
	 * it drops every store and cached model and disposes the drawer.
	 */
	static void reset(int guard) {
		CacheFile.resetClientState(guard);
	}
}
