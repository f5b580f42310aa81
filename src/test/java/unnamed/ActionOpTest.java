package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Sound effects and group sounds: SceneContext schedules an op with a delay, ticks it each frame,
 * and the op asks for playback when the count reaches zero; a held delay waits until released.
 */
class ActionOpTest {

    @Test
    void aDelayedOpRequestsPlaybackWhenItsCountdownEnds() {
        ActionOp op = new ActionOp(null);
        op.setResource(new ResourceRequest(null, 7, null, null), 0);
        op.playAfter(2, false, 0);
        op.tick(0);
        assertEquals(LodLevel.ASSIGNED, op.getState(0));
        op.tick(0);
        assertEquals(LodLevel.REQUESTED, op.getState(0));
        op.update(0);
        assertEquals(LodLevel.REQUESTED, op.getState(0), "a new request's sound is not in yet");

        ActionOp held = new ActionOp(null);
        held.setResource(null, 0);
        held.playAfter(1, true, 0);
        held.tick(0);
        assertEquals(LodLevel.ASSIGNED, held.getState(0));
        assertTrue(held.isPlaying(0));
        held.tick(0);
        assertEquals(LodLevel.REQUESTED, held.getState(0));

        ActionOp now = new ActionOp(null); // a group op with delay 0: once released, its count drops to -1 unplayed
        now.playAfter(0, true, 0);
        assertFalse(now.isPlaying(0), "so SceneContext.showGroupOps must play it itself");
    }

    /**
     * play leaves an op that holds no resource alone (IDLE, or RELEASED after release), as update
     * reads the resource of a REQUESTED op, and restarts a stopped op at REQUESTED.
     */
    @Test
    void playSkipsAnOpWithoutAResourceAndRestartsAStoppedOne() {
        ActionOp idle = new ActionOp(null);
        idle.play(0);
        assertEquals(LodLevel.IDLE, idle.getState(0));

        ActionOp op = new ActionOp(null);
        op.setResource(new ResourceRequest(null, 7, null, null), 0);
        op.stop(0, 0);
        assertEquals(LodLevel.STOPPED, op.getState(0));
        op.play(0);
        assertEquals(LodLevel.REQUESTED, op.getState(0));
        op.release(0);
        op.play(0);
        assertEquals(LodLevel.RELEASED, op.getState(0));
    }
}
