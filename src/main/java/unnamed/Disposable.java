package unnamed;

/**
 * A device buffer (a Direct3D vertex or index buffer, or a GL buffer object): its size, a locked
 * byte range, uploads from native memory and the release of its storage. The implementers call
 * one method by several names; each alias here forwards to its method.
 */
public interface Disposable {
	int getSize();

	/** Maps length bytes from offset and returns their native address. */
	long lock(int offset, int length);

	void unlock();

	/** Copies length bytes from the native address data to offset; false when the device refuses. */
	boolean upload(int offset, int length, long data);

	/** Frees the storage at once. */
	void release();

	default int getLength() { return getSize(); }

	default int getByteSize() { return getSize(); }

	default int getByteCount() { return getSize(); }

	default long lockBuffer(int offset, int length) { return lock(offset, length); }

	default long lockRegion(int offset, int length) { return lock(offset, length); }

	default long mapRange(int offset, int length) { return lock(offset, length); }

	default long mapRangeAlt(int offset, int length) { return lock(offset, length); }

	default long mapRangeB(int offset, int length) { return lock(offset, length); }

	default void unlockBuffer() { unlock(); }

	default void unmap() { unlock(); }

	default void unmapAlt() { unlock(); }

	default boolean uploadData(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean uploadBytes(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean uploadRange(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean uploadRegion(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean writeRange(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean writeAt(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean writeSub(int offset, int length, long data) { return upload(offset, length, data); }

	default boolean writeSubCopy(int offset, int length, long data) { return upload(offset, length, data); }

	default void dispose() { release(); }

	default void dispose2() { release(); }

	default void dispose3() { release(); }

	default void reset() { release(); }

	default void flush() { release(); }
}
