package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import org.junit.jupiter.api.Test;

class SplashConfigTest {

    /**
     * The splash screen reads its '|'-separated key=value configuration on its first frame:
     * halign and valign centre its elements on the canvas, unknown keys are skipped, and fewer than
     * three entries fail it over to the plain loading bar.
     */
    @Test
    void configNeedsThreeEntriesAndSetsAlignment() {
        SoundController.drawCanvas = new Canvas();
        GameLoader.worker = new RenderLoop();
        ScaleFloatSource.pendingCount = 765 * -929386525;

        client.loadingScreenConfig = "halign=true|valign=false|unknown=1";
        SplashRenderer splash = new SplashRenderer();
        splash.draw(false, (byte) 0);
        assertFalse(splash.failed);
        assertTrue(splash.centerHorizontally);
        assertFalse(splash.centerVertically);
        assertEquals(350, splash.horizontalOffset(65));

        client.loadingScreenConfig = "halign=true|valign=true";
        SplashRenderer tooShort = new SplashRenderer();
        tooShort.draw(false, (byte) 0);
        assertTrue(tooShort.failed);
    }
}
