package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class AccountServiceLoginTest {

    /** Answers one HTTP request with a long and a tail, and returns its request line and body. */
    static String answerOne(ServerSocket server) throws Exception {
        try (Socket peer = server.accept()) {
            peer.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            int length = 0;
            for (String line; !(line = in.readLine()).isEmpty();) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            char[] body = new char[length];
            for (int got = 0; got < length; got += in.read(body, got, length - got));
            OutputStream out = peer.getOutputStream();
            out.write("HTTP/1.0 200 OK\r\nContent-Length: 12\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 't', 'a', 'i', 'l'});
            return request + " " + new String(body);
        }
    }

    /**
     * The account appeal's login POSTs data1=req to the services host's accountappeal/login.ws and
     * hands back the long that opens the reply. The host is the program's own (no port of its own),
     * so the JVM's proxy setting routes it to a local server.
     */
    @Test
    void theLoginPostsItsRequestAndReturnsTheLongOfTheReply() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        ClientMode savedGame = client.game;
        BuildConfig2 savedConfig = VersionFlags.config;
        ClientConfig3 savedLanguage = TypeKind.sharedPool;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", server.getLocalPort())));
            client.game = new ClientMode(0, "localtest"); // the game's name is the site's domain (ServerType)
            VersionFlags.config = BuildConfig2.LIVE;
            TypeKind.sharedPool = ClientConfig3.ENGLISH;
            CompletableFuture<String> seen = CompletableFuture.supplyAsync(() -> { try { return answerOne(server); } catch (Exception e) { throw new RuntimeException(e); } });
            assertEquals(0x0102030405060708L, ClientOps.postLoginRequest(0));
            assertEquals("POST http://services.localtest.com/l=0/a=0/m=accountappeal/login.ws HTTP/1.1 data1=req", seen.get());
        } finally {
            ProxySelector.setDefault(before);
            client.game = savedGame;
            VersionFlags.config = savedConfig;
            TypeKind.sharedPool = savedLanguage;
        }
    }
}
