/*
 * Runs a chain of full-screen post-processing layers (AbstractRenderer nodes in layerList) over a
 * scene drawn into an offscreen OpenGL framebuffer. The constructor creates primaryBuffer, plus
 * extraBuffer when the context supports it, and activeBuffer points at whichever one the scene
 * goes into. Adding or removing a layer calls recomputeState, which turns the layers' blend
 * layout, lock flag and pass total into dirty flags. rebuildTextures later uses those flags to
 * reallocate textures, reattach them and check completeness. Each frame, placeAt sizes and binds
 * activeBuffer for scene drawing, then draw runs every non-empty layer's passes, alternating
 * between two textures, and draws the final pass to the screen.
 */
package unnamed;

import prinevio.OpenGL;

public class ViewportLayer {

    GlFramebuffer primaryBuffer;
    Texture2D primaryTexture;
    /**
     * Points at extraBuffer when one exists and at primaryBuffer otherwise. It stays null when the
     * context lacks framebuffer support, and then tryAddLayer and placeAt refuse.
     */
    GlFramebuffer activeBuffer;
    int originX = 0;
    ScaledTexture secondaryTexture;
    int width = 1;
    int height = 1;
    GlFramebuffer extraBuffer;
    NodeList layerList = new NodeList();
    /**
     * needsRebuild, textureDirty, needsUpdate and dirtyFlag all start true, so the first
     * rebuildTextures call allocates, attaches and validates everything.
     */
    boolean needsRebuild = true;
    /**
     * Layout of the layer with the highest scaled priority, used as the format of the alternating
     * textures.
     */
    BufferLayout bounds;
    boolean needsUpdate = true;
    boolean dirtyFlag = true;
    /**
     * The two alternating targets that draw reads and writes; index 1 is allocated only when
     * layerCount is above 1.
     */
    ScaledTexture[] mipTextures = new ScaledTexture[2];
    Texture2D mipTexture;
    final TextureManager renderContext;

    boolean textureDirty = true;
    /**
     * Set by a successful placeAt and cleared by draw, so draw does nothing unless placeAt has
     * succeeded since the last draw.
     */
    boolean drawn;
    /**
     * Tracks whether any layer reports isLocked; when true, secondaryTexture takes
     * primaryTexture's place on primaryBuffer.
     */
    boolean useAltFormat = false;
    /**
     * Sum of getPriority over all layers, which is the total number of passes draw runs.
     */
    int layerCount = 0;
    int originY = 0;

    /**
     * Accepts a layer only when a framebuffer exists and the layer is ready or transparent. The
     * layer is appended, state is recomputed, and textures are rebuilt at once; a negative
     * getIndexCount or a failed rebuild rejects the layer. draw orders layers by getIndexCount
     * counting up from 0.
     */
    boolean tryAddLayer(AbstractRenderer layer) {
        if (activeBuffer == null) return false;

        if (!layer.isReady() && !layer.isTransparent()) {
            removeLayer(layer);
            return false;
        }

        layerList.insertAtTail(layer, 2059796123);
        recomputeState();
        if (layer.getIndexCount() >= 0 && rebuildTextures()) {

            // A size of -1 in either dimension is not passed on to the layer.
            if (width != -1 && height != -1) {
                layer.setSize(width, height);
            }

            layer.enabled = true;
            return true;
        } else {
            removeLayer(layer);
            return false;
        }
    }

    /**
     * Disables and resets the layer, then recomputes the dirty flags.
     */
    void removeLayer(AbstractRenderer layer) {
        layer.enabled = false;
        layer.reset();
        layer.resetFlags((byte) -22);
        recomputeState();
    }

    /**
     * Starting from BufferLayout.EMPTY, keeps the layout with the highest scaled priority, ORs the
     * layers' lock flags and sums their pass counts. Pass totals are compared after clamping to 2,
     * because only the step between one pass and two or more decides whether mipTextures[1] is
     * needed. Going from 3 to 5 passes changes nothing; going from 1 to 2 forces a rebuild.
     */
    void recomputeState() {
        int passCount = 0;
        boolean locked = false;

        BufferLayout layout = BufferLayout.EMPTY;
        for (AbstractRenderer layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45);
                layer != null; layer = (AbstractRenderer) layerList.pollNext((byte) 79)) {
            BufferLayout layerLayout = layer.getBlendMode();
            if (layerLayout.priority * 952610325 > layout.priority * 952610325) {
                layout = layerLayout;
            }

            locked |= layer.isLocked();
            passCount += layer.getPriority();
        }

