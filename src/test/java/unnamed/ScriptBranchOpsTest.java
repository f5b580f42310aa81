package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Script ops whose outcome turns on a popped condition. Each frame holds a value below the popped
 * ones, as a running script's stack does, which the op leaves where it is.
 */
class ScriptBranchOpsTest {

    private static ScriptState3 branchFrame(int deeper, int top) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = 6;
        frame.intStack[1] = deeper;
        frame.intStack[2] = top;
        frame.intSp = 3 * -1276300559;
        frame.tmpInts = new int[] {0, 0, 7};
        frame.ip = 2 * 636611703;
        return frame;
    }

    /** The offset is the operand at ip; only a strictly greater deeper value jumps. */
    @Test
    void jumpIfGreaterBranchesOnlyOnAStrictlyGreaterDeeperValue() {
        ScriptState3 greater = branchFrame(5, 4);
        ScriptOps13.jumpIfGreater(greater, 0);
        assertEquals(1, greater.intSp * 1459453457);
        assertEquals(9, greater.ip * 1904061767);

        ScriptState3 equal = branchFrame(4, 4);
        ScriptOps13.jumpIfGreater(equal, 0);
        assertEquals(2, equal.ip * 1904061767);
    }

    /** The strict less-than twin of the op above (the <= op is a separate one): deeper < top jumps. */
    @Test
    void jumpIfLessBranchesOnlyOnAStrictlySmallerDeeperValue() {
        ScriptState3 less = branchFrame(4, 5);
        Option.jumpIfLess(less, (byte) 0);
        assertEquals(1, less.intSp * 1459453457);
        assertEquals(9, less.ip * 1904061767);

        ScriptState3 equal = branchFrame(5, 5);
        Option.jumpIfLess(equal, (byte) 0);
        assertEquals(1, equal.intSp * 1459453457);
        assertEquals(2, equal.ip * 1904061767);
    }

    /** Of two popped strings the deeper is pushed back only when the popped int is exactly 1. */
    @Test
    void selectStringTakesTheFirstOnlyForOne() {
        for (int flag : new int[] {1, 2}) {
            ScriptState3 frame = new ScriptState3();
            frame.objStack[0] = "below";
            frame.objStack[1] = "first";
            frame.objStack[2] = "second";
            frame.objSp = 3 * 815084649;
            frame.intStack[0] = 6;
            frame.intStack[1] = flag;
            frame.intSp = 2 * -1276300559;
            MessageBuffer.pushSelectedString(frame, 0);
            assertEquals(2, frame.objSp * -15492135);
            assertEquals(1, frame.intSp * 1459453457);
            assertEquals("below", frame.objStack[0]);
            assertEquals(flag == 1 ? "first" : "second", frame.objStack[1]);
        }
    }

    private static int ipAfter(long deeper, long top) {
        ScriptState3 frame = new ScriptState3();
        frame.timeStack[0] = 6L;
        frame.timeStack[1] = deeper;
        frame.timeStack[2] = top;
        frame.longSp = 3 * -1868611859;
        frame.tmpInts = new int[] { 0, 5 };
        frame.ip = 636611703;
        ScriptState3.compareJump(frame, 0);
        assertEquals(1, frame.longSp * 156421861);
        return frame.ip * 1904061767;
    }

    /**
     * The branch on two longs of the script's long stack (ScriptState3.compareJump): it pops both
     * and jumps by the instruction's offset only when they differ, in any of their 64 bits.
     */
    @Test
    void jumpsOnlyWhenTheTwoLongsDiffer() {
        assertEquals(6, ipAfter(1L << 40, 1L << 41));
        assertEquals(1, ipAfter(1L << 40, 1L << 40));
    }
}
