package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The player update block 0x4 (the forced movement) empties the path and its steps-left count
 * together, as the NPC twin EntityUpdate's 0x2000 block does: animTicks (read * -180181307) goes
 * to 0 beside emoteTicks, in all three player copies.
 */
class ForcedMoveStepsTest {

    interface Copy {
        void read(BitStream buf, ActorEntity actor);
    }

    private static int readBack(Copy copy) throws Exception {
        ActorEntity actor = Blank.of(ActorEntity.class);
        actor.pathX = new int[10];
        actor.pathY = new int[10];
        actor.animTicks = 3 * Blank.inverse(-180181307);
        // four offset bytes, two add-128 shorts (start and end counts), one big-endian short (facing)
        byte[] body = {1, 2, 3, -4, 0, -118, 0, -108, 0, 5};
        BitStream buf = new BitStream(16);
        System.arraycopy(body, 0, buf.data, 0, body.length);
        buf.position = 0;
        copy.read(buf, actor);
        return actor.animTicks * -180181307;
    }

    @Test
    void forcedMoveClearsTheStepsLeft() throws Exception {
        int savedCycle = client.cycle;
        try {
            client.cycle = 1000;
            assertEquals(0, readBack((buf, a) -> SlotMode.readEntityUpdate(buf, 1, a, 0x4, 0)), "SlotMode");
            assertEquals(0, readBack((buf, a) -> WorldSync.readExtendedInfo(buf, 1, a, 0x4)), "WorldSync");
            assertEquals(0, readBack((buf, a) -> WorldSync.readExtendedInfoLegacy(buf, 1, a, 0x4)), "WorldSync legacy");
        } finally {
            client.cycle = savedCycle;
        }
    }
}
