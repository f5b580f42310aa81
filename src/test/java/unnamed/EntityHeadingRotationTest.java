package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A camera path that follows an entity with useFacing turns by the entity's heading while it stands
 * still (PathWalker.getOrientation falls back to the entity's rotation): the rotation getters read
 * the heading mover (speedX, read * 15534595), not the camera's pitch.
 */
class EntityHeadingRotationTest {

    static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    @Test
    void followedEntityTurnsTheCameraByItsHeading() throws Exception {
        float savedPitch = client.cameraPitch;
        try {
            client.cameraPitch = 2000.0F;
            for (Class<?> kind : new Class<?>[] {ActorEntity.class, NpcEntity.class}) {
                PlayerEntity entity = (PlayerEntity) unsafe().allocateInstance(kind);
                entity.speedX = new MotionTracker();
                entity.speedX.resetTo(4096);
                PathWalker walker = (PathWalker) unsafe().allocateInstance(PathWalker.class);
                java.lang.reflect.Field orientation = PathWalker.class.getDeclaredField("orientation");
                unsafe().putObject(walker, unsafe().objectFieldOffset(orientation), new Quaternion(0.0F, 0.0F, 0.0F, 1.0F));
                walker.scene = entity;
                walker.useFacing = true;
                walker.walkThreshold = 867033496;
                Geometry ahead = Geometry.obtain(0.0F, 0.0F, 1.0F);
                ahead.rotate(walker.getOrientation());
                // A quarter turn: straight ahead becomes +x.
                assertEquals(90.0, Math.toDegrees(Math.atan2(ahead.x, ahead.z)), 0.01, kind.getSimpleName());
            }
        } finally {
            client.cameraPitch = savedPitch;
        }
    }

    /** Records the yaw that an actor's model build is handed. */
    static class YawRecorder extends ModelBuilder2 {
        int yaw = -1;

        @Override
        public Model2 buildFullModel(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] partAngles,
                                     int yaw, boolean unusedBool, ParamDefinition recolour, int unused) {
            this.yaw = yaw;
            return null;
        }
    }

    /**
     * partAngles hold absolute headings (PlayerEntity starts a part from speedX) and the build turns
     * each part by partAngles[i] - yaw, so the yaw is the heading, not the camera's yaw.
     */
    @Test
    void actorModelIsBuiltAtItsHeading() throws Exception {
        float savedYaw = client.cameraYaw;
        byte[][] savedTables = Category.tables;
        int savedBuffers = client.bufferCount;
        try {
            client.cameraYaw = 4096.0F;
            ActorEntity actor = (ActorEntity) unsafe().allocateInstance(ActorEntity.class);
            actor.seqIndex = -735559753; // reads -1: the shared empty sequence
            actor.walker = (SpriteAnimator) unsafe().allocateInstance(SpriteAnimator.class);
            actor.runner = (ActionState) unsafe().allocateInstance(ActionState.class);
            actor.speedX = new MotionTracker();
            actor.speedX.resetTo(8192);
            actor.models = new Model2[1];
            YawRecorder definition = new YawRecorder();
            actor.definition = definition;
            Category.tables = new byte[50][];
            actor.loadModels(null, 0, 0);
            assertEquals(8192, definition.yaw);
        } finally {
            client.cameraYaw = savedYaw;
            Category.tables = savedTables;
            client.bufferCount = savedBuffers;
        }
    }
}
