package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ConsoleClientDropTest {

    /**
     * In game state 1 the console's "clientdrop" flags the connection that the game tick checks
     * (HostPinger.processGameTick reads client.connection.connected and then runs the login-state
     * check, as the state-7 branch does at once); the lobby connection's flag only stops its
     * heartbeats (SceneManager.updatePendingAnims), and no tick drops it.
     */
    @Test
    void clientDropInStateOneFlagsTheGameConnection() throws Exception {
        BuildConfig2 config = VersionFlags.config;
        int level = client.staffLevel;
        int state = client.gameState;
        Session game = client.connection;
        Session lobby = client.mainConnection;
        try {
            VersionFlags.config = BuildConfig2.LIVE;
            client.staffLevel = 2 * 858669277;
            client.connection = Blank.of(Session.class);
            client.mainConnection = Blank.of(Session.class);
            client.gameState = 1 * 2080825341;

            AbstractOverlayRenderer.handleCommand("clientdrop", false, false, (byte) 0);

            assertTrue(client.connection.connected);
            assertFalse(client.mainConnection.connected);
        } finally {
            VersionFlags.config = config;
            client.staffLevel = level;
            client.gameState = state;
            client.connection = game;
            client.mainConnection = lobby;
        }
    }

    /**
     * In game a command that the client does not handle goes to the server as the console
     * command packet, also from a player without staff rights in live mode.
     */
    @Test
    void anUnhandledCommandInGameGoesToTheServer() {
        BuildConfig2 config = VersionFlags.config;
        int level = client.staffLevel;
        int state = client.gameState;
        Session game = client.connection;
        try {
            VersionFlags.config = BuildConfig2.LIVE;
            client.staffLevel = 0;
            client.gameState = 7 * 2080825341;
            client.connection = new Session();
            client.connection.output = new IsaacRandom(new int[4]);

            AbstractOverlayRenderer.handleCommand("hello", false, false, (byte) 0);

            OutgoingPacket packet = (OutgoingPacket) client.connection.queue.pollFirstNode((byte) 45);
            assertNotNull(packet);
            int length = packet.cursor * 1503239807;
            assertArrayEquals(new byte[] {'h', 'e', 'l', 'l', 'o', 0}, Arrays.copyOfRange(packet.buffer.data, length - 6, length));
        } finally {
            VersionFlags.config = config;
            client.staffLevel = level;
            client.gameState = state;
            client.connection = game;
        }
    }
}
