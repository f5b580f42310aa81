package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base class for rendering devices. Keeps one surface per canvas and a small
 * stack of render targets drawn on top of the root surface.
 */
public abstract class RenderDevice {
    /**
     * Maps each Canvas to its RenderSurface. This is a Hashtable, so a null canvas key throws
     * NullPointerException on lookup or insert.
     */
    protected Hashtable surfaces;
    public static final int MODE_TRIANGLES = 3;
    public static final int TYPE_SOFTWARE_ALT = 2;
    public static final int TYPE_SOFTWARE = 0;
    /* Stored encoded; multiply by 1374214991 to read the stack index. */
    int stackTop;
    /** Colour table indexed directly by a 16-bit colour; null when this device has none (readers then use TimeUtil.colorPalette). */
    int[] directPalette;
    static final int MAX_DEVICES = 8;
    /**
     * This array is shared by every device in the process. The constructor claims the first free
     * entry and dispose/disposeSurfaces frees it again, so at most 8 devices can be live at once.
     */
    static boolean[] slotsInUse = new boolean[8];
    /** Set once dispose or disposeSurfaces has freed this device's slot. */
    private volatile boolean disposed;
    /* Stored encoded; multiply by 1648526353 to read the slot index. */
    public final int slotId;
    public final Rasteriser settings;
    protected static final int FLAG_FOUR = 4;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public final ObjectDefLoader context;
    protected static final int FLAG_TWO = 2;
    public static final int TYPE_HARDWARE = 1;
    protected static final int FLAG_EIGHT = 8;
    protected static final int FLAG_SIXTEEN = 16;
    protected static final int FLAG_ONE = 1;
    static final int LAYER_STACK_SIZE = 4;
    /**
     * This points either at rootSurface or at the top entry of layers. setRootSurface and pop rely
     * on this to know which target to reactivate.
     */
    protected RenderLayer currentLayer;
    public static final int ALT_MODE = 5;
    protected RenderSurface rootSurface;
    protected static final int FLAG_THIRTY_TWO = 32;
    /**
     * This has 4 entries. pushLayer refuses once the decoded top is 3 or more, so indices 0 to 3
     * are used and the array never overflows.
     */
    final FrameBuffer[] layers;
    static int sharedCounter;

