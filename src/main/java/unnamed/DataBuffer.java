package unnamed;

/**
 * A buffer that a frame buffer takes as a colour attachment (FrameBuffer.setColorBuffer): a GL
 * render buffer or texture, or the software int layer (SceneGrid). No line calls a member of it
 * through this type.
 */
public interface DataBuffer {
}
