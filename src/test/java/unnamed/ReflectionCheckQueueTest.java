package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReflectionCheckQueueTest {
    private static ReflectionCache failedCheck(int id) {
        ReflectionCache check = new ReflectionCache();
        check.count = id * 198320251;
        check.cursor = 1899931793;
        check.offsets = new int[] { -1 };
        check.ids = new int[1];
        return check;
    }

    @Test
    void theOldestQueuedCheckIsAnsweredWithItsIdAndStatusThenDropped() {
        Network.cache = new NodeList();
        Network.cache.insertAtTail(failedCheck(7), 0);
        Network.cache.insertAtTail(failedCheck(9), 0);

        BitStream out = new BitStream(16);
        assertTrue(SoundId.hasActiveSession(0));
        AwtRenderer.writeInputEvents(out, (byte) 0);
        // i32 id 7, then the loader's failure code -1 as the entry's status byte.
        assertEquals(5, out.position * -1100769151);
        assertEquals(7, out.data[3]);
        assertEquals(-1, out.data[4]);

        AwtRenderer.writeInputEvents(out, (byte) 0);
        assertEquals(9, out.data[8]);
        assertFalse(SoundId.hasActiveSession(0));
    }

    @Test
    void aModifiersStepWithNoMatchingMethodAnswersOneStatusByte() {
        // The loader leaves methods[i] null (status 0) when no method matches the name, parameters
        // and return type; that step answers -19 alone, so the next step's status follows it.
        ReflectionCache check = new ReflectionCache();
        check.count = 5 * 198320251;
        check.cursor = 2 * 1899931793;
        check.ids = new int[] { 4, 0 };
        check.offsets = new int[] { 0, -1 };
        check.methods = new java.lang.reflect.Method[2];
        Network.cache = new NodeList();
        Network.cache.insertAtTail(check, 0);

        BitStream out = new BitStream(16);
        AwtRenderer.writeInputEvents(out, (byte) 0);
        assertEquals(6, out.position * -1100769151);
        assertEquals(-19, out.data[4]);
        assertEquals(-1, out.data[5]);
    }
}
