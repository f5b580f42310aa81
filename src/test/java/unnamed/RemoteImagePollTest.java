/*
 * Serves a PNG from a local HTTP socket and queues two downloads on a ResourceDownloader, one that
 * succeeds and one that gets a 404. After waiting for both, it runs client.pollRemoteImages twice
 * and checks both remote-image maps. The drawer, the loader and both maps are swapped in for the
 * test and restored in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Remote images in interfaces: a PNG that the downloader has fetched for a component's
 * remoteImageId lands in client.remoteImages as a sprite of the drawer of the PNG's size, and the
 * request stays queued so the id is not fetched again; a request that failed is held as no image.
 */
class RemoteImagePollTest {

    @Test
    void doneDownloadBecomesSpriteOfItsSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 5×3 ARGB image, whose size the resulting sprite must report.
        ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB), "png", png);
        byte[] body = png.toByteArray();
        // Port 0 picks any free loopback port, and the backlog is 1.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            // The thread answers two connections, one for each fetch, and then ends.
            for (int i = 0; i < 2; i++) {
                try (Socket socket = server.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    String head = in.readLine();
                    // Reads and discards the rest of the request headers up to the blank line
                    // before it replies.
                    for (String line = head; line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // startsWith checks only the path prefix, so the query string is ignored. Any
                    // other path, here image_8, gets a 404 with an empty body.
                    boolean found = head.startsWith("GET /img/image_7.png");
                    OutputStream out = socket.getOutputStream();
                    out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Length: "
                            + (found ? body.length : 0) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    if (found) {
                        out.write(body);
                    }
                } catch (Exception e) {
                    // If server.close() in finally makes accept throw, the thread returns instead
                    // of waiting for a connection that never comes.
                    return;
                }
            }
        });
        serving.start();
        RenderDevice savedDrawer = ClientUtils.drawer;
        ResourceDownloader savedLoader = IndexedPairs.loader;
        Map savedRequests = client.remoteImageRequests, savedImages = client.remoteImages;
        ResourceDownloader loader = new ResourceDownloader();
        try {
            // An 8×8 canvas drawer. The sprite size checked below comes from the PNG, not from
            // this canvas.
            ClientUtils.drawer = new CanvasRenderer(null, null, null, 8, 8);
            IndexedPairs.loader = loader;
            client.remoteImageRequests = new HashMap();
            client.remoteImages = new HashMap();
            String base = "http://127.0.0.1:" + server.getLocalPort();
            // As WidgetRenderer queues a component's image (its key is the component's id).
            UrlResource image = loader.fetch(new URL(base + "/img/image_7.png?a=1"), -538584691);
            // image_8 is not served, so this request ends in a 404.
            UrlResource missing = loader.fetch(new URL(base + "/img/image_8.png?a=1"), -538584691);
            client.remoteImageRequests.put(7, image);
            client.remoteImageRequests.put(8, missing);
            ResourceDownloaderTest.awaitDone(image);
            ResourceDownloaderTest.awaitDone(missing);

            client.pollRemoteImages();

            Sprite sprite = (Sprite) client.remoteImages.get(7);
            assertEquals(5, sprite.getWidth());
            assertEquals(3, sprite.getHeight());
            // The failed id 8 still gets an entry in remoteImages, but its value is null.
            assertTrue(client.remoteImages.containsKey(8));
            assertNull(client.remoteImages.get(8));
            // The poll leaves both request objects in remoteImageRequests.
            assertSame(image, client.remoteImageRequests.get(7));
            assertSame(missing, client.remoteImageRequests.get(8));
            // A second poll leaves the same sprite instance under id 7.
            client.pollRemoteImages();
            assertSame(sprite, client.remoteImages.get(7));
        } finally {
            // Disposes the test drawer and shuts down the loader and the server socket before the
            // saved globals are put back.
            ClientUtils.drawer.dispose((byte) 0);
            loader.shutdown();
            server.close();
            ClientUtils.drawer = savedDrawer;
            IndexedPairs.loader = savedLoader;
            client.remoteImageRequests = savedRequests;
            client.remoteImages = savedImages;
        }
    }
}
