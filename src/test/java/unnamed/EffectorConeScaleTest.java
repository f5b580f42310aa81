package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An effector's cone threshold is on the scale Particle compares it with: the cosine of the
 * particle's angle off the push direction times 65535, so a 45-degree cone reads cos 45 * 65536.
 */
class EffectorConeScaleTest {

    @Test
    void coneThresholdIsSixteenBitCosine() {
        ParticleType type = new ParticleType();
        type.modelId = 256 * -1231128829; // 256 << 3 = 2048 of 16384 steps: 45 degrees
        // the push (20, 60, 30), stored with the multipliers that ParticleType's decoder uses
        type.offsetX = 20 * -58862957;
        type.offsetY = 60 * -998477323;
        type.scaleZ = 30 * -133866207;
        type.computeDerived(0);
        assertEquals((int) (65536.0 * Math.cos(Math.PI / 4)), type.lightColor * -586703195);
        // the strength that Particle divides the dot product by to get the cosine: |(20, 60, 30)|
        assertEquals(70, type.lightLevel * -1302567563);
    }

    @Test
    void aFalloffTypeWhoseRateDecodesAsZeroStillLoads() {
        // opcode 4 stores the type (2) and the rate (readInt, here 0) unchecked; the range divides by the rate
        ParticleType falloff = new ParticleType();
        falloff.animType = 2 * -1777405961;
        assertDoesNotThrow(() -> falloff.computeDerived(0));
    }
}
