/*
 * Pairs an int array with a short array indexed in step. One constructor adopts the caller's
 * arrays directly. The other copies a MenuWidget's head-icon ids into fixed eight-slot arrays and
 * pads the unused slots.
 */
package unnamed;

import java.io.FileOutputStream;

public class StreamHolder {

    public int[] keys;
    public short[] values;

    static FileOutputStream output;

    /**
     * Stores the given array references themselves, so later changes by the caller show up here.
     */
    public StreamHolder(int[] values1, short[] values2) {
        try {
            keys = values1;
            values = values2;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "xb.<init>(" + ')');
        }
    }

    public StreamHolder(MenuWidget widget) {
        try {
            keys = new int[8];
            values = new short[8];

            int count = 0;
            // The copy happens only if both id arrays exist. Its length comes from
            // headIconArchiveIds, so more than eight ids, or a shorter sprite array, makes
            // System.arraycopy throw.
            if (null != widget.headIconArchiveIds && widget.headIconSpriteIds != null) {
                count = widget.headIconArchiveIds.length;
                System.arraycopy(widget.headIconArchiveIds, 0, keys, 0, count);
                System.arraycopy(widget.headIconSpriteIds, 0, values, 0, count);
            }

            // Unused slots are filled with -1.
            for (int slot = count; slot < 8; ++slot) {
                keys[slot] = -1;
                values[slot] = -1;
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "xb.<init>(" + ')');
        }
    }
}
