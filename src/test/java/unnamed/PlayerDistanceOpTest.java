package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * CapacityProvider.pushPlayerDistance (mo.akp) pushes the length of the walker position less the
 * model handle's, as its twin ErrorWrapper.pushFloatScaled (yu.akd: same gate, same two getters)
 * takes the heading of that difference; so it doesn't depend on where the pair stands.
 */
class PlayerDistanceOpTest {
    private static int distance(float walkerX, float walkerZ, float handleX, float handleZ) {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        PathWalker walker = new PathWalker(camera);
        walker.position.set(walkerX, 0.0F, walkerZ);
        BuildConfig handle = new BuildConfig(camera);
        handle.worldTransform.set(handleX, 0.0F, handleZ);
        camera.attachment = walker;
        camera.behavior = handle;
        camera.subjectType = AccountType.BASIC;
        camera.behaviorType = ChannelMode.modeZero;
        ExtendedInfoReader saved = MiscUtil.spriteCache;
        MiscUtil.spriteCache = camera;
        try {
            ScriptState3 state = new ScriptState3();
            state.intStack = new int[4];
            state.intSp = 0;
            CapacityProvider.pushPlayerDistance(state, 0);
            return state.intStack[state.intSp * 1459453457 - 1];
        } finally {
            MiscUtil.spriteCache = saved;
        }
    }

    @Test
    void theDistanceIsTheSameWhereverThePairStands() {
        assertEquals(10, distance(0.0F, 0.0F, 0.0F, 10.0F));
        assertEquals(10, distance(1000.0F, 1000.0F, 1000.0F, 1010.0F));
        assertEquals(100, distance(3200.0F, 3200.0F, 3100.0F, 3200.0F));
        assertEquals(0, distance(5000.0F, 5000.0F, 5000.0F, 5000.0F));
    }
}