    /**
     * Copies a source block into a larger buffer, repeating the last column and
     * the last row to fill the remaining area.
     */
    public static float[] expandFloatTiles(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloat, int dataInt0, int dataInt1, int dataInt2, int unused) {
        try {
            // The output is dstWidth*dstHeight pixels with dataInt2 floats each. With dstWidth 4,
            // dstHeight 3 and 3 components that is 36 floats.
            float[] data = new float[dstWidth * dstHeight * dataInt2];
            if (dataInt1 == 0) {
                // A zero row stride means the source rows are tightly packed, with srcWidth pixels
                // of dataInt2 floats each.
                dataInt1 = dataInt2 * srcWidth;
            }
            for (int i = 0; i < dstHeight; i++) {
                // Source rows come first. The rows after srcHeight are filled in the else branch
                // by copying from the output itself.
                if (i < srcHeight) {
                    // copy main
                    int baseA = dataInt1 * i + dataInt0;
                    for (int j = 0; j < srcWidth; j++) {
                        for (int k = 0; k < dataInt2; k++) {
                            data[dataInt2 * (dstWidth * i) + j * dataInt2 + k] = dataFloat[k + (baseA + j * dataInt2)];
                        }
                    }
                    // extend x
                    float[] last = new float[dataInt2];
                    for (int j = 0; j < dataInt2; j++) {
                        // This takes the last source pixel of the row. With srcWidth 0 the index
                        // is baseA - dataInt2 + j, which reads before the row.
                        last[j] = dataFloat[(srcWidth - 1) * dataInt2 + baseA + j];
                    }
                    for (int j = srcWidth; j < dstWidth; j++) {
                        for (int k = 0; k < dataInt2; k++) {
                            data[k + (j * dataInt2 + dstWidth * i * dataInt2)] = last[k];
                        }
                    }
                } else {
                    // extend y and x
                    int baseA = dstWidth * (srcHeight - 1) * dataInt2;
                    for (int j = 0; j < dstWidth; j++) {
                        for (int k = 0; k < dataInt2; k++) {
                            data[k + (dstWidth * i * dataInt2 + j * dataInt2)] = data[dataInt2 * j + baseA + k];
                        }
                    }
                }
            }
            return data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ds(" + ')');
        }
    }

    /**
     * Releases and forgets the canvas's surface. An unknown canvas is ignored.
     */
    public final void removeSurface(Canvas canvas) {
        if (this.surfaces.containsKey(canvas)) {
            ((RenderSurface) this.surfaces.get(canvas)).release();
            this.surfaces.remove(canvas);
        }
    }

    public abstract boolean isStarted();

    /** Shows the frame drawn so far, as resumeStateChecked (the loading box, PathWalker). */
    public final void present(int unused) throws RenderException {
        resumeStateChecked(unused);
    }

    /**
     * Runs validateState(0, 0). RenderException passes through unwrapped, while RuntimeException
     * is wrapped.
     */
    public final void resumeStateChecked(int unused) throws RenderException {
        try {
            this.validateState(0, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.h(" + ')');
        }
    }

    /** resumeStateChecked (dl.h) under the name that InteractionOverlay's first-commit lines call. */
    public void resetState(int unused) throws RenderException {
        this.resumeStateChecked(unused);
    }

    public abstract void drawShadedRectangle(int x, int y, int width, int height, int color, int mode);

    void clearAllSurfaces() {
        dispose((byte) -58);
    }

    /**
     * Frees this device's slot, releases every surface, and then clears the layers. The surfaces
     * map itself is not emptied, so a second call releases the same surfaces again.
     */
    public void dispose(byte unused) {
        try {
            // This must happen before anything else, so the slot is freed even if a later release
            // throws.
            RenderDevice.slotsInUse[this.slotId * 1648526353] = false;
            this.disposed = true;
            /* Release all surfaces */
            Enumeration keys = this.surfaces.keys();
            while (keys.hasMoreElements()) {
                Canvas canvas = (Canvas) keys.nextElement();
                ((RenderSurface) this.surfaces.get(canvas)).release();
            }
            this.clearLayers();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.l(" + ')');
        }
    }

    public final void fillRectangleDefault(int x, int y, int width, int height, int color) {
        fillRectangle(x, y, width, height, color, 1);
    }

    public abstract void setTexture(int textureId);

    public abstract ColorRef getColor(int id);

    @Override
    protected void finalize() {
        try {
            if (!this.disposed) {
                dispose((byte) 65);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.finalize(" + ')');
        }
    }

    public abstract boolean isInitialized();

    public abstract boolean isDirty();

    public abstract boolean isValid();

    public abstract boolean isWritable();

    public abstract boolean isFlushed();

    public abstract boolean isSorted();

    public abstract void setColor(ColorRef color);

    public abstract boolean isAvailable();

    public abstract boolean isRunning();

    public abstract Model2 createModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr);

    /**
     * Turns a mesh that callers put together or loaded (ModelBuilder) into a model of this device,
     * with the build flags, the detail mask of MixRunnable.applyRenderFlags (each loader hands on the
     * value it stored there), and the ambient and contrast terms of its shading (64 and 768/850 plus
     * the definition's own offsets, as MenuWidget names them).
     */
    public abstract Model2 createModel(ModelBuilder builder, int flags, int detailMask, int ambient, int contrast);

    /** The same model as createModel (LocType and PathPlanner name it so). */
    public final Model2 createSprite(ModelBuilder builder, int flags, int detailMask, int ambient, int contrast) {
        return createModel(builder, flags, detailMask, ambient, contrast);
    }

    /** Hands the device the particles that a scene queued (Scene.getDisplay), drawn with the frame's 3D layer. */
    public abstract void attachDisplay(MaskTables display);

    /** attachDisplay under the name that AnimatedEntity's first-commit lines call. */
    public void addLights(MaskTables display) {
        this.attachDisplay(display);
    }

    /** attachDisplay under the name that NpcEntity's first-commit lines call it by. */
    public final void drawBuffer(MaskTables display) {
        this.attachDisplay(display);
    }

    /** attachDisplay as the model components call it after their model, as NpcEntity and Projectile do (WidgetRenderer). */
    public final void applyPostEffect(MaskTables display) {
        attachDisplay(display);
    }

    /** attachDisplay as the scene tiles call it, with the display of their model's scene (Scene.getEffect). */
    public final void addEffect(MaskTables display) {
        attachDisplay(display);
    }

    /** attachDisplay under ClientHooksAlt's name for it. */
    public final void applyEffect(MaskTables display) {
        attachDisplay(display);
    }

    /** attachDisplay as SceneEntity calls it, with its model's scene display (Scene.getState), as CachedSceneTile does. */
    public final void attachRenderer(MaskTables display) {
        attachDisplay(display);
    }

    /** attachDisplay as ModelEntity calls it, with its model's scene display (Scene.getRenderKey). */
    public final void pushState(MaskTables display) {
        attachDisplay(display);
    }

    public abstract String getRendererName();

    /**
     * outputSize must hold at least 2 entries, written as width then height. With no root surface
     * both are set to 0.
     */
    public void getRootSize(int[] outputSize) {
        try {
            if (null != this.rootSurface) {
                outputSize[0] = this.rootSurface.getWidth();
                outputSize[1] = this.rootSurface.getHeight();
            } else {
                outputSize[0] = (outputSize[1] = 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.p(" + ')');
        }
    }

    public void setVisible(boolean visible) { }

    public final RenderSurface getRootSurface(int unused) {
        try {
            return this.rootSurface;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ah(" + ')');
        }
    }

    /**
     * Only a canvas that has no surface yet gets one. Repaint is turned off on the canvas before
     * its surface is created.
     */
    public final void attachSurface(Canvas canvas, int width, int height, int unused) {
        try {
            if (!this.surfaces.containsKey(canvas)) {
                CanvasMode.disableRepaint(canvas, (byte) -53);
                storeSurface(canvas, createSurface(canvas, width, height), -181999144);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ao(" + ')');
        }
    }

    /**
     * A null surface is rejected before the map is touched. put replaces any earlier surface for
     * the same canvas without releasing it.
     */
    final void storeSurface(Canvas canvas, RenderSurface surface, int unused) {
        try {
            if (null == surface) {
                throw new RuntimeException("");
            }
            this.surfaces.put(canvas, surface);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.af(" + ')');
        }
    }

    public final void removeSurfaceChecked(Canvas canvas, int unused) {
        try {
            if (this.surfaces.containsKey(canvas)) {
                ((RenderSurface) this.surfaces.get(canvas)).release();
                this.surfaces.remove(canvas);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.az(" + ')');
        }
    }

    /** Makes the canvas's surface the root; only allowed while no layer is pushed. */
    public final void setRootSurfaceChecked(Canvas canvas, int unused) {
        // The canvas must already have a surface, or this throws. The root may only change while
        // the stack is empty or holds just index 0, and while the current layer is the root.
        try {
            RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
            if (null == surface) {
                throw new RuntimeException();
            }
            if (this.stackTop * 1374214991 <= 0 && this.currentLayer == this.rootSurface) {
                if (this.currentLayer != null) {
                    this.currentLayer.deactivate();
                }
                // currentLayer follows the new root only when no layer is pushed. Otherwise the
                // pushed layer stays current.
                if (this.stackTop * 1374214991 < 0) {
                    this.currentLayer = surface;
                }
                this.rootSurface = surface;
                surface.activate();
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ak(" + ')');
        }
    }

    public abstract boolean isTextured();

    /**
     * Fails once the decoded top is 3, so a 4th push is allowed and a 5th throws. The previous
     * top, or the root when the stack is empty, is deactivated before the new target activates.
     */
    public final void pushLayer(FrameBuffer target, int unused) {
        try {
            if (this.stackTop * 1374214991 >= 3) {
                throw new RuntimeException();
            }
            if (1374214991 * this.stackTop >= 0) {
                this.layers[this.stackTop * 1374214991].deactivate();
            } else {
                this.rootSurface.deactivate();
            }
            // The stored top is advanced first, and then the target is placed at the new index.
            this.layers[(this.stackTop += 2064866223) * 1374214991] = target;
            this.currentLayer = target;
            target.activate();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ag(" + ')');
        }
    }

    public Sprite createSimpleSprite(int width, int height, boolean hasAlpha) {
        return createSprite(width, height, hasAlpha, false);
    }

    abstract RenderSurface createSurface(Canvas canvas, int width, int height);

    public void setSunLight(int mode, float r, float g, float b, float a, float intensity) {
        this.setLightParameters(mode, r, g, b, a, intensity);
    }

    public abstract void setLightParameters(int mode, float r, float g, float b, float a, float intensity);

    /** setLightParameters under the name that SceneNode's first-commit lines call it by. */
    public void setLighting(int mode, float r, float g, float b, float a, float intensity) {
        this.setLightParameters(mode, r, g, b, a, intensity);
    }

    /** setLightParameters under the name that SoundController's first-commit lines call it by. */
    public void setColour(int mode, float r, float g, float b, float a, float intensity) {
        this.setLightParameters(mode, r, g, b, a, intensity);
    }

    public abstract boolean isLocked();

    public abstract Texture2D createAttachment(int width, int height);

    public abstract Texture2D createLayeredAttachment(int width, int height, int layers);

    public abstract ColorRef createColor(int id);

    abstract boolean checkBoundsImpl(int x, int y, int width, int height, Decor decor, DecorState animData);

    public abstract void beginFrame();

    /**
     * This does the same row/column edge extension as expandFloatTiles, but exceptions are not
     * wrapped.
     */
    public float[] tileFloatCopyFinal(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloat, int dataInt0, int dataInt1, int dataInt2) {
        float[] data = new float[dstWidth * dstHeight * dataInt2];
        if (0 == dataInt1) {
            dataInt1 = srcWidth * dataInt2;
        }
        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                // copy main
                int baseA = dataInt1 * i + dataInt0;
                for (int j = 0; j < srcWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[dataInt2 * (dstWidth * i) + j * dataInt2 + k] = dataFloat[k + (baseA + j * dataInt2)];
                    }
                }
                // extend x
                float[] last = new float[dataInt2];
                for (int j = 0; j < dataInt2; j++) {
                    last[j] = dataFloat[baseA + (srcWidth - 1) * dataInt2 + j];
                }
                for (int j = srcWidth; j < dstWidth; j++) {
                    int base = j * dataInt2 + dstWidth * i * dataInt2;
                    for (int k = 0; k < dataInt2; k++) {
                        data[base + k] = last[k];
                    }
                }
            } else {
                // extend y and x
                int baseA = dstWidth * (srcHeight - 1) * dataInt2;
                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[k + (dstWidth * i * dataInt2 + j * dataInt2)] = data[baseA + j * dataInt2 + k];
                    }
                }
            }
        }
        return data;
    }

    public abstract void translate(float tx, float ty);

    public abstract void setBlendMode(int mode);

    public abstract Canvas3 loadCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture);

    public abstract void setClipRect(int x, int y, int width, int height);

    public void setSuspended(boolean suspended) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.aa(" + ')');
        }
    }

    public abstract void transformPoint(float x, float y, float z, float[] out);

    public abstract void setViewportSize(int width, int height);

    abstract void drawTriangleVertices(float x0, float y0, float x1, float y1, float x2, float y2);

    public abstract void setDepthMode(int mode);

    public final void drawFilledBoxChecked(int x, int y, int width, int height, int color) {
        try {
            drawFilledBox(x, y, width, height, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bu(" + ')');
        }
    }

    abstract void validateStateB(int slot, int mode) throws RenderException;

    abstract void drawBox(int x, int y, int width, int height, int color);

    public final void drawRectangleChecked(int x, int y, int width, int height, int color, byte unused) {
        try {
            drawRectangle(x, y, width, height, color, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bp(" + ')');
        }
    }

    public void fillRectBlend(int x, int y, int width, int height, int color, int mode) {
        this.fillRectangle(x, y, width, height, color, mode);
    }

    public abstract void fillRectangle(int x, int y, int width, int height, int color, int mode);

    /**
     * drawRectChecked (dl.ar) under the name that WidgetRenderer's fade calls it by: that file names
     * fillRectangle fillRect (modes 0 and 1), and the fade's last argument is dl.ar's fixed guard
     * -1276300559, not a mode.
     */
    public void fillRectBlended(int x, int y, int width, int height, int color, int guard) {
        this.drawRectChecked(x, y, width, height, color, guard);
    }

    /**
     * setClipRect under the name that most first-commit callers use: limits 2D drawing to
     * left..right-1 by top..bottom-1. ViewportConfig.drawMinimap (and TerrainBlock.release) clip
     * to an actor's box as setClip(x, y, x + width, y + height) where the twin TileSpan.renderSpan
     * calls setClipRect.
     */
    public final void setClip(int left, int top, int right, int bottom) {
        setClipRect(left, top, right, bottom);
    }

    /** Clips to the whole target again. */
    public abstract void resetClip();

    /** Narrows the clip to its overlap with left, top, right, bottom. */
    public abstract void intersectClip(int left, int top, int right, int bottom);

    /** Stores the clip's left, top, right and bottom in out[0..3]. */
    public abstract void getClip(int[] out);

    /** Bit 1 of mask clears the colour to color, bit 2 clears the depth. */
    public abstract void clear(int mask, int color);

    /** clear under the name that CircularBufferWriter's first-commit lines call. */
    public void drawLine(int mask, int color) {
        this.clear(mask, color);
    }

    /** A one-pixel line from (x0, y0) to (x1, y1), both ends included. */
    public abstract void drawLine(int x0, int y0, int x1, int y1, int color, int mode);

    /**
     * drawDiagonalLine (the byte-guarded line, guard 2 at every first-commit call) under the name that
     * SceneMapRenderer's first-commit shape edges call; MapLoader's twin edges draw with mode 1.
     */
    public final void drawLine(int x0, int y0, int x1, int y1, int color, byte unused) {
        drawDiagonalLine(x0, y0, x1, y1, color, unused);
    }

    public final void restoreClip(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    /**
     * The console panel's column clip: it passes right and bottom edges, not a size, and no
     * colour, and draws each column's text after it (FlagSet.drawChatOverlay). So it sets the clip
     * as setClip does.
     */
    public final void fillRect(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    /** A horizontal line of length pixels from (x, y), blended by the colour's alpha. */
    public final void drawRectBq(int x, int y, int length, int color, byte unused) {
        drawRectangleEdgesChecked(x, y, length, color, unused);
    }

    /**
     * A vertical line of length pixels down from (x, y), blended by the colour's alpha (the console
     * cursor: a colour whose alpha byte is 0 leaves it unseen, so it blinks).
     */
    public final void drawRectBm(int x, int y, int length, int color, byte unused) {
        drawBoxChecked(x, y, length, color, unused);
    }

    /** A one-pixel line between two corners (the minimap's diagonal walls), as drawLine. */
    public final void drawDiagonalLine(int x0, int y0, int x1, int y1, int color, byte unused) {
        drawLine(x0, y0, x1, y1, color, 1);
    }

    /** drawBoxChecked (dl.bm, FlagSet's vertical cursor) under the name that the minimap wall lines call with a byte. */
    public final void drawVerticalLine(int x, int y, int length, int color, byte unused) {
        drawBoxChecked(x, y, length, color, unused);
    }

    /** drawRectangleEdgesChecked (dl.bq, FlagSet's horizontal rule) under the name that the minimap wall lines call with a byte. */
    public final void drawHorizontalLine(int x, int y, int length, int color, byte unused) {
        drawRectangleEdgesChecked(x, y, length, color, unused);
    }

    /** drawDiagonalLine under the name that WidgetScriptOps's diagonal walls call with a byte (ViewportConfig's twin). */
    public final void drawRectBytes(int x0, int y0, int x1, int y1, int color, byte unused) {
        drawDiagonalLine(x0, y0, x1, y1, color, unused);
    }

    /**
     * A line from (x0, y0) to (x1, y1) drawn as dashes: dash pixels drawn, gap pixels skipped,
     * the pattern starting offset pixels in at (x0, y0). The map's dashed shape edges call it
     * (MapLoader, ViewportConfig; their callers order the ends so that the pattern starts from the
     * same end whichever way a shape winds). mode is drawLine's blend, 1 at every caller, as in the
     * solid-edge branch beside each call.
     */
    public void drawDashedLine(int x0, int y0, int x1, int y1, int color, int mode, int dash, int gap, int offset) {
        double length = Math.hypot(x1 - x0, y1 - y0);
        if (length == 0.0) {
            drawLine(x0, y0, x1, y1, color, mode);
            return;
        }
        double stepX = (x1 - x0) / length;
        double stepY = (y1 - y0) / length;
        int period = dash + gap;
        double phase = Math.floorMod(offset, period);
        double at = 0.0;
        while (at < length) {
            if (phase < dash) {
                double end = Math.min(length, at + dash - phase);
                // drawLine fills both end points, so a dash of n pixels ends n - 1 past its start.
                if (end - 1.0 >= at) {
                    drawLine(x0 + (int) Math.round(stepX * at), y0 + (int) Math.round(stepY * at), x0 + (int) Math.round(stepX * (end - 1.0)), y0 + (int) Math.round(stepY * (end - 1.0)), color, mode);
                }
                phase += end - at;
                at = end;
            } else {
                at += period - phase;
                phase = 0.0;
            }
        }
    }

    /**
     * drawDashedLine under the name the scene map's dashed shape edges call (SceneMapRenderer, the
     * twin of ViewportConfig's edge pass: the same ends, colour, 1 and def.sizeFactor,
     * ambientFactor and offset in the same places).
     */
    public void drawThickLine(int x0, int y0, int x1, int y1, int color, int mode, int dash, int gap, int offset) {
        drawDashedLine(x0, y0, x1, y1, color, mode, dash, gap, offset);
    }

    /**
     * drawDashedLine through a component's mask (placed at maskX, maskY: the minimap's shape): the
     * device's drawVertexRange, whose arguments are these.
     */
    public void drawDashedLineMasked(int x0, int y0, int x1, int y1, int color, int mode, ScriptOps5 mask, int maskX, int maskY, int dash, int gap, int offset) {
        drawVertexRange(x0, y0, x1, y1, color, mode, mask, maskX, maskY, dash, gap, offset);
    }

    /** drawDashedLineMasked under the name MapLoader's shape edges call, with the same arguments. */
    public void drawDashedLineClipped(int x0, int y0, int x1, int y1, int color, int mode, ScriptOps5 mask, int maskX, int maskY, int dash, int gap, int offset) {
        drawDashedLineMasked(x0, y0, x1, y1, color, mode, mask, maskX, maskY, dash, gap, offset);
    }

    /** drawLine through a component's mask: the device's drawVertices, whose arguments are these. */
    public void drawLineMasked(int x0, int y0, int x1, int y1, int color, int mode, ScriptOps5 mask, int maskX, int maskY) {
        drawVertices(x0, y0, x1, y1, color, mode, mask, maskX, maskY);
    }

    /** drawLineMasked under the name MapLoader's shape edges call, with the same arguments. */
    public void drawLineClipped(int x0, int y0, int x1, int y1, int color, int mode, ScriptOps5 mask, int maskX, int maskY) {
        drawLineMasked(x0, y0, x1, y1, color, mode, mask, maskX, maskY);
    }

    /**
     * A line width pixels thick (a widget's line whose lineWidth is above 1: WidgetRenderer, which
     * draws width 1 with drawLine and the same colour and mode): drawLine repeated across the
     * line's minor axis, centred on it.
     */
    public void drawThickLine(int x0, int y0, int x1, int y1, int color, int width, int mode) {
        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
        for (int k = -(width - 1) / 2; k <= width / 2; k++) {
            if (steep) {
                drawLine(x0 + k, y0, x1 + k, y1, color, mode);
            } else {
                drawLine(x0, y0 + k, x1, y1 + k, color, mode);
            }
        }
    }

    /** drawRectChecked (dl.ar, by its guard), named as SceneNode's clip bands call it. */
    public final void fillRegion(int x, int y, int width, int height, int color, int guard) {
        drawRectChecked(x, y, width, height, color, guard);
    }

    /**
     * The first commit calls two methods by this name: fillRectangle with a blend mode, 0 or 1
     * (EffectOp's loading bar, twin of CacheManager's fillRectBlend calls with the same 0), and
     * drawRectChecked (dl.ar) with its fixed guard -1276300559: each of those lines (CacheManager,
     * ViewportConfig, AssetCache and PlayerRegistry's framed panels) has a drawRectChecked twin
     * (ScriptHelper's marker squares, WidgetScriptOps' pillar dots, TileSpan's 3x3 dot,
     * RangeSettingFour's minimap, EntryComparator's label box, StateException's frame).
     */
    public final void fillRect(int x, int y, int width, int height, int color, int mode) {
        if (mode == -1276300559) {
            drawRectChecked(x, y, width, height, color, mode);
        } else {
            fillRectangle(x, y, width, height, color, mode);
        }
    }

    /** fillRectangle under the name the loading bar frames call it by, with their mode 0. */
    public final void fillRectAlpha(int x, int y, int width, int height, int color, int mode) {
        fillRectangle(x, y, width, height, color, mode);
    }

    /**
     * Fills a component's mask (TimeUtil2.owner, placed at x, y) with color inside the clip, which
     * every caller has just set to the component's box: the minimap's background when no map is
     * drawn. The device's drawVertexData, whose arguments are these.
     */
    public final void fillMasked(int color, ScriptOps5 mask, int x, int y) {
        drawVertexData(color, mask, x, y);
    }

    /** fillMasked under the name that TileSpan's first-commit lines call it by. */
    public void fillSprite(int color, ScriptOps5 mask, int x, int y) {
        this.fillMasked(color, mask, x, y);
    }

    /**
     * fillMasked under the name TerrainBlock.release calls: the minimap component's flat branch,
     * with the same opaque black, mask and component origin as ViewportConfig.drawMinimap's and
     * TileSpan's fills.
     */
    public final void drawMask(int color, ScriptOps5 mask, int x, int y) {
        fillMasked(color, mask, x, y);
    }

    public final void drawRect(int x, int y, int width, int height, int color, int unused) {
        drawRectangle(x, y, width, height, color, 1);
    }

    /** The one-pixel outline of the rectangle, as drawRect (menus, tooltips). */
    public final void outlineRect(int x, int y, int width, int height, int color, int unused) {
        drawRectangle(x, y, width, height, color, 1);
    }

    public final void drawRectAx(int x, int y, int width, int height, int color, int unused) {
        drawRectangle(x, y, width, height, color, 1);
    }

    /** A box's background and its outline, each in the given blend mode. */
    public final void fillBarBackground(int x, int y, int width, int height, int color, int mode) {
        fillRectangle(x, y, width, height, color, mode);
    }

    public final void drawBarFill(int x, int y, int width, int height, int color, int mode) {
        drawRectangle(x, y, width, height, color, mode);
    }

    /** Clears the region to black (the clip applies); clear() clears the whole target. */
    public final void clearRegion(int x, int y, int width, int height) {
        fillRectangle(x, y, width, height, 0, 0);
    }

    public final void clear() {
        clear(3, 0);
    }

    /** The scissor is the clip rectangle, given as x, y, width and height. */
    public final void setScissor(int x, int y, int width, int height) {
        setClip(x, y, x + width, y + height);
    }

    /** The layer that drawing goes to (its size frames the projection and viewport). */
    public final RenderLayer getTexture(int unused) {
        return this.getActiveLayerChecked(unused);
    }

    /** drawRectAlt under the name CacheManager's flashing map markers call it by (ScriptHelper's twin). */
    public final void fillCircle(int centerX, int centerY, int radius, int color, int unused) {
        drawRectAlt(centerX, centerY, radius, color, unused);
    }

    /**
     * drawFilledBoxChecked (dl.bu) under the name that ScriptHelper's first-commit lines call: a
     * filled disc of the given radius around (centerX, centerY), blended by the colour's alpha (the
     * world map's flashing marker draws nested ones whose overlaps build up toward the sprite, as
     * the twin branch's nested filled squares do). dl.bu takes four values and a dummy, as these
     * callers pass, and hands them on with blend 1 to drawFilledBox.
     */
    public final void drawRectAlt(int centerX, int centerY, int radius, int color, int unused) {
        drawFilledBoxChecked(centerX, centerY, radius, color, unused);
    }

    public final void drawRectOutline(int x, int y, int width, int height, int color, int unused) {
        drawRectangle(x, y, width, height, color, 1);
    }

    public abstract void setScissorRect(int x, int y, int width, int height);

    public abstract void drawTexturedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0,
            int color1, int color2, int mode);

    public abstract Decor getDecor();

    public void onFrameStart() { }

    abstract boolean checkBoundsAlt(int x, int y, int width, int height, Decor decor, DecorState animData);

    public void drawRectBlend(int x, int y, int width, int height, int color, int mode) {
        this.drawRectangle(x, y, width, height, color, mode);
    }

    public abstract void drawRectangle(int x, int y, int width, int height, int color, int mode);

    public abstract void drawVertices(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count);

    /**
     * Tests the box between two corners against the view (TileGrid's culling passes, one tile
     * column each): 0 when the box is in view, else bits of the sides that it lies beyond.
     */
    public abstract int hitTest(int colorIndex, int px, int py, int groupX, int groupY, int groupZ);

    abstract void validateAccess(int slot, int mode) throws RenderException;

    public abstract void drawGridCell(int x, int y, int width, int height, int color, int alpha, int mode);

    public abstract void setAlphaMode(int mode);

    /**
     * Tests a point as a zero-size area through checkBoundsImpl.
     */
    public boolean checkBounds(int x, int y, Decor decor, DecorState animData, int unused) {
        try {
            return this.checkBoundsImpl(x, y, 0, 0, decor, animData);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.br(" + ')');
        }
    }

    public abstract void setAmbientParameters(int mode, float r, float g, float b, float a, float intensity);

    public abstract void applyDecorTransform(Decor decor, Transform transform, DecorState decorState);

    public abstract TextureHandle getTextureHandle(int textureId);

    public abstract void releaseTextureHandle(TextureHandle handle);

    public abstract boolean isPending();

    public abstract Sprite createSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps);

    public abstract void endFrame();

    /** createSpriteFromPixelsChecked (dl.bn) under the name that ObjectLoader's first-commit lines call it by. */
    public Sprite createTextureFromInts(int[] pixels, int offset, int stride, int width, int height, int unused) {
        return this.createSpriteFromPixelsChecked(pixels, offset, stride, width, height, unused);
    }

    public Sprite createSpriteFromPixelsChecked(int[] pixels, int offset, int stride, int width, int height, int unused) {
        try {
            return createSpriteFromPixels(pixels, offset, stride, width, height, true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bn(" + ')');
        }
    }

    public abstract Sprite loadSprite(ArchiveEntry entry, boolean flip);

    public final Sprite createSprite(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    /** createSprite under the name that IndexedPairs's first-commit lines call. */
    public Sprite buildFont(ArchiveEntry entry, boolean flip) {
        return this.createSprite(entry, flip);
    }

    /** The same, under the name that ObjectDefinition2's first-commit lines call it by. */
    public final Sprite createFont(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    /** createSpriteFromPixels under the name SceneMapRenderer's cached map tile images use. */
    public final Sprite createSprite(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) {
        return createSpriteFromPixels(pixels, offset, stride, width, height, hasAlpha);
    }

    /** The same sprite as createSprite: the callers name it by what they do with it. */
    public final Sprite prepareSprite(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    public final Sprite toSprite(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    public final Sprite decodeSprite(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    public final Sprite create(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    /** The same sprite as createSprite (the border and frame painters name it so). */
    public final Sprite prepare(ArchiveEntry entry, boolean flip) {
        return loadSprite(entry, flip);
    }

    /** A sprite of width x height pixels read from pixels at offset with the given row stride. */
    public final Sprite createImage(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) {
        return createSpriteFromPixels(pixels, offset, stride, width, height, hasAlpha);
    }

    /** A copy of the given screen region as a sprite, as captureRegion. */
    public final Sprite capture(int x, int y, int width, int height, boolean opaque) {
        return captureRegion(x, y, width, height, opaque);
    }

    /** capture under the name that the minimap reads its drawn region back by (RangeSettingFour). */
    public final Sprite createSubSurface(int x, int y, int width, int height, boolean opaque) {
        return capture(x, y, width, height, opaque);
    }

    /** The font of the given metrics and glyph sprites, as createCanvas (Widget's text model). */
    public final Canvas3 loadModel(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) {
        return createCanvas(metrics, entries, texture);
    }

    /** The font of the given metrics and glyph sprites, as loadCanvas. */
    public final Canvas3 load(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) {
        return loadCanvas(metrics, entries, texture);
    }

    /** Resizes the surface of a known canvas, as resizeSurfaceFinal; resizeCanvas is the same. */
    public final void resize(Canvas canvas, int width, int height, byte unused) {
        resizeSurfaceFinal(canvas, width, height, unused);
    }

    public final void resizeCanvas(Canvas canvas, int width, int height, byte unused) {
        resizeSurfaceFinal(canvas, width, height, unused);
    }

    /** Draws a point, as drawPointChecked. */
    public final void drawPoint(float r, float g, float b, int unused) {
        drawPointChecked(r, g, b, unused);
    }

    /**
     * The build flags of wanted that a model built with have lacks (0: it serves as it is). A model
     * that lacks some is built again with mergeFlags of both. checkFlags, checkModel, missingFlags
     * and flagsDiffer are the same test under their callers' names.
     */
    public int compareFlags(int have, int wanted) {
        return wanted & ~have;
    }

    public int checkFlags(int have, int wanted) {
        return compareFlags(have, wanted);
    }

    public int checkModel(int have, int wanted) {
        return compareFlags(have, wanted);
    }

    public int missingFlags(int have, int wanted) {
        return compareFlags(have, wanted);
    }

    public int flagsDiffer(int have, int wanted) {
        return compareFlags(have, wanted);
    }

    /** The flags to build a replacement with: the wanted ones and those the old model had. */
    public int mergeFlags(int wanted, int have) {
        return wanted | have;
    }

    public int adjustFlags(int wanted, int have) {
        return mergeFlags(wanted, have);
    }

    public abstract Sprite captureRegion(int x, int y, int width, int height, boolean opaque);

    public void resetCache() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ct(" + ')');
        }
    }

    public void flush() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ce(" + ')');
        }
    }

    /** The name that the settings presets call flush by, after checking the device is running. */
    public void stop() {
        flush();
    }

    /** ViewMode's preset names for isActive, hasPendingChanges and flush. */
    public boolean isReady() {
        return isActive();
    }

    public boolean needsReset() {
        return hasPendingChanges();
    }

    public void reset() {
        flush();
    }

    /** ChatHistory's preset names for hasPendingChanges and flush (the same check as ViewMode's). */
    public boolean isVisibleNow() {
        return hasPendingChanges();
    }

    public void redraw() {
        flush();
    }

    public void endBatchAlt() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.cz(" + ')');
        }
    }

    public abstract VertexData createVertexData(int count, int mode, int[] positions, int[] colors);

    public abstract Decor getDefaultDecor();

    public abstract Canvas3 createCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture);

    /** createCanvas under the name that AbstractOverlayRenderer's first-commit lines call. */
    public Canvas3 createFont(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) {
        return this.createCanvas(metrics, entries, texture);
    }

    public abstract Vector2 getProjection();

    public abstract Decor getActiveDecor();

    public abstract void setFilter(int textureSlot);

    public abstract void drawGouraudTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0,
            int color1, int color2, int mode);

    /** Draws a triangle with one colour per vertex, shaded between them. */
    public void drawTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) {
        drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, mode);
    }

    public abstract int getIndex(int textureId, int width);

    public abstract int readDepth(int x, int y);

    public abstract void resetAll();

    public boolean isReady(int unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.cj(" + ')');
        }
    }

    public abstract void enqueueCommand(RenderCommand command);

    public abstract void setDecor(Decor decor);

    public abstract Decor getBaseDecor();

    public abstract void setSmooth(boolean enabled);

    public abstract boolean isLoaded();

    public abstract Vector2 getDefaultProjection();

    public abstract void drawGridRow(int x, int y, int width, int height, int color, int alpha, int mode);

    abstract RenderSurface createSurfaceDirect(Canvas canvas, int width, int height);

    public abstract TextureHandle getHandle(int textureId);

    public abstract void setPixel(int x, int y, int color);

    public abstract int getState();

    public SoundTrack createTrack(int layerId, int batchSize, int layerType, int renderMode, int vertexCount, float samplingRate) {
        try {
            return new SoundTrack(layerId, batchSize, layerType, renderMode, vertexCount, samplingRate);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.dc(" + ')');
        }
    }

    public abstract ColorRef blendColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor);

    public abstract void flushBatch();

    /**
     * Single-int-per-pixel version of the edge extension. A stride of 0 means packed rows of
     * srcWidth ints. Example: a source of 2x1 [5 7] extended to 3x2 gives [5 7 7], [5 7 7].
     */
    public int[] tileIntArray(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] dataInt, int offInt, int strideInt) {
        int[] data = new int[dstWidth * dstHeight];
        int inc;
        if (0 == strideInt) {
            inc = srcWidth;
        } else {
            inc = strideInt;
        }
        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                // copy main
                int base = inc * i + offInt;
                for (int j = 0; j < srcWidth; j++) {
                    data[dstWidth * i + j] = dataInt[base + j];
                }
                // extend x
                int last = dataInt[base + (srcWidth - 1)];
                for (int j = srcWidth; j < dstWidth; j++) {
                    data[j + i * dstWidth] = last;
                }
            } else {
                // extend y and x
                int base = (srcHeight - 1) * dstWidth;
                for (int j = 0; j < dstWidth; j++) {
                    data[j + i * dstWidth] = data[j + base];
                }
            }
        }
        return data;
    }

    public abstract void setColorKey(ColorRef color);

    public abstract int queryPixel(int x, int y, int width, int height, int color, int mode);

    public abstract void submitCommand(RenderCommand command);

    public abstract boolean isHardware();

    /** The native heap that the device's buffers are carved from, once setHeap has handed it in. */
    NativeResource heap;

    /** Whether the device carves its buffers from a native heap; only then are the two below called. */
    public abstract boolean supportsHeap();

    /** A native heap of size bytes, for setHeap. */
    public NativeResource allocateHeap(int size) {
        return new NativeHeapHolderA(size);
    }

    public void setHeap(NativeResource heap) {
        this.heap = heap;
    }

    /**
     * Slot allocation is a plain scan of the shared array. The static factories are synchronized
     * on the class, but a direct subclass construction outside them is not.
     */
    RenderDevice(ObjectDefLoader context, Rasteriser settings) {
        try {
            this.surfaces = new Hashtable();
            // This is the encoded empty-stack value; see stackTop.
            this.stackTop = -2064866223;
            this.layers = new FrameBuffer[4];
            this.context = context;
            this.settings = settings;

            /* Find available slot */
            int slot = -1;
            // The first free slot wins. Slots freed by dispose are reused in ascending order.
            for (int i = 0; i < 8; i += 1) {
                if (!RenderDevice.slotsInUse[i]) {
                    RenderDevice.slotsInUse[i] = true;
                    slot = i;
                    break;
                }
            }
            if (-1 == slot) {
                // All 8 slots are taken. The exception is wrapped by the catch below like any
                // other.
                throw new IllegalStateException("");
            }
            this.slotId = (1300425969 * slot);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.<init>(" + ')');
        }
    }

    public abstract void setTransform(float zoomX, float zoomY, float panX, float panY, float angle);

    public abstract Point3 getPoint(int[] outputData);

    public abstract void setLineWidth(float lineWidth);

    public abstract void setTriangle(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2);

    /**
     * Resizing needs an existing surface for the canvas. An unknown canvas throws rather than
     * creating one.
     */
    public final void resizeSurface(Canvas canvas, int width, int height) {
        RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    public abstract void clearFrame();

    public abstract boolean isVisible();

    public void drawPointChecked(float r, float g, float b, int unused) {
        try {
            drawPointFull(r, g, b, 0.0F, 1.0F, 1.0F);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.dl(" + ')');
        }
    }

    abstract void drawPointFull(float r, float g, float b, float a, float pointSize, float depth);

    /** Pushes a draw style for the tiles drawn next (TileGrid's alternate tiles); endPass pops it. */
    public abstract void bindMessages(int messageType, Messages messages);

    /**
     * Hands the device the ground under an actor about to be drawn: its height on the ground and the
     * tile's colour, word, shape, mark, height and rotation (TileGrid, per actor).
     */
    public abstract void sendMessages(int messageType, Messages messages);

    public abstract void clearPending();

    public final RenderLayer getActiveLayer() {
        return this.currentLayer;
    }

    public abstract void setViewportRect(int x, int y, int width, int height);

    /**
     * colorMode is not read. This is the int-per-pixel extension with wrapped exceptions.
     */
    public static int[] tileRegionIntAlt(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] dataIntViewA, int viewAOff, int posStrideA, int colorMode) {
        try {
            int[] data = new int[dstWidth * dstHeight];

            /* Resolve stride */
            int inc;
            if (0 == posStrideA) {
                inc = srcWidth;
            } else {
                inc = posStrideA;
            }

            for (int i = 0; i < dstHeight; i++) {
                if (i < srcHeight) {
                    int sourceIndex = i * inc + viewAOff;

                    for (int j = 0; j < srcWidth; j++) {
                        data[dstWidth * i + j] = dataIntViewA[sourceIndex + j];
                    }

                    /* Extend right edge with the last valid source pixel */
                    int lastVertexIndex = sourceIndex + (srcWidth - 1);
                    int lastPixel = dataIntViewA[lastVertexIndex];

                    for (int j = srcWidth; j < dstWidth; j++) {
                        data[i * dstWidth + j] = lastPixel;
                    }
                } else {  /* Below source bounds: repeat the last copied row */
                    int lastIndex = (srcHeight - 1) * dstWidth;

                    for (int j = 0; j < dstWidth; j++) {
                        data[j + i * dstWidth] = data[j + lastIndex];
                    }
                }
            }
            return data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.dn(" + ')');
        }
    }

    public abstract ColorRef interpolateColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor);

    public abstract void flushBuffers();

    public abstract Vector2 getCurrentProjection();

    public abstract boolean isMapped();

    public abstract void disableBlend();

    public abstract void renderDecor(Decor decor, Transform transform, DecorState decorState);

    /**
     * Draws a location's or NPC's attached shape with the camera into the hit-test slot, as
     * renderDecor (TileSlot is a Transform).
     */
    public final void drawShape(Decor camera, TileSlot slot, DecorState shape) {
        renderDecor(camera, slot, shape);
    }

    /** The same drawing as drawShape (NpcEntity's attachment). */
    public final void drawModel(Decor camera, TileSlot slot, DecorState shape) {
        renderDecor(camera, slot, shape);
    }

    /** drawShape under the name that ModelEntity calls (CachedSceneTile's twin step). */
    public final void bindSlot(Decor camera, TileSlot slot, DecorState shape) {
        drawShape(camera, slot, shape);
    }

    /** drawShape under the name that SceneEntity calls (the same step of CachedSceneTile's twin). */
    public final void drawDecor(Decor camera, TileSlot slot, DecorState shape) {
        drawShape(camera, slot, shape);
    }

    public abstract void endBatch();

    public abstract void beginScene();

    public abstract void setCulling(boolean enabled);

    public abstract int[] readRegion(int x, int y, int width, int height);

    public abstract int getMode();

    public abstract Canvas3 buildCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture);

    public abstract boolean isFullscreen();

    public abstract boolean isCurrent();

    public abstract boolean isSynced();

    public final void drawBoxDefault(int x, int y, int width, int height) {
        drawBox(x, y, width, height, 1);
    }

    public abstract void executeCommand(RenderCommand command);

    public abstract FrameBuffer getRenderTarget();

    public abstract boolean isFrozen();

    public abstract boolean isDepthTest();

    public abstract void drawVertexData(int mode, VertexData vertexData, int offset, int count);

    public abstract void setProjection(Vector2 projection);

    public abstract void pause();

    public abstract boolean isBusy();

    public abstract boolean isRetained();

    public abstract boolean isPrepared();

    public abstract void applyDecor(Decor decor);

    public abstract boolean isFrameMapped();

    public abstract boolean isCompact();

    public abstract boolean isActive();

    public abstract boolean isClosed();

    public abstract boolean isPacked();

    public abstract boolean isDrawing();

    public abstract String getVendorName();

    public abstract boolean isAnimating();

    abstract RenderSurface createSurfaceBuffered(Canvas canvas, int width, int height);

    abstract RenderSurface createSurfaceOffscreen(Canvas canvas, int width, int height);

    public abstract void beginPass();

    abstract RenderSurface createSurfaceShared(Canvas canvas, int width, int height);

    public abstract int[] readRegionPixels(int x, int y, int width, int height);

    public abstract int[] readRegionDepth(int x, int y, int width, int height);

    abstract void clearLayers();

    public abstract void setTextureSlot(int textureSlot);

    public void getRootSizeAlt(int[] outputSize) {
        if (null != this.rootSurface) {
            outputSize[0] = this.rootSurface.getWidth();
            outputSize[1] = this.rootSurface.getHeight();
        } else {
            outputSize[0] = (outputSize[1] = 0);
        }
    }

    public abstract void drawFlatTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0,
            int color1, int color2, int mode);

    /** Pops the draw style that bindMessages pushed. */
    public abstract void endPass();

    public abstract void setDepthWrite(boolean enabled);

    public abstract void setBlendEnabled(boolean enabled);

    public abstract void setPaused(boolean enabled);

    public abstract Sprite spriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha);

    public abstract void flushAll();

    public abstract void fillArea(int x0, int y0, int x1, int y1);

    public abstract void clearArea(int x, int y, int width, int height);

    public abstract DataBuffer createAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode);

    public abstract void setScroll(float horizontal, float vertical);

    public final void drawBoxChecked(int x, int y, int width, int height, byte unused) {
        try {
            drawBox(x, y, width, height, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bm(" + ')');
        }
    }

    public abstract void transformPointInverse(float x, float y, float z, float[] out);

    public abstract void readBuffer(int[] outputData);

    public final void popLayerBytes(FrameBuffer surface, byte unused) {
        try {
            // Only the current top can be popped. Passing any other target, or popping an empty
            // stack, throws without changing state.
            if (1374214991 * this.stackTop >= 0 && this.layers[this.stackTop * 1374214991] == surface) {
                // The top is lowered first, so the index + 1 is the slot just popped. Clearing it
                // keeps the array from holding the removed target.
                this.layers[(this.stackTop -= 2064866223) * 1374214991 + 1] = null;
                surface.deactivate();
                // The new top is reactivated, or the root when the stack is now empty, and
                // currentLayer is kept equal to whatever is active.
                if (1374214991 * this.stackTop >= 0) {
                    this.currentLayer = this.layers[1374214991 * this.stackTop];
                    this.layers[1374214991 * this.stackTop].activate();
                } else {
                    this.currentLayer = this.rootSurface;
                    this.rootSurface.activate();
                }
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ad(" + ')');
        }
    }

    public abstract void drawFrame(int x, int y, int width, int height);

    public abstract void drawOutline(int x, int y, int width, int height);

    /**
     * Types map as follows: 0 is software, 1 is basic hardware, 5 is shader, 3 goes to
     * DeviceFactory. Any other value throws IllegalArgumentException. width and height are passed
     * only to the software device.
     */
    static synchronized RenderDevice createDeviceRaw(int deviceType, Canvas canvas, ObjectDefLoader context, Rasteriser rasteriser,
            Archive archive, int deviceOption, int width, int height) {
        if (0 == deviceType) {
            return CacheHandler.createRenderer(canvas, context, rasteriser, width, height, (byte) 95);
        }
        if (deviceType == 1) {
            return RendererFactory.createRenderer(canvas, context, rasteriser, deviceOption);
        }
        if (5 == deviceType) {
            return GlRendererFactory.createContext(canvas, context, rasteriser, archive, deviceOption);
        }
        if (deviceType == 3) {
            return DeviceFactory.create(canvas, context, rasteriser, archive, deviceOption);
        }
        throw new IllegalArgumentException("");
    }

    public abstract void drawBorder(int x, int y, int width, int height);

    public abstract void markDirty(int x, int y, int width, int height);

    public abstract void readMetrics(int[] outputData);

    public final void setRootSurface(Canvas canvas) {
        RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException();
        }
        if (this.stackTop * 1374214991 <= 0 && this.currentLayer == this.rootSurface) {
            if (this.currentLayer != null) {
                this.currentLayer.deactivate();
            }
            if (this.stackTop * 1374214991 < 0) {
                this.currentLayer = surface;
            }
            this.rootSurface = surface;
            surface.activate();
            return;
        }
        throw new RuntimeException();
    }

    public abstract void setCursor(int cursorId, int mode);

    public abstract void setOffset(int offsetX, int offsetY);

    public abstract void plotPixel(int x, int y);

    public abstract void drawLineWide(int x0, int y0, int x1, int y1, int color, int mode);

    public abstract void drawLineDashed(int x0, int y0, int x1, int y1, int color, int mode);

    public abstract void drawLineDotted(int x0, int y0, int x1, int y1, int color, int mode);

    abstract void drawHorizontalLine(int x, int y, int length, int color, int mode);

    abstract void drawVerticalLine(int x, int y, int length, int color, int mode);

    abstract void drawDiagonalLine(int x, int y, int length, int color, int mode);

    abstract void drawThickLine(int x, int y, int length, int color, int mode);

    abstract void drawSmoothLine(int x, int y, int length, int color, int mode);

    abstract void drawBlendedLine(int x, int y, int length, int color, int mode);

    abstract void drawClippedLine(int x, int y, int length, int color, int mode);

    public final void popLayerChecked(FrameBuffer surface) {
        if (1374214991 * this.stackTop >= 0 && this.layers[this.stackTop * 1374214991] == surface) {
            this.layers[(this.stackTop -= 2064866223) * 1374214991 + 1] = null;
            surface.deactivate();
            if (1374214991 * this.stackTop >= 0) {
                this.currentLayer = this.layers[1374214991 * this.stackTop];
                this.layers[1374214991 * this.stackTop].activate();
            } else {
                this.currentLayer = this.rootSurface;
                this.rootSurface.activate();
            }
            return;
        }
        throw new RuntimeException();
    }

    public abstract void projectPoint(float x, float y, float z, float[] out);

    /**
     * The projection that SceneObjectDef asks for points near the map edge: screen x, y and depth
     * into out, as projectPoint writes them.
     */
    public final void projectUnclipped(int x, int y, int z, float[] out) {
        projectPoint(x, y, z, out);
    }

    /**
     * The projection that TileGrid.computeDepth takes an entity's depth by, as its twin
     * (TileGrid's actor step) calls projectPoint at the same raised point: only out[2] is kept.
     */
    public final void sampleHeights(int x, int y, int z, float[] out) {
        projectPoint(x, y, z, out);
    }

    /** OcclusionCuller's projection: screen x, y and depth into out, as projectPoint writes them. */
    public final void projectToScreen(float x, float y, float z, float[] out) {
        projectPoint(x, y, z, out);
    }

    public abstract void drawPatch(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags);

    public abstract TileSet createTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0);

    public abstract void setFlag(boolean flag);

    public abstract void drawGridColumn(int x, int y, int width, int height, int color, int alpha, int mode);

    public final RenderLayer getActiveLayerChecked(int unused) {
        try {
            return this.currentLayer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.y(" + ')');
        }
    }

    public abstract void drawGridLine(int x, int y, int width, int height, int color, int alpha, int mode);

    public abstract int queryPixelMasked(int x, int y, int width, int height, int color, int mode);

    public abstract Model2 buildModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr);

    public abstract ColorRef lookupColor(int id);

    public abstract int countPixels(int x, int y, int width, int height, int color, int mode);

    public abstract ProgramHandle getProgram();

    public abstract int getOrientation();

    public abstract void setWireframe(boolean enabled);

    public abstract void setTracks(int batchSize, SoundTrack[] tracks);

    /**
     * setTracks as the scene grid's entity passes call it (TileGrid.handleClick: the count that
     * TileGridBase.collectItems wrote into the array, then the array; 0 and null between passes).
     * The device has five such (int, SoundTrack[]) methods that nothing else calls (setTracks,
     * updateTracks, applyTracks, queueTracks, replaceTracks); the code does not show which one this
     * is; on every device here (toolkit 0 and the stand-ins) all five do nothing.
     */
    public final void setBatch(int batchSize, SoundTrack[] tracks) {
        setTracks(batchSize, tracks);
    }

    /** setBatch under the name TileGrid's moving, static and hover entity passes call, with the same arguments. */
    public final void submitModels(int batchSize, SoundTrack[] tracks) {
        setTracks(batchSize, tracks);
    }

    public abstract void bindTextureHandle(TextureHandle handle);

    public abstract ProgramHandle getDefaultProgram();

    public abstract void unbindTextureHandle(TextureHandle handle);

    public abstract void deleteTextureHandle(TextureHandle handle);

    public final void drawBlendedRect(int x, int y, int width, int height, int color) {
        drawRectangleBlended(x, y, width, height, color, 1);
    }

    /** createSpriteChecked (dl.bs), under the name that RenderLoop's first-commit lines call it by. */
    public final Sprite createSurfaceViewWithFlag(int width, int height, boolean hasAlpha, int unused) {
        return createSpriteChecked(width, height, hasAlpha, unused);
    }

    public abstract Sprite createRenderSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps);

    public abstract Sprite createBlankSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps);

    public final void resizeSurfaceAlt(Canvas canvas, int width, int height) {
        RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    public final void selectRootSurface(Canvas canvas) {
        RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException();
        }
        if (this.stackTop * 1374214991 <= 0 && this.currentLayer == this.rootSurface) {
            if (this.currentLayer != null) {
                this.currentLayer.deactivate();
            }
            if (this.stackTop * 1374214991 < 0) {
                this.currentLayer = surface;
            }
            this.rootSurface = surface;
            surface.activate();
            return;
        }
        throw new RuntimeException();
    }

    public abstract void flushPending();

    public abstract Sprite loadSpriteMasked(ArchiveEntry entry, boolean flip);

    public abstract Sprite loadSpriteFiltered(ArchiveEntry entry, boolean flip);

    public abstract Sprite loadSpriteRaw(ArchiveEntry entry, boolean flip);

    public abstract Sprite captureRegionScaled(int x, int y, int width, int height, boolean opaque);

    public abstract Sprite copyRegion(int x, int y, int width, int height, boolean opaque);

    public abstract VertexData createIndexedVertexData(int count, int mode, int[] positions, int[] colors);

    public abstract void bindVertexData(int mode, VertexData vertexData, int offset, int count);

    public abstract void endScene();

    public abstract void setFrame(int width);

    public abstract void beginBatch();

    public abstract Canvas3 decodeCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture);

    public abstract void unprojectPoint(float x, float y, float z, float[] out);

    public abstract void postMessages(int messageType, Messages messages);

    public void getRootSizeLater(int[] outputSize) {
        if (null != this.rootSurface) {
            outputSize[0] = this.rootSurface.getWidth();
            outputSize[1] = this.rootSurface.getHeight();
        } else {
            outputSize[0] = (outputSize[1] = 0);
        }
    }

    public abstract boolean isBound();

    public abstract Model2 loadModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr);

    abstract void releaseResources();

    public abstract void copyArea(int x, int y, int width, int height);

    public abstract int getPixelIndex(int x, int y);

    public abstract int readPixel(int x, int y);

    public abstract int getStencilValue(int x, int y);

    public abstract Vector2 getBaseProjection();

    public abstract boolean isSupported();

    public abstract Vector2 getActiveProjection();

    public abstract Vector2 getFallbackProjection();

    public abstract void uploadVertexData(int mode, VertexData vertexData, int offset, int count);

    public abstract Decor getPrimaryDecor();

    public abstract Decor getSecondaryDecor();

    public abstract Decor getFallbackDecor();

    public final void drawBoxAlternate(int x, int y, int width, int height) {
        drawBox(x, y, width, height, 1);
    }

    /** createTrack (dl.dc, this class's one (int, int, int, int, int, float) method) under the name that ToneEnvelope's first-commit lines call. */
    public SoundTrack createLayerInfo(int layerId, int batchSize, int layerType, int renderMode, int vertexCount, float samplingRate) {
        return createTrack(layerId, batchSize, layerType, renderMode, vertexCount, samplingRate);
    }

    public abstract void updateTracks(int batchSize, SoundTrack[] tracks);

    public abstract Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha);

    public abstract void applyTracks(int batchSize, SoundTrack[] tracks);

    public abstract void queueTracks(int batchSize, SoundTrack[] tracks);

    public abstract void drawPatchBordered(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags);

    public abstract void setRegion(int x, int y, int width, int height);

    public final void drawRectangleEdgesChecked(int x, int y, int width, int height, byte unused) {
        try {
            drawRectangleEdges(x, y, width, height, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bq(" + ')');
        }
    }

    public abstract void pushDecor(Decor decor);

    public abstract Decor getSharedDecor();

    public abstract TextureHandle createTextureHandle(int textureId);

    public abstract Decor getCachedDecor();

    public abstract Decor getOverlayDecor();

    public abstract void startBatch();

    public abstract Vector2 getSharedProjection();

    public abstract void setAlpha(float alpha);

    public abstract int queryPixelBlended(int x, int y, int width, int height, int color, int mode);

    public abstract void setFogParameters(int mode, float r, float g, float b, float a, float intensity);

    public abstract TileSet createOpaqueTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0);

    public abstract void setStencil(int mask);

    public abstract void setTriangleFilled(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2);

    public abstract void setCullMode(int mode);

    abstract void drawRectangleEdges(int x, int y, int width, int height, int color);

    public final void resetStateFinal() throws RenderException {
        this.validateState(0, 0);
    }

    public abstract boolean isEmpty();

    public abstract void drawVertexRange(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset,
            int count, int start, int stride, int flags);

    public abstract ColorRef mixColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor);

    public abstract void drawVertexRangeIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset,
            int count, int start, int stride, int flags);

    public abstract ColorRef combineColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor);

    public abstract void setClearColor(ColorRef color);

    public abstract void setViewTransform(float zoomX, float zoomY, float panX, float panY, float angle);

    public abstract boolean isWindowed();

    public abstract void setBounds(int x, int y, int width, int height);

    public abstract boolean isResized();

    public abstract void resetCounters();

    public abstract boolean isPaused();

    public abstract boolean isOpaque();

    public abstract boolean isScaled();

    public abstract boolean isFiltered();

    public abstract boolean isBuffered();

    public abstract void setCameraTransform(float zoomX, float zoomY, float panX, float panY, float angle);

    public abstract Point3 readPoint(int[] outputData);

    public abstract Point3 createPoint(int[] outputData);

    public abstract TileSet createMaskedTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0);

    public abstract boolean isCached();

    public abstract boolean isShared();

    public abstract boolean isStereo();

    public abstract void setQualityLevel(int level);

    public abstract void readCapabilities(int[] outputData);

    public abstract void setTriangleOutline(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2);

    public abstract void setTriangleShaded(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2);

    public abstract boolean isTiled();

    public abstract void lockSurface();

    public abstract void unlockSurface();

    public abstract void presentFrame();

    public abstract void swapBuffers();

    public abstract boolean isIndexed();

    public abstract boolean isClipped();

    abstract void drawTriangleEdges(float x0, float y0, float x1, float y1, float x2, float y2);

    public abstract TextureHandle lookupTextureHandle(int textureId);

    abstract void drawTriangleFill(float x0, float y0, float x1, float y1, float x2, float y2);

    public abstract Sprite createScaledSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps);

    public void onSuspend() { }

    public void onResume() { }

    public abstract void clearDepth();

    public abstract void drawBlendedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0,
            int color1, int color2, int mode);

    public abstract void drawMaskedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0,
            int color1, int color2, int mode);

    public boolean isEnabled() {
        return true;
    }

    abstract void drawFilledBox(int x, int y, int width, int height, int color);

    public abstract void transformVector(float x, float y, float z, float[] out);

    public abstract FrameBuffer getDefaultTarget();

    public final void resizeSurfaceFinal(Canvas canvas, int width, int height, byte unused) {
        try {
            RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
            if (null == surface) {
                throw new RuntimeException("");
            }
            surface.resize(width, height);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.av(" + ')');
        }
    }

    public abstract DataBuffer createStaticAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode);

    public abstract DataBuffer createAnimatedAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode);

    public abstract void invalidateArea(int x, int y, int width, int height);

    public abstract Texture2D createDepthAttachment(int width, int height);

    public abstract Texture2D createStencilAttachment(int width, int height);

    public abstract Texture2D createAttachmentArray(int width, int height, int layers);

    void refreshState() {
        dispose((byte) 16);
    }

    public abstract void replaceTracks(int batchSize, SoundTrack[] tracks);

    abstract void checkState(int slot, int mode) throws RenderException;

    public abstract void applyProjection(Vector2 projection);

    abstract void checkStateB(int slot, int mode) throws RenderException;

    public abstract void queueMessages(int messageType, Messages messages);

    public abstract void setClearColorRgb(int r, int g, int b);

    public abstract void updateDecor(Decor decor, Transform transform, DecorState decorState);

    public abstract Texture2D createColorAttachment(int width, int height);

    public abstract void drawRectangleBlended(int x, int y, int width, int height, int color, int mode);

    static synchronized RenderDevice createDeviceFinal(int deviceType, Canvas canvas, ObjectDefLoader context, Rasteriser rasteriser,
            Archive archive, int deviceOption, int width, int height, byte unused) {
        try {
            if (0 == deviceType) {
                return CacheHandler.createRenderer(canvas, context, rasteriser, width, height, (byte) 44);
            }
            if (deviceType == 1) {
                return RendererFactory.createRenderer(canvas, context, rasteriser, deviceOption);
            }
            if (5 == deviceType) {
                return GlRendererFactory.createContext(canvas, context, rasteriser, archive, deviceOption);
            }
            if (deviceType == 3) {
                return DeviceFactory.create(canvas, context, rasteriser, archive, deviceOption);
            }
            throw new IllegalArgumentException("");
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.b(" + ')');
        }
    }

    public abstract TileSet buildTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0);

    public abstract void drawGridBlock(int x, int y, int width, int height, int color, int alpha, int mode);

    /**
     * A null canvas gives a 0x0 size. The canvas is still handed on to the device's create method.
     */
    public static RenderDevice createDevice(int deviceType, Canvas canvas, ObjectDefLoader context, Rasteriser rasteriser, Archive rasterArchive, int deviceOption) {
        int width = 0;
        int height = 0;
        if (canvas != null) {
            Dimension size = canvas.getSize();
            width = size.width;
            height = size.height;
        }
        return createDeviceFinal(deviceType, canvas, context, rasteriser, rasterArchive, deviceOption, width, height, (byte) 1);
    }

    public abstract void drawPatchFilled(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags);

    public abstract int computeSize(int width, int height);

    public static RenderDevice createDeviceAlt(int deviceType, Canvas canvas, ObjectDefLoader context, Rasteriser rasteriser, Archive rasterArchive, int deviceOption) {
        int width = 0;
        int height = 0;
        if (canvas != null) {
            Dimension size = canvas.getSize();
            width = size.width;
            height = size.height;
        }
        return createDeviceFinal(deviceType, canvas, context, rasteriser, rasterArchive, deviceOption, width, height, (byte) 1);
    }

    abstract void validateState(int slot, int mode) throws RenderException;

    /**
     * Modes 1, 3 and 5 count as triangle modes here, and modes 0 and 2 as line modes. Mode 4 is in
     * neither.
     */
    public static boolean isModeTriangles(int mode) {
        return mode == 1 || mode == 3 || mode == 5;
    }

    public static boolean isModeLines(int mode) {
        return mode == 0 || mode == 2;
    }

    public abstract void setLineSmooth(float enabled);

    public final void resumeStateLater() throws RenderException {
        this.validateState(0, 0);
    }

    public final void resumeStateNow() throws RenderException {
        this.validateState(0, 0);
    }

    public abstract boolean isBlended();

    public void disposeSurfaces() {
        RenderDevice.slotsInUse[this.slotId * 1648526353] = false;
        this.disposed = true;
        /* Release all surfaces */
        Enumeration keys = this.surfaces.keys();
        while (keys.hasMoreElements()) {
            Canvas canvas = (Canvas) keys.nextElement();
            ((RenderSurface) this.surfaces.get(canvas)).release();
        }
        this.clearLayers();
    }

    /**
     * Calls Canvas.setIgnoreRepaint(true) through reflection. Any exception, including a missing
     * method, is swallowed, so repaint may stay on.
     */
    public static void disableRepaint_static(Canvas canvas) {
        /* Failures are ignored. */
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
        } catch (Exception e) {
        }
    }

