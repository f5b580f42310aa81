package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The minimap image (AccountAppealClient.buildMinimap) shows the walls of the levels that its icon
 * scan (ScriptOps9.updateTileVisibility) keeps for the plane: where level 1 carries the bridge
 * flag, level 1 is seen from plane 0 and level 2 from plane 1. The game frame builds it
 * (FadeEffect.updateSelectedIndex) for the local player's plane, again only when the plane changes.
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

    GameContext world;
    GameContext scene;
    DefinitionCache3 listener;
    ActorEntity player;
    Sprite image;
    int icons;
    int level;
    boolean[][] chunks;
    RenderDevice drawer;
    int state;

    @BeforeEach
    void save() {
        world = client.world;
        scene = client.scene;
        listener = Cache2.sceneListener;
        player = ClientState.localPlayer;
        image = KeyedTextCommand.sharedCache;
        icons = ViewportConfig.destCount;
        level = ViewportConfig.lastMapLevel;
        chunks = LightingSampler.collisionMap;
        drawer = ClientUtils.drawer;
        state = client.gameState;
    }

    @AfterEach
    void restore() {
        client.world = world;
        client.scene = scene;
        Cache2.sceneListener = listener;
        ClientState.localPlayer = player;
        KeyedTextCommand.sharedCache = image;
        ViewportConfig.destCount = icons;
        ViewportConfig.lastMapLevel = level;
        LightingSampler.collisionMap = chunks;
        ClientUtils.drawer = drawer;
        client.gameState = state;
    }

    /** An 8 by 8 map of one plain location type, made the world and the scene. */
    static GameContext map() throws Exception {
        GameContext map = new GameContext();
        map.sizeX = 8;
        map.sizeY = 8;
        map.tileGrid = Blank.of(TileGrid.class);
        map.tileGrid.tiles = new TileCell[4][8][8];
        map.tileSettings = new LightingData(4, 8, 8);
        client.world = map;
        client.scene = map;
        Types types = Blank.of(Types.class);
        types.plain = new TileLocation();
        Cache2.sceneListener = types;
        return map;
    }

    /** A straight wall (shape 0) on the given edge (rotation 0 left, 2 right) of a tile. */
    static void wall(TileGrid grid, int level, int x, int y, int rotation) throws Exception {
        SceneEntity wall = Blank.of(SceneEntity.class);
        wall.modelHolder = Blank.of(ActorModelHolder.class);
        wall.modelHolder.depth = 586039417 * rotation;
        grid.tiles[level][x][y] = new TileCell(level);
        grid.tiles[level][x][y].material = wall;
    }

    static RenderDevice device() {
        java.awt.Canvas canvas = new java.awt.Canvas();
        canvas.setSize(8, 8);
        return RenderDevice.createDevice(0, canvas, null, null, null, 0);
    }

    /** Whether the image has wall pixels on the left and right columns of tile (5, 5). */
    static boolean[] edges() {
        int[] pixels = ((SoftwareSprite) KeyedTextCommand.sharedCache).pixels;
        // tile (5, 5) of an 8 by 8 map: top-left corner (48 + 20, 48 + 4 * 2), 4 * 8 + 96 pixels a row
        return new boolean[] { (pixels[57 * 128 + 68] & 0xffffff) == 0xeeeeee, (pixels[57 * 128 + 71] & 0xffffff) == 0xeeeeee };
    }

    /** buildMinimap's image of the plane. */
    static boolean[] edges(byte plane) {
        RenderDevice device = device();
        try {
            assertEquals(true, AccountAppealClient.buildMinimap(device, plane, 0));
        } finally {
            device.dispose((byte) 0);
        }
        return edges();
    }

    @Test
    void aBridgeWallShowsFromThePlaneBelow() throws Exception {
        GameContext map = map();
        map.tileSettings.flags[1][5][5] = 2;
        ClientState.localPlayer = null;
        wall(map.tileGrid, 0, 5, 5, 2);
        wall(map.tileGrid, 1, 5, 5, 0);
        wall(map.tileGrid, 2, 5, 5, 2);
        // plane 0: its own wall (right edge) and the bridge's (left edge)
        assertEquals("[true, true]", java.util.Arrays.toString(edges((byte) 0)));
        // plane 1: not the bridge's wall, which is plane 0's, but level 2's (right edge)
        assertEquals("[false, true]", java.util.Arrays.toString(edges((byte) 1)));
    }

    /** One game frame; its steps after the minimap's (camera, interface, cursor) need state not built here. */
    static void frame() {
        try {
            client.drawFrame(20L);
        } catch (RuntimeException | Error e) {
            // RegionUpdater.drawFrame's own steps
        }
    }

    @Test
    void theGameFrameBuildsTheImageOfThePlayersPlane() throws Exception {
        wall(map().tileGrid, 0, 5, 5, 2);
        LightingSampler.collisionMap = new boolean[1][1];
        ClientState.localPlayer = Blank.of(ActorEntity.class);
        ClientState.localPlayer.pathX = new int[] { 3 };
        ClientState.localPlayer.pathY = new int[] { 3 };
        ClientUtils.drawer = device();
        try {
            KeyedTextCommand.sharedCache = null;
            ViewportConfig.lastMapLevel = 37515999; // none yet (-1)
            client.gameState = 7 * 2080825341; // in game
            frame();
            Sprite built = KeyedTextCommand.sharedCache;
            assertNotNull(built);
            assertEquals(0, ViewportConfig.lastMapLevel * -1881393439);
            assertEquals("[false, true]", java.util.Arrays.toString(edges()));
            frame();
            assertSame(built, KeyedTextCommand.sharedCache);
            ((ActorEntity) ClientState.localPlayer).plane = 1;
            frame();
            assertNotSame(built, KeyedTextCommand.sharedCache);
            assertEquals(1, ViewportConfig.lastMapLevel * -1881393439);
        } finally {
            ClientUtils.drawer.dispose((byte) 0);
        }
    }
}
