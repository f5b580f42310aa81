package unnamed;

import java.util.Arrays;

/**
 * Array copies and fills. copy and copyRange move length elements from src at srcPos to dst at
 * dstPos, and overlapping ranges of one array copy as if through a temporary array (the insertions
 * in RenderLoop shift an array onto itself by one).
 */
public class ArrayUtil {

    static void copy(Object src, int srcPos, Object dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    static void copyRange(Object src, int srcPos, Object dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** Sets length elements of array from offset on to value. */
    static void fill(int[] array, int offset, int length, int value) {
        Arrays.fill(array, offset, offset + length, value);
    }

    /**
     * The in-game player update (CacheHolder: ARRAY_UPDATE) under the name its handler calls: the
     * index lists and the player block, read by ConfigTable.resetAndProcess, must end at size.
     */
    static void decode(BitStream stream, int size, int guard) {
        ConfigTable.resetAndProcess(stream, size, guard);
    }
}
