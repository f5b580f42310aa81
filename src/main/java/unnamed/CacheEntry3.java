/*
 * Holds one SoftCache record: a key, a value, a last-access time and an expiry value. Equality and
 * hashing look only at the key. The natural order compares expiry, which is the order SoftCache's
 * comparator-less expiry queue relies on, while EntryComparator orders the same records by time.
 * The equals-, hash- and compare-style methods all repeat these three rules.
 */
package unnamed;

public final class CacheEntry3 implements Comparable {

    Object key;
    Object value;
    long time;
    long expiry;

    @Override
    public boolean equals(Object other) {
        try {
            // Anything that is not a CacheEntry3, null included, throws IllegalArgumentException
            // instead of returning false.
            if (other instanceof CacheEntry3) {
                return this.key.equals(((CacheEntry3) other).key);
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.equals(" + ')');
        }
    }

    @Override
    public int hashCode() {
        try {
            // Hashing and equality use only the key, so PriorityQueue.remove in SoftCache finds an
            // entry by its key. A null key throws here.
            return this.key.hashCode();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.hashCode(" + ')');
        }
    }

    public int keyHash() {
        return this.key.hashCode();
    }

    public int keyHashCode() {
        return this.key.hashCode();
    }

    public int keyHashSafe() {
        return this.key.hashCode();
    }

    /**
     * The parameter order is value first, then key. The time and expiry fields start at 0.
     */
    CacheEntry3(Object value, Object key) {
        try {
            this.value = value;
            this.key = key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.<init>(" + ')');
        }
    }

    public int compareByExpiry(Object other) {
        return this.compareExpiry((CacheEntry3) other, -1905825715);
    }

    @Override
    public int compareTo(Object other) {
        try {
            return this.compareExpiry((CacheEntry3) other, -1905825715);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.compareTo(" + ')');
        }
    }

    public int compareToTime(Object other) {
        return this.compareExpiry((CacheEntry3) other, -1905825715);
    }

    public int compareByTime(Object other) {
        return this.compareExpiry((CacheEntry3) other, -1905825715);
    }

    int compareExpiryPlain(CacheEntry3 other) {
        return this.expiry * 4499475581974991539L < other.expiry * 4499475581974991539L
                ? -1
                : (this.expiry * 4499475581974991539L > other.expiry * 4499475581974991539L
                ? 1
                : 0);
    }

    int compareExpiry(CacheEntry3 other, int unused) {
        try {
            // Compares expiry multiplied by the same constant on both sides. The expiry queue in
            // SoftCache uses this order, so its head is the entry with the lowest such value.
            return this.expiry * 4499475581974991539L < other.expiry * 4499475581974991539L
                    ? -1
                    : (this.expiry * 4499475581974991539L > other.expiry * 4499475581974991539L
                    ? 1
                    : 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.t(" + ')');
        }
    }

    public boolean equalsKey(Object other) {
        if (other instanceof CacheEntry3) {
            return this.key.equals(((CacheEntry3) other).key);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean matchesKey(Object other) {
        if (other instanceof CacheEntry3) {
            return this.key.equals(((CacheEntry3) other).key);
        } else {
            throw new IllegalArgumentException();
        }
    }

    static void setActiveScene(EnumKind scene, byte unused) {
        try {
            // Overwrites the static SplashRenderer.sharedConfig with scene; a null argument is
            // stored as given.
            SplashRenderer.sharedConfig = scene;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nw.e(" + ')');
        }
    }

    public static Archive sharedFactory;
}
