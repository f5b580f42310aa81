package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** TileGrid.drawScene's occluder pass (environment.prepare) reads this frame's camera tile and left clip. */
class DrawSceneOccluderCameraTest {

    static int[] seen;

    /** Records what OcclusionCuller's face selection reads of the grid when drawScene runs the pass. */
    static class Recorder extends OcclusionCuller {
        Recorder() {
            super(null);
        }

        @Override
        public void prepare(RenderDevice device, int level) {
            seen = new int[] {this.world.cameraX2 * -381472955, this.world.cameraY2 * -75654137,
                    this.world.clipLeft2 * -741268497, this.world.clipLeft * 1495414605};
        }
    }

    static void set(Object target, Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    void occluderPassSeesTheCurrentCameraTile() throws Exception {
        TileGrid grid = Blank.of(TileGrid.class);
        Recorder recorder = Blank.of(Recorder.class);
        set(recorder, OcclusionCuller.class, "world", grid);
        set(grid, TileGrid.class, "environment", recorder);
        set(grid, TileGrid.class, "tileShift", 7 * Blank.inverse(-1754562443));
        set(grid, TileGrid.class, "viewRadius", 25 * Blank.inverse(-1930800523));
        // An empty grid: the corner test samples no heights.
        set(grid, TileGrid.class, "distanceBuffer", new int[60]);
        set(grid, TileGrid.class, "blockedMask", new boolean[52][52]);
        set(grid, TileGrid.class, "blockedTiles", new boolean[52][52]);
        int[][] expected = {{10, 40, 0, 15}, {11, 41, 0, 14}};
        int[][] cameras = {{(10 << 7) + 5, (40 << 7) + 3}, {11 << 7, 41 << 7}};
        for (int frame = 0; frame < 2; frame++) {
            seen = null;
            try {
                grid.drawScene(0, cameras[frame][0], 0, cameras[frame][1], null, null, null, null, null, null, 0,
                        (byte) 0, 0, 0, false, true, 0, true);
            } catch (RuntimeException | Error later) {
                // The steps after the pass draw through a device that this test does not make.
            }
            assertArrayEquals(expected[frame], seen);
        }
    }
}
