package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * An update server that refuses the handshake with a status byte and then closes the socket is
 * answered as a refusal: the connector reads the buffered status after the close, drops the
 * socket and keeps the port, where an I/O failure would move it to the alternate port.
 */
class UpdateRefusalStatusTest {

    @Test
    void aStatusFollowedByACloseIsARefusalOnTheSamePort() throws Exception {
        try (ServerSocket server = new ServerSocket(0); ServerSocket alt = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            SessionInfo endpoint = SessionInfoTest.sessionOn(server.getLocalPort(), alt.getLocalPort());
            ClientSession channel = new ClientSession();
            // the master index request, as ActionDispatcher's constructor queues it
            channel.enqueueTimed(255, 255, (byte) 0, true, -1395648121);
            try {
                // the handshake is out (the dial builds it in a ByteStream, left out of the build)
                UpdateConnector.stream = DisplayMode3.openConnection(endpoint.openSocketWithTimeout(0), 15000, 0);
                UpdateConnector.deadline = Long.MAX_VALUE;
                try (Socket peer = server.accept()) {
                    peer.getOutputStream().write(9);
                }
                for (long end = System.currentTimeMillis() + 5000; UpdateConnector.stream != null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                    UpdateConnector.step(channel, endpoint, true);
                }
                assertNull(UpdateConnector.stream, "the refusal's status was not read");
                assertEquals(server.getLocalPort(), endpoint.activePort(), "the refusal moved the port");
            } finally {
                UpdateConnector.close(0L);
                UpdateConnector.retryAt = 0;
            }
        }
    }
}
