package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A listener op reads its signature string, then the script id and arguments that the script
 * pushed; a signature ending in 'Y' carries a trigger list above them, which comes off first.
 */
class ComponentListenerArgsTest {

    @Test
    void listenerArgumentsComeOffBothStacksInSignatureOrderBelowTheTriggers() {
        ScriptState3 frame = new ScriptState3();
        // script id 500, int argument 7, string argument, then two triggers and their count
        int[] ints = {1, 500, 7, 30, 31, 2};
        System.arraycopy(ints, 0, frame.intStack, 0, ints.length);
        frame.intSp = ints.length * -1276300559;
        frame.objStack[0] = "below";
        frame.objStack[1] = "hello";
        frame.objStack[2] = "isY";
        frame.objSp = 3 * 815084649;
        Actor component = new Actor();
        frame.usePrimary = true;
        frame.primary.node = component;

        ComponentOpForms.assignStringOperandAtCursor(frame, (byte) 0);

        assertArrayEquals(new Object[] {500, 7, "hello"}, component.handler);
        assertTrue(component.hasHandler);
        assertEquals(1, frame.intSp * 1459453457);
        assertEquals(1, frame.objSp * -15492135);
        // operand mode 0 (WorldSync's loop clears usePrimary): the op sets the secondary cursor's component
        Actor second = new Actor();
        frame.secondary.node = second;
        frame.usePrimary = false;
        frame.intSp = ints.length * -1276300559;
        frame.objSp = 3 * 815084649;
        ComponentOpForms.assignStringOperandAtCursor(frame, (byte) 0);
        assertArrayEquals(new Object[] {500, 7, "hello"}, second.handler);
    }
}