        if (layout != bounds) {
            bounds = layout;
            needsRebuild = true;
        }

        if ((layerCount > 2 ? 2 : layerCount) != (passCount > 2 ? 2 : passCount)) {
            needsRebuild = true;
            needsUpdate = true;
        }

        if (locked != useAltFormat) {
            useAltFormat = locked;
            textureDirty = true;
        }

        layerCount = passCount;
    }

    /**
     * Drops the references to every framebuffer and texture, resets each layer, and returns the
     * size to 1x1. The walk starts at the first node and follows prev until it reaches the
     * sentinel.
     */
    void clearBuffers() {
        primaryBuffer = null;
        extraBuffer = null;
        activeBuffer = null;
        primaryTexture = null;
        secondaryTexture = null;
        mipTextures = null;
        mipTexture = null;
        if (!layerList.isEmptyList((byte) 80)) {
            for (CacheNode node = layerList.pollFirstNode((byte) 45);
                    node != layerList.sentinel; node = node.prev) {
                ((AbstractRenderer) node).reset();
            }
        }

        height = 1;
        width = 1;
    }

    /**
     * Same steps as clearBuffers.
     */
    void releaseAll() {
        primaryBuffer = null;
        extraBuffer = null;
        activeBuffer = null;
        primaryTexture = null;
        secondaryTexture = null;
        mipTextures = null;
        mipTexture = null;
        if (!layerList.isEmptyList((byte) 80)) {
            for (CacheNode node = layerList.pollFirstNode((byte) 45);
                    node != layerList.sentinel; node = node.prev) {
                ((AbstractRenderer) node).reset();
            }
        }

        height = 1;
        width = 1;
    }

    /**
     * Same steps as clearBuffers.
     */
    void releaseTextures() {
        primaryBuffer = null;
        extraBuffer = null;
        activeBuffer = null;
        primaryTexture = null;
        secondaryTexture = null;
        mipTextures = null;
        mipTexture = null;
        if (!layerList.isEmptyList((byte) 25)) {
            for (CacheNode node = layerList.pollFirstNode((byte) 45);
                    node != layerList.sentinel; node = node.prev) {
                ((AbstractRenderer) node).reset();
            }
        }

        height = 1;
        width = 1;
    }

    /**
     * Same steps as clearBuffers.
     */
    void releaseLayers() {
        primaryBuffer = null;
        extraBuffer = null;
        activeBuffer = null;
        primaryTexture = null;
        secondaryTexture = null;
        mipTextures = null;
        mipTexture = null;
        if (!layerList.isEmptyList((byte) 19)) {
            for (CacheNode node = layerList.pollFirstNode((byte) 45);
                    node != layerList.sentinel; node = node.prev) {
                ((AbstractRenderer) node).reset();
            }
        }

        height = 1;
        width = 1;
    }

    boolean hasPrimary() {
        return activeBuffer != null;
    }

    boolean isShown() {
        return drawn;
    }

    boolean isDrawn() {
        return drawn;
    }

    boolean hasActiveBuffer() {
        return activeBuffer != null;
    }

    /**
     * True when no layer reports a non-empty state, and also when the list is empty.
     * allLayersOpaque and allLayersHidden run the same test.
     */
    boolean allLayersLoaded() {
        for (AbstractRenderer layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45); layer !=
                null; layer = (AbstractRenderer) layerList.pollNext((byte) 86)) {
            if (!layer.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    boolean allLayersOpaque() {
        for (AbstractRenderer layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45); layer !=
                null; layer = (AbstractRenderer) layerList.pollNext((byte) 69)) {
            if (!layer.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Refuses when there is no framebuffer or no non-empty layer. A size change resizes every
     * layer and marks all textures for reallocation. rebuildTextures must then succeed before the
     * origin is stored and activeBuffer is bound for the caller to draw the scene into.
     */
    boolean placeAt(int x, int y, int newWidth, int newHeight) {
        if (activeBuffer != null && !layerList.isEmptyList((byte) 125) && !allLayersHidden()) {

            if (width != newWidth || newHeight != height) {
                width = newWidth;
                height = newHeight;

                for (CacheNode node = layerList.pollFirstNode((byte) 45); node != layerList.sentinel; node = node.prev) {
                    ((AbstractRenderer) node).setSize(width, height);
                }

                needsRebuild = true;
                textureDirty = true;
                needsUpdate = true;
            }

            if (rebuildTextures()) {
                originX = x;
                originY = y;
                drawn = true;
                // Shifts drawing by the origin. For example, canvas height 600, y 50 and height
                // 400 give a vertical offset of 400 + 50 - 600 = -150.
                renderContext.setOffset(-originX, height + originY - renderContext.getCanvas(990541691).getHeight());
                renderContext.beginPass(activeBuffer, 2047463860);
                activeBuffer.select(0);
                renderContext.setBlend(3, 0);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same steps as placeAt.
     */
    boolean placeAtShifted(int x, int y, int newWidth, int newHeight) {
        if (activeBuffer != null && !layerList.isEmptyList((byte) 74) && !allLayersHidden()) {
            if (width != newWidth || newHeight != height) {
                width = newWidth;
                height = newHeight;
                for (CacheNode node = layerList.pollFirstNode((byte) 45); node != layerList.sentinel; node = node.prev) {
                    ((AbstractRenderer) node).setSize(width, height);
                }

                needsRebuild = true;
                textureDirty = true;
                needsUpdate = true;
            }

            if (rebuildTextures()) {
                originX = x;
                originY = y;
                drawn = true;
                renderContext.setOffset(-originX, height + originY - renderContext.getCanvas(-1303051178).getHeight());
                renderContext.beginPass(activeBuffer, 1939291867);
                activeBuffer.select(0);
                renderContext.setBlend(3, 0);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs only after a successful placeAt. The non-empty layers are first copied into an array,
     * so the pass loop can scan that array once per order value.
     */
    void draw() {
        if (!drawn)
            return;

        // With two framebuffers, the scene in extraBuffer is first copied into attachment 0 of
        // primaryBuffer. That attachment holds mipTextures[0], the first pass's input.
        if (extraBuffer != null) {
            renderContext.endPass(extraBuffer, (byte) 1);
            renderContext.beginPass(primaryBuffer, 1855563377);
            primaryBuffer.select(0);
            extraBuffer.drawQuad(0, 0, width, height, 0, 0, true, useAltFormat);
        }

        renderContext.clearState();
        renderContext.setAlphaMode(0);
        renderContext.setDepthTest(1);
        renderContext.flushState();
        int mipIndex = 0;
        int target = 1;
        int drawnLayers = 0;
        int visibleCount = 0;
        int order = 0;
        Object visible = null;

        AbstractRenderer layer;
        for (layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45);
                layer != null; layer = (AbstractRenderer) layerList.pollNext((byte) 58)) {
            if (!layer.isEmpty()) {
                visibleCount++;
            }
        }

        visible = new AbstractRenderer[visibleCount];
        visibleCount = 0;

        for (layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45);
                layer != null; layer = (AbstractRenderer) layerList.pollNext((byte) 40)) {
            if (!layer.isEmpty()) {
                ((AbstractRenderer[]) visible)[visibleCount++] = layer;
            }
        }

        // layers are drawn in ascending order, ping-ponging between the two targets
        while (drawnLayers < visibleCount) {
            // Each sweep draws the layers whose getIndexCount equals order, so layers sharing an
            // order value are drawn in list order within one sweep.
            for (int index = 0; index < visibleCount; ++index) {
                AbstractRenderer renderer = ((AbstractRenderer[]) visible)[index];
                if (renderer.getIndexCount() == order) {
                    int passes = renderer.getPriority();

                    for (int pass = 0; pass < passes; ++pass) {
                        // Input is mipTextures[mipIndex] and output goes to attachment target.
                        // They start at 0 and 1 and swap after every pass, so each pass's output
                        // becomes the next pass's input. With three passes in total: read 0 and
                        // write 1, read 1 and write 0, then read 0 and draw to the screen.
                        renderer.blendTransform(pass, mipTextures[mipIndex], secondaryTexture);
                        if (pass == passes - 1 && drawnLayers == visibleCount - 1) {
                            // the last pass of the last layer goes to the screen
                            renderContext.endPass(primaryBuffer, (byte) 1);
                            renderContext.setOffset(0, 0);
                            // 7 is GL_QUADS and 33985 is GL_TEXTURE1. Unit 0 takes pixel
                            // coordinates to suit the 34037 (GL_TEXTURE_RECTANGLE) textures, while
                            // unit 1 takes coordinates from 0 to 1.
                            OpenGL.glBegin(7);
                            OpenGL.glTexCoord2f(0.0F, (float) height);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                            OpenGL.glVertex2i(originX, originY);
                            OpenGL.glTexCoord2f(0.0F, 0.0F);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                            OpenGL.glVertex2i(originX, height + originY);
                            OpenGL.glTexCoord2f((float) width, 0.0F);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                            OpenGL.glVertex2i(originX + width, height + originY);
                            OpenGL.glTexCoord2f((float) width, (float) height);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                            OpenGL.glVertex2i(originX + width, originY);
                            OpenGL.glEnd();
                        } else {
                            primaryBuffer.select(target);
                            OpenGL.glBegin(7);
                            OpenGL.glTexCoord2f(0.0F, (float) height);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                            OpenGL.glVertex2i(0, 0);
                            OpenGL.glTexCoord2f(0.0F, 0.0F);
                            OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                            OpenGL.glVertex2i(0, height);
                            OpenGL.glTexCoord2f((float) width, 0.0F);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                            OpenGL.glVertex2i(width, height);
                            OpenGL.glTexCoord2f((float) width, (float) height);
                            OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                            OpenGL.glVertex2i(width, 0);
                            OpenGL.glEnd();
                        }

                        renderer.setMode(pass);
                        // Adding 1 and masking with 1 toggles the value between 0 and 1.
                        target = target + 1 & 1;
                        mipIndex = mipIndex + 1 & 1;
                    }

                    ++drawnLayers;
                }
            }

            ++order;
        }

        drawn = false;
        visible = null;
    }

    /**
     * Same computation as recomputeState.
     */
    void updateLayerState() {
        int passCount = 0;
        boolean locked = false;

        BufferLayout layout = BufferLayout.EMPTY;
        for (AbstractRenderer layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45);
                layer != null; layer = (AbstractRenderer) layerList.pollNext((byte) 24)) {
            BufferLayout layerLayout = layer.getBlendMode();
            if (layerLayout.priority * 952610325 > layout.priority * 952610325) {
                layout = layerLayout;
            }

            locked |= layer.isLocked();
            passCount += layer.getPriority();
        }

        if (layout != bounds) {
            bounds = layout;
            needsRebuild = true;
        }

        if ((layerCount > 2 ? 2 : layerCount) != (passCount > 2 ? 2 : passCount)) {
            needsRebuild = true;
            needsUpdate = true;
        }

        if (locked != useAltFormat) {
            useAltFormat = locked;
            textureDirty = true;
        }

        layerCount = passCount;
    }

    void reset() {
        primaryBuffer = null;
        extraBuffer = null;
        activeBuffer = null;
        primaryTexture = null;
        secondaryTexture = null;
        mipTextures = null;
        mipTexture = null;
        if (!layerList.isEmptyList((byte) 109)) {
            for (CacheNode node = layerList.pollFirstNode((byte) 45);
                    node != layerList.sentinel; node = node.prev) {
                ((AbstractRenderer) node).reset();
            }
        }

        height = 1;
        width = 1;
    }

    /**
     * Same test as allLayersLoaded; placeAt uses it to refuse frames in which every layer is
     * empty.
     */
    boolean allLayersHidden() {
        for (AbstractRenderer layer = (AbstractRenderer) layerList.pollFirstNode((byte) 45); layer !=
                null; layer = (AbstractRenderer) layerList.pollNext((byte) 91)) {
            if (!layer.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same steps as removeLayer.
     */
    void detachLayer(AbstractRenderer layer) {
        layer.enabled = false;
        layer.reset();
        layer.resetFlags((byte) 19);
        recomputeState();
    }

    /**
     * Same steps as removeLayer.
     */
    void releaseLayer(AbstractRenderer layer) {
        layer.enabled = false;
        layer.reset();
        layer.resetFlags((byte) -8);
        recomputeState();
    }

    /**
     * A framebuffer needs both framebuffer and texture-combine support; without them activeBuffer
     * stays null and the viewport accepts no layers. The second framebuffer also needs more than
     * one texture unit, depth textures and multiple targets, and when created it becomes the scene
     * target.
     */
    ViewportLayer(TextureManager context) {
        needsRebuild = true;
        textureDirty = true;
        useAltFormat = false;
        layerCount = 0;
        bounds = BufferLayout.EMPTY;
        renderContext = context;
        if (renderContext.hasFramebuffers && renderContext.hasTextureCombine) {
            primaryBuffer = new GlFramebuffer(renderContext);
            activeBuffer = primaryBuffer;
            if (renderContext.textureUnits > 1 && renderContext.hasDepthTextures && renderContext.hasMultiTarget) {
                extraBuffer = new GlFramebuffer(renderContext);
                activeBuffer = extraBuffer;
            }

        }
    }

    /**
     * Works in four stages keyed by the dirty flags: free stale textures, allocate new ones at the
     * current width and height, reattach them to the framebuffers, and check completeness. Each
     * stage clears its own flag and sets the flags of the stages after it, so a size change flows
     * through all four in a single call. Returns true only when activeBuffer reports complete.
     */
    boolean rebuildTextures() {
        if (textureDirty) {
            if (primaryTexture != null) {
                primaryTexture.release();
                primaryTexture = null;
            }

            if (secondaryTexture != null) {
                secondaryTexture.free();
                secondaryTexture = null;
            }
        }

        if (needsRebuild) {
            if (mipTexture != null) {
                mipTexture.release();
                mipTexture = null;
            }

            if (mipTextures[0] != null) {
                mipTextures[0].free();
                mipTextures[0] = null;
            }

            if (mipTextures[1] != null) {
                mipTextures[1].free();
                mipTextures[1] = null;
            }
        }

        // primaryTexture is allocated whenever extraBuffer exists, with the unit count as an extra
        // argument. Otherwise it is allocated only when useAltFormat is off, since
        // secondaryTexture takes its place.
        if (textureDirty) {
            if (extraBuffer != null) {
                primaryTexture = new GlRenderbuffer(renderContext, TextureFormat.FORMAT_0, BufferLayout.DEFAULT, width, height, renderContext.textureUnits);
            }

            if (useAltFormat) {
                secondaryTexture = new ScaledTexture(renderContext, 34037, TextureFormat.FORMAT_0, BufferLayout.DEFAULT, width, height);
            } else if (primaryTexture == null) {
                primaryTexture = new GlRenderbuffer(renderContext, TextureFormat.FORMAT_0, BufferLayout.DEFAULT, width, height);
            }

            textureDirty = false;
            needsUpdate = true;
            dirtyFlag = true;
        }

        if (needsRebuild) {
            if (extraBuffer != null) {
                mipTexture = new GlRenderbuffer(renderContext, TextureFormat.FORMAT_4, bounds, width, height, renderContext.textureUnits);
            }

            mipTextures[0] = new ScaledTexture(renderContext, 34037, TextureFormat.FORMAT_4, bounds, width, height);
            // A second alternating texture is needed only when there is more than one pass in
            // total.
            mipTextures[1] = layerCount > 1 ? new ScaledTexture(renderContext, 34037, TextureFormat.FORMAT_4,
                    bounds, width, height) : null;

            needsRebuild = false;
            needsUpdate = true;
            dirtyFlag = true;
        }

        if (needsUpdate) {
            // With two framebuffers, primaryBuffer gets the alternating textures, plus
            // secondaryTexture when locked. extraBuffer gets mipTexture and primaryTexture as the
            // scene target. Each framebuffer's attachments are set to null before the current
            // textures are bound.
            if (extraBuffer != null) {
                renderContext.beginPass(primaryBuffer, 1822674934);
                primaryBuffer.attachTexture(null);
                primaryBuffer.attachAt(0, null);
                primaryBuffer.attachAt(1, null);
                primaryBuffer.attachAt(0, mipTextures[0].handle(0));
                primaryBuffer.attachAt(1, layerCount > 1 ? mipTextures[1].handle(0) : null);
                if (useAltFormat) {
                    primaryBuffer.attachTexture(secondaryTexture.handleAt(0));
                }

                renderContext.endPass(primaryBuffer, (byte) 1);
                renderContext.beginPass(extraBuffer, 2060461665);
                extraBuffer.attachTexture(null);
                extraBuffer.attachAt(0, null);
                extraBuffer.attachAt(0, mipTexture);
                extraBuffer.attachTexture(primaryTexture);
                renderContext.endPass(extraBuffer, (byte) 1);
            } else {
                renderContext.beginPass(primaryBuffer, 1768465772);
                primaryBuffer.attachTexture(null);
                primaryBuffer.attachAt(0, null);
                primaryBuffer.attachAt(1, null);
                primaryBuffer.attachAt(0, mipTextures[0].handle(0));
                primaryBuffer.attachAt(1, layerCount > 1 ? mipTextures[1].handle(0) : null);
                if (useAltFormat) {
                    primaryBuffer.attachTexture(secondaryTexture.handleAt(0));
                } else {
                    primaryBuffer.attachTexture(primaryTexture);
                }

                renderContext.endPass(primaryBuffer, (byte) 1);
            }

            needsUpdate = false;
            dirtyFlag = true;
        }

        // stays dirty until the active framebuffer reports itself usable
        if (dirtyFlag) {
            renderContext.beginPass(activeBuffer, 2019632506);
            dirtyFlag = !activeBuffer.isComplete();
            renderContext.endPass(activeBuffer, (byte) 1);
        }

        return !dirtyFlag;
    }
}
