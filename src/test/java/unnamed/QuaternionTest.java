package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class QuaternionTest {

    /**
     * The entities turn their billboards with setYawPitchRoll (NpcEntity) or setEuler (ActorEntity):
     * the first angle about Y, then the second about X, composed through multiply.
     */
    @Test
    void rollAboutYThenPitchAboutXComposeInThatOrder() {
        float roll = 0.8F;
        float pitch = 0.3F;
        float sy = (float) Math.sin(roll / 2), cy = (float) Math.cos(roll / 2);
        float sx = (float) Math.sin(pitch / 2), cx = (float) Math.cos(pitch / 2);

        Quaternion q = new Quaternion();
        q.setYawPitchRoll(roll, pitch, 0.0F);
        assertEquals(sx * cy, q.x, 1e-6F);
        assertEquals(cx * sy, q.y, 1e-6F);
        assertEquals(sx * sy, q.z, 1e-6F);
        assertEquals(cx * cy, q.w, 1e-6F);
    }
}
