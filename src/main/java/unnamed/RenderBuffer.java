/*
 * Wraps one OpenGL renderbuffer with width × height storage, multisampled when the constructor is
 * given a sample count, and attaches it to a framebuffer by its id. An id of 0 marks it released.
 * There are two release paths: start, stop, render and update delete it directly with
 * glDeleteRenderbuffersEXT, while release, recycle, returnToPool and finalize hand it to the
 * RenderContext allocator with a computed size. Every path checks for a nonzero id first, so a
 * second release does nothing. getDepth and getLeft return width, and getTop returns height.
 */
package unnamed;

import prinevio.OpenGL;

public class RenderBuffer implements DataBuffer, Texture2D, FramebufferAttachable {

	final int width;
	final TextureFormat context;
	int renderbufferId;
	final BufferLayout format;
	final RenderContext allocator;
	final int height;

	void returnToPool() {
		if (this.renderbufferId != 0) {
			// The size given to the allocator is width × height × the layout's elementSize × the
			// format's height field, each of the last two scaled by a constant. For example, 4 × 4
			// with factors 4 and 1 gives 64.
			this.allocator.freeRenderbuffer(this.renderbufferId, this.width * this.height * (this.format.elementSize * 952610325) * (this.context.height * -1136560003));
			// Zeroing the id is what turns every later release call, of either kind, into a no-op.
			this.renderbufferId = 0;
		}

	}

	@Override
	public int getDepth() {
		return this.width;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public void start() {
		if (this.renderbufferId != 0) {
			// glDeleteRenderbuffersEXT takes an array and an offset, so the single id is wrapped
			// in a one-element array.
			int[] ids = new int[1];
			ids[0] = this.renderbufferId;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.renderbufferId = 0;
		}

	}

	@Override
	public void bindAttachmentAt(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.renderbufferId);
	}

	@Override
	public void stop() {
		if (this.renderbufferId != 0) {
			int[] ids = new int[1];
			ids[0] = this.renderbufferId;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.renderbufferId = 0;
		}

	}

	@Override
	public int getLeft() {
		return this.width;
	}

	@Override
	protected void finalize() throws Throwable {
		// Runs when the object is garbage-collected, as the last release path. It goes through the
		// allocator rather than a direct delete.
		this.returnToPool();
		super.finalize();
	}

	RenderBuffer(RenderContext allocator, TextureFormat texFormat, BufferLayout layout, int width, int height, int samples) {
		this.context = texFormat;
		this.format = layout;
		this.width = width;
		this.height = height;
		this.allocator = allocator;
		int[] ids = new int[1];
		// Generates an id, binds it, then allocates storage. The storage call acts on the bound
		// renderbuffer, so it must come after the bind.
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.renderbufferId = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.renderbufferId);
		// samples sets the multisample count. The internal format is looked up from the texture
		// format and layout pair.
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, RenderContext.getInternalFormat(this.context, this.format), width, height);
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getTop() {
		return this.height;
	}

	@Override
	public void update() {
		if (this.renderbufferId != 0) {
			int[] ids = new int[1];
			ids[0] = this.renderbufferId;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.renderbufferId = 0;
		}

	}

	RenderBuffer(RenderContext allocator, TextureFormat texFormat, BufferLayout layout, int width, int height) {
		this.context = texFormat;
		this.format = layout;
		this.width = width;
		this.height = height;
		this.allocator = allocator;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.renderbufferId = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.renderbufferId);
		// Same steps as the other constructor but with single-sampled storage.
		OpenGL.glRenderbufferStorageEXT(36161, RenderContext.getInternalFormat(this.context, this.format), width, height);
	}

	@Override
	public void render() {
		if (this.renderbufferId != 0) {
			int[] ids = new int[1];
			ids[0] = this.renderbufferId;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.renderbufferId = 0;
		}

	}

	void disposeQuietly() throws Throwable {
		this.returnToPool();
		super.finalize();
	}

	void releaseQuietly() throws Throwable {
		this.returnToPool();
		super.finalize();
	}

	@Override
	public void bindAttachment(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.renderbufferId);
	}

	void recycle() {
		if (this.renderbufferId != 0) {
			this.allocator.freeRenderbuffer(this.renderbufferId, this.width * this.height * (this.format.elementSize * 952610325) * (this.context.height * -1136560003));
			this.renderbufferId = 0;
		}

	}

	public void release() {
		if (this.renderbufferId != 0) {
			this.allocator.freeRenderbuffer(this.renderbufferId, this.width * this.height * (this.format.elementSize * 952610325) * (this.context.height * -1136560003));
			this.renderbufferId = 0;
		}

	}

	/** DataBuffer's other three steps: the direct deletes that start, stop and render are. */
	@Override
	public void reset() {
		this.start();
	}

	@Override
	public void flush() {
		this.stop();
	}

	@Override
	public void dispose() {
		this.render();
	}

}
