package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Script int locals: op 326 stores the popped value in the slot its operand names. */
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
}
