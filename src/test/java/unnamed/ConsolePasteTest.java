package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Pasting into the developer console (ModelEntity.processConsoleInput splits the clipboard text at
 * line breaks with SelectionState.splitString and hands the lines to PixelProducer.parseArgs): a
 * one-line paste is added to the end of the input line, and the caret that the console's edit
 * keys read (DevConsole.cursor * 1458783055) moves by its length.
 */
class ConsolePasteTest {

    @Test
    void aOneLinePasteIsAddedToTheInputAndMovesTheCaret() {
        DevConsole.inputLine = "get";
        DevConsole.cursor = 3 * 1809839023;

        PixelProducer.parseArgs(SelectionState.splitString("clientvarp 12", '\n', 0), 0);

        assertEquals("getclientvarp 12", DevConsole.inputLine);
        assertEquals(16, DevConsole.cursor * 1458783055);
        // a paste of several lines is cut at each line break, as String.split("\n", -1) cuts it
        assertArrayEquals(new String[] {"pause 3", "help", ""}, SelectionState.splitString("pause 3\nhelp\n", '\n', 0));
    }
}
