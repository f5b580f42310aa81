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

    // DataBuffer's release steps: a plain heap array holds no device resource (as FloatLayer's).
    @Override
    public void reset() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void release() {
    }

    @Override
    public void dispose() {
    }

    /**
     * The number of unused slots of an inventory (FileTable, looked up as the other inventory
     * counts are): slots whose id is negative, as clearing and growing the table leave them. 0
     * when the inventory is not held.
     */
    static int countUnusedSlots(int tableId, boolean low, int guard) {
        FileTable table = FileTable.findInstance(tableId, low);
        if (table == null) {
            return 0;
        }
        int unused = 0;
        for (int i = 0; i < table.fileIds.length; i++) {
            if (table.fileIds[i] < 0) {
                unused++;
            }
        }
        return unused;
    }

    /** An active player's movement in the player sync: WorldSync.readPlayerMovement. */
    static void applyNpcUpdate(BitStream is, int idx, int dummy) {
        WorldSync.readPlayerMovement(is, idx);
    }
}
