package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The getter ops after the option getters (IdConstant positions 565 and 602, ops 649 and 721)
 * push the component's name, the string that the name setter ops (618 and 140) write and the
 * option menu shows as each option's target (Flags2.addEntityMenuOptions); the text has its own
 * getters (ops 386 and 252) in the same runs.
 */
class ComponentNameGetterTest {

    private static Actor component(int id, String text, String name) {
        Actor actor = new Actor();
        actor.id = id * 1162249395;
        actor.text = text;
        actor.name = name;
        return actor;
    }

    @Test
    void getterAtCursorPushesTheName() {
        ScriptState3 frame = new ScriptState3();
        NodeCursor cursor = new NodeCursor();
        cursor.node = component(5 << 16, "Hello", "Bank booth");
        frame.primary = cursor;
        frame.usePrimary = true;
        ObjectType.pushTextValue(frame, 0);
        assertEquals(1, frame.objSp * -15492135);
        assertEquals("Bank booth", frame.objStack[0]);
    }

    @Test
    void getterByIdPushesTheName() {
        Flags[] saved = LookupTables.frameBuffers;
        try {
            LookupTables.frameBuffers = new Flags[8];
            LookupTables.frameBuffers[5] = new Flags(false, new Actor[] {component(5 << 16, "Hello", "Lever")});
            ScriptState3 frame = new ScriptState3();
            frame.intStack[0] = 5 << 16;
            frame.intSp = 1 * -1276300559;
            MotionTracker.pushItemName(frame, (byte) 0);
            assertEquals(1, frame.objSp * -15492135);
            assertEquals("Lever", frame.objStack[0]);
        } finally {
            LookupTables.frameBuffers = saved;
        }
    }
}
