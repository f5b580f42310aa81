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

    public void dispose2() {
        if (this.handle != 0) {
            jagdx.IUnknown.Release(this.handle);
            this.handle = 0;
        }
        this.manager.removeResource(this);
    }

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

	/**
	 * The no-argument onUpdate that the texture subclasses' onStart, onIdle, onLoad and onUpdate hand
	 * to (CubeTexture, GpuTexture, DxTextureSource): the release of the handle, as GlTexture2's four
	 * delete the GL texture.
	 */
	public void onUpdate() {
		this.release();
	}

	/**
	 * IResource's four members are release, dispose2, dispose and dispose3 under the names this
	 * class gives them: the same ()void shape, and the four bodies are one (release the handle and
	 * leave the manager), as SurfaceLevelImpl's four are.
	 */
	@Override
	public void start() {
		this.release();
	}

	@Override
	public void stop() {
		this.dispose2();
	}

	@Override
	public void update() {
		this.dispose();
	}

	@Override
	public void render() {
		this.dispose3();
	}
}
