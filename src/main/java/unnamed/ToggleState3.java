/*
 * Holds an on/off ModeTask setting (MODE_OFF 0, MODE_ON 1) tied to whether client.game is
 * ClientMode.NORMAL. Five void methods (clampState, reset, isLinked, normalize and isActive) run
 * the same two steps. Outside NORMAL mode they first store what setMode(1) would store, and then
 * any value other than 0 or 1 becomes computeNext's 1. Every per-index query returns 1 in NORMAL
 * mode and 3 otherwise, ignoring its index. Two static helpers forward a script call for the local
 * player and print an error message.
 */
package unnamed;

public class ToggleState3 extends ModeTask {
	public static final int MODE_ON = 1;
	public static final int MODE_OFF = 0;

	@Override
	public int getCost(int index) {
		// Unlike ConnectionState, neither the index nor any settings flag plays a part here; only
		// the game mode decides.
		return (client.game == ClientMode.NORMAL ? 1 : 3);
	}

	public ToggleState3(int state, ClientSettings settings) {
		super(state, settings);
	}

	@Override
	void setLimit(int limit) {
		this.state = limit * -1812931119;
	}

	@Override
	int computeNext(int check) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.t(" + ')');
		}
	}

	public void clampState(int check) {
		try {
			if(client.game != ClientMode.NORMAL) {
				this.state = -1812931119;
			}

			// Example: in NORMAL mode a stored 0 or 1 is kept, and a 2 becomes 1.
			if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
				this.state = this.computeNext(-1008984328) * -1812931119;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.q(" + ')');
		}
	}

	@Override
	public int canCombine(int newState, int extra) {
		try {
			return (client.game == ClientMode.NORMAL ? 1 : 3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.b(" + ')');
		}
	}

	@Override
	void setState(int value, int extra) {
		try {
			// extra is not read; the value is stored scaled, like every other setter.
			this.state = -1812931119 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.o(" + ')');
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
			throw ErrorWrapper.wrapException(e, "ait.d(" + ')');
		}
	}

	@Override
	public int isAllowed(int index) {
		return (client.game == ClientMode.NORMAL ? 1 : 3);
	}

	@Override
	public int getLimit(int index) {
		return (client.game == ClientMode.NORMAL ? 1 : 3);
	}

	@Override
	public int getWeight(int index) {
		return (client.game == ClientMode.NORMAL ? 1 : 3);
	}

	public int getIndex2() {
		return this.state * 2098764593;
	}

	@Override
	void setMode(int state) {
		this.state = state * -1812931119;
	}

	@Override
	void setStateOnly(int index) {
		this.state = index * -1812931119;
	}

	public boolean isOnline(short check) {
		try {
			return client.game == ClientMode.NORMAL;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.e(" + (')'));
		}
	}

	public void reset() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(573112653) * -1812931119;
		}

	}

	@Override
	int getCount() {
		return 1;
	}

	public void isLinked() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(191803506) * -1812931119;
		}

	}

	public void normalize() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(-1284661491) * -1812931119;
		}

	}

	public void isActive() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(-1524116679) * -1812931119;
		}

	}

	@Override
	void setRank(int count2) {
		this.state = count2 * -1812931119;
	}

	public int getLevel() {
		return this.state * 2098764593;
	}

	public ToggleState3(ClientSettings settings) {
		super(settings);
	}

	/**
	 * isVisible, getIndex, getStoredState, getIndex2 and getLevel all read the same field the same
	 * way.
	 */
	public int isVisible() {
		return this.state * 2098764593;
	}

	public int getIndex() {
		return this.state * 2098764593;
	}

	public int getStoredState() {
		return this.state * 2098764593;
	}

	static final void runScript(ScriptState3 scriptState, int tag) {
		try {
			// Delegates to renderModelOp with the local player (ClientState.localPlayer).
			ClientUtils2.renderModelOp(scriptState, ClientState.localPlayer, 228214746);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.ake(" + (')'));
		}
	}

	static final void printError(String cat, int check) {
		try {
			// Passes the text with %0a and a newline to KeyedSlot.replaceAll and prints the result
			// to standard output after an Error: prefix; an exception is rewrapped with tag ait.o,
			// the same tag setState uses.
			System.out.println("Error: " + KeyedSlot.replaceAll(cat, "%0a", "\n", 286880126));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ait.o(" + (')'));
		}
	}
}
