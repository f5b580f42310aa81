package unnamed;

/**
 * A depth or stencil buffer of a frame buffer. The GL frame buffer casts it to its Renderbuffer; no line
 * uses a member of it.
 */
public interface Attachment {
}
