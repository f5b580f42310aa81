package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/** A raw (ARGB) glyph without an alpha pass takes its coverage from its colour, as TextRenderer's atlas does. */
class SoftwareFontCoverageTest {

    @Test
    void theBlackOfAnArgbGlyphWithoutAlphaIsNotDrawn() {
        // A 4 x 4 raw sprite, no alpha pass: white 2 x 2 stroke on black.
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        raw.write(0); raw.write(0); raw.write(0); raw.write(4); raw.write(0); raw.write(4);
        for (int p = 0; p < 16; p++) {
            int rgb = p / 4 >= 1 && p / 4 <= 2 && p % 4 >= 1 && p % 4 <= 2 ? 0xffffff : 0;
            raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb);
        }
        raw.write(0x80); raw.write(1);
        ArchiveEntry[] glyphs = new ArchiveEntry[256];
        glyphs['A'] = SpriteDecoder2.decodeSprites(raw.toByteArray())[0];
        byte[] data = new byte[2 + 256 + 5];
        data[2 + 'A'] = 5;
        data[258] = 12;
        data[261] = 10;
        data[262] = 2;
        int[] pixels = new int[20 * 30];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 20, 30);
        device.setBuffers(20, 30, pixels, new float[20 * 30]);
        device.createCanvas(new ViewMetrics(data), glyphs, false).drawString("A", 2, 15, 0xff0000, -1, (byte) 0);
        device.dispose((byte) 0);
        int lit = 0;
        for (int pixel : pixels) {
            if (pixel != 0) {
                lit++;
            }
        }
        assertEquals(4, lit);
    }
}
