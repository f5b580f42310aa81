package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/**
 * A running cutscene (clientMode 1) draws its world view once one of its camera hooks has run: the
 * hook's flag is the one SoundController.renderWorldFrame tests outside mode 2.
 */
class CutsceneCameraFlagTest {

    static int blanks;

    /** Counts the black rectangles that blank the world view. */
    static class Recorder extends CanvasRenderer {
        Recorder() {
            super(null, null, null, 0, 0);
        }

        @Override
        public void drawRectangleBlended(int x, int y, int width, int height, int colour, int mode) {
            if (colour == -16777216) {
                blanks++;
            }
        }
    }

    @Test
    void cutsceneCameraHookLetsTheWorldViewDraw() throws Exception {
        RenderDevice savedDrawer = ClientUtils.drawer;
        java.util.Map<java.lang.reflect.Field, Object> savedContexts = new java.util.HashMap<>();
        for (java.lang.reflect.Field field : client.class.getDeclaredFields()) {
            if (field.getType() == GameContext.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                savedContexts.put(field, field.get(null));
            }
        }
        ActorEntity savedPlayer = ClientState.localPlayer;
        int savedLastIndex = ObjectLevelResolver.lastIndex, savedPending = EnumLookup.pendingCount, savedMode = client.clientMode;
        // What the camera step and the frame write: the camera's place, turn and flags, the frame count.
        int savedPlaceX = SceneObjectDefinitionLite.instanceCount, savedPlaceY = DirtyEntryTracker.tickCount, savedHeight = ScriptOps7.traceDepth;
        int savedBase = GraphicsPool.threadCounter, savedSpeed = CameraEasing.speed, savedCameraX = ReconnectTask.pendingCount;
        int savedCameraY = ResourceCache4.frameCounter, savedGround = ScriptOps5.tickCount, savedSceneMode = Input.sceneMode;
        int savedIndexCount = ArchiveIndex.instanceCount, savedFocusX = Clock2.focusX, savedCameraPitch = EntityDefinition.instanceCount;
        int savedCameraYaw = AppletBrowser.sessionFlag, savedCounter = BuildConfig2.counter, savedZoom = client.zoomTarget;
        float savedPitch = client.cameraPitch, savedYaw = client.cameraYaw;
        boolean savedUpdated = client.cameraUpdated, savedMoved = client.cameraMoved;
        int savedCycle = client.engineCycle;
        try {
            ClientUtils.drawer = Blank.of(Recorder.class);
            client.world = new GameContext();
            for (java.lang.reflect.Field field : client.class.getDeclaredFields()) {
                if (field.getType() == GameContext.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.set(null, client.world);
                }
            }
            client.world.tileGrid = Blank.of(TileGrid.class);
            client.world.sizeX = 104;
            client.world.sizeY = 104;
            ActorEntity player = Blank.of(ActorEntity.class);
            player.localMatrix = new Placement();
            ClientState.localPlayer = player;
            // The camera focus lies outside the 104x104 map, so the hook reads no heights.
            ObjectLevelResolver.lastIndex = 102400 * Blank.inverse(-1101951497);
            EnumLookup.pendingCount = 102400 * Blank.inverse(1116258755);
            client.clientMode = Blank.inverse(-1713149021);
            ByteStream stream = new ByteStream(new byte[20]);
            for (int value : new int[] {200, 0, 30, 256, 512}) {
                stream.writeInt(value, 0);
            }
            stream.position = 0;
            // HostPinger's hook loop fires each due hook with setMode((byte) 0).
            new ReconnectTask(stream).setMode((byte) 0);

            blanks = 0;
            int cycle = client.engineCycle;
            try {
                SoundController.renderWorldFrame(0, 0, 512, 334, false, (byte) 0);
            } catch (RuntimeException | Error later) {
                // Past the gate the draw goes on into parts this test does not build.
            }
            assertEquals(0, blanks, "the cutscene frame was blanked");
            assertNotEquals(cycle, client.engineCycle, "the frame never reached the draw");
        } finally {
            ClientUtils.drawer = savedDrawer;
            for (java.util.Map.Entry<java.lang.reflect.Field, Object> saved : savedContexts.entrySet()) {
                saved.getKey().set(null, saved.getValue());
            }
            ClientState.localPlayer = savedPlayer;
            ObjectLevelResolver.lastIndex = savedLastIndex;
            EnumLookup.pendingCount = savedPending;
            client.clientMode = savedMode;
            SceneObjectDefinitionLite.instanceCount = savedPlaceX;
            DirtyEntryTracker.tickCount = savedPlaceY;
            ScriptOps7.traceDepth = savedHeight;
            GraphicsPool.threadCounter = savedBase;
            CameraEasing.speed = savedSpeed;
            ReconnectTask.pendingCount = savedCameraX;
            ResourceCache4.frameCounter = savedCameraY;
            ScriptOps5.tickCount = savedGround;
            Input.sceneMode = savedSceneMode;
            ArchiveIndex.instanceCount = savedIndexCount;
            Clock2.focusX = savedFocusX;
            EntityDefinition.instanceCount = savedCameraPitch;
            AppletBrowser.sessionFlag = savedCameraYaw;
            BuildConfig2.counter = savedCounter;
            client.zoomTarget = savedZoom;
            client.cameraPitch = savedPitch;
            client.cameraYaw = savedYaw;
            client.cameraUpdated = savedUpdated;
            client.cameraMoved = savedMoved;
            client.engineCycle = savedCycle;
        }
    }
}
