package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

/** A path marker placed at a scene position is looked up on its tile (TileGrid.findLocation indexes tiles). */
class PathOutlineTileTest {

    static <T> T blank(Class<T> type) throws Exception {
        java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
    }

    @Test
    void theOutlineFindsTheMarkersTile() throws Exception {
        TileGrid grid = blank(TileGrid.class);
        grid.tiles = new TileCell[4][104][104];
        PathPlanner planner = blank(PathPlanner.class);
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
