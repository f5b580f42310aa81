package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The bounded cache that SampleQueue keeps its decoded sound buffers in (SoftCache with Clock.ONE):
 * at its limit, an insert evicts the entry used longest ago, and a read counts as a use.
 */
class SoftCacheTest {

    @Test
    void aFullCacheEvictsTheLeastRecentlyUsedEntry() throws InterruptedException {
        SoftCache cache = new SoftCache(2, Clock.ONE);
        cache.put("a", "first");
        Thread.sleep(5);
        cache.put("b", "second");
        Thread.sleep(5);
        assertEquals("first", cache.get("a", (short) 0));
        Thread.sleep(5);

        cache.put("c", "third");

        assertNull(cache.get("b", (short) 0));
        assertEquals("first", cache.get("a", (short) 0));
        assertEquals("third", cache.get("c", (short) 0));
    }
}
