/*
 * Static script operations and helpers that read and write a ScriptState3's scaled int stack and
 * instruction pointer, format dates through the shared calendar, and route messages to
 * ScriptHandler. The constructor only throws, so the class is used through its static members
 * alone.
 */
package unnamed;

public class ScriptOps13 {

	static final int TWO = 2;

	static final int ONE = 1;

	static final int EIGHT = 8;

	static final int SIXTEEN = 16;

	static final int SIXTY_TWO = 62;

	static final int SIXTY_THREE = 63;

	/**
	 * Throws an Error on every call; the RuntimeException handler never catches it.
	 */
	ScriptOps13() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "qh.<init>(" + ')');
		}
	}

	/**
	 * Pops two ints and, when the first is strictly greater than the second, adds the branch
	 * offset stored in tmpInts for the current instruction to ip; equal values do not jump.
	 */
	static final void jumpIfGreater(ScriptState3 frame, int i) {
		try {
			frame.intSp -= 1742366178;
			if (frame.intStack[frame.intSp * 1459453457] > frame.intStack[1 + frame.intSp * 1459453457]) {
				frame.ip += 636611703 * frame.tmpInts[1904061767 * frame.ip];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "qh.ao(" + ')');
		}
	}

	/**
	 * Pushes the scaled ChecksumKey.okCode onto the int stack.
	 */
	static final void pushConstant(ScriptState3 frame, byte i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 311740549 * ChecksumKey.okCode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "qh.arf(" + ')');
		}
	}

	/**
	 * Sets the shared calendar to time l, then builds day-month-year text. Style 3 goes to
	 * TileGridBase.formatDate instead. For other styles day 7 becomes "0" + "7" = "07", and the
	 * month index selects a name from monthNames[i], so i must be a valid row there.
	 */
	public static String formatDate(long l, int i, byte b) {
		try {
			CacheIndex2.setClockTime(l);
			int day = CalendarHolder.calendar.get(5);
			int month = CalendarHolder.calendar.get(2);
			int year = CalendarHolder.calendar.get(1);
			if (i == 3)
				return TileGridBase.formatDate(l, i, 237610078);
			return Integer.toString(day / 10) + day % 10 + "-"
					+ CalendarHolder.monthNames[i][month] + "-" + year;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qh.t(" + ')');
		}
	}

	/**
	 * Fetches the cached effect of kind 9 for id i, touches it, then stores i1 and i2 in scaled
	 * form as its amount and count.
	 */
	static void setComponentBounds(int i, int i1, int i2, byte b) {
		try {
			Effect effectlisthead = Effects.getCachedAmp(9, i);
			effectlisthead.touch(-1085461919);
			effectlisthead.amount = i1 * 1484570375;
			effectlisthead.count = i2 * 91073381;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qh.at(" + ')');
		}
	}

	/**
	 * showMessage under the name that the script op calls.
	 */
	public static void submit(String string, int i) {
		showMessage(string, i);
	}

	/**
	 * Sends the text as a message with type 0 and empty name fields; i does not take part.
	 */
	public static void showMessage(String string, int i) {
		try {
			ScriptHandler.showMessage(0, 0, "", "", "", string, -1581135739);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qh.b(" + ')');
		}
	}
}
