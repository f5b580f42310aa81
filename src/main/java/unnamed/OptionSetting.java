/*
 * A two-state setting (0 or 1) whose answers depend on the world settings: each hook asks
 * RevalidateListener.isOddMode about the current state of defaultWorldSettings. The limit-style
 * methods return 3 when isOddMode reports false and 1 when it reports true, and the isEnabled
 * variants return isOddMode's answer directly. Clamping first forces the value to 0 when the world
 * setting is enabled but not odd-mode, then resets anything outside 0..1 to computeNext, which is
 * 0. Values are stored multiplied by -1812931119 and read back by multiplying by 2098764593.
 */
package unnamed;

public class OptionSetting extends ModeTask {
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;

	int computeNext(int i) {
		return 0;
	}

	public int getLevel(int i) {
		return state * 2098764593;
	}

	public int getIndex() {
		return state * 2098764593;
	}

	public OptionSetting(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	public void clampLevel(int i) {
		// A raw 0 can be written here because 0 times either scale factor stays 0. This override
		// runs before the range check, so the forced 0, being in range, is never overwritten.
		if ((handler.defaultWorldSettings.isEnabled(-860891451))
				&& !(RevalidateListener.isOddMode(
						handler.defaultWorldSettings.getState((byte) -65), (byte) 0)))
			state = 0;
		// Example: a value that reads back as 7 fails the > 1 test and becomes computeNext() = 0.
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 1))
			state = computeNext(690009943) * -1812931119;
	}

	public int isAllowed(int i) {
		// The byte passed to getState differs in each method, but getLimit, getCost, getWeight and
		// canCombine make the same decision: 3 unless isOddMode reports true.
		return !(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 35), (byte) 0)) ? 3
				: 1;
	}

	public int getLimit(int i) {
		return !(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 24), (byte) 0)) ? 3
				: 1;
	}

	void setState(int i, int extra) {
		state = i * -1812931119;
	}

	void setStateOnly(int i) {
		state = i * -1812931119;
	}

	public int getCost(int i) {
		return !(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) -108), (byte) 0)) ? 3
				: 1;
	}

	public int getWeight(int i) {
		return !(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) -67), (byte) 0)) ? 3
				: 1;
	}

	public int canCombine(int i, int other) {
		return !(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 88), (byte) 0)) ? 3
				: 1;
	}

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	public boolean isEnabledC() {
		// isEnabledA, isEnabledB, isEnabledD and isEnabledE use the same test and return exactly
		// what isOddMode reports.
		if (!(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 12), (byte) 0)))
			return false;
		return true;
	}

	public boolean isEnabledA() {
		if (!(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) -24), (byte) 0)))
			return false;
		return true;
	}

	public int getOffset() {
		return state * 2098764593;
	}

	public void clampRange() {
		// The same two steps as clampLevel, in the same order: first the world-setting override to
		// 0, then the 0..1 range check.
		if ((handler.defaultWorldSettings.isEnabled(-1440480570))
				&& !(RevalidateListener.isOddMode(
						handler.defaultWorldSettings.getState((byte) -27), (byte) 0)))
			state = 0;
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 1))
			state = computeNext(994808459) * -1812931119;
	}

	int getCount() {
		// Like computeNext, which is the clamp fallback, getCount returns 0 here.
		return 0;
	}

	void setMode(int i) {
		this.state = i * -1812931119;
	}

	public boolean isEnabledB(byte i) {
		if (!(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 92), (byte) 0)))
			return false;
		return true;
	}

	public OptionSetting(ClientSettings settingDef) {
		super(settingDef);
	}

	void setLimit(int i) {
		state = i * -1812931119;
	}

	public boolean isEnabledE() {
		if (!(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 109), (byte) 0)))
			return false;
		return true;
	}

	public int getValue() {
		return state * 2098764593;
	}

	/**
	 * The interface definitions (one group per interface, one file per component), which
	 * LoginManager.initCaches hands in.
	 */
	static Archive sharedSettings = null;

	public boolean isEnabledD() {
		if (!(RevalidateListener.isOddMode(
				handler.defaultWorldSettings.getState((byte) 36), (byte) 0)))
			return false;
		return true;
	}
}
