/*
 * Holds a final tag, bound, gap and byte array, with each of the three ints stored multiplied by a
 * constant; also dispatches one script op.
 */
package unnamed;

public class Blob {
	final int tag;
	final int bound;
	final byte[] data;
	final int gap;

	Blob(int tag, int bound, int gap, int unused, byte[] data) {
		try {
			this.tag = tag * -453578143;
			this.bound = 1278381705 * bound;
			this.gap = gap * -271536199;
			this.data = data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mu.<init>(").append(')').toString());
		}
	}

	static final void dispatchOp(ScriptState3 state, byte unused) {
		try {
			// The high 16 bits of op pick the frame buffer, so op 0x00030005 uses frameBuffers[3],
			// while the full op goes to BitUtil.lookupEntry.
			int op = state.intStack[1459453457 * (state.intSp -= -1276300559)];
			ScriptOps7.applyField(BitUtil.lookupEntry(op, -1635407428), LookupTables.frameBuffers[op >> 16], state, (byte) -74);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mu.iq(").append(')').toString());
		}
	}

	static void doNothing(int unused, byte unused2) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mu.n(").append(')').toString());
		}
	}
}
