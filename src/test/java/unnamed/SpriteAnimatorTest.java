package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * SpriteAnimator.advance: the tick rule that plays a sequence on an actor, loc or spot animation
 * (frames move on only past their length, and the end rewinds by the loop offset until the loop
 * limit is reached).
 */
class SpriteAnimatorTest {

    /** A sequence of three frames (lengths 5, 7 and 3) with the given extra opcodes. */
    private static SpriteAnimator playing(byte... extra) {
        byte[] frames = {
                1, 0, 3, // opcode 1: three frames
                0, 5, 0, 7, 0, 3, // frame lengths
                0, 0, 0, 1, 0, 2, // low shorts of the frame ids
                0, 1, 0, 1, 0, 1 }; // high shorts (frame groups)
        byte[] data = new byte[frames.length + extra.length + 1];
        System.arraycopy(frames, 0, data, 0, frames.length);
        System.arraycopy(extra, 0, data, frames.length, extra.length);
        ObjectDef sequence = new ObjectDef();
        sequence.decodeLoop(new ByteStream(data), 0);
        sequence.computeDerivedValues(0);
        SpriteAnimator animator = new SpriteAnimator(false);
        animator.sequence = sequence;
        animator.startSequence(0, 0);
        return animator;
    }

    private static int frame(SpriteAnimator animator) {
        return animator.frameIndex * -320984831;
    }

    @Test
    void aFrameIsLeftOnlyOnceItsLengthIsPassed() {
        SpriteAnimator animator = playing();
        // Frame ids: the file in the low 16 bits, the frame group in the high 16.
        assertArrayEquals(new int[] { 0x10000, 0x10001, 0x10002 }, animator.sequence.frameIds);

        assertFalse(animator.advance(5, 0));
        assertEquals(0, frame(animator));
        assertTrue(animator.advance(1, 0));
        assertEquals(1, frame(animator));
        assertEquals(1, animator.frameTicks * -623482869);
        assertFalse(animator.isDone(0));
    }

    @Test
    void theEndRewindsByTheLoopOffsetUntilTheLoopLimit() {
        SpriteAnimator animator = playing((byte) 2, (byte) 0, (byte) 2, (byte) 8, (byte) 2); // loop offset 2, two loops

        animator.advance(15, 0);
        assertEquals(2, frame(animator));
        animator.advance(4, 0);
        assertEquals(1, frame(animator));
        assertFalse(animator.isDone(0));
        animator.advance(7, 0);
        assertTrue(animator.isDone(0));
    }

    @Test
    void withoutALoopOffsetTheSequenceFinishesAtItsEnd() {
        SpriteAnimator animator = playing();

        animator.advance(16, 0);
        assertTrue(animator.isDone(0));
    }
}
