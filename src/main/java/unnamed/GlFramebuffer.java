/*
 * Wraps one OpenGL framebuffer object through the EXT entry points, with up to four colour slots
 * and one depth slot filled by FramebufferAttachable objects. Every setter records the slot in
 * attachedMask (bits 0 to 3 for colour, 0x10 for depth), takes its size from the first attachment
 * and demands that later ones match. When this framebuffer is the context's current target, the
 * change goes to GL at once. Otherwise the slot's bit is set in dirtyMask, and bind or makeCurrent
 * replays it after binding. The blit methods copy from this framebuffer to the current target, and
 * the release methods hand the id back to the context once.
 */
package unnamed;

import prinevio.OpenGL;

public class GlFramebuffer extends FrameBuffer {

    /**
     * Bit for the depth slot in both attachedMask and dirtyMask, one above the colour bits 1 << 0
     * to 1 << 3, so depth and colour flags do not collide for indices 0 to 3.
     */
    static final int FLAG_DIRTY = 0x10;

    private static final int FRAMEBUFFER = 0x8D40;
    private static final int RENDERBUFFER = 0x8D41;
    private static final int READ_FRAMEBUFFER = 0x8CA8;
    private static final int COLOR_ATTACHMENT0 = 0x8CE0;
    private static final int DEPTH_ATTACHMENT = 0x8D00;
    private static final int FRAMEBUFFER_COMPLETE = 0x8CD5;
    private static final int DEPTH_BUFFER_BIT = 0x100;
    private static final int COLOR_BUFFER_BIT = 0x4000;
    private static final int NEAREST = 0x2600;

	/**
	 * Supplies the current target, the resize and bind notifications and the release of
	 * framebuffer ids; the constructor requires its hasFramebuffers flag.
	 */
	final TextureManager context;

	/**
	 * GL name of the framebuffer; it is 0 once released, and the release methods test for that, so
	 * the id is handed back only once.
	 */
	int id;
	FramebufferAttachable depth;
	/**
	 * Shared size of all attachments; 0 by 0 while no slot is filled.
	 */
	int width, height;
	/**
	 * Which slots hold an attachment; the setters use it to decide whether a new attachment sets
	 * the size or must match it.
	 */
	int attachedMask;
	/**
	 * Slots changed while another target was current; bind and makeCurrent send them to GL and
	 * then clear this mask.
	 */
	int dirtyMask;

	final FramebufferAttachable[] colors = new FramebufferAttachable[4];

