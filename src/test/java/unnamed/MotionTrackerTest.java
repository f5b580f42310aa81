package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The turning rule that entities use for their yaw (speedX). */
class MotionTrackerTest {

    @Test
    void snapsToATargetWithinOneStepFromRest() {
        MotionTracker tracker = new MotionTracker();
        tracker.snapTo(10);
        assertFalse(tracker.step(13, 4, 0, 0));
        assertEquals(13, tracker.getWrapped(0));
        assertFalse(tracker.step(9, 4, 0, 0)); // down by exactly one step
        assertEquals(9, tracker.getWrapped(0));
    }

    @Test
    void settlesOnAFarTargetAndStaysAtRest() {
        MotionTracker tracker = new MotionTracker();
        tracker.snapTo(0);
        assertTrue(tracker.step(1000, 8, 32, 0));
        // From rest it moves a * n * n / 2 (4, 16, 36, 64), then 32 a step at its top speed.
        assertEquals(4, tracker.getWrapped(0));
        turnTo(tracker, 1000, 16, 36, 64, 96, 128);
        // Turning the other way brakes and settles the same way.
        turnTo(tracker, 0, 996, 984, 964, 936, 904);
    }

    /** Steps toward the target through the given first positions, then settles there and stays at rest. */
    private static void turnTo(MotionTracker tracker, int target, int... firstPositions) {
        for (int expected : firstPositions) {
            tracker.step(target, 8, 32, 0);
            assertEquals(expected, tracker.getWrapped(0));
        }
        for (int i = 0; i < 100; i++) {
            tracker.step(target, 8, 32, 0);
        }
        assertEquals(target, tracker.getWrapped(0));
        assertFalse(tracker.step(target, 8, 32, 0));
        assertEquals(target, tracker.getWrapped(0));
    }
}
