package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The minimap image (AccountAppealClient.buildMinimap) shows the walls of the levels that its icon
 * scan (ScriptOps9.updateTileVisibility) keeps for the plane: where level 1 carries the bridge
 * flag, level 1 is seen from plane 0 and level 2 from plane 1.
 */
class MinimapBridgeLevelTest {

    /** The location types of the map: one plain type (no map scene, no map icon, no actions). */
    static class Types extends DefinitionCache3 {
        TileLocation plain;

        Types() throws Exception {
            super(null, null, false, null, null);
        }

        @Override
        public TileLocation loadEntryWithFlags(int id, int unused) {
            return this.plain;
        }
    }

    /** A straight wall (shape 0) on the given edge (rotation 0 left, 2 right) of a tile. */
    static void wall(TileGrid grid, int level, int x, int y, int rotation) throws Exception {
        SceneEntity wall = Blank.of(SceneEntity.class);
        wall.modelHolder = Blank.of(ActorModelHolder.class);
        wall.modelHolder.depth = 586039417 * rotation;
        grid.tiles[level][x][y] = new TileCell(level);
        grid.tiles[level][x][y].material = wall;
    }

    /** Whether buildMinimap's image of the plane has wall pixels on the x-th column of tile (5, 5). */
    static boolean[] edges(byte plane) {
        java.awt.Canvas canvas = new java.awt.Canvas();
        canvas.setSize(8, 8);
        RenderDevice device = RenderDevice.createDevice(0, canvas, null, null, null, 0);
        try {
            assertEquals(true, AccountAppealClient.buildMinimap(device, plane, 0));
        } finally {
            device.dispose((byte) 0);
        }
        int[] pixels = ((SoftwareSprite) KeyedTextCommand.sharedCache).pixels;
        // tile (5, 5) of an 8 by 8 map: top-left corner (48 + 20, 48 + 4 * 2), 4 * 8 + 96 pixels a row
        return new boolean[] { (pixels[57 * 128 + 68] & 0xffffff) == 0xeeeeee, (pixels[57 * 128 + 71] & 0xffffff) == 0xeeeeee };
    }

    @Test
    void aBridgeWallShowsFromThePlaneBelow() throws Exception {
        GameContext world = client.world;
        GameContext scene = client.scene;
        DefinitionCache3 listener = Cache2.sceneListener;
        ActorEntity player = ClientState.localPlayer;
        Sprite image = KeyedTextCommand.sharedCache;
        int icons = ViewportConfig.destCount;
        try {
            GameContext map = new GameContext();
            map.sizeX = 8;
            map.sizeY = 8;
            map.tileGrid = Blank.of(TileGrid.class);
            map.tileGrid.tiles = new TileCell[4][8][8];
            map.tileSettings = new LightingData(4, 8, 8);
            map.tileSettings.flags[1][5][5] = 2;
            client.world = map;
            client.scene = map;
            Types types = Blank.of(Types.class);
            types.plain = new TileLocation();
            Cache2.sceneListener = types;
            ClientState.localPlayer = null;
            wall(map.tileGrid, 0, 5, 5, 2);
            wall(map.tileGrid, 1, 5, 5, 0);
            wall(map.tileGrid, 2, 5, 5, 2);
            // plane 0: its own wall (right edge) and the bridge's (left edge)
            assertEquals("[true, true]", java.util.Arrays.toString(edges((byte) 0)));
            // plane 1: not the bridge's wall, which is plane 0's, but level 2's (right edge)
            assertEquals("[false, true]", java.util.Arrays.toString(edges((byte) 1)));
        } finally {
            client.world = world;
            client.scene = scene;
            Cache2.sceneListener = listener;
            ClientState.localPlayer = player;
            KeyedTextCommand.sharedCache = image;
            ViewportConfig.destCount = icons;
        }
    }
}
