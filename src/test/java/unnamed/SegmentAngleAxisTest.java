package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * AngleCommand.computeSegmentAngle names the height z and the ground x, y (its own frame); its
 * twin ErrorWrapper.pushFloatScaled takes the same heading from Geometry's ground x and z. Its
 * ray runs from the base towards the walker and the farther hit is the one farther from the base:
 * both are differences, so the heading doesn't depend on where the base stands.
 */
class SegmentAngleAxisTest {
    private static int segmentAngle(float x, float z) {
        return segmentAngle(0.0F, 0.0F, x, z);
    }

    private static int segmentAngle(float baseX, float baseZ, float x, float z) {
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
            state.intStack[0] = 0;
            state.intSp = (int) 3018666737L; // 1, stored through 1459453457's inverse
            AngleCommand.computeSegmentAngle(state, (byte) 0);
            return state.intStack[state.intSp * 1459453457 - 1];
        } finally {
            MiscUtil.spriteCache = saved;
        }
    }

    @Test
    void aLevelWalkerNorthAndSouthOfTheBaseGiveOppositeHeadings() {
        assertEquals(8192, segmentAngle(0.0F, 1000.0F));
        assertEquals(0, segmentAngle(0.0F, -1000.0F));
        assertEquals(12288, segmentAngle(1000.0F, 0.0F));
    }

    @Test
    void theHeadingIsTheSameWhereverTheBaseStands() {
        assertEquals(8192, segmentAngle(5000.0F, 5000.0F, 5000.0F, 6000.0F));
        assertEquals(0, segmentAngle(5000.0F, 5000.0F, 5000.0F, 4000.0F));
        assertEquals(12288, segmentAngle(-3000.0F, 2000.0F, -2000.0F, 2000.0F));
    }
}
