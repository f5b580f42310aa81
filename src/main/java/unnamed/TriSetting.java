/*
 * A three-state setting (0 to 2) whose cost-style answers depend on the accessibility settings.
 * getWeight, getCost, canCombine, isAllowed and getLimit each return 2 for a nonzero argument
 * while accessibilitySettings reports a state value other than 1, and 1 otherwise. Every clamp
 * method resets a value outside 0..2 to computeNext, which is 1. Values are stored multiplied by
 * -1812931119 and read back as 2098764593 * state.
 */
package unnamed;

public class TriSetting extends ModeTask {

	public static final int STATE_ZERO = 0;
	static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;

	int computeNext(int i) {
		return 1;
	}

	public int getLevel(byte i) {
		return state * 2098764593;
	}

	public void clampZ() {
		// Example: a value that reads back as -1 or 3 becomes 1, while 0 to 2 are kept. clampSpan,
		// clampLow, clampRange, clampLevel, clampAlt and clampHigh repeat this check, each passing
		// an int that computeNext does not read.
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(-14940333));
	}

	public TriSetting(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	void setMode(int i) {
		state = i * -1812931119;
	}

	public void clampSpan() {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(1280806266));
	}

	int getCount() {
		return 1;
	}

	public void clampLow() {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(-971663686));
	}

	public int getWeight(int i) {
		// An argument of 0 always gives 1. For example, getWeight(4) gives 2 unless the
		// accessibility state value is 1, in which case it gives 1.
		return i != 0 && handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2
				: 1;
	}

	public int getIndex() {
		return state * 2098764593;
	}

	/**
	 * Unlike OptionSetting's isEnabled variants, which consult the world settings, this and
	 * hasExtra answer true under every condition.
	 */
	public boolean isEnabled(int i) {
		return true;
	}

	public int getCost(int i) {
		return i != 0 && handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2
				: 1;
	}

	public int canCombine(int i, int other) {
		return i != 0 && handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2
				: 1;
	}

	public boolean hasExtra() {
		return true;
	}

	public int getValue() {
		return state * 2098764593;
	}

	public void clampRange() {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(114666860));
	}

	void setStateOnly(int i) {
		state = -1812931119 * i;
	}

	public int isAllowed(int i) {
		return i != 0 && handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2
				: 1;
	}

	void setState(int i, int extra) {
		state = -1812931119 * i;
	}

	public int getLimit(int i) {
		return i != 0 && handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2
				: 1;
	}

	public void clampLevel(int i) {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(984847504));
	}

	public TriSetting(ClientSettings settingDef) {
		super(settingDef);
	}

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	public int getOffset() {
		return state * 2098764593;
	}

	public void clampAlt() {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(175040335));
	}

	void setLimit(int i) {
		state = i * -1812931119;
	}

	public void clampHigh() {
		if ((state * 2098764593 < 0)
				|| (2098764593 * state > 2))
			this.state = ((-1812931119) * computeNext(1920893962));
	}
}
