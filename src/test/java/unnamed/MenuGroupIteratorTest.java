package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The right-click menu finds the group or entry under the mouse by counting along its lists with
 * LinkedNodeIterator (restartNode, then next, up to null at the sentinel); remove unlinks the node
 * returned last, and the walk goes on from there.
 */
class MenuGroupIteratorTest {

    @Test
    void aWalkVisitsEachNodeInOrderAndRemoveTakesOutTheLastOneReturned() {
        NodeLinkedList list = new NodeLinkedList();
        ConfigBase a = new ConfigBase();
        ConfigBase b = new ConfigBase();
        ConfigBase c = new ConfigBase();
        list.addLast(a);
        list.addLast(b);
        list.addLast(c);
        LinkedNodeIterator walk = new LinkedNodeIterator(list);
        assertSame(a, walk.restartNode(0));
        assertSame(b, walk.next());
        walk.remove();
        assertThrows(Throwable.class, walk::remove, "remove is allowed once per node returned");
        assertSame(c, walk.next());
        assertNull(walk.next());
        assertSame(a, walk.restartNode(0), "a restart begins at the head again");
        assertSame(c, walk.next(), "without the removed node");
    }
}
