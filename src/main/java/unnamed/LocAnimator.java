package unnamed;

/**
 * Animates a location of the scene, as the server asks (CacheHolder: LOC_ANIMATION).
 */
public class LocAnimator {

	/**
	 * Starts the animation on the location at the scene tile, found by its layer, shape and
	 * rotation: the work of ScriptOps9.animateLocation, which the zone packet (Dispatcher3) calls
	 * with the same arguments.
	 */
	static void play(int plane, int x, int y, int layer, int shape, int rotation, int animationId, int delay, int guard) {
		ScriptOps9.animateLocation(plane, x, y, layer, shape, rotation, animationId, delay, guard);
	}
}
