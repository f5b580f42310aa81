package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote image downloader (job 28): a requested URL is read by the worker thread, which marks
 * the resource done only after the whole body is in data; a URL that can't be read is still marked
 * done, with no data, so the interface stops waiting for it.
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
}
