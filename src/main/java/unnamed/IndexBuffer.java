/*
 * Owns one Direct3D index buffer handle for a GraphicsManager, growing it on demand and giving
 * callers lock, unlock and upload access to it. The resize family computes a byte size from the
 * layout's element size and a count, and recreates the native buffer only when that size exceeds
 * what is already allocated, so the buffer never shrinks. Release comes in two forms. The public
 * ones free the handle at once and unregister from the manager, while releaseHandle passes the
 * handle to releaseLater and leaves the object registered. Both forms zero the sizes, so the next
 * resize builds a fresh buffer.
 */
package unnamed;

public class IndexBuffer implements IBuffer {

	final GraphicsManager manager;
	/**
	 * byteSize is the size last asked for, and allocatedSize is the size of the live native
	 * buffer. byteSize can be the smaller of the two, since asking for less keeps the larger
	 * buffer.
	 */
	int byteSize;
	int allocatedSize;
	final boolean dynamic;
	final BufferLayout layout;
	long handle = 0;


	IndexBuffer(GraphicsManager manager, BufferLayout layout, boolean dynamic) {
		this.manager = manager;
		this.layout = layout;
		this.dynamic = dynamic;
		// The constructor registers with the manager but creates no native buffer. handle stays 0
		// until the first setCount, or one of its aliases, asks for more than zero bytes.
		this.manager.addResource(this);
	}

	@Override public int getSize() { return byteSize; }
	@Override public BufferLayout getLayout() { return layout; }

