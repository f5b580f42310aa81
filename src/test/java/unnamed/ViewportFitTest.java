package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ViewportFitTest {

    /**
     * The 3D view keeps its scaled zoom within the client's limits: a window too wide for the
     * largest zoom (client.zoomSecondary, the upper limit that the viewport override saves and
     * locks) is narrowed to a centred viewport, and a window that fits keeps its full size.
     */
    @Test
    void wideWindowIsNarrowedAtTheZoomLimit() {
        client.zoomLow = 256;
        client.zoomHigh = 256;
        client.scalePrimary = 256;
        client.scaleSecondary = 1024;
        client.zoomPrimary = 128;
        client.zoomSecondary = 320;

        // 1600x334 at zoom 256 scales to 81, under the minimum: the fitting zoom 800 passes the
        // limit 320, so the view is 640 wide with 480 on either side.
        ClientUtils.resizeViewport(0, 0, 1600, 334, false, 0);
        assertEquals(640, client.viewportWidth * -372677137);
        assertEquals(334, client.viewportHeight * -466361141);
        assertEquals(480, client.screenOffsetX * -2010704375);

        // 512x334 scales to exactly 256, inside the limits: nothing is cut.
        ClientUtils.resizeViewport(0, 0, 512, 334, false, 0);
        assertEquals(512, client.viewportWidth * -372677137);
        assertEquals(0, client.screenOffsetX * -2010704375);
    }
}
