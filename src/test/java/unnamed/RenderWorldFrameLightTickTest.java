package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The world frame hands the map's light pass the client's tick: TileGrid.drawScene passes renderMap's
 * first value to each map light's ToneEnvelope.update, whose phase is frequency * tick / 50 (the
 * 50-a-second tick), so a light given a value that never moves never pulses.
 */
class RenderWorldFrameLightTickTest {

    static int handedTick = -1;

    /** Records the tick that the frame hands renderMap, and ends the frame there. */
    static class Recorder extends TileGrid {
        Recorder() {
            super(null, 0, 0, 0, 0, 0, false, false);
        }

        @Override
        public void renderMap(int tick, int cameraX, int cameraZ, int cameraY, byte[][][] planeFlags, int[] params,
                int[] colours, int[] offsets, int[] weights, int[] ranges, int clipLevel, byte flag, int ignoredFirst,
                int ignoredSecond, boolean lightFlag, boolean culling, int detail, boolean environmentEnabled) {
            handedTick = tick;
            throw new IllegalStateException("frame drawn");
        }
    }

    /** An environment whose pose is blank (no sky pattern) and whose material pass is not under test. */
    static class Environment extends SceneRenderer4 {
        Environment() {
            super(null, null, 0, 0);
        }

        @Override
        public SkinPose getSkin(byte token) {
            try {
                return Blank.of(SkinPose.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void flush(GameContext root, int token) {
        }
    }

    static class Drawer extends CanvasRenderer {
        Drawer() {
            super(null, null, null, 0, 0);
        }
    }

    @Test
    void mapLightsTakeTheClientCycle() throws Exception {
        RenderDevice savedDrawer = ClientUtils.drawer;
        java.util.Map<java.lang.reflect.Field, Object> savedContexts = new java.util.HashMap<>();
        for (java.lang.reflect.Field field : client.class.getDeclaredFields()) {
            if (field.getType() == GameContext.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                savedContexts.put(field, field.get(null));
            }
        }
        ActorEntity savedPlayer = ClientState.localPlayer;
        boolean savedUpdated = client.cameraUpdated;
        int savedCycle = client.cycle, savedEngineCycle = client.engineCycle, savedRenderTicks = client.inboundCount;
        // What the frame writes before renderMap: the viewport, the camera place and matrices.
        int savedViewX = client.screenOffsetX, savedViewY = client.viewportY, savedViewW = client.viewportWidth;
        int savedViewH = client.viewportHeight, savedCameraX = ReconnectTask.pendingCount, savedCameraY = ResourceCache4.frameCounter;
        int savedOffsetX = Flags2.offsetX, savedOffsetY = Flags2.offsetY, savedWidth = Flags2.viewportWidth, savedHeight = Flags2.viewportHeight;
        Decor savedTransform = client.cameraTransform, savedModel = Flags2.modelMatrix;
        Vector2 savedTarget = client.canvasTarget, savedProjection = Flags2.projectionMatrix;
        ClientSettings savedSettings = InterfaceHandler.sessionState;
        int savedPlayers = WorldSync.activeCount, savedNpcs = client.npcCount, savedSceneMode = Input.sceneMode;
        try {
            ClientUtils.drawer = Blank.of(Drawer.class);
            client.cameraTransform = new Decor();
            client.canvasTarget = new Vector2();
            Flags2.modelMatrix = new Decor();
            client.world = new GameContext();
            for (java.lang.reflect.Field field : client.class.getDeclaredFields()) {
                if (field.getType() == GameContext.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.set(null, client.world);
                }
            }
            client.world.tileGrid = Blank.of(Recorder.class);
            // The frame's actor pass selects the scene's main planes before each layer.
            client.world.tileGrid.tiles = client.world.tileGrid.allTiles = new TileCell[4][0][0];
            client.world.environment = Blank.of(Environment.class);
            client.world.base = new TileCoord();
            client.world.sizeX = 104;
            client.world.sizeY = 104;
            ActorEntity player = Blank.of(ActorEntity.class);
            player.localMatrix = new Placement();
            ClientState.localPlayer = player;
            client.cameraUpdated = true;
            // The frame's roof stamp reads the roof mode in effect (593fd05): not mode 2, so no stamp.
            InterfaceHandler.sessionState = Blank.of(ClientSettings.class);
            InterfaceHandler.sessionState.backupIoSettings = Blank.of(RangeSettingTwo.class);
            InterfaceHandler.sessionState.interfaceSettings = Blank.of(ToggleState3.class);
            // Twelve ticks: a quarter of a preset-2 light's 50-tick period, its brightest point.
            // No actors for the frame's actor pass (other tests leave players and NPCs listed).
            WorldSync.activeCount = 0;
            client.npcCount = 0;
            // No camera mode set (the world login's DISPLAY_STATE, which other tests read, sets one).
            Input.sceneMode = 0;
            client.cycle = 12;
            handedTick = -1;
            try {
                SoundController.renderWorldFrame(0, 0, 512, 334, false, (byte) 0);
            } catch (RuntimeException | Error end) {
                // The recorder ends the frame at renderMap.
            }
            assertEquals(12, handedTick, "the tick handed to the map lights");
        } finally {
            ClientUtils.drawer = savedDrawer;
            for (java.util.Map.Entry<java.lang.reflect.Field, Object> saved : savedContexts.entrySet()) {
                saved.getKey().set(null, saved.getValue());
            }
            ClientState.localPlayer = savedPlayer;
            client.cameraUpdated = savedUpdated;
            InterfaceHandler.sessionState = savedSettings;
            WorldSync.activeCount = savedPlayers;
            Input.sceneMode = savedSceneMode;
            client.npcCount = savedNpcs;
            client.cycle = savedCycle;
            client.engineCycle = savedEngineCycle;
            client.inboundCount = savedRenderTicks;
            client.screenOffsetX = savedViewX;
            client.viewportY = savedViewY;
            client.viewportWidth = savedViewW;
            client.viewportHeight = savedViewH;
            ReconnectTask.pendingCount = savedCameraX;
            ResourceCache4.frameCounter = savedCameraY;
            Flags2.offsetX = savedOffsetX;
            Flags2.offsetY = savedOffsetY;
            Flags2.viewportWidth = savedWidth;
            Flags2.viewportHeight = savedHeight;
            client.cameraTransform = savedTransform;
            client.canvasTarget = savedTarget;
            Flags2.modelMatrix = savedModel;
            Flags2.projectionMatrix = savedProjection;
        }
    }
}
