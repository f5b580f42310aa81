/*
 * Appends a float to the inherited byte array as the four bytes of its raw IEEE 754 bits, taken
 * with jaclib's Stream.floatToRawIntBits, in big- or little-endian order. Each store advances the
 * position field by a fixed constant, reads the index back through a second constant and subtracts
 * one, so every byte lands in the slot just before the updated position. The Alt, Copy and Third
 * variants repeat one of the two byte orders unchanged. The caller must leave room for four bytes;
 * otherwise the array store throws ArrayIndexOutOfBoundsException after the position has already
 * moved.
 */
package unnamed;

import jaclib.memory.Stream;

public class BufferFloatWriter extends ByteStream {
	BufferFloatWriter(int size) {
		super(size);
	}

	/**
	 * Most significant byte first: 1.0f, whose bits are 0x3F800000, is written as 3F 80 00 00.
	 */
	void putFloatBigEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
	}

	/**
	 * Least significant byte first: 1.0f is written as 00 00 80 3F.
	 */
	void putFloatLittleEndian(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
	}

	/**
	 * Same output as putFloatBigEndian.
	 */
	void putFloatBigEndianAlt(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
	}

	/**
	 * Same output as putFloatBigEndian.
	 */
	void putFloatBigEndianCopy(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
	}

	/**
	 * Same output as putFloatLittleEndian.
	 */
	void putFloatLittleEndianAlt(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
	}

	/**
	 * Same output as putFloatLittleEndian.
	 */
	void putFloatLittleEndianCopy(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
	}

	/**
	 * Same output as putFloatLittleEndian.
	 */
	void putFloatLittleEndianThird(float value) {
		int bits = Stream.floatToRawIntBits(value);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) bits;
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 8);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 16);
		this.data[((this.position -= 1923831935) * -1100769151) - 1] = (byte) (bits >> 24);
	}
}
