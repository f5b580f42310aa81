package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import org.junit.jupiter.api.Test;

/**
 * The enum tables that client scripts read (ConfigTable): a key without a value gives the table's
 * default, and the script ops that count or test a value's keys go through the reverse index.
 */
class EnumLookupTest {

    // count and default are stored in the scaled form that the table's readers undo
    static ConfigTable table(int count, int defaultInt) {
        ConfigTable table = new ConfigTable();
        table.size = count * -536083119;
        table.defaultInt = defaultInt * -856013161;
        return table;
    }

    @Test
    void aKeyWithoutAValueGivesTheDefault() {
        ConfigTable dense = table(2, -1);
        dense.values = new Object[] {7, null, 9};
        assertEquals(7, dense.getInt(0, 0));
        assertEquals(-1, dense.getInt(1, 0));
        assertEquals(-1, dense.getInt(3, 0));
        assertEquals(-1, dense.getInt(-1, 0)); // slots are unsigned shorts: no negative key holds a value
        ConfigTable sparse = table(1, 4);
        sparse.valueMap = new HashMap();
        sparse.valueMap.put(10, "ten");
        assertEquals("ten", sparse.getString(10, 0));
        assertEquals(4, sparse.getInt(11, 0));
        sparse.defaultString = "none"; // opcode 3 of the table's data
        assertEquals("none", sparse.getString(11, 0));
    }

    @Test
    void aValueGivesItsKeysInAscendingOrder() {
        ConfigTable sparse = table(3, 0);
        sparse.valueMap = new HashMap();
        sparse.valueMap.put(17, "x");
        sparse.valueMap.put(3, "x");
        sparse.valueMap.put(70, "y");
        // the map hands 17 out before 3
        assertArrayEquals(new int[] {3, 17}, sparse.getIndices("x", (byte) 0));
        assertNull(sparse.getIndices("z", (byte) 0));
        assertTrue(sparse.hasKey("y", 0));
        assertFalse(sparse.hasKey("z", 0));
        // a dense table (opcodes 7 and 8) gives the slots that hold the value, empty ones skipped
        ConfigTable dense = table(2, 0);
        dense.values = new Object[] {"x", null, "x"};
        assertArrayEquals(new int[] {0, 2}, dense.getIndices("x", (byte) 0));
    }

    @Test
    void anEmptyTableHoldsNoValue() {
        ConfigTable empty = table(0, 5);
        assertNull(empty.getIndices("x", (byte) 0));
        assertFalse(empty.hasKey("x", 0));
        assertEquals(5, empty.getInt(0, 0));
    }
}
