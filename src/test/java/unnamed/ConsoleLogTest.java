package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConsoleLogTest {

    /** A font blob without kerning: format 0, 256 widths, line height, two skipped bytes, ascent, descent. */
    static ViewMetrics font(int ascent, int descent) {
        byte[] data = new byte[263];
        data[258] = 12;
        data[261] = (byte) ascent;
        data[262] = (byte) descent;
        return new ViewMetrics(data);
    }

    /**
     * The console's set-up gives it a 500-line scrollback of empty lines, the line height of the
     * scrollback font and the input row of the input font (ascent + descent + 2 each), and logs
     * its first line.
     */
    @Test
    void setUpSizesTheScrollbackFromTheConsoleFonts() {
        DevConsole.lines = null;
        DevConsole.lineCount = 0;
        DevConsole.scrollOffset = 0;
        CachedArchive.sharedPool = font(11, 3);
        ScriptHandler.cache = font(9, 2);

        TextureCacheLoader.initGameConstants(0);

        assertEquals(500, DevConsole.lines.length);
        assertEquals(16, DevConsole.lineHeight * -1935739033);
        assertEquals(13, DevConsole.inputRows * -907766667);
        assertEquals(1, DevConsole.lineCount * -2028973031);
        assertTrue(DevConsole.lines[0].contains(": "), DevConsole.lines[0]);
        assertEquals("", DevConsole.lines[1]);
    }
}
