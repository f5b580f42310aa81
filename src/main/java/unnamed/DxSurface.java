package unnamed;

/**
 * A Direct3D surface that a frame buffer takes as an attachment (RenderTarget). The first commit
 * names it RenderSurface, which is the class of the canvas surfaces here; the duplicate getters
 * and releases are the ones RenderTarget implements.
 */
public interface DxSurface extends DataBuffer {
    long getNativeHandle();

    long getNativeHandle2();

    long getNativeHandle3();

    int getWidth();

    int getWidth2();

    int getWidth3();

    int getHeight();

    int getHeight2();

    void release();

    void releaseHandle();

    void releaseHandle2();

    void releaseHandle3();

    void releaseHandle4();

    void releaseHandle5();

    void dispose();

    void dispose2();

    void dispose3();
}
