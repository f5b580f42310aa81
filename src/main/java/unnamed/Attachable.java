package unnamed;

/**
 * A colour buffer of a frame buffer. The GL frame buffer casts it to its Renderbuffer; no line
 * uses a member of it.
 */
public interface Attachable {
}
