package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class HuffmanCodecTest {

    /**
     * Chat text is packed with the prefix code built from the "huffman" file's code lengths:
     * codes go out in symbol order (a=0, b=10, c=110, d=111), most significant bit first from the
     * given byte offset, and the decoder gives the text back.
     */
    @Test
    void chatTextPacksToItsPrefixCodesAndDecodesBack() {
        byte[] lengths = new byte[256];
        lengths['a'] = 1;
        lengths['b'] = 2;
        lengths['c'] = 3;
        lengths['d'] = 3;
        BitUtil codec = new BitUtil(lengths);
        byte[] text = "abcda".getBytes();

        byte[] packed = new byte[4];
        assertEquals(2, codec.encodeChecked(text, 0, text.length, packed, 1, (byte) 0));
        // 0 10 110 111 0
        assertArrayEquals(new byte[] {0, 0x5B, (byte) 0x80, 0}, packed);

        byte[] unpacked = new byte[text.length];
        assertEquals(2, codec.decodeLimited(packed, 1, unpacked, 0, text.length, (byte) 0));
        assertArrayEquals(text, unpacked);
        decodesEachPrefix(codec, packed, text);

        // 10 10 0 10 0 111 (0xA4 0xE0): its first byte is 0x5B with every bit flipped.
        byte[] other = "bbabad".getBytes();
        codec.encodeChecked(other, 0, other.length, packed, 1, (byte) 0);
        byte[] back = new byte[other.length];
        codec.decodeLimited(packed, 1, back, 0, other.length, (byte) 0);
        assertArrayEquals(other, back);
        decodesEachPrefix(codec, packed, other);
    }

    /** Asked for n chars, the decoder stops after the n-th code, wherever in its byte that ends. */
    static void decodesEachPrefix(BitUtil codec, byte[] packed, byte[] text) {
        for (int n = 1; n < text.length; n++) {
            byte[] prefix = new byte[n];
            codec.decodeLimited(packed, 1, prefix, 0, n, (byte) 0);
            assertArrayEquals(Arrays.copyOf(text, n), prefix);
        }
    }
}
