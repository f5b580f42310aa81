/*
 * A CacheNode holding an int array and a byte array by reference, without copying.
 */
package unnamed;

public class IndexedBytes extends CacheNode {

    int[] indices;
    byte[] bytes;

    IndexedBytes(int[] indices, byte[] bytes) {
        this.indices = indices;
        this.bytes = bytes;
    }
}
