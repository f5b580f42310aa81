package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The target-cursor op (InputControl.loadVelocityFromStack, ql.jj) pops two cursors into a component;
 * when target mode starts on it (ObjectStateLoader.applyObjectState, pl.jy) the second popped one goes
 * to Mouse.targetCursor and the first popped one to the cursor override that the render passes
 * (DefinitionCache2, RegionUpdater) read as -383390111 * client.menuParam; a component that never ran
 * the op gives none (-1), so the entries and the render passes fall back to the override and the default.
 */
class TargetModeCursorTest {
    private final int menuParam = client.menuParam;
    private final int targetCursor = Mouse.targetCursor;
    private final boolean active = client.targetModeActive;

    @AfterEach
    void restore() {
        client.menuParam = menuParam;
        Mouse.targetCursor = targetCursor;
        client.targetModeActive = active;
    }

    @Test
    void bothPoppedCursorsReachTheirReaders() {
        Actor component = new Actor();
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = 22;   // pushed first, popped second
        frame.intStack[1] = 11;   // pushed last, popped first
        frame.intSp = 2 * -1276300559;
        InputControl.loadVelocityFromStack(component, null, frame, (byte) 0);
        assertEquals(0, frame.intSp * 1459453457);
        client.menuParam = 1968491103;  // -1, as the per-tick clear leaves it
        ObjectStateLoader.applyObjectState(component, 0, 0, (byte) 0);
        assertEquals(22, -1332897083 * Mouse.targetCursor, "second popped -> Mouse.targetCursor");
        assertEquals(11, -383390111 * client.menuParam, "first popped -> cursor override");
    }

    @Test
    void aComponentWithoutTheOpGivesNoCursor() {
        client.menuParam = 1968491103;  // -1
        ObjectStateLoader.applyObjectState(new Actor(), 0, 0, (byte) 0);
        // -1: the menu entries and the render passes fall back to the override and the default
        assertEquals(-1, -1332897083 * Mouse.targetCursor);
        assertEquals(-1, -383390111 * client.menuParam);
    }
}
