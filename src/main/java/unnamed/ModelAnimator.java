package unnamed;

/**
 * The animation of an interface component's model, as the server sets it (CacheHolder:
 * MODEL_ANIMATION).
 */
public class ModelAnimator {

	/**
	 * Queues the animation as a kind 5 update, which SmoothTimer.processUpdateQueue applies: it
	 * starts the animation on the component, or drops it for -1.
	 */
	static void play(int widgetId, int animationId, int guard) {
		Effect.setKind5Amount(widgetId, animationId);
	}
}
