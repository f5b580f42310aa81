package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * ItemSlotRecord.interpolate, the cosine blend that the terrain noise (Dispatcher.interpolate)
 * uses between lattice values: it starts at the first value, passes the middle half way, and
 * eases towards the second value.
 */
class CosineInterpolationTest {

    @Test
    void blendRunsFromStartThroughTheMiddleTowardsEnd() {
        assertEquals(1000, ItemSlotRecord.interpolate(1000, 3000, 0, 8, 0));
        assertEquals(2000, ItemSlotRecord.interpolate(1000, 3000, 4, 8, 0));
        int early = ItemSlotRecord.interpolate(1000, 3000, 1, 8, 0);
        int late = ItemSlotRecord.interpolate(1000, 3000, 7, 8, 0);
        // eased: the first step moves less than a linear one (1250) would, and the last mirrors it
        // (each product rounds down)
        assertEquals(4000, early + late, 2);
        assertEquals(true, early > 1000 && early < 1250, "early = " + early);
    }
}
