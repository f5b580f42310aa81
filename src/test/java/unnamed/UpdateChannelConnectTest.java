package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdateChannelConnectTest {

    @AfterEach
    void closeTheConnectorsSocket() {
        UpdateConnector.close(0L);
        UpdateConnector.retryAt = 0;
    }

    private static byte[] read(Socket peer, int count) throws Exception {
        byte[] bytes = new byte[count];
        new DataInputStream(peer.getInputStream()).readFully(bytes);
        return bytes;
    }

    /**
     * The first loading stage queues the master index on the request channel; the tick's connector
     * dials the update server, sends the handshake and, once the server accepts it, hands the
     * socket to the channel, which says hello, announces itself active and sends the request.
     */
    @Test
    void theMasterIndexIsRequestedOnceTheUpdateServerAcceptsTheHandshake() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            SessionInfo endpoint = SessionInfoTest.sessionOn(server.getLocalPort(), 1);
            ClientSession channel = new ClientSession();
            new ActionDispatcher(channel, null, null, null, null);
            UpdateConnector.step(channel, endpoint, true);
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                assertArrayEquals(new byte[] {15, 0, 0, 3, 37, 0, 0, 0, 1}, read(peer, 9));
                peer.getOutputStream().write(0);
                for (long end = System.currentTimeMillis() + 5000; channel.connection == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                    UpdateConnector.step(channel, endpoint, true);
                }
                UpdateConnector.step(channel, endpoint, true);
                assertArrayEquals(new byte[] {6, 0, 0, 3, 0, 0, 2, 0, 0, 0, 0, 0, 1, (byte) 255, 0, 0, 0, (byte) 255}, read(peer, 18));
            }
        }
    }

    /** A refused handshake closes the socket and leaves the channel without one, on the same port. */
    @Test
    void aRefusedHandshakeClosesTheSocketAndKeepsThePort() throws Exception {
        try (ServerSocket server = new ServerSocket(0); ServerSocket alt = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            SessionInfo endpoint = SessionInfoTest.sessionOn(server.getLocalPort(), alt.getLocalPort());
            ClientSession channel = new ClientSession();
            new ActionDispatcher(channel, null, null, null, null);
            UpdateConnector.step(channel, endpoint, true);
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                read(peer, 9);
                peer.getOutputStream().write(6);
                for (long end = System.currentTimeMillis() + 5000; UpdateConnector.stream != null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                    UpdateConnector.step(channel, endpoint, true);
                }
                assertEquals(-1, peer.getInputStream().read());
            }
            assertNull(channel.connection);
            assertEquals(server.getLocalPort(), endpoint.activePort());
        }
    }

    /**
     * A refusal status followed at once by the server's close is still a refusal: the connector reads
     * the buffered status after the close and keeps the port, where an I/O failure would move it.
     */
    @Test
    void aStatusFollowedByACloseIsARefusalOnTheSamePort() throws Exception {
        try (ServerSocket server = new ServerSocket(0); ServerSocket alt = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            SessionInfo endpoint = SessionInfoTest.sessionOn(server.getLocalPort(), alt.getLocalPort());
            ClientSession channel = new ClientSession();
            new ActionDispatcher(channel, null, null, null, null);
            UpdateConnector.step(channel, endpoint, true);
            try (Socket peer = server.accept()) {
                read(peer, 9);
                peer.getOutputStream().write(9);
            }
            for (long end = System.currentTimeMillis() + 5000; UpdateConnector.stream != null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                UpdateConnector.step(channel, endpoint, true);
            }
            assertNull(UpdateConnector.stream, "the refusal's status was not read");
            assertEquals(server.getLocalPort(), endpoint.activePort(), "the refusal moved the port");
        }
    }
}
