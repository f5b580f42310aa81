/*
 * Defines nine IndexKind constants numbered 0 to 8, each keeping its number in id multiplied by a
 * fixed constant, plus three static helpers that write to other classes' shared state. Every
 * method and the constructor rethrow any RuntimeException as whatever ErrorWrapper.wrapException
 * returns, tagged with a short label.
 */
package unnamed;

public class IndexKind {
	
	static final IndexKind KIND_FIVE;
	public static final IndexKind KIND_ONE;
	public static final IndexKind KIND_TWO;
	public static final IndexKind KIND_THREE;
	public static final IndexKind KIND_FOUR;
	static final IndexKind KIND_EIGHT;
	public static final IndexKind KIND_ZERO = new IndexKind(0);
	static final IndexKind KIND_SEVEN;
	static final IndexKind KIND_SIX;
	public final int id;
	static long sequenceCounter;

	static {
		// KIND_ZERO is created by its field initializer and the rest here; class initialization
		// runs both in textual order, so all nine exist once the class is loaded.
		KIND_ONE = new IndexKind(1);
		KIND_TWO = new IndexKind(2);
		KIND_THREE = new IndexKind(3);
		KIND_FOUR = new IndexKind(4);
		KIND_FIVE = new IndexKind(5);
		KIND_SIX = new IndexKind(6);
		KIND_SEVEN = new IndexKind(7);
		KIND_EIGHT = new IndexKind(8);
	}

	IndexKind(int i) {
		try {
			this.id = -733164269 * i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "np.<init>(" + ')');
		}
	}

	/**
	 * Writes keybindQuaternary's value one slot below the adjusted stack index.
	 */
	static final void pushSelectedItem(ScriptState3 state, byte unused) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "np.aoy(" + ')');
		}
	}

	static void setActiveStream(StateKind statekind, int i) {
		try {
			SessionManager.pendingState = statekind;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "np.q(" + ')');
		}
	}

	/**
	 * A negative i makes the array allocation throw, and that is wrapped like any other failure;
	 * otherwise the pool starts empty and instanceCount restarts at 0.
	 */
	static void resetArrays(int i, int j) {
		try {
			PooledNode3.poolLimit = i * -426555555;
			PooledNode3.pool = new PooledNode3[i];
			TypeTable.instanceCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "np.ag(" + ')');
		}
	}
	
}
