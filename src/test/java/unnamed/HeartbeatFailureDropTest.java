package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class HeartbeatFailureDropTest {

    /**
     * A failed flush in the loading heartbeat (SceneManager.updatePendingAnims) marks the session
     * (Session.connected); the next game tick's drop check takes that flag, clears it and runs the
     * login-state check, which moves a client in game to state 9 (reconnect).
     */
    @Test
    void failedHeartbeatEndsTheGameTickWithTheDropCheck() throws Exception {
        int state = client.gameState;
        Session game = client.connection;
        Session[] all = client.connections;
        RenderDevice drawer = ClientUtils.drawer;
        Session login = LoginManager.connection;
        String user = LoginManager.username, pass = LoginManager.password;
        int phase = LoginManager.loginPhase, status = LoginManager.statusCode;
        int loginMode = NameHash.counter, stateCycle = client.stateCycle;   // the reconnect's login start sets them
        SocketStream handler = EntryDecoder2.handler;
        try {
            Session session = new Session();
            client.connection = session;
            client.connections = new Session[] { session };
            ClientUtils.drawer = Blank.of(CanvasRenderer.class);
            LoginManager.username = "user";
            LoginManager.password = "pass";
            client.gameState = 7 * 2080825341;
            session.connected = true; // what updatePendingAnims leaves after its flush failed

            HostPinger.processGameTick(0);

            assertEquals(9, client.gameState * 999126357);
            assertFalse(session.connected);
        } finally {
            client.gameState = state;
            client.connection = game;
            client.connections = all;
            ClientUtils.drawer = drawer;
            LoginManager.connection = login;
            LoginManager.username = user;
            LoginManager.password = pass;
            LoginManager.loginPhase = phase;
            LoginManager.statusCode = status;
            NameHash.counter = loginMode;
            client.stateCycle = stateCycle;
            EntryDecoder2.handler = handler;
        }
    }
}
