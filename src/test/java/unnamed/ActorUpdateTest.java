package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The override that SkinPose.applyOverride reads: ActorUpdate.decode reads only the fields whose
 * flag bits are set, in bit order, and every other field keeps the unset value (-1 or -1.0) that
 * applyOverride skips.
 */
class ActorUpdateTest {

    @Test
    void decodeReadsOnlyFlaggedFieldsAndLeavesTheRestUnset() {
        // flags short 1 | 32 | 128: the tint int, the colour int, the model id short, then the sequence short.
        byte[] data = {0x00, (byte) 0xA1, 0x00, 0x12, 0x34, 0x56, 0x00, 0x00, 0x00, 0x07, 0x00, 0x09, 0x00, 0x04};
        ActorUpdate update = new ActorUpdate();

        assertTrue(update.decode(new ByteStream(data), (byte) 0));
        assertEquals(0x123456, update.getTint(0));
        assertEquals(7, update.getColour((byte) 0));
        assertEquals(9, update.getModelId(0));
        assertEquals(4, update.getSequence((byte) 0));
        assertEquals(-1.0F, update.getSpringK((byte) 0));
        assertEquals(-1, update.getIndex(0));
        assertEquals(-1, update.getSlotIndex(0, 0));
        assertNull(update.getOffset(0));
    }

    @Test
    void zeroFlagsReadOnlyTheSequenceAndReportNoChange() {
        ActorUpdate update = new ActorUpdate();

        assertFalse(update.decode(new ByteStream(new byte[] {0x00, 0x00, 0x00, 0x05}), (byte) 0));
        assertEquals(5, update.getSequence((byte) 0));
        assertEquals(-1, update.getTint(0));
    }
}
