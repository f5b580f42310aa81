/*
 * Task that reads a group index, a frame slot and a one-byte length. On each hook it attaches
 * ArchiveLoader.groups at that index to ArchiveLoader.frames at that slot, passing the length.
 * allocateSlots is a script op that pops a slot and a count and allocates a camera path table.
 */
package unnamed;

public class ScriptArrayOp extends BaseTask {
	final int entityIndex;
	final int arraySlot;
	final int length;
	public static String sharedText;

	ScriptArrayOp(ByteStream stream) {
		super(stream);
		try {
			this.entityIndex = stream.readUnsignedShort(-1889040551) * -1598830293;
			this.arraySlot = stream.readUnsignedShort(-1889040551) * 218581411;
			this.length = stream.readUnsignedByte((byte) -1) * 1550408621;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acj.<init>(" + ')');
		}
	}

	@Override public void finish() {
		LocObject target = ArchiveLoader.groups[entityIndex * -869618301];
		ArchiveLoader.frames[arraySlot * 1801073163].attach(target, length * 546619429, -1649991224);
	}

	@Override public void execute() {
		LocObject target = ArchiveLoader.groups[entityIndex * -869618301];
		ArchiveLoader.frames[arraySlot * 1801073163].attach(target, length * 546619429, -1949362467);
	}

	@Override public void reset() {
		LocObject target = ArchiveLoader.groups[entityIndex * -869618301];
		ArchiveLoader.frames[arraySlot * 1801073163].attach(target, length * 546619429, -1591656708);
	}

	@Override public void setMode(byte mode) {
		try {
			LocObject target = ArchiveLoader.groups[-869618301 * this.entityIndex];
			ArchiveLoader.frames[1801073163 * this.arraySlot].attach(target, length * 546619429, -2049254439);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acj.b(" + ')');
		}
	}

	static final void allocateSlots(ScriptState3 state, byte dummy) {
		try {
			// Pops two ints: the slot sits at the lower stack index and the count just above it.
			state.intSp -= 1742366178;
			int slot = state.intStack[state.intSp * 1459453457];
			int count = state.intStack[1 + state.intSp * 1459453457];
			// Slots other than 0 and 1 are ignored, though both values stay popped. A count of 3
			// gives 6 rows of 4 ints.
			if (slot >= 0 && slot < 2) {
				client.cameraPaths[slot] = new int[count << 1][4];
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acj.ahg(" + ')');
		}
	}
}