    public abstract void dispatchMessages(int messageType, Messages messages);

    public final RenderLayer getCurrentLayer() {
        return this.currentLayer;
    }

    public final void attachIfAbsent(Canvas canvas, int width, int height) {
        if (!this.surfaces.containsKey(canvas)) {
            CanvasMode.disableRepaint(canvas, (byte) 24);
            RenderSurface surface = this.createSurface(canvas, width, height);
            this.storeSurface(canvas, surface, -972266041);
        }
    }

    public final void attachIfAbsentAlt(Canvas canvas, int width, int height) {
        if (!this.surfaces.containsKey(canvas)) {
            CanvasMode.disableRepaint(canvas, (byte) -107);
            RenderSurface surface = this.createSurface(canvas, width, height);
            this.storeSurface(canvas, surface, -1064291958);
        }
    }

    public final void attachIfAbsentLater(Canvas canvas, int width, int height) {
        if (!this.surfaces.containsKey(canvas)) {
            CanvasMode.disableRepaint(canvas, (byte) -94);
            RenderSurface surface = this.createSurface(canvas, width, height);
            this.storeSurface(canvas, surface, -1568328609);
        }
    }

    final void putSurface(Canvas canvas, RenderSurface surface) {
        if (null == surface) {
            throw new RuntimeException("");
        }
        this.surfaces.put(canvas, surface);
    }

