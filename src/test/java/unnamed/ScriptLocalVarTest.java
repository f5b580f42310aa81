package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Script locals: op 326 stores the popped int in the slot its operand names, and op 256 pushes the
 * long local its operand names onto the long stack.
 */
class ScriptLocalVarTest {

    @Test
    void storedLocalGoesToTheSlotItsOperandNames() {
        ScriptState3 frame = new ScriptState3();
        frame.scratch = new int[4];
        frame.tmpInts = new int[] {0, 2};               // the operand at ip 1
        frame.ip = 636611703;
        frame.intStack[0] = 41;
        frame.intStack[1] = 99;
        frame.intSp = 2 * -1276300559;

        SteeringBehaviors.pushStackValue(frame, 0);
        assertArrayEquals(new int[] {0, 0, 99, 0}, frame.scratch);
        assertEquals(1, frame.intSp * 1459453457);
        assertEquals(41, frame.intStack[0]);
    }

    @Test
    void longLocalLoadPushesTheSlotItsOperandNames() {
        ScriptState3 frame = new ScriptState3();
        frame.longStack = new long[] {5L, 6L, 1L << 40, 8L};
        frame.tmpInts = new int[] {0, 2};               // the operand at ip 1
        frame.ip = 636611703;
        frame.timeStack[0] = 41L;
        frame.longSp = -1868611859;                     // one long below

        ClientState2.copyStackItem(frame, 0);
        assertEquals(1L << 40, frame.timeStack[1]);
        assertEquals(2, frame.longSp * 156421861);
        assertEquals(41L, frame.timeStack[0]);
        assertArrayEquals(new long[] {5L, 6L, 1L << 40, 8L}, frame.longStack);
    }
}
