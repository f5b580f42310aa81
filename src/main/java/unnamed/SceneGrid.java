package unnamed;

/**
 * The software frame buffer's int layer: one int pixel per cell, width * height of them, row by
 * row (OverlayPainter copies it with its width as the stride and hands tiles to the canvas).
 * width and height are kept in the scaled form their readers undo.
 */
public class SceneGrid implements DataBuffer {
    int width;
    int height;
    int[] tiles;

    SceneGrid(int width, int height) {
        this.width = width * 630942931;
        this.height = height * -1242094571;
        this.tiles = new int[width * height];
    }

    /** An active player's movement in the player sync: WorldSync.readPlayerMovement. */
    static void applyNpcUpdate(BitStream is, int idx, int dummy) {
        WorldSync.readPlayerMovement(is, idx);
    }
}
