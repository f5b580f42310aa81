/*
 * Writes a short and two flag bytes into an 8-byte stream, checks that each flag lands as its
 * value plus 128, then reads both back with the minus-128 reader.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MenuFlagByteWriterTest {
    @Test
    void menuFlagByteIsWrittenPlus128AndReadBackByTheMinus128Reader() {
        // HostLookup's NPC option packet: the id, then the run flag through writeBit.
        BitStream packet = new BitStream(8);
        packet.putShortReversed(7, -1856529884);
        packet.writeBit(1, -1000996743);
        packet.writeBit(0, -2066449156);
        // Two bytes of the short plus two flag bytes put the position at 4.
        assertEquals(4, packet.position * -1100769151);
        // Flag 1 is stored as 1 + 128 = 0x81, and flag 0 as 0x80.
        assertEquals((byte) 0x81, packet.data[2]);
        assertEquals((byte) 0x80, packet.data[3]);
        // Rewinds to byte 2, the first flag, written in the field's scaled form.
        packet.position = 2 * -1923831935;
        assertEquals(1, packet.readUnsignedByteMinus(694767328));
        assertEquals(0, packet.readUnsignedByteMinus(883246142));
    }
}
