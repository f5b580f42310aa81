package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The walker's pitch that ClientSync sends beside its yaw (ColorLayers.toAngleIndex, in 1/16384
 * turns) comes from the vertical axis: a level walker sends 0 whichever way it faces.
 */
class WalkerPitchPacketTest {

    @Test
    void levelWalkerSendsPitchZero() {
        Quaternion faced = new Quaternion();
        assertEquals(0, ColorLayers.toAngleIndex(faced, (byte) 12));
        faced.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.PI / 2));
        assertEquals(0, ColorLayers.toAngleIndex(faced, (byte) 12));
        Quaternion tilted = new Quaternion();
        tilted.setAxisAngle(1.0F, 0.0F, 0.0F, (float) (-Math.PI / 6));
        assertEquals(1365, ColorLayers.toAngleIndex(tilted, (byte) 12));
    }
}
