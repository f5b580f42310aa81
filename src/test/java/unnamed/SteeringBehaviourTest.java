package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SteeringBehaviourTest {

    private static void assertVector(float x, float y, float z, Geometry actual) {
        assertEquals(x, actual.x, 1e-4F);
        assertEquals(y, actual.y, 1e-4F);
        assertEquals(z, actual.z, 1e-4F);
    }

    /**
     * The camera eases toward its target: each axis gains acceleration * step up to its own
     * limit, the velocity moves 80% of the way to that, and the position advances by it. A target
     * farther than the arrival radius is jumped to at once, and the velocity is dropped.
     */
    @Test
    void acceleratesPerAxisUpToTheLimitAndSnapsToFarTargets() {
        Geometry position = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry target = new Geometry(100.0F, -50.0F, 20.0F);
        Geometry velocity = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry acceleration = new Geometry(10.0F, 10.0F, 10.0F);
        Geometry limits = new Geometry(5.0F, 5.0F, 5.0F);

        SteeringBehaviour.resolveSteering(1.0F, position, target, velocity, acceleration, limits, 0.0F, 1.0F, 1000.0F, 1.0F, 0);
        assertVector(4.0F, -4.0F, 4.0F, velocity);
        assertVector(4.0F, -4.0F, 4.0F, position);

        SteeringBehaviour.resolveSteering(1.0F, position, target, velocity, acceleration, limits, 0.0F, 1.0F, 1000.0F, 1.0F, 0);
        assertVector(4.8F, -4.8F, 4.8F, velocity);
        assertVector(8.8F, -8.8F, 8.8F, position);

        SteeringBehaviour.resolveSteering(1.0F, position, target, velocity, acceleration, limits, 0.0F, 1.0F, 50.0F, 1.0F, 0);
        assertVector(100.0F, -50.0F, 20.0F, position);
        assertVector(0.0F, 0.0F, 0.0F, velocity);
    }

    /**
     * When the distance needed to stop (v * v / a / 2) is more than what is left, each axis
     * brakes instead; once the camera is within the speed threshold and moving slower than it,
     * it settles on the target and stops.
     */
    @Test
    void brakesWhenTheStopIsTooCloseAndSettlesOnTheTarget() {
        Geometry position = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry target = new Geometry(2.0F, -2.0F, 2.0F);
        Geometry velocity = new Geometry(3.0F, -3.0F, 3.0F);
        Geometry acceleration = new Geometry(1.0F, 1.0F, 1.0F);
        Geometry limits = new Geometry(5.0F, 5.0F, 5.0F);

        SteeringBehaviour.resolveSteering(1.0F, position, target, velocity, acceleration, limits, 0.0F, 1.0F, 1000.0F, 0.5F, 0);
        assertVector(2.2F, -2.2F, 2.2F, velocity);
        assertVector(2.2F, -2.2F, 2.2F, position);

        position.set(0.0F, 0.0F, 0.0F);
        velocity.set(3.0F, -3.0F, 3.0F);
        SteeringBehaviour.resolveSteering(1.0F, position, target, velocity, acceleration, limits, 0.0F, 1.0F, 1000.0F, 10.0F, 0);
        assertVector(2.0F, -2.0F, 2.0F, position);
        assertVector(0.0F, 0.0F, 0.0F, velocity);
    }
}
