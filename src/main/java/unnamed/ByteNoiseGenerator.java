/*
 * Turns the samples of its ExpDecayEncoder superclass, built with fixed parameters, into a byte
 * buffer with two equal bytes per sample. Each generate method allocates 2*x*y*z bytes and runs
 * initialize, and all three sample callbacks write both bytes of the pair at twice the given
 * index.
 */
package unnamed;

public class ByteNoiseGenerator extends ExpDecayEncoder {

	byte[] buffer;

	ByteNoiseGenerator() {
		super(12, 5, 16, 2, 2, 0.45f);
	}

	byte[] generateBytes(final int x, final int y, final int z) {
		// Allocated before initialize, so that any callback it triggers has two bytes per x*y*z
		// position to write; each call replaces the previous array.
		this.buffer = new byte[2 * x * y * z];
		this.initialize(x, y, z);
		return this.buffer;
	}

	@Override
	void emitSample(final int index, final byte sample) {
		final int bufOffset = index * 2;
		// Halves the unsigned sample and adds 127, so 0..255 maps to 127..254; for example, 200
		// becomes 100 + 127 = 227.
		this.buffer[bufOffset + 0] = this.buffer[bufOffset + 1] = (byte) (127 + ((sample & 0xff) >> 1));
	}

	@Override
	void pushSample(final int index, final byte sample) {
		final int bufOffset = index * 2;
		this.buffer[bufOffset + 0] = this.buffer[bufOffset + 1] = (byte) (127 + ((sample & 0xff) >> 1));
	}

	byte[] generateBytesCopy(final int x, final int y, final int z) {
		this.buffer = new byte[2 * x * y * z];
		this.initialize(x, y, z);
		return this.buffer;
	}

	@Override
	void writeSample(final int index, final byte sample) {
		final int bufOffset = index * 2;
		this.buffer[bufOffset + 0] = this.buffer[bufOffset + 1] = (byte) (127 + ((sample & 0xff) >> 1));
	}
}
