package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.Test;

import server.UpdateServer;

/**
 * Sound and music: the stand-in's music piece and sound effect, asked for by its
 * PLAY_MUSIC and SOUND_EFFECT packets, read by CacheHolder.processScript into the sound context that
 * the loading stage makes (SceneContext.init: the mixing engine and its volume groups), are loaded
 * from the data set's archives 40 and 14, decoded by the client's own decoder and mixed by the
 * engine's thread to the audio line of their rate: every frame of the sound (its header's count,
 * as 16-bit stereo), and not silence.
 */
class SoundAndMusicTest {

    /** A line that takes whatever the mixer writes and counts it, with its loudest sample. */
    static final class Line {
        final AtomicInteger written = new AtomicInteger();
        volatile int peak;

        SourceDataLine line() {
            return (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SourceDataLine.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "available":
                        return 16384;
                    case "write":
                        byte[] data = (byte[]) args[0];
                        int length = (Integer) args[2];
                        for (int at = (Integer) args[1]; at + 1 < (Integer) args[1] + length; at += 2) {
                            peak = Math.max(peak, Math.abs((short) (data[at] & 255 | data[at + 1] << 8)));
                        }
                        written.addAndGet(length);
                        return length;
                    default:
                        return method.getReturnType() == boolean.class ? false : null;
                }
            });
        }
    }

    /** The frames of one pass that a sound of the data set names in its header (SoundSource.load: after "JAGA" and the loop start). */
    static int frames(Archive archive, int id) {
        ByteStream header = new ByteStream(archive.getSingleFile(id, 0));
        header.position = 8 * -1923831935;
        return header.readInt((byte) 0);
    }

    /** Ticks the sound context (client.tick: ScriptOps11.pollRequests) until the line has taken the bytes, at most 10 s. */
    static void play(Line line, int bytes) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; line.written.get() < bytes && System.currentTimeMillis() < end; Thread.sleep(20)) {
            SoundSystem.player.syncFrame(0);
        }
        Thread.sleep(100);
        SoundSystem.player.syncFrame(0);
    }

    @Test
    void theServersMusicAndSoundEffectAreDecodedAndPlayedToTheAudioLine() throws Exception {
        SceneContext player = SoundSystem.player;
        SoundDriverBase driver = LinkedNodes.activeFactory;
        int state = client.gameState;
        Session connection = client.connection;
        ClientSettings settings = InterfaceHandler.sessionState;
        Archive effects = LevelToggleCommand.sharedConfig;
        Archive music = ResultBuilderB.sharedCache;
        try {
            Properties keys = UpdateServer.keys("stubs/server/keys.properties");
            UpdateServer data = new UpdateServer(0, keys);
            data.close();
            LevelToggleCommand.sharedConfig = WorldLoginTest.served(data, 14);
            ResultBuilderB.sharedCache = WorldLoginTest.served(data, 40);
            InterfaceHandler.sessionState = new ClientSettings(ClientMode.NORMAL, 0); // the volumes at their defaults
            client.gameState = 10 * 2080825341;
            client.connection = new Session(); // no game stream: MUSIC_PLAYING and MUSIC_FINISHED are not sent
            SoundSystem.player = new SceneContext();
            SoundSystem.player.init(50, 7340032, 0);
            // The machine's audio line, where the engine's channel found one (none here: the line
            // stands in for it, as the channel's constructor opens one).
            Line line = new Line();
            for (Channel channel : (java.util.List<Channel>) ((SoundEngine) LinkedNodes.activeFactory).channels) {
                synchronized (channel) {
                    channel.line = line.line();
                    if (!channel.open) {
                        channel.buffer = new byte[16384];
                        channel.frameBuffer = new byte[2];
                        channel.open = true;
                    }
                }
            }

            // The music piece: track 1 (a short, low byte first), volume 255 (a byte + 128).
            int tune = frames(ResultBuilderB.sharedCache, 1) * 4;
            PacketHandlerStepsTest.handle(OpCode.PLAY_MUSIC, new byte[] {1, 0, (byte) (255 + 128)});
            play(line, tune);
            assertEquals(tune, line.written.get(), "the music's samples on the line");
            assertTrue(line.peak > 0, "the music is not silent");

            // The sound effect 0: repeats 1, delay 0, volume 255, rate 255 (its own).
            line.peak = 0;
            int note = frames(LevelToggleCommand.sharedConfig, 0) * 4;
            PacketHandlerStepsTest.handle(OpCode.SOUND_EFFECT, new byte[] {0, 0, 1, 0, 0, (byte) 255, 0, (byte) 255});
            play(line, tune + note);
            assertEquals(tune + note, line.written.get(), "the effect's samples on the line");
            assertTrue(line.peak > 0, "the effect is not silent");
        } finally {
            if (LinkedNodes.activeFactory != driver) {
                LinkedNodes.activeFactory.dispose();
            }
            LinkedNodes.activeFactory = driver;
            SoundSystem.player = player;
            client.gameState = state;
            client.connection = connection;
            InterfaceHandler.sessionState = settings;
            LevelToggleCommand.sharedConfig = effects;
            ResultBuilderB.sharedCache = music;
        }
    }
}
