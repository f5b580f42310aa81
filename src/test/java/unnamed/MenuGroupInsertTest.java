package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class MenuGroupInsertTest {

    /**
     * A menu option that sorts before one already in its target's group (Talk-to, action 9, before
     * Examine, 1003) is linked into the group's own list, in front, and becomes its head.
     */
    @Test
    void anOptionThatSortsFirstJoinsItsGroupInFront() {
        LinkedCache group = new LinkedCache("Guard");
        Listener examine = new Listener("Examine", "Guard", -1, 1003, -1, 5L, 0, 0, true, false, 5L, false);
        Listener talk = new Listener("Talk-to", "Guard", -1, 9, -1, 5L, 0, 0, true, false, 5L, false);
        group.putNode(examine, 0);
        group.putNode(talk, 0);
        assertSame(talk, group.nodes.sentinel.next3);
        assertSame(examine, talk.next3);
        assertEquals(2, group.count * 1911747279);
        assertEquals(9, group.headKeyChecked(0));
    }
}
