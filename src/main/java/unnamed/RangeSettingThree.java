/*
 * A three-state setting whose valid values are 1 to 3; 0 counts as out of range here. Values are
 * stored multiplied by -1812931119 and read back as 2098764593 * state. Clamping replaces an
 * out-of-range value with computeNext, which picks 3 or 2 from the same resolveSetting test that
 * getCount uses. The remaining fixed-answer hooks return 1.
 */
package unnamed;

public class RangeSettingThree extends ModeTask {
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	@Override
	void setState(int i, int extra) {
		this.state = i * -1812931119;
	}

	@Override
	int getWeight(int i) {
		return 1;
	}

	@Override
	int getCost(int i) {
		return 1;
	}

	/**
	 * Returns 3 when the platform info reports an ARM processor, else 2. computeNext uses the same test.
	 */
	int getCount() {
		return handler.resolveSetting(-815906102).isSet(1291213481) ? 3
				: 2;
	}

	public int getIndex() {
		return 2098764593 * state;
	}

	@Override
	int getLimit(int i) {
		return 1;
	}

	@Override
	void setStateOnly(int i) {
		this.state = -1812931119 * i;
	}

	public void clampLevel(byte i) {
		// Example: a value that reads back as 0 or 4 becomes 3 when the resolved setting is set
		// and 2 otherwise, while 1 to 3 are kept. clampHigh applies the same rule.
		if ((2098764593 * state < 1)
				|| (2098764593 * state > 3))
			this.state = ((-1812931119) * computeNext(892842682));
	}

	public int getLevel(short i) {
		return 2098764593 * state;
	}

	void setLimit(int i) {
		this.state = i * -1812931119;
	}

	@Override
	int isAllowed(int i) {
		return 1;
	}

	public void clampHigh() {
		if ((2098764593 * state < 1)
				|| (2098764593 * state > 3))
			this.state = ((-1812931119) * computeNext(-1517473589));
	}

	public RangeSettingThree(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	int computeNext(int i) {
		return handler.resolveSetting(-1501703980)
				.isSet(46877893) ? 3 : 2;
	}

	public RangeSettingThree(ClientSettings settingDef) {
		super(settingDef);
	}

	void setMode(int i) {
		this.state = -1812931119 * i;
	}

	int canCombine(int i, int other) {
		return 1;
	}
}
