package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldMapSpanTest {

    /**
     * A world-map area span takes a tile of its level inside its main rectangle (edges included)
     * to the map rectangle by the offset of the two minimum corners, and a map point inside the
     * map rectangle back to the world tile with the span's level.
     */
    @Test
    void aTileInsideTheSpanMapsToTheMapAndBackWithItsLevel() {
        TileSpan span = new TileSpan(1, 3200, 3200, 3263, 3263, 1600, 1700, 1663, 1763);
        assertTrue(span.containsOnLevel(1, 3263, 3200, 0));
        assertFalse(span.containsOnLevel(0, 3205, 3210, 0), "another level");
        assertFalse(span.containsOnLevel(1, 3264, 3210, 0));
        assertFalse(span.containsOnLevel(1, 3205, 3199, 0));
        assertTrue(span.containsOnLevel(1, 3200, 3263, 0));
        assertFalse(span.containsOnLevel(1, 3199, 3210, 0));
        assertFalse(span.containsOnLevel(1, 3205, 3264, 0));
        int[] onMap = new int[3];
        span.offsetFromAltChecked(3205, 3210, onMap, 0);
        assertArrayEquals(new int[] {0, 1605, 1710}, onMap);
        assertTrue(span.containsAlt(1663, 1763, (short) 0));
        assertFalse(span.containsAlt(1664, 1710, (short) 0));
        assertTrue(span.containsAlt(1600, 1700, (short) 0));
        assertFalse(span.containsAlt(1599, 1710, (short) 0));
        assertFalse(span.containsAlt(1605, 1699, (short) 0));
        assertFalse(span.containsAlt(1605, 1764, (short) 0));
        int[] world = new int[3];
        span.offsetToMain(1605, 1710, world, 0);
        assertArrayEquals(new int[] {1, 3205, 3210}, world);
    }
}
