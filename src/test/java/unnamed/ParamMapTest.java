package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ParamMapTest {

    /**
     * A keyed lookup gives the nodes stored under the key oldest first and passes over other keys
     * of the same bucket; the full walk gives every node once; clearAll empties the map.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a walk that does not restart circles
    void keyedLookupWalkAndClear() {
        ParamMap map = new ParamMap(4);
        CacheNode first = new CacheNode();
        CacheNode other = new CacheNode();
        CacheNode second = new CacheNode();
        map.insertAtKey(first, 5L);
        map.insertAtKey(other, 9L); // same bucket as 5 with 4 buckets
        map.insertAtKey(second, 5L);

        assertSame(first, map.findByKey(5L));
        assertSame(second, map.takeNode((byte) 0));
        assertNull(map.takeNode((byte) 0));
        assertNull(map.findByKey(6L));

        for (int pass = 0; pass < 2; pass++) { // a second walk starts again
            Set<CacheNode> seen = new HashSet<>();
            for (CacheNode node = map.firstNodeOf(0); node != null; node = map.nextNode((byte) 0)) {
                seen.add(node);
            }
            assertEquals(Set.of(first, other, second), seen);
        }
        assertEquals(3, map.sizeOf(0));

        map.findByKey(5L);
        map.clearAll(0);
        assertNull(map.takeNode((byte) 0), "the lookup under way does not go on into cleared nodes");
        assertEquals(0, map.sizeOf(0));
        assertNull(map.findByKey(5L));
    }
}
