/*
 * Three fixed ScaleType instances, plus a script op that packs four popped ints into one and a
 * call that reapplies the map theme.
 */
package unnamed;

public class ScaleType {

	public static final ScaleType TYPE_TWO = new ScaleType(2);

	public static final ScaleType TYPE_ZERO = new ScaleType(0);

	public static final ScaleType TYPE_ONE = new ScaleType(1);

	ScaleType(int size) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.<init>(" + ')');
		}
	}

	// pops four ints and pushes them combined with shifts of 0, 14 and 28 bits plus the fourth
	static final void readPackedInt(ScriptState3 state, int unused) {
		try {
			state.intSp -= -810234940;
			// For example, 5, 1, 0, 2 give 5 + 16384 + 0 + 2 = 16391. A third value of 8 or more
			// shifts into the sign bit and wraps the int.
			int value = state.intStack[state.intSp * 1459453457] + (state.intStack[state.intSp * 1459453457 + 1] << 14) + (state.intStack[state.intSp * 1459453457 + 2] << 28) + state.intStack[3 + state.intSp * 1459453457];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.vg(" + ')');
		}
	}

	public static void triggerRefresh(int unused) {
		try {
			PlaySoundTask.applyMapTheme(true, (byte) -122);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.dm(" + ')');
		}
	}
}
