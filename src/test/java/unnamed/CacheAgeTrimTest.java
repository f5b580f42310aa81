package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * A loader's one-int cache call passes the cache trim's guard (803333613), and the periodic lists
 * pass it 5 as they pass the other caches' trim(5): it ages the entries, softening those unread
 * for more than that many calls, rather than dropping the entry whose key is that number.
 */
class CacheAgeTrimTest {

    @Test
    void loaderCacheCallAgesInsteadOfDroppingAKey() {
        ObjectCache2 loader = new ObjectCache2(null, (ViewMode) null, null, null);
        Object value = new Object();
        loader.cache.put(value, 5L);

        loader.evict(5, (byte) 0);
        assertNotNull(loader.cache.get(5L));

        loader.cache.put(new Object(), 6L);
        loader.evict(1, (byte) 0);
        loader.evict(1, (byte) 0);
        assertNull(loader.cache.entries.get(6L).value);
    }
}
