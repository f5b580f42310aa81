/*
 * Checks that the script op applyClientBounds, fed four int-stack values, limits the zoom that
 * ClientUtils.resizeViewport later turns into viewport size, screen offset and render scale. Every
 * test writes static client fields, so save copies them before each test and restore writes them
 * back after it. Each test sets zoomLow and zoomHigh, runs the op through runBoundsOp, resizes the
 * window, and reads the fields back through their multipliers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ViewportBoundsOpTest {
    /**
     * Snapshot of the client statics that the op and resizeViewport change; the raw stored values
     * are copied as they are, so no multiplier is needed on either side.
     */
    private int zoomLow, zoomHigh, viewportWidth, viewportHeight, screenOffsetX, viewportY, renderScale;
    private short zoomPrimary, zoomSecondary, scalePrimary, scaleSecondary;

    @BeforeEach
    void save() {
        zoomLow = client.zoomLow;
        zoomHigh = client.zoomHigh;
        zoomPrimary = client.zoomPrimary;
        zoomSecondary = client.zoomSecondary;
        scalePrimary = client.scalePrimary;
        scaleSecondary = client.scaleSecondary;
        viewportWidth = client.viewportWidth;
        viewportHeight = client.viewportHeight;
        screenOffsetX = client.screenOffsetX;
        viewportY = client.viewportY;
        renderScale = client.renderScale;
    }

    @AfterEach
    void restore() {
        client.zoomLow = zoomLow;
        client.zoomHigh = zoomHigh;
        client.zoomPrimary = zoomPrimary;
        client.zoomSecondary = zoomSecondary;
        client.scalePrimary = scalePrimary;
        client.scaleSecondary = scaleSecondary;
        client.viewportWidth = viewportWidth;
        client.viewportHeight = viewportHeight;
        client.screenOffsetX = screenOffsetX;
        client.viewportY = viewportY;
        client.renderScale = renderScale;
    }

    /**
     * Puts min width, max width, min height and max height in the first four int-stack slots, in
     * that order, then sets the stack pointer and runs the op on that state.
     */
    private static void runBoundsOp(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        ScriptState3 state = new ScriptState3();
        state.intStack[0] = minWidth;
        state.intStack[1] = maxWidth;
        state.intStack[2] = minHeight;
        state.intStack[3] = maxHeight;
        state.intSp = 4 * -1276300559;
        TextAlignment.applyClientBounds(state, -2120250680);
    }

    /**
     * The bounds op's width pair bounds the zoom per width (resizeViewport's scaled zoom) and its
     * height pair the zoom per height: locked at 256 and 334 like the viewport override, a window
     * twice as wide as the view's 2:1 is cut at the sides.
     */
    @Test
    void boundsOpLocksTheViewsAspect() {
        client.zoomLow = 256;
        client.zoomHigh = 256;
        // 512 * 334 / 668 is 256, so the width pair is 256 and the height pair is 334.
        runBoundsOp(512 * 334 / 668, 512 * 334 / 668, 334, 334);

        ClientUtils.resizeViewport(0, 0, 1600, 334, false, 0);
        assertEquals(668, client.viewportWidth * -372677137);
        // (1600 - 668) / 2 = 466, so the 668-wide view is centred in the 1600-wide window.
        assertEquals(466, client.screenOffsetX * -2010704375);
        assertEquals(334, client.renderScale * -2017236327);
    }

    /** With the op's defaults (1 and 32767) nothing is clamped: the zoom is the interpolated one. */
    @Test
    void defaultBoundsLeaveTheZoomAlone() {
        client.zoomLow = 256;
        client.zoomHigh = 256;
        runBoundsOp(0, 0, 0, 0);

        ClientUtils.resizeViewport(0, 0, 765, 503, false, 0);
        assertEquals(765, client.viewportWidth * -372677137);
        assertEquals(503, client.viewportHeight * -466361141);
        // 256 * 503 / 334 truncates to 385 in integer division.
        assertEquals(256 * 503 / 334, client.renderScale * -2017236327);
    }
}
