package unnamed;

import java.awt.Canvas;

/**
 * The software device (toolkit 0): it draws into the int RGB array and the float depth array of
 * its current target, which a surface (CanvasBufferImpl, shown on an AWT canvas) or a layered
 * target (OverlayPainter) hands over through setBuffers. Every 2D primitive is cut to the clip
 * rectangle (left and top inclusive, right and bottom exclusive). A blend of 0 copies the colour,
 * 1 mixes it by its alpha and 2 adds it scaled by its alpha.
 */
public class CanvasRenderer extends RenderDevice {
    int[] intBuffer;
    float[] floatBuffer;
    /* Stored encoded; multiply by 1337056719 to read the width. */
    int bufferWidth;
    int bufferHeight;
    int clipLeft;
    int clipTop;
    int clipRight;
    int clipBottom;

    CanvasRenderer(Canvas canvas, ObjectDefLoader loader, Rasteriser rasteriser, int width, int height) {
        super(loader, rasteriser);
        if (canvas != null) {
            this.attachSurface(canvas, width, height, 0);
            this.setRootSurface(canvas);
        }
    }

    @Override
    RenderSurface createSurface(Canvas canvas, int width, int height) {
        return GraphicsPool.createRenderer(this, canvas, width, height, 0);
    }

    /** Makes pixels and depth, width by height, the arrays that drawing goes to; the clip is reset. */
    void setBuffers(int width, int height, int[] pixels, float[] depth) {
        this.bufferWidth = width * 1488193839;
        this.bufferHeight = height;
        this.intBuffer = pixels;
        this.floatBuffer = depth;
        this.resetClip();
    }

    /** The layer that drawing goes to: the root surface, or the top pushed target. */
    public RenderLayer getActiveBuffer(int unused) {
        return this.currentLayer;
    }

    @Override
    public void setClip(int left, int top, int right, int bottom) {
        this.clipLeft = Math.max(left, 0);
        this.clipTop = Math.max(top, 0);
        this.clipRight = Math.min(right, this.bufferWidth * 1337056719);
        this.clipBottom = Math.min(bottom, this.bufferHeight);
    }

    @Override
    public void resetClip() {
        this.setClip(0, 0, this.bufferWidth * 1337056719, this.bufferHeight);
    }

    @Override
    public void intersectClip(int left, int top, int right, int bottom) {
        this.setClip(Math.max(left, this.clipLeft), Math.max(top, this.clipTop), Math.min(right, this.clipRight), Math.min(bottom, this.clipBottom));
    }

    @Override
    public void getClip(int[] out) {
        out[0] = this.clipLeft;
        out[1] = this.clipTop;
        out[2] = this.clipRight;
        out[3] = this.clipBottom;
    }

    /** Bit 1 of mask clears the pixels to color, bit 2 the depth to the far value; the clip is ignored. */
    @Override
    public void clear(int mask, int color) {
        if ((mask & 1) != 0 && this.intBuffer != null) {
            java.util.Arrays.fill(this.intBuffer, color & 0xffffff);
        }
        if ((mask & 2) != 0 && this.floatBuffer != null) {
            java.util.Arrays.fill(this.floatBuffer, Float.MAX_VALUE);
        }
    }

    @Override
    public void fillRectangle(int x, int y, int width, int height, int color, int mode) {
        int left = Math.max(x, this.clipLeft);
        int top = Math.max(y, this.clipTop);
        int right = Math.min(x + width, this.clipRight);
        int bottom = Math.min(y + height, this.clipBottom);
        int stride = this.bufferWidth * 1337056719;
        int alpha = mode == 0 ? 255 : color >>> 24;
        for (int row = top; row < bottom; row++) {
            for (int index = row * stride + left, end = row * stride + right; index < end; index++) {
                this.intBuffer[index] = combine(this.intBuffer[index], color & 0xffffff, alpha, mode);
            }
        }
    }

    /** The one-pixel outline of the rectangle. */
    @Override
    public void drawRectangle(int x, int y, int width, int height, int color, int mode) {
        if (width <= 0 || height <= 0) {
            return;
        }
        this.drawHorizontalLine(x, y, width, color, mode);
        if (height > 1) {
            this.drawHorizontalLine(x, y + height - 1, width, color, mode);
        }
        if (height > 2) {
            this.drawVerticalLine(x, y + 1, height - 2, color, mode);
            if (width > 1) {
                this.drawVerticalLine(x + width - 1, y + 1, height - 2, color, mode);
            }
        }
    }

    @Override
    void drawHorizontalLine(int x, int y, int length, int color, int mode) {
        this.fillRectangle(x, y, length, 1, color, mode);
    }

    @Override
    void drawVerticalLine(int x, int y, int length, int color, int mode) {
        this.fillRectangle(x, y, 1, length, color, mode);
    }

    @Override
    public Sprite createSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) {
        return new SoftwareSprite(this, new int[width * height], width, height, hasAlpha);
    }

    /** Copies width by height pixels, rows stride apart, from offset on. */
    @Override
    public Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) {
        int[] copy = new int[width * height];
        for (int row = 0; row < height; row++) {
            System.arraycopy(pixels, offset + row * stride, copy, row * width, width);
        }
        return new SoftwareSprite(this, copy, width, height, hasAlpha);
    }

    /** Mixes the RGB colour src into dst: see the class comment for blend. */
    static int combine(int dst, int src, int alpha, int blend) {
        if (blend == 0) {
            return src;
        }
        int r = src >> 16 & 255;
        int g = src >> 8 & 255;
        int b = src & 255;
        int dr = dst >> 16 & 255;
        int dg = dst >> 8 & 255;
        int db = dst & 255;
        if (blend == 2) {
            r = Math.min(255, dr + r * alpha / 255);
            g = Math.min(255, dg + g * alpha / 255);
            b = Math.min(255, db + b * alpha / 255);
        } else {
            r = (r * alpha + dr * (255 - alpha)) / 255;
            g = (g * alpha + dg * (255 - alpha)) / 255;
            b = (b * alpha + db * (255 - alpha)) / 255;
        }
        return r << 16 | g << 8 | b;
    }
}
