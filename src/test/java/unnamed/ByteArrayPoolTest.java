package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ByteArrayPoolTest {

    /**
     * A released buffer of a fixed tier's length (100, 5000 or 30000) goes back on that tier's
     * stack: the next request of that length gets the same array, and with allowLarger a smaller
     * request may take it too.
     */
    @Test
    void releasedBuffersAreReused() {
        byte[] released = new byte[5000];
        ByteArrayPool.releaseBuffer(released, (byte) 0);
        assertSame(released, ByteArrayPool.obtainBuffer(5000, false, 0));

        ByteArrayPool.releaseBuffer(released, (byte) 0);
        byte[] small = new byte[100]; // on the 100 tier, which is tried first, but too short for 120
        ByteArrayPool.releaseBuffer(small, (byte) 0);
        assertSame(released, ByteArrayPool.obtainBuffer(120, true, 0));
        assertSame(small, ByteArrayPool.obtainBuffer(100, false, 0));

        byte[] large = new byte[30000];
        ByteArrayPool.releaseBuffer(large, (byte) 0);
        assertSame(large, ByteArrayPool.getBufferB(30000, 0));
    }
}
