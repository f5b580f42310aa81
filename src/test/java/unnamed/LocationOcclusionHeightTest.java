package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * GridActor's culling test (OcclusionCuller.isOccupied, handed the location's height) hides a
 * location only when the box of that height on its tile is hidden, not whenever the tile's ground
 * is: a wall that covers the ground of a tile leaves a model standing 180 units above it in view.
 */
class LocationOcclusionHeightTest {

    @Test
    void aTallLocationOverHiddenGroundIsNotCulled() throws Exception {
        RenderDevice camera = OcclusionCuller.camera;
        // a pinhole camera 200 units above the ground and 1000 in front of tile (30, 30), looking
        // along z (focal length 256, screen centre 256, 192)
        int cameraX = 30 * 512 + 256;
        int cameraZ = 30 * 512 - 1000;
        RenderDevice device = new CanvasRenderer(null, null, null, 8, 8) {
            @Override
            public void projectPoint(float x, float y, float z, float[] out) {
                out[0] = 256 + (x - cameraX) * 256 / (z - cameraZ);
                out[1] = 192 + (y + 300) * 256 / (z - cameraZ);
                out[2] = z - cameraZ;
            }
        };
        try {
            TileGrid grid = new TileGrid(device, 9, 4, 64, 64, 25, false, true);
            grid.setPlaneSlot(0, LocationLayerLevelTest.flat(-100), 0);
            grid.cameraScale = Blank.inverse(140002435);
            grid.cameraX = cameraX * Blank.inverse(1736138059);
            grid.cameraY = cameraZ * Blank.inverse(179926709);
            OcclusionCuller.camera = device;
            OcclusionCuller culler = grid.collisionMap;
            culler.bufferWidth = 512 / 3;
            culler.bufferHeight = 384 / 3;
            // a wall 500 in front of the camera over depth rows 70 and below: the tile's ground
            // lies behind it, the top of a box 180 high on the tile does not
            culler.depthBuffer = new int[culler.bufferWidth * culler.bufferHeight];
            java.util.Arrays.fill(culler.depthBuffer, Integer.MAX_VALUE);
            java.util.Arrays.fill(culler.depthBuffer, 70 * culler.bufferWidth, culler.depthBuffer.length, 500);
            culler.rasterizer.fillCount = 1000;
            assertFalse(culler.isOccupied((byte) 0, 30, 30, -180));
            assertTrue(culler.isOccupied((byte) 0, 30, 30, 0));
        } finally {
            OcclusionCuller.camera = camera;
            device.dispose((byte) 0);
        }
    }
}
