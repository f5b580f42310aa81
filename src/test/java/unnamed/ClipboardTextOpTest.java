package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import org.junit.jupiter.api.Test;

/**
 * The clipboard script op (ClipboardState.pushClipboardText, dr.java's case for it): it
 * pushes the clipboard's text (PaintElement.clipboard, the client's clipboard) on the object
 * stack, and "" when the clipboard holds nothing, so the script always gets a string.
 */
class ClipboardTextOpTest {

    static ScriptState3 run() {
        ScriptState3 frame = new ScriptState3();
        ClipboardState.pushClipboardText(frame, -892204545);
        assertEquals(1, frame.objSp * -15492135, "one string pushed");
        return frame;
    }

    @Test
    void theOpPushesTheClipboardsText() {
        Clipboard saved = PaintElement.clipboard;
        try {
            PaintElement.clipboard = new Clipboard("test");
            assertEquals("", run().objStack[0], "an empty clipboard gives the empty string");
            PaintElement.clipboard.setContents(new StringSelection("C:\\saves\nline two"), null);
            assertEquals("C:\\saves\nline two", run().objStack[0]);
        } finally {
            PaintElement.clipboard = saved;
        }
    }
}
