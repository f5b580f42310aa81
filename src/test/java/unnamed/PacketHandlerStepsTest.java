package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Single CacheHolder packet handlers, each fed one body through CacheHolder.processScript:
 * POSITIONAL_SOUND carries an absolute tile (plane << 28 | x << 14 | y) and the sound context places
 * its op in the scene frame the listener uses (cameraPos is the local player's transform,
 * tile * 512 + 256), so the handler takes the region's base off first, as the file's other
 * absolute-tile handlers do; OP_167 (an unsigned short id, then an int value) and OP_151 (the same
 * id, then a byte value) record a changed var as ArchiveIndex.startEffect does, a kind-1 entry keyed
 * by the id; SPOT_ANIMATION's NPC target keeps the packet's rotation as the player target and the
 * update blocks' updatePart do (the spot's yOffset, which the actor's draw reads).
 */
class PacketHandlerStepsTest {

    /** Records the op position that createOp tests against the listener. */
    static final class Probe extends SceneContext {
        Geometry placed;
        boolean inRange;

        @Override
        boolean isWithinRange(Geometry a, Geometry b, float tolerance, int unused) {
            placed = Geometry.copyOf(b);
            inRange = super.isWithinRange(a, b, tolerance, unused);
            return inRange;
        }

        /** Loading the sound's resource (a cache) is past what this test checks. */
        @Override
        ResourceStore2 getOrLoadTileChecked(int tileId, boolean isRegion, int unused) {
            return null;
        }
    }

    /** Runs one packet of this type and body as the connection's, and says that it ended. */
    static void handle(OpCode type, byte[] body) throws Exception {
        assertNull(feed(type, body, false).packetType, "the packet ends");
    }

    /** Runs one packet of this type and body as the connection's; laterStepMayFail: a step after its reads may throw. */
    static Session feed(OpCode type, byte[] body, boolean laterStepMayFail) throws Exception {
        Session savedConnection = client.connection;
        Session session = new Session();
        session.writer = new ZoneClearGroundItemsTest.Feed(body);
        session.packetType = type;
        session.packetSize = -1701448303 * type.opArg;
        client.connection = session;
        try {
            CacheHolder.processScript(session, (byte) 0);
        } catch (RuntimeException laterStep) {
            if (!laterStepMayFail) {
                throw laterStep;
            }
        } finally {
            client.connection = savedConnection;
        }
        return session;
    }

    private static Effect varEntry(OpCode type, byte[] body) throws Exception {
        handle(type, body);
        return (Effect) Effect.cache.get(1L << 56 | 1234);
    }

    @Test
    void soundOnThePlayersTileIsPlacedInTheSceneFrame() throws Exception {
        GameContext savedWorld = client.world;
        SceneContext savedPlayer = SoundSystem.player;
        try {
            GameContext world = Blank.of(GameContext.class);
            world.base = new TileCoord(0, 3200, 3264);
            client.world = world;
            Probe sounds = new Probe();
            sounds.ready = true;
            sounds.currentTarget = 1685170445;
            sounds.cameraPos = new Geometry((52 << 9) + 256, 0.0F, (37 << 9) + 256); // local player on scene tile (52, 37)
            SoundSystem.player = sounds;

            int coord = (3200 + 52) << 14 | (3264 + 37); // the same tile, absolute
            // loops 1, sound 7 (int, low byte first), end radius 10 and start radius 2 (128 - b), coord (big-endian)
            byte[] body = {1, 7, 0, 0, 0, (byte) (128 - 10), (byte) (128 - 2),
                    (byte) (coord >>> 24), (byte) (coord >>> 16), (byte) (coord >>> 8), (byte) coord};
            handle(OpCode.POSITIONAL_SOUND, body);

            assertNotNull(sounds.placed, "the op reached the range test");
            assertEquals(52 << 9, sounds.placed.x, "scene x");
            assertEquals(37 << 9, sounds.placed.z, "scene z");
            assertEquals(true, sounds.inRange, "within 10 tiles of the listener");
        } finally {
            client.world = savedWorld;
            SoundSystem.player = savedPlayer;
        }
    }

    @Test
    void intAndByteValuesAreKeyedByTheShortId() throws Exception {
        ParamMap savedCache = Effect.cache;
        NodeLinkedList savedRecycled = Effect.recycled;
        try {
            Effect.recycled = new NodeLinkedList();
            Effect.cache = new ParamMap(16);
            // value 70000 (readIntME: 0x11 0x70 0x00 0x01), then id 1234 (big-endian)
            Effect entry = varEntry(OpCode.WIDGET_COLOR, new byte[] {0x11, 0x70, 0x00, 0x01, 4, (byte) 0xd2});
            assertNotNull(entry, "kind-1 entry for id 1234");
            assertEquals(70000, entry.amount * -549290313);
            assertNull(Effect.cache.get(6L << 56 | 70000), "no kind-6 entry keyed by the value");

            Effect.cache = new ParamMap(16);
            // value 5 (readByteNeg: -5), then id 1234 (little-endian)
            entry = varEntry(OpCode.WIDGET_COLOR_BYTE, new byte[] {-5, (byte) 0xd2, 4});
            assertNotNull(entry, "kind-1 entry for id 1234");
            assertEquals(5, entry.amount * -549290313);
        } finally {
            Effect.cache = savedCache;
            Effect.recycled = savedRecycled;
        }
    }

    @Test
    void npcSpotTakesTheRotation() throws Exception {
        ParamMap savedNpcs = client.npcTable;
        try {
            NpcEntity npc = Blank.of(NpcEntity.class);
            npc.bodyParts = new ObjectStateLoader[5];
            npc.bodyParts[0] = new ObjectStateLoader(npc);
            client.npcTable = new ParamMap(64);
            client.npcTable.put(new StringNode(npc), 7);
            // height 0, slot 0 (128 - b), target NPC 7 (1 << 29 | 7), spot 65535 (none), delay 0, settings: rotation 3
            byte[] body = {0, 0, -128, 32, 0, 0, 7, 127, -1, -128, 0, -125};
            handle(OpCode.SPOT_ANIMATION, body);

            assertEquals(3, npc.bodyParts[0].yOffset * Blank.inverse(-1864867741), "rotation");
        } finally {
            client.npcTable = savedNpcs;
        }
    }
}
