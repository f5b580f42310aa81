package jaclib.memory;

import java.util.Arrays;

/**
 * Stand-in for the maker's native memory library (jaclib): a block of memory that bytes are copied
 * into. Here the block is a Java byte array that grows to hold what is written, so what is written
 * can be read back. The OpenGL binding's mapped buffer extends it and sends its five write entries
 * to g.
 */
public class NativeBuffer {

	private byte[] memory = new byte[0];

	/**
	 * Copies data[offset, offset + length) into the block, starting at byte position.
	 */
	public void g(byte[] data, int offset, int length, int position) {
		if (position + length > memory.length) {
			memory = Arrays.copyOf(memory, Math.max(position + length, memory.length * 2));
		}
		System.arraycopy(data, offset, memory, position, length);
	}

	// These four take the same arguments as g, and the one subclass sends each of them to g, so
	// here each is the same copy.
	public void l(byte[] data, int offset, int length, int position) {
		g(data, offset, length, position);
	}

	public void x(byte[] data, int offset, int length, int position) {
		g(data, offset, length, position);
	}

	public void j(byte[] data, int offset, int length, int position) {
		g(data, offset, length, position);
	}

	public void f(byte[] data, int offset, int length, int position) {
		g(data, offset, length, position);
	}

	/**
	 * Copies length bytes of the block, from byte position on, into dest at offset. Bytes never
	 * written read as 0; reading past the end of the block throws IndexOutOfBoundsException.
	 */
	public void read(byte[] dest, int offset, int length, int position) {
		System.arraycopy(memory, position, dest, offset, length);
	}
}
