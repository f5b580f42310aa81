package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The UTF-8 body of the length-prefixed strings that packets carry (ByteStream.putJstrWithLength
 * hands it to SessionManager.writeUtf8): one, two or three bytes a char, written from the
 * offset, and the count of bytes written comes back.
 */
class Utf8StringWriteTest {

    @Test
    void eachCharTakesOneTwoOrThreeBytesFromTheOffset() {
        String text = "a\u007f\u0080\u00e9\u07ff\u0800\u20ac";
        byte[] expected = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[2 + expected.length + 1];

        int written = SessionManager.writeUtf8(out, 2, text, 0);

        assertEquals(expected.length, written);
        assertArrayEquals(expected, Arrays.copyOfRange(out, 2, 2 + written));
        assertEquals(0, out[0]);
        assertEquals(0, out[out.length - 1]);
    }
}
