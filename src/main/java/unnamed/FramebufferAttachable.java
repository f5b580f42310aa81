package unnamed;

/**
 * Both bind methods do the same thing in the implementations shown.
 */
public interface FramebufferAttachable extends DataBuffer, Texture2D {

	void bindAttachment(int attachment);

	/** bindAttachment under the name that GlFramebuffer's first-commit lines call. */
	default void attachTo(int attachment) {
		this.bindAttachment(attachment);
	}

	void bindAttachmentAt(int attachment);

	/** Both DataBuffer and Texture2D name it; an attachment answers the one release. */
	@Override
	void release();

}
