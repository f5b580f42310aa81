package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimerHandleTest {

    /** The login block copies the whole buffer sized by dataSize, so fill must write exactly that many bytes. */
    @Test
    void fillWritesExactlyDataSize() {
        TimerHandle timer = new TimerHandle();
        ByteStream block = new ByteStream(timer.dataSize(-96292206));
        timer.fill(block, 1405340053);
        assertEquals(block.data.length, block.position * -1100769151);
    }
}
