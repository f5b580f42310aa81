/*
 * Builds a marker hitbox from an icon rectangle and a label rectangle, then checks
 * isInsideEitherRegion on points at, inside and one pixel beyond each edge.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The hitbox that the world map's marker pass stores for each marker (CacheManager.drawMarkers):
 * its icon and its label rectangle, stored scaled as the pass writes them, with inclusive edges.
 */
class MapMarkerHitboxTest {

    /**
     * Arguments come as left, top, right, bottom per rectangle, while the fields pair min and max
     * on each axis.
     */
    private static TileRegion hitbox(int iconLeft, int iconTop, int iconRight, int iconBottom,
            int labelLeft, int labelTop, int labelRight, int labelBottom) {
        TileRegion hitbox = new TileRegion(null);
        // Each field takes its own multiplier, so moving an edge to another field also means
        // changing its constant.
        hitbox.firstMinX = -1509008925 * iconLeft;
        hitbox.firstMaxX = -350820243 * iconRight;
        hitbox.firstMinY = -1858185297 * iconTop;
        hitbox.firstMaxY = 1977871815 * iconBottom;
        hitbox.secondMinX = 46468067 * labelLeft;
        hitbox.secondMaxX = labelRight * 498349101;
        hitbox.secondMinY = labelTop * 1952576663;
        hitbox.secondMaxY = 13423951 * labelBottom;
        return hitbox;
    }

    @Test
    void theMouseHitsTheIconOrTheLabelEdgesIncludedButNotTheGapBetween() {
        // Icon spans x 10 to 20 and y 30 to 40; label spans x 5 to 60 and y 42 to 50, leaving row
        // 41 between them.
        TileRegion marker = hitbox(10, 30, 20, 40, 5, 42, 60, 50);
        assertTrue(marker.isInsideEitherRegion(10, 30, 0));
        assertTrue(marker.isInsideEitherRegion(20, 40, 0));
        assertTrue(marker.isInsideEitherRegion(60, 50, 0));
        // (15, 41) lies below the icon's bottom 40 and above the label's top 42, so neither
        // rectangle holds it.
        assertFalse(marker.isInsideEitherRegion(15, 41, 0));
        assertFalse(marker.isInsideEitherRegion(21, 35, 0));
        assertFalse(marker.isInsideEitherRegion(4, 45, 0));
        assertFalse(marker.isInsideEitherRegion(61, 45, 0));
        assertTrue(marker.isInsideEitherRegion(5, 42, 0));
        // (9, 35) is one pixel left of the icon and above the label, so it misses both.
        assertFalse(marker.isInsideEitherRegion(9, 35, 0));
        assertFalse(marker.isInsideEitherRegion(15, 29, 0));
        assertFalse(marker.isInsideEitherRegion(30, 51, 0));
    }
}
