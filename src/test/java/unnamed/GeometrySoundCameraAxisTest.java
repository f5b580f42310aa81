package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * SteeringHandler, RotatingSprite and Graphics3's camera angles take the ground plane as x and z, as
 * their twins CollisionResolver, BuildConfig and ClientOps2's camera angles do.
 */
class GeometrySoundCameraAxisTest {

    @Test
    void zoneSoundIsSilentOutsideTheZoneAsInItsTwin() throws Exception {
        SceneContext scene = Blank.of(SceneContext.class);
        // SceneContext puts the listener at the local player's x and z, y 0
        scene.cameraPos = new Geometry(25856, 0, 20736);
        ActionOp zone = Blank.of(ActionOp.class);
        zone.geometry = new Geometry(25856, 0, 20736 + 1500);
        zone.speed = 100f;
        zone.position = 4096f;
        Object[] size = { 1024f, 1024f };
        float[] steering = new float[2], twin = new float[2];
        new SteeringHandler(scene).mapVertices(zone, steering, size);
        new CollisionResolver(scene).mapVertices(zone, twin, size);
        assertEquals(0.0F, twin[0]);
        assertArrayEquals(new float[] { 0.0F, 0.0F }, steering);
    }

    static class Target extends Graphics3 {
        Target() throws Exception {
            super(null, null);
        }

        @Override
        public Geometry getLookTarget(byte salt) {
            return new Geometry(1000, -200, 2000);
        }
    }

    @Test
    void rotatingCameraIsPlacedAsInItsTwin() throws Exception {
        Target scene = Blank.of(Target.class);
        float[] seen = new float[3];
        Decor camera = new Decor() {
            @Override
            public void setPosition(Geometry position) {
                seen[0] = position.x; seen[1] = position.y; seen[2] = position.z;
            }

            @Override
            public void apply() {
            }
        };
        new RotatingSprite(scene).drawQuad(null, camera, 512, 1024, 0f);
        // BuildConfig.drawQuad: x - offsetX, z - offsetZ, y negated
        assertArrayEquals(new float[] { 488, 200, 976 }, seen);
    }

    /** An angle in the 16384ths that RecordDefinition.resetCameraOffsets stores getPitch/getYaw in. */
    static int turns(float radians) {
        return (int) (radians * 2607.5945876176133) & 16383;
    }

    @Test
    void cameraLooksFromTheEyeToTheTargetAsInItsTwin() {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        PositionedEntity eye = new PositionedEntity(camera);
        BuildConfig target = new BuildConfig(camera);
        camera.attachment = eye;
        camera.behavior = target;
        eye.position.set(5000, 500, 7000);
        // 300 along +x and 300 lower: ClientOps2's twin gives pitch atan2(300, 300) and yaw -atan2(300, 0)
        target.worldTransform.set(5300, 200, 7000);
        assertEquals(2048, turns(camera.getPitch(0)));
        assertEquals(12288, turns(camera.getYaw(0)));
        // 300 along +z, level: pitch 0 and yaw -atan2(0, 300) = 0
        target.worldTransform.set(5000, 500, 7300);
        assertEquals(0, turns(camera.getPitch(0)));
        assertEquals(0, turns(camera.getYaw(0)));
    }
}
