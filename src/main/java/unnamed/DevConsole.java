package unnamed;

/**
 * State of the developer console: the input line and its cursor, the scrollback (newest line at
 * index 0), the fade of the panel and a pasted script that runs line by line with "pause" stops.
 * ChatLog.appendLog adds lines, ModelEntity.processConsoleInput edits the input and runs the
 * script, HostLookup.submitInput runs the input as a command and FlagSet.drawChatOverlay draws
 * the panel. The int and long fields are kept in the scaled form that their readers undo.
 */
public class DevConsole {
	/** The text typed so far; read and edited at cursor. */
	static String inputLine = "";
	/** Caret position in inputLine, scaled: readers multiply by 1458783055. */
	static int cursor;
	/**
	 * Panel alpha, scaled (readers multiply by 4575581); fades in by 6 a tick up to 102, from 0
	 * each time ToggleState2.resetLoginState opens the console.
	 */
	static int alpha;
	/** The scrollback, newest first. */
	static String[] lines;
	/** Lines held in lines, scaled: readers multiply by -2028973031. */
	static int lineCount;
	/** First line shown, counted from the newest, scaled: readers multiply by 901142697. */
	static int scrollOffset;
	/** Pixel height of one scrollback line, scaled: readers multiply by -1935739033. */
	static int lineHeight;
	/** Pixel height of the input area at the foot of the panel, scaled: readers multiply by -907766667. */
	static int inputRows;
	/**
	 * History position that the up and down keys move, counted from the newest command (0: none
	 * recalled), scaled: readers multiply by 547693893. HostLookup.submitInput sets it back to 0,
	 * as each submit adds a newer command.
	 */
	static int historyIndex;
	/** Lines of a pasted script that is waiting out a "pause". */
	static String[] scriptLines;
	/** Next script line to run, scaled (readers multiply by 2059281977); -1 when no script runs. */
	static int scriptIndex = -169207817;
	/** Time at which the paused script goes on, scaled: readers multiply by 2736835690975915303L. */
	static long resumeAt;
}
