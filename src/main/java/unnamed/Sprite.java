package unnamed;

/**
 * A 2D image that a render device made (createSprite, loadSprite, createSpriteFromPixelsChecked ...)
 * and draws onto its current target. Each device has its own kind.
 *
 * Arguments shared by the draw methods: x and y are the top-left corner of the padded area
 * (getDisplayWidth by getDisplayHeight); mode 0 multiplies the image by the colour and 1 draws the
 * image's own colour (its callers pass colour -1); color is ARGB and its alpha scales the image's;
 * blend 0 copies, 1 blends by alpha and 2 adds. Rotated draws take the centre, a scale where 4096
 * is 1.0 and an angle of 65536 units a turn.
 */
public abstract class Sprite implements Measurable {

    public abstract int getWidth();

    /** getWidth under the name that SceneMapRenderer's first-commit lines call it by. */
    public int width() {
        return this.getWidth();
    }

    /** getWidth under the name that SceneMapRenderer's first-commit lines call it by. */
    public int pixelWidth() {
        return this.getWidth();
    }

    public abstract int getHeight();

    /** getHeight under the name that SceneMapRenderer's first-commit lines call it by. */
    public int pixelHeight() {
        return this.getHeight();
    }

    /** getHeight under the name that SceneMapRenderer's first-commit lines call it by. */
    public int height() {
        return this.getHeight();
    }

    /** The advance of an img tag in text (see ViewMetrics.measureWidth): the width. */
    @Override
    public int getSize() {
        return getWidth();
    }

    @Override
    public int getLength() {
        return getHeight();
    }

    /** The width with the left and right padding of the frame the image was cut from. */
    public abstract int getDisplayWidth();

    /** getDisplayWidth under the name that ViewportConfig's first-commit lines call it by. */
    public int getMaxWidth() {
        return this.getDisplayWidth();
    }

    public abstract int getDisplayHeight();

    /** getDisplayHeight under the name that ViewportConfig's first-commit lines call it by. */
    public int getMaxHeight() {
        return this.getDisplayHeight();
    }

    /** Stores the left, top, right and bottom padding in out[0..3]. */
    public abstract void getOffsets(int[] out);

    public abstract void draw(int x, int y);

    /** draw under the name that IndexCache's and IndexedPairs's first-commit lines call. */
    public void drawAt(int x, int y) {
        this.draw(x, y);
    }

    /** Stretched to width by height and tinted, as drawScaledTinted (SceneNode's tile markers). */
    public final void draw(int x, int y, int width, int height, int mode, int color, int blend) {
        drawScaledTinted(x, y, width, height, mode, color, blend);
    }

    /** draw under the name the world map's minimap box uses for its captured overview (RangeSettingFour). */
    public final void setPosition(int x, int y) {
        draw(x, y);
    }

    public abstract void drawTinted(int x, int y, int mode, int color, int blend);

    /** drawTinted under the name that PartMapper's first-commit lines call it by. */
    public final void drawBlended(int x, int y, int mode, int color, int blend) {
        this.drawTinted(x, y, mode, color, blend);
    }

    /** Stretches the image to width by height. */
    public abstract void drawScaled(int x, int y, int width, int height);

    /** drawScaled under the name that MotionTracker's first-commit line calls it by. */
    public final void draw(int x, int y, int width, int height) {
        drawScaled(x, y, width, height);
    }

    /** drawTiled under the name that PathWalker's first-commit message box calls it by for its edges. */
    public final void drawStretched(int x, int y, int width, int height) {
        drawTiled(x, y, width, height);
    }

    public abstract void drawScaledTinted(int x, int y, int width, int height, int mode, int color, int blend);

