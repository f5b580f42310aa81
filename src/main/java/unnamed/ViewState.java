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
}
