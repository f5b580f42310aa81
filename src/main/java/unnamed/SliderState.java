/*
 * Holds a setting accepted in the range 0 to 2, and passes each change made through its setters on
 * to ViewMetrics.initBuffers. Both constructors call initBuffers after super has set state.
 * setState, setMode, setStateOnly, setLimit and setRank each store the new value first and then
 * pass the decoded value to initBuffers. clampState, validateState and checkState apply the memory
 * rule before the range check. The default from computeNext and getCount is 0 when getCountAt is
 * below 245, otherwise 2. Two static script handlers pop a value for the sound player and push the
 * tick count.
 */
package unnamed;

/**
 * Accepts states 0..2. When the platform memory (getCountAt) is below 245, the state is forced to 0 and the combine,
 * allowed, limit, weight and cost queries answer 3 instead of 1.
 */
public class SliderState extends ModeTask {
	public static final int SLIDER_MID = 1;
	public static final int SLIDER_LOW = 0;
	public static final int SLIDER_HIGH = 2;

	public void clampState() {
		// machines with little memory are forced to the lowest setting
		if (this.handler.getPlatformInfo(-527215834).getCountAt(2145900975) < 245) {
			this.state = 0;
		}

		// Example: with getCountAt at 512, a decoded 5 is out of range and becomes computeNext's
		// 2; with 128, state was already forced to 0 and stays 0.
		if (2098764593 * this.state < 0 || this.state * 2098764593 > 2) {
			this.state = this.computeNext(-1250897482) * -1812931119;
		}

	}


	public SliderState(int state, ClientSettings settings) {
		super(state, settings);
		try {
			// Reads this.state after the superclass constructor has stored it, so initBuffers
			// receives the value the object actually starts with.
			ViewMetrics.initBuffers(this.state * 2098764593, 531801961);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.<init>(" + ')');
		}
	}


	@Override
	int computeNext(int dummy) {
		try {
			// Uses the same 245 threshold as every query method here: below it the default is 0,
			// otherwise 2.
			return this.handler.getPlatformInfo(881790416).getCountAt(-1311359636) < 245?0:2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.t(" + ')');
		}
	}

	@Override
	public int canCombine(int ptype, int state) {
		try {
			if (this.handler.getPlatformInfo(-1205609120).getCountAt(-201208381) < 245) {
				return 3;
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.b(" + ')');
		}
	}

	public SliderState(ClientSettings settings) {
		super(settings);
		try {
			ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.<init>(" + ')');
		}
	}

	public void validateState(byte upt) {
		try {
			if (this.handler.getPlatformInfo(1328415144).getCountAt(-2018867498) < 245) {
				this.state = 0;
			}

			if (2098764593 * this.state < 0 || this.state * 2098764593 > 2) {
				this.state = this.computeNext(2012959686) * -1812931119;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.q(" + ')');
		}

	}

	@Override
	void setState(int state, int value) {
		try {
			this.state = state * -1812931119;
			// Re-reads the value just stored, so initBuffers receives exactly the decoded new
			// setting.
			ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.o(" + ')');
		}
	}

	public int getStateFor(int rank) {
		try {
			return this.state * 2098764593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.d(" + ')');
		}
	}

	@Override
	public int isAllowed(int i) {
		// Example: a getCountAt of 200 gives 3, and a getCountAt of 1024 gives 1.
		return this.handler.getPlatformInfo(1273775805).getCountAt(-283749833) < 245?3:1;
	}

	@Override
	public int getLimit(int value) {
		return this.handler.getPlatformInfo(316545866).getCountAt(1685237849) < 245?3:1;
	}

	@Override
	public int getWeight(int rank) {
		return this.handler.getPlatformInfo(660235656).getCountAt(-685549222) < 245?3:1;
	}

	@Override
	void setMode(int state) {
		this.state = state * -1812931119;
		ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
	}

	public void checkState() {
		if (this.handler.getPlatformInfo(-488885542).getCountAt(-1437940552) < 245) {
			this.state = 0;
		}

		if (2098764593 * this.state < 0 || this.state * 2098764593 > 2) {
			this.state = this.computeNext(540056733) * -1812931119;
		}

	}

	@Override
	void setStateOnly(int rank) {
		this.state = rank * -1812931119;
		ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
	}

	@Override
	void setLimit(int state) {
		this.state = state * -1812931119;
		ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
	}

	@Override
	void setRank(int state) {
		this.state = state * -1812931119;
		ViewMetrics.initBuffers(2098764593 * this.state, 531801961);
	}

	public boolean isSupported(int dummy) {
		try {
			// True only when getCountAt reports 245 or more, the same case in which the queries
			// answer 1 rather than 3.
			return this.handler.getPlatformInfo(-1504359765).getCountAt(1165384159) < 245?false:true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.e(" + ')');
		}
	}

	@Override
	int getCount() {
		return this.handler.getPlatformInfo(-409408183).getCountAt(-385293170) < 245?0:2;
	}

	@Override
	public int getCost(int value) {
		return this.handler.getPlatformInfo(-1416808209).getCountAt(283994692) < 245?3:1;
	}

	public int getPhase() {
		return this.state * 2098764593;
	}

	static final void pushStateFromStack(ScriptState3 script, int dummy) {
		try {
			// Pops one int and hands it to the sound player.
			int value = script.intStack[(script.intSp -= -1276300559) * 1459453457];
			SoundSystem.player.markGroupOps(value, (byte)-102);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.tf(" + ')');
		}
	}

	static final void pushUnitFlag(ScriptState3 script, byte dummy) {
		try {
			// Multiplies ClientTask.tickCount by -1730267503 and pushes the result onto the int
			// stack.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = -1730267503 * ClientTask.tickCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aij.asm(" + ')');
		}
	}
}
