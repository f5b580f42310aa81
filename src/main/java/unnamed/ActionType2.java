/*
 * Defines two fixed ActionType2 instances, DEFAULT and ALTERNATE, built with ids 0 and 1, and maps
 * an int back to one of them. It also holds static script handlers that push values onto a
 * ScriptState3 int stack, a pass-through for drawing a model, and a routine that either exits the
 * process or opens the loading screen. Each method rethrows any RuntimeException wrapped by
 * ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

public class ActionType2 {

	static final ActionType2 DEFAULT;
	public static final ActionType2 ALTERNATE;
	/**
	 * Stored already multiplied by a constant; readers compare against id * -1901258671, never
	 * against the raw field.
	 */
	public int id;

	static {
		DEFAULT = new ActionType2(0);
		ALTERNATE = new ActionType2(1);
	}

	/**
	 * The mode in which RangeTracker caps a level at its range's active limit: the alternate
	 * levels that SlotAccessor asks for when client.alternateLevels is set.
	 */
	static final ActionType2 LIMITED = ALTERNATE;

	ActionType2(int i) {
		try {
			this.id = i * 1809002673;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gz.<init>("
					+ ')');
		}
	}

	/**
	 * Returns DEFAULT or ALTERNATE when id matches that instance's read-back id, else null;
	 * fromCode, findById, lookup and resolve run the same two comparisons and give the same
	 * result.
	 */
	static ActionType2 forId(int id) {
		if (id == (DEFAULT.id * -1901258671))
			return DEFAULT;
		if (-1901258671 * ALTERNATE.id == id)
			return ALTERNATE;
		return null;
	}

	static ActionType2 fromCode(int code) {
		if (code == (DEFAULT.id * -1901258671))
			return DEFAULT;
		if (-1901258671 * ALTERNATE.id == code)
			return ALTERNATE;
		return null;
	}

	static ActionType2 findById(int id) {
		if (id == (DEFAULT.id * -1901258671))
			return DEFAULT;
		if (-1901258671 * ALTERNATE.id == id)
			return ALTERNATE;
		return null;
	}

	static ActionType2 lookup(int i) {
		if (i == (DEFAULT.id * -1901258671))
			return DEFAULT;
		if (-1901258671 * ALTERNATE.id == i)
			return ALTERNATE;
		return null;
	}

	static ActionType2 resolve(int i) {
		if (i == (DEFAULT.id * -1901258671))
			return DEFAULT;
		if (-1901258671 * ALTERNATE.id == i)
			return ALTERNATE;
		return null;
	}

	static final void pushVarpValue(ScriptState3 script, int i) {
		try {
			// usePrimary picks which of the two script holders supplies the component actor.
			Actor actor = ((script.usePrimary) ? script.primary
					: script.secondary).node;
			// Pushes exactly one int: the item quantity, or 0 when the component holds no item (item id -1).
			if (((actor.itemId) * 139389809) != -1)
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = (actor.itemQuantity * -2118983745);
			else
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = (0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gz.qt(" + ')');
		}
	}

	static final void pushDisplayValue(ScriptState3 script, int i) {
		try {
			script.intStack[(script.intSp -= (1276300559))
					* (1459453457) - 1] = InterfaceHandler.sessionState.musicSettings
					.getCount(-1276300559);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gz.aoa(" + ')');
		}
	}

	static void renderModel(Actor model, ScriptOps5 anim, int x, int y,
			int width, int height, Sprite font, byte dummy) {
		try {
			// The same 100.0 is passed for every call, and the byte argument is not passed on.
			RenderLoop.drawRotated(model, anim, x, y, width, height, font, 100.0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gz.m(" + ')');
		}
	}

	static final void checkAndQuit(ScriptState3 scriptState, int i) {
		try {
			// Window mode is reset only when fullscreen is supported and an app frame exists;
			// otherwise this step is skipped and the exit-or-load choice still runs.
			if (DisplayUtils.fullscreenSupported
					&& null != ZoomState.appFrame)
				DisplayModes.setWindowMode((InterfaceHandler.sessionState.privacySettings
						.getLevel((short) (3355))), -1, -1, false, -790661446);
			if ((ObjectDefinition2.getSharedPlaceholder(1951034076)) == SteeringBehaviour.DEFAULT) {
				// System.exit does not return, so this branch ends the process right after the
				// dialog is opened; only the other branch reaches the loading screen.
				LightingSampler.openGameDialog(705491456);
				System.exit(0);
			} else
				ClientConfig.openLoadingScreen((byte) -45);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gz.aha(" + ')');
		}
	}
}
