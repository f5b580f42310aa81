package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The item sprite cache (ObjectLoader.resourceCache) is size-bounded: a hit moves its entry away
 * from the eviction end, so a full cache drops the entry used least recently.
 * Its ageing (expireEntries with a maximum age, one call a cycle): an entry not used for
 * more than that many cycles is only softly held, under the same key, and a hit holds
 * it again; evictTimed drops the softly held ones and gives their room back.
 */
class ObjectCacheTest {

    record Key(long id) implements Timestamp {
        public long getTime() { return id; }
        public boolean isEarlierThan(Timestamp other) { return other instanceof Key k && k.id == id; }
        public boolean isLaterThan(Timestamp other) { return isEarlierThan(other); }
    }

    static void age(ObjectCache cache, int cycles) {
        for (int i = 0; i < cycles; i++) {
            cache.expireEntries(5);
        }
    }

    @Test
    void fullCacheEvictsTheLeastRecentlyUsedEntry() {
        ObjectCache cache = new ObjectCache(2);
        Object first = new Object();
        Object second = new Object();
        Object third = new Object();
        cache.putEntry(first, new Key(1));
        cache.putEntry(second, new Key(2));
        cache.putEntry(second, new Key(2)); // put again: replaced, nothing to evict
        assertSame(first, cache.get(new Key(1)));

        cache.putEntry(third, new Key(3));

        assertNull(cache.get(new Key(2)));
        assertSame(first, cache.get(new Key(1)));
        assertSame(third, cache.get(new Key(3)));
        assertEquals(0, cache.getRemaining());
    }

    @Test
    void anIdleEntryIsStillFoundByItsKeyAndAHitHoldsItAgain() {
        ObjectCache cache = new ObjectCache(4);
        Object kept = new Object();
        cache.putEntry(kept, new Key(77));
        age(cache, 6);
        assertSame(kept, cache.get(new Key(77)));
        age(cache, 5);
        cache.evictTimed();
        assertSame(kept, cache.get(new Key(77)), "used within 5 cycles: still held");
        assertEquals(3, cache.getRemaining());
        age(cache, 6);
        assertSame(kept, cache.get(new Key(77)));
        age(cache, 6);
        cache.evictTimed();
        assertNull(cache.get(new Key(77)), "held again, it ages again");
    }

    @Test
    void evictTimedDropsOnlyTheIdleEntries() {
        ObjectCache cache = new ObjectCache(4);
        Object idle = new Object();
        Object used = new Object();
        Object hit = new Object();
        cache.putEntry(idle, new Key(1));
        cache.putEntry(hit, new Key(3));
        age(cache, 3);
        cache.putEntry(used, new Key(2));
        assertSame(hit, cache.get(new Key(3))); // a hit restarts its idle count
        age(cache, 3);
        cache.evictTimed();
        assertNull(cache.get(new Key(1)));
        assertSame(used, cache.get(new Key(2)));
        assertSame(hit, cache.get(new Key(3)));
        assertEquals(2, cache.getRemaining());
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // without the check the eviction loop never ends
    void anEntryLargerThanTheWholeCacheIsRefused() {
        ObjectCache cache = new ObjectCache(4);
        assertThrows(IllegalStateException.class, () -> cache.putSized(new Object(), new Key(1), 5));
    }
}
