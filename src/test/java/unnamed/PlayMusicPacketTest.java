package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import org.junit.jupiter.api.Test;

/**
 * Music: a PLAY_MUSIC packet, read by CacheHolder.processScript, makes the sound
 * context (SoundSystem.player) start a music op for the track: a streamed request for the track
 * id in the music bus, at the packet's volume, and the track becomes the context's current one.
 */
class PlayMusicPacketTest {

    @Test
    void playMusicStartsAStreamedOpForTheTrack() throws Exception {
        SceneContext player = SoundSystem.player;
        SoundDriverBase driver = LinkedNodes.activeFactory;
        int state = client.gameState;
        try {
            NodeTable.selectCodec(new ClientScriptOps(ScriptOps8.OTHER), (byte) -30); // the scene init's driver
            SceneContext sounds = new SceneContext(); // its init's field steps (init is a gap body)
            sounds.maxOps = 16 * 1521882009;
            sounds.tileCache = new EndIndexHolder(1000, 100);
            sounds.regionCache = new EndIndexHolder(10);
            sounds.currentTarget = 1685170445; // no track: -1
            sounds.cameraPos = new Geometry(0.0F, 0.0F, 0.0F);
            sounds.ready = true;
            SoundSystem.player = sounds;
            client.gameState = 10 * 2080825341; // in game
            // track 0x1234 (a short, low byte first), volume 200 (a byte + 128)
            PacketHandlerStepsTest.handle(OpCode.PLAY_MUSIC, new byte[] {0x34, 0x12, (byte) (200 + 128)});
            assertEquals(0x1234, sounds.currentTarget * -191909317, "the current track");
            ActionOp op = sounds.currentOp;
            assertNotNull(op, "a music op");
            assertTrue(sounds.activeOps.contains(op));
            assertEquals(PlayerInfoSource.MUSIC, op.getType((byte) 0));
            assertEquals(0x1234, op.getResource(0).getId(0));
            assertTrue(op.getResource(0) instanceof ResourceRequest, "streamed");
            assertEquals(200 / 255.0F, op.volume, 1e-6);
        } finally {
            if (LinkedNodes.activeFactory != driver) LinkedNodes.activeFactory.dispose();
            LinkedNodes.activeFactory = driver;
            SoundSystem.player = player;
            client.gameState = state;
        }
    }
}
