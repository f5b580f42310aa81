package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MenuActionTest {

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final SceneObjectDef savedBindings = LogoutState.sprites;
    private final ViewMetrics savedFont = ScriptHandler.cache;
    private final GameContext savedDisplay = client.display;
    private final GameContext savedEngine = client.engine;
    private final GameContext savedLocations = client.locations;
    private final RenderDevice savedDrawer = ClientUtils.drawer;
    private final int savedCanvasHeight = RecordDefinition.counter;
    private final java.util.List savedScenes = Cache2.entityList;
    private final ByteStream[] savedAppearances = WorldSync.appearanceData.clone();

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        LogoutState.sprites = savedBindings;
        ScriptHandler.cache = savedFont;
        client.display = savedDisplay;
        client.engine = savedEngine;
        client.locations = savedLocations;
        ClientUtils.drawer = savedDrawer;
        RecordDefinition.counter = savedCanvasHeight;
        Cache2.entityList = savedScenes;
        System.arraycopy(savedAppearances, 0, WorldSync.appearanceData, 0, savedAppearances.length);
        WorldSync.resetClientState(0);
        ClientState.placeholder = null;
        PlayerRegistry.resetEntityGroups();
        client.mouseEvents.clear((byte) 1);
    }

    /**
     * In the stand-in's world (its map square with the three trees, the tree's definition and
     * model), the frame draws the scene (the camera of a run, behind the player), which leaves the
     * trees' pick records and hit testers; a right press on a tree opens the menu with the tree's
     * option (Look, the location's first: TAG_OPTION_1) over Walk here; a left press on its row
     * sends the option's packet, and the stand-in logs the location and its tile.
     */
    @Test
    void aRightClickOnATreeListsItsOptionAndChoosingItSendsThePacketThatTheStandInLogs() throws Exception {
        standIn.start();
        ArchiveIndex.sharedCacheA = standIn.served(5);
        Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, standIn.served(16), standIn.served(7));
        LogoutState.sprites = new SceneObjectDef(standIn.served(28));
        ScriptHandler.cache = new ViewMetrics(standIn.served(13).getFile(1, 0, 0));
        RecordDefinition.counter = 503 * 512215091;
        Cache2.entityList = new java.util.LinkedList();
        standIn.logIn();
        standIn.captureLog();

        // The frame (SoundController.renderWorldFrame): the camera behind and above the player at
        // 32, 32, handed to the device and the menu, then the scene drawn.
        client.display = client.engine = client.locations = client.world;
        client.cameraTransform.setTranslation(-16713, 1907, -12056);
        client.cameraTransform.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-38 & 16383));
        client.cameraTransform.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-1035 & 16383));
        client.cameraTransform.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(0));
        SectorFile.drawTexture(client.canvasTarget, true, 765 / 2, 503 / 2, 616, 616, 765, 503, (byte) 2);
        ClientUtils.drawer.attachFrame(client.cameraTransform);
        ClientUtils.drawer.setTransform(client.canvasTarget);
        ModelLoader3.setMenuState(client.cameraTransform, client.canvasTarget, 765, 503, 0);
        client.world.getScene(0).renderMap(client.cycle, 16713, -1907, 12056, client.world.getMap((short) 0), client.occluderMaxHeight, client.occluderMaxX,
                client.occluderMinX, client.occluderMaxZ, client.occluderMinZ, 1, (byte) 1, 32, 32, true, true, 0, true);
        Transform tree = null;
        for (Object entry : client.world.getScene(0).collisionGrid.entries) {
            TileGridBase drawn = ((SceneHitTester) entry).hitData;
            if (drawn instanceof TileModel && drawn.tileObjects[0].active && drawn.tileObjects[0].screenX > 0 && drawn.tileObjects[0].screenX < 765) {
                tree = drawn.tileObjects[0];
            }
        }
        assertNotNull(tree, "a tree is drawn in the world view");

        // The tick: the menu is rebuilt with the world view's rows under the pointer (on the tree).
        Flags2.createCancelEntry();
        SceneResetter.resetWorld(0);
        Flags2.addPickOptions(ClientUtils.drawer, tree.screenX, tree.screenY, (byte) 0);
        Listener look = (Listener) Flags2.entityList.sentinel.next;
        assertEquals("Look", look.key2);
        assertEquals(3, look.counter * 192094903, "the location's first option is the default");
        int tileX = look.capacity * 2034680387;
        int tileY = look.limit * -957435793;

        // A right press opens the menu; a left press on the option's row chooses it.
        client.mouseEvents.insertAtTail(PooledNode3.obtain(2, tree.screenX, tree.screenY, 0L, 1), 0);
        ItemFlags.handleClick(0);
        assertTrue(Flags2.enabled, "the menu is open");
        client.mouseEvents.clear((byte) 1);
        // The menu's rows in the order that its click reads them (the first at the bottom).
        int row = 0;
        NodeCursor2 rows = new NodeCursor2(Flags2.entityList);
        for (Listener entry = (Listener) rows.firstEntryGuarded((byte) 0); entry != look; entry = (Listener) rows.next()) {
            row++;
        }
        int rowY = 31 + MenuLayout.menuY * 2021358295 + (Flags2.delayTicks * -978707373 - 1 - row) * (Flags2.hashSeed * 1229426409) - 5;
        client.mouseEvents.insertAtTail(PooledNode3.obtain(0, Dispatcher.counter * -1570420609 + 4, rowY, 0L, 1), 0);
        ItemFlags.handleClick(0);
        client.connection.flush((byte) 81);

        standIn.awaitLog("chose option", 5000, "the stand-in logged no option");
        assertTrue(standIn.log.toString().contains("game server: 'player' chose option 1 on location 0 at " + (3200 + tileX) + "," + (3200 + tileY)), standIn.log.toString());
    }
}
