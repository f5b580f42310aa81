package unnamed;

/**
 * The model view of an interface component, as the server sets it (CacheHolder: MODEL_ROTATION,
 * and the item model that PLAIN_MESSAGE puts in a component).
 */
public class ModelView {

	/**
	 * Queues the component's model angles and zoom as a kind 8 update, which
	 * SmoothTimer.processUpdateQueue applies to the component's rotationX, rotationY and zoom.
	 */
	static void setRotation(int widgetId, int rotationX, int rotationY, int zoom, int guard) {
		Effect.setKind8Full(widgetId, rotationX, rotationY, zoom);
	}
}
