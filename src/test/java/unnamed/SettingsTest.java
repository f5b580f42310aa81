/*
 * Drives one settings change end to end, against a loopback socket and archives served by a local
 * update server. It loads defaults from an empty temporary folder and presses the options panel's
 * Louder button through the widget action path. It then reads the CLIENT_INFO packet off the peer
 * socket and loads the preferences again. Every client static it changes is saved first and
 * restored in the finally block, so later tests see the client as it was.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.UpdateServer;

/**
 * Settings: on a first start (no preferences file) the music volume is its
 * default; choosing Louder on the options panel of the stand-in's game screen (the menu's choice:
 * InterfaceHandler.openWidgetAction runs the button's op listener, the data set's script, whose
 * op 763 sets the music volume) stores the setting and writes the preferences file in the cache
 * folder; the next tick's packets (ClientSync.flushInputPackets) send the settings (CLIENT_INFO:
 * ClientSettings.encode, the music volume in byte 37); and the next start's load
 * (ScriptState.loadArchive, as client.init does) reads the new volume back from the file.
 */
class SettingsTest {

    /**
     * Reads keybindSecondary of whatever settings object is current, so the value follows each
     * reassignment of sessionState.
     */
    static int musicVolume() {
        return InterfaceHandler.sessionState.keybindSecondary.getValue((byte) 1);
    }

    @Test
    void theMusicVolumeChosenInTheOptionsIsSentWrittenAndReadOnTheNextStart(@TempDir File folder) throws Exception {
        File tempFile = Session.tempFile;
        String label = TileLoader.label;
        ClientMode game = client.game;
        ClientSettings settings = InterfaceHandler.sessionState;
        boolean infoSent = client.clientInfoSent;
        Session connection = client.connection;
        int state = client.gameState;
        Archive interfaces = OptionSetting.sharedSettings;
        Archive scripts = ObjectStateLoader.defaultHandler;
        Flags[] loaded = LookupTables.frameBuffers;
        boolean[] loadedFlags = DefinitionCache3.flags;
        ClientConfig3 language = TypeKind.sharedPool;
        TextureCacheLoader varTypes = RequestWorker.sharedLoader;
        Font2 varbitTypes = SceneLocEffect.pendingTarget;
        SlotAccessor vars = ResourceDownloader.defaultLoader;
        java.awt.Canvas canvas = SoundController.drawCanvas;
        boolean loggingSent = ClientSync.lastLoggingEnabled;
        // The server listens on loopback with a backlog of one, which lets the client socket
        // finish connecting before accept; peer is the accepted end, where the test reads what the
        // client sends.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                Socket socket = new Socket("127.0.0.1", server.getLocalPort()); Socket peer = server.accept()) {
            // A five-second read timeout makes a missing packet fail the test instead of hanging
            // it.
            peer.setSoTimeout(5000);
            // Both point at the temporary folder, so preferences.dat is written and read there,
            // and the first load finds no file and gives default settings.
            Session.tempFile = folder;
            TileLoader.label = folder.getPath();
            client.game = ClientMode.NORMAL;
            InterfaceHandler.sessionState = ScriptState.loadArchive(0);
            int before = musicVolume();
            client.clientInfoSent = true; // the login sent them

            Properties keys = UpdateServer.keys("stubs/server/keys.properties");
            UpdateServer data = new UpdateServer(0, keys);
            // The server is closed at once because it is only a source of archives; served hands
            // out archives 3, 12 and 2 from it.
            data.close();
            OptionSetting.sharedSettings = WorldLoginTest.served(data, 3);
            ObjectStateLoader.defaultHandler = WorldLoginTest.served(data, 12);
            SlotType.initArrays(0);
            // The player's vars, which every script runs with (WorldSync.runScriptLoop).
            TypeKind.sharedPool = ClientConfig3.ENGLISH;
            RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, WorldLoginTest.served(data, 2));
            SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, WorldLoginTest.served(data, 2), TableUtil.combine(new Table[] {RequestWorker.sharedLoader}, (byte) 0));
            ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, 0);
            Actor louder = null;
            // If lookupEntry(1 << 16, 0) returns null, the loop sees no children and assertNotNull
            // fails; otherwise the last child whose first action is Louder is kept.
            for (Actor component : BitUtil.lookupEntry(1 << 16, 0) == null ? new Actor[0] : LookupTables.frameBuffers[1].getChildren((byte) 0)) {
                if (component != null && component.actions != null && "Louder".equals(component.actions[0])) {
                    louder = component;
                }
            }
            assertNotNull(louder, "the options panel's Louder button on the game screen");
            InterfaceHandler.openWidgetAction(1, louder.id * -1301034373, -1, "", (byte) 0);
            // Louder raises the volume by 32 from whatever the default load gave.
            assertEquals(before + 32, musicVolume(), "the setting stored");
            assertTrue(new File(folder, "preferences.dat").length() > 0, "the preferences file written");
            // The store clears clientInfoSent, which was set true above, so the flush below has
            // the settings to send again.
            assertFalse(client.clientInfoSent);

            client.gameState = 0;
            SoundController.drawCanvas = new java.awt.Canvas(); // the window's, not showing: no input events
            ClientSync.lastLoggingEnabled = ResourceCache2.loggingEnabled; // sent before: not again
            client.connection = new Session();
            // The output cipher gets a fixed seed so the test can build an identical cipher and
            // unmask the opcode.
            client.connection.output = new IsaacRandom(new int[] {11, 22, 33, 44});
            client.connection.setWriter(SocketStream.createSocketStream(socket, 5000), "127.0.0.1");
            ClientSync.flushInputPackets();
            client.connection.flushAll();
            DataInputStream in = new DataInputStream(peer.getInputStream());
            // The opcode arrives with the cipher's first value added to it; a fresh cipher with
            // the same seed gives that value, and subtracting it and keeping the low 8 bits
            // recovers 44.
            assertEquals(44, in.readUnsignedByte() - new IsaacRandom(new int[] {11, 22, 33, 44}).nextInt() & 255, "CLIENT_INFO");
            // A single unsigned length byte comes before the payload; reading exactly that many
            // bytes leaves the whole settings encoding in sent.
            byte[] sent = new byte[in.readUnsignedByte()];
            in.readFully(sent);
            assertEquals(34, sent[0], "the settings' version");
            assertEquals(before + 32, sent[37] & 255, "the music volume sent");

            InterfaceHandler.sessionState = null;
            // A fresh load from the folder has to return the raised volume, which shows that
            // preferences.dat holds it.
            InterfaceHandler.sessionState = ScriptState.loadArchive(0);
            assertEquals(before + 32, musicVolume(), "the music volume read back on the next start");
        } finally {
            // Each static is put back to the value saved before the try, whether the test passed
            // or failed.
            Session.tempFile = tempFile;
            TileLoader.label = label;
            client.game = game;
            InterfaceHandler.sessionState = settings;
            client.clientInfoSent = infoSent;
            client.connection = connection;
            client.gameState = state;
            OptionSetting.sharedSettings = interfaces;
            ObjectStateLoader.defaultHandler = scripts;
            LookupTables.frameBuffers = loaded;
            DefinitionCache3.flags = loadedFlags;
            TypeKind.sharedPool = language;
            RequestWorker.sharedLoader = varTypes;
            SceneLocEffect.pendingTarget = varbitTypes;
            ResourceDownloader.defaultLoader = vars;
            SoundController.drawCanvas = canvas;
            ClientSync.lastLoggingEnabled = loggingSent;
        }
    }
}
