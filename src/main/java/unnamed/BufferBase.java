package unnamed;

/**
 * Base for native buffers. A handle of zero means none is held. release and the dispose methods
 * free the handle at once and unregister. releaseHandle and releaseHandle2 only pass the handle to
 * the manager for deferred release and keep the registration.
 */
public abstract class BufferBase implements IResource {

    final GraphicsManager manager;
    final TextureFormat owner;
    final BufferLayout layout;
    boolean dynamic;
    long handle = 0;

    void onRecycle() {
        this.releaseHandle();
    }

    long getHandle3() {
        return this.handle;
    }

    public void onEvent(ResourceEvent event) {}

    @Override
    public void release() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    void releaseHandle() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    @Override
    public void dispose2() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    @Override
    public void dispose() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    void releaseHandle2() {
        if (this.handle != 0) {
            this.manager.releaseLater(this.handle);
            this.handle = 0;
        }
    }

    @Override
    public void dispose3() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

    /**
     * stride is not stored. The handle stays zero until something assigns one.
     */
    BufferBase(GraphicsManager manager, TextureFormat owner, BufferLayout layout, boolean dynamic, int stride) {
        this.manager = manager;
        this.owner = owner;
        this.layout = layout;
        this.dynamic = dynamic;
        this.manager.addResource(this);
    }

    void onDiscard() {
        this.releaseHandle();
    }

    public void onAttach(ResourceEvent event) {}
    public void onDetach(ResourceEvent event) {}

    /**
     * finalize takes the deferred path rather than releasing the handle directly.
     */
    @Override protected void finalize() {
        this.releaseHandle();
    }

	long getHandle() { return this.handle; }

	long getHandle2() { return this.handle; }

	public void onUpdate(ResourceEvent event) {}
}
