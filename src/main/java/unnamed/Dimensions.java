/*
 * Cache node holding a width and a height, each stored multiplied by its own fixed constant.
 */
package unnamed;

public class Dimensions extends CacheNode {
    public int width;
    int height;

    Dimensions(final int width, final int height) {
        try {
            this.width = 225303947 * width;
            this.height = 910802025 * height;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afy.<init>(" + ')');
        }
    }
}
