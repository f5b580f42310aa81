package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

/** A path marker placed at a scene position is looked up on its tile (TileGrid.findLocation indexes tiles). */
class PathOutlineTileTest {

    @Test
    void theOutlineFindsTheMarkersTile() throws Exception {
        TileGrid grid = Blank.of(TileGrid.class);
        grid.tiles = new TileCell[4][104][104];
        PathPlanner planner = Blank.of(PathPlanner.class);
        // as PathPlanner builds it: local tile (3, 5) at scene 256 + (3 << 9), 256 + (5 << 9)
        GroundSceneryObject marker = new GroundSceneryObject(grid, planner, 0, 0, 256 + (3 << 9), 0, 256 + (5 << 9));
        assertEquals(3, marker.x);
        assertEquals(5, marker.z);
        LinkedList<Object> markers = new LinkedList<>();
        markers.add(marker);
        java.lang.reflect.Field tiles = PathPlanner.class.getDeclaredField("tiles");
        tiles.setAccessible(true);
        tiles.set(planner, markers);
        assertDoesNotThrow(() -> planner.drawOutline(grid));
    }
}
