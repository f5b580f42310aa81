package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * A client script's int arrays: the define op (CacheNode2.initArrayRange) sizes the array that
 * its operand's high half names and fills it by the type in the low half (0 for ints, type 105,
 * else -1); the store op (ScriptOperations.storeArrayValue) and the load op
 * (OggMediaDecoder.opArrayLoad) then reach a slot by the popped index.
 */
class ScriptArrayTest {

    /** A frame at ip 1 whose operand is the given one, with 6 below the given ints on the stack. */
    private static ScriptState3 frame(int operand, int... ints) {
        ScriptState3 frame = new ScriptState3();
        frame.tmpInts = new int[] { 0, operand };
        frame.ip = 636611703;
        frame.intStack[0] = 6;
        push(frame, ints);
        return frame;
    }

    private static void push(ScriptState3 frame, int... ints) {
        System.arraycopy(ints, 0, frame.intStack, 1, ints.length);
        frame.intSp = (ints.length + 1) * -1276300559;
    }

    @Test
    void defineFillsByTypeAndAStoredValueLoadsBack() {
        ScriptState3 frame = frame(2 << 16 | 105, 3);
        frame.intStacks[2][0] = 9;
        CacheNode2.initArrayRange(frame, (byte) 0);
        assertEquals(1, frame.intSp * 1459453457);      // the size is popped
        assertEquals(3, frame.smallInts[2]);
        assertEquals(0, frame.intStacks[2][0]);

        frame.tmpInts[1] = 2;
        push(frame, 1, 77);
        ScriptOperations.storeArrayValue(frame, 0);
        assertEquals(1, frame.intSp * 1459453457);

        push(frame, 1);
        OggMediaDecoder.opArrayLoad(frame, 0);
        assertEquals(2, frame.intSp * 1459453457);
        assertEquals(77, frame.intStack[1]);
        assertEquals(6, frame.intStack[0]);

        // slots 0..2 of the declared size 3 are open, slot 3 is refused (the backing array is longer)
        push(frame, 0, 5);
        ScriptOperations.storeArrayValue(frame, 0);
        push(frame, 0);
        OggMediaDecoder.opArrayLoad(frame, 0);
        assertEquals(5, frame.intStack[1]);
        push(frame, 3);
        assertThrows(Throwable.class, () -> OggMediaDecoder.opArrayLoad(frame, 0));
        push(frame, 3, 5);
        assertThrows(Throwable.class, () -> ScriptOperations.storeArrayValue(frame, 0));
    }

    @Test
    void anArrayOfAnyOtherTypeStartsAtMinusOne() {
        ScriptState3 frame = frame(1 << 16 | 115, 2);
        CacheNode2.initArrayRange(frame, (byte) 0);
        assertEquals(-1, frame.intStacks[1][0]);
        assertEquals(-1, frame.intStacks[1][1]);
        assertEquals(0, frame.intStacks[1][2]);
    }
}
