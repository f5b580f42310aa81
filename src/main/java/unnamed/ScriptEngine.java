package unnamed;

/**
 * Shared helpers of two component-op pairs.
 *
 * The position op: its current-component form (ScriptHandler.executeWidgetOp) and its by-id form
 * (MouseInput.runApplyOp) both hand the component here, with the same guard. It is the op before
 * the size op (ItemDefinition.opSetupCall) in both blocks and writes what the server's kind-11
 * update writes: the raw position, in the scaled form that ScriptOps9.updateWidgetBounds reads.
 *
 * The per-slot value op: slots 0 to 9 come from RangeSettingFour.executeSwitch, slot 10 from
 * ImageWidget.runOp, as UrlResource.callLayerOp and SoundQueueAction.sendPairedBytes hand slots
 * 0 to 9 and 10 to ScriptOps8.setCacheEntry. The value goes into the 11-slot count array that
 * setCacheEntry checks when it decides whether any slot is still in use.
 */
public class ScriptEngine {

	/**
	 * Pops four ints: x, y, x mode and y mode (deepest first). Both modes are clamped to 0..5, the
	 * modes that ScriptOps9.updateWidgetBounds places by. The drag deltas are zeroed, as the
	 * kind-11 update zeroes them, and the position is resolved again.
	 */
	static final void handleWidgetOp(Actor actor, Flags flags, ScriptState3 state, short dummy) {
		state.intSp -= -810234940;
		actor.rawX = 211061577 * state.intStack[1459453457 * state.intSp];
		actor.rawY = 143268313 * state.intStack[state.intSp * 1459453457 + 1];
		actor.deltaX = 0;
		actor.deltaY = 0;
		int modeX = state.intStack[1459453457 * state.intSp + 2];
		if (modeX < 0) {
			modeX = 0;
		} else if (modeX > 5) {
			modeX = 5;
		}

		int modeY = state.intStack[3 + 1459453457 * state.intSp];
		if (modeY < 0) {
			modeY = 0;
		} else if (modeY > 5) {
			modeY = 5;
		}

		actor.xMode = (byte) modeX;
		actor.yMode = (byte) modeY;
		Dispatcher2.markDirty(actor, (byte) -11);
		LocationData.refreshLocation(flags, actor, 511835227);
		// A script-placed static component holds its place for 500 ms: a kind-11 position the
		// server sent is applied only then (UrlResource.callWidgetOp, av.z, releases kind 11).
		if (-1 == actor.childIndex * -908986573 && !flags.dynamic) {
			UrlResource.callWidgetOp(actor.id * -1301034373, -1473396917);
		}
	}

	/** The by-id form's name for handleWidgetOp. */
	static final void applyFromStack(Actor actor, Flags flags, ScriptState3 state, short dummy) {
		handleWidgetOp(actor, flags, state, dummy);
	}

	/**
	 * Stores value in slot (0 to 10) of the component's count array. The 11-slot arrays are made
	 * as setCacheEntry makes them, and only when the value puts a slot in use (above 0).
	 */
	static final void executeOp(Actor actor, int slot, int value, ScriptState3 state, int dummy) {
		if (null == actor.cacheEntries) {
			if (value <= 0) {
				return;
			}

			actor.cacheEntries = new byte[11][];
			actor.cacheExtras = new byte[11][];
			actor.cacheOffsets = new int[11];
			actor.cacheIds = new int[11];
			actor.cacheCounts = new int[11];
		}

		actor.cacheCounts[slot] = value;
		if (value > 0) {
			actor.hasCacheEntries = true;
		} else {
			// As after a clear in setCacheEntry: the flag stays only while some slot is in use.
			actor.hasCacheEntries = false;
			for (int i = 0; i < actor.cacheEntries.length; ++i) {
				if (actor.cacheEntries[i] != null || actor.cacheCounts[i] > 0) {
					actor.hasCacheEntries = true;
					break;
				}
			}
		}
	}

	/** The slot-10 form's name for executeOp. */
	static final void executeActorOp(Actor actor, int slot, int value, ScriptState3 state, int dummy) {
		executeOp(actor, slot, value, state, dummy);
	}
}
