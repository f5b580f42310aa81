package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Each tile update of a ZONE_* packet or batch is read by Dispatcher3.handleOpcode and must take
 * exactly the size its StatusCode carries (the constructor's number in the first commit), or the
 * next update of a batch starts at the wrong byte; a ZONE_* packet's row (the size processScript takes
 * off the socket) must be that size too.
 */
class ZoneUpdateSizeTest {

    private static int bytesRead(StatusCode kind, OpFlags loadState, byte[] update) {
        Session savedConnection = client.connection;
        GameContext savedRegion = client.region;
        try {
            Session session = new Session();
            session.outbox = new BitStream(64);
            System.arraycopy(update, 0, session.outbox.data, 0, update.length);
            session.outbox.position = 0;
            client.connection = session;
            GameContext region = new GameContext();
            region.base = new TileCoord();
            region.loadState = loadState;
            client.region = region;
            ActionSender.applyZoneUpdate(kind, 0);
            return session.outbox.position * -1100769151;
        } finally {
            client.connection = savedConnection;
            client.region = savedRegion;
        }
    }

    @Test
    void locAnimationUpdateReadsItsSevenBytes() {
        // animation argument, tile, shape byte (shape 0 once 128 is taken off), then the animation id
        byte[] update = { 0, 0, (byte) 0x80, 1, 2, 3, 4, 9, 9 };
        assertEquals(7, bytesRead(ZoneUpdate.ANIMATE_LOC, OpFlags.ALPHA_ONLY, update));
    }

    @Test
    void locAddUpdateReadsItsSixBytes() {
        // tile, loc id, shape byte; the tile lies outside the empty region, so nothing is placed
        byte[] update = { 0, 1, 2, 3, 4, 0, 9, 9 };
        assertEquals(6, bytesRead(ZoneUpdate.ADD_LOC, OpFlags.DEFAULT, update));
    }

    /** The size processScript takes off the socket for the packet with this name's id. */
    private static int rowSize(OpCode name) {
        OpCode type = PacketReader.buildTypeArray(-854478097)[-914432983 * name.opId];
        int packetSize = -1701448303 * type.opArg;
        return packetSize * -1083223351;
    }

    @Test
    void locPacketRowsHoldTheirUpdates() {
        byte[] update = { 0, 0, (byte) 0x80, 1, 2, 3, 4 };
        assertEquals(bytesRead(ZoneUpdate.ANIMATE_LOC, OpFlags.ALPHA_ONLY, update), rowSize(OpCode.ZONE_ANIMATE_LOC));
        assertEquals(bytesRead(ZoneUpdate.ADD_LOC, OpFlags.DEFAULT, new byte[] { 0, 1, 2, 3, 4, 0 }), rowSize(OpCode.ZONE_ADD_LOC));
    }

    @Test
    void projectilePacketRowHoldsItsUpdate() {
        assertEquals(bytesRead(ZoneUpdate.PROJECTILE, OpFlags.ALPHA_ONLY, new byte[21]), rowSize(OpCode.ZONE_PROJECTILE));
    }
}
