package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** An img tag in text, drawn with the icon tables that FileTable.initTable fills (the icons and their heights). */
class TextIconPlacementTest {

    @Test
    void anIconStandsOnTheBaselineByTheHeightTheCallersPass() {
        byte[] data = new byte[2 + 256 + 5];
        data[258] = 12;
        data[261] = 10;
        data[262] = 2;
        ViewMetrics metrics = new ViewMetrics(data);
        int[] pixels = new int[20 * 30];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 20, 30);
        device.setBuffers(20, 30, pixels, new float[20 * 30]);
        int[] green = new int[4 * 6];
        Arrays.fill(green, 0xff00ff00);
        FileTable.initTable(new Sprite[] { device.createSpriteFromPixels(green, 0, 4, 4, 6, true) }, 0);
        Canvas3 font = device.createCanvas(metrics, new ArchiveEntry[256], false);
        font.drawText("<img=0>", 2, 15, 0xffffff, -1, null, 0, ResourceCache.spriteArray, ScriptOps14.cache, 0);
        device.dispose((byte) 0);
        // Baseline 15: the whole 4 x 6 icon stands above the baseline, as the line's glyphs do
        // (its top at baseline - ascent = 5 at the highest), and nothing of it is at or below.
        int above = 0;
        int below = 0;
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 20; x++) {
                if (pixels[y * 20 + x] == 0x00ff00) {
                    if (y >= 5 && y < 15) {
                        above++;
                    } else {
                        below++;
                    }
                }
            }
        }
        assertEquals(24, above);
        assertEquals(0, below);
    }
}
