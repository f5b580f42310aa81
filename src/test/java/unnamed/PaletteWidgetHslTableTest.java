package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The palette widget draws from the colour table that its reads are held on: each cell's read sits
 * between EnumKind.applyFlags(false, true) and ClientBase.clearPending(false, true), the hold on the
 * HSL table (Compression.rgbTable, 24-bit, hence the 0xff000000 the draw adds), and indexes it raw,
 * where every reader of the HSV table (TimeUtil.colorPalette) packs its index first.
 */
class PaletteWidgetHslTableTest {

    @Test
    void paletteCellsTakeTheHslTable() throws Exception {
        int[] palette = TimeUtil.colorPalette, rgb = Compression.rgbTable, bgr = Compression.bgrTable;
        int countA = Compression.countA, countB = Compression.countB;
        int[] first = {-1};
        CanvasRenderer device = new CanvasRenderer(null, null, null, 0, 0) {
            @Override
            public void fillRectangle(int x, int y, int width, int height, int color, int mode) {
                if (first[0] == -1) {
                    first[0] = color;
                }
            }
        };
        try {
            TimeUtil.colorPalette = null;
            Compression.rgbTable = null;
            Compression.bgrTable = null;
            Compression.countA = 0;
            Compression.countB = 0;
            EnumKind.applyFlags(true, false, (byte) 93); // the HSV table held, as the world map holds it
            Actor widget = new Actor();
            widget.width = 128 * Blank.inverse(-1840493209);
            widget.height = 128 * Blank.inverse(849069019);
            SampleQueue.blitSprite(device, 0, 0, widget, 0, -198749619);
            // The first cell drawn is entry 1023: hue 0, saturation 7, lightness 127, near white.
            assertTrue((first[0] >> 8 & 0xff) > 0xe0 && (first[0] & 0xff) > 0xe0, Integer.toHexString(first[0]));
        } finally {
            device.dispose((byte) 0);
            TimeUtil.colorPalette = palette;
            Compression.rgbTable = rgb;
            Compression.bgrTable = bgr;
            Compression.countA = countA;
            Compression.countB = countB;
        }
    }
}
