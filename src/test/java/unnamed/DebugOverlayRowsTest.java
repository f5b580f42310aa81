package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The performance overlay: the console's displayfps turns it on, and the debug component
 * (Option.drawDebugOverlay) draws its rows 15 px apart on the software device: the frame counters
 * (red under 20 fps), memory, each connection's traffic and ping (-1 as N/A), offheap and cache.
 * Each glyph of the test font is one pixel placed by its character code in a 128 px cell, so the
 * rows read back from the device's pixels.
 */
class DebugOverlayRowsTest {

    @Test
    void displayfpsShowsTheCountersRowByRow() {
        ArchiveEntry[] glyphs = new ArchiveEntry[256];
        byte[] metrics = new byte[2 + 256 + 5];
        for (int c = 32; c < 128; c++) {
            glyphs[c] = new ArgbSprite(1, 1, new int[] { -1 });
            glyphs[c].offsetX = c;
            metrics[2 + c] = (byte) 128;
        }
        int width = 128 * 40, height = 100;
        int[] pixels = new int[width * height];
        CanvasRenderer device = new CanvasRenderer(null, null, null, width, height);
        device.setBuffers(width, height, pixels, new float[pixels.length]);
        RenderDevice savedDrawer = ClientUtils.drawer;
        Canvas3 savedFont = Font2.sharedHandle;
        ViewMetrics savedMetrics = CachedArchive.sharedPool, savedScriptMetrics = ScriptHandler.cache;
        ArchiveLoader2[] savedCaches = Caches.entries;
        ClientConfig3 savedLanguage = TypeKind.sharedPool;
        int savedFps = client.fps, savedFrameTime = client.frameTime;
        Session savedGame = client.connection, savedLobby = client.mainConnection;
        boolean savedShown = client.showDebugInfo;
        String[] savedLines = DevConsole.lines == null ? null : DevConsole.lines.clone();
        int savedLineCount = DevConsole.lineCount, savedScroll = DevConsole.scrollOffset;
        try {
            ClientUtils.drawer = device;
            ViewMetrics font = new ViewMetrics(metrics);
            Font2.sharedHandle = device.createCanvas(font, glyphs, false);
            CachedArchive.sharedPool = ScriptHandler.cache = font;
            Caches.entries = new ArchiveLoader2[0];
            TypeKind.sharedPool = ClientConfig3.ENGLISH;
            client.fps = 12 * -1500553647;
            client.frameTime = 83 * 1976634487;
            client.connection = new Session();
            client.connection.bytesInPerSecond = 300 * -1046376377;
            client.connection.bytesOutPerSecond = 40 * -1749994967;
            client.connection.worker.roundTripTime = 4535698363428818199L * 42;
            client.mainConnection = new Session();
            client.mainConnection.bytesInPerSecond = 7 * -1046376377;
            client.showDebugInfo = false;
            AbstractOverlayRenderer.handleCommand("displayfps", false, false, (byte) 0);
            Actor component = new Actor();
            component.width = 40 * 128 * Blank.inverse(-1840493209);
            Canvas3 savedSmall = Display.eventTarget;
            Display.eventTarget = Font2.sharedHandle;
            try { Option.drawDebugOverlay(0, 0, component, 0); } finally { Display.eventTarget = savedSmall; }
        } finally {
            device.dispose((byte) 0);
            ClientUtils.drawer = savedDrawer;
            Font2.sharedHandle = savedFont;
            CachedArchive.sharedPool = savedMetrics;
            ScriptHandler.cache = savedScriptMetrics;
            Caches.entries = savedCaches;
            TypeKind.sharedPool = savedLanguage;
            client.fps = savedFps;
            client.frameTime = savedFrameTime;
            client.connection = savedGame;
            client.mainConnection = savedLobby;
            client.showDebugInfo = savedShown;
            // the console line that displayfps logs
            DevConsole.lines = savedLines;
            DevConsole.lineCount = savedLineCount;
            DevConsole.scrollOffset = savedScroll;
        }

        List<String> rows = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            char[] text = new char[40];
            int color = 0, end = 0;
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != 0) {
                    color = pixels[y * width + x] & 0xffffff;
                    text[x / 128] = (char) (x % 128);
                    end = x / 128 + 1;
                }
            }
            // right-aligned: each row ends at the component's right edge (cell 40)
            if (end > 0) rows.add(y + " " + Integer.toHexString(color) + " " + end + " " + new String(text, 0, end).replace('\0', ' ').trim());
        }
        assertEquals(6, rows.size(), rows.toString());
        assertEquals("15 ff0000 40 Fps:12 (83 ms)", rows.get(0));
        assertTrue(rows.get(1).matches("30 \\w+ 40 Mem:\\d+/\\d+k"), rows.get(1));
        // red once the heap in use, which the JVM running the tests decides, passes 256 MB
        long used = Long.parseLong(rows.get(1).replaceAll(".*Mem:(\\d+)/.*", "$1"));
        assertEquals(used > 262144L ? "ff0000" : "ffff00", rows.get(1).split(" ")[1], rows.get(1));
        assertEquals("45 ffff00 40 Game: In:300B/s Out:40B/s Ping:42ms", rows.get(2));
        assertEquals("60 ffff00 40 Lobby: In:7B/s Out:0B/s Ping:N/A", rows.get(3));
        assertEquals("75 ffff00 40 Offheap:0k", rows.get(4));
        assertEquals("90 ffff00 40 Cache:0.00% (0%)", rows.get(5));
    }
}
