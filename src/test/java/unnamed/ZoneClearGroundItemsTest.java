package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * CLEAR_ZONE takes the zone's ground item piles out of client.groundItems: the first-commit loop
 * reads each node's key by the hash table's factor (4326936679595120303L) as plane << 28 | y << 14 | x,
 * the ground items' key, and hands each tile to the pile rebuild (HostLookup.updateSceneTile, whose
 * only other callers are the ground item zone ops).
 */
class ZoneClearGroundItemsTest {

    /** A socket stand-in that hands out the packet body. */
    static final class Feed extends SocketStream {
        final byte[] data; int pos;
        Feed(byte[] data) { this.data = data; }
        public int availableBytes() { return data.length - pos; }
        public int readChunk(byte[] b, int o, int l) { return readIntoBuffer(b, o, l, 0); }
        public int readBytes(byte[] b, int o, int l) { return readIntoBuffer(b, o, l, 0); }
        public void writeChunk(byte[] b, int o, int l) { }
        public void writeBytes(byte[] b, int o, int l) { }
        public int readIntoBuffer(byte[] b, int o, int l, int g) { System.arraycopy(data, pos, b, o, l); pos += l; return l; }
        public void flushBuffer() { } public void setBufferSize(int s) { } public void setTimeout(int ms) { }
        public void writeBuffered(byte[] b, int o, int l, int d) { } public void clearBuffers() { }
        public void shutdown() { } public void reset() { }
        public boolean hasPending(int u) { return pos < data.length; }
        public boolean canRead(int c, int u) { return data.length - pos >= c; }
        public int availableBytes(int u) { return data.length - pos; }
        public void closeStream() { }
    }

    @Test
    void clearZoneDropsTheZonesGroundItems() throws Exception {
        Session savedConnection = client.connection;
        GameContext savedWorld = client.world;
        ParamMap savedItems = client.groundItems;
        NodeList savedLocs = SceneLocation.locs, savedTempLocs = SceneLocation.tempLocs;
        int savedPlane = SteeringBehaviors.sequence, savedZoneX = SceneActions.zoneX, savedBaseY = BaseCoords.baseY;
        try {
            GameContext world = Blank.of(GameContext.class); // size 0: no tile is redrawn
            world.base = new TileCoord(0, 3200, 3264);
            client.world = world;
            client.groundItems = new ParamMap(1024);
            SceneLocation.locs = new NodeList();
            SceneLocation.tempLocs = new NodeList();
            CacheEntry2.addGroundItem(0, 3200 + 27, 3264 + 37, new Dimensions(995, 100), (byte) 0); // zone (24, 32)
            CacheEntry2.addGroundItem(0, 3200 + 40, 3264 + 37, new Dimensions(1511, 1), (byte) 0); // zone (40, 32)

            // zone y 32 (byte, negated: 0 - b), zone x 24 (plain byte), plane 0 (128 - b)
            Session session = new Session();
            session.writer = new Feed(new byte[] {(byte) -4, (byte) 3, (byte) 128});
            session.packetType = OpCode.CLEAR_ZONE;
            session.packetSize = -1701448303 * OpCode.CLEAR_ZONE.opArg;
            client.connection = session;
            CacheHolder.processScript(session, (byte) 0);

            assertNull(client.groundItems.get(0 << 28 | (3264 + 37) << 14 | (3200 + 27)), "the cleared zone's pile");
            org.junit.jupiter.api.Assertions.assertNotNull(client.groundItems.get(0 << 28 | (3264 + 37) << 14 | (3200 + 40)), "another zone's pile");
        } finally {
            client.connection = savedConnection;
            client.world = savedWorld;
            client.groundItems = savedItems;
            SceneLocation.locs = savedLocs;
            SceneLocation.tempLocs = savedTempLocs;
            SteeringBehaviors.sequence = savedPlane;
            SceneActions.zoneX = savedZoneX;
            BaseCoords.baseY = savedBaseY;
        }
    }
}
