/*
 * Holds one ModeTask setting whose value must stay within 0 to 4. The inherited state field is
 * always written as value times -1812931119, and each reader multiplies it by 2098764593, so any
 * new accessor must use the same pair of factors. normalize, clampState and reset run the same
 * check, which replaces any value outside 0 to 4 with computeNext's result of 1. The inherited
 * per-index queries all return 1 whatever argument they get.
 */
package unnamed;

public class ClampedCounter extends ModeTask {
	static final int STATE_ACTIVE = 1;
	/**
	 * The bound 4 in the range checks below is written as a literal, so changing this constant
	 * alone does not move it.
	 */
	static final int STATE_LIMIT = 4;

	static final int STATE_IDLE = 0;

	@Override
	int computeNext(int check) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.t(" + ')');
		}
	}

	public ClampedCounter(int state, ClientSettings settings) {
		super(state, settings);
	}

	@Override
	int getCount() {
		return 1;
	}

	public int getIndex() {
		return this.state * 2098764593;
	}

	public boolean canUse(byte check) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.e(" + ')');
		}
	}

	@Override
	public int canCombine(int newState, int extra) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.b(" + ')');
		}
	}

	@Override
	void setState(int value, int extra) {
		try {
			this.state = value * -1812931119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.o(" + ')');
		}
	}

	/** getStateValue under the name and guard that ClientSettings' serialisers read it by. */
	public int getCount(int check) {
		return this.getStateValue(check);
	}

	public int getStateValue(int check) {
		try {
			return this.state * 2098764593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.d(" + ')');
		}
	}

	@Override
	public int isAllowed(int index) {
		return 1;
	}

	@Override
	public int getLimit(int index) {
		return 1;
	}

	@Override
	public int getWeight(int index) {
		return 1;
	}

	public void normalize() {
		// Example: a value that reads back as 5 or -1 is replaced by 1, while 0 through 4 are
		// kept.
		if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
			this.state = this.computeNext(-269889750) * -1812931119;
		}

	}

	@Override
	void setMode(int state) {
		this.state = state * -1812931119;
	}

	@Override
	void setLimit(int limit) {
		this.state = limit * -1812931119;
	}

	public ClampedCounter(ClientSettings settings) {
		super(settings);
	}

	public void clampState(int check) {
		try {
			if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
				this.state = this.computeNext(-1834818123) * -1812931119;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.q(" + ')');
		}
	}

	@Override
	void setRank(int count2) {
		this.state = count2 * -1812931119;
	}

	@Override
	void setStateOnly(int index) {
		this.state = index * -1812931119;
	}

	public void reset() {
		if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
			this.state = this.computeNext(-1103707700) * -1812931119;
		}

	}

	@Override
	public int getCost(int index) {
		return 1;
	}

	public boolean isActive() {
		return true;
	}

	public int getLevel() {
		return this.state * 2098764593;
	}

	public boolean isEnabled() {
		return true;
	}

	public static void sendRequest(int id, int check) {
		try {
			// Passes 9 and the given id to Effects.getCachedAmp and calls update on the result; a
			// RuntimeException from either step is rewrapped with tag aiq.n.
			Effects.getCachedAmp(9, id).update(-1473396917);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aiq.n(" + (')'));
		}
	}
}
