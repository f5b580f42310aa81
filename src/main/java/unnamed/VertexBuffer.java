/*
 * Wraps one native Direct3D vertex buffer handle for a GraphicsManager, with which the buffer
 * registers on construction. No native buffer exists until canPlace, hitTest or containsPoint asks
 * for a size above capacity; they then release the old handle and create one of the new size.
 * Lock, unlock and upload go straight to the handle, with flag 8192 for dynamic buffers. dispose,
 * flush, reset and release free the handle at once and unregister. releaseHandle, its aliases and
 * finalize instead pass the handle to the owner's releaseLater and stay registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class VertexBuffer implements DrawTarget {

	/**
	 * Zero means there is no native buffer. Every teardown path resets it to zero, so later
	 * teardown calls on this object leave the old handle alone.
	 */
	long handle = 0L;
	/**
	 * Bytes allocated for the current handle. size is the number of bytes last requested and can
	 * be smaller, because buffers only grow.
	 */
	int capacity;
	/**
	 * When set, creation uses pool 0 with usage bit 512, and lock and upload use flag 8192. Static
	 * buffers use pool 1 and flag 0.
	 */
	final boolean dynamic;
	byte flags;
	final GraphicsManager owner;
	int size;

	@Override
	public int getSize() {
		return this.size;
	}
	
	/**
	 * Hands the native release to the owner for later and keeps this buffer registered, so it can
	 * be grown again. Does nothing when there is no handle.
	 */
	void unregisterHandle() {
		if (this.handle != 0L) {
			this.owner.releaseLater(this.handle);
			this.handle = 0L;
			this.capacity = 0;
			this.size = 0;
		}
	}
	
	/**
	 * Registers at once but allocates nothing; the first growth call creates the handle.
	 */
	VertexBuffer(GraphicsManager owner, boolean dynamic) {
		this.owner = owner;
		this.dynamic = dynamic;
		this.owner.register(this);
	}

	@Override
	public long lock(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.handle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	@Override
	public long lockBuffer(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.handle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	@Override
	public void unlock() {
		IDirect3DVertexBuffer.Unlock(this.handle);
	}

	@Override
	public boolean upload(int offset, int length, long data) {
		int result = IDirect3DVertexBuffer.Upload(this.handle, offset, length,
				this.dynamic ? 8192 : 0, data);
		return jagdx.t.b(result);
	}

	/**
	 * Releases the handle at once and unregisters from the owner. The sizes are zeroed and the
	 * owner is told even when no handle exists. flush, reset and release do exactly the same.
	 */
	@Override
	public void dispose() {
		if (this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}

		this.capacity = 0;
		this.size = 0;
		this.owner.unregister(this);
	}

	void releaseHandle() {
		if (this.handle != 0L) {
			this.owner.releaseLater(this.handle);
			this.handle = 0L;
			this.capacity = 0;
			this.size = 0;
		}
	}

	@Override
	protected void finalize() {
		// Goes through the owner's deferred release instead of releasing the handle directly.
		this.releaseHandle();
	}

	@Override
	public void flush() {
		if (this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}

		this.capacity = 0;
		this.size = 0;
		this.owner.unregister(this);
	}

	@Override
	public void reset() {
		if (this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}

		this.capacity = 0;
		this.size = 0;
		this.owner.unregister(this);
	}

	/**
	 * Flags are stored as a byte, so a value of 200 reads back sign-extended as -56. The other
	 * flag getters return the same field.
	 */
	int getFlags() {
		return this.flags;
	}

	void disposeHandle() {
		this.releaseHandle();
	}

	void disposeBuffer() {
		this.releaseHandle();
	}
	
	@Override
	public boolean canPlace(int newSize, int newFlags) {
		// Size and flags are updated on every call, even when no new buffer is needed, so a
		// smaller request keeps the larger allocation. For example, with capacity 4096, asking for
		// 1000 only sets size to 1000, while asking for 8192 recreates the buffer at 8192.
		this.size = newSize;
		this.flags = (byte) newFlags;
		if (this.size > this.capacity) {
			int usage = 8;
			
			int pool;
			
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			} else {
				pool = 1;
			}
			
			// The old handle is released before the new buffer is created. If creation returns 0,
			// capacity is reset to 0, and the method returns false.
			if (this.handle != 0L) {
				IUnknown.Release(this.handle);
			}

			this.handle = IDirect3DDevice.CreateVertexBuffer(this.owner.device,
					this.size, usage, 0, pool);
			this.capacity = this.handle != 0L ? this.size : 0;
		}

		return this.handle != 0L;
	}

	int getFlagsAlt() {
		return this.flags;
	}

	@Override
	public int getByteSize() {
		return this.size;
	}

	@Override
	public boolean uploadData(int offset, int length, long data) {
		int result = IDirect3DVertexBuffer.Upload(this.handle, offset, length,
				this.dynamic ? 8192 : 0, data);
		return jagdx.t.b(result);
	}

	@Override
	public boolean hitTest(int newSize, int newFlags) {
		// Works like canPlace, except that capacity takes the requested size even when creation
		// returns 0. A later call asking for no more than that size then skips creation and
		// returns false. containsPoint behaves the same way.
		this.size = newSize;
		this.flags = (byte) newFlags;
		if (this.size > this.capacity) {
			int usage = 8;
			
			int pool;
			
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			} else {
				pool = 1;
			}
			
			if (this.handle != 0L) {
				IUnknown.Release(this.handle);
			}

			this.handle = IDirect3DDevice.CreateVertexBuffer(this.owner.device,
					this.size, usage, 0, pool);
			this.capacity = this.size;
		}

		return this.handle != 0L;
	}

	@Override
	public boolean uploadRange(int offset, int length, long data) {
		int result = IDirect3DVertexBuffer.Upload(this.handle, offset, length,
				this.dynamic ? 8192 : 0, data);
		return jagdx.t.b(result);
	}

	@Override
	public boolean containsPoint(int newSize, int newFlags) {
		this.size = newSize;
		this.flags = (byte) newFlags;
		if (this.size > this.capacity) {
			int usage = 8;
			
			int pool;
			
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			} else {
				pool = 1;
			}
			
			if (this.handle != 0L) {
				IUnknown.Release(this.handle);
			}

			this.handle = IDirect3DDevice.CreateVertexBuffer(this.owner.device,
					this.size, usage, 0, pool);
			this.capacity = this.size;
		}

		return this.handle != 0L;
	}

	int getFlagsShort() {
		return this.flags;
	}

	int getFlagsMask() {
		return this.flags;
	}

	@Override
	public void release() {
		if (this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}

		this.capacity = 0;
		this.size = 0;
		this.owner.unregister(this);
	}

	@Override
	public void unlockBuffer() {
		IDirect3DVertexBuffer.Unlock(this.handle);
	}

	@Override
	public long lockRegion(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.handle, offset, length,
				this.dynamic ? 8192 : 0);
	}

	void unregisterOwned() {
		if (this.handle != 0L) {
			this.owner.releaseLater(this.handle);
			this.handle = 0L;
			this.capacity = 0;
			this.size = 0;
		}
	}

	void unregisterAll() {
		if (this.handle != 0L) {
			this.owner.releaseLater(this.handle);
			this.handle = 0L;
			this.capacity = 0;
			this.size = 0;
		}
	}

	@Override
	public boolean uploadRegion(int offset, int length, long data) {
		int result = IDirect3DVertexBuffer.Upload(this.handle, offset, length,
				this.dynamic ? 8192 : 0, data);
		return jagdx.t.b(result);
	}

}
