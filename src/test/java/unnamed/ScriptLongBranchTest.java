package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The branch on two longs of the script's long stack (ScriptState3.compareJump): it pops both and
 * jumps by the instruction's offset only when they differ, in any of their 64 bits.
 */
class ScriptLongBranchTest {

    private static int ipAfter(long deeper, long top) {
        ScriptState3 frame = new ScriptState3();
        frame.timeStack[0] = deeper;
        frame.timeStack[1] = top;
        frame.longSp = 2 * -1868611859;
        frame.tmpInts = new int[] { 5 };
        frame.ip = 0;
        ScriptState3.compareJump(frame, 0);
        assertEquals(0, frame.longSp);
        return frame.ip * 1904061767;
    }

    @Test
    void jumpsOnlyWhenTheTwoLongsDiffer() {
        assertEquals(5, ipAfter(1L << 40, 1L << 41));
        assertEquals(0, ipAfter(1L << 40, 1L << 40));
    }
}
