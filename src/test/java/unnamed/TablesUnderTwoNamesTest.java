/*
 * Each test sets the shared client statics one side of a table needs, fills the table through one
 * class and checks it through another. Whatever a test touched is restored or cleared in a finally
 * block, so later tests see the earlier state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Tables that one file fills and another reads under its own name: the ground items (TileLocator's
 * locationTable), the tile texts (ConnectionState's timedLabels) and the component settings (Cache's
 * pendingNodes).
 */
class TablesUnderTwoNamesTest {

    @Test
    void aGroundItemIsFoundOnItsTile() throws Exception {
        GameContext mapArea = client.mapArea;
        try {
            GameContext world = new GameContext();
            client.mapArea = world;
            TileGrid grid = Blank.of(TileGrid.class);
            grid.tiles = new TileCell[1][8][8];
            TileCell cell = new TileCell(0);
            LayeredEntity stack = Blank.of(LayeredEntity.class);
            cell.texture = stack;
            // With base 3200,3200, the item at 3205,3207 falls on local tile x 5, y 7 of plane 0,
            // which is the cell holding the stack.
            grid.tiles[0][5][7] = cell;
            world.tileGrid = grid;
            world.sizeX = 8;
            world.sizeY = 8;
            world.base = new TileCoord(0, 3200, 3200);
            CacheEntry2.addGroundItem(0, 3205, 3207, new Dimensions(995, 10), (byte) 93);
            assertSame(stack, new TileLocator(new TileCoord(0, 3205, 3207), 995).findModel(0));
        } finally {
            client.mapArea = mapArea;
            client.groundItems.clear(0);
        }
    }

    @Test
    void anExpiredTileTextIsDropped() {
        int currentTick = client.currentTick;
        int cycle = client.cycle;
        try {
            client.currentTick = 10;
            NodeIterator.queueMessage(0, 3205, 3207, 0, 5, 0xffff00, "hello", 0);
            // Moving the cycle to 1000, far past tick 10 where the text was queued, makes the draw
            // pass drop it.
            client.cycle = 1000;
            ConnectionState.drawEntities(0, 0, 0, 0, 512, 334, (byte) 0);
            assertNull(client.outgoing.first(0));
        } finally {
            client.currentTick = currentTick;
            client.cycle = cycle;
            client.outgoing.clear(0);
        }
    }

    @Test
    void closingAGroupDropsItsComponentSettings() {
        // (548 << 16 | 3) fills the high 32 bits, giving group 548 and child 3, and 5 fills the
        // low bits, so clearing group 548 must reach this key.
        long key = ((long) (548 << 16 | 3) << 32) + 5;
        try {
            client.widgetSettings.put(new FlagSet(2, -1), key);
            assertNotNull(client.widgetSettings.get(key));
            Cache.clearGroup(548, 0);
            assertNull(client.widgetSettings.get(key));
        } finally {
            client.widgetSettings.clear(0);
        }
    }
}
