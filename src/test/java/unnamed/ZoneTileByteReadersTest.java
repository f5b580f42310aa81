package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The zone packets' tile and shape bytes are read by the stream's byte readers that the guards
 * name: Dispatcher3's byte-guarded reads (29, 99) are ahh.be (128 - b), whose first-commit callers
 * pass byte guards 13..127, and its int-guarded reads (449732425, 1203145847) are ahh.br (b - 128),
 * whose callers pass ints from 413867817 up; the file's other byte readers are ahh.ad ((byte) -1)
 * and ahh.bk (16982438).
 */
class ZoneTileByteReadersTest {

    private static BitStream stream(int... bytes) {
        BitStream stream = new BitStream(16);
        for (int i = 0; i < bytes.length; i++) {
            stream.data[i] = (byte) bytes[i];
        }
        stream.position = 0;
        return stream;
    }

    @Test
    void tileAndShapeBytes() throws Exception {
        Session savedConnection = client.connection;
        GameContext savedRegion = client.region, savedWorld = client.world;
        NodeList savedLocs = SceneLocation.locs, savedTempLocs = SceneLocation.tempLocs;
        int savedPlane = SteeringBehaviors.sequence, savedZoneX = SceneActions.zoneX, savedBaseY = BaseCoords.baseY;
        try {
            client.connection = Blank.of(Session.class);
            GameContext region = Blank.of(GameContext.class);
            region.loadState = OpFlags.NONE;
            region.sizeX = 104;
            region.sizeY = 104;
            client.region = region;
            client.world = Blank.of(GameContext.class); // size 0: no scene stats to load
            SceneLocation.locs = new NodeList();
            SceneLocation.tempLocs = new NodeList();
            SteeringBehaviors.sequence = 0;
            SceneActions.zoneX = 0;
            BaseCoords.baseY = 0;

            // Location change: tile 0x35 (3, 5) as b - 128 undoes it, shape 10 rotation 1 as 0 - b.
            client.connection.outbox = stream((0x35 + 128) & 255, (0 - 0x29) & 255);
            Dispatcher3.handleOpcode(StatusCode.MODE_TWO, 0);
            SceneLocation change = (SceneLocation) SceneLocation.locs.first((byte) 45);
            assertEquals(3, 988819395 * change.tileX, "change x");
            assertEquals(5, change.tileY * 914448695, "change y");

            // Temporary location: shape 10 rotation 1 and tile (3, 5) as 128 - b undoes them, flags 1.
            client.connection.outbox = stream((128 - 0x29) & 255, (0 - 1) & 255, (128 - 0x35) & 255, 0x05, 0x01);
            Dispatcher3.handleOpcode(StatusCode.NOT_LOADED, 0);
            SceneLocation temp = (SceneLocation) SceneLocation.tempLocs.first((byte) 45);
            assertEquals(3, 988819395 * temp.tileX, "temporary x");
            assertEquals(5, temp.tileY * 914448695, "temporary y");
            assertEquals(2, temp.type * -874416567, "temporary layer (shape 10)");
            assertEquals(5, client.connection.outbox.position * -1100769151, "bytes read");
        } finally {
            client.connection = savedConnection;
            client.region = savedRegion;
            client.world = savedWorld;
            SceneLocation.locs = savedLocs;
            SceneLocation.tempLocs = savedTempLocs;
            SteeringBehaviors.sequence = savedPlane;
            SceneActions.zoneX = savedZoneX;
            BaseCoords.baseY = savedBaseY;
        }
    }
}
