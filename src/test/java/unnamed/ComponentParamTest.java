package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The component param op reads the value that scripts set on the component, and the param
 * definition's default while none is set or after it is cleared; text params go to the object
 * stack, int params to the int stack.
 */
class ComponentParamTest {

    static ScriptState3 frameOn(Actor component, int paramId) {
        ScriptState3 frame = new ScriptState3();
        frame.usePrimary = true;
        frame.primary.node = component;
        frame.intStack[0] = paramId;
        frame.intSp = -1276300559;
        return frame;
    }

    static void define(int paramId, char type, int value, String text) {
        ValueNode param = new ValueNode();
        param.type = type;
        param.value = value * 639142317;
        param.text = text;
        EntityDefinition.sharedBuffer.entries.insert(param, paramId);
    }

    @Test
    void paramOpReadsTheComponentsValueElseTheDefault() {
        EntityDefinition.sharedBuffer = new SingleCache(null, null, null);
        define(40, 'i', 5, null);
        define(41, 's', 0, "none");
        Actor component = new Actor();

        ScriptState3 frame = frameOn(component, 40);
        PropertyDef.pushFieldValue(frame, 0);
        assertEquals(5, frame.intStack[0]);

        component.setOverride(40, 9, (short) 0);
        frame = frameOn(component, 40);
        PropertyDef.pushFieldValue(frame, 0);
        assertEquals(9, frame.intStack[0]);

        component.setOverrideText(41, "set", 0);
        frame = frameOn(component, 41);
        PropertyDef.pushFieldValue(frame, 0);
        assertEquals("set", frame.objStack[0]);

        component.clearOverride(40, 0);
        frame = frameOn(component, 40);
        PropertyDef.pushFieldValue(frame, 0);
        assertEquals(5, frame.intStack[0]);
        frame = frameOn(component, 41);
        PropertyDef.pushFieldValue(frame, 0);
        assertEquals("set", frame.objStack[0]);
    }
}
