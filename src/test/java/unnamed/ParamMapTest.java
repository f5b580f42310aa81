package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ParamMapTest {

    /**
     * A keyed lookup gives the nodes stored under the key oldest first and passes over other keys
     * of the same bucket; the full walk gives every node once; clearAll empties the map.
     */
    @Test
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

        Set<CacheNode> seen = new HashSet<>();
        for (CacheNode node = map.firstNodeOf(0); node != null; node = map.nextNode((byte) 0)) {
            seen.add(node);
        }
        assertEquals(Set.of(first, other, second), seen);
        assertEquals(3, map.sizeOf(0));

        map.clearAll(0);
        assertEquals(0, map.sizeOf(0));
        assertNull(map.findByKey(5L));
    }
}
