package unnamed;

/**
 * The software device's sprite: ARGB pixels drawn into the device's current pixel buffer, inside
 * its clip rectangle. In a sprite without alpha, a pixel of 0 is transparent and every other pixel
 * is opaque. See Sprite for the arguments of the draw methods.
 */
public class SoftwareSprite extends Sprite {
    final CanvasRenderer device;
    int[] pixels;
    int width;
    int height;
    boolean hasAlpha;
    int offsetLeft;
    int offsetTop;
    int offsetRight;
    int offsetBottom;

    SoftwareSprite(CanvasRenderer device, int[] pixels, int width, int height, boolean hasAlpha) {
        this.device = device;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.hasAlpha = hasAlpha;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getDisplayWidth() {
        return this.offsetLeft + this.width + this.offsetRight;
    }

    @Override
    public int getDisplayHeight() {
        return this.offsetTop + this.height + this.offsetBottom;
    }

    @Override
    public void getOffsets(int[] out) {
        out[0] = this.offsetLeft;
        out[1] = this.offsetTop;
        out[2] = this.offsetRight;
        out[3] = this.offsetBottom;
    }

    @Override
    public void draw(int x, int y) {
        this.drawTinted(x, y, 0, -1, 1);
    }

    @Override
    public void drawTinted(int x, int y, int mode, int color, int blend) {
        this.drawScaledTinted(x, y, this.getDisplayWidth(), this.getDisplayHeight(), mode, color, blend);
    }

    @Override
    public void drawScaled(int x, int y, int width, int height) {
        this.drawScaledTinted(x, y, width, height, 0, -1, 1);
    }

    @Override
    public void drawScaledTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int displayWidth = this.getDisplayWidth();
        int displayHeight = this.getDisplayHeight();
        CanvasRenderer d = this.device;
        int left = Math.max(x, d.clipLeft);
        int top = Math.max(y, d.clipTop);
        int right = Math.min(x + width, d.clipRight);
        int bottom = Math.min(y + height, d.clipBottom);
        int stride = d.bufferWidth * 1337056719;
        for (int dy = top; dy < bottom; dy++) {
            int sy = (dy - y) * displayHeight / height - this.offsetTop;
            if (sy < 0 || sy >= this.height) {
                continue;
            }
            for (int dx = left; dx < right; dx++) {
                int sx = (dx - x) * displayWidth / width - this.offsetLeft;
                if (sx >= 0 && sx < this.width) {
                    this.plot(dy * stride + dx, this.pixels[sy * this.width + sx], mode, color, blend);
                }
            }
        }
    }

    @Override
    public void drawTiled(int x, int y, int width, int height) {
        this.drawTiledTinted(x, y, width, height, 0, -1, 1);
    }

    @Override
    public void drawTiledTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        CanvasRenderer d = this.device;
        int[] clip = new int[4];
        d.getClip(clip);
        d.intersectClip(x, y, x + width, y + height);
        int stepX = this.getDisplayWidth();
        int stepY = this.getDisplayHeight();
        if (stepX > 0 && stepY > 0) {
            for (int tileY = y; tileY < y + height; tileY += stepY) {
                for (int tileX = x; tileX < x + width; tileX += stepX) {
                    this.drawTinted(tileX, tileY, mode, color, blend);
                }
            }
        }
        d.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    @Override
    public void drawRotated(float centerX, float centerY, int scale, int angle) {
        this.drawRotatedTinted(centerX, centerY, scale, angle, 0, -1, 1);
    }

    @Override
    public void drawRotatedTinted(float centerX, float centerY, int scale, int angle, int mode, int color, int blend) {
        this.drawTransformed(centerX, centerY, this.getDisplayWidth() / 2.0F, this.getDisplayHeight() / 2.0F, scale, scale, angle, mode, color, blend);
    }

