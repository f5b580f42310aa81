/*
 * Checks BitStream's bit reads across byte boundaries and its ISAAC-masked opcodes, whose one- or
 * two-byte form the reader recognises only with the same seed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BitStreamTest {
    @Test
    void bitReadsTakeTheWrittenBytesMostSignificantBitFirst() {
        BitStream stream = new BitStream(8);
        stream.putByte(0xB3, 0);
        stream.putByte(0x55, 0);
        stream.putByte(0xF0, 0);
        stream.position = 0;
        // The bit cursor follows the byte cursor only after this sync.
        stream.syncBitPosition();
        // 10110011 01010101 11110000
        assertEquals(0b101, stream.readBits(3, (byte) 0));
        assertEquals(0b100110, stream.readBits(6, (byte) 0));
        assertEquals(0b1010101, stream.readBits(7, (byte) 0));
        assertEquals(0b1111, stream.readBits(4, (byte) 0));
        // 3 + 6 + 7 + 4 = 20 bits have been read, so 4 of the 3 bytes' 24 bits are left.
        assertEquals(4, stream.bitsRemaining(3, (byte) 0));
        stream.alignToByte(0);
        assertEquals(3, stream.position * -1100769151, "a started byte counts as read");
    }

    @Test
    void opcodesMaskedWithIsaacReadBackWithTheSameSeed() {
        BitStream out = new BitStream(8);
        out.setSource(new IsaacRandom(new int[] { 11, 22, 33, 44 }), (byte) 0);
        out.writeByte(37, 0);
        // Opcodes of 128 and more take two bytes, the first with 128 added to the high byte.
        out.writeByte((300 >> 8) + 128, 0);
        out.writeByte(300 & 0xFF, 0);

        BitStream in = new BitStream(8);
        System.arraycopy(out.data, 0, in.data, 0, 3);
        in.setSource(new IsaacRandom(new int[] { 11, 22, 33, 44 }), (byte) 0);
        // Before each read it tells whether the unmasked next byte starts a two-byte opcode: false
        // for 37, true for 129.
        assertFalse(in.hasNextByte((short) 0));
        assertEquals(37, in.readVarIntSized(0));
        assertTrue(in.hasNextByte((short) 0));
        assertEquals(300, in.readVarIntSized(0));
        assertEquals(3, in.position * -1100769151);
    }
}
