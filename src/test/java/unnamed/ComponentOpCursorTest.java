package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The op-cursor script op pops a value and a 1-based option slot and sets that option's cursor
 * on the component (slot 1 is option 0); a slot outside 1..10 is dropped after both pops.
 */
class ComponentOpCursorTest {

    static ScriptState3 frameWith(int slot, int value) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = slot;
        frame.intStack[1] = value;
        frame.intSp = 2 * -1276300559;
        return frame;
    }

    @Test
    void slotIsOneBasedAndOutOfRangeSlotsAreDropped() {
        Actor component = new Actor();
        ScriptState3 frame = frameWith(3, 77);
        TargetTracker.setInventorySlot(component, null, frame, 0);
        assertEquals(0, frame.intSp * 1459453457);
        assertEquals(77, component.paramValues[2]);

        Actor other = new Actor();
        frame = frameWith(11, 5);
        TargetTracker.setInventorySlot(other, null, frame, 0);
        assertEquals(0, frame.intSp * 1459453457);
        assertNull(other.paramValues);
    }
}
