package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * The walker-camera script ops against their twin ErrorWrapper.pushFloatScaled (yu.akd), which takes
 * the heading of walker - base from Geometry's ground x and z. AngleCommand.computeSegmentAngle
 * names the height z and the ground x, y (its own frame), its ray runs from the base towards the
 * walker and the farther hit is the one farther from the base; CapacityProvider.pushPlayerDistance
 * pushes the length of walker - base. Neither depends on where the pair stands.
 */
class WalkerCameraOpsTest {

    /** Runs op with a walker at (x, 0, z) and a base at (baseX, 0, baseZ); returns the pushed int. */
    private static int run(float baseX, float baseZ, float x, float z, int pushed, Consumer<ScriptState3> op) {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        PathWalker walker = new PathWalker(camera);
        walker.position.set(x, 0.0F, z);
        walker.offset.set(100.0F, 0.0F, 0.0F);
        BuildConfig base = new BuildConfig(camera);
        base.worldTransform.set(baseX, 0.0F, baseZ);
        camera.attachment = walker;
        camera.behavior = base;
        camera.subjectType = AccountType.BASIC;
        camera.behaviorType = ChannelMode.modeZero;
        ExtendedInfoReader saved = MiscUtil.spriteCache;
        MiscUtil.spriteCache = camera;
        try {
            ScriptState3 state = new ScriptState3();
            state.intStack = new int[4];
            state.intSp = pushed * (int) 3018666737L; // stored through 1459453457's inverse
            op.accept(state);
            return state.intStack[state.intSp * 1459453457 - 1];
        } finally {
            MiscUtil.spriteCache = saved;
        }
    }

    private static int segmentAngle(float baseX, float baseZ, float x, float z) {
        return run(baseX, baseZ, x, z, 1, state -> AngleCommand.computeSegmentAngle(state, (byte) 0));
    }

    private static int distance(float baseX, float baseZ, float x, float z) {
        return run(baseX, baseZ, x, z, 0, state -> CapacityProvider.pushPlayerDistance(state, 0));
    }

    @Test
    void aLevelWalkerNorthAndSouthOfTheBaseGiveOppositeHeadings() {
        assertEquals(8192, segmentAngle(0.0F, 0.0F, 0.0F, 1000.0F));
        assertEquals(0, segmentAngle(0.0F, 0.0F, 0.0F, -1000.0F));
        assertEquals(12288, segmentAngle(0.0F, 0.0F, 1000.0F, 0.0F));
    }

    @Test
    void theHeadingIsTheSameWhereverTheBaseStands() {
        assertEquals(8192, segmentAngle(5000.0F, 5000.0F, 5000.0F, 6000.0F));
        assertEquals(0, segmentAngle(5000.0F, 5000.0F, 5000.0F, 4000.0F));
        assertEquals(12288, segmentAngle(-3000.0F, 2000.0F, -2000.0F, 2000.0F));
    }

    @Test
    void theDistanceIsTheSameWhereverThePairStands() {
        assertEquals(10, distance(0.0F, 10.0F, 0.0F, 0.0F));
        assertEquals(10, distance(1000.0F, 1010.0F, 1000.0F, 1000.0F));
        assertEquals(100, distance(3100.0F, 3200.0F, 3200.0F, 3200.0F));
        assertEquals(0, distance(5000.0F, 5000.0F, 5000.0F, 5000.0F));
    }
}
