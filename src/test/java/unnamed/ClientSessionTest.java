package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ClientSessionTest {

    /**
     * An index or group that fails to decode is reported to the request channel as the archive
     * loader does (updateSlot(255, archive, 1)): the channel drops its socket, counts one more
     * failure and takes a fresh non-zero XOR key for the next connection.
     */
    @Test
    void aCorruptReplyDropsTheLinkAndCountsAFailure() {
        MessageBuffer store = new ClientSession();
        store.updateSlot(255, 7, (byte) 1);
        assertNull(((ClientSession) store).connection);
        assertEquals(1, store.cursor * 162799905);
        assertNotEquals(0, store.mode);
    }
}
