package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The item sprite cache (ObjectLoader.resourceCache) is size-bounded: a hit moves its entry away
 * from the eviction end, so a full cache drops the entry used least recently.
 */
class ObjectCacheTest {

    /** A key equal to another with the same id, hashed by the id. */
    record Key(long id) implements Timestamp {
        public long getTime() { return id; }
        public boolean isEarlierThan(Timestamp other) { return other instanceof Key k && k.id == id; }
        public boolean isLaterThan(Timestamp other) { return isEarlierThan(other); }
    }

    static Key key(int id) {
        return new Key(id);
    }

    @Test
    void fullCacheEvictsTheLeastRecentlyUsedEntry() {
        ObjectCache cache = new ObjectCache(2);
        Object first = new Object();
        Object second = new Object();
        Object third = new Object();
        cache.putEntry(first, key(1));
        cache.putEntry(second, key(2));
        assertSame(first, cache.get(key(1)));

        cache.putEntry(third, key(3));

        assertNull(cache.get(key(2)));
        assertSame(first, cache.get(key(1)));
        assertSame(third, cache.get(key(3)));
        assertEquals(0, cache.getRemaining());
    }
}
