package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        assertEquals(1.1F, velocity.x, 1e-4F);
        assertEquals(0.11F, eye.x, 1e-4F);
    }

    /**
     * The ALT step per axis: far from the target it speeds up by dt * acceleration toward the
     * target's side, capped at plus or minus maxVel; once its stopping distance
     * v * v / (2 * acceleration) passes the rest of the way it brakes toward zero without
     * reversing. The velocity is blended at 0.8. The speed-up, cap, braking and blend are those
     * of its first-commit twin SteeringBehaviors.steerAgent, whose braking trigger differs.
     */
    @Test
    void altStepSpeedsUpEachAxisToItsCapAndBrakesWithinItsStoppingDistance() {
        Geometry acceleration = new Geometry(100.0F, 100.0F, 100.0F);
        for (float s : new float[] {1.0F, -1.0F}) {
            Geometry velocity = new Geometry(0.0F, 0.0F, 0.0F);
            ClientHelpers.clampMotion(0.1F, new Geometry(0.0F, 0.0F, 0.0F), new Quaternion(), new Geometry(1000.0F * s, -1000.0F * s, 1000.0F * s),
                    velocity, acceleration, new Geometry(5.0F, 5.0F, 5.0F), 0.0F, 1.0F, 5120.0F, 0.0F, 0);
            assertEquals(4.0F * s, velocity.x, 1e-4F);
            assertEquals(-4.0F * s, velocity.y, 1e-4F);
            assertEquals(4.0F * s, velocity.z, 1e-4F);
            velocity.set(15.0F * s, 6.0F * s, -15.0F * s); // stopping distances 1.125, 0.18, 1.125
            ClientHelpers.clampMotion(0.1F, new Geometry(0.0F, 0.0F, 0.0F), new Quaternion(), new Geometry(s, 0.1F * s, -s),
                    velocity, acceleration, new Geometry(50.0F, 50.0F, 50.0F), 0.0F, 1.0F, 5120.0F, 0.0F, 0);
            assertEquals(7.0F * s, velocity.x, 1e-4F);
            assertEquals(1.2F * s, velocity.y, 1e-4F);
            assertEquals(-7.0F * s, velocity.z, 1e-4F);
        }
    }

    /**
     * The OFF step caps the speed at the value Graphics3 passes after the acceleration (its zoom,
     * 1.1 after a reset), as its first-commit twin SteeringIntegrator.applyDampedSteering caps it
     * at maxSpeed and the ON and ALT steps cap each axis by the vector in that slot, so the camera
     * settles on its target without passing it.
     */
    @Test
    void offStepCapsTheSpeedAndSettlesOnTheTarget() {
        Geometry eye = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry target = new Geometry(20.0F, 0.0F, 0.0F);
        Geometry velocity = new Geometry(0.0F, 0.0F, 0.0F);
        for (int frame = 0; frame < 200; frame++) {
            CollisionResolver.resolveCollision(0.1F, eye, new Quaternion(), target, velocity,
                    new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
            assertTrue(velocity.length() <= 1.1F + 1e-4F);
            assertTrue(eye.x <= 20.0F);
        }
        assertEquals(20.0F, eye.x, 1e-4F);
        // within the approach threshold it snaps and stops, as its twin SteeringIntegrator.applyDampedSteering
        assertEquals(0.0F, velocity.length());
        // and a target farther than the move speed (5120, Graphics3) is jumped to, as past the twin's cutoff
        CollisionResolver.resolveCollision(0.1F, eye, new Quaternion(), new Geometry(6000.0F, 0.0F, 0.0F), velocity,
                new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
        assertEquals(6000.0F, eye.x);
    }

    /**
     * The OFF step as Graphics3 turns the camera (setYawPitchRoll(yaw, pitch, 0)): with equal extents the turn
     * into the camera's frame and back cancels, so velocity += dt * extent * offset (the twin
     * SteeringIntegrator's "difference.x 2, acceleration.x 3 and dt 0.1 add 0.6").
     * A distance exactly on either cutoff steps (the twins snap only past them); a NaN eye snaps; a target
     * on the eye leaves the velocity.
     */
    @Test
    void offStepIsTheSameInATurnedFrameAndStepsOnBothCutoffs() {
        Quaternion rotation = new Quaternion();
        rotation.setYawPitchRoll(0.5F, 0.3F, 0.0F);
        Geometry eye = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry velocity = new Geometry(0.1F, -0.2F, 0.1F);
        CollisionResolver.resolveCollision(0.1F, eye, rotation, new Geometry(1.0F, 2.0F, 2.0F), velocity,
                new Geometry(3.0F, 3.0F, 3.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
        assertArrayEquals(new float[] {0.4F, 0.4F, 0.7F}, new float[] {velocity.x, velocity.y, velocity.z}, 1e-5F);
        CollisionResolver.resolveCollision(0.1F, eye, rotation, Geometry.copyOf(eye), velocity, new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
        assertEquals(0.7F, velocity.z, 1e-5F);
        for (float d : new float[] {1.0F, 5120.0F}) {
            eye.set(0.0F, 0.0F, 0.0F);
            velocity.zero();
            CollisionResolver.resolveCollision(0.1F, eye, new Quaternion(), new Geometry(d, 0.0F, 0.0F), velocity,
                    new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
            assertEquals(Math.min(0.1F * d, 1.1F) * 0.1F, eye.x, 1e-6F);
        }
        eye.set(Float.NaN, 0.0F, 0.0F);
        CollisionResolver.resolveCollision(0.1F, eye, new Quaternion(), new Geometry(5.0F, 0.0F, 0.0F), velocity,
                new Geometry(1.0F, 1.0F, 1.0F), 1.1F, 5120.0F, 1.0F, (short) 0);
        assertEquals(5.0F, eye.x);
    }
}
