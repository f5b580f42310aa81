package unnamed;

public class ChannelMode {

	public final int code;
	final boolean sticky;

	public final static ChannelMode modeOne = new ChannelMode(0, false);
	public final static ChannelMode modeZero = new ChannelMode(1, false);

	final static ChannelMode modeTwo = new ChannelMode(2, true);
	public final static ChannelMode modeThree = new ChannelMode(3, false);
	final static ChannelMode modeFour = new ChannelMode(4, true);
	final static ChannelMode modeFive = new ChannelMode(5, true);
	final static ChannelMode modeSix = new ChannelMode(6, true);

	static DisplayMode3[] pendingSlots = null;

	public static ChannelMode fromId(int code) {
		if (code == modeOne.code * -1508932895) {
			return modeOne;
		} else if (-1508932895 * modeZero.code == code) {
			return modeZero;
		} else if (modeTwo.code * -1508932895 == code) {
			return modeTwo;
		} else if (code == -1508932895 * modeThree.code) {
			return modeThree;
		} else if (modeFour.code * -1508932895 == code) {
			return modeFour;
		} else if (code == -1508932895 * modeFive.code) {
			return modeFive;
		} else {
			return code == -1508932895 * modeSix.code ? modeSix : null;
		}
	}

	public boolean isStickyFor(int dummy) {
		try {
			return sticky;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gn.b(" + ')');
		}
	}

	public static ChannelMode fromCode(int code) {
		if (code == modeOne.code * -1508932895) {
			return modeOne;
		} else if (-1508932895 * modeZero.code == code) {
			return modeZero;
		} else if (modeTwo.code * -1508932895 == code) {
			return modeTwo;
		} else if (code == -1508932895 * modeThree.code) {
			return modeThree;
		} else if (modeFour.code * -1508932895 == code) {
			return modeFour;
		} else if (code == -1508932895 * modeFive.code) {
			return modeFive;
		} else {
			return code == -1508932895 * modeSix.code ? modeSix : null;
		}
	}

	ChannelMode(int code, boolean sticky) {
		try {
			this.code = -1520090847 * code;
			this.sticky = sticky;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gn.<init>(" + ')');
		}
	}

	public boolean isSticky() {
		return sticky;
	}

	static final void execLogoutCheck(ScriptState3 state, byte dummy) {
		try {
			if (client.sessionActive) {
				PacketCode.PLAY.flushSilently(1819336986);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gn.asl(" + ')');
		}
	}

	static final void pushSetting(ScriptState3 state, int dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1161079003 * LoginManager.replyStatus;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gn.alg(" + ')');
		}
	}

	static char foldLatinChar(char ch, byte dummy) {
		try {
			if (ch == (char) 198) {
				return 'E';
			} else if (ch == (char) 230) {
				return 'e';
			} else if ((char) 223 == ch) {
				return 's';
			} else if (ch == (char) 338) {
				return 'E';
			} else {
				return (char) 339 == ch ? 'e' : '\u0000';
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gn.g(" + ')');
		}
	}
}
