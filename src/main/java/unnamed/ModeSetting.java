package unnamed;

/**
 * Two-valued client setting, OFF (0) or ON (1). Until version 12 it was read from the legacy
 * layout's byte 5, two on from interfaceSettings (ToggleState3) past a skipped byte; like it, any
 * other stored value is replaced by computeNext, which is 1.
 */
public class ModeSetting extends ModeTask {
	public static final int OFF = 0;
	public static final int ON = 1;

	public ModeSetting(ClientSettings settings) {
		super(settings);
	}

	public ModeSetting(int value, ClientSettings settings) {
		super(value, settings);
	}

	public int getState(byte unused) {
		return this.state * 2098764593;
	}

	/**
	 * Keeps 0 and 1; any other stored value becomes computeNext.
	 */
	public void clampState(short unused) {
		if (0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(0) * -1812931119;
		}
	}

	@Override
	int computeNext(int unused) {
		return 1;
	}

	@Override
	int canCombine(int index, int unused) {
		return 1;
	}

	@Override
	int isAllowed(int index) {
		return 1;
	}

	@Override
	int getLimit(int index) {
		return 1;
	}

	@Override
	int getWeight(int index) {
		return 1;
	}

	@Override
	int getCost(int index) {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	void setState(int value, int unused) {
		this.state = value * -1812931119;
	}

	@Override
	void setStateOnly(int value) {
		this.state = value * -1812931119;
	}

	@Override
	void setMode(int value) {
		this.state = value * -1812931119;
	}

	@Override
	void setRank(int value) {
		this.state = value * -1812931119;
	}

	@Override
	void setLimit(int value) {
		this.state = value * -1812931119;
	}
}
