package unnamed;

/**
 * A buffer that a frame buffer takes as a colour attachment (FrameBuffer.setColorBuffer): a GL
 * render buffer or texture level, a Direct3D surface, or the software int layer (SceneGrid).
 * RenderBatch releases its targets through this type. The four members are one step (DynamicBuffer
 * redeclares them; SurfaceLevelImpl and RenderTarget give the four the one body): they free the
 * device resource that the buffer holds.
 */
public interface DataBuffer {

	void reset();

	void flush();

	void release();

	void dispose();
}