    final void registerSurface(Canvas canvas, RenderSurface surface) {
        if (null == surface) {
            throw new RuntimeException("");
        }
        this.surfaces.put(canvas, surface);
    }

    public final void drawRectChecked(int x, int y, int width, int height, int color, int unused) {
        try {
            this.drawRectangleBlended(x, y, width, height, color, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ar(" + ')');
        }
    }

    public final void detachSurface(Canvas canvas) {
        if (this.surfaces.containsKey(canvas)) {
            ((RenderSurface) this.surfaces.get(canvas)).release();
            this.surfaces.remove(canvas);
        }
    }

    /** detachSurface with the guard argument that MapLoader passes. */
    public final void detachSurface(Canvas canvas, int guard) {
        removeSurfaceChecked(canvas, guard);
    }

    public float[] tileFloatArray(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloat, int dataInt0, int dataInt1, int dataInt2) {
        float[] data = new float[dstWidth * dstHeight * dataInt2];
        if (0 == dataInt1) {
            dataInt1 = srcWidth * dataInt2;
        }
        for (int i = 0; i < dstHeight; i += 1) {
            if (i < srcHeight) {
                // copy main
                int baseA = dataInt1 * i + dataInt0;
                for (int j = 0; j < srcWidth; j += 1) {
                    for (int k = 0; k < dataInt2; k += 1) {
                        data[dataInt2 * (dstWidth * i) + j * dataInt2 + k] = dataFloat[k + (baseA + j * dataInt2)];
                    }
                }
                // extend x
                float[] last = new float[dataInt2];
                for (int j = 0; j < dataInt2; j++) {
                    last[j] = dataFloat[(srcWidth - 1) * dataInt2 + baseA + j];
                }
                for (int j = srcWidth; j < dstWidth; j += 1) {
                    int base = j * dataInt2 + dstWidth * i * dataInt2;
                    for (int k = 0; k < dataInt2; k += 1) {
                        data[base + k] = last[k];
                    }
                }
            } else {
                // extend y and x
                int baseA = dstWidth * (srcHeight - 1) * dataInt2;
                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[k + (dstWidth * i * dataInt2 + j * dataInt2)] = data[baseA + j * dataInt2 + k];
                    }
                }
            }
        }
        return data;
    }