    /** Stretched to width by height and tinted, as drawScaledTinted (the minimap's map scenes). */
    public final void drawTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        drawScaledTinted(x, y, width, height, mode, color, blend);
    }

    /** Repeats the image over width by height from (x, y), cutting the last row and column. */
    public abstract void drawTiled(int x, int y, int width, int height);

    /** Repeated and tinted, as drawTiledTinted (PathWalker's menu frame background). */
    public final void drawTiled(int x, int y, int width, int height, int mode, int color, int blend) {
        drawTiledTinted(x, y, width, height, mode, color, blend);
    }

    /** The sprite repeated over the area, as drawTiled (frame borders). */
    public final void drawRepeated(int x, int y, int width, int height) {
        drawTiled(x, y, width, height);
    }

    public abstract void drawTiledTinted(int x, int y, int width, int height, int mode, int color, int blend);

    /** The area filled with the sprite repeated, tinted as drawTiledTinted (panel backgrounds). */
    public final void fillArea(int x, int y, int width, int height, int mode, int color, int blend) {
        drawTiledTinted(x, y, width, height, mode, color, blend);
    }

    public abstract void drawRotated(float centerX, float centerY, int scale, int angle);

    public abstract void drawRotatedTinted(float centerX, float centerY, int scale, int angle, int mode, int color, int blend);

    /** Turns the image about its point (anchorX, anchorY), which is drawn at (centerX, centerY). */
    public void drawRotated(float centerX, float centerY, float anchorX, int anchorY, int scale, int angle) {
        drawTransformed(centerX, centerY, anchorX, anchorY, scale, scale, angle, 0, -1, 1);
    }

    /**
     * Draws the image with its point (anchorX, anchorY) at (centerX, centerY), scaled by scaleX and
     * scaleY (4096 is 1.0) and turned by angle.
     */
    public abstract void drawTransformed(float centerX, float centerY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int color, int blend);

    /** drawTransformed with one scale for both axes (the minimap image turned about the camera's tile). */
    public final void drawSprite(float centerX, float centerY, int anchorX, int anchorY, int scale, int angle, int mode, int color, int blend) {
        drawTransformed(centerX, centerY, anchorX, anchorY, scale, scale, angle, mode, color, blend);
    }

    /**
     * Makes mask (TimeUtil2.owner, placed with its top-left at maskX, maskY), or none for null, the
     * one that the image's draws go through; a sprite of a device without a mask draws whole.
     */
    void setMask(ScriptOps5 mask, int maskX, int maskY) {
    }

    /**
     * The image drawn at (x, y) through a component's mask (TimeUtil2.owner, placed at maskX,
     * maskY: the minimap's shape); the callers have already clipped to the component.
     */
    public final void drawMasked(int x, int y, ScriptOps5 mask, int maskX, int maskY) {
        setMask(mask, maskX, maskY);
        draw(x, y);
        setMask(null, 0, 0);
    }

    /** drawMasked under the name the minimap's rotated icons use when they are not scaled (RenderLoop). */
    public final void drawWithCamera(int x, int y, ScriptOps5 mask, int maskX, int maskY) {
        drawMasked(x, y, mask, maskX, maskY);
    }

    /**
     * drawSprite through a component's mask (the minimap image turned about the camera's tile), with
     * the plain colour and a blend by alpha, which is what the unmasked branch beside each caller
     * passes.
     */
    public final void drawSpriteWithTarget(float centerX, float centerY, int anchorX, int anchorY, int scale, int angle, ScriptOps5 mask, int maskX, int maskY) {
        setMask(mask, maskX, maskY);
        drawSprite(centerX, centerY, anchorX, anchorY, scale, angle, 1, -1, 1);
        setMask(null, 0, 0);
    }

    /**
     * drawRotated through a component's mask (the compass turned with the camera, TerrainBlock);
     * the caller has already clipped to the component.
     */
    public final void drawRotated(float centerX, float centerY, int scale, int angle, ScriptOps5 mask, int maskX, int maskY) {
        setMask(mask, maskX, maskY);
        drawRotated(centerX, centerY, scale, angle);
        setMask(null, 0, 0);
    }

    /**
     * The image as a layer that a frame buffer draws into (FrameBuffer.setColorBuffer), so that
     * drawing lands in the sprite (RenderLoop's crossfade renders each state into one).
     */
    public abstract DataBuffer getTexture();

    /**
     * getHeight under the name the menu's icon set-up uses (PlayerRegistry.setMenuOptions): the same
     * loop in FileTable fills ScriptOps14.cache, the icon heights that text drawing reads, with it.
     */
    public final int getCacheKey() {
        return getHeight();
    }
}
