package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * In camera mode 5 a minimap marker turns by the camera's yaw, as its twin ClientSync.drawMinimapLabel
 * and the map image and shape draws (ViewportConfig, MapLoader, TileSpan) do, not by the player's facing.
 */
class RadarMarkerCameraYawTest {

    @Test
    void markerTurnsByTheCameraYaw() throws Exception {
        ExtendedInfoReader savedCamera = MiscUtil.spriteCache;
        ActorEntity savedPlayer = ClientState.localPlayer;
        int savedMode = Input.sceneMode;
        int savedAngle = client.minimapAngle;
        int savedZoom = client.minimapZoom;
        Sprite[] savedIcons = Timer.cacheEntries;
        try {
            // A camera without targets has the yaw pi (half a turn); the player faces a quarter turn.
            MiscUtil.spriteCache = new ExtendedInfoReader(null);
            ActorEntity player = Blank.of(ActorEntity.class);
            player.speedX = new MotionTracker();
            player.speedX.resetAt(4096);
            ClientState.localPlayer = player;
            Input.sceneMode = 5 * 1060281943;
            client.minimapAngle = 0;
            client.minimapZoom = 0;
            int[] at = new int[2];
            Timer.cacheEntries = new Sprite[] {new SoftwareSprite(null, new int[100], 10, 10, false) {
                @Override
                public void draw(int x, int y) {
                    at[0] = x;
                    at[1] = y;
                }
            }};
            Actor area = new Actor();
            area.width = 200 * -1046512041;
            area.height = 200 * -564756397;
            // 40 units north of the centre, turned half a turn: 40 south of the 200x200 area's centre.
            InteractionOverlay.drawRadarMarker(area, null, 0, 0, 0, 40, 0, 1L << 40);
            assertArrayEquals(new int[] {95, 130}, at);
        } finally {
            MiscUtil.spriteCache = savedCamera;
            ClientState.localPlayer = savedPlayer;
            Input.sceneMode = savedMode;
            client.minimapAngle = savedAngle;
            client.minimapZoom = savedZoom;
            Timer.cacheEntries = savedIcons;
        }
    }
}
