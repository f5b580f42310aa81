package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The text getters push the component's text, the field the text component draws
 * (WidgetRenderer), the server's text update writes (SmoothTimer kind 3) and the settext op
 * writes (BinarySetting.applyStringOperand).
 */
class ComponentTextGetterTest {

    @Test
    void getterAtCursorPushesTheText() {
        Actor component = new Actor();
        component.text = "Hello world";
        ScriptState3 frame = new ScriptState3();
        NodeCursor cursor = new NodeCursor();
        cursor.node = component;
        frame.primary = cursor;
        frame.usePrimary = true;
        PaintElement.pushFieldValue(frame, 0);
        assertEquals(1, frame.objSp * -15492135);
        assertEquals("Hello world", frame.objStack[0]);
        // operand mode 0 (WorldSync's loop clears usePrimary) reads the secondary cursor's component, not the primary's
        frame.primary = new NodeCursor();
        frame.primary.node = new Actor();
        frame.secondary = cursor;
        frame.usePrimary = false;
        PaintElement.pushFieldValue(frame, 0);
        assertEquals("Hello world", frame.objStack[1]);
    }
}
