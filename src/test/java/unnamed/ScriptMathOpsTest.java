package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Script ops that pop ints and push one result (ScriptState3's scaled stack pointer). */
class ScriptMathOpsTest {

    private static final int BELOW = 999;

    /** The operands on top of a value that an earlier op left: an op reads from its stack pointer, not slot 0. */
    private static ScriptState3 frameWith(int... values) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = BELOW;
        System.arraycopy(values, 0, frame.intStack, 1, values.length);
        frame.intSp = (values.length + 1) * -1276300559;
        return frame;
    }

    private static int result(ScriptState3 frame) {
        assertEquals(2, frame.intSp * 1459453457);
        assertEquals(BELOW, frame.intStack[0]);
        return frame.intStack[1];
    }

    @Test
    void lerpMapsAValueFromOneRangeOntoAnother() {
        ScriptState3 frame = frameWith(0, 100, 0, 10, 3);
        ScriptOps6.opLerp(frame, 0);
        assertEquals(30, result(frame));
        ScriptState3 offset = frameWith(10, 110, 20, 30, 23);   // ranges that start off zero
        ScriptOps6.opLerp(offset, 0);
        assertEquals(40, result(offset));
    }

    @Test
    void moduloKeepsTheSignOfTheDeeperOperand() {
        ScriptState3 frame = frameWith(-7, 3);
        MotionTracker.pushModulo(frame, (byte) 0);
        assertEquals(-1, result(frame));
    }

    /** The deeper operand is the dividend, and the quotient truncates toward zero. */
    @Test
    void divisionDividesTheDeeperOperandTowardZero() {
        ScriptState3 frame = frameWith(-7, 2);
        OpList.divideStackTop(frame, 0);
        assertEquals(-3, result(frame));
    }

    /** The bit op tests bit `top` (counted from 0) of the deeper operand: 5 is 0b101. */
    @Test
    void bitTestPushesOneOnlyForASetBit() {
        ScriptState3 set = frameWith(5, 2);
        WidgetNode.stackBitTest(set, 0);
        assertEquals(1, result(set));
        ScriptState3 clear = frameWith(5, 1);
        WidgetNode.stackBitTest(clear, 0);
        assertEquals(0, result(clear));
    }

    /** The power op takes the root: base to the power 1/exp, with base 0 and then exp 0 as set answers. */
    @Test
    void powerTakesTheRootWithFixedAnswersForZero() {
        ScriptState3 root = frameWith(16, 2);
        ChunkWriter.pushPow(root, 0);
        assertEquals(4, result(root));
        ScriptState3 zeroBase = frameWith(0, 0);   // the zero base wins over the zero exponent
        ChunkWriter.pushPow(zeroBase, 0);
        assertEquals(0, result(zeroBase));
        ScriptState3 zeroExp = frameWith(7, 0);
        ChunkWriter.pushPow(zeroExp, 0);
        assertEquals(Integer.MAX_VALUE, result(zeroExp));
    }

    /** The digit op answers 1 for the ten ASCII digits, ends included, and 0 for their neighbours. */
    @Test
    void digitTestAnswersOneForTheTenDigitsOnly() {
        char[] chars = {'0', '9', '/', ':'};
        int[] digit = {1, 1, 0, 0};
        for (int i = 0; i < chars.length; i++) {
            ScriptState3 frame = frameWith(chars[i]);
            ClientHelper.pushCharTest(frame, 0);
            assertEquals(digit[i], result(frame), "char " + chars[i]);
        }
    }
}
