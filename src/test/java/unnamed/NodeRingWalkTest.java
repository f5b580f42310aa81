package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * NodeRing, the list that World's particle emitters and the region updates walk with
 * advanceCursor and nextCursor: a node sits in one place only (adding it again moves it), and a
 * walk goes on past a node that is unlinked while the walk stands on it.
 */
class NodeRingWalkTest {

    @Test
    void addingALinkedNodeAgainMovesItInsteadOfLinkingItTwice() {
        NodeRing ring = new NodeRing();
        LinkedBase a = new LinkedBase();
        LinkedBase b = new LinkedBase();
        LinkedBase c = new LinkedBase();
        ring.addTail(a, (short) 0);
        ring.addTail(b, (short) 0);
        ring.addTail(c, (short) 0);
        assertFalse(ring.isEmpty((byte) 0));
        ring.addTail(a, (short) 0);
        ring.addFirst(c, 0);
        assertSame(c, ring.takeFirst());
        assertSame(b, ring.takeFirst());
        assertSame(a, ring.takeFirst());
        assertNull(ring.takeFirst());
        assertTrue(ring.isEmpty((byte) 0));
        ring.addTail(b, (short) 0);      // a node taken out goes back in
        assertSame(b, ring.takeFirst());
        ring.addTail(b, (short) 0);
        ring.addFirst(a, 0);             // the old head must now link back to a:
        b.unlink();                      // unlinking it leaves a at the head
        assertSame(a, ring.takeFirst());
    }

    @Test
    void aWalkGoesOnPastTheNodeItUnlinks() {
        NodeRing ring = new NodeRing();
        LinkedBase a = new LinkedBase();
        LinkedBase b = new LinkedBase();
        LinkedBase c = new LinkedBase();
        ring.addTail(a, (short) 0);
        ring.addTail(b, (short) 0);
        ring.addTail(c, (short) 0);
        assertSame(a, ring.advanceCursor(0));
        LinkedBase current = ring.nextCursor();
        assertSame(b, current);
        current.unlink();
        assertSame(c, ring.nextCursor());
        assertNull(ring.nextCursor());
        assertSame(a, ring.advanceCursor(0), "a new walk starts again at the head");
        assertSame(c, ring.nextCursor());
        c.unlink();                      // b's unlink left c linked back to a
        assertSame(a, ring.advanceCursor(0));
        assertNull(ring.nextCursor());
        ring.addTail(b, (short) 0);      // and so does an unlinked one
        assertSame(a, ring.advanceCursor(0));
        assertSame(b, ring.nextCursor());
    }
}
