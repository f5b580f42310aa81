package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * RenderLoop.drawRotated (the minimap dots, through ActionType2.renderModel) and its first-commit
 * twin ViewportConfig.drawSpriteScaled place and size an icon by the same steps: a sprite cut
 * from a larger frame must come out the same from both.
 */
class MinimapIconFrameTest {

    private static int[] draw(boolean twin, double scale) {
        int[] pixels = new int[40 * 40];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 40, 40);
        device.setBuffers(40, 40, pixels, new float[40 * 40]);
        SoftwareSprite icon = new SoftwareSprite(device, new int[] { 0xffff0000, 0xffff0000, 0xffff0000, 0xffff0000 }, 2, 2, true);
        icon.offsetLeft = 2;
        icon.offsetTop = 2;
        icon.offsetRight = 2;
        icon.offsetBottom = 2;
        Actor minimap = new Actor();
        minimap.width = 20 * -1046512041;
        minimap.height = 20 * -564756397;
        int sceneMode = Input.sceneMode;
        float yaw = client.cameraYaw;
        try {
            Input.sceneMode = 4 * 1060281943;
            client.cameraYaw = 0;
            if (twin) {
                ViewportConfig.drawSpriteScaled(minimap, null, 0, 0, 0, 0, icon, scale);
            } else {
                RenderLoop.drawRotated(minimap, null, 0, 0, 0, 0, icon, scale);
            }
        } finally {
            Input.sceneMode = sceneMode;
            client.cameraYaw = yaw;
            device.dispose((byte) 0);
        }
        return pixels;
    }

    @Test
    void paddedIconIsPlacedAndSizedAsByItsTwin() {
        assertArrayEquals(draw(true, 100.0), draw(false, 100.0));
        assertArrayEquals(draw(true, 200.0), draw(false, 200.0));
    }
}
