package unnamed;

import java.awt.Canvas;

/**
 * The software device (toolkit 0): it draws into the int RGB array and the float depth array of
 * its current target, which a surface (CanvasBufferImpl, shown on an AWT canvas) or a layered
 * target (OverlayPainter) hands over through setBuffers. Every 2D primitive is cut to the clip
 * rectangle (left and top inclusive, right and bottom exclusive). A blend of 0 copies the colour,
 * 1 mixes it by its alpha and 2 adds it scaled by its alpha. Its 3D scene calls are a stand-in
 * (see below): the software 3D rasteriser is not rebuilt. Its models (SoftwareModel) keep what
 * their callers set and read back and draw nothing; it holds the camera and projection it is given,
 * through which its models' pick (the screen box of their bounds) finds them.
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
    /** The component mask that the masked draws go through while they draw (null: none), and its top-left. */
    Mask mask;
    int maskX;
    int maskY;

    /**
     * The device's component mask (TimeUtil2.owner): row y of the component's sprite covers the
     * columns starts[y] to starts[y] + lengths[y], both inclusive (Actor.cachePixels' spans).
     */
    static final class Mask extends ScriptOps5 {
        final int[] starts;
        final int[] lengths;

        Mask(int[] starts, int[] lengths) {
            this.starts = starts;
            this.lengths = lengths;
        }
    }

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

    /** setBuffers under the name that OverlayPainter's first-commit lines call it by. */
    void setTarget(int width, int height, int[] pixels, float[] depth) {
        this.setBuffers(width, height, pixels, depth);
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
        return this.getActiveLayerChecked(unused);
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

    /** Makes mask, placed with its top-left at (x, y), the one that drawing goes through; null draws everywhere. */
    void setMask(VertexData mask, int x, int y) {
        this.mask = (Mask) mask;
        this.maskX = x;
        this.maskY = y;
    }

    /** Whether the mask in force leaves out the buffer pixel at index. */
    boolean masks(int index) {
        if (this.mask == null) {
            return false;
        }
        int stride = this.bufferWidth * 1337056719;
        int row = index / stride - this.maskY;
        int column = index % stride - this.maskX;
        return row < 0 || row >= this.mask.starts.length || column < this.mask.starts[row] || column > this.mask.starts[row] + this.mask.lengths[row];
    }

    /**
     * Bit 1 of mask fills the clip with color, its alpha byte kept: a layer that is read back as a
     * sprite (SoftwareSprite.getTexture: 0 transparent, any other pixel opaque) stays transparent
     * where it was cleared to 0 (RenderLoop's crossfade) and opaque black where it was cleared to
     * 0xff000000 (the minimap's ground, AccountAppealClient.buildMinimap); the drawing after it
     * writes RGB. Bit 2 clears the whole depth array to the far value.
     */
    @Override
    public void clear(int mask, int color) {
        if ((mask & 1) != 0 && this.intBuffer != null) {
            int stride = this.bufferWidth * 1337056719;
            for (int row = this.clipTop; row < this.clipBottom; row++) {
                for (int index = row * stride + this.clipLeft, end = row * stride + this.clipRight; index < end; index++) {
                    if (!this.masks(index)) {
                        this.intBuffer[index] = color;
                    }
                }
            }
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
                if (!this.masks(index)) {
                    this.intBuffer[index] = combine(this.intBuffer[index], color & 0xffffff, alpha, mode);
                }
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
    public void drawLine(int x0, int y0, int x1, int y1, int color, int mode) {
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int stepX = x0 < x1 ? 1 : -1;
        int stepY = y0 < y1 ? 1 : -1;
        int error = dx + dy;
        while (true) {
            this.fillRectangle(x0, y0, 1, 1, color, mode);
            if (x0 == x1 && y0 == y1) {
                break;
            }
            int twice = 2 * error;
            if (twice >= dy) {
                error += dy;
                x0 += stepX;
            }
            if (twice <= dx) {
                error += dx;
                y0 += stepY;
            }
        }
    }

    /**
     * A copy of the width by height pixels at (x, y) as ARGB sprite pixels, the part outside the
     * target reading 0: black (the cleared background) reads 0, every other pixel opaque. The item
     * icon (ObjectDefinition6.buildIcon) hands the read pixels with its 0xff000002 and -1 outlines
     * to createSpriteFromPixelsChecked, whose sprite keeps their alpha, and turns its last read into
     * sprite pixels by this same rule.
     */
    @Override
    public int[] readRegionPixels(int x, int y, int width, int height) {
        int[] out = new int[width * height];
        int stride = this.bufferWidth * 1337056719;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int px = x + column;
                int py = y + row;
                if (px >= 0 && py >= 0 && px < stride && py < this.bufferHeight) {
                    int pixel = this.intBuffer[py * stride + px];
                    out[row * width + column] = (pixel & 0xffffff) == 0 ? 0 : pixel | 0xff000000;
                }
            }
        }
        return out;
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

    /** The entry's pixels with their alpha, and its padding; flip is true at every call. */
    @Override
    public Sprite loadSprite(ArchiveEntry entry, boolean flip) {
        SoftwareSprite sprite = new SoftwareSprite(this, entry.getPixels(true), entry.getWidth(), entry.getHeight(), true);
        sprite.offsetLeft = entry.getOffsetX();
        sprite.offsetTop = entry.getOffsetY();
        sprite.offsetRight = entry.rightPadding;
        sprite.offsetBottom = entry.bottomPadding;
        return sprite;
    }

    /** Clips to left..right-1 by top..bottom-1 (RenderDevice.setClip hands on to this). */
    @Override
    public void setClipRect(int left, int top, int right, int bottom) {
        this.clipLeft = Math.max(left, 0);
        this.clipTop = Math.max(top, 0);
        this.clipRight = Math.min(right, this.bufferWidth * 1337056719);
        this.clipBottom = Math.min(bottom, this.bufferHeight);
    }

    /**
     * The filled rectangle, as fillRectangle: RenderDevice.drawRectChecked (dl.ar) draws through it
     * the console's backdrop and scrollbar thumb, the letterbox strips and the 1x1 map dots.
     */
    @Override
    public void drawRectangleBlended(int x, int y, int width, int height, int color, int mode) {
        this.fillRectangle(x, y, width, height, color, mode);
    }

    /** A font drawn from the glyph images, with the metrics' widths and kerning. */
    @Override
    public Canvas3 createCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) {
        return new SoftwareFont(this, metrics, entries);
    }

    /** A sprite that a frame buffer can draw into: here a plain sprite. */
    @Override
    public Sprite createRenderSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) {
        return this.createSprite(width, height, hasAlpha, needsMipmaps);
    }

    /** The software frame buffer: its int and float layers become the drawing arrays when pushed. */
    @Override
    public FrameBuffer createRenderTarget() {
        return new OverlayPainter(this);
    }

    /**
     * Shows the frame: the root surface's pixels go onto its canvas with their top-left corner at
     * (x, y). RenderDevice.resumeStateChecked calls this with (0, 0).
     */
    @Override
    void validateState(int x, int y) throws RenderException {
        this.rootSurface.drawAt(x, y);
    }

    /** The software device draws at once, so no batch is ever pending. */
    @Override
    public void flushBatch() {
    }

    /** The component mask of the sprite whose rows cover the given spans (Actor.cachePixels). */
    @Override
    public VertexData createVertexData(int width, int height, int[] starts, int[] lengths) {
        return new Mask(starts, lengths);
    }

    /** RenderDevice.drawLineMasked: drawLine through mask placed at maskX, maskY. */
    @Override
    public void drawVertices(int x0, int y0, int x1, int y1, int color, int mode, VertexData mask, int maskX, int maskY) {
        this.setMask(mask, maskX, maskY);
        this.drawLine(x0, y0, x1, y1, color, mode);
        this.setMask(null, 0, 0);
    }

    /** RenderDevice.drawDashedLineMasked: drawDashedLine through mask placed at maskX, maskY. */
    @Override
    public void drawVertexRange(int x0, int y0, int x1, int y1, int color, int mode, VertexData mask, int maskX, int maskY, int dash, int gap, int offset) {
        this.setMask(mask, maskX, maskY);
        this.drawDashedLine(x0, y0, x1, y1, color, mode, dash, gap, offset);
        this.setMask(null, 0, 0);
    }

    /** RenderDevice.fillMasked: the clip filled with color through mask placed at x, y. */
    @Override
    public void drawVertexData(int color, VertexData mask, int x, int y) {
        this.setMask(mask, x, y);
        this.fillRectangle(this.clipLeft, this.clipTop, this.clipRight - this.clipLeft, this.clipBottom - this.clipTop, color, 1);
        this.setMask(null, 0, 0);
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

    /*
     * The rest of RenderDevice's abstract methods. No line of the program calls them on a device
     * under these names, except the 3D scene ones (models, projections, transforms, decor), which
     * the software device does not draw (its models and the camera and projection it holds are
     * below): the software 3D rasteriser is not rebuilt, and isAvailable
     * (the toolkit status ops of EntryTable and ClientOpHandlers), isRunning (ModeTask's reset) and
     * endFrame (PathWalker's message box). Each does nothing, answers false or 0, or makes nothing
     * (null).
     */
    @Override public boolean isStarted() { return false; }
    @Override public void drawShadedRectangle(int x, int y, int width, int height, int color, int mode) {}
    @Override public void setTexture(int textureId) {}
    @Override public ColorRef getColor(int id) { return null; }
    @Override public boolean isInitialized() { return false; }
    @Override public boolean isDirty() { return false; }
    @Override public boolean isValid() { return false; }
    @Override public boolean isWritable() { return false; }
    @Override public boolean isFlushed() { return false; }
    @Override public boolean isSorted() { return false; }
    @Override public void setColor(ColorRef color) {}
    @Override public boolean isAvailable() { return false; }
    @Override public boolean isRunning() { return false; }
    @Override public Model2 createModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { return null; }
    /** The software model of the mesh (SoftwareModel): it keeps its flags, vertices and bounds, draws nothing and is picked by its screen box. */
    @Override public Model2 createModel(ModelBuilder builder, int flags, int ambient, int contrast, int brightness) { return new SoftwareModel(this, builder, flags); }
    @Override public void attachDisplay(MaskTables display) {}
    @Override public String getRendererName() { return null; }
    @Override public boolean isTextured() { return false; }
    @Override public void setLightParameters(int mode, float r, float g, float b, float a, float intensity) {}
    @Override public boolean isLocked() { return false; }
    @Override public Texture2D createAttachment(int width, int height) { return null; }
    @Override public Texture2D createLayeredAttachment(int width, int height, int layers) { return null; }
    @Override public ColorRef createColor(int id) { return null; }
    @Override boolean checkBoundsImpl(int x, int y, int width, int height, Decor decor, DecorState animData) { return false; }
    @Override public void beginFrame() {}
    @Override public void translate(float tx, float ty) {}
    @Override public void setBlendMode(int mode) {}
    /** The same font as createCanvas. */
    @Override public Canvas3 loadCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { return this.createCanvas(metrics, entries, texture); }
    @Override public void transformPoint(float x, float y, float z, float[] out) {}
    @Override public void setViewportSize(int width, int height) {}
    @Override void drawTriangleVertices(float x0, float y0, float x1, float y1, float x2, float y2) {}
    @Override public void setDepthMode(int mode) {}
    @Override void validateStateB(int slot, int mode) throws RenderException {}
    /** A vertical line (the console cursor, RenderDevice.drawBoxChecked), as drawVerticalLine. */
    @Override void drawBox(int x, int y, int length, int color, int mode) { this.drawVerticalLine(x, y, length, color, mode); }
    @Override public void setScissorRect(int x, int y, int width, int height) {}
    @Override public void drawTexturedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {}
    @Override public Decor getDecor() { return null; }
    @Override boolean checkBoundsAlt(int x, int y, int width, int height, Decor decor, DecorState animData) { return false; }
    @Override public int hitTest(int colorIndex, int px, int py, int groupX, int groupY, int groupZ) { return 0; }
    @Override void validateAccess(int slot, int mode) throws RenderException {}
    @Override public void drawGridCell(int x, int y, int width, int height, int color, int alpha, int mode) {}
    @Override public void setAlphaMode(int mode) {}
    @Override public void setAmbientParameters(int mode, float r, float g, float b, float a, float intensity) {}
    @Override public void applyDecorTransform(Decor decor, Transform transform, DecorState decorState) {}
    @Override public TextureHandle getTextureHandle(int textureId) { return null; }
    @Override public void releaseTextureHandle(TextureHandle handle) {}
    @Override public boolean isPending() { return false; }
    @Override public void endFrame() {}
    /**
     * A sprite of the target's pixels in the rectangle (the world map keeps its overview so);
     * pixels outside the target read 0. Opaque keeps black pixels; otherwise a 0 pixel is left
     * out when the sprite is drawn, as in any sprite without alpha.
     */
    @Override public Sprite captureRegion(int x, int y, int width, int height, boolean opaque) {
        int stride = this.bufferWidth * 1337056719;
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int px = x + column;
                int py = y + row;
                if (px >= 0 && py >= 0 && px < stride && py < this.bufferHeight) {
                    int pixel = this.intBuffer[py * stride + px] & 0xffffff;
                    pixels[row * width + column] = opaque ? pixel | 0xff000000 : pixel;
                }
            }
        }
        return this.createSpriteFromPixels(pixels, 0, width, width, height, opaque);
    }
    @Override public Decor getDefaultDecor() { return null; }
    @Override public Decor getActiveDecor() { return null; }
    @Override public void setFilter(int textureSlot) {}
    @Override public void drawGouraudTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {}
    @Override public int getIndex(int textureId, int width) { return 0; }
    @Override public int readDepth(int x, int y) { return 0; }
    @Override public void resetAll() {}
    @Override public void enqueueCommand(RenderCommand command) {}
    @Override public void setDecor(Decor decor) {}
    @Override public Decor getBaseDecor() { return null; }
    @Override public void setSmooth(boolean enabled) {}
    @Override public boolean isLoaded() { return false; }
    @Override public Vector2 getDefaultProjection() { return null; }
    @Override public void drawGridRow(int x, int y, int width, int height, int color, int alpha, int mode) {}
    @Override RenderSurface createSurfaceDirect(Canvas canvas, int width, int height) { return null; }
    @Override public TextureHandle getHandle(int textureId) { return null; }
    @Override public void setPixel(int x, int y, int color) {}
    @Override public int getState() { return 0; }
    @Override public ColorRef blendColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { return null; }
    @Override public void setColorKey(ColorRef color) {}
    @Override public int queryPixel(int x, int y, int width, int height, int color, int mode) { return 0; }
    @Override public void submitCommand(RenderCommand command) {}
    @Override public boolean isHardware() { return false; }
    @Override public boolean supportsHeap() { return false; }
    @Override public void setTransform(float zoomX, float zoomY, float panX, float panY, float angle) {}
    @Override public Point3 getPoint(int[] outputData) { return null; }
    @Override public void setLineWidth(float lineWidth) {}
    @Override public void setTriangle(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) {}
    @Override public void clearFrame() {}
    @Override public boolean isVisible() { return false; }
    @Override void drawPointFull(float r, float g, float b, float a, float pointSize, float depth) {}
    @Override public void bindMessages(int messageType, Messages messages) {}
    @Override public void sendMessages(int messageType, Messages messages) {}
    @Override public void clearPending() {}
    @Override public void setViewportRect(int x, int y, int width, int height) {}
    @Override public ColorRef interpolateColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { return null; }
    @Override public void flushBuffers() {}
    @Override public Vector2 getCurrentProjection() { return null; }
    @Override public boolean isMapped() { return false; }
    @Override public void disableBlend() {}
    @Override public void renderDecor(Decor decor, Transform transform, DecorState decorState) {}
    @Override public void endBatch() {}
    @Override public void beginScene() {}
    @Override public void setCulling(boolean enabled) {}
    @Override public int[] readRegion(int x, int y, int width, int height) { return null; }
    @Override public int getMode() { return 0; }
    /** The same font as createCanvas. */
    @Override public Canvas3 buildCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { return this.createCanvas(metrics, entries, texture); }
    @Override public boolean isFullscreen() { return false; }
    @Override public boolean isCurrent() { return false; }
    @Override public boolean isSynced() { return false; }
    @Override public void executeCommand(RenderCommand command) {}
    @Override public FrameBuffer getRenderTarget() { return null; }
    @Override public boolean isFrozen() { return false; }
    @Override public boolean isDepthTest() { return false; }
    @Override public void pause() {}
    @Override public boolean isBusy() { return false; }
    @Override public boolean isRetained() { return false; }
    @Override public boolean isPrepared() { return false; }
    @Override public void applyDecor(Decor decor) {}
    @Override public boolean isFrameMapped() { return false; }
    @Override public boolean isCompact() { return false; }
    @Override public boolean isActive() { return false; }
    @Override public boolean isClosed() { return false; }
    @Override public boolean isPacked() { return false; }
    @Override public boolean isDrawing() { return false; }
    @Override public String getVendorName() { return null; }
    @Override public boolean isAnimating() { return false; }
    @Override RenderSurface createSurfaceBuffered(Canvas canvas, int width, int height) { return null; }
    @Override RenderSurface createSurfaceOffscreen(Canvas canvas, int width, int height) { return null; }
    @Override public void beginPass() {}
    @Override RenderSurface createSurfaceShared(Canvas canvas, int width, int height) { return null; }
    @Override public int[] readRegionDepth(int x, int y, int width, int height) { return null; }
    @Override void clearLayers() {}
    @Override public void setTextureSlot(int textureSlot) {}
    @Override public void drawFlatTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {}
    @Override public void endPass() {}
    @Override public void setDepthWrite(boolean enabled) {}
    @Override public void setBlendEnabled(boolean enabled) {}
    @Override public void setPaused(boolean enabled) {}
    @Override public Sprite spriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { return null; }
    @Override public void flushAll() {}
    @Override public void fillArea(int x0, int y0, int x1, int y1) {}
    @Override public void clearArea(int x, int y, int width, int height) {}
    @Override public DataBuffer createAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { return null; }
    @Override public void setScroll(float horizontal, float vertical) {}
    @Override public void transformPointInverse(float x, float y, float z, float[] out) {}
    @Override public void readBuffer(int[] outputData) {}
    @Override public void drawFrame(int x, int y, int width, int height) {}
    @Override public void drawOutline(int x, int y, int width, int height) {}
    @Override public void drawBorder(int x, int y, int width, int height) {}
    @Override public void markDirty(int x, int y, int width, int height) {}
    @Override public void readMetrics(int[] outputData) {}
    @Override public void setCursor(int cursorId, int mode) {}
    @Override public void setOffset(int offsetX, int offsetY) {}
    @Override public void plotPixel(int x, int y) {}
    @Override public void drawLineWide(int x0, int y0, int x1, int y1, int color, int mode) {}
    @Override public void drawLineDashed(int x0, int y0, int x1, int y1, int color, int mode) {}
    @Override public void drawLineDotted(int x0, int y0, int x1, int y1, int color, int mode) {}
    @Override void drawDiagonalLine(int x, int y, int length, int color, int mode) {}
    @Override void drawThickLine(int x, int y, int length, int color, int mode) {}
    @Override void drawSmoothLine(int x, int y, int length, int color, int mode) {}
    @Override void drawBlendedLine(int x, int y, int length, int color, int mode) {}
    @Override void drawClippedLine(int x, int y, int length, int color, int mode) {}
    @Override public void projectPoint(float x, float y, float z, float[] out) {}
    @Override public void drawPatch(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) {}
    @Override public TileSet createTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { return null; }
    @Override public void setFlag(boolean flag) {}
    @Override public void drawGridColumn(int x, int y, int width, int height, int color, int alpha, int mode) {}
    @Override public void drawGridLine(int x, int y, int width, int height, int color, int alpha, int mode) {}
    @Override public int queryPixelMasked(int x, int y, int width, int height, int color, int mode) { return 0; }
    @Override public Model2 buildModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { return null; }
    @Override public ColorRef lookupColor(int id) { return null; }
    @Override public int countPixels(int x, int y, int width, int height, int color, int mode) { return 0; }
    @Override public ProgramHandle getProgram() { return null; }
    @Override public int getOrientation() { return 0; }
    @Override public void setWireframe(boolean enabled) {}
    @Override public void setTracks(int batchSize, SoundTrack[] tracks) {}
    @Override public void bindTextureHandle(TextureHandle handle) {}
    @Override public ProgramHandle getDefaultProgram() { return null; }
    @Override public void unbindTextureHandle(TextureHandle handle) {}
    @Override public void deleteTextureHandle(TextureHandle handle) {}
    @Override public Sprite createBlankSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { return null; }
    @Override public void flushPending() {}
    @Override public Sprite loadSpriteMasked(ArchiveEntry entry, boolean flip) { return null; }
    @Override public Sprite loadSpriteFiltered(ArchiveEntry entry, boolean flip) { return null; }
    @Override public Sprite loadSpriteRaw(ArchiveEntry entry, boolean flip) { return null; }
    @Override public Sprite captureRegionScaled(int x, int y, int width, int height, boolean opaque) { return null; }
    @Override public Sprite copyRegion(int x, int y, int width, int height, boolean opaque) { return null; }
    @Override public VertexData createIndexedVertexData(int count, int mode, int[] positions, int[] colors) { return null; }
    @Override public void bindVertexData(int mode, VertexData vertexData, int offset, int count) {}
    @Override public void endScene() {}
    @Override public void setFrame(int width) {}
    @Override public void beginBatch() {}
    /** The same font as createCanvas. */
    @Override public Canvas3 decodeCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { return this.createCanvas(metrics, entries, texture); }
    @Override public void unprojectPoint(float x, float y, float z, float[] out) {}
    @Override public void postMessages(int messageType, Messages messages) {}
    @Override public boolean isBound() { return false; }
    @Override public Model2 loadModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { return null; }
    @Override void releaseResources() {}
    @Override public void copyArea(int x, int y, int width, int height) {}
    @Override public int getPixelIndex(int x, int y) { return 0; }
    @Override public int readPixel(int x, int y) { return 0; }
    @Override public int getStencilValue(int x, int y) { return 0; }
    @Override public Vector2 getBaseProjection() { return null; }
    @Override public boolean isSupported() { return false; }
    @Override public Vector2 getActiveProjection() { return null; }
    @Override public Vector2 getFallbackProjection() { return null; }
    @Override public void uploadVertexData(int mode, VertexData vertexData, int offset, int count) {}
    @Override public Decor getPrimaryDecor() { return null; }
    @Override public Decor getSecondaryDecor() { return null; }
    @Override public Decor getFallbackDecor() { return null; }
    @Override public void updateTracks(int batchSize, SoundTrack[] tracks) {}
    @Override public void applyTracks(int batchSize, SoundTrack[] tracks) {}
    @Override public void queueTracks(int batchSize, SoundTrack[] tracks) {}
    @Override public void drawPatchBordered(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) {}
    @Override public void setRegion(int x, int y, int width, int height) {}
    @Override public void pushDecor(Decor decor) {}
    @Override public Decor getSharedDecor() { return null; }
    @Override public TextureHandle createTextureHandle(int textureId) { return null; }
    @Override public Decor getCachedDecor() { return null; }
    @Override public Decor getOverlayDecor() { return null; }
    @Override public void startBatch() {}
    @Override public Vector2 getSharedProjection() { return null; }
    @Override public void setAlpha(float alpha) {}
    @Override public int queryPixelBlended(int x, int y, int width, int height, int color, int mode) { return 0; }
    @Override public void setFogParameters(int mode, float r, float g, float b, float a, float intensity) {}
    @Override public TileSet createOpaqueTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { return null; }
    @Override public void setStencil(int mask) {}
    @Override public void setTriangleFilled(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) {}
    @Override public void setCullMode(int mode) {}
    /** A horizontal line (the console rule, RenderDevice.drawRectangleEdgesChecked), as drawHorizontalLine. */
    @Override void drawRectangleEdges(int x, int y, int length, int color, int mode) { this.drawHorizontalLine(x, y, length, color, mode); }
    @Override public boolean isEmpty() { return false; }
    @Override public ColorRef mixColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { return null; }
    @Override public void drawVertexRangeIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count, int start, int stride, int flags) {}
    @Override public ColorRef combineColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { return null; }
    @Override public void setClearColor(ColorRef color) {}
    @Override public void setViewTransform(float zoomX, float zoomY, float panX, float panY, float angle) {}
    @Override public boolean isWindowed() { return false; }
    @Override public void setBounds(int x, int y, int width, int height) {}
    @Override public boolean isResized() { return false; }
    @Override public void resetCounters() {}
    @Override public boolean isPaused() { return false; }
    @Override public boolean isOpaque() { return false; }
    @Override public boolean isScaled() { return false; }
    @Override public boolean isFiltered() { return false; }
    @Override public boolean isBuffered() { return false; }
    @Override public void setCameraTransform(float zoomX, float zoomY, float panX, float panY, float angle) {}
    @Override public Point3 readPoint(int[] outputData) { return null; }
    @Override public Point3 createPoint(int[] outputData) { return null; }
    @Override public TileSet createMaskedTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { return null; }
    @Override public boolean isCached() { return false; }
    @Override public boolean isShared() { return false; }
    @Override public boolean isStereo() { return false; }
    @Override public void setQualityLevel(int level) {}
    @Override public void readCapabilities(int[] outputData) {}
    @Override public void setTriangleOutline(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) {}
    @Override public void setTriangleShaded(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) {}
    @Override public boolean isTiled() { return false; }
    @Override public void lockSurface() {}
    @Override public void unlockSurface() {}
    @Override public void presentFrame() {}
    @Override public void swapBuffers() {}
    @Override public boolean isIndexed() { return false; }
    @Override public boolean isClipped() { return false; }
    @Override void drawTriangleEdges(float x0, float y0, float x1, float y1, float x2, float y2) {}
    @Override public TextureHandle lookupTextureHandle(int textureId) { return null; }
    @Override void drawTriangleFill(float x0, float y0, float x1, float y1, float x2, float y2) {}
    @Override public Sprite createScaledSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { return null; }
    @Override public void clearDepth() {}
    @Override public void drawBlendedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {}
    @Override public void drawMaskedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {}
    /**
     * The filled disc of radius around (centerX, centerY) that drawFilledBoxChecked (dl.bu, the
     * map marker's circles) draws: one span per row, blended by mode.
     */
    @Override void drawFilledBox(int centerX, int centerY, int radius, int color, int mode) {
        for (int dy = -radius; dy <= radius; dy++) {
            int dx = (int) Math.sqrt((double) (radius * radius - dy * dy));
            this.fillRectangle(centerX - dx, centerY + dy, 2 * dx + 1, 1, color, mode);
        }
    }
    @Override public void transformVector(float x, float y, float z, float[] out) {}
    @Override public FrameBuffer getDefaultTarget() { return null; }
    @Override public DataBuffer createStaticAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { return null; }
    @Override public DataBuffer createAnimatedAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { return null; }
    @Override public void invalidateArea(int x, int y, int width, int height) {}
    @Override public Texture2D createDepthAttachment(int width, int height) { return null; }
    @Override public Texture2D createStencilAttachment(int width, int height) { return null; }
    @Override public Texture2D createAttachmentArray(int width, int height, int layers) { return null; }
    @Override public void replaceTracks(int batchSize, SoundTrack[] tracks) {}
    @Override void checkState(int slot, int mode) throws RenderException {}
    @Override public void applyProjection(Vector2 projection) {}
    @Override void checkStateB(int slot, int mode) throws RenderException {}
    @Override public void queueMessages(int messageType, Messages messages) {}
    @Override public void setClearColorRgb(int r, int g, int b) {}
    @Override public void updateDecor(Decor decor, Transform transform, DecorState decorState) {}
    @Override public Texture2D createColorAttachment(int width, int height) { return null; }
    @Override public TileSet buildTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { return null; }
    @Override public void drawGridBlock(int x, int y, int width, int height, int color, int alpha, int mode) {}
    @Override public void drawPatchFilled(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) {}
    @Override public int computeSize(int width, int height) { return 0; }
    @Override public void setLineSmooth(float enabled) {}
    @Override public boolean isBlended() { return false; }
    @Override public void dispatchMessages(int messageType, Messages messages) {}
    @Override public int getLayerCount() { return 0; }
    @Override public void refreshTextureHandle(TextureHandle handle) {}
    @Override public Model2 prepareModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { return null; }
    @Override public void highlightArea(int x, int y, int width, int height) {}
    @Override public Sprite wrapPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { return null; }
    @Override public ColorRef findColor(int id) { return null; }
    @Override void onDetach() {}
    @Override public Sprite importPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { return null; }
    @Override public void selectLayer(int layerId) {}
    @Override public void drawVerticesIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count) {}
    @Override public void setScale(float scaleX, float scaleY) {}
    @Override public void forwardMessages(int messageType, Messages messages) {}
    @Override public void deliverMessages(int messageType, Messages messages) {}
    @Override public void publishMessages(int messageType, Messages messages) {}
    @Override public boolean isIdle() { return false; }
    @Override public void readStatistics(int[] outputData) {}
    @Override public void setViewport(int x0, int y0, int x1, int y1) {}
    /**
     * A new transform for each entity draw, apart from the camera that setCamera sets: every caller
     * fills it, and LayeredEntity's hit tests compose the placement onto it, so it starts as identity.
     */
    @Override public Decor getTempTransform() { return new Decor(); }
    /** The camera (view transform) last set; this device draws nothing with it, but its models' pick projects through it. */
    Decor camera = new Decor();
    @Override public Decor getCamera() { return this.camera; }
    @Override public void setCamera(Decor camera) { this.camera = camera; }
    /**
     * The projection last set (identity at first), held as the camera is: getProjection hands out
     * a copy, which the callers change and set (the world view's sky, the interfaces' models) and
     * set back afterwards (the item icons, the sky), so the one held never changes under them.
     */
    Vector2 projection = new Vector2();
    @Override public Vector2 getProjection() { return new Vector2(this.projection); }
    @Override public void setProjection(Vector2 projection) { if (projection != null) { this.projection = new Vector2(projection); } }
    @Override public int getLevel() { return 0; }
    @Override public int getQualityLevel() { return 0; }
    @Override public boolean hasTextureBlending() { return false; }
    @Override public void setColourFilter(float opacity, float fade, float gain, float bias, float weight) {}
    @Override public void setFog(int colour, int depth, int mode) {}
    @Override public void setBlendTextures(DefinitionUtils first, float firstWeight, DefinitionUtils second, float secondWeight, DefinitionUtils third, float thirdWeight) {}
    /** This device has no such mode: activation fails and isActive stays false. */
    @Override public boolean activate() { return false; }
    @Override public void deactivate() {}
    /** The only drawing state this device keeps for 2D is the clip, which goes back to the whole target. */
    @Override public void resetState() { this.resetClip(); }
    @Override public void restoreRenderState() {}
    /** Drawing here is done as each call returns, so nothing is left to wait for. */
    @Override public void finishFrame() {}
    /** The pixel and depth arrays are on the Java heap; no native memory is held. */
    @Override public int getAllocated() { return 0; }
    @Override public boolean isHighDetail() { return false; }
    @Override public boolean supportsModels() { return false; }
    @Override public boolean supportsModelCache() { return false; }
    @Override public boolean hasColourFilter() { return false; }
    /** No colour ramps here: hasTextureBlending is false. */
    @Override public DefinitionUtils createTexture(int[] pixels) { return null; }
    /** No environment maps here either, so there is none to make, set or mix. */
    @Override public ClientOps createEnvironment(int id) { return null; }
    @Override public void setEnvironment(ClientOps environment) {}
    @Override public ClientOps blend(ClientOps first, ClientOps second, float weight, ClientOps out) { return null; }

    /**
     * Ends the target mode that ObjectStateLoader.applyObjectState started: the flag is cleared and
     * the component that started it (the one the menu code looks up) is marked for a redraw.
     */
    static void endTargetMode(int dummy) {
        if (!client.targetModeActive) {
            return;
        }
        client.targetModeActive = false;
        Actor component = ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetId, (byte) 0);
        if (component != null) {
            Dispatcher2.applyLayout(component, (byte) 0);
        }
    }

    /** endTargetMode under the name that ItemFlags's first-commit lines call. */
    static void handleEmptyClick(int dummy) {
        endTargetMode(dummy);
    }

    /** endTargetMode under the name that GraphicsPool's first-commit lines call. */
    static void reset(int dummy) {
        endTargetMode(dummy);
    }

    /** endTargetMode under the name that ActionState's first-commit lines call. */
    static void refresh(int dummy) {
        endTargetMode(dummy);
    }

    /** endTargetMode under the name that PlayMode's first-commit line calls. */
    static void handleDragRelease(int dummy) {
        endTargetMode(dummy);
    }

    /** The software device has no vendor, version or driver: its record carries its own names. */
    @Override public SessionInfo2 getRendererInfo() { return new SessionInfo2(0, getRendererName(), 0, getVendorName(), 0L, false); }

    /** No extra lines for the software device. */
    @Override public String getDebugInfo() { return ""; }

    /* The 3D set-up that a new device is given: the software 3D rasteriser is not rebuilt, so these change nothing. */
    @Override public void setCacheLimit(int limit) {}
    @Override public void setBatchLimit(int limit) {}
    @Override public void setRange(float near, float far) {}
}
