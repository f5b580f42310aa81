package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class CurvePathTest {

    private static void putPoint(ByteBuffer out, float x, float y, float z) {
        out.putFloat(x).putFloat(y).putFloat(z);
    }

    /**
     * A camera or movement path is stored as anchors with their outgoing handles, one weight each.
     * Decoding mirrors each stored handle around its anchor to get the incoming one, joins the
     * next curve smoothly at the anchor, and a distance along the path crosses into later curves.
     */
    @Test
    void decodesAnchorsIntoASmoothChainWalkedByDistance() {
        ByteBuffer out = ByteBuffer.allocate(128);
        out.put((byte) 3);
        putPoint(out, 0.0F, 0.0F, 0.0F);
        putPoint(out, 0.0F, 0.0F, 0.0F);
        out.putFloat(1.0F);
        putPoint(out, 100.0F, 0.0F, 0.0F);
        putPoint(out, 110.0F, 0.0F, 0.0F);
        out.putFloat(2.0F);
        putPoint(out, 300.0F, 0.0F, 0.0F);
        putPoint(out, 300.0F, 0.0F, 0.0F);
        out.putFloat(4.0F);

        CurvePath path = new CurvePath(new ByteStream(out.array()));

        assertEquals(2, path.getSegmentCount());
        assertEquals(90.0F, path.curves[0].getPoint(2).x, 1e-4F);
        assertEquals(100.0F, path.curves[1].getPoint(0).x, 1e-4F);
        assertEquals(110.0F, path.curves[1].getPoint(1).x, 1e-4F);
        assertEquals(300.0F, path.getLength(), 1.0F);
        assertEquals(200.0, path.sampleAtDistance(200.0F)[0], 5.0);
        assertEquals(300.0, path.sampleAtDistance(1000.0F)[0], 1e-3);
        assertEquals(3.0F, path.interpolateWeight(1.5F), 1e-4F);
    }
}
