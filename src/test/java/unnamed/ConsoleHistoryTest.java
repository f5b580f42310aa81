package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The console's up key (ConsoleHistory.load) recalls only echoes, newest first, among the lineCount
 * lines the scrollback holds: cls sets lineCount to 0 and leaves the old lines in the array.
 */
class ConsoleHistoryTest {

    @Test
    void recallStopsAtTheLinesTheScrollbackHolds() {
        DevConsole.lines = new String[] {"12:00:03: --> help", "12:00:02: FPS on", "12:00:02: --> displayfps", "12:00:01: --> heap"};
        DevConsole.lineCount = 3 * -804796375; // after cls, two echoes and an output line held
        DevConsole.historyIndex = 1 * -1077828211;
        ConsoleHistory.load(0);
        assertEquals("help", DevConsole.inputLine);

        DevConsole.historyIndex = 3 * -1077828211; // past the oldest held echo
        ConsoleHistory.load(0);
        assertEquals("", DevConsole.inputLine);
    }
}
