package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Round trips of the stream forms that the callers' old names were pointed at: the login block
 * and the packets write with one, the readers of the cache and of the server's replies read with
 * the other, so each pair must agree.
 */
class ByteStreamTest {

    private static ByteStream rewound(ByteStream out) {
        return new ByteStream(out.data);
    }

    @Test
    void terminatedStringsReadBackAsCStrings() {
        // putJstr4/putString were pointed at putStringTerminated, readString/readCString7 at readCString.
        ByteStream out = new ByteStream(64);
        out.putStringTerminated("password", 0);
        out.putStringTerminated("", 0);
        out.putStringTerminated("caf\u00e9 \u20ac5", 0);
        ByteStream in = rewound(out);
        assertEquals("password", in.readCString(0));
        assertEquals("", in.readCString(0));
        assertEquals("caf\u00e9 \u20ac5", in.readCString(0));
        assertEquals(out.position, in.position, "the reader stops just past each terminator");
    }

    @Test
    void shortsKeepTheirByteOrderAndSign() {
        // writeShort/writeVarByte/putShortBigEndian -> putShortReversed (high byte first);
        // readUnsignedShort (high byte first); signed readShort -> readSignedShort5.
        ByteStream out = new ByteStream(16);
        out.putShortReversed(0xABCD, 0);
        out.putShortReversed(-50, 0);
        out.putShort(0x1234, (short) 0);
        assertArrayEquals(new byte[] { (byte) 0xAB, (byte) 0xCD, (byte) 0xFF, (byte) 0xCE, 0x34, 0x12 },
                java.util.Arrays.copyOf(out.data, 6));
        ByteStream in = rewound(out);
        assertEquals(0xABCD, in.readUnsignedShort(0));
        assertEquals(-50, in.readSignedShort5());
        assertEquals(0x1234, in.readShortLE((byte) 0));
    }

    @Test
    void smartsAndVarIntsRoundTrip() {
        ByteStream out = new ByteStream(32);
        out.putSmart(5, 0);
        out.putSmart(300, 0);
        // readExtendedSmart/readBigSmart -> readBigSmartLength: 32767 steps add up.
        out.putSmart(32767, 0);
        out.putSmart(32767, 0);
        out.putSmart(6, 0);
        // writeLength -> putVarInt, readLength -> readVarInt.
        out.putVarInt(300, 0);
        out.putVarInt(5, 0);
        ByteStream in = rewound(out);
        assertEquals(5, in.readSmart(0));
        assertEquals(300, in.readSmart(0));
        assertEquals(32767 * 2 + 6, in.readBigSmartLength(0));
        assertEquals(300, in.readVarInt());
        assertEquals(5, in.readVarInt());
    }

    @Test
    void signedSmartsReadBackNegative() {
        // readSignedValue (model vertex offsets) -> readSmartSigned.
        ByteStream out = new ByteStream(8);
        out.putByte(0x40 - 3, 0);
        out.putShortReversed(0xC000 - 1000, 0);
        ByteStream in = rewound(out);
        assertEquals(-3, in.readSmartSigned((short) 0));
        assertEquals(-1000, in.readSmartSigned((short) 0));
    }

    @Test
    void xteaRangeDecryptUndoesEncrypt() {
        // Archive's decrypt -> decipherXteaRange; the tail shorter than a block stays plain.
        int[] keys = { 0x01234567, 0x89ABCDEF, 0xFEDCBA98, 0x76543210 };
        byte[] plain = new byte[23];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7 + 1);
        }
        ByteStream stream = new ByteStream(plain.clone());
        stream.encipherXteaRange(keys, 5, plain.length, 0);
        assertEquals(plain[4], stream.data[4]);
        assertEquals(plain[22], stream.data[22]);
        assertEquals(false, java.util.Arrays.equals(plain, stream.data));
        stream.decipherXteaRange(keys, 5, plain.length, 0);
        assertArrayEquals(plain, stream.data);
        assertEquals(0, stream.position, "the cursor is restored");
    }
}