    @Override
    public void setDepthBuffer(Texture2D attachment) {
        FramebufferAttachable depthBuffer = (FramebufferAttachable)attachment;
        if(attachment != null){
            int depthBit = GlFramebuffer.FLAG_DIRTY; // 16
            // True only when no slot other than depth is filled, mask 0 or 0x10, so the new depth
            // buffer sets the size; with colour 0 also filled, mask 0x11, the sizes must match
            // instead.
            if((this.attachedMask | depthBit) == depthBit) {
                this.height = depthBuffer.getHeight();
                this.width = depthBuffer.getWidth();
                // A size change on the bound framebuffer is reported so the context can react to
                // the new dimensions.
                if(this == this.context.getCurrentTarget(-263727230)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != depthBuffer.getWidth() || this.height != depthBuffer.getHeight()) {
                // A mismatched attachment is refused before any field changes, leaving slot, mask
                // and size as they were.
                throw new RuntimeException();
            }

            this.attachedMask |= FLAG_DIRTY;
            this.depth = depthBuffer;
        } else {
            // -17 is ~0x10, so only the depth bit is cleared; when no slot remains the size falls
            // back to 0, so the next attachment may set any size.
            this.attachedMask &= -17;
            this.depth = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }

        // GL attach calls act on the bound framebuffer, so they can only run now if this is
        // current; otherwise the depth bit waits in dirtyMask for the next bind.
        if(this == this.context.getCurrentTarget(-2057486417)) {
            this.attachDepth();
        } else {
            this.dirtyMask |= FLAG_DIRTY;
        }

    }

    @Override
    protected void finalize() throws Throwable {
        // A collected framebuffer still returns its id to the context through delete.
        super.finalize();
        this.delete();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setColorBuffer(int index, DataBuffer attachable) {
        // index must be 0 to 3: colors has four slots, and bits 0 to 3 are the colour flags.
        int attachmentBit = 1 << index;
        FramebufferAttachable attachment = (FramebufferAttachable)attachable;
        if(attachment != null) {
            // Same size rule as for depth: with index 2 and mask 0 or 4 the attachment sets the
            // size, while any other filled slot forces a match.
            if((this.attachedMask | attachmentBit) == attachmentBit) {
                this.height = attachment.getHeight();
                this.width = attachment.getWidth();
                if(this == this.context.getCurrentTarget(1527323771)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != attachment.getWidth() || this.height != attachment.getHeight()) {
                throw new RuntimeException();
            }

            this.attachedMask |= attachmentBit;
            this.colors[index] = attachment;
        } else {
            this.attachedMask &= ~attachmentBit;
            this.colors[index] = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }
        if(this == this.context.getCurrentTarget(986858134)) {
            this.attachColor(index);
        } else {
            this.dirtyMask |= attachmentBit;
        }
    }

    /**
     * setColorBuffer and setDepthBuffer under the names that the viewport layer's passes call:
     * they take the colour slots off and back on by index, then the depth buffer (the one
     * unindexed slot). Every attachable is both a DataBuffer and a Texture2D
     * (FramebufferAttachable).
     */
    public void attachAt(int index, Texture2D attachment) {
        this.setColorBuffer(index, (DataBuffer) attachment);
    }

    public void attachTexture(Texture2D attachment) {
        this.setDepthBuffer(attachment);
    }

    @Override
    public void release() {

        if(this.id != 0) {
			this.context.releaseFramebuffer(this.id);
            this.id = 0;
        }

    }

    void attachColor(int index) {

        // An empty slot is cleared by attaching renderbuffer 0 at COLOR_ATTACHMENT0 + index; a
        // filled one attaches itself at that point.
        FramebufferAttachable colorAttachment = this.colors[index];
        if(colorAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, COLOR_ATTACHMENT0 + index, RENDERBUFFER, 0);
        } else {
            colorAttachment.attachTo(COLOR_ATTACHMENT0 + index);
        }

    }

    @Override
    public boolean isComplete() {

        // GL checks whichever framebuffer is bound, so this reports on this object only after bind
        // or makeCurrent; isValid, checkStatus and isFramebufferComplete do the same.
        return OpenGL.glCheckFramebufferStatusEXT(FRAMEBUFFER) == FRAMEBUFFER_COMPLETE;
        // FRAMEBUFFER = 0x8D40, FRAMEBUFFER_COMPLETE = 0x8CD5
    }

    @Override
    public boolean checkStatus() {

        return OpenGL.glCheckFramebufferStatusEXT(FRAMEBUFFER) == FRAMEBUFFER_COMPLETE;
        // FRAMEBUFFER = 0x8D40, FRAMEBUFFER_COMPLETE = 0x8CD5
    }

    @Override
    boolean makeCurrent() {

		// Binding comes first because the replayed attach calls below act on the bound
		// framebuffer.
		OpenGL.glBindFramebufferEXT(FRAMEBUFFER, this.id);

		// Replays each colour slot flagged in dirtyMask, then depth, so GL ends up matching colors
		// and depth as they stand now.
		for(int index = 0; index < 4; index++) {
			if((this.dirtyMask & 1 << index) != 0) {
				this.attachColor(index);
			}
		}

		if((this.dirtyMask & FLAG_DIRTY) != 0) {
			this.attachDepth();
		}

		// The mask is cleared only after the replay, and the context is told last, once all
		// pending slots are attached.
		this.dirtyMask = 0;
		this.context.onFramebufferBound();
		return true;
    }

    @Override
    public void setDepthAttachment(Texture2D attachment) {
        FramebufferAttachable depthBuffer = (FramebufferAttachable)attachment;
        if(attachment != null) {
            // Same rules as setDepthBuffer: the size is taken when no colour slot is filled, and
            // otherwise the sizes must match.
            if((this.attachedMask | FLAG_DIRTY) == FLAG_DIRTY) {
                this.height = depthBuffer.getHeight();
                this.width = depthBuffer.getWidth();
                if(this == this.context.getCurrentTarget(-114209740)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != depthBuffer.getWidth() || this.height != depthBuffer.getHeight()) {
                throw new RuntimeException();
            }

            this.attachedMask |= FLAG_DIRTY;
            this.depth = depthBuffer;
        } else {
            this.attachedMask &= -17;
            this.depth = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }

        if(this == this.context.getCurrentTarget(-1452174702)) {
            this.attachDepth();
        } else {
            this.dirtyMask |= FLAG_DIRTY;
        }

    }

    @Override
    public void setColorAttachment(int index, DataBuffer attachable) {
        // Same size rule and deferred attach as setColorBuffer, here for a colour slot.
        int attachmentMask = 1 << index;
        FramebufferAttachable colorBuffer = (FramebufferAttachable)attachable;
        if(attachable != null) {
            if((this.attachedMask | attachmentMask) == attachmentMask) {
                this.height = colorBuffer.getHeight();
                this.width = colorBuffer.getWidth();
                if(this == this.context.getCurrentTarget(1278397793)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != colorBuffer.getWidth() || this.height != colorBuffer.getHeight()) {
                throw new RuntimeException();
            }

            this.attachedMask |= attachmentMask;
            this.colors[index] = colorBuffer;
        } else {
            this.attachedMask &= ~attachmentMask;
            this.colors[index] = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }

        if(this == this.context.getCurrentTarget(-113858046)) {
            this.attachColor(index);
        } else {
            this.dirtyMask |= attachmentMask;
        }

    }

    @Override
    public void blitTo(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {

		// With neither colour nor depth requested, no GL call is made.
		if((color | depth) != false) {
            int sourceHeight = this.height;
            // The destination height is read from the current target, so its flipped rows are
            // computed against its own size.
            int destHeight = this.context.getCurrentTarget(443140909).getHeight();
            // 0 selects the default framebuffer when the current target is not a GlFramebuffer.
            int restoreReadId = this.context.getCurrentTarget(443140909) instanceof GlFramebuffer ? ((GlFramebuffer) this.context.getCurrentTarget(443140909)).id : 0;
            int bufferMask = 0;
            if(depth) {
                bufferMask |= DEPTH_BUFFER_BIT; // 256
            }

            if(color) {
                bufferMask |= COLOR_BUFFER_BIT; // 16384
            }

			OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, this.id);
			// Rows are flipped from top-left to GL's bottom-left origin: with source height 480,
			// srcY 0 and height 100, the read rectangle runs from row 380 to 480. NEAREST copies
			// without filtering, which GL requires whenever depth is included.
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - height, srcX + width, sourceHeight - srcY, dstX, destHeight - dstY - height, dstX + width, destHeight - dstY, bufferMask, NEAREST); // READ_FRAMEBUFFER = 0x8CA8, NEAREST = 0x2600
			// The read binding is restored to the current target, so later reads do not come from
			// this target.
			OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, restoreReadId);
        }

    }

    /** blitTo under the name that ViewportLayer's first-commit lines call it by. */
    public void drawQuad(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
        this.blitTo(srcX, srcY, width, height, dstX, dstY, color, depth);
    }

    @Override
    public void delete() {

        if(this.id != 0) {
			this.context.releaseFramebuffer(this.id);
            this.id = 0;
        }

    }

    GlFramebuffer(TextureManager context) {

        // Framebuffer support is checked before any GL call; the id comes from
        // glGenFramebuffersEXT through a one-element array.
        if(!context.hasFramebuffers) {
            throw new IllegalStateException("");
        } else {
            this.context = context;
            int[] framebufferID = new int[1];
            OpenGL.glGenFramebuffersEXT(1, framebufferID, 0);
            this.id = framebufferID[0];
        }
    }

    @Override
    public int getPixelWidth() {
        return this.width;
    }

    @Override
    public int getSurfaceHeight() {
        return this.height;
    }

    @Override
    boolean unbind() {

        // Binding 0 returns drawing to the default framebuffer; attachments and dirtyMask are left
        // as they are.
        OpenGL.glBindFramebufferEXT(FRAMEBUFFER, 0); // FRAMEBUFFER = 0x8D40
        return true;
    }

    /**
     * Depth counterpart of attachColor, called by bind, makeCurrent and both depth setters;
     * reattachDepth and refreshDepth have the same body.
     */
    void attachDepth() {

        if(this.depth == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, DEPTH_ATTACHMENT, RENDERBUFFER, 0);
            // FRAMEBUFFER = 0x8D40, DEPTH_ATTACHMENT = 0x8D00, RENDERBUFFER = 0x8D41
        } else {
            this.depth.attachTo(DEPTH_ATTACHMENT); // 0x8D00
        }

    }

    /**
     * Another colour setter with the same size rule and deferred attach as setColorBuffer.
     */
    @Override
    public void putColorBuffer(int index, DataBuffer attachable) {
        int attachmentBit = 1 << index;
        FramebufferAttachable colorBuffer = (FramebufferAttachable)attachable;
        if(attachable != null) {
            if((this.attachedMask | attachmentBit) == attachmentBit) {
                this.height = colorBuffer.getHeight();
                this.width = colorBuffer.getWidth();
                if(this == this.context.getCurrentTarget(-988144176)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != colorBuffer.getWidth() || this.height != colorBuffer.getHeight()) {
                throw new RuntimeException();
            }

            this.attachedMask |= attachmentBit;
            this.colors[index] = colorBuffer;
        } else {
            this.attachedMask &= ~attachmentBit;
            this.colors[index] = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }

        if(this == this.context.getCurrentTarget(-282775992)) {
            this.attachColor(index);
        } else {
            this.dirtyMask |= attachmentBit;
        }

    }

    @Override
    public int getHeight() {
        return this.height;
    }

    void reattachDepth() {
        if(this.depth == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, DEPTH_ATTACHMENT, RENDERBUFFER, 0);
        } else {
            this.depth.attachTo(DEPTH_ATTACHMENT); // 0x8D00
        }
    }

    @Override
    boolean bind() {

		OpenGL.glBindFramebufferEXT(FRAMEBUFFER, this.id);

		for(int index = 0; index < 4; index++) {
			if((this.dirtyMask & 1 << index) != 0) {
				this.attachColor(index);
			}
		}

		if((this.dirtyMask & FLAG_DIRTY) != 0) {
			this.attachDepth();
		}

		this.dirtyMask = 0;
		this.context.onFramebufferBound();
        return true;
    }

    @Override
    boolean unbindSurface() {

        OpenGL.glBindFramebufferEXT(FRAMEBUFFER, 0); // FRAMEBUFFER = 0x8D40
        return true;
    }

    @Override
    boolean clearCurrent() {

        OpenGL.glBindFramebufferEXT(FRAMEBUFFER, 0); // FRAMEBUFFER = 0x8D40
        return true;
    }

    @Override
    boolean deactivate() {
        OpenGL.glBindFramebufferEXT(FRAMEBUFFER, 0); // FRAMEBUFFER = 0x8D40
        return true;
    }

    @Override
    public void copyTo(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
        if((color | depth) != false) {
            int blitHeight = this.height;
            int readHeight = this.context.getCurrentTarget(-184044517).getHeight();
            int bufferMask = 0;
            if(depth) {
                bufferMask |= DEPTH_BUFFER_BIT; // 0x100
            }

            if(color) {
                bufferMask |= COLOR_BUFFER_BIT; // 0x4000
            }

			OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, this.id);
            // Same flipped rectangle as blitTo, but afterwards the read binding is reset to 0
            // instead of to the current target's id.
            OpenGL.glBlitFramebufferEXT(srcX, blitHeight - srcY - height, srcX + width, blitHeight - srcY, dstX, readHeight - dstY - height, dstX + width, readHeight - dstY, bufferMask, NEAREST); // READ_FRAMEBUFFER = 0x8CA8, NEAREST = 0x2600
            OpenGL.glBindFramebufferEXT(READ_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void dispose() {

        // release, delete, dispose and destroy share this body; the zeroed id makes any repeat
        // call do nothing.
        if(this.id != 0) {
			this.context.releaseFramebuffer(this.id);
            this.id = 0;
        }

    }

    @Override
    public void destroy() {

        if(this.id != 0) {
			this.context.releaseFramebuffer(this.id);
            this.id = 0;
        }

    }

    void drawBuffer(int index) {
        // Selects which colour attachment of the bound framebuffer receives draws; setDrawBuffer,
        // selectDrawBuffer and useDrawBuffer do the same.
        OpenGL.glDrawBuffer(COLOR_ATTACHMENT0 + index); // COLOR_ATTACHMENT0 = 0x8CE0
    }

    void finalizeAndDelete() throws Throwable {
        super.finalize();
        this.delete();
    }

    /**
     * Same body as attachColor; refreshColor and updateColorAttachment below repeat it.
     */
    void reattachColor(int index) {
        FramebufferAttachable colorAttachment = this.colors[index];
        if(colorAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, COLOR_ATTACHMENT0 + index, RENDERBUFFER, 0);
        } else {
            colorAttachment.attachTo(COLOR_ATTACHMENT0 + index);
        }
    }

    void runFinalizer() throws Throwable {
        super.finalize();
        this.delete();
    }

    @Override
    public void setColorTarget(int index, DataBuffer attachable) {
        // Same size rule and deferred attach as setColorBuffer.
        int mask = 1 << index;
        FramebufferAttachable colorBuffer = (FramebufferAttachable)attachable;
        if(attachable != null) {
            if((this.attachedMask | mask) == mask) {
                this.height = colorBuffer.getHeight();
                this.width = colorBuffer.getWidth();
                if(this == this.context.getCurrentTarget(-1364018088)) {
					this.context.onFramebufferResized();
                }
            } else if(this.width != colorBuffer.getWidth() || this.height != colorBuffer.getHeight()) {
                throw new RuntimeException();
            }

            this.attachedMask |= mask;
            this.colors[index] = colorBuffer;
        } else {
            this.attachedMask &= ~mask;
            this.colors[index] = null;
            if(this.attachedMask == 0) {
                this.height = 0;
                this.width = 0;
            }

        }

        if(this == this.context.getCurrentTarget(-1099261967)) {
            this.attachColor(index);
        } else {
            this.dirtyMask |= mask;
        }

    }

    void refreshColor(int index) {
        FramebufferAttachable colorAttachment = this.colors[index];
        if(colorAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, COLOR_ATTACHMENT0 + index, RENDERBUFFER, 0);
        } else {
            colorAttachment.attachTo(COLOR_ATTACHMENT0 + index);
        }
    }

    void updateColorAttachment(int index) {
        FramebufferAttachable colorAttachment = this.colors[index];
        if(colorAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, COLOR_ATTACHMENT0 + index, RENDERBUFFER, 0);
        } else {
            colorAttachment.attachTo(COLOR_ATTACHMENT0 + index);
        }
    }

