/*
 * Builds a camera graphics object whose behaviour is a BuildConfig controller and whose attachment
 * is a PathWalker, and installs it as the static MiscUtil.spriteCache. It then runs
 * computeSegmentAngle and checks the angle that the op pushes. The finally block puts the saved
 * static back so later tests do not see this graphics object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SegmentAngleControllerPointTest {
    @Test
    void segmentAngleAimsFromTheControllersWorldPointPlusItsLocalOffset() throws Exception {
        ExtendedInfoReader savedCamera = MiscUtil.spriteCache;
        try {
            ExtendedInfoReader graphics = Blank.of(ExtendedInfoReader.class);
            graphics.subjectType = AccountType.BASIC;
            graphics.behaviorType = ChannelMode.modeZero;
            PathWalker walker = new PathWalker(graphics);
            walker.position.x = 0; walker.position.y = 0; walker.position.z = 0;
            walker.offset.x = 10; walker.offset.y = 0; walker.offset.z = 0;
            BuildConfig controller = new BuildConfig(graphics);
            controller.worldTransform.x = 3; controller.worldTransform.y = 4; controller.worldTransform.z = 0;
            controller.localTransform.x = 2; controller.localTransform.y = -5; controller.localTransform.z = 1;
            graphics.behavior = controller;
            graphics.attachment = walker;
            MiscUtil.spriteCache = graphics;
            ScriptState3 state = Blank.of(ScriptState3.class);
            state.intStack = new int[8];
            state.intStack[0] = 2;
            // The stack pointer is stored scaled: 1 times -1276300559 is stored, and multiplying
            // by 1459453457 reads it back as 1.
            state.intSp = 1 * -1276300559;
            AngleCommand.computeSegmentAngle(state, (byte) 0);
            // The pointer moves from 1 to 2, so the op pushes its result above the 2 without
            // popping it, and the result lands in slot 1.
            assertEquals(2, state.intSp * 1459453457);
            // The ray runs from the controller's point (3, 4, 0) + (2, -5, 1) = (5, -1, 1) towards the
            // raised walker point (0, 2, 0); its farther hit on the radius-10 sphere is (-7.47, 6.48, -1.49),
            // at atan2(7.47, 1.49) = 3581 units of 16384. From the world point (3, 4, 0) alone it would be 4096.
            assertEquals(3581, state.intStack[1]);
        } finally {
            MiscUtil.spriteCache = savedCamera;
        }
    }
}
