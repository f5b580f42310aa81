/*
 * Fills a two-bytes-per-sample buffer for an EnvelopeFollower. The three allocators all size
 * pixels to outerWidth × outerHeight × space × 2 bytes, run generate and return that same array.
 * Each sample is stored as a fixed 0xFF byte followed by a scaled value byte.
 */
package unnamed;

public class MaskedGrayscaleCodec extends EnvelopeFollower {

	byte[] pixels;

	byte[] allocateFrame(int outerWidth, int outerHeight, int space) {
		// Each call replaces pixels with a new zeroed array, so the caller owns the returned array
		// and a later call does not write into it.
		pixels = new byte[outerWidth * outerHeight * space * 2];
		generate(outerWidth, outerHeight, space);
		return pixels;
	}

	byte[] allocateBuffer(int outerWidth, int outerHeight, int space) {
		pixels = new byte[outerWidth * outerHeight * space * 2];
		generate(outerWidth, outerHeight, space);
		return pixels;
	}

	@Override
	void storeSample(int total, byte rawB) {
		int index = total * 2;
		int value = rawB & 0xFF;
		// The first byte of each pair is always -1 (0xFF), whatever the sample value.
		pixels[index++] = (byte) -1;
		// The sample is scaled to 0..23, so 255 gives 765 >> 5 = 23 and 0 gives 0.
		pixels[index] = (byte) (value * 3 >> 5);
	}

	MaskedGrayscaleCodec() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateOutput(int outerWidth, int outerHeight, int space) {
		pixels = new byte[outerWidth * outerHeight * space * 2];
		generate(outerWidth, outerHeight, space);
		return pixels;
	}

	@Override
	void storeSampleAt(int total, byte rawB) {
		int index = total * 2;
		int value = rawB & 0xFF;
		pixels[index++] = (byte) -1;
		pixels[index] = (byte) (value * 3 >> 5);
	}
}
