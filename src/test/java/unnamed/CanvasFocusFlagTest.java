/*
 * Registers the client's focus listener on a fresh AWT Canvas through GraphicsBackend.create and
 * fires focus-lost and focus-gained events at it directly. It checks that
 * ResourceCache2.loggingEnabled follows each event and that the script op read by op810 pushes 0
 * or 1 to match. The flag is saved and restored around the test because it is static client state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.jupiter.api.Test;

/**
 * The canvas's focus reaches the client's focus flag (ResourceCache2.loggingEnabled) through the
 * listener that GraphicsBackend.create registers, so op 810 pushes it and ClientSync reports it.
 */
class CanvasFocusFlagTest {

    /**
     * Calls each registered listener by hand instead of going through the AWT event queue, so the
     * flag changes before the call returns. Any id other than FOCUS_LOST is delivered as a gain.
     */
    static void fire(Canvas canvas, int id) {
        for (FocusListener listener : canvas.getFocusListeners()) {
            if (id == FocusEvent.FOCUS_LOST) {
                listener.focusLost(new FocusEvent(canvas, id));
            } else {
                listener.focusGained(new FocusEvent(canvas, id));
            }
        }
    }

    static int op810() {
        ScriptState3 frame = new ScriptState3();
        StreamOpcode.pushBooleanOp(frame, (short) 18912);
        // intSp is stored scaled, and multiplying by 1459453457 gives the real depth, so this
        // reads the value the op just pushed.
        return frame.intStack[frame.intSp * 1459453457 - 1];
    }

    @Test
    void focusLostAndGainedOnTheCanvasSetTheFocusFlag() {
        boolean saved = ResourceCache2.loggingEnabled;
        try {
            Canvas canvas = new Canvas();
            GraphicsBackend.create(canvas);
            // as after a world reset (LongValue.resetClientState)
            ResourceCache2.loggingEnabled = true;

            // The flag starts at true, so the loss shows as a change to false, and op810 must then
            // push 0.
            fire(canvas, FocusEvent.FOCUS_LOST);
            assertFalse(ResourceCache2.loggingEnabled);
            assertEquals(0, op810());

            fire(canvas, FocusEvent.FOCUS_GAINED);
            assertTrue(ResourceCache2.loggingEnabled);
            assertEquals(1, op810());
        } finally {
            ResourceCache2.loggingEnabled = saved;
        }
    }
}
