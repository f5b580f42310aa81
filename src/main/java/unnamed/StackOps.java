/*
 * Holds a push helper for the script int stack and two shared statics; every construction throws
 * an Error, which the RuntimeException handler does not catch.
 */
package unnamed;

public class StackOps {
	public static short[] shortTable;
	public static final long threeYearsSeconds = 94608000L;

	StackOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zt.<init>(" + ')');
		}
	}

	
	 static final void pushStaticValue(ScriptState3 state, byte guard) {
		try {
			state.intStack[1459453457 * (state.intSp -= 1276300559) - 1] = -1413338553 * Session.instances;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zt.arz(" + ')');
		}
	}
}
