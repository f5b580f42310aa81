package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.LoginServer;
import server.UpdateServer;

class WorldMapTest {

    /** The map scene's colour in the stand-in's sprite (MapJob), and the minimap's cleared ground. */
    static final int TREE_SCENE = 0x2f9e2f;
    static final int GROUND = 0xff000000;

    private LoginServer server;
    private WorldLoginTest.Drip drip;
    private final int savedStatus = LoginManager.statusCode;
    private final RenderDevice savedDrawer = ClientUtils.drawer;
    private final Sprite savedMinimap = KeyedTextCommand.sharedCache;
    private final TwoLevelCache savedScenes = SceneMapRenderer.modelLoader;

    @AfterEach
    void stop() throws Exception {
        client.connection.closeIfOpen(0);
        LoginManager.loginPhase = -1741538824;
        LoginManager.statusCode = savedStatus;
        ClientUtils.drawer = savedDrawer;
        KeyedTextCommand.sharedCache = savedMinimap;
        SceneMapRenderer.modelLoader = savedScenes;
        if (drip != null) {
            drip.socket.close();
        }
        if (server != null) {
            server.close();
        }
    }

    /**
     * The world login builds the stand-in's region (its map square, the trees and their model); the
     * minimap built from it (buildMinimap, as the game screen's minimap update calls it) holds the
     * region's ground, opaque black where the software device cleared it, and the trees' map scene on
     * their tiles (4 by 4 pixels a tile, y flipped, a 48-pixel margin).
     */
    @Test
    void theMinimapOfTheRegionShowsItsGroundAndTheTreesMapScenes() throws Exception {
        Properties keys = UpdateServer.keys("stubs/server/keys.properties");
        UpdateServer data = new UpdateServer(0, keys);
        data.close();
        server = new LoginServer(keys, null, 0);
        drip = new WorldLoginTest.Drip(server.port());
        WorldLoginTest.loadedClient(drip.socket.getLocalPort(), keys);
        WorldLoginTest.loadedWorld();
        ArchiveIndex.sharedCacheA = WorldLoginTest.served(data, 5);
        Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, WorldLoginTest.served(data, 16), WorldLoginTest.served(data, 7));
        SceneMapRenderer.modelLoader = new TwoLevelCache(client.game, TypeKind.sharedPool, WorldLoginTest.served(data, 2), WorldLoginTest.served(data, 8));

        LoginManager.username = "player";
        LoginManager.password = "secret";
        assertTrue(SceneType.tryPrepare(0));
        WorldLoginTest.runLogin(drip, 163);
        drip.permits.release(1 << 20);
        WorldLoginTest.runLogin(drip, 8);
        assertEquals(2, LoginManager.statusCode * -1287370639);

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
