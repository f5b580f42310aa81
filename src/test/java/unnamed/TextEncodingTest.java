package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import org.junit.jupiter.api.Test;

/**
 * Text that the client writes into its packets (the string writers of ByteStream) goes through
 * ClientTask.encodeCp1252: one Windows-1252 byte a char, '?' for a char that the code page lacks.
 */
class TextEncodingTest {

    @Test
    void everyCharGetsItsWindows1252ByteOrAQuestionMark() {
        Charset cp1252 = Charset.forName("windows-1252");
        // Written at an offset, as the packet writers (ByteStream) write at the buffer's position.
        byte[] out = new byte[2];
        for (char c = 1; c < 0xFFFF; c++) {
            assertEquals(1, ClientTask.encodeCp1252(String.valueOf(c), 0, 1, out, 1, 0));
            assertEquals(String.valueOf(c).getBytes(cp1252)[0], out[1], "char " + (int) c);
        }
    }
}
