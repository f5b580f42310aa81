/*
 * Each instance pairs a table with long, int and object value arrays and a ScriptDecoder. Beside
 * them sit static script helpers: an opcode membership test, a multiply on a ScriptState3 int
 * stack, and a reset of one cached FileTable's arrays.
 */
package unnamed;

public class ByteBuffer2 {

	EntryTable table;

	long[] longValues;
	int[] intValues;
	Object[] objectValues;
	ScriptDecoder script;

	int size;

	static Archive sharedNode;

	ByteBuffer2() {
		try {
			size = 824167289;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.<init>(" + ')');
		}
	}

	/**
	 * True only for 2, 8, 15, 16, 17, 58 and 59.
	 */
	static boolean isSpecialOp(int op, int dummy) {
		try {
			return 59 == op || op == 2 || 8 == op || 17 == op || 15 == op || op == 16 || 58 == op;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.bg(" + ')');
		}
	}

	final static void multiplyStack(ScriptState3 state, int n) {
		try {
			final int a = state.intStack[(state.intSp += -1742366178) * 1459453457];
			final int b = state.intStack[1 + state.intSp * 1459453457];
			// b * a wraps on int overflow, so 65536 * 65536 stores 0.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = b * a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz.aat(" + ')');
		}
	}

	static void resetEntries(int index, boolean dummy, byte dummy2) {
		try {
			FileTable entry = PathWalker.getCachedEntry(index, dummy, (short) 494);
			// With no cached entry there is nothing to reset; otherwise every id becomes -1 and
			// every count 0, and fileCounts must be at least as long as fileIds.
			if (entry == null) {
				return;
			}
			for (int i = 0; i < entry.fileIds.length; i++) {
				entry.fileIds[i] = -1;
				entry.fileCounts[i] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uz." + "l" + '(' + ')');
		}
	}

}
