package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The ground height under a point (Counter.interpolate, which places actors, locs and decor on the
 * terrain): the vertex heights of the point's tile are blended by the point's position within the
 * tile, first along x and then along y; a point off the map stands at height 0.
 */
class TerrainHeightTest {

    /** Two by two tiles of 128 units; all vertices at 0 but the middle one, raised to 1280. */
    static Counter hill() {
        int[][] heights = new int[3][3];
        heights[1][1] = 1280;
        return terrain(2, 2, 128, heights);
    }

    /** A terrain of the given vertex heights; its other members do nothing. */
    static Counter terrain(int width, int length, int tileSize, int[][] heights) {
        return new Counter(width, length, tileSize, heights) {
            // the terrain's other members, which the height sample does not use
            public void readRow(SoundTrack a, int[] b) { }
            public ScriptOpcodes3 derive(int a, int b, ScriptOpcodes3 c) { return null; }
            public void reset() { }
            public void stampRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void eraseRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void fillRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void clearRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void clearCache() { }
            public void flush() { }
            public void markRegion(int a, int b, int c, boolean[][] d, boolean e, int f) { }
            public void markBorder(int a, int b, int c, boolean[][] d, boolean e, int f) { }
            public void flagZone(int a, int b, int c, int d, int e, int f, int g, boolean[][] h) { }
            public void flagBlock(int a, int b, int c, int d, int e, int f, int g, boolean[][] h) { }
            public void sketchRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void shadeRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public boolean checkRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { return false; }
            public boolean probeRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { return false; }
            public boolean testRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { return false; }
            public void overlayRegion(ScriptOpcodes3 a, int b, int c, int d, int e, boolean f) { }
            public void readHeader(SoundTrack a, int[] b) { }
            public void readFooter(SoundTrack a, int[] b) { }
            public void readIndex(SoundTrack a, int[] b) { }
            public void composeLayers(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, int[] l, int[] m, Messages n, boolean o) { }
            public void blendLayers(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, int[] l, int[] m, Messages n, boolean o) { }
            public void mergeLayers(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, int[] l, int[] m, Messages n, boolean o) { }
            public void drawLayers(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, int[] l, int[] m, Messages n, boolean o) { }
            public void composeTiles(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, Messages k, boolean l) { }
            public void blendTiles(int a, int b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, Messages k, boolean l) { }
            public ScriptOpcodes3 sampleImage(int a, int b, ScriptOpcodes3 c) { return null; }
            public void markTiles(int a, int b, int c, boolean[][] d, boolean e, int f) { }
            public void flagSpan(int a, int b, int c, int d, int e, int f, int g, boolean[][] h) { }
            public void flagArea(int a, int b, int c, int d, int e, int f, int g, boolean[][] h) { }
            public void updateAt(int a, int b, int c) { }
            public void applyAt(int a, int b, int c) { }
            public void resetAt(int a, int b, int c) { }
            public void markRegionAlt(int a, int b, int c, boolean[][] d, boolean e, int f) { }
        };
    }

    @Test
    void aPointTakesTheBlendOfItsTilesFourVertices() {
        Counter ground = hill();
        assertEquals(1280, ground.interpolate(128, 128, (byte) 0));
        assertEquals(320, ground.interpolate(64, 64, (byte) 0));
        // three quarters of the way to the hill along x, a quarter along y
        assertEquals(240, ground.interpolate(96, 32, (byte) 0));
        // in the tile beyond the hill: a quarter of the way from it along x, three quarters along y
        assertEquals(240, ground.interpolate(160, 224, (byte) 0));
        // on a slope (vertex height x + 2y) every point lies on the plane: all four vertices count
        Counter slope = terrain(2, 2, 128, new int[][] {{0, 256, 512}, {128, 384, 640}, {256, 512, 768}});
        assertEquals(160 + 2 * 224, slope.interpolate(160, 224, (byte) 0));
    }

    @Test
    void aPointOffTheMapIsAtHeightZero() {
        Counter ground = hill();
        assertEquals(0, ground.interpolate(-1, 128, (byte) 0));
        assertEquals(0, ground.interpolate(128, -1, (byte) 0));
        assertEquals(0, ground.interpolate(128, 256, (byte) 0));
        assertEquals(0, ground.interpolate(256, 128, (byte) 0));
    }
}
