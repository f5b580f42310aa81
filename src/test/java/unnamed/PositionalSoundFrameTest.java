package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/**
 * POSITIONAL_SOUND carries an absolute tile (plane << 28 | x << 14 | y); the sound context places
 * its op in the scene frame the listener uses (cameraPos is the local player's transform,
 * tile * 512 + 256), so the handler takes the region's base off first, as the file's other
 * absolute-tile handlers do.
 */
class PositionalSoundFrameTest {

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

    @Test
    void soundOnThePlayersTileIsPlacedInTheSceneFrame() throws Exception {
        Session savedConnection = client.connection;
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
            Session session = new Session();
            session.writer = new ZoneClearGroundItemsTest.Feed(body);
            session.packetType = OpCode.POSITIONAL_SOUND;
            session.packetSize = -1701448303 * OpCode.POSITIONAL_SOUND.opArg;
            client.connection = session;
            CacheHolder.processScript(session, (byte) 0);

            assertNotNull(sounds.placed, "the op reached the range test");
            assertEquals(52 << 9, sounds.placed.x, "scene x");
            assertEquals(37 << 9, sounds.placed.z, "scene z");
            assertEquals(true, sounds.inRange, "within 10 tiles of the listener");
        } finally {
            client.connection = savedConnection;
            client.world = savedWorld;
            SoundSystem.player = savedPlayer;
        }
    }
}
