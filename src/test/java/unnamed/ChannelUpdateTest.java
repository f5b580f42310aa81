package unnamed;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * CHANNEL_UPDATE: a delta (Definition) applies only to the channel state (Holder) it was made
 * for, and each applied delta moves that state on.
 */
class ChannelUpdateTest {

    private static Holder channel(long id, long stamp) {
        // flags 0, id, stamp, empty title, one skipped byte, kindB, kindA, no members
        ByteBuffer b = ByteBuffer.allocate(24);
        b.put((byte) 0).putLong(id).putLong(stamp).put((byte) 0).put((byte) 0).put((byte) 1).put((byte) 2).putShort((short) 0);
        return new Holder(new ByteStream(b.array()));
    }

    private static Definition update(long id, long stamp) {
        // id, stamp, then kind 0: no entries
        ByteBuffer b = ByteBuffer.allocate(17);
        b.putLong(id).putLong(stamp).put((byte) 0);
        return new Definition(new ByteStream(b.array()));
    }

    @Test
    void updateAppliesOnlyToTheStateItWasMadeFor() {
        Holder holder = channel(77L, 5L);
        assertThrows(RuntimeException.class, () -> update(78L, 5L).update(holder, 0), "another channel");
        Definition current = update(77L, 5L);
        current.update(holder, 0);
        // The holder has moved on to stamp 6, so the same delta no longer applies, and the next does.
        assertThrows(RuntimeException.class, () -> current.update(holder, 0));
        update(77L, 6L).update(holder, 0);
    }
}
