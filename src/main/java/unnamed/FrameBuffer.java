package unnamed;

/**
 * A target that a device can push over its root surface (RenderDevice.pushLayer): colour buffers at
 * indexes and one depth buffer, whose first attachment sets the size. The four colour setters do
 * the same, as do the two depth setters, the two copies, the four completeness checks and the three
 * disposers.
 */
public abstract class FrameBuffer extends RenderLayer {

    /**
     * The camera's look-at tile y (SessionInfo.resetViewport), stored * 798084627 and read * -646173669;
     * the login resets zero it with the look-at x, height, speed and speed scale.
     */
    public static int focusZ;

    /**
     * A sprite that LodLevel loads with the scene sprites and StatusCode drops with them: the compass,
     * which TerrainBlock.release draws turned with the camera through the minimap component's mask.
     */
    public static Sprite singleSprite;

    public abstract void setColorBuffer(int index, DataBuffer buffer);

    /** setColorBuffer under the name that RenderLoop's first-commit lines call it by. */
    public void bindSprite(int index, DataBuffer buffer) {
        this.setColorBuffer(index, buffer);
    }

    public void setColourAttachment(int index, DataBuffer buffer) {
        this.setColorAttachment(index, buffer);
    }

    public abstract void setColorAttachment(int index, DataBuffer buffer);

    public abstract void putColorBuffer(int index, DataBuffer buffer);

    public abstract void setColorTarget(int index, DataBuffer buffer);

    public abstract void setDepthBuffer(Texture2D buffer);

    public abstract void setDepthAttachment(Texture2D buffer);

    /** Copies a width by height block at (srcX, srcY) to (destX, destY) of the device's target. */
    public abstract void blitTo(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth);

    /** blitTo under the name that RenderBatch's first-commit lines call it by. */
    public void blit(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth) {
        this.blitTo(srcX, srcY, width, height, destX, destY, color, depth);
    }

    public abstract void copyTo(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth);

    public abstract boolean isComplete();

    public abstract boolean checkStatus();

    public abstract boolean isValid();

    public abstract boolean isFramebufferComplete();

    public abstract void delete();

    public abstract void dispose();

    public abstract void destroy();
}
