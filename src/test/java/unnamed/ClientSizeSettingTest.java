/*
 * Runs the client's main loop on its own thread for about 100 ms, paused in the loading state, and
 * checks that the 1024 by 768 size set after resize has run on a 765 by 503 canvas is kept.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import org.junit.jupiter.api.Test;

/** The settings' client size (GameLoader's stage) outlives the main loop's frames. */
class ClientSizeSettingTest {

    @Test
    void theLoopKeepsTheSettingsClientSize() throws Exception {
        client cl = new client();
        cl.canvas = new Canvas();
        cl.canvas.setSize(765, 503);
        cl.resize();
        client.canvasWidth = 1024 * -1353424667;
        client.canvasHeight = 768 * 1727932621;
        client.gameState = 18 * 2080825341; // loading: drawFrame draws nothing
        client.timerSource = TimeSource.createDefault();
        cl.paused = true;
        cl.running = true;
        Thread loop = new Thread(cl::loop);
        loop.start();
        Thread.sleep(100);
        // Clearing running ends the loop, and the two-second join keeps a stuck loop from hanging
        // the test.
        cl.running = false;
        loop.join(2000);
        assertEquals(1024, client.canvasWidth * -87008019);
        assertEquals(768, client.canvasHeight * -1375861755);
    }
}
