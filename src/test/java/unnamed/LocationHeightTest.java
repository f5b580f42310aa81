package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A location's height (SceneLocation2's afc.bb, which GridActor's culling test and script op 468
 * read) is its model's height, as the twins ModelEntity and SceneEntity return it, not the model's
 * vertex count.
 */
class LocationHeightTest {

    /** Script op 468 (ScriptOperations.pushObjectValue) pushes the frame's loc's height, negated. */
    @Test
    void locationHeightIsTheModelsHeight() throws Exception {
        SceneLocation2 location = Blank.of(SceneLocation2.class);
        location.model = new ModelOperationNamesTest.DeviceModel(-180, 0, false);
        ScriptState3 state = Blank.of(ScriptState3.class);
        state.intStack = new int[1];
        state.timer = location;
        ScriptOperations.pushObjectValue(state, -2096304131);
        assertEquals(-180, location.getRotation((byte) 0));
        assertEquals(180, state.intStack[0]);
    }
}
