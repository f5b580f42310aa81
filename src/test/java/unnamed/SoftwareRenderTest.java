/*
 * Each test builds the software device over a plain int array and reads that array after dispose;
 * the text tests instead subclass the font so that drawGlyph logs each glyph's character, position
 * and colour, checking layout without rasterising.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The software device (toolkit 0): sprites and rectangles into its pixel buffer, and text layout. */
class SoftwareRenderTest {

    /**
     * The pixel array is passed in rather than created, so the caller can read what was drawn; the
     * float buffer has the same width × height size.
     */
    static CanvasRenderer device(int width, int height, int[] pixels) {
        CanvasRenderer device = new CanvasRenderer(null, null, null, width, height);
        device.setBuffers(width, height, pixels, new float[width * height]);
        return device;
    }

    @Test
    void spriteDrawSkipsTransparentPixelsAndKeepsToTheClip() {
        int[] pixels = new int[4 * 3];
        java.util.Arrays.fill(pixels, 0x111111);
        CanvasRenderer device = device(4, 3, pixels);
        Sprite sprite = device.createSpriteFromPixels(new int[] { 0xff0000, 0, 0x00ff00, 0x0000ff }, 0, 2, 2, 2, false);
        device.setClip(0, 0, 2, 3);
        // The sprite's right column lands at x = 2, outside the clip's two columns, so the 0 texel
        // at (2, 1) and blue at (2, 2) are dropped, while red and green land at (1, 1) and (1, 2).
        sprite.draw(1, 1);
        device.dispose((byte) 0);
        assertArrayEquals(new int[] {
            0x111111, 0x111111, 0x111111, 0x111111,
            0x111111, 0xff0000, 0x111111, 0x111111,
            0x111111, 0x00ff00, 0x111111, 0x111111 }, pixels);
    }

    @Test
    void translucentFillMixesByAlphaAndOpaqueModeCopies() {
        int[] pixels = new int[2];
        CanvasRenderer device = device(2, 1, pixels);
        // In mode 1, white at alpha 0x80 over the zeroed pixel gives 0x80 in each channel; the
        // next call's zero alpha is not applied and its colour is copied.
        device.fillRect(0, 0, 1, 1, 0x80ffffff, 1);
        device.fillRectangle(1, 0, 1, 1, 0x00123456, 0);
        device.dispose((byte) 0);
        assertArrayEquals(new int[] { 0x808080, 0x123456 }, pixels);
    }

    /** Records where each glyph goes. */
    static class RecordingFont extends Canvas3 {
        final List<String> glyphs = new ArrayList<>();

        RecordingFont(ViewMetrics metrics) {
            super(null, metrics);
        }

        @Override
        void drawGlyph(char c, int x, int y, int color, boolean flag) {
            // The colour is logged as the full int in hex, so the expected 0xff top byte shows
            // that glyphs get an opaque alpha over the 0xffffff passed in.
            glyphs.add(c + "@" + x + "," + y + "#" + Integer.toHexString(color));
        }

        @Override
        void drawMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY) {
        }

        @Override
        void renderGlyph(char c, int x, int y, int color, boolean flag) {
        }

        @Override
        void paintGlyph(char c, int x, int y, int color, boolean flag) {
        }

        @Override
        void renderMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY) {
        }
    }

    /** A font without kerning: A is 5 wide, B 7, space 3; line height 12, ascent 10, descent 2. */
    static ViewMetrics metrics() {
        // Widths sit at offset 2 plus the character code, and bytes 258, 261 and 262 hold the line
        // height, ascent and descent.
        byte[] data = new byte[2 + 256 + 5];
        data[2 + 'A'] = 5;
        data[2 + 'B'] = 7;
        data[2 + ' '] = 3;
        data[258] = 12;
        data[261] = 10;
        data[262] = 2;
        return new ViewMetrics(data);
    }

    @Test
    void stringAdvancesByGlyphWidthsAndColourTagsChangeTheColour() {
        RecordingFont font = new RecordingFont(metrics());
        // The y of 20 minus the ascent of 10 puts the glyphs at y 10; x runs 10, then 10 + 5 = 15,
        // then 15 + 7 = 22.
        font.drawString("A<col=ff0000>B</col>A", 10, 20, 0xffffff, -1, (byte) 0);
        assertEquals(List.of("A@10,10#ffffffff", "B@15,10#ffff0000", "A@22,10#ffffffff"), font.glyphs);
    }

    @Test
    void wrappedTextIsCentredLineByLine() {
        RecordingFont font = new RecordingFont(metrics());
        // "AB BA" is 5 + 7 + 3 + 7 + 5 = 27 wide, more than 20, so it breaks at the space into two
        // lines and no space glyph is drawn.
        int lines = font.drawText("AB BA", 0, 0, 20, 40, 0xffffff, -1, 1, 0, 0, null, null, null, 0, 0, (byte) 0);
        assertEquals(2, lines);
        // Each line "AB" / "BA" is 12 wide, so it starts at (20 - 12) / 2 = 4; lines are 12 apart.
        assertEquals(List.of("A@4,0#ffffffff", "B@9,0#ffffffff", "B@4,12#ffffffff", "A@11,12#ffffffff"), font.glyphs);
    }
}
