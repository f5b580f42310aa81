/*
 * Holds script opcode handlers that work on a ScriptState3's int stack: each either moves the
 * stack pointer or writes one value at the slot given by the moved pointer. pushGlobal pushes a
 * login status, pushPlatformFlag pushes 1 or 0 from a friend-settings flag, and dispatchCall hands
 * the active cursor to ParamDefinition. Any RuntimeException is rethrown through ErrorWrapper.wrap
 * with a label for the handler it came from.
 */
package unnamed;

public class ScriptOps14 {
	static int[] cache;
	int index;
	String label;

	ScriptOps14() {
		try {
			return;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("to.<init>(").append(')').toString());
		}
	}

	static final void pop(ScriptState3 state, int opaque) {
		try {
			state.intSp -= 1742366178;
			return;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("to.ail(").append(')').toString());
		}
	}

	static final void pushGlobal(ScriptState3 state, int opaque) {
		try {
			// The compound assignment moves intSp before the index is computed, so the value goes
			// to the new pointer times the multiplier, minus 1.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = LoginManager.statusCode * -1287370639;
			return;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("to.alt(").append(')').toString());
		}
	}

	static final void pushPlatformFlag(ScriptState3 state, int opaque) {
		try {
			// The boolean from isEnabled is pushed as 1 for true and 0 for false.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.friendSettings.isEnabled(-2077747125)?1:0;
			return;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("to.atw(").append(')').toString());
		}
	}

	static final void dispatchCall(ScriptState3 state, int opaque) {
		try {
			// usePrimary chooses the primary or the secondary cursor, and the chosen cursor's node
			// and table are passed on together with the state.
			NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
			ParamDefinition.setFlagFromStack(cursor.node, cursor.table, state, (short)691);
			return;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("to.cs(").append(')').toString());
		}
	}
}
