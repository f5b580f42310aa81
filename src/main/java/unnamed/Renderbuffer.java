package unnamed;

/**
 * A framebuffer attachment backed by a texture (FramebufferAttachment): its size, the binds as
 * colour, depth or stencil attachment, and four lifecycle steps that leave the texture alone.
 */
public interface Renderbuffer {
	int getWidth();

	int getHeight();

	int getHeightB();

	int getDepth();

	int getLayerCount();

	void bindColorAttachment(int attachment);

	void bindDepthAttachment(int attachment);

	void bindStencilAttachment(int attachment);

	void releaseAttachment();

	void detachAttachment();

	void flushAttachment();

	void syncAttachment();
}
