/*
 * Holds four ints, each stored multiplied by its own constant, that are either passed in or drawn
 * at random. The no-argument constructor draws baseLength 32–35, segmentCount 3–4, stepSize 16–18,
 * and randomDepth 0–5 or 0–11 depending on a friend-settings level. The multiplier applies to the
 * drawn value. Static helpers pop a setting, map an id to one of two ActionType2 constants, and
 * build a color tag.
 */
package unnamed;

public class RandomOffsets {

	public final int baseLength;
	public final int segmentCount;
	public final int stepSize;
	public final int randomDepth;

	RandomOffsets(int baseLength, int segmentCount, int stepSize, int randomDepth) {
		try {
			this.baseLength = baseLength * 1648490661;
			this.segmentCount = segmentCount * -1353562313;
			this.stepSize = stepSize * 742186793;
			this.randomDepth = randomDepth * 270262557;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oj.<init>(" + ')');
		}
	}

	RandomOffsets() {
		try {
			this.baseLength = (32 + (int) (Math.random() * 4.0)) * 1648490661;
			this.segmentCount = (3 + (int) (Math.random() * 2.0)) * -1353562313;
			this.stepSize = (16 + (int) (Math.random() * 3.0)) * 742186793;
			// Level 1 halves the depth range: Math.random() * 6.0 truncates to 0–5, against 0–11
			// otherwise.
			if (InterfaceHandler.sessionState.friendSettings.getLevelAt(1894082545) == 1) {
				this.randomDepth = (int) (Math.random() * 6.0) * 270262557;
			} else {
				this.randomDepth = (int) (Math.random() * 12.0) * 270262557;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oj.<init>(" + ')');
		}
	}

	static final void refreshSettings(ScriptState3 state, int dummy) {
		try {
			// Pops one int and applies it to accessibilitySettings, then calls storeSessionData
			// after the change.
			InterfaceHandler.sessionState.applySetting(InterfaceHandler.sessionState.accessibilitySettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
			ClientState2.storeSessionData((byte) -32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oj.anv(" + ')');
		}
	}

	static ActionType2 findByOpcode(int id, byte dummy) {
		try {
			// Any id other than the two known ones returns null, and callers must handle that.
			if (id == ActionType2.DEFAULT.id * -1901258671) {
				return ActionType2.DEFAULT;
			} else if (-1901258671 * ActionType2.ALTERNATE.id == id) {
				return ActionType2.ALTERNATE;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oj.t(" + ')');
		}
	}

	public static String colorTag(int value, byte dummy) {
		try {
			// For example, 255 gives "<col=ff>". Integer.toHexString uses lowercase with no zero
			// padding, and a negative value gives eight two's-complement digits.
			return "<col=" + Integer.toHexString(value) + ">";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oj.b(" + ')');
		}
	}

}