    /** The number of surfaces that the device draws the scene into; TileGrid animates the scene when it has any. */
    public abstract int getLayerCount();

    public Sprite createSpriteChecked(int width, int height, boolean hasAlpha, int unused) {
        try {
            return createSprite(width, height, hasAlpha, false);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.bs(" + ')');
        }
    }

    public abstract void refreshTextureHandle(TextureHandle handle);

    public abstract Model2 prepareModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr);

    public final void pushLayerChecked(FrameBuffer surface) {
        if (this.stackTop * 1374214991 >= 3) {
            throw new RuntimeException();
        }
        if (1374214991 * this.stackTop >= 0) {
            this.layers[this.stackTop * 1374214991].deactivate();
        } else {
            this.rootSurface.deactivate();
        }
        this.layers[(this.stackTop += 2064866223) * 1374214991] = surface;
        this.currentLayer = surface;
        surface.activate();
    }

    public abstract void highlightArea(int x, int y, int width, int height);

    public abstract Sprite wrapPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha);

    public final void popLayer(FrameBuffer surface) {
        if (1374214991 * this.stackTop >= 0 && this.layers[this.stackTop * 1374214991] == surface) {
            this.layers[(this.stackTop -= 2064866223) * 1374214991 + 1] = null;
            surface.deactivate();
            if (1374214991 * this.stackTop >= 0) {
                this.currentLayer = this.layers[1374214991 * this.stackTop];
                this.layers[1374214991 * this.stackTop].activate();
            } else {
                this.currentLayer = this.rootSurface;
                this.rootSurface.activate();
            }
            return;
        }
        throw new RuntimeException();
    }

    public abstract FrameBuffer createRenderTarget();

    public void setEnabled(boolean enabled) { }

    public abstract ColorRef findColor(int id);

    public final void fillRectangleAlt(int x, int y, int width, int height, int color) {
        fillRectangle(x, y, width, height, color, 1);
    }

    public final void drawBlendedRectAlt(int x, int y, int width, int height, int color) {
        drawRectangleBlended(x, y, width, height, color, 1);
    }

    public final void drawBlendedRectCopy(int x, int y, int width, int height, int color) {
        drawRectangleBlended(x, y, width, height, color, 1);
    }

    public final void drawBlendedRectFinal(int x, int y, int width, int height, int color) {
        drawRectangleBlended(x, y, width, height, color, 1);
    }

    abstract void onDetach();

    public final void drawEdgesDefault(int x, int y, int width, int height) {
        drawRectangleEdges(x, y, width, height, 1);
    }

    public final void drawBoxCopy(int x, int y, int width, int height) {
        drawBox(x, y, width, height, 1);
    }

    public final void resizeSurfaceLater(Canvas canvas, int width, int height) {
        RenderSurface surface = (RenderSurface) this.surfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    public abstract Sprite importPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha);

    public final void drawBoxFinal(int x, int y, int width, int height) {
        drawBox(x, y, width, height, 1);
    }

    public final void drawRectangleAlt(int x, int y, int width, int height, int color) {
        drawRectangle(x, y, width, height, color, 1);
    }

    public final void drawRectangleCopy(int x, int y, int width, int height, int color) {
        drawRectangle(x, y, width, height, color, 1);
    }

    public final void drawRectangleFinal(int x, int y, int width, int height, int color) {
        drawRectangle(x, y, width, height, color, 1);
    }

    public abstract void selectLayer(int layerId);

    public Sprite createPlainSprite(int width, int height, boolean hasAlpha) {
        return createSprite(width, height, hasAlpha, false);
    }

    public Sprite createAlphaSprite(int[] pixels, int offset, int stride, int width, int height) {
        return createSpriteFromPixels(pixels, offset, stride, width, height, true);
    }

    public Sprite createTransparentSprite(int[] pixels, int offset, int stride, int width, int height) {
        return createSpriteFromPixels(pixels, offset, stride, width, height, true);
    }

    public void onBeforeDraw() { }

    public void onAfterDraw() { }

    public void onIdle() { }

    public final void fillRectangleChecked(int x, int y, int width, int height, int color, int unused) {
        try {
            fillRectangle(x, y, width, height, color, 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ax(" + ')');
        }
    }

    /**
     * colorMode is the number of bytes per pixel. Example: with 2x1 RGB [r g b | R G B] extended
     * to 3x1, the last three bytes repeat R G B.
     */
    public static byte[] tileRegionByte(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] dataByteViewA, int viewAOff, int posStrideA, int colorMode, byte unused) {
        try {
            // A stride of 0 means rows are srcWidth*colorMode bytes long. A non-zero stride is in
            // bytes, not in pixels.
            byte[] data = new byte[dstHeight * dstWidth * colorMode];

            /* Resolve stride */
            if (0 == posStrideA) {
                posStrideA = colorMode * srcWidth;
            }

            for (int i = 0; i < dstHeight; i++) {
                if (i < srcHeight) {
                    int sourceIndex = i * posStrideA + viewAOff;

                    for (int j = 0; j < srcWidth; j++) {
                        for (int k = 0; k < colorMode; k++) {
                            data[k + (colorMode * (i * dstWidth) + colorMode * j)] = dataByteViewA[colorMode * j + sourceIndex + k];
                        }
                    }

                    /* Extend right edge with the last valid source pixel */
                    byte[] edgeColor = new byte[colorMode];
                    for (int j = 0; j < colorMode; j++) {
                        edgeColor[j] = dataByteViewA[j + ((srcWidth - 1) * colorMode + sourceIndex)];
                    }
                    for (int j = srcWidth; j < dstWidth; j++) {
                        for (int k = 0; k < colorMode; k++) {
                            data[colorMode * (i * dstWidth) + colorMode * j + k] = edgeColor[k];
                        }
                    }
                } else {  /* Below source bounds: repeat the last copied row */
                    // This is the start of the last source row already written to the output. Rows
                    // below srcHeight copy from it rather than from the source.
                    int lastIndex = colorMode * ((srcHeight - 1) * dstWidth);

                    for (int j = 0; j < dstWidth; j++) {
                        for (int k = 0; k < colorMode; k++) {
                            data[j * colorMode + i * dstWidth * colorMode + k] = data[k + (lastIndex + j * colorMode)];
                        }
                    }
                }
            }
            return data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.do(" + ')');
        }
    }

    public abstract void drawVerticesIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count);

    public void onPresent() { }

    public final void popLayerLast(FrameBuffer surface) {
        if (1374214991 * this.stackTop >= 0 && this.layers[this.stackTop * 1374214991] == surface) {
            this.layers[(this.stackTop -= 2064866223) * 1374214991 + 1] = null;
            surface.deactivate();
            if (1374214991 * this.stackTop >= 0) {
                this.currentLayer = this.layers[1374214991 * this.stackTop];
                this.layers[1374214991 * this.stackTop].activate();
            } else {
                this.currentLayer = this.rootSurface;
                this.rootSurface.activate();
            }
            return;
        }
        throw new RuntimeException();
    }

    public void onContextLost() { }

    public void onContextRestored() { }

    public void onWindowMoved() { }

    public void drawPointExtra(float r, float g, float b) {
        drawPointFull(r, g, b, 0.0F, 1.0F, 1.0F);
    }

    public boolean canRender() {
        return true;
    }

    public void drawPointSimple(float r, float g, float b) {
        drawPointFull(r, g, b, 0.0F, 1.0F, 1.0F);
    }

    public abstract void setScale(float scaleX, float scaleY);

    public abstract void forwardMessages(int messageType, Messages messages);

    public abstract void deliverMessages(int messageType, Messages messages);

    public abstract void publishMessages(int messageType, Messages messages);

    public abstract boolean isIdle();

    public int[] tileIntCopyAlt(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] dataInt, int offInt, int strideInt) {
        int[] data = new int[dstWidth * dstHeight];
        int inc;
        if (0 == strideInt) {
            inc = srcWidth;
        } else {
            inc = strideInt;
        }
        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                // copy main
                int base = inc * i + offInt;
                for (int j = 0; j < srcWidth; j++) {
                    data[dstWidth * i + j] = dataInt[base + j];
                }
                // extend x
                int last = dataInt[base + (srcWidth - 1)];
                for (int j = srcWidth; j < dstWidth; j++) {
                    data[j + i * dstWidth] = last;
                }
            } else {
                // extend y and x
                int base = (srcHeight - 1) * dstWidth;
                for (int j = 0; j < dstWidth; j++) {
                    data[j + i * dstWidth] = data[j + base];
                }
            }
        }
        return data;
    }

    public int[] tileIntCopyLater(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] dataInt, int offInt, int strideInt) {
        int[] data = new int[dstWidth * dstHeight];
        int inc;
        if (0 == strideInt) {
            inc = srcWidth;
        } else {
            inc = strideInt;
        }
        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                // copy main
                int base = inc * i + offInt;
                for (int j = 0; j < srcWidth; j++) {
                    data[dstWidth * i + j] = dataInt[base + j];
                }
                // extend x
                int last = dataInt[base + (srcWidth - 1)];
                for (int j = srcWidth; j < dstWidth; j++) {
                    data[j + i * dstWidth] = last;
                }
            } else {
                // extend y and x
                int base = (srcHeight - 1) * dstWidth;
                for (int j = 0; j < dstWidth; j++) {
                    data[j + i * dstWidth] = data[j + base];
                }
            }
        }
        return data;
    }

    /**
     * Same int edge extension as tileIntArray, with the row start held once per row in destIndexL.
     */
    public int[] tileIntCopyFinal(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] dataIntArg, int offsetIndex, int strideIndex) {
        int[] dataInt = new int[dstWidth * dstHeight];
        int inc;
        if (0 == strideIndex) {
            inc = srcWidth;
        } else inc = strideIndex;

        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                int sourceIndex = i * inc + offsetIndex;
                for (int j = 0; j < srcWidth; j++) {
                    dataInt[j + i * dstWidth] = dataIntArg[sourceIndex + j];
                }
                int destIndexL = i * dstWidth;
                int lastPixel = dataIntArg[sourceIndex + (srcWidth - 1)];
                for (int j = srcWidth; j < dstWidth; j++) {
                    dataInt[destIndexL + j] = lastPixel;
                }
            } else {
                int destIndexL = (srcHeight - 1) * dstWidth;
                for (int j = 0; j < dstWidth; j++) {
                    dataInt[j + i * dstWidth] = dataInt[j + destIndexL];
                }
            }
        }
        return dataInt;
    }

    public final void resumeStateAlt() throws RenderException {
        this.validateState(0, 0);
    }

    public void onFlush() { }

    public float[] tileFloatCopy(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloat, int dataInt0, int dataInt1, int dataInt2) {
        float[] data = new float[dstWidth * dstHeight * dataInt2];
        if (0 == dataInt1) {
            dataInt1 = srcWidth * dataInt2;
        }
        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                // copy main
                int baseA = dataInt1 * i + dataInt0;
                for (int j = 0; j < srcWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[dataInt2 * (dstWidth * i) + j * dataInt2 + k] = dataFloat[k + (baseA + j * dataInt2)];
                    }
                }
                // extend x
                float[] last = new float[dataInt2];
                for (int j = 0; j < dataInt2; j++) {
                    last[j] = dataFloat[baseA + (srcWidth - 1) * dataInt2 + j];
                }
                for (int j = srcWidth; j < dstWidth; j++) {
                    int base = j * dataInt2 + dstWidth * i * dataInt2;
                    for (int k = 0; k < dataInt2; k++) {
                        data[base + k] = last[k];
                    }
                }
            } else {
                // extend y and x
                int baseA = dstWidth * (srcHeight - 1) * dataInt2;
                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[k + (dstWidth * i * dataInt2 + j * dataInt2)] = data[baseA + j * dataInt2 + k];
                    }
                }
            }
        }
        return data;
    }

    public float[] tileFloatCopyLater(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloat, int dataInt0, int dataInt1, int dataInt2) {
        float[] data = new float[dstWidth * dstHeight * dataInt2];
        if (0 == dataInt1) {
            dataInt1 = srcWidth * dataInt2;
        }
        for (int i = 0; i < dstHeight; i += 1) {
            if (i < srcHeight) {
                // copy main
                int baseA = dataInt1 * i + dataInt0;
                for (int j = 0; j < srcWidth; j += 1) {
                    for (int k = 0; k < dataInt2; k += 1) {
                        data[dataInt2 * (dstWidth * i) + j * dataInt2 + k] = dataFloat[k + (baseA + j * dataInt2)];
                    }
                }
                // extend x
                float[] last = new float[dataInt2];
                for (int j = 0; j < dataInt2; j++) {
                    last[j] = dataFloat[(srcWidth - 1) * dataInt2 + baseA + j];
                }
                for (int j = srcWidth; j < dstWidth; j += 1) {
                    int base = j * dataInt2 + dstWidth * i * dataInt2;
                    for (int k = 0; k < dataInt2; k += 1) {
                        data[base + k] = last[k];
                    }
                }
            } else {
                // extend y and x
                int baseA = dstWidth * (srcHeight - 1) * dataInt2;
                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < dataInt2; k++) {
                        data[k + (dstWidth * i * dataInt2 + j * dataInt2)] = data[baseA + j * dataInt2 + k];
                    }
                }
            }
        }
        return data;
    }

    /**
     * The float version with colorModeB floats per pixel. The stride counts floats, and 0 means
     * srcWidth*colorModeB.
     */
    public float[] tileFloatRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] dataFloatViewB,
            int viewBOff, int posStrideB, int colorModeB) {
        float[] data = new float[dstWidth * dstHeight * colorModeB];
        if (0 == posStrideB) {
            posStrideB = srcWidth * colorModeB;
        }

        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                int sourceIndex = posStrideB * i + viewBOff;
                for (int j = 0; j < srcWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[dstWidth * i * colorModeB + j * colorModeB + k] = dataFloatViewB[k
                                + (sourceIndex + j * colorModeB)];
                    }
                }

                /* Extend right edge with the last valid source pixel */
                float[] edgeColor = new float[colorModeB];
                for (int j = 0; j < colorModeB; j++) {
                    edgeColor[j] = dataFloatViewB[(srcWidth - 1) * colorModeB + sourceIndex + j];
                }

                for (int j = srcWidth; j < dstWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[k + (j * colorModeB + dstWidth * i * colorModeB)] = edgeColor[k];
                    }
                }
            } else {
                int sourceIndex = dstWidth * (srcHeight - 1) * colorModeB;
                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[k + (dstWidth * i * colorModeB + j * colorModeB)] = data[colorModeB * j + sourceIndex
                                + k];
                    }
                }
            }
        }
        return data;
    }

    public abstract void readStatistics(int[] outputData);

    /**
     * Byte version without exception wrapping. Here inc takes the resolved stride, so posStrideA
     * itself is left unchanged.
     */
    public byte[] tileRegionByteAlt(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] dataByteViewA, int viewAOff, int posStrideA, int colorMode) {
        byte[] data = new byte[dstWidth * dstHeight * colorMode];

        /* Resolve stride */
        int inc;
        if (0 == posStrideA) {
            inc = srcWidth * colorMode;
        } else {
            inc = posStrideA;
        }

        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                int sourceIndex = i * inc + viewAOff;

                for (int j = 0; j < srcWidth; j++) {
                    for (int k = 0; k < colorMode; k++) {
                        data[j * colorMode + dstWidth * i * colorMode + k] = dataByteViewA[k
                                + (sourceIndex + j * colorMode)];
                    }
                }

                /* Extend right edge with the last valid source pixel */
                int lastBaseIndex = (srcWidth - 1) * colorMode + sourceIndex;
                byte[] edgeColor = new byte[colorMode];
                for (int j = 0; j < colorMode; j++) {
                    edgeColor[j] = dataByteViewA[(j + lastBaseIndex)];
                }
                for (int j = srcWidth; j < dstWidth; j++) {
                    for (int k = 0; k < colorMode; k++) {
                        data[j * colorMode + dstWidth * i * colorMode + k] = edgeColor[k];
                    }
                }
            } else {  /* Below source bounds: repeat the last copied row */
                int lastIndex = dstWidth * (srcHeight - 1) * colorMode;

                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < colorMode; k++) {
                        data[k + (i * dstWidth * colorMode + j * colorMode)] = data[lastIndex + j * colorMode + k];
                    }
                }
            }
        }
        return data;
    }

    public byte[] tileRegionByteCopy(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] dataByteViewB, int viewBOff, int posStrideB, int colorModeB) {
        byte[] data = new byte[dstWidth * dstHeight * colorModeB];

        /* Resolve stride */
        int inc;
        if (0 == posStrideB) {
            inc = srcWidth * colorModeB;
        } else {
            inc = posStrideB;
        }

        for (int i = 0; i < dstHeight; i++) {
            if (i < srcHeight) {
                int sourceIndex = i * inc + viewBOff;

                for (int j = 0; j < srcWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[j * colorModeB + dstWidth * i * colorModeB + k] = dataByteViewB[k
                                + (sourceIndex + j * colorModeB)];
                    }
                }

                /* Extend right edge with the last valid source pixel */
                int lastBaseIndex = (srcWidth - 1) * colorModeB + sourceIndex;
                byte[] edgeColor = new byte[colorModeB];
                for (int j = 0; j < colorModeB; j++) {
                    edgeColor[j] = dataByteViewB[(j + lastBaseIndex)];
                }
                for (int j = srcWidth; j < dstWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[j * colorModeB + dstWidth * i * colorModeB + k] = edgeColor[k];
                    }
                }
            } else {  /* Below source bounds: repeat the last copied row */
                int lastIndex = dstWidth * (srcHeight - 1) * colorModeB;

                for (int j = 0; j < dstWidth; j++) {
                    for (int k = 0; k < colorModeB; k++) {
                        data[k + (i * dstWidth * colorModeB + j * colorModeB)] = data[lastIndex + j * colorModeB + k];
                    }
                }
            }
        }
        return data;
    }

    /**
     * Records the file and marks it present only if it exists. A missing file throws after
     * FileCacheRegistry.cacheDir has already been assigned.
     */
    static void setFile(File file, int unused) {
        try {
            FileCacheRegistry.cacheDir = file;
            if (!FileCacheRegistry.cacheDir.exists()) {
                throw new RuntimeException("");
            }
            FileCacheRegistry.ready = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.t(" + ')');
        }
    }

    static final void executeStringFlagInstruction(ScriptState3 frame, byte unused) {
        try {
            // Pops the string operand first, then the int operand. A flag value of exactly 1 means
            // enabled, and any other value means disabled.
            String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            boolean enabled = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
            TileGrid.searchNames(text, enabled, 263556829);
            // The two int-pointer adjustments cancel, so the pointer ends where it started and the
            // result is written one slot below it, replacing the popped flag.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -509703867 * SearchResult.resultCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.afb(" + ')');
        }
    }

    static final void executeDisplayOptionInstruction(ScriptState3 frame, int unused) {
        try {
            // Pops a single int. Preferences are saved and clientInfoSent is cleared only when the
            // value differs from the current keybindQuinary value.
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            if (InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) != value) {
                InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.keybindQuinary, value, -2107924438);
                ClientState2.storeSessionData((byte) -77);
                client.clientInfoSent = false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.anc(" + ')');
        }
    }

    static final void refreshRegion(int x, int y, int width, int height, int unused) {
        try {
            // The drawer is made active before the minimap layers are drawn. The layers are then
            // drawn in order, so later ones paint over earlier ones.
            ModeKind.applyViewport(ClientUtils.drawer, (byte) 0);
            ConnectionState.drawEntities(x, y, width, height, 256, 256, (byte) 2);
            PartMapper.drawEntityOverlays(x, y, width, height, 256, 256, -1399157425);
            ObjectLocator.drawHitMarkers(x, y, width, height, 256, 256, (byte) 18);
            NameHash.drawMinimapMarker(x, y, width, height, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "dl.ia(" + ')');
        }
    }

    /**
     * setFlag under the name ActorEntity's first-commit lines call it by: their twins in NpcEntity
     * bracket the shadow draw with setFlag(false) ... setFlag(true) where they call this.
     */
    public final void setDepthTest(boolean enabled) {
        this.setFlag(enabled);
    }

    public abstract Decor getTempTransform();

    /**
     * getTempTransform under the name NpcEntity's draws call it by: their first-commit twins in
     * ActorEntity take getTempTransform at the same step (copy the entity's place, lift 5, build).
     */
    public final Decor newCamera() {
        return getTempTransform();
    }

    /**
     * getTempTransform under the name LayeredEntity's draws and hit tests call it by: its hit tests
     * fill it from the placement and lift it, as ActorEntity's twin steps fill getTempTransform.
     */
    public final Decor acquireMatrix() {
        return getTempTransform();
    }

    public abstract Decor getCamera();

    /** The device's scratch transform, as getTempTransform (the scenery code calls it a camera). */
    public final Decor getTempCamera() {
        return getTempTransform();
    }

    /** A new camera transform, as newCamera. */
    public final Decor createCamera() {
        return newCamera();
    }

    public abstract void setCamera(Decor camera);

    /** Sets the view transform, which is the camera that setCamera sets (SceneObjectDef shifts it). */
    public final void setViewMatrix(Decor view) {
        setCamera(view);
    }

    public abstract int getLevel();

    public abstract int getQualityLevel();

    /**
     * isEnabled under the name ClientStateHelper's presets call it by: their first-commit twin,
     * ModeTask.restoreDefaultSettings, tests isEnabled at the same place.
     */
    public boolean hasPendingChanges() {
        return isEnabled();
    }

    public abstract boolean hasTextureBlending();

    public abstract void setColourFilter(float opacity, float fade, float gain, float bias, float weight);

    public abstract void setFog(int colour, int depth, int mode);

    /** setFog under the name item icons call it by: colour 0, depth -1 (no fog), as SceneRenderer4 turns fog off. */
    public final void setDepth(int colour, int depth, int mode) {
        setFog(colour, depth, mode);
    }

    public abstract void setBlendTextures(DefinitionUtils first, float firstWeight, DefinitionUtils second, float secondWeight, DefinitionUtils third, float thirdWeight);

    /**
     * Turns on the device mode that isActive reports (StateToken.setToggleState); false when the
     * device cannot, and the request then stays off.
     */
    public abstract boolean activate();

    /** Turns that mode off again. */
    public abstract void deactivate();

    /** Puts the drawing state back to its defaults before 2D overlays and models are drawn. */
    public abstract void resetState();

    /** The same reset as resetState (RegionUpdater calls it where DefinitionCache2 resets). */
    public final void draw() {
        resetState();
    }

    /** Restores the drawing state after a model drawn between resetState and this call. */
    public abstract void restoreRenderState();

    /** Waits until everything drawn so far is done (the frame-rate test times it). */
    public abstract void finishFrame();

    /** Bytes of native memory that the device holds (the debug overlay's "Offheap"). */
    public abstract int getAllocated();

    /** Whether the device shades particles and other detail (World skips it when not). */
    public abstract boolean isHighDetail();

    /** Whether the device draws models for scene nodes (SceneNode). */
    public abstract boolean supportsModels();

    /** Whether the device keeps built animation frames of a model (ActorModelHolder). */
    public abstract boolean supportsModelCache();

    /**
     * supportsModelCache under the name that SceneLocation2 gates its cached builds by: its twin
     * (ActorModelHolder) asks supportsModelCache at the same step, beside the definition's flag and
     * the session option, for the flag that both pass to TileLocation.buildModel.
     */
    public final boolean isAnimationEnabled() {
        return supportsModelCache();
    }

    /** Whether a colour filter is in force (SceneRenderer4 sets one only when not). */
    public abstract boolean hasColourFilter();

    /**
     * The strength of the ambient light on models, 1.0 for full (SceneRenderer4 sets it per pose):
     * setAlpha under SceneRenderer4's name. Each first-commit lighting set-up makes one float call
     * right before setLightParameters: SceneRenderer4's setAmbientIntensity, RenderMode's
     * setAmbientLight(1.0F), ObjectDefinition6's setAmbientFactor, and SoundController's
     * setAlpha(1.0F) before its setColour(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F).
     */
    public final void setAmbientIntensity(float factor) {
        setAlpha(factor);
    }

    /** The same as setAmbientIntensity (the frame-rate test sets full light). */
    public final void setAmbientLight(float factor) {
        setAmbientIntensity(factor);
    }

    /** The same as setAmbientIntensity (item icons vary it a little). */
    public final void setAmbientFactor(float factor) {
        setAmbientIntensity(factor);
    }

    /**
     * A 256 by 16 colour ramp for setBlendTextures, made from its pixels; null when the device
     * blends no textures (SceneRenderer4 then caches nothing).
     */
    public abstract DefinitionUtils createTexture(int[] pixels);

    /** The environment (reflection) map with this id, as SceneRenderer4 caches it; null when the device has none. */
    public abstract ClientOps createEnvironment(int id);

    /** The environment map that models are drawn with next (null for none). */
    public abstract void setEnvironment(ClientOps environment);

    /** The mix of two environment maps by weight, into out where the device reuses it (SkinPose). */
    public abstract ClientOps blend(ClientOps first, ClientOps second, float weight, ClientOps out);

    /** The camera transform, as getCamera (SceneNode saves it around a turned model). */
    public final Decor getTransform() {
        return getCamera();
    }

    /** Sets the camera transform, as setCamera (SceneNode puts back the one it saved). */
    public final void setTransform(Decor camera) {
        setCamera(camera);
    }

    /** Sets the camera for the world view, as setCamera (SoundController, before setTransform). */
    public final void attachFrame(Decor camera) {
        setCamera(camera);
    }

    /**
     * Sets the projection, as setProjection: the world view and the menu window pass their
     * projection matrix so, then the camera.
     */
    public final void setTransform(Vector2 projection) {
        setProjection(projection);
    }

    /** The model-view transform, which is the camera that setCamera sets. */
    public final void setModelView(Decor modelView) {
        setCamera(modelView);
    }

    /** Turns the depth test on or off around a model drawn in an interface, as setDepthTest. */
    public final void setDepthEnabled(boolean enabled) {
        setDepthTest(enabled);
    }

    /** Whether drawing is still pending, as isPending. */
    public final boolean hasPending() {
        return isPending();
    }

    /**
     * isPending under the name that the scene component's draw tests it by (WidgetRenderer, after
     * its children): the scene draw (SoundController) draws the overlays at once when nothing is
     * pending, and the interface pass flushes the pending drawing first and draws them then.
     */
    public final boolean hasPendingCapture() {
        return isPending();
    }

    /** flushPending under the name that the scene component's draw calls it by. */
    public final void processPendingCapture() {
        flushPending();
    }

    /** refreshRegion under the name that the scene component's draw calls it by, on its own rectangle. */
    static final void drawDebugStats(int x, int y, int width, int height, int unused) {
        refreshRegion(x, y, width, height, unused);
    }

    /** clear under the name that the model component calls it by: (2, 0) clears the depth alone before the model. */
    public final void setRenderMode(int mask, int color) {
        clear(mask, color);
    }

    /** A new projection for the caller to set up and pass to setProjection. */
    public final Vector2 createProjection() {
        return new Vector2();
    }

    /** A projection for the caller to set up, as createProjection (item icons set a frustum in it). */
    public final Vector2 getProjectionAlt() {
        return createProjection();
    }

    /**
     * A matrix for the caller to fill (Flags2 builds the inverse of camera and projection in it
     * to map the mouse into the world).
     */
    public final Vector2 getMatrix() {
        return new Vector2();
    }

    /** The same as getMatrix. */
    public final Vector2 matrix() {
        return getMatrix();
    }

    /** The 3D viewport, from corner (x0, y0) to corner (x1, y1). */
    public abstract void setViewport(int x0, int y0, int x1, int y1);

    /**
     * The driver record that the "renderer" console command prints and the toolkit probe checks
     * (ClientStateHelper): PCI vendor id, name, version, device and driver version.
     */
    public abstract SessionInfo2 getRendererInfo();

    /** getRendererInfo under the names that the toolkit probe reads it by. */
    public SessionInfo2 getInfo() {
        return getRendererInfo();
    }

    public SessionInfo2 getSceneInfo() {
        return getRendererInfo();
    }

    /** Extra lines that the "renderer" console command prints after the driver record; empty for none. */
    public abstract String getDebugInfo();

    /** The size of the device's 3D cache, set once the device is made (CircularBufferWriter: 20000). */
    public abstract void setCacheLimit(int limit);

    /** The size of the device's 3D draw batches, set once the device is made (CircularBufferWriter: 32). */
    public abstract void setBatchLimit(int limit);

    /** The depth range, near to far, that the 3D scene is drawn into (CircularBufferWriter: 0 to 1). */
    public abstract void setRange(float near, float far);
}
