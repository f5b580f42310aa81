package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CubicBezierTest {

    /**
     * A camera curve is walked by distance: fractionAt turns a length into the curve parameter
     * through the arc-length table, so half the length lands halfway along even where the
     * parameter runs unevenly, and setPoint makes the table be built again.
     */
    @Test
    void halfTheLengthLandsHalfwayAlongTheCurve() {
        CubicBezier curve = new CubicBezier();
        curve.setPoint(3, new Geometry(1000.0F, 0.0F, 0.0F));
        // All handles at the start: x runs as 1000 t^3, so the parameter 0.5 is only at x 125.
        assertEquals(1000.0F, curve.getLength(), 0.01F);
        assertEquals(125.0, curve.evalCurve(0.5F)[0], 1e-3);
        assertEquals(500.0, curve.evalCurve(curve.fractionAt(500.0F))[0], 5.0);
        assertEquals(1.0F, curve.fractionAt(2000.0F));

        curve.setPoint(3, new Geometry(0.0F, 0.0F, 300.0F));
        assertEquals(300.0F, curve.getLength(), 0.01F);
        assertEquals(150.0, curve.evalCurve(curve.fractionAt(150.0F))[2], 5.0);

        // With every handle off the origin, t 0.5 is (p0 + 3 p1 + 3 p2 + p3) / 8 on each axis.
        curve.setPoint(0, new Geometry(100.0F, 10.0F, -50.0F));
        curve.setPoint(1, new Geometry(200.0F, 30.0F, 10.0F));
        curve.setPoint(2, new Geometry(400.0F, 20.0F, 50.0F));
        curve.setPoint(3, new Geometry(1000.0F, 0.0F, 100.0F));
        assertArrayEquals(new double[] {362.5, 20.0, 28.75}, curve.evalCurve(0.5F));

        // Handles at the thirds of a straight run move the point evenly: a length gives its share of t.
        CubicBezier even = new CubicBezier();
        even.setPoint(1, new Geometry(300.0F, 0.0F, 0.0F));
        even.setPoint(2, new Geometry(600.0F, 0.0F, 0.0F));
        even.setPoint(3, new Geometry(900.0F, 0.0F, 0.0F));
        assertEquals(900.0F, even.getLength(), 0.01F);
        assertEquals(0.01F, even.fractionAt(9.0F), 1e-4F);
        assertEquals(0.99F, even.fractionAt(891.0F), 1e-4F);
    }
}
