package unnamed;

/**
 * Static state that the present files name WidgetIds: the hand-back of scene hit testers to
 * their pool, and the flag that ToggleState2.resetLoginState sets when it opens the developer
 * console (no present line reads it yet; the main loop that would is missing).
 */
public class WidgetIds {
	/** Set when the console is opened; no present line clears it. */
	static boolean resetPending;

	/** Gives a hit tester that left a draw list back to the shared pool. */
	static void releaseHit(SceneHitTester hit, int dummy) {
		SceneHitTester.returnToPool(hit);
	}

	/** Gives a hit tester of the previous scene build back to the shared pool. */
	static void recycle(SceneHitTester hit, int dummy) {
		SceneHitTester.returnToPool(hit);
	}

	/** Gives an unkept hit tester back to the shared pool. */
	static void release(SceneHitTester hit, int dummy) {
		SceneHitTester.returnToPool(hit);
	}
}
