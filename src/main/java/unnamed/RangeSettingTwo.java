/*
 * A three-state setting (0 to 2) whose top value depends on the clan settings. Each clamp method
 * first lowers a value of 2 to 1 when clanSettings reports state 2, then resets anything outside
 * 0..2 to computeNext, which is 2. Values are stored multiplied by -1812931119 and read back as
 * 2098764593 * state.
 */
package unnamed;

public class RangeSettingTwo extends ModeTask {
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;

	void setStateOnly(int i) {
		state = i * -1812931119;
	}

	void setLimit(int i) {
		state = -1812931119 * i;
	}

	int getCost(int i) {
		return 1;
	}

	public void clampLevel(byte i) {
		// Assigning -1812931119 directly is the same as setState(1), since the setters store value
		// * -1812931119. The downgrade runs before the range check, so a value reset to 2 below
		// stays 2 until the next clamp call.
		if (handler.clanSettings.getStateFor(-1583101257) == 2
				&& 2 == 2098764593 * state)
			state = -1812931119;
		// Example: a value that reads back as 3 becomes 2, while with clan state 2 a value of 2
		// has already become 1 in the first step. clampRange, clampHigh and clampLow follow the
		// same order.
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 2))
			state = computeNext(1760410733) * -1812931119;
	}

	int computeNext(int i) {
		return 2;
	}

	int canCombine(int i, int other) {
		return 1;
	}

	void setState(int i, int extra) {
		state = i * -1812931119;
	}

	int isAllowed(int i) {
		return 1;
	}

	public RangeSettingTwo(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	int getLimit(int i) {
		return 1;
	}

	int getWeight(int i) {
		return 1;
	}

	public void clampRange() {
		if (handler.clanSettings.getStateFor(-1583101257) == 2
				&& 2 == 2098764593 * state)
			state = -1812931119;
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 2))
			state = computeNext(-1748157886) * -1812931119;
	}

	void setMode(int i) {
		this.state = i * -1812931119;
	}

	public RangeSettingTwo(ClientSettings settingDef) {
		super(settingDef);
	}

	public void clampHigh() {
		if (handler.clanSettings.getStateFor(-1583101257) == 2
				&& 2 == 2098764593 * state)
			state = -1812931119;
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 2))
			state = computeNext(-204199513) * -1812931119;
	}

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	public int getLevel(int i) {
		return 2098764593 * state;
	}

	public int getIndex() {
		return 2098764593 * state;
	}

	public void clampLow() {
		if (handler.clanSettings.getStateFor(-1583101257) == 2
				&& 2 == 2098764593 * state)
			state = -1812931119;
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 2))
			state = computeNext(-836971812) * -1812931119;
	}

	int getCount() {
		return 2;
	}
}
