package jaclib.memory;

import java.nio.ByteBuffer;

import jaclib.memory.heap.NativeHeapBuffer;

/**
 * Stand-in for the maker's native memory library (jaclib): a byte writer over a NativeHeapBuffer
 * with its own position. Each byte goes straight into the buffer's memory.
 */
public class Stream {

	private final ByteBuffer memory;
	private int position;

	public Stream(NativeHeapBuffer buffer) {
		this.memory = buffer.memory();
	}

	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}

	/** Moves the position to byte index position. */
	public void g(int position) {
		this.position = position;
	}

	/** Writes the low byte of value at the position and moves one byte on. */
	public void o(int value) {
		memory.put(position++, (byte) value);
	}

	/**
	 * Ends the writing before the buffer is handed on. Every byte is already in the buffer's memory,
	 * so nothing is left to write out.
	 */
	public void a() {
	}
}
