package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The minimap's shape mask (TimeUtil2): row y covers x from starts[y] to starts[y] + lengths[y],
 * both ends included. A map icon is drawn whole only when its four corners pass containsChecked
 * (ViewportConfig), so a point on a row outside the mask is outside.
 */
class MinimapMaskTest {

    static TimeUtil2 mask() {
        return new TimeUtil2(0, 0, new int[] {4, 10}, new int[] {3, 0}, null, 0);
    }

    @Test
    void bothEndsOfARowAreInsideAndThePointsBeyondThemAreNot() {
        TimeUtil2 mask = mask();
        assertTrue(mask.containsChecked(3, 0, 0));
        assertTrue(mask.containsChecked(7, 0, 0));
        assertFalse(mask.containsChecked(2, 0, 0));
        assertFalse(mask.containsChecked(8, 0, 0));
        assertTrue(mask.containsChecked(10, 1, 0));
    }

    @Test
    void aRowOutsideTheMaskHoldsNothing() {
        TimeUtil2 mask = mask();
        assertFalse(mask.containsChecked(3, -1, 0));
        assertFalse(mask.containsChecked(3, 2, 0));
    }
}
