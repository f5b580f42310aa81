package jaclib.memory.heap;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Stand-in for the maker's native memory library (jaclib): a heap of a fixed number of bytes that
 * buffers are taken from. Each buffer is a direct java.nio.ByteBuffer; the heap counts the bytes
 * in use against its size. Addresses are the buffers' own memory addresses, so they can be mixed
 * with other native addresses in copy.
 */
public class NativeHeap {

	private static final Unsafe UNSAFE;
	private static final long ADDRESS_OFFSET;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
			ADDRESS_OFFSET = UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final int size;
	private int used;
	private boolean released;

	public NativeHeap(int size) {
		this.size = size;
	}

	/**
	 * Takes length bytes from the heap. The memory of a new direct buffer is zeroed, which covers a
	 * caller that asks for cleared memory. Fails with OutOfMemoryError when the heap has fewer
	 * bytes left, and with IllegalStateException once the heap is released.
	 */
	public NativeHeapBuffer allocate(int length, boolean clear) {
		if (released) {
			throw new IllegalStateException("heap released");
		}
		if (length > size - used) {
			throw new OutOfMemoryError("native heap: " + length + " bytes asked, " + (size - used) + " left");
		}
		used += length;
		ByteBuffer memory = ByteBuffer.allocateDirect(length);
		return new NativeHeapBuffer(this, memory, UNSAFE.getLong(memory, ADDRESS_OFFSET));
	}

	/**
	 * Copies length bytes from address source to address dest.
	 */
	public void copy(long dest, long source, int length) {
		UNSAFE.copyMemory(source, dest, length);
	}

	void free(int length) {
		used -= length;
	}

	/**
	 * Releases the heap: it hands out no more buffers.
	 */
	public void g() {
		released = true;
	}
}
