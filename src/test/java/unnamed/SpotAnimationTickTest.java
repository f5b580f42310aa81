package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A tile's spot animation steps one tick per Sessions.tickFlaggedWidgets, as the projectile and
 * player steps do (advance(1) then isDone), and is dropped once its sequence has ended; while its
 * start delay runs it is not re-added to the scene (refreshOverlays' isAnimating).
 */
class SpotAnimationTickTest {

    @Test
    void effectAdvancesWaitsOutItsDelayAndEnds() throws Exception {
        ParamMap saved = client.tileEffects;
        try {
            SpriteAnimator animator = new SpriteAnimator(false);
            ObjectDef sequence = new ObjectDef(); // plays once (no loop offset)
            sequence.frameIds = new int[] {1, 2, 3};
            sequence.frameLengths = new int[] {2, 2, 2};
            animator.sequence = sequence;
            animator.startSequence(2, 1080483537); // frame 0, start delay 2
            AnimatedEntity entity = Blank.of(AnimatedEntity.class);
            entity.animator = animator;
            client.tileEffects = new ParamMap(16);
            client.tileEffects.put(new SceneResetter(entity), 5L << 16 | 7);

            assertFalse(entity.isAnimating(0)); // delayed: not in the scene yet
            Sessions.tickFlaggedWidgets(0);
            Sessions.tickFlaggedWidgets(0);
            assertTrue(entity.isAnimating(0));
            int ticks = 2;
            while (client.tileEffects.get(5L << 16 | 7) != null && ticks < 20) {
                Sessions.tickFlaggedWidgets(0);
                ticks++;
                if (ticks == 5) {
                    assertEquals(1, animator.frameIndex * -320984831);
                }
            }
            assertNull(client.tileEffects.get(5L << 16 | 7));
            assertEquals(9, ticks);
        } finally {
            client.tileEffects = saved;
        }
    }
}
