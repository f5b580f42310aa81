package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorLayersTest {

    /**
     * toAngleIndex rotates the unit z vector by the quaternion (Geometry.rotate) and turns the
     * angle of the result against the x-y plane into a 14-bit index.
     */
    @Test
    void angleIndexOfRotatedForwardVector() {
        assertEquals(4096, ColorLayers.toAngleIndex(new Quaternion(), (byte) 0));

        Quaternion quarterTurnAboutX = new Quaternion();
        quarterTurnAboutX.setAxisAngle(1.0f, 0.0f, 0.0f, (float) (Math.PI / 2));
        assertEquals(0, ColorLayers.toAngleIndex(quarterTurnAboutX, (byte) 0));

        Quaternion halfTurnAboutY = new Quaternion();
        halfTurnAboutY.setAxisAngle(0.0f, 1.0f, 0.0f, (float) Math.PI);
        assertEquals(12288, ColorLayers.toAngleIndex(halfTurnAboutY, (byte) 0));
    }
}
