package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The var store (BaseTable, and DirtyEntryTracker above it, over a LookupTable): a value that the
 * client sets hides the definition's default for that var alone, until the var reset
 * (DirtyEntryTracker.clearAllEntries, through setIntRange) drops it again.
 */
class VarOverlayTest {

    @Test
    void aSetValueHidesTheDefaultOfItsVarOnlyUntilTheVarIsReset() {
        // the definitions' default of var n is n * 10
        LookupTable vars = new LookupTable(new EntryProvider() {
            public Object getEntry(int index) {
                return index * 10;
            }

            public Object getEntryWithFlags(int index, byte flags) {
                return index * 10;
            }

            public Object getEntryAt(int index) {
                return index * 10;
            }
        });
        assertEquals(30, vars.indexOf(3, 0));
        vars.setIntRange(3, 0);   // a reset before any value is set
        assertEquals(30, vars.indexOf(3, 0));
        vars.setIntAt(3, 7, 0);
        assertEquals(7, vars.indexOf(3, 0));
        assertEquals(40, vars.indexOf(4, 0));
        vars.setIntAt(4, 9, 0);   // a second var joins the first
        assertEquals(7, vars.indexOf(3, 0));
        vars.setIntRange(3, 0);
        assertEquals(30, vars.indexOf(3, 0));
        assertEquals(9, vars.indexOf(4, 0));
    }
}
