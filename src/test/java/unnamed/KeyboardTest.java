/*
 * Feeds a Ctrl+C press and its release to the AWT key listener, then checks what the tick sees on
 * each side of setMode(0). Before the swap nothing is visible. After it, one event arrives with
 * code 66, char 'c' and the control bit, and key 66 reads as held until a release is swapped in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/** The keyboard (Option.sharedHandler): key presses reach the tick as key events only after a swap. */
class KeyboardTest {

    @Test
    void pressedKeysArePublishedAtTheSwapWithTheirCodeAndChar() {
        Canvas canvas = new Canvas();
        AwtRenderer keyboard = (AwtRenderer) GraphicsBackend.create(canvas);
        keyboard.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c'));
        // Until the swap, the press is only buffered: no event can be read and key 66 does not
        // count as held.
        assertNull(keyboard.getSurface((byte) 0));
        assertFalse(keyboard.hasFlag(66, 0));

        keyboard.setMode(0);
        DisplayState event = keyboard.getSurface((byte) 0);
        // The console reads code 66 with the control bit (4) as copy.
        assertEquals(66, event.readIntIndexed(0));
        assertEquals('c', event.readCharAt(0));
        assertEquals(4, event.readIntAt(0) & 4);
        // A swap hands out each buffered press once, so a second read finds nothing.
        assertNull(keyboard.getSurface((byte) 0));
        assertTrue(keyboard.hasFlag(66, 0));

        keyboard.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_C, 'c'));
        // The release, like the press, takes effect only at the next swap.
        keyboard.setMode(0);
        assertFalse(keyboard.hasFlag(66, 0));
    }
}
