package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote image downloader: a requested URL is read by the worker thread, which marks
 * the resource done only after the whole body is in data; a URL that can't be read is still marked
 * done, with no data, so the interface stops waiting for it. Over HTTP a body cut short of its
 * Content-Length is an incomplete message (RFC 9112, 8), not the image, and a chunked body of
 * unknown length is a complete answer: each still ends the request.
 */
class ResourceDownloaderTest {

    static void awaitDone(UrlResource resource) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!resource.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(resource.done);
    }

    @Test
    void requestedBodyArrivesBeforeDone(@TempDir Path dir) throws Exception {
        byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        Path file = dir.resolve("image_5.png");
        Files.write(file, body);
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            UrlResource resource = downloader.requestResource(file.toUri().toURL(), -538584691);
            awaitDone(resource);
            assertArrayEquals(body, resource.data);
        } finally {
            downloader.shutdown();
        }
    }

    @Test
    void unreadableUrlIsDoneWithoutData(@TempDir Path dir) throws Exception {
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            UrlResource resource = downloader.requestResource(dir.resolve("missing.png").toUri().toURL(), -538584691);
            awaitDone(resource);
            assertNull(resource.data);
        } finally {
            downloader.shutdown();
        }
    }

    /** Serves one HTTP/1.1 answer, head then body bytes, on 127.0.0.1 and closes. */
    static UrlResource requestFromServer(ResourceDownloader downloader, String head, byte[] body) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (server; Socket socket = server.accept()) {
                // The whole request is read first, so closing sends no reset.
                for (int last = 0, b; (b = socket.getInputStream().read()) >= 0 && (last = last << 8 | b) != 0x0d0a0d0a; ) {
                }
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\n" + head + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
            } catch (Exception e) {
            }
        }).start();
        return downloader.requestResource(new URL("http://127.0.0.1:" + server.getLocalPort() + "/img/image_5.png?a=1"), -538584691);
    }

    @Test
    void bodyCutShortOfItsLengthIsDoneWithoutData() throws Exception {
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            UrlResource resource = requestFromServer(downloader, "Content-Length: 20000\r\n", new byte[5000]);
            awaitDone(resource);
            assertNull(resource.data);
        } finally {
            downloader.shutdown();
        }
    }

    @Test
    void chunkedBodyOfUnknownLengthIsDone() throws Exception {
        byte[] body = new byte[3000];
        Arrays.fill(body, (byte) 7);
        byte[] chunked = ("bb8\r\n" + new String(body, StandardCharsets.ISO_8859_1) + "\r\n0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            UrlResource resource = requestFromServer(downloader, "Transfer-Encoding: chunked\r\n", chunked);
            awaitDone(resource);
        } finally {
            downloader.shutdown();
        }
    }
}
