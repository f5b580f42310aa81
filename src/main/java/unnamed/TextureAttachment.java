/*
 * Attaches one level of a GlTexture2D to a framebuffer through glFramebufferTexture2DEXT, using
 * the texture's target and id. Size queries forward to the texture: getDepth, getWidth and getLeft
 * give its width, and getHeight and getTop its height. Every lifecycle method is either empty or
 * calls an empty one.
 */
package unnamed;

import prinevio.OpenGL;

public class TextureAttachment implements FramebufferAttachable {

	final int attachmentLevel;

	final GlTexture2D texture;

	@Override
	public void render() {
	}

	@Override
	public void bindAttachmentAt(int attachment) {
		// bindAttachmentAt and bindAttachment make the same call, so either name attaches the same
		// level.
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glId, this.attachmentLevel);
	}

	@Override
	public int getHeight() {
		return this.texture.getHeight();
	}

	@Override
	public void bindAttachment(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glId, this.attachmentLevel);
	}

	@Override
	public void stop() {
	}

	@Override
	public int getDepth() {
		return this.texture.getWidth();
	}

	@Override
	public int getWidth() {
		return this.texture.getWidth();
	}

	@Override
	public int getTop() {
		return this.texture.getHeight();
	}

	@Override
	public void update() {
	}

	@Override
	public void start() {
	}

	TextureAttachment(GlTexture2D texture, int level) {
		// level is the mipmap level passed to every attach call, and it is fixed for the object's
		// lifetime.
		this.attachmentLevel = level;
		this.texture = texture;
	}

	@Override
	public int getLeft() {
		return this.texture.getWidth();
	}

	/** DataBuffer's four steps are the lifecycle hooks above: the texture is GlTexture2D's to free. */
	@Override
	public void reset() {
		this.start();
	}

	@Override
	public void flush() {
		this.stop();
	}

	@Override
	public void release() {
		this.update();
	}

	@Override
	public void dispose() {
		this.render();
	}

}
