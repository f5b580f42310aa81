/*
 * Abstracts turning an int pixel array, with offset, stride, width, height and transparency
 * arguments (plus gamma in the full form), into an image object. The two default methods only
 * forward to the abstract ones, so an implementation supplies just createImage with gamma and
 * createSimpleImage; the six-argument createImage is an overload, not a replacement.
 */
package unnamed;

public interface ImageFactory {
    public Object createImage(int[] pixels, int offset, int stride, int width,
		    int height, boolean transparent, int gamma);

    public Object createSimpleImage(int[] pixels, int offset, int stride, int width, int height,
		    boolean transparent);

    /** createImage under the name PixelProducer gives it. */
    default Object createImageChecked(int[] pixels, int offset, int stride, int width, int height,
		    boolean transparent, int gamma) {
	return createImage(pixels, offset, stride, width, height, transparent, gamma);
    }

    /** createSimpleImage under the name PixelProducer gives it. */
    default Object createImage(int[] pixels, int offset, int stride, int width, int height,
		    boolean transparent) {
	return createSimpleImage(pixels, offset, stride, width, height, transparent);
    }
}
