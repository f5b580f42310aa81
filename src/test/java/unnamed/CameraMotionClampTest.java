package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Kept apart from SteeringBehaviourTest, whose ON-mode tests reach classes still out of the build,
 * so that this one runs in CI.
 */
class CameraMotionClampTest {

    /**
     * The camera's ALT and OFF steps (ClientHelpers.clampMotion, CollisionResolver.resolveCollision)
     * take the offset to the target in the camera's frame (rotated by its rotation) and the
     * velocity along the axes turned by the inverse rotation (the conjugate, as the twins
     * SteeringBehaviors and SteeringIntegrator take it), so both are in one frame. With the
     * camera turned a quarter turn (as Graphics3.getRotationMatrix builds it, looking at a target
     * on +x), a camera at rest sets off toward the target, not away from it.
     */
    @Test
    void cameraStepsTowardItsTargetWhenTurned() {
        Quaternion rotation = new Quaternion();
        rotation.setYawPitchRoll((float) (1.5 * Math.PI), 0.0F, 0.0F);
        Geometry eye = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry velocity = new Geometry(0.0F, 0.0F, 0.0F);
        ClientHelpers.clampMotion(0.1F, eye, rotation, new Geometry(1000.0F, 0.0F, 0.0F), velocity,
                new Geometry(100.0F, 100.0F, 100.0F), new Geometry(50.0F, 50.0F, 50.0F), 0.0F, 1.0F, 5120.0F, 10.0F, 0);
        assertEquals(8.0F, velocity.x, 1e-3F);
        assertEquals(0.8F, eye.x, 1e-3F);

        rotation.setYawPitchRoll((float) (1.5 * Math.PI), 0.0F, 0.0F);
        eye.set(0.0F, 0.0F, 0.0F);
        velocity.set(0.0F, 0.0F, 0.0F);
        CollisionResolver.resolveCollision(0.1F, eye, rotation, new Geometry(1000.0F, 0.0F, 0.0F), velocity,
                new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
        assertEquals(110.0F, velocity.x, 1e-2F);
        assertEquals(11.0F, eye.x, 1e-3F);
    }
}
