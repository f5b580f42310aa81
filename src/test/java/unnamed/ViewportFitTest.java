package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ViewportFitTest {

    /**
     * The viewport override locks the zoom limits (client.scalePrimary/scaleSecondary) at 334 and
     * the scaled-zoom limits (client.zoomPrimary/zoomSecondary) at 512 * x / y: the 3D view then
     * keeps exactly the aspect x:y, a wide window cut at the sides and a tall one at top and bottom.
     */
    @Test
    void lockedLimitsKeepTheOverridesAspect() {
        client.zoomLow = 256;
        client.zoomHigh = 256;
        client.scalePrimary = client.scaleSecondary = 334;
        // x:y = 334:668, a view twice as wide as it is high.
        client.zoomPrimary = client.zoomSecondary = (short) (512 * 334 / 668);

        ClientUtils.resizeViewport(0, 0, 1600, 334, false, 0);
        assertEquals(668, client.viewportWidth * -372677137);
        assertEquals(334, client.viewportHeight * -466361141);
        assertEquals(466, client.screenOffsetX * -2010704375);

        ClientUtils.resizeViewport(0, 0, 668, 1000, false, 0);
        assertEquals(668, client.viewportWidth * -372677137);
        assertEquals(334, client.viewportHeight * -466361141);
        assertEquals(333, client.viewportY * 800424491);
    }
}
