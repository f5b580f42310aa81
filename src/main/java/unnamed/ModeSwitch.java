/*
 * Holds a three-valued ModeTask setting (MODE_IDLE2 0, MODE_RUN 1, MODE_WAIT 2) whose fallback
 * depends on the default world settings. clampIndex, reset, normalize and isActive all replace a
 * value outside 0 to 2 with computeNext. computeNext returns 1 only when defaultWorldSettings is
 * enabled and DisplayMode4.isActiveMode accepts its state, and 0 otherwise. getCount() evaluates
 * the same test. Two static script handlers also live here: pushSetting puts a key-binding value
 * on a script's int stack, and loadClientState reads six stack values into the client's camera
 * path fields.
 */
package unnamed;

public class ModeSwitch extends ModeTask {
	public static final int MODE_IDLE2 = 0;
	public static final int MODE_RUN = 1;
	public static final int MODE_WAIT = 2;

	@Override
	public int getCost(int index) {
		return 1;
	}

	public ModeSwitch(int state, ClientSettings settings) {
		super(state, settings);
	}

	public void clampIndex(byte check) {
		try {
			// Example: a value that reads as 3 becomes 1 when the world-settings test holds, and 0
			// when it does not.
			if(this.state * 2098764593 < 0 || this.state * 2098764593 > 2) {
				this.state = this.computeNext(-1819313919) * -1812931119;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.q(" + (')'));
		}
	}

	@Override
	int getCount() {
		return handler.defaultWorldSettings.isEnabled(-688930740) && (DisplayMode4.isActiveMode(handler.defaultWorldSettings.getState((byte) -46), 372050581)) ? 1 : 0;
	}

	public boolean isValid(int check) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.e(" + (')'));
		}
	}

	@Override
	public int canCombine(int newState, int extra) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.b(" + (')'));
		}
	}

	@Override
	void setState(int value, int extra) {
		try {
			this.state = -1812931119 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.o(" + (')'));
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
			throw ErrorWrapper.wrapException(e, "air.d(" + (')'));
		}
	}

	@Override
	int computeNext(int check) {
		try {
			// Both conditions must hold to get 1; when isEnabled is false, getState is never
			// called because && short-circuits.
			return handler.defaultWorldSettings.isEnabled(-44826614) && (DisplayMode4.isActiveMode(handler.defaultWorldSettings.getState((byte) 74), 372050581)) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.t(" + (')'));
		}
	}

	@Override
	public int isAllowed(int index) {
		return 1;
	}

	@Override
	public int getWeight(int index) {
		return 1;
	}

	@Override
	public int getLimit(int index) {
		return 1;
	}

	@Override
	void setMode(int state) {
		this.state = state * -1812931119;
	}

	@Override
	void setStateOnly(int index) {
		this.state = index * -1812931119;
	}

	@Override
	void setLimit(int limit) {
		this.state = limit * -1812931119;
	}

	@Override
	void setRank(int count2) {
		this.state = count2 * -1812931119;
	}

	public ModeSwitch(ClientSettings settings) {
		super(settings);
	}

	public void reset() {
		if(this.state * 2098764593 < 0 || this.state * 2098764593 > 2) {
			this.state = this.computeNext(1773640060) * -1812931119;
		}

	}

	public void normalize() {
		if(this.state * 2098764593 < 0 || this.state * 2098764593 > 2) {
			this.state = this.computeNext(-635788105) * -1812931119;
		}

	}

	public void isActive() {
		if(this.state * 2098764593 < 0 || this.state * 2098764593 > 2) {
			this.state = this.computeNext(318271940) * -1812931119;
		}

	}

	public boolean isEnabled() {
		return true;
	}

	public int getIndex() {
		return this.state * 2098764593;
	}

	public boolean isReady() {
		return true;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isFull() {
		return true;
	}

	static final void pushSetting(ScriptState3 scriptState, byte check) {
		try {
			// Adjusts the scaled stack pointer and stores keybindSecondary's value in the slot
			// below it.
			scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindSecondary.getValue((byte)1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.aot(" + (')'));
		}
	}

	static final void loadClientState(ScriptState3 scriptState, byte check) {
		try {
			// Pops the scaled block that holds the six arguments; the reads below index upward
			// from the new stack pointer.
			scriptState.intSp -= 932131238;
			int pathIndex = scriptState.intStack[scriptState.intSp * 1459453457];
			// Only path 0 or 1 gets past this check; a larger index throws before any client field
			// is written.
			if(pathIndex >= 2) {
				throw new RuntimeException();
			} else {
				client.cameraPositionPath = pathIndex * 593634909;
				int pointIndex = scriptState.intStack[scriptState.intSp * 1459453457 + 1];
				// length >> 1 halves the path array length, and the segment needs one more point
				// after it: for a 10-entry array that gives 5, so pointIndex may be at most 3.
				if(pointIndex + 1 >= client.cameraPaths[1116724725 * client.cameraPositionPath].length >> 1) {
					throw new RuntimeException();
				} else {
					client.cameraPositionSegment = pointIndex * -1780397537;
					// Progress is reset each time a new position segment is chosen.
					client.cameraProgress = 0;
					client.cameraSpeedStart = scriptState.intStack[1459453457 * scriptState.intSp + 2] * 513261823;
					client.cameraSpeedEnd = scriptState.intStack[3 + scriptState.intSp * 1459453457] * -1793253173;
					pathIndex = scriptState.intStack[scriptState.intSp * 1459453457 + 4];
					// The target checks repeat the position checks; if one fails here, the
					// position path, segment, progress and speeds already written stay as set.
					if(pathIndex >= 2) {
						throw new RuntimeException();
					} else {
						client.cameraTargetPath = pathIndex * 1573161015;
						pointIndex = scriptState.intStack[1459453457 * scriptState.intSp + 5];
						if(pointIndex + 1 >= client.cameraPaths[client.cameraTargetPath * 933866887].length >> 1) {
							throw new RuntimeException();
						} else {
							client.cameraTargetSegment = pointIndex * 430386955;
							// These three fields are set only after all four checks have passed.
							Input.sceneMode = 2066724362;
							ArchiveIndex.instanceCount = 2089481311;
							Clock2.focusX = 1310499485;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "air.aig(" + ')');
		}
	}
}
