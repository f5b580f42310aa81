package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ExtendedInfoReaderTest {
    @Test
    void flagBitZeroPicksTheViewModeAndTheRecordLengthMustMatch() {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        camera.readUpdate(new ByteStream(new byte[] {1}), 1, (short) 0);
        assertSame(ActionType2.ALTERNATE, camera.getViewMode((byte) 0));
        camera.readUpdate(new ByteStream(new byte[] {0}), 1, (short) 0);
        assertSame(ActionType2.DEFAULT, camera.getViewMode((byte) 0));
        // One byte consumed against a declared length of two.
        assertThrows(RuntimeException.class, () -> camera.readUpdate(new ByteStream(new byte[] {0, 0}), 2, (short) 0));
    }

    @Test
    void effectIdsCountUpAndWrapAt126() {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        for (int id = 1; id < 126; id++) {
            assertEquals(id, camera.advanceFrameIndexed(0));
        }
        assertEquals(0, camera.advanceFrameIndexed(0));
        assertEquals(1, camera.advanceFrameIndexed(0));
    }
}
