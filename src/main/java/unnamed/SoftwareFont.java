/*
 * Turns each glyph image into a byte table of coverage when the font is built, then blends those
 * tables into the device's int buffer when text is drawn. The four other glyph calls all end in
 * drawGlyph. The two masked calls wrap it between setting the renderer's mask and clearing it
 * again. That order matters because the mask lives on the shared renderer, so leaving it set would
 * also mask later draws that have nothing to do with the component.
 */
package unnamed;

/**
 * The software device's font: each glyph's coverage (the alpha of its image) is kept and drawn in
 * the text colour, mixed by coverage times the colour's alpha, into the device's pixel buffer inside
 * its clip.
 */
public class SoftwareFont extends Canvas3 {
    final CanvasRenderer renderer;
    final byte[][] coverage;
    final int[] glyphWidths;
    final int[] glyphHeights;
    final int[] offsetsX;
    final int[] offsetsY;

    SoftwareFont(CanvasRenderer renderer, ViewMetrics metrics, ArchiveEntry[] glyphs) {
        super(renderer, metrics);
        this.renderer = renderer;
        int count = glyphs.length;
        this.coverage = new byte[count][];
        this.glyphWidths = new int[count];
        this.glyphHeights = new int[count];
        this.offsetsX = new int[count];
        this.offsetsY = new int[count];
        for (int i = 0; i < count; i++) {
            ArchiveEntry glyph = glyphs[i];
            // A missing glyph leaves its coverage slot null, and drawGlyph then skips that
            // character.
            if (glyph == null) {
                continue;
            }
            int[] pixels = glyph.getPixels(true);
            // As TextRenderer's coverage atlas: an ARGB glyph without graded alpha gives its luminance.
            boolean luminance = !glyph.isIndexed() && !((ArgbSprite) glyph).hasAlpha();
            byte[] alpha = new byte[pixels.length];
            for (int p = 0; p < pixels.length; p++) {
                int px = pixels[p];
                // Luminance weights red 3, green 4 and blue 1, which sum to 8, so the shift by 3
                // divides by 8. Pure white gives 255, and pure red gives 255*3>>3 = 95. Otherwise
                // the coverage is the top (alpha) byte, taken with an unsigned shift.
                alpha[p] = (byte) (luminance ? ((px >> 16 & 255) * 3 + (px >> 8 & 255) * 4 + (px & 255)) >> 3 : px >>> 24);
            }
            this.coverage[i] = alpha;
            this.glyphWidths[i] = glyph.getWidth();
            this.glyphHeights[i] = glyph.getHeight();
            this.offsetsX[i] = glyph.getOffsetX();
            this.offsetsY[i] = glyph.getOffsetY();
        }
    }

    @Override
    void drawGlyph(char c, int x, int y, int color, boolean flag) {
        // A character code outside the table, or one with no glyph, draws nothing.
        if (c >= this.coverage.length || this.coverage[c] == null) {
            return;
        }
        CanvasRenderer d = this.renderer;
        byte[] alpha = this.coverage[c];
        int width = this.glyphWidths[c];
        x += this.offsetsX[c];
        y += this.offsetsY[c];
        // The glyph rectangle is cut to the clip. When it lies outside the clip, right <= left or
        // bottom <= top and the loops never run. For example, x = -3, width 10 and clipLeft 0 give
        // columns 0 to 6, read from source columns 3 to 9.
        int left = Math.max(x, d.clipLeft);
        int top = Math.max(y, d.clipTop);
        int right = Math.min(x + width, d.clipRight);
        int bottom = Math.min(y + this.glyphHeights[c], d.clipBottom);
        int stride = d.bufferWidth * 1337056719;
        int colorAlpha = color >>> 24;
        for (int row = top; row < bottom; row++) {
            for (int column = left; column < right; column++) {
                // Coverage is scaled by the colour's alpha. Coverage 128 with alpha 255 gives 128,
                // and any colour whose top byte is 0 gives 0 everywhere and draws nothing.
                int a = (alpha[(row - y) * width + column - x] & 255) * colorAlpha / 255;
                int index = row * stride + column;
                // Pixels with zero weight, or that the renderer's mask covers, are left untouched.
                if (a != 0 && !d.masks(index)) {
                    d.intBuffer[index] = CanvasRenderer.combine(d.intBuffer[index], color & 0xffffff, a, 1);
                }
            }
        }
    }

    /** The glyph through a component's mask placed at maskX, maskY (CanvasRenderer.setMask). */
    @Override
    void drawMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY) {
        // The mask is set before the draw and cleared straight after it.
        this.renderer.setMask(mask, maskX, maskY);
        this.drawGlyph(c, x, y, color, flag);
        this.renderer.setMask(null, 0, 0);
    }

    @Override
    void renderGlyph(char c, int x, int y, int color, boolean flag) {
        this.drawGlyph(c, x, y, color, flag);
    }

    @Override
    void paintGlyph(char c, int x, int y, int color, boolean flag) {
        this.drawGlyph(c, x, y, color, flag);
    }

    @Override
    void renderMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY) {
        this.drawMaskedGlyph(c, x, y, color, flag, mask, maskX, maskY);
    }
}
