package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorldMapTest {

    /** The map scene's colour in the stand-in's sprite (MapJob), and the minimap's cleared ground. */
    static final int TREE_SCENE = 0x2f9e2f;
    static final int GROUND = 0xff000000;

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final RenderDevice savedDrawer = ClientUtils.drawer;
    private final Sprite savedMinimap = KeyedTextCommand.sharedCache;
    private final TwoLevelCache savedScenes = SceneMapRenderer.modelLoader;

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        ClientUtils.drawer = savedDrawer;
        KeyedTextCommand.sharedCache = savedMinimap;
        SceneMapRenderer.modelLoader = savedScenes;
    }

    /**
     * The world login builds the stand-in's region (its map square, the trees and their model); the
     * minimap built from it (buildMinimap, as the game screen's minimap update calls it) holds the
     * region's ground, opaque black where the software device cleared it, and the trees' map scene on
     * their tiles (4 by 4 pixels a tile, y flipped, a 48-pixel margin).
     */
    @Test
    void theMinimapOfTheRegionShowsItsGroundAndTheTreesMapScenes() throws Exception {
        standIn.start();
        ArchiveIndex.sharedCacheA = standIn.served(5);
        Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, standIn.served(16), standIn.served(7));
        SceneMapRenderer.modelLoader = new TwoLevelCache(client.game, TypeKind.sharedPool, standIn.served(2), standIn.served(8));

        standIn.logIn();

        // The device of a started window (its root surface over the canvas), as the game screen draws on.
        ClientUtils.drawer = new CanvasRenderer(new java.awt.Canvas(), null, null, 765, 503);
        assertTrue(AccountAppealClient.buildMinimap(ClientUtils.drawer, (byte) 0, 0));
        SoftwareSprite minimap = (SoftwareSprite) KeyedTextCommand.sharedCache;
        assertEquals(4 * 64 + 96, minimap.width);
        assertEquals(GROUND, pixel(minimap, 10, 10, 1, 1), "the ground of a plain tile");
        assertEquals(GROUND, pixel(minimap, -10, -10, 1, 1), "the margin");
        for (int[] tree : new int[][] {{28, 28}, {30, 35}, {36, 30}}) {
            assertEquals(TREE_SCENE, pixel(minimap, tree[0], tree[1], 1, 1) & 0xffffff, "the map scene on the tree's tile " + tree[0] + "," + tree[1]);
            assertEquals(GROUND, pixel(minimap, tree[0], tree[1], 0, 0), "the map scene's clear corner");
        }
    }

    /** The minimap's pixel (dx, dy) in the cell of tile (x, y). */
    static int pixel(SoftwareSprite minimap, int x, int y, int dx, int dy) {
        return minimap.pixels[(48 + 4 * (63 - y) + dy) * minimap.width + 48 + 4 * x + dx];
    }
}
