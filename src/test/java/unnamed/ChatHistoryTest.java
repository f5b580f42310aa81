package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ChatHistoryTest {

    /**
     * A chat history keeps the newest hundred lines, newest first; the hundred-and-first line
     * drops the oldest and reuses its record.
     */
    @Test
    void theHundredAndFirstLineDropsTheOldestAndReusesItsRecord() {
        ChatHistory history = new ChatHistory();
        DataRecord oldest = history.insertMessage(2, 0, "a", "a", "line 0", null, null, 0, (byte) 0);
        for (int i = 1; i < 100; i++) {
            history.insertMessage(2, 0, "a", "a", "line " + i, null, null, 0, (byte) 0);
        }
        // Newest first means the first line inserted sits at the last index, 99.
        assertSame(oldest, history.getMessage(99, (byte) 0));
        assertNull(history.getMessage(100, (byte) 0));

        DataRecord newest = history.insertMessage(2, 0, "b", "b", "line 100", null, null, 0, (byte) 0);
        assertSame(oldest, newest);
        assertSame(newest, history.getMessage(0, (byte) 0));
        assertEquals("line 100", newest.textThree);
        assertEquals("line 99", history.getMessage(1, (byte) 0).textThree);
        assertEquals("line 1", history.getMessage(99, (byte) 0).textThree);
        assertNull(history.getMessage(100, (byte) 0));
    }
}
