/*
 * Checks NodeList's order rules. insertAtTail appends, so nodes leave in the order they went in.
 * pollFirstNode begins a walk at the head and takeNext steps on from it, ending with null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class NodeListTest {
    @Test
    void walkFromTheHeadSeesNodesOldestFirstAndEndsWithNull() {
        NodeList list = new NodeList();
        CacheNode a = new CacheNode();
        CacheNode b = new CacheNode();
        CacheNode c = new CacheNode();
        list.insertAtTail(a, 0);
        list.insertAtTail(b, 0);
        list.insertAtTail(c, 0);
        // pollFirstNode hands back the head, a. Each takeNext then moves one node further, so the
        // third call runs off the end.
        assertSame(a, list.pollFirstNode((byte) 0));
        assertSame(b, list.takeNext());
        assertSame(c, list.takeNext());
        assertNull(list.takeNext());
    }

    @Test
    void addingALinkedNodeAgainMovesItToTheTail() {
        NodeList list = new NodeList();
        CacheNode a = new CacheNode();
        CacheNode b = new CacheNode();
        list.insertAtTail(a, 0);
        list.insertAtTail(b, 0);
        // a is already linked, so adding it again moves it behind b rather than linking it twice.
        // The count stays 2 and a is polled last.
        list.insertAtTail(a, 0);
        assertEquals(2, list.countNodes(0));
        assertSame(b, list.pollFirst(0));
        assertSame(a, list.pollFirst(0));
        assertNull(list.pollFirst(0));
    }
}
