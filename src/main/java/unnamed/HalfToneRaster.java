/*
 * Generates a volume of samples through ExpDecayEncoder and stores each sample as a pair of equal
 * bytes. Each alloc method sizes pixelBuffer at two bytes per sample, runs generate and returns
 * the buffer. Each sample override writes one byte value at index * 2.
 */
package unnamed;

public class HalfToneRaster extends ExpDecayEncoder {
	byte[] pixelBuffer;

	HalfToneRaster() {
		super(12, 5, 16, 2, 2, 0.45F);
	}

	byte[] allocColor(int width, int height, int depth) {
		// pixelBuffer is assigned before generate runs, so the sample writers fill the new array.
		// For example, 64 x 64 x 4 samples need 32768 bytes, and an index past the sample count
		// overruns it.
		pixelBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return pixelBuffer;
	}

	@Override
	void emitSample(int index, byte value) {
		// The byte is read unsigned, halved and then raised by 127, so 0 becomes 127 and 0xFF
		// becomes 254, which is stored as byte -2.
		int level = value & 255;
		level >>= 1;
		int offset = index * 2;
		// both bytes of the pair get the same value
		pixelBuffer[offset++] = pixelBuffer[offset] = (byte) (level + 127);
	}

	byte[] allocShadow(int width, int height, int depth) {
		pixelBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return pixelBuffer;
	}

	@Override
	void pushSample(int index, byte value) {
		int level = value & 255;
		level >>= 1;
		int offset = index * 2;
		pixelBuffer[offset++] = pixelBuffer[offset] = (byte) (level + 127);
	}

	byte[] allocLight(int width, int height, int depth) {
		pixelBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return pixelBuffer;
	}

	byte[] allocHeight(int width, int height, int depth) {
		pixelBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return pixelBuffer;
	}

	@Override
	void writeSample(int index, byte value) {
		int level = value & 255;
		level >>= 1;
		int offset = index * 2;
		pixelBuffer[offset++] = pixelBuffer[offset] = (byte) (level + 127);
	}

	byte[] allocNormal(int width, int height, int depth) {
		pixelBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return pixelBuffer;
	}
}
