package unnamed;

/**
 * createImage differs from createSimpleImage only by the extra gamma argument.
 */
public interface ImageFactory {
    public Object createImage(int[] pixels, int offset, int stride, int width,
		    int height, boolean transparent, int gamma);

    public Object createSimpleImage(int[] pixels, int offset, int stride, int width, int height,
		    boolean transparent);
}
