package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** ScriptOpcodes2.highestOneBitClear: the scene node sizes keep only the highest set bit of a value. */
class HighestOneBitTest {

    @Test
    void keepsOnlyTheHighestSetBitOfEveryWidth() {
        assertEquals(16, ScriptOpcodes2.highestOneBitClear(22, 0));
        assertEquals(0x40000000, ScriptOpcodes2.highestOneBitClear(0x40000001, 0));
        // a lone low bit at every distance below the top is cleared (Integer.highestOneBit)
        for (int bit = 1; bit < 31; bit++) {
            assertEquals(1 << bit, ScriptOpcodes2.highestOneBitClear(1 << bit | 1, 0));
        }
    }
}
