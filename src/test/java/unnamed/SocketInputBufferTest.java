package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The read side of a server connection: DisplayMode3.openConnection, which
 * LoginManager and the update connector call with a size of 15000, hands the socket's stream to a
 * BackgroundInputBuffer of that size, whose thread fills a ring that the client's canRead,
 * availableBytes and readBytes (canReadFrom, availableBytes, readInto) drain without blocking.
 */
class SocketInputBufferTest {

    private static void awaitFull(BackgroundInputBuffer input) throws IOException {
        while (!input.canReadFrom(15000, 0)) {
            Thread.onSpinWait();
        }
    }

    /**
     * A size of n holds n bytes, also when the bytes wrap round the array's end; they come out in
     * the order sent, a read taking at most what is there; once the stream has ended, asking for
     * more than is left, or reading after the last byte, fails.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a ring that can't fill
    void bytesComeOutInOrderAcrossTheRingsEndAndTheEndOfStreamAfterThem() throws Exception {
        byte[] sent = new byte[32000];
        new Random(53).nextBytes(sent);
        BackgroundInputBuffer input = new BackgroundInputBuffer(new ByteArrayInputStream(sent), 15000);
        byte[] got = new byte[40000];
        awaitFull(input);
        assertEquals(10000, input.readInto(got, 0, 10000, 0));
        awaitFull(input);
        assertEquals(15000, input.availableBytes((byte) 0));
        assertEquals(15000, input.readInto(got, 10000, 15000, 0));
        input.worker.join(); // the last 7000 bytes, then the end of the stream
        assertTrue(input.canReadFrom(7000, 0));
        assertThrows(IOException.class, () -> input.canReadFrom(7001, 0));
        assertEquals(7000, input.readInto(got, 25000, 15000, 0));
        assertArrayEquals(Arrays.copyOf(sent, got.length), got);
        assertThrows(IOException.class, () -> input.readInto(got, 0, 1, 0));
    }
}
