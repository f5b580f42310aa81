package unnamed;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import server.UpdateServer;

/**
 * The client's stop on a machine without a sound device: the window's close (Main: client.destroy)
 * releases the resources, among them the sound driver that the loading stage built (SceneContext.init:
 * the mixing engine), whose release waits until its sources have played out on the audio line. With
 * a sound playing and no line to take it, that wait has no end; the stop must end all the same.
 */
class StopWithoutAudioLineTest {

    @Test
    void theStopEndsWhileASoundWaitsForAnAudioLineThatTheMachineHasNot() throws Exception {
        SceneContext player = SoundSystem.player;
        SoundDriverBase driver = LinkedNodes.activeFactory;
        int state = client.gameState;
        Session connection = client.connection;
        Session[] connections = client.connections;
        MessageBuffer group = StreamLoader.sharedGroup;
        PingWorker ping = client.pingWorker;
        ResourceDownloader downloader = IndexedPairs.loader;
        RequestWorker disk = BuildChannel.listener;
        ClientHolder pingService = ClientHolder.instance;
        ClientSettings settings = InterfaceHandler.sessionState;
        Archive effects = LevelToggleCommand.sharedConfig;
        long retryAt = UpdateConnector.retryAt;
        SoundEngine engine = null;
        Session session = new Session(); // no game stream
        try {
            Properties keys = UpdateServer.keys("stubs/server/keys.properties");
            UpdateServer data = new UpdateServer(0, keys);
            data.close();
            LevelToggleCommand.sharedConfig = WorldLoginTest.served(data, 14);
            InterfaceHandler.sessionState = new ClientSettings(ClientMode.NORMAL, 0);
            client.gameState = 10 * 2080825341;
            client.connection = session;
            client.connections = null; // nothing but the sound driver to release
            StreamLoader.sharedGroup = null;
            client.pingWorker = null;
            IndexedPairs.loader = null;
            BuildChannel.listener = null;
            ClientHolder.instance = null;
            SoundSystem.player = new SceneContext();
            SoundSystem.player.init(50, 7340032, 0);
            engine = (SoundEngine) LinkedNodes.activeFactory;
            // No audio line, as the channel's constructor leaves it on a machine without a sound device.
            for (Channel channel : (java.util.List<Channel>) engine.channels) {
                synchronized (channel) {
                    if (channel.line != null) {
                        channel.line.close();
                    }
                    channel.line = null;
                    channel.open = false;
                }
            }
            // The data set's sound effect 0 (SOUND_EFFECT: repeats 1, delay 0, volume 255, own rate), ticked
            // as client.tick does until its source holds the samples that no line takes.
            PacketHandlerStepsTest.handle(OpCode.SOUND_EFFECT, new byte[] {0, 0, 1, 0, 0, (byte) 255, 0, (byte) 255});
            for (int tick = 0; tick < 50; tick++, Thread.sleep(20)) {
                SoundSystem.player.syncFrame(0);
            }

            assertTimeoutPreemptively(Duration.ofSeconds(4), () -> new client().releaseResources(), "the stop waits for ever on the sound driver");
        } finally {
            if (engine != null) {
                // A line for the sources to play out on, so that the driver's release (or dispose) ends.
                for (Channel channel : (java.util.List<Channel>) engine.channels) {
                    synchronized (channel) {
                        channel.line = new SoundAndMusicTest.Line().line();
                        channel.buffer = new byte[16384];
                        channel.frameBuffer = new byte[2];
                        channel.open = true;
                    }
                }
                for (long end = System.currentTimeMillis() + 5000; LinkedNodes.activeFactory == engine && System.currentTimeMillis() < end; ) {
                    Thread.sleep(20);
                }
                if (LinkedNodes.activeFactory == engine) {
                    engine.dispose();
                }
                assertTrue(engine.running, "the sound driver is released");
            }
            session.worker.stop(0);
            LinkedNodes.activeFactory = driver;
            SoundSystem.player = player;
            client.gameState = state;
            client.connection = connection;
            client.connections = connections;
            StreamLoader.sharedGroup = group;
            client.pingWorker = ping;
            IndexedPairs.loader = downloader;
            BuildChannel.listener = disk;
            ClientHolder.instance = pingService;
            InterfaceHandler.sessionState = settings;
            LevelToggleCommand.sharedConfig = effects;
            UpdateConnector.retryAt = retryAt;
        }
    }
}
