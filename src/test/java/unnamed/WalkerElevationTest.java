package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The walker camera's pitch (PathWalker.getMatrixX -> ObjectActions.componentOf ->
 * AngleMath.getElevation) is the height (y) of its rotated forward axis: tilting up and down
 * give opposite pitches.
 */
class WalkerElevationTest {

    private static Quaternion turned(float x, float y, float z, double radians) {
        Quaternion rotation = new Quaternion();
        rotation.setAxisAngle(x, y, z, (float) radians);
        return rotation;
    }

    @Test
    void tiltingUpAndDownGivesOppositePitches() {
        float down = ObjectActions.componentOf(turned(1.0F, 0.0F, 0.0F, Math.PI / 6), 0);
        float up = ObjectActions.componentOf(turned(1.0F, 0.0F, 0.0F, -Math.PI / 6), 0);
        assertEquals((float) (Math.PI / 6), Math.abs(down), 1e-4F);
        assertEquals(-down, up, 1e-4F);
    }
}
