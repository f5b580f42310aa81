package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An entity's placement (a rotation, then a translation): transferFrom applies another placement
 * after this one, and reset turns a placement into its inverse, so the two composed give nothing.
 */
class PlacementTest {

    // a quarter turn about y, then a move of 10 along x
    static Placement turnAndMove() {
        Placement placement = new Placement();
        placement.transform.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.PI / 2));
        placement.position.set(10.0F, 0.0F, 0.0F);
        return placement;
    }

    @Test
    void aPlacementAppliedAfterItsInverseGivesNoTurnAndNoMove() {
        Placement inverse = turnAndMove();
        inverse.reset();
        Placement placement = turnAndMove();
        placement.transferFrom(inverse);
        assertEquals(0.0F, placement.position.x, 1e-5F);
        assertEquals(0.0F, placement.position.y, 1e-5F);
        assertEquals(0.0F, placement.position.z, 1e-5F);
        assertEquals(1.0F, Math.abs(placement.transform.w), 1e-5F);

        // the same about a tilted axis, with a move on every axis: no turn and no move remain
        Placement tilted = new Placement();
        tilted.transform.setAxisAngle(0.6F, 0.0F, 0.8F, 1.0F);
        tilted.position.set(1.0F, 2.0F, 3.0F);
        Placement tiltedInverse = new Placement(tilted);
        tiltedInverse.reset();
        tilted.transferFrom(tiltedInverse);
        assertEquals(0.0F, tilted.position.x, 1e-5F);
        assertEquals(0.0F, tilted.position.y, 1e-5F);
        assertEquals(0.0F, tilted.position.z, 1e-5F);
        assertEquals(0.0F, tilted.transform.x, 1e-5F);
        assertEquals(0.0F, tilted.transform.y, 1e-5F);
        assertEquals(0.0F, tilted.transform.z, 1e-5F);
        assertEquals(1.0F, Math.abs(tilted.transform.w), 1e-5F);
    }

    @Test
    void aPlacementAppliedAfterwardTurnsTheEarlierMove() {
        Placement placement = new Placement();
        placement.position.set(5.0F, 0.0F, 0.0F);
        placement.transferFrom(turnAndMove());
        // (5, 0, 0) turned a quarter about y is (0, 0, -5), then moved by (10, 0, 0)
        assertEquals(10.0F, placement.position.x, 1e-5F);
        assertEquals(-5.0F, placement.position.z, 1e-5F);
    }
}
