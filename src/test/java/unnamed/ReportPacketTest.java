package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ReportPacketTest {

    static final int[] KEYS = {0x0badf00d, 0x12345678, -0x76543211, 0x7fffffff};

    /** Standard XTEA deciphering of each whole 8-byte block, as the server does it. */
    static void decipher(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        for (int at = 0; at + 8 <= data.length; at += 8) {
            int v0 = buffer.getInt(at), v1 = buffer.getInt(at + 4), sum = 0x9E3779B9 * 32;
            for (int round = 0; round < 32; round++) {
                v1 -= ((v0 << 4 ^ v0 >>> 5) + v0) ^ (sum + KEYS[sum >>> 11 & 3]);
                sum -= 0x9E3779B9;
                v0 -= ((v1 << 4 ^ v1 >>> 5) + v1) ^ (sum + KEYS[sum & 3]);
            }
            buffer.putInt(at, v0).putInt(at + 4, v1);
        }
    }

    /**
     * Reporting a player sends the REPORT packet (opcode 33, a short size): both names, the reason,
     * the mute flag and the note, enciphered with the session's keys in whole blocks, so the size
     * counts the 26 bytes of fields and the 7 bytes that round them up.
     */
    @Test
    void aReportReachesTheServerEncipheredWithItsFields() throws Exception {
        Session game = client.connection;
        int state = client.gameState;
        int[] keys = SessionManager.randomKeys;
        TypeKind menu = ArchiveIds.menuState;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                Socket socket = new Socket("127.0.0.1", server.getLocalPort()); Socket peer = server.accept()) {
            peer.setSoTimeout(5000);
            client.gameState = 0;
            client.connection = new Session();
            client.connection.output = new IsaacRandom(new int[] {11, 22, 33, 44});
            client.connection.setWriter(SocketStream.createSocketStream(socket, 5000), "127.0.0.1");
            SessionManager.randomKeys = KEYS;
            SessionManager.sendReport("Alice Smith", "Bob_99", 14, true, "spam");
            client.connection.flushAll();
            DataInputStream in = new DataInputStream(peer.getInputStream());
            assertEquals(33, in.readUnsignedByte() - new IsaacRandom(new int[] {11, 22, 33, 44}).nextInt() & 255);
            byte[] body = new byte[in.readUnsignedShort()];
            in.readFully(body);
            assertEquals(33, body.length);
            decipher(body);
            assertEquals("Alice Smith\0Bob_99\0\u000e\u0001spam\0", new String(body, 0, 26, StandardCharsets.ISO_8859_1));
        } finally {
            client.connection = game;
            client.gameState = state;
            SessionManager.randomKeys = keys;
            ArchiveIds.menuState = menu;
        }
    }
}
