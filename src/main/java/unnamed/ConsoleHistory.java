package unnamed;

/**
 * Recall of entered console commands for the history keys. HostLookup.submitInput echoes each
 * command into the scrollback as "--> " + command, after ChatLog.appendLog's 10-character
 * "hh:mm:ss: " stamp, and the scrollback is the only record of them.
 */
public class ConsoleHistory {
	/**
	 * Puts the command historyIndex back in the input line: the historyIndex-th echo, counted from
	 * the newest line of the lineCount lines that the scrollback holds (cls sets that count to 0 and
	 * leaves the old lines in the array, as the draw and ChatLog.appendLog's shift read only that
	 * many). Index 0, or an index past the oldest echo, gives an empty line.
	 */
	static void load(int dummy) {
		DevConsole.inputLine = "";
		int found = 0;
		for (int line = 0; line < DevConsole.lineCount * -2028973031; line++) {
			if (DevConsole.lines[line].startsWith("--> ", 10) && ++found == DevConsole.historyIndex * 547693893) {
				DevConsole.inputLine = DevConsole.lines[line].substring(14);
				return;
			}
		}
	}
}
