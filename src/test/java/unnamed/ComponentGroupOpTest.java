package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The group op at the cursor, on a type 4 component, stores the popped group as the text id and
 * clears the item id (read times 139389809) whatever the group, on the field the component's
 * readers decode. The component is a child (childIndex is not -1), so no override is released
 * and its interface is not read.
 */
class ComponentGroupOpTest {

    @Test
    void groupOpClearsTheItemId() {
        Actor component = new Actor();
        component.type = 4 * 886278181;
        component.childIndex = 0; // child slot 0
        component.itemId = 55 * 131233169;
        ScriptState3 state = new ScriptState3();
        state.usePrimary = true;
        state.primary.node = component;
        state.intStack[0] = 9;
        state.intSp = -1276300559;
        SpriteData.renderSpriteRegion(state, 0);
        assertEquals(0, state.intSp * 1459453457);
        assertEquals(9, component.textId * 1129202067);
        assertEquals(-1, component.itemId * 139389809);
        // operand mode 0 (WorldSync's loop clears usePrimary): the op works on the secondary cursor's component
        state.secondary.node = component;
        state.primary.node = new Actor();
        state.usePrimary = false;
        state.intStack[0] = 8;
        state.intSp = -1276300559;
        SpriteData.renderSpriteRegion(state, 0);
        assertEquals(8, component.textId * 1129202067);
    }
}
