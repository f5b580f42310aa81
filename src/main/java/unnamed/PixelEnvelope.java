/*
 * Fills a two-bytes-per-sample buffer for an EnvelopeFollower, with the same scaled sample written
 * to both bytes. allocate sizes pixels to outerWidth × outerHeight × space × 2, runs generate and
 * returns that array.
 */
package unnamed;

public class PixelEnvelope extends EnvelopeFollower {

	byte[] pixels;

	byte[] allocate(int outerWidth, int outerHeight, int space) {
		pixels = new byte[outerWidth * outerHeight * space * 2];
		generate(outerWidth, outerHeight, space);
		return pixels;
	}

	PixelEnvelope() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	@Override
	void storeSample(int total, byte rawB) {
		int index = total * 2;
		int value = rawB & 0xFF;
		// Both bytes get value * 3 >> 5, so a raw 255 stores 23 twice and a raw 0 stores 0 twice.
		pixels[index++] = (byte) (value * 3 >> 5);
		pixels[index] = (byte) (value * 3 >> 5);
	}

	@Override
	void storeSampleAt(int insertIndex, byte rawB) {
		int index = insertIndex * 2;
		int value = rawB & 0xFF;
		pixels[index++] = (byte) (value * 3 >> 5);
		pixels[index] = (byte) (value * 3 >> 5);
	}
}
