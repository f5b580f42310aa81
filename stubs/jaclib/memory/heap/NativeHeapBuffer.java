package jaclib.memory.heap;

import java.nio.ByteBuffer;

/**
 * Stand-in for the maker's native memory library (jaclib): one buffer taken from a NativeHeap,
 * held in a direct java.nio.ByteBuffer.
 */
public class NativeHeapBuffer {

	/** The heap that this buffer was taken from. */
	public final NativeHeap b;
	private ByteBuffer memory;
	private final long address;

	NativeHeapBuffer(NativeHeap heap, ByteBuffer memory, long address) {
		this.b = heap;
		this.memory = memory;
		this.address = address;
	}

	/** The address of the buffer's first byte. */
	public long b() {
		return address;
	}

	/**
	 * Frees the buffer: its bytes go back to the heap, and a Stream made on it afterwards
	 * throws.
	 */
	public void c() {
		if (memory != null) {
			b.free(memory.capacity());
			memory = null;
		}
	}

	/** The buffer's memory, for jaclib.memory.Stream. */
	public ByteBuffer memory() {
		if (memory == null) {
			throw new IllegalStateException("buffer freed");
		}
		return memory;
	}
}
