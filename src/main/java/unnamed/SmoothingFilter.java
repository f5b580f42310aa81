package unnamed;

/**
 * The Vorbis stream state that the header and residue readers take: a reader of a packet's bits,
 * least significant bit of each byte first, with the stream's channel count and codebooks.
 */
public class SmoothingFilter {

	byte[] data;

	int position;

	/**
	 * The next bit to read in data[position], 0 for the lowest.
	 */
	int bit;

	int channels;

	Codebook[] codebooks;

	/**
	 * Starts reading a packet at offset.
	 */
	void setData(byte[] data, int offset) {
		this.data = data;
		this.position = offset;
		this.bit = 0;
	}

	int readBit() {
		int value = this.data[this.position] >> this.bit & 1;
		if (++this.bit == 8) {
			this.bit = 0;
			++this.position;
		}

		return value;
	}

	/**
	 * Reads count bits (0 to 32), the first read being the lowest bit of the value.
	 */
	int readBits(int count) {
		int value = 0;

		for (int i = 0; i < count; ++i) {
			value |= this.readBit() << i;
		}

		return value;
	}

	/**
	 * The stream's channel count.
	 */
	int getSize() {
		return this.channels;
	}
}
