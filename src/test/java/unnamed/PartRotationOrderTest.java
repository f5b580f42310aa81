package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * An item's part transform (ItemFlags.transforms: three angles after the offsets) turns the part's
 * vertices (ModelBuilder2.buildAnimatedModel through ModelBuilder.rotate) as its Decor turns the
 * built part (ItemFlags.buildModels: about Z, then X, then Y).
 */
class PartRotationOrderTest {

    @Test
    void verticesTurnAsTheTransformDoes() {
        ItemFlags flags = new ItemFlags();
        // a quarter turn about X and about Z (stored angles are scaled by 8: 512 << 3 = 4096)
        flags.transforms = new int[][] { { 0, 0, 0, 512, 0, 512 } };
        Decor decor = flags.buildModels(0)[0];
        int[][] points = { { 1000, 0, 0 }, { 0, 1000, 0 }, { 0, 0, 1000 } };
        ModelBuilder part = new ModelBuilder(4, 1, 0);
        for (int[] p : points) {
            part.addVertex(p[0], p[1], p[2]);
        }
        part.rotate(512 << 3, 0, 512 << 3);
        for (int i = 0; i < points.length; i++) {
            float x = points[i][0];
            float y = points[i][1];
            float z = points[i][2];
            int[] turned = {
                Math.round(decor.m00 * x + decor.m01 * y + decor.m02 * z),
                Math.round(decor.m10 * x + decor.m11 * y + decor.m12 * z),
                Math.round(decor.m20 * x + decor.m21 * y + decor.m22 * z) };
            assertArrayEquals(turned, new int[] { part.vertexX[i], part.vertexY[i], part.vertexZ[i] });
        }
    }
}
