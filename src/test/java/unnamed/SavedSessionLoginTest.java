/*
 * Checks that ViewMode.beginLogin, given a 16-byte saved session, starts a mode-189 login that
 * runs on client.mainConnection. The test saves every static that the login may change and
 * restores all of them in finally, so other tests see the client's state as it was.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SavedSessionLoginTest {

    /**
     * A login from the saved session is a lobby login (mode 189), so it runs on the lobby
     * connection, as every other starter of that mode does (LoginManager's copies, ModelCache2).
     */
    @Test
    void savedSessionLoginUsesTheLobbyConnection() {
        Session game = client.connection, lobby = client.mainConnection, login = LoginManager.connection;
        byte[] saved = client.savedSession;
        int counter = NameHash.counter, phase = LoginManager.loginPhase, subState = LoginManager.subState;
        long token = LoginManager.sessionToken, second = LoginManager.secondaryToken;
        boolean members = LoginManager.members, reconnecting = LoginManager.reconnecting;
        String user = LoginManager.username, pass = LoginManager.password;
        int retryTicks = LoginManager.retryTicks, retryCount = LoginManager.retryCount;
        try {
            client.connection = new Session();
            client.mainConnection = new Session();
            // Holds two 8-byte halves, with a nonzero last byte in each.
            client.savedSession = new byte[] {0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 9};

            assertTrue(ViewMode.beginLogin((byte) 0));
            // NameHash.counter holds the login mode in scaled form, and multiplying by this
            // constant gives back 189.
            assertEquals(189, NameHash.counter * 1847740643);
            // assertSame tests reference identity, so LoginManager.connection must be the lobby
            // Session object itself, not the game one.
            assertSame(client.mainConnection, LoginManager.connection);
        } finally {
            client.connection = game;
            client.mainConnection = lobby;
            LoginManager.connection = login;
            client.savedSession = saved;
            NameHash.counter = counter;
            LoginManager.loginPhase = phase;
            LoginManager.subState = subState;
            LoginManager.sessionToken = token;
            LoginManager.secondaryToken = second;
            LoginManager.members = members;
            LoginManager.reconnecting = reconnecting;
            LoginManager.username = user;
            LoginManager.password = pass;
            LoginManager.retryTicks = retryTicks;
            LoginManager.retryCount = retryCount;
        }
    }
}
