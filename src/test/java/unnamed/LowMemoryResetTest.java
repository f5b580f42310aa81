package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The client's two cache resets, as their lists call the caches' owners: the low-memory reset
 * (TextResolver.initializeHandles) runs SteeringIntegrator.clearFlagCaches on the components'
 * caches and Timer.globalStore.clearAll, and drops only what the upkeep's ageing (trim with a
 * maximum age, DefinitionList.resetCaches) has softened; the full reset before a toolkit switch
 * (Cache.resetClientState) runs LinkedBase.resetCaches and globalStore.purge, and drops everything.
 */
class LowMemoryResetTest {

    /** One entry left idle past the maximum age (softened), one read every step (held). */
    static void fill(EndIndexHolder cache, Object idle, Object used) {
        cache.put(idle, 1);
        cache.put(used, 2);
        for (int step = 0; step <= 50; step++) {
            cache.get(2); // a hit restarts the entry's age, as ObjectCache.get's lastUsed = 0
            cache.trim(50, 803333613);
        }
    }

    @Test
    void theLowMemoryStepKeepsHeldEntriesAndTheFullResetDropsAll() {
        Object idle = new Object();
        Object used = new Object();
        LinkedBase.resetCaches((byte) 0);
        // the four component caches that both resets list
        EndIndexHolder[] caches = { Actor.cacheModels, Actor.cacheSprites, Actor.cacheFrames, Actor.cachePixels };
        for (EndIndexHolder cache : caches) {
            fill(cache, idle, used);
        }
        GlobalStore store = new GlobalStore(null, null, null);
        fill(store.lruCache, idle, used);

        SteeringIntegrator.clearFlagCaches(0);
        store.clearAll(0);

        for (EndIndexHolder cache : caches) {
            assertNull(cache.get(1), "softened: dropped");
            assertSame(used, cache.get(2), "held: kept");
        }
        assertNull(store.lruCache.get(1), "softened: dropped");
        assertSame(used, store.lruCache.get(2), "held: kept");

        LinkedBase.resetCaches((byte) 0);
        store.purge(0);

        for (EndIndexHolder cache : caches) {
            assertNull(cache.get(2));
        }
        assertNull(store.lruCache.get(2));
    }

    /**
     * Past its capacity a cache makes room at its least recently used end, as ObjectCache.putSized
     * does; a key put again replaces its entry, and an entry larger than the whole cache is refused
     * (CachedArchive checks the size against the capacity first).
     */
    @Test
    void aFullCacheDropsTheEntryLeastRecentlyUsed() {
        EndIndexHolder cache = new GlobalStore(null, null, null).lruCache; // capacity 20
        for (int key = 1; key <= 20; key++) {
            cache.put(key, key);
        }
        cache.put(20, 20); // still 20 entries: nothing to evict
        cache.get(1);
        cache.put(21, 21);
        assertNull(cache.get(2));
        assertEquals(1, cache.get(1));
        assertEquals(21, cache.get(21));
        assertThrows(IllegalStateException.class, () -> cache.put(22, 22, 21, 0));
        cache.put(22, 22, 20, 0); // CachedArchive puts a list whose size is at most the capacity
        assertEquals(22, cache.get(22));
    }
}
