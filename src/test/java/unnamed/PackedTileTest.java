package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The script op that pops a scene point (a Material) and pushes its tile packed as the server's tile
 * ints arrive: plane in bits 28-29, x in bits 14-27, y in bits 0-13, at 512 units to the tile.
 */
class PackedTileTest {

    @Test
    void aScenePointIsPushedAsItsPackedTile() {
        // plane 2, tile (3205, 3222), 100 and 511 units into it
        ScriptState3 frame = new ScriptState3();
        frame.objStack[0] = "below";                    // under the point
        frame.objStack[1] = new Material(2, 3205 * 512 + 100, 0, 3222 * 512 + 511);
        frame.objSp = 2 * 815084649;
        frame.intStack[0] = 6;                          // below the tile, left where it is
        frame.intSp = -1276300559;
        ClientOps.opFormatText(frame, 0);
        assertEquals(2 << 28 | 3205 << 14 | 3222, frame.intStack[1]);
        assertEquals(6, frame.intStack[0]);
        assertEquals(2, frame.intSp * 1459453457);
        assertEquals(1, frame.objSp * -15492135);
    }
}