    void refreshDepth() {
        if(this.depth == null) {
            OpenGL.glFramebufferRenderbufferEXT(FRAMEBUFFER, DEPTH_ATTACHMENT, RENDERBUFFER, 0);
        } else {
            this.depth.attachTo(DEPTH_ATTACHMENT); // 0x8D00
        }
    }

    @Override
    public boolean isValid() {

        return OpenGL.glCheckFramebufferStatusEXT(FRAMEBUFFER) == FRAMEBUFFER_COMPLETE;
        // FRAMEBUFFER = 0x8D40, FRAMEBUFFER_COMPLETE = 0x8CD5

    }

    @Override
    public int getPixelHeight() {
        return this.height;
    }

    @Override
    public boolean isFramebufferComplete() {

        return OpenGL.glCheckFramebufferStatusEXT(FRAMEBUFFER) == FRAMEBUFFER_COMPLETE;
        // FRAMEBUFFER = 0x8D40, FRAMEBUFFER_COMPLETE = 0x8CD5

    }

    void setDrawBuffer(int index) {
        OpenGL.glDrawBuffer(COLOR_ATTACHMENT0 + index);
    }

    void selectDrawBuffer(int index) {
        OpenGL.glDrawBuffer(COLOR_ATTACHMENT0 + index);
    }

    /** selectDrawBuffer under the name that ViewportLayer's first-commit lines call it by. */
    void select(int index) {
        this.selectDrawBuffer(index);
    }

    void useDrawBuffer(int index) {
        OpenGL.glDrawBuffer(COLOR_ATTACHMENT0 + index);
    }

}
