package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A script that sets the model of a top-level component on a static interface releases the
 * server's model override for that component (Effect kind 4, set by World.configureWidget): the
 * entry gets an expiry stamp about 500 ms ahead. On a dynamic interface nothing is released.
 */
class ComponentModelOverrideTest {

    static Actor component(int id) {
        Actor actor = new Actor();
        actor.id = id * 1162249395;
        actor.childIndex = -1 * -1800479749;
        return actor;
    }

    static ScriptState3 withInts(int... values) {
        ScriptState3 state = new ScriptState3();
        for (int i = 0; i < values.length; i++) {
            state.intStack[i] = values[i];
        }
        state.intSp = values.length * -1276300559;
        return state;
    }

    @Test
    void settingTheModelReleasesTheOverrideOnlyOnStaticInterfaces() {
        int id = (7 << 16) | 3;
        long before = System.currentTimeMillis();
        FutureBytesLoader.decodeSettings(component(id), new Flags(false, new Actor[0]), withInts(1234, 0, 1, 1), 0);
        long stamp = Effects.getCachedAmp(4, id).getStamp(0);
        assertTrue(stamp >= before + 500, "override released with a stamp 500 ms ahead");

        int dynamicId = (7 << 16) | 4;
        FutureBytesLoader.decodeSettings(component(dynamicId), new Flags(true, new Actor[0]), withInts(1234, 0, 1, 1), 0);
        assertEquals(0L, Effects.getCachedAmp(4, dynamicId).getStamp(0));
    }
}
