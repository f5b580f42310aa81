package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class ScriptSwitchTest {

    /** A script with no name and no operands whose trailer holds one switch table. */
    static ScriptDecoder scriptWithSwitch(int... keysAndOffsets) {
        int pairs = keysAndOffsets.length / 2;
        int tables = 1 + 2 + 8 * pairs;
        ByteBuffer b = ByteBuffer.allocate(1 + 16 + tables + 2);
        b.put((byte) 0);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
        b.put((byte) 1);
        b.putShort((short) pairs);
        for (int value : keysAndOffsets) {
            b.putInt(value);
        }
        b.putShort((short) tables);
        return new ScriptDecoder(new ByteStream(b.array()), null);
    }

    static int switchOn(ScriptDecoder script, int key) {
        ScriptState3 state = new ScriptState3();
        state.locator = script;
        state.tmpInts = new int[] {0};
        state.ip = 0;
        state.intStack[0] = key;
        state.intSp = -1276300559;
        ScriptOps.pushBranchTarget(state, 0);
        assertEquals(0, state.intSp * 1459453457);
        return state.ip * 1904061767;
    }

    /**
     * The switch op pops the key and moves ip by the offset that the script's table (chosen by
     * the operand at ip) holds for it; a key the table lacks leaves ip where it was.
     */
    @Test
    void switchJumpsByTheTablesOffset() {
        ScriptDecoder script = scriptWithSwitch(7, 12, -3, -5);
        assertEquals(12, switchOn(script, 7));
        assertEquals(-5, switchOn(script, -3));
        assertEquals(0, switchOn(script, 8));
    }
}
