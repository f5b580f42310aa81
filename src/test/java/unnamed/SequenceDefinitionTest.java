package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * ObjectDef is the sequence (animation) record that SpriteAnimator plays: frame lengths, frame ids
 * (file in the low 16 bits, frame group in the high 16), the loop offset and the loop limit, read
 * in the scaled forms that SpriteAnimator multiplies back.
 */
class SequenceDefinitionTest {

    @Test
    void frameTableIsDecodedLengthsFirstThenIdsLowThenHigh() {
        byte[] data = {
                1, 0, 2, // opcode 1: two frames
                0, 5, 0, 7, // frame lengths
                0, 0x12, 0, 0x34, // low shorts of the frame ids
                0, 3, 0, 4, // high shorts (frame groups)
                2, 0, 1, // opcode 2: loop offset 1
                0 };
        ObjectDef sequence = new ObjectDef();
        sequence.decodeLoop(new ByteStream(data), 0);
        sequence.computeDerivedValues(0);

        assertArrayEquals(new int[] { 5, 7 }, sequence.frameLengths);
        assertArrayEquals(new int[] { 0x30012, 0x40034 }, sequence.frameIds);
        assertEquals(1, 99982391 * sequence.loopOffset);
    }
}
