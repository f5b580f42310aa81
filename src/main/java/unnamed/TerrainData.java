package unnamed;

/**
 * Stand-in for the ground of the fixed-function OpenGL device (see TextureManager), not rebuilt
 * here: only a made device makes one, and none is made, so it stays abstract and leaves the
 * height-map operations of Counter to that device. It holds what the lighting meshes and mesh
 * renderers read from it.
 */
abstract class TerrainData extends Counter {

    /** The device this ground draws with. */
    final TextureManager textures;
    /** Counter's shift and scale under the names the lighting meshes read, in the same scaled form. */
    final int tileShift;
    final int tileSize;
    /** The ground's draw flags: bits 0-2 and bit 3 select the cull state. */
    int flags;
    /** Per tile, at z * width + x, the vertex indices of its faces. */
    short[][] tileFaces;
    /** Per tile [x][z]: its face indices, and the x and z offsets of each face vertex. */
    int[][][] indexCells;
    int[][][] faceVertexX;
    int[][][] faceVertexZ;
    /** The vertex attributes bound for every ground draw. */
    VertexAttribute2 primaryTexture;
    VertexAttribute2 secondaryTexture;
    VertexAttribute2 overlayTexture;

    TerrainData(TextureManager textures, int width, int length, int tileSize, int[][] heights) {
        super(width, length, tileSize, heights);
        this.textures = textures;
        this.tileShift = this.shift;
        this.tileSize = this.scale;
    }
}
