package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A spot animation whose start delay is still running is not in the scene: AnimatedEntity's
 * isAnimating asks its animator isStopped, which is isPlaying (the delay is pending), not isDone;
 * an effect without an animation has no animator and is not animating.
 */
class SpotAnimationDelayTest {

    @Test
    void aDelayedEffectWaitsOutItsDelay() throws Exception {
        SpriteAnimator animator = new SpriteAnimator(false);
        AnimatedEntity entity = Blank.of(AnimatedEntity.class);
        entity.animator = animator;
        animator.delayTicks = 3 * Blank.inverse(669948445);
        assertFalse(entity.isAnimating(0));
        animator.delayTicks = 0;
        assertTrue(entity.isAnimating(0));
        entity.animator = null;   // what the constructor leaves for animation id -1
        assertFalse(entity.isAnimating(0));
    }
}
