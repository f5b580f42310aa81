package unnamed;

/**
 * Prepares the developer console before its first line: the scrollback array and the line and
 * input-row heights that FlagSet.drawChatOverlay divides by and lays out with.
 */
public class ConsoleSetup {
	/** Lines the scrollback keeps; older lines drop off its end. */
	static final int SCROLLBACK_LINES = 100;
	/** Pixel height of one scrollback line (350 / 14 gives 25 visible lines). */
	static final int LINE_HEIGHT = 14;
	/** Pixel height of the input row under the scrollback. */
	static final int INPUT_ROWS = 16;

	static void init(int dummy) {
		DevConsole.lines = new String[SCROLLBACK_LINES];
		DevConsole.lineCount = 0;
		DevConsole.scrollOffset = 0;
		DevConsole.lineHeight = LINE_HEIGHT * -1344326569;
		DevConsole.inputRows = INPUT_ROWS * -1819960355;
	}
}
