/*
 * Wraps one level of the owner's texture and caches the surface pointer that
 * IDirect3DTexture.GetSurfaceLevel returns. A getter fetches only while the cache is 0, so the
 * first call after construction or any release asks the texture again. The four lifecycle methods
 * release through IUnknown.Release and deregister from the owner's manager; the other releases
 * hand the pointer to manager.releaseHandle and stay registered.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class SurfaceLevelImpl implements DynamicBuffer, SurfaceLevel {
	
	final DxTextureSource owner;
	
	final int level;
	
	/**
	 * Zero means no surface is held; each release resets it to 0, so a repeated release does
	 * nothing.
	 */
	long surfaceHandle;
	
	@Override
	public int getDepth() {
		return owner.getTotal();
	}
	
	@Override
	public void start() {
		// After deregistering, the object is no longer tracked by the manager, though a later
		// getter can still fetch a new pointer.
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		owner.manager.removeResource(this);
	}
	
	@Override
	public void releaseSurfaceLevel() {
		if (surfaceHandle != 0L) {
			owner.manager.releaseHandle(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
	
	@Override
	public long getSurface() {
		// With level 2, the first call asks the texture for surface 2 and stores it; later calls
		// return the cached value.
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(owner.handle, level);
		}
		return surfaceHandle;
	}
	
	@Override
	public void stop() {
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		owner.manager.removeResource(this);
	}
	
	@Override
	public int getHeight() {
		// Height and top come from getBank, while width, depth and left come from getTotal.
		return owner.getBank();
	}
	
	@Override
	public int getWidth() {
		return owner.getTotal();
	}
	
	@Override
	public void releaseSurface() {
		if (surfaceHandle != 0L) {
			owner.manager.releaseHandle(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
	
	@Override
	public int getTop() {
		return owner.getBank();
	}
	
	@Override
	public void update() {
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		owner.manager.removeResource(this);
	}
	
	@Override
	public long getSurfaceHandle() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(owner.handle, level);
		}
		return surfaceHandle;
	}
	
	@Override
	protected void finalize() {
		// Goes through the manager path, so finalization never calls IUnknown.Release itself.
		releaseSurface();
	}
	
	@Override
	public void render() {
		if (surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}
		owner.manager.removeResource(this);
	}
	
	void closeQuietly() {
		releaseSurface();
	}
	
	void flushSurface() {
		releaseSurface();
	}
	
	@Override
	public long getSurfacePointer() {
		if (surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(owner.handle, level);
		}
		return surfaceHandle;
	}
	
	@Override
	public void detachSurface() {
		if (surfaceHandle != 0L) {
			owner.manager.releaseHandle(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
	
	@Override
	public int getLeft() {
		return owner.getTotal();
	}
	
	@Override
	public void discardSurface() {
		if (surfaceHandle != 0L) {
			owner.manager.releaseHandle(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
	
	@Override
	public void freeSurface() {
		if (surfaceHandle != 0L) {
			owner.manager.releaseHandle(surfaceHandle);
			surfaceHandle = 0L;
		}
	}
	
	SurfaceLevelImpl(DxTextureSource owner, int level) {
		this.level = level;
		this.owner = owner;
		// Registering here means the manager tracks the object from creation until a lifecycle
		// method removes it.
		this.owner.manager.addResource(this);
	}
	
	/*
	 * The DynamicBuffer names of the members above. Its three long getters return the surface
	 * handle, as the SurfaceLevel ones do; the four that it takes from DataBuffer release the
	 * handle at once and deregister, as the four lifecycle methods do; the other five hand the
	 * handle to the manager, as the SurfaceLevel releases do.
	 */
	@Override
	public long getPointer() {
		return getSurface();
	}

	@Override
	public long getLength() {
		return getSurfaceHandle();
	}

	@Override
	public long getCapacity() {
		return getSurfacePointer();
	}

	@Override
	public void reset() {
		start();
	}

	@Override
	public void flush() {
		stop();
	}

	@Override
	public void release() {
		update();
	}

	@Override
	public void dispose() {
		render();
	}

	@Override
	public void bind() {
		releaseSurfaceLevel();
	}

	@Override
	public void unbind() {
		detachSurface();
	}

	@Override
	public void commit() {
		freeSurface();
	}

	@Override
	public void discard() {
		discardSurface();
	}

	@Override
	public void invalidate() {
		releaseSurface();
	}
	
}
