/*
 * Wraps one Direct3D render target surface of fixed width, height and format, created in the
 * constructor and registered with the GraphicsManager. The getters only report the size and the
 * handle. Release follows two paths. release, dispose, dispose2 and dispose3, and reset and flush
 * through them, free the handle at once and unregister. The releaseHandle family, onRecycle,
 * onDiscard and finalize pass the handle to releaseLater and stay registered. Nothing recreates
 * the surface, so after either path every handle getter returns 0.
 */
package unnamed;

public class RenderTarget implements DxSurface {

    /** The binary archive (archive 10: the huffman table and other files), set by GameLoader. */
    public static Archive binaryArchive;

    long handle;
    final BufferLayout layout;
    final TextureFormat owner;
    final int width;
    final GraphicsManager manager;
    final int height;


    @Override public void dispose3() {
        // A second call finds handle 0 and skips the native release, but it still calls
        // removeResource.
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    /**
     * getWidth, getWidth2 and getWidth3 all return width, and getHeight and getHeight2 both return
     * height.
     */
    @Override public int getWidth2() { return this.width; }
    @Override public int getHeight() { return this.height; }

    @Override protected void finalize() {
        this.releaseHandle();
    }

    @Override public void release() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    @Override public void dispose2() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    RenderTarget(GraphicsManager manager, TextureFormat owner, BufferLayout layout, int width, int height, int multisampleType) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.owner = owner;
        this.layout = layout;
        // The surface format comes from GraphicsManager.getSurfaceFormat for the owner and layout
        // pair, and the multisample type is passed through unchanged. The create runs before
        // addResource, so a create that throws leaves nothing registered.
        this.handle = jagdx.IDirect3DDevice.CreateRenderTarget(this.manager.device, width, height, GraphicsManager.getSurfaceFormat(this.owner, this.layout), 0 + multisampleType, 0, false);
        this.manager.addResource(this);
    }

    @Override public long getNativeHandle3() { return this.handle; }
    @Override public int getWidth3() { return this.width; }
    @Override public int getHeight2() { return this.height; }

    @Override public void dispose() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    @Override public int getWidth() { return this.width; }

    /**
     * handle is set to 0 at once even though the native release happens later, so the getters stop
     * returning a handle the manager may free.
     */
    @Override public void releaseHandle() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    /** DataBuffer's reset and flush: the immediate release that dispose2 and dispose3 are. */
    @Override public void reset() {
        this.dispose2();
    }

    @Override public void flush() {
        this.dispose3();
    }

    void onRecycle() {
        this.releaseHandle();
    }

    void onDiscard() {
        this.releaseHandle();
    }

    @Override public long getNativeHandle() { return this.handle; }

    @Override public long getNativeHandle2() { return this.handle; }

    @Override public void releaseHandle2() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    @Override public void releaseHandle3() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    @Override public void releaseHandle4() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    @Override public void releaseHandle5() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }
}