    @Override
    public void drawTransformed(float centerX, float centerY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int color, int blend) {
        if (scaleX == 0 || scaleY == 0) {
            return;
        }
        // A positive angle turns the sprite anticlockwise on the screen: TileSpan turns the minimap
        // image by -yaw while its dots turn clockwise by +yaw, and the edge arrows' angles
        // (InteractionOverlay, CacheManager) point at their targets only in this sense.
        double cos = SineTables.COS_TABLE[angle >> 2 & 0x3fff] / 16384.0;
        double sin = -SineTables.SIN_TABLE[angle >> 2 & 0x3fff] / 16384.0;
        double sx = scaleX / 4096.0;
        double sy = scaleY / 4096.0;
        // The destination box holds the four turned corners of the frame.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            double px = ((corner & 1) == 0 ? 0 : this.getDisplayWidth()) - anchorX;
            double py = ((corner & 2) == 0 ? 0 : this.getDisplayHeight()) - anchorY;
            double rx = centerX + px * sx * cos - py * sy * sin;
            double ry = centerY + px * sx * sin + py * sy * cos;
            minX = Math.min(minX, rx);
            maxX = Math.max(maxX, rx);
            minY = Math.min(minY, ry);
            maxY = Math.max(maxY, ry);
        }
        CanvasRenderer d = this.device;
        int left = Math.max((int) Math.floor(minX), d.clipLeft);
        int top = Math.max((int) Math.floor(minY), d.clipTop);
        int right = Math.min((int) Math.ceil(maxX), d.clipRight);
        int bottom = Math.min((int) Math.ceil(maxY), d.clipBottom);
        int stride = d.bufferWidth * 1337056719;
        for (int dy = top; dy < bottom; dy++) {
            for (int dx = left; dx < right; dx++) {
                // Each destination pixel centre is turned back into the frame.
                double ox = dx + 0.5 - centerX;
                double oy = dy + 0.5 - centerY;
                int fx = (int) Math.floor((ox * cos + oy * sin) / sx + anchorX) - this.offsetLeft;
                int fy = (int) Math.floor((oy * cos - ox * sin) / sy + anchorY) - this.offsetTop;
                if (fx >= 0 && fx < this.width && fy >= 0 && fy < this.height) {
                    this.plot(dy * stride + dx, this.pixels[fy * this.width + fx], mode, color, blend);
                }
            }
        }
    }

    /** The device's mask (CanvasRenderer.setMask). */
    @Override
    void setMask(ScriptOps5 mask, int maskX, int maskY) {
        this.device.setMask(mask, maskX, maskY);
    }

    /** Combines one source pixel, tinted by mode and color, into the buffer at index. */
    void plot(int index, int pixel, int mode, int color, int blend) {
        int alpha = this.hasAlpha ? pixel >>> 24 : pixel == 0 ? 0 : 255;
        alpha = alpha * (color >>> 24) / 255;
        if (alpha == 0 || this.device.masks(index)) {
            return;
        }
        int rgb;
        if (mode == 1) {
            rgb = pixel & 0xffffff;
        } else {
            rgb = ((pixel >> 16 & 255) * (color >> 16 & 255) / 255) << 16
                | ((pixel >> 8 & 255) * (color >> 8 & 255) / 255) << 8
                | (pixel & 255) * (color & 255) / 255;
        }
        int[] buffer = this.device.intBuffer;
        buffer[index] = CanvasRenderer.combine(buffer[index], rgb, alpha, blend);
    }

    /** The software frame buffer's int layer over this sprite's own pixels, width by height. */
    @Override
    public DataBuffer getTexture() {
        // The device writes its colour layers without an alpha byte (a clear keeps its colour's:
        // CanvasRenderer.clear), so from now on 0 reads as
        // transparent and any other pixel as opaque, as in the device's other RGB buffers.
        this.hasAlpha = false;
        SceneGrid layer = new SceneGrid(0, 0);
        layer.width = this.width * 630942931;
        layer.height = this.height * -1242094571;
        layer.tiles = this.pixels;
        return layer;
    }
}
