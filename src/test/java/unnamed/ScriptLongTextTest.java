package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The op that turns a long from the script's long stack (timeStack, pointer longSp) into text
 * (ItemDefinition.opLongToBase36): upper-case base 36, with -1 as the empty string.
 */
class ScriptLongTextTest {

    private static Object text(long value) {
        ScriptState3 frame = new ScriptState3();
        frame.timeStack[0] = 6L;                        // below the value, left where it is
        frame.timeStack[1] = value;
        frame.longSp = 2 * -1868611859;
        ItemDefinition.opLongToBase36(frame, 0);
        assertEquals(1, frame.longSp * 156421861);
        assertEquals(6L, frame.timeStack[0]);
        assertEquals(1, frame.objSp * -15492135);
        return frame.objStack[0];
    }

    @Test
    void aLongBecomesUpperCaseBase36AndMinusOneBecomesEmpty() {
        assertEquals("ZZ", text(36 * 36 - 1));
        assertEquals("", text(-1));
    }
}
