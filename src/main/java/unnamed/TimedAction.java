/*
 * Task built from two values read from a ByteStream, a slot and a delay. Each of its four
 * callbacks resolves the archive group at that slot and schedules it with that delay and true.
 * processPacket is a separate script operation that reads three ints from the stack and forwards
 * them to a layer operation.
 */
package unnamed;

public class TimedAction extends BaseTask {
	final int slot;
	final int delay;
	public static SharedObject sharedObject;
	// Archive 30, opened in the loader stage; its checksum goes into the login block.
	public static Archive cachedLoader;

	@Override
	public void finish() {
		ArchiveLoader.groups[344778669 * this.slot].resolve(-2042885067).schedule(251983947 * this.delay, true, 544485097);
	}

	@Override
	public void setMode(byte unused) {
		try {
			ArchiveLoader.groups[344778669 * this.slot].resolve(-2051440367).schedule(251983947 * this.delay, true, 320971570);
		} catch (RuntimeException e) {
			// Only setMode wraps a RuntimeException with a context string; the other three
			// callbacks let it propagate unchanged.
			throw ErrorWrapper.wrap(e, "abo.b(" + ')');
		}
	}

	TimedAction(ByteStream stream) {
		super(stream);
		try {
			// The slot is read before the delay, so the stream must carry them in that order.
			this.slot = stream.readValue(-1889040551) * -2134043611;
			this.delay = stream.readValue(-1889040551) * 1432686947;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abo.<init>(" + ')');
		}
	}

	@Override
	public void execute() {
		ArchiveLoader.groups[344778669 * this.slot].resolve(-2037163694).schedule(251983947 * this.delay, true, 1553471412);
	}

	@Override
	public void reset() {
		ArchiveLoader.groups[344778669 * this.slot].resolve(-2060771308).schedule(251983947 * this.delay, true, -1423990010);
	}

	static final void processPacket(ScriptState3 state, int unused) {
		try {
			// After the stack pointer is lowered, the three operands are read from base, base + 1
			// and base + 2.
			state.intSp -= 466065619;
			int base = state.intSp * 1459453457;
			// Casting to byte keeps only the low 8 bits, so 300 becomes 44.
			byte first = (byte)state.intStack[base];
			byte second = (byte)state.intStack[base + 1];
			int third = state.intStack[base + 2];
			// third selects the entry through BitUtil.lookupEntry; first and second are passed as
			// one-byte arrays.
			UrlResource.callLayerOp(BitUtil.lookupEntry(third, -1425796705), new byte[]{first}, new byte[]{second},
				 state, (byte) 63);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abo.kn(" + ')');
		}
	}

}
