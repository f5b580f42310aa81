/*
 * Keeps a console log with the newest line first. appendLog stamps each line of a message with the
 * current time, puts it in slot 0 of DevConsole.lines and also writes it to StreamHolder.output
 * when that stream is open. The two script steps work on a ScriptState3, one through its active
 * NodeCursor and one with ObjectLookup.value.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class ChatLog {

	public int offset = 0;

	public ChatLog(int offset) {
		try {
			this.offset = offset * 588364595;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ux.<init>(" + ')');
		}
	}

	final static void runChatOp(ScriptState3 state, int dummy) {
		try {
			// The primary cursor is used when usePrimary is set, else the secondary; popStateField
			// gets its node and table together with the state.
			NodeCursor script = state.usePrimary ? state.primary : state.secondary;
			ScriptCommandHandler.popStateField(script.node, script.table, state, 1239150030);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ux.iu(" + ')');
		}
	}

	final static void storeChatValue(ScriptState3 state, int dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 787254281 * ObjectLookup.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ux.asq(" + ')');
		}
	}

	static int counter = 0;

	public static int lastTime = 0;

	public static void appendLog(String message, int dummy) {
		try {
			// The line array is created on first use, so appendLog can run before the console has
			// been set up.
			if (null == DevConsole.lines) {
				ConsoleSetup.init(1302425721);
			}

			client.calendar.setTime(new Date(TimeUtil.nowAdjustedChecked(18594360)));
			int hour = client.calendar.get(Calendar.HOUR_OF_DAY);
			int minute = client.calendar.get(Calendar.MINUTE);
			int second = client.calendar.get(Calendar.SECOND);

			// Each field is written as its tens digit then its units digit, so 9:05:07 becomes
			// "09:05:07".
			String timestamp = Integer.toString(hour / 10) + hour % 10 + ":"
					+ minute / 10 + minute % 10 + ":" + second / 10 + second % 10;

			// Every piece of a multi-line message gets the same timestamp, and the last piece ends
			// up newest at slot 0.
			String[] lines = SelectionState.split(message, '\n', -1787209787);

			for (int line = 0; line < lines.length; line++) {
				// shift the older lines down by one slot
				for (int i = -2028973031 * DevConsole.lineCount; i > 0; i--) {
					DevConsole.lines[i] = DevConsole.lines[i - 1];
				}

				DevConsole.lines[0] = timestamp + ": " + lines[line];

				if (null != StreamHolder.output) {
					// A failed write is dropped so the in-memory log still updates.
					try {
						StreamHolder.output.write(Counter.encodeCp1252(DevConsole.lines[0] + "\n", -108721995));
					} catch (IOException e) {
					}
				}

				// The count and the scroll offset change only while the stored count is below
				// lines.length - 1; once that limit is reached, each shift overwrites the line in
				// the last counted slot.
				if (-2028973031 * DevConsole.lineCount < DevConsole.lines.length - 1) {
					DevConsole.lineCount -= 804796375;

					if (901142697 * DevConsole.scrollOffset > 0) {
						DevConsole.scrollOffset -= 1889547367;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ux.f(" + ')');
		}
	}

}
