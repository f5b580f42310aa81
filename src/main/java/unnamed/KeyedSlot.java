/*
 * A CacheNode that answers every DisplayState read from one of four stored values: keyChar,
 * hashValue, timestamp, slotIndex or slotIndex2. Each int or long is returned multiplied by a
 * fixed constant. Paired getters return the same value and ignore their index or flag argument.
 * The class also carries a shared RecordStore and a static string replace helper.
 */
package unnamed;

public final class KeyedSlot extends CacheNode implements DisplayState {

    char keyChar;
    int hashValue;
    long timestamp;
    int slotIndex;
    static final int NO_SLOT = -1;
    int slotIndex2;

    public static RecordStore sharedCache;

    @Override
    public int readIntCount() {
        // Returns slotIndex times a fixed multiplier. readIntIndexed and readIntLimit return the
        // same product.
        return slotIndex * 941820709;
    }

    @Override
    public int readIntSecondary() {
        // Returns the same product as readIntAt.
        return slotIndex2 * 1921160293;
    }

    @Override
    public char readCharAt(int index) {
        try {
            return keyChar;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.b(").append(')').toString());
        }
    }

    @Override
    public int readIntIndexed(int index) {
        try {
            return slotIndex * 941820709;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.g(").append(')').toString());
        }
    }

    @Override
    public long readLongFlag(byte flag) {
        try {
            // Returns the same product as readLongValue.
            return -4026993741928400499L * timestamp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.o(").append(')').toString());
        }
    }

    @Override
    public int readIntAt(int index) {
        try {
            return slotIndex2 * 1921160293;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.v(").append(')').toString());
        }
    }

    @Override
    public long readLongValue() {
        return -4026993741928400499L * timestamp;
    }

    @Override
    public char readCharPrimary() {
        return keyChar;
    }

    KeyedSlot() {
    }

    @Override
    public int readIntLimit() {
        return slotIndex * 941820709;
    }

    @Override
    public int readIntFlag(byte flag) {
        try {
            // Returns the same product as readIntPrimary.
            return hashValue * -1294236443;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.t(").append(')').toString());
        }
    }

    @Override
    public int readIntPrimary() {
        return hashValue * -1294236443;
    }

    /**
     * Replaces every occurrence of target. The next search starts just past the inserted
     * replacement, so text inside a replacement is never matched again. For example, "aaa" with
     * "a" replaced by "ba" passes through "baaa" and "babaa" to end as "bababa".
     */
    static final String replaceAll(String text, String target, String replacement, int unused) {
        try {
            for (int index = text.indexOf(target); index != -1; index = text.indexOf(target, index
                    + replacement.length()))
                text = (text.substring(0, index) + replacement + text.substring(index +
                        target.length()));
            return text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agm.v(").append(')').toString());
        }
    }
}
