package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MenuWalkTest {

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final SceneObjectDef savedBindings = LogoutState.sprites;
    private final ViewMetrics savedFont = ScriptHandler.cache;
    private final GameContext savedDisplay = client.display;
    private final GameContext savedEngine = client.engine;
    private final ByteStream[] savedAppearances = WorldSync.appearanceData.clone();

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        LogoutState.sprites = savedBindings;
        ScriptHandler.cache = savedFont;
        client.display = savedDisplay;
        client.engine = savedEngine;
        System.arraycopy(savedAppearances, 0, WorldSync.appearanceData, 0, savedAppearances.length);
        ClientState.placeholder = null;
        PlayerRegistry.resetEntityGroups();
        client.mouseEvents.clear((byte) 1);
    }

    /**
     * In the stand-in's world, a left click on the ground of the world view walks there: the pick
     * of the world view (the camera of the game screen as the frame sets it: the world's clip
     * range, the camera's place and angles of a run) queues Walk here on the tile under the
     * pointer as the menu's default, the data set's mouse bindings make the left press the click
     * that runs it, the client sends the walk packet with the tile, and the stand-in logs it.
     */
    @Test
    void aLeftClickOnTheGroundSendsTheWalkThatTheStandInLogs() throws Exception {
        standIn.start();
        LogoutState.sprites = new SceneObjectDef(standIn.served(28));
        // The menu's font (the data set's font 1's metrics), which the click step lays the menu out by.
        ScriptHandler.cache = new ViewMetrics(standIn.served(13).getFile(1, 0, 0));
        standIn.logIn();
        standIn.captureLog();

        // The frame's camera (SoundController.renderWorldFrame): behind and above the player at 32, 32.
        client.display = client.engine = client.world;
        client.cameraTransform.setTranslation(-16713, 1907, -12056);
        client.cameraTransform.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-38 & 16383));
        client.cameraTransform.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-1035 & 16383));
        client.cameraTransform.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(0));
        SectorFile.drawTexture(client.canvasTarget, true, 765 / 2, 503 / 2, 616, 616, 765, 503, (byte) 2);
        ModelLoader3.setMenuState(client.cameraTransform, client.canvasTarget, 765, 503, 0);

        // The tick: the menu is rebuilt, the world view's pick adds its rows, the click is handled.
        Flags2.createCancelEntry();
        SceneResetter.resetWorld(0);
        Flags2.addPickOptions(ClientUtils.drawer, 300, 200, (byte) 0);
        Listener walk = (Listener) Flags2.entityList.sentinel.next;
        assertEquals(23, walk.counter * 192094903, "Walk here is the default option");
        int tileX = walk.capacity * 2034680387;
        int tileY = walk.limit * -957435793;
        assertTrue(tileX > 0 && tileX < 32 && tileY > 32 && tileY < 64, "a tile ahead of the camera, left of the player: " + tileX + "," + tileY);
        client.mouseEvents.insertAtTail(PooledNode3.obtain(0, 300, 200, 0L, 1), 0);
        ItemFlags.handleClick(0);
        client.connection.flush((byte) 81);

        standIn.awaitLog("walks to", 5000, "the stand-in logged no walk");
        assertTrue(standIn.log.toString().contains("game server: 'player' walks to " + (3200 + tileX) + "," + (3200 + tileY)), standIn.log.toString());
    }
}
