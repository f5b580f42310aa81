package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * A component's slot values (the two ints that ResourceCache2 and BitUtil set per slot) go to the
 * 11-slot int arrays that a slot's first use makes, not into its event handlers' arguments.
 */
class ComponentSlotValuesTest {

    @Test
    void slotValuesLeaveTheHandlersAlone() {
        Actor component = new Actor();
        ScriptOps8.setCacheEntry(component, 0, new byte[] { 1 }, null, null, (byte) 0);
        ModelBuilder2.setAnimSlot(component, 3, 5, 7, null, 0);
        assertNull(component.primaryValues);

        Actor withHandlers = new Actor();
        withHandlers.primaryValues = new Object[] { 100, 1, 2, 3 };
        withHandlers.secondaryValues = new Object[] { 200, 1, 2, 3 };
        ScriptOps8.setCacheEntry(withHandlers, 0, new byte[] { 1 }, null, null, (byte) 0);
        ModelBuilder2.setAnimSlot(withHandlers, 3, 5, 7, null, 0);
        assertArrayEquals(new Object[] { 100, 1, 2, 3 }, withHandlers.primaryValues);
        assertArrayEquals(new Object[] { 200, 1, 2, 3 }, withHandlers.secondaryValues);
    }
}
