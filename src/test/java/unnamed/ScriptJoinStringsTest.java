package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The script op that joins strings (SystemInfo.concatStrings): the operand at ip says how many
 * strings to pop; they are joined deepest first and pushed back as one, and what lies below them
 * stays.
 */
class ScriptJoinStringsTest {

    @Test
    void theOperandCountOfStringsIsPoppedAndPushedBackJoinedInStackOrder() {
        ScriptState3 frame = new ScriptState3();
        frame.objStack[0] = "below";
        frame.objStack[1] = "Lv ";
        frame.objStack[2] = "99";
        frame.objStack[3] = null;
        frame.objSp = 4 * 815084649;
        frame.tmpInts = new int[] {0, 3};
        frame.ip = 636611703;

        SystemInfo.concatStrings(frame, 0);

        assertEquals(2, frame.objSp * -15492135);
        assertEquals("below", frame.objStack[0]);
        assertEquals("Lv 99null", frame.objStack[1]);
    }
}
