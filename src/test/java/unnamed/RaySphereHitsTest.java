package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The camera's look-at step (AngleCommand) puts a ray through a sphere with
 * RaySphereIntersect.intersectSphereThree: two hits nearer first, one hit when the ray only grazes
 * the sphere, and none, with both slots cleared, when it misses.
 */
class RaySphereHitsTest {

    private static final Geometry X_AXIS = new Geometry(1.0F, 0.0F, 0.0F);

    private static Geometry[] hits(float originY, float radius) {
        // Stale points from an earlier call, which each case must overwrite or clear.
        Geometry[] out = {new Geometry(9.0F, 9.0F, 9.0F), new Geometry(9.0F, 9.0F, 9.0F)};
        RaySphereIntersect.intersectSphereThree(new Geometry(-10.0F, originY, 0.0F), X_AXIS, new Geometry(0.0F, 0.0F, 0.0F), radius, out);
        return out;
    }

    @Test
    void aGrazingRayHitsOnce() {
        Geometry[] out = hits(2.0F, 2.0F);
        assertNotNull(out[0]);
        assertEquals(0.0F, out[0].x, 1e-4F);
        assertEquals(2.0F, out[0].y, 1e-4F);
        assertNull(out[1]);
    }

    @Test
    void aMissClearsBothSlots() {
        Geometry[] out = hits(3.0F, 2.0F);
        assertNull(out[0]);
        assertNull(out[1]);
    }

    /**
     * AngleCommand hands in the same two slots each time (ViewConstants.hits, empty at first), so a
     * hit fills slots that the start or a miss left empty. A ray along (0, 0.6, 0.8) that passes 1.2
     * from the centre of a sphere of radius 1.3 still hits twice, at t = 10 -+ sqrt(1.3^2 - 1.2^2).
     */
    @Test
    void emptySlotsTakeTheNextHits() {
        Geometry center = new Geometry(0.0F, 0.0F, 0.0F);
        Geometry[] out = new Geometry[2];
        RaySphereIntersect.intersectSphereThree(new Geometry(-10.0F, 2.0F, 0.0F), X_AXIS, center, 2.0F, out);
        assertEquals(2.0F, out[0].y, 1e-4F);
        assertNull(out[1]);

        RaySphereIntersect.intersectSphereThree(new Geometry(-10.0F, 3.0F, 0.0F), X_AXIS, center, 2.0F, out);
        RaySphereIntersect.intersectSphereThree(new Geometry(1.2F, -6.0F, -8.0F), new Geometry(0.0F, 0.6F, 0.8F), center, 1.3F, out);
        assertEquals(1.2F, out[0].x, 1e-4F);
        assertEquals(-0.3F, out[0].y, 1e-4F);
        assertEquals(-0.4F, out[0].z, 1e-4F);
        assertEquals(1.2F, out[1].x, 1e-4F);
        assertEquals(0.3F, out[1].y, 1e-4F);
        assertEquals(0.4F, out[1].z, 1e-4F);
    }
}
