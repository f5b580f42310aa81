package unnamed;

/**
 * Both bind methods do the same thing in the implementations shown.
 */
public interface FramebufferAttachable extends DataBuffer, Texture2D {

	void bindAttachment(int attachment);

	void bindAttachmentAt(int attachment);

	/** Both DataBuffer and Texture2D name it; an attachment answers the one release. */
	@Override
	void release();

}
