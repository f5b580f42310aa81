package unnamed;

/**
 * Stand-in for the ground of the shader hardware devices (see GraphicsContext), not rebuilt here:
 * only a made hardware device makes one, and none is made, so it stays abstract and leaves the
 * height-map operations of Counter to that device. It holds what the chunk meshes, shadow tiles
 * and model buffers read from it.
 */
abstract class Terrain extends Counter {

    /** The device this ground draws with. */
    final GraphicsContext graphics;
    /** Counter's shift and scale under the names the chunk meshes read, in the same scaled form. */
    final int tileShift;
    final int tileSize;
    /** Per tile, at z * width + x, the vertex indices of its faces. */
    short[][] shortCells;
    /** Per tile [x][z]: its face indices, and the x and z offsets of each face vertex. */
    int[][][] indexCells;
    int[][][] colorCells;
    int[][][] shadeCells;

    Terrain(GraphicsContext graphics, int width, int length, int tileSize, int[][] heights) {
        super(width, length, tileSize, heights);
        this.graphics = graphics;
        this.tileShift = this.shift;
        this.tileSize = this.scale;
    }
}
