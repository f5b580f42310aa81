package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class SessionInfoTest {

    // Ports are stored encoded; these multipliers invert the ones SessionInfo reads them back
    // through.
    static SessionInfo sessionOn(int port, int altPort) {
        SessionInfo info = new SessionInfo();
        info.host = "127.0.0.1";
        info.port = port * 2002118019;
        info.altPort = altPort * 965640275;
        return info;
    }

    private static int connectedPort(SessionInfo info) throws Exception {
        try (Socket socket = info.openSocketWithTimeout(0)) {
            return socket.getPort();
        }
    }

    /**
     * A new session dials the default port in plain mode; one step of the retry cycle moves the
     * next attempt to the alternate port.
     */
    @Test
    void aRetryMovesTheConnectionFromTheDefaultPortToTheAlternatePort() throws Exception {
        try (ServerSocket main = new ServerSocket(0); ServerSocket alt = new ServerSocket(0)) {
            SessionInfo info = sessionOn(main.getLocalPort(), alt.getLocalPort());
            assertEquals(main.getLocalPort(), connectedPort(info));
            info.cycleModeNoCheck((byte) 0);
            assertEquals(alt.getLocalPort(), connectedPort(info));
        }
    }

    /**
     * From the alternate port the cycle goes to the default port secure, then to the default port
     * plain again: after three steps a plain socket reaches the default port.
     */
    @Test
    void threeRetriesReturnToTheDefaultPortInPlainMode() throws Exception {
        try (ServerSocket main = new ServerSocket(0); ServerSocket alt = new ServerSocket(0)) {
            SessionInfo info = sessionOn(main.getLocalPort(), alt.getLocalPort());
            info.cycleModeNoCheck((byte) 0);
            info.cycleModeNoCheck((byte) 0);
            assertEquals(main.getLocalPort(), info.selectedPort(0));
            info.cycleModeNoCheck((byte) 0);
            assertEquals(main.getLocalPort(), connectedPort(info));
        }
    }
}
