package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorMatrixTest {

    /** Color2.transform multiplies by a column-major matrix: the last column scales the old alpha. */
    @Test
    void transformReadsTheMatrixColumnMajor() {
        Vector2 matrix = new Vector2();
        matrix.setValues(2.0F, 3.0F, 4.0F, 1.0F);
        matrix.setTranslation(new float[] { 0.5F, 0.25F, 0.125F });
        Color2 color = new Color2(1.0F, 1.0F, 1.0F, 2.0F);
        color.transform(matrix);
        assertEquals(3.0F, color.red);
        assertEquals(3.5F, color.green);
        assertEquals(4.25F, color.blue);
        assertEquals(2.0F, color.alpha);
    }
}
