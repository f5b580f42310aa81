/*
 * Checks that SyncUpdater.smoothCamera moves client.cameraYaw by the same fractional step for a
 * positive and a negative yaw speed, starting from 8000 with the pitch speed at zero. The test
 * swaps the client's static scene, camera position and related counters for fresh values, so the
 * step runs on a blank GameContext. It restores every saved value in finally, so other tests see
 * the globals unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera yaw keeps its fraction as the pitch does: the first commit reads it through (int) casts
 * only (a float), and the speed steps that SyncUpdater.smoothCamera adds are fractions.
 */
class CameraYawFractionTest {
    @Test
    void leftAndRightTurnsMoveTheYawAlike() {
        GameContext scene = client.scene, view = client.worldView;
        // Every global the test overwrites is saved first, because these fields are static and
        // shared by the other tests in the same JVM.
        int camX = client.cameraX, camY = client.cameraY, lastIndex = ObjectLevelResolver.lastIndex, pending = EnumLookup.pendingCount, zoom = client.zoomTarget;
        float yaw = client.cameraYaw, pitch = client.cameraPitch, yawSpeed = client.cameraYawSpeed, pitchSpeed = client.cameraPitchSpeed;
        try {
            client.scene = client.worldView = new GameContext();
            client.cameraX = client.cameraY = ObjectLevelResolver.lastIndex = EnumLookup.pendingCount = 0;
            client.cameraPitch = 2000.0F;
            client.cameraPitchSpeed = 0.0F;
            client.cameraYaw = 8000;
            client.cameraYawSpeed = 0.6F;
            // A speed of 0.6 is expected to move the yaw by 2.4, to 8002.4. The 0.01 tolerance
            // would fail if the fraction were cut off by an int cast, which would leave 8002.
            SyncUpdater.smoothCamera(20L);
            assertEquals(8002.4F, client.cameraYaw, 0.01F);
            client.cameraYaw = 8000;
            client.cameraYawSpeed = -0.6F;
            // The mirrored speed must give the mirrored result, 7997.6, so left and right turns
            // differ only in sign.
            SyncUpdater.smoothCamera(20L);
            assertEquals(7997.6F, client.cameraYaw, 0.01F);
        } finally {
            client.scene = scene; client.worldView = view;
            client.cameraX = camX; client.cameraY = camY; ObjectLevelResolver.lastIndex = lastIndex; EnumLookup.pendingCount = pending; client.zoomTarget = zoom;
            client.cameraYaw = yaw; client.cameraPitch = pitch; client.cameraYawSpeed = yawSpeed; client.cameraPitchSpeed = pitchSpeed;
        }
    }
}
