/*
 * Six fixed DisplayMode2 instances, each built from a small ordinal, serve as Indexable values
 * reported by getId and getOrdinalFor, and the three static list methods hand them out; one script
 * handler that writes a client value onto a script stack also lives here.
 */
package unnamed;

public class DisplayMode2 implements Indexable {
	
	final int value;
	
	/**
	 * Stores the ordinal so that getId and getOrdinalFor return it.
	 */
	DisplayMode2(int ordinal) {
		try {
			// The field keeps the ordinal times a constant, not the ordinal itself; both getters
			// apply the same second multiplier, so they always agree.
			value = 796246049 * ordinal;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sc.<init>(" + ')');
		}
	}

	@Override
	public int getOrdinalFor(int ignored) {
		try {
			return value * -150354975;
		} catch (RuntimeException runtimeexception) {
	         throw ErrorWrapper.wrap(runtimeexception, "sc.b(" + ')');
		}
	}

	@Override
	public int getId() {
		return value * -150354975;
	}
	
	static final void pushClientRevision(ScriptState3 state, byte unused) {
		try {
			// Writes a value derived from client.cursorId into the int stack slot selected by the
			// updated intSp, so the stack needs room for one more entry.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (-364209871 * client.cursorId);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sc.wq(" + ')');
		}
	}

	static final DisplayMode2 DEFAULT = new DisplayMode2(0);
	static final DisplayMode2 SECONDARY = new DisplayMode2(1);
	static final DisplayMode2 TERTIARY = new DisplayMode2(2);
	static final DisplayMode2 PRIMARY = new DisplayMode2(3);
	static final DisplayMode2 QUATERNARY = new DisplayMode2(4);
	static final DisplayMode2 QUINARY = new DisplayMode2(5);
	
	public static DisplayMode2[] allModes() {
		// Each call builds a new array in the order PRIMARY, DEFAULT, QUINARY, SECONDARY,
		// QUATERNARY, TERTIARY, not ordinal order; allStates and allKinds return the same order.
		return new DisplayMode2[] { PRIMARY, DEFAULT, QUINARY, SECONDARY, QUATERNARY, TERTIARY };
	}

	public static DisplayMode2[] allStates() {
		return new DisplayMode2[] { PRIMARY, DEFAULT, QUINARY, SECONDARY, QUATERNARY, TERTIARY };
	}

	public static DisplayMode2[] allKinds() {
		return new DisplayMode2[] { PRIMARY, DEFAULT, QUINARY, SECONDARY, QUATERNARY, TERTIARY };
	}

}