	// Usage 8 is write-only and 512 adds dynamic; pool 0 is the default pool, 1 the managed one; format 101 holds 16-bit indices, 102 32-bit ones
	@Override public void setCount(int count) {
		// Example: with 600 bytes allocated, a count giving 400 bytes only lowers byteSize and
		// keeps the 600-byte buffer. A count giving 800 bytes releases the old handle and creates
		// an 800-byte buffer. A count of 0 never creates anything.
		this.byteSize = layout.elementSize * 952610325 * count;
		if (this.byteSize > this.allocatedSize) {
			// The old buffer is released at once, not deferred, and its contents are not copied,
			// so data must be uploaded again after a grow.
			if (this.handle != 0) { jagdx.IUnknown.Release(this.handle); }
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				usage |= 512;
				pool = 0;
			}
			// Any layout other than SHORT gets the 32-bit index format.
			this.handle = jagdx.IDirect3DDevice.CreateIndexBuffer( this.manager.device, this.byteSize, usage, this.layout == BufferLayout.SHORT ? 101 : 102, pool  );
			this.allocatedSize = this.byteSize;
		}
	}

	@Override protected void finalize() {
		// Finalization uses the deferred release, so the native release is left to the manager.
		this.releaseHandle();
	}

	@Override public void unlock() { jagdx.IDirect3DIndexBuffer.Unlock( this.handle ); }
	/**
	 * upload, uploadData, uploadBytes and uploadRange share one body, and each passes the same
	 * discard flag as lock does for dynamic buffers.
	 */
	@Override public boolean upload(int offset, int size, long data) { return jagdx.t.b( jagdx.IDirect3DIndexBuffer.Upload( this.handle, offset, size, this.dynamic ? 8192 : 0, data ) ); }

	@Override public void release() {
		if (this.handle != 0) {
			jagdx.IUnknown.Release(this.handle);
			this.handle = 0;
		}
		// Zeroing allocatedSize as well as the handle makes the next resize create a new buffer,
		// even for a smaller count.
		this.allocatedSize = 0;
		this.byteSize = 0;
		this.manager.removeResource(this);
	}

	void releaseHandle() {
		if (this.handle != 0) {
			// Unlike release, this leaves the object registered with the manager.
			this.manager.releaseLater( this.handle );
			this.handle = 0;
		}
		this.allocatedSize = 0;
		this.byteSize = 0;
	}

	// Flag 8192 discards the previous contents of a dynamic buffer
	@Override public long lock(int offset, int size) { return jagdx.IDirect3DIndexBuffer.Lock( this.handle, offset, size, this.dynamic ? 8192 : 0 ); }

	@Override public void dispose() {
		if (this.handle != 0) {
			jagdx.IUnknown.Release(this.handle);
			this.handle = 0;
		}
		this.allocatedSize = 0;
		this.byteSize = 0;
		this.manager.removeResource(this);
	}

	@Override public void dispose2() {
		if (this.handle != 0) {
			jagdx.IUnknown.Release(this.handle);
			this.handle = 0;
		}
		this.allocatedSize = 0;
		this.byteSize = 0;
		this.manager.removeResource(this);
	}

	@Override public void dispose3() {
		if (this.handle != 0) {
			jagdx.IUnknown.Release(this.handle);
			this.handle = 0;
		}
		this.allocatedSize = 0;
		this.byteSize = 0;
		this.manager.removeResource(this);
	}

	/**
	 * unlockBuffer repeats unlock, lockBuffer and mapRange repeat lock, and getByteCount returns
	 * the same value as getSize.
	 */
	@Override public void unlockBuffer() { jagdx.IDirect3DIndexBuffer.Unlock( this.handle ); }
	@Override public long lockBuffer(int offset, int size) { return jagdx.IDirect3DIndexBuffer.Lock( this.handle, offset, size, this.dynamic ? 8192 : 0 ); }
	@Override public int getByteCount() { return this.byteSize; }
	@Override public boolean uploadData(int offset, int size, long data) { return jagdx.t.b( jagdx.IDirect3DIndexBuffer.Upload( this.handle, offset, size, this.dynamic ? 8192 : 0, data ) ); }
	@Override public boolean uploadBytes(int offset, int size, long data) { return jagdx.t.b( jagdx.IDirect3DIndexBuffer.Upload( this.handle, offset, size, this.dynamic ? 8192 : 0, data ) ); }
	@Override public boolean uploadRange(int offset, int size, long data) { return jagdx.t.b( jagdx.IDirect3DIndexBuffer.Upload( this.handle, offset, size, this.dynamic ? 8192 : 0, data ) ); }

	/**
	 * resize, grow, reserve and ensureCapacity copy setCount line for line, so a change to the
	 * allocation rule must be made in all five bodies. The three aliases below call setCount
	 * instead.
	 */
	@Override public void resize(int count) {
		this.byteSize = layout.elementSize * 952610325 * count;
		if (this.byteSize > this.allocatedSize) {
			if (this.handle != 0) { jagdx.IUnknown.Release(this.handle); }
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				usage |= 512;
				pool = 0;
			}
			this.handle = jagdx.IDirect3DDevice.CreateIndexBuffer( this.manager.device, this.byteSize, usage, this.layout == BufferLayout.SHORT ? 101 : 102, pool  );
			this.allocatedSize = this.byteSize;
		}
	}

	@Override public BufferLayout getFormat() { return this.layout; }
	@Override public BufferLayout getSource() { return this.layout; }

	@Override public void grow(int count) {
		this.byteSize = layout.elementSize * 952610325 * count;
		if (this.byteSize > this.allocatedSize) {
			if (this.handle != 0) { jagdx.IUnknown.Release(this.handle); }
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				usage |= 512;
				pool = 0;
			}
			this.handle = jagdx.IDirect3DDevice.CreateIndexBuffer( this.manager.device, this.byteSize, usage, this.layout == BufferLayout.SHORT ? 101 : 102, pool  );
			this.allocatedSize = this.byteSize;
		}
	}

	@Override public long mapRange(int offset, int size) { return jagdx.IDirect3DIndexBuffer.Lock( this.handle, offset, size, this.dynamic ? 8192 : 0 ); }

	@Override public void reserve(int count) {
		this.byteSize = layout.elementSize * 952610325 * count;
		if (this.byteSize > this.allocatedSize) {
			if (this.handle != 0) { jagdx.IUnknown.Release(this.handle); }
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				usage |= 512;
				pool = 0;
			}
			this.handle = jagdx.IDirect3DDevice.CreateIndexBuffer( this.manager.device, this.byteSize, usage, this.layout == BufferLayout.SHORT ? 101 : 102, pool  );
			this.allocatedSize = this.byteSize;
		}
	}

	@Override public void ensureCapacity(int count) {
		this.byteSize = layout.elementSize * 952610325 * count;
		if (this.byteSize > this.allocatedSize) {
			if (this.handle != 0) { jagdx.IUnknown.Release(this.handle); }
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				usage |= 512;
				pool = 0;
			}
			this.handle = jagdx.IDirect3DDevice.CreateIndexBuffer( this.manager.device, this.byteSize, usage, this.layout == BufferLayout.SHORT ? 101 : 102, pool  );
			this.allocatedSize = this.byteSize;
		}
	}

	/**
	 * onRecycle and onDiscard both take the deferred release.
	 */
	void onRecycle() {
		this.releaseHandle();
	}

	void onDiscard() {
		this.releaseHandle();
	}

	/**
	 * The IBuffer names of the members above: the layout getters, the resizes (all one rule, so
	 * they hand on to setCount) and the four lifecycle methods (each an immediate release).
	 */
	@Override public BufferLayout getFirst() { return this.getLayout(); }
	@Override public BufferLayout getSecond() { return this.getLayout(); }
	@Override public BufferLayout getThird() { return this.getLayout(); }

	@Override public void growAlt(int count) { this.setCount(count); }
	@Override public void resizeBuffer(int count) { this.setCount(count); }
	@Override public void ensureCapacityAlt(int count) { this.setCount(count); }

	/**
	 * Each lifecycle callback releases at once and unregisters, so the buffer must be resized
	 * again before it is used. A later release finds handle 0 and only unregisters again.
	 */
	@Override public void start() { this.release(); }
	@Override public void stop() { this.release(); }
	@Override public void update() { this.release(); }
	@Override public void render() { this.release(); }
}
