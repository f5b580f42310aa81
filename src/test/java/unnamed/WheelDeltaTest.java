package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The wheel's turn in a tick (client.wheelDelta, read as wheelDelta * 1852263807 by the console's
 * scroll and the staff plane keys): the mouse queues each wheel turn as a type-6 event, and the
 * tick's input step sums the turns of the events it publishes; a tick without one reads 0.
 */
class WheelDeltaTest {

    private final InputControl savedMouse = ClientState2.sharedCache;
    private final GraphicsBackend savedKeyboard = Option.sharedHandler;
    private final int savedState = client.gameState;
    private final int savedWheel = client.wheelDelta;
    private final int savedKeys = client.keyCount;
    private final int savedClicks = client.clickCount;

    @AfterEach
    void restore() {
        ClientState2.sharedCache = savedMouse;
        Option.sharedHandler = savedKeyboard;
        client.gameState = savedState;
        client.wheelDelta = savedWheel;
        client.keyCount = savedKeys;
        client.clickCount = savedClicks;
        for (StreamOpcode event; (event = (StreamOpcode) client.mouseEvents.pollFirst(0)) != null; ) {
            event.writeByte((byte) 0);
        }
    }

    @Test
    void theTickReadsTheWheelTurnsOfItsEvents() {
        Canvas canvas = new Canvas();
        ClientState2.sharedCache = InputControl.create(canvas, true);
        Option.sharedHandler = GraphicsBackend.create(canvas);
        // Login screen: last tick's mouse events go back to their pool.
        client.gameState = 4 * 2080825341;
        client.readInput();

        for (MouseWheelListener listener : canvas.getMouseWheelListeners()) {
            for (int rotation : new int[] { -1, -2 }) {
                listener.mouseWheelMoved(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0L, 0, 10, 10, 0, false,
                        MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
            }
        }
        client.readInput();
        assertEquals(-3, client.wheelDelta * 1852263807);

        client.readInput();
        assertEquals(0, client.wheelDelta * 1852263807);
    }
}
