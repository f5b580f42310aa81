package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * A short script run through the interpreter as the client runs one: each instruction fetched at
 * the next ip as WorldSync.runScriptLoop fetches it, stopped by the exit op at depth 0, and every
 * other op handed to ScriptInterpreter.executeOp, which is dr's op switch.
 */
class ScriptInterpreterRunTest {

    /** runScriptLoop's fetch and stop (ip starts at -1; all counters are stored scaled). */
    private static void run(ScriptState3 frame, IdConstant[] ops, int[] operands, int locals) throws Exception {
        frame.definitions = ops;
        frame.tmpInts = operands;
        frame.scratch = new int[locals];
        frame.ip = -636611703;
        while (true) {
            IdConstant op = frame.definitions[(frame.ip += 636611703) * 1904061767];
            frame.usePrimary = 1 == frame.tmpInts[1904061767 * frame.ip];
            if (IdConstant.ID_465 == op && 0 == frame.depth * 1956191927) {
                return;
            }
            ScriptInterpreter.executeOp(op, frame, 0);
        }
    }

    /**
     * Int constants (781), the multiply (1056), the less-than branch (982), which skips the
     * constant after it, and an int local store (326): the product ends in the local and the
     * stack is left empty.
     */
    @Test
    void aScriptOfIntOpsLeavesItsProductInALocal() throws Exception {
        IdConstant[] ops = {
            IdConstant.ID_781, IdConstant.ID_781, IdConstant.ID_1056,
            IdConstant.ID_781, IdConstant.ID_781, IdConstant.ID_982, IdConstant.ID_781,
            IdConstant.ID_326, IdConstant.ID_465};
        int[] operands = {
            6, 7, 0,
            40, 50, 1, 99,
            0, 0};
        ScriptState3 frame = new ScriptState3();
        run(frame, ops, operands, 1);
        assertEquals(0, frame.intSp * 1459453457);
        assertArrayEquals(new int[] {42}, frame.scratch);
    }

    /** An op whose case calls an absent old class is left out: it fails as an unknown op does. */
    @Test
    void aLeftOutOpFailsAsAnUnknownOp() {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = 3;
        frame.intSp = -1276300559;
        assertThrows(RuntimeException.class, () -> ScriptInterpreter.executeOp(IdConstant.ID_8, frame, 0));
        assertEquals(1, frame.intSp * 1459453457);
        assertEquals(3, frame.intStack[0]);
    }
}
