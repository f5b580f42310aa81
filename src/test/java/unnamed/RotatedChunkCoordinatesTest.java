package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A map chunk that the region loader copies in rotated places its sounds by Messages.rotateValue:
 * each quarter turn maps the position within the 4096-unit tile square onto the turned square.
 */
class RotatedChunkCoordinatesTest {

    @Test
    void eachQuarterTurnMapsThePointOntoTheTurnedSquare() {
        assertEquals(100, Messages.rotateValue(100, 200, 0, 0));
        assertEquals(200, Messages.rotateValue(100, 200, 1, 0));
        assertEquals(3995, Messages.rotateValue(100, 200, 2, 0));
        assertEquals(3895, Messages.rotateValue(100, 200, 3, 0));
    }
}
