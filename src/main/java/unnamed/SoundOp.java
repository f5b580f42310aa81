/*
 * Task that reads an object index, a text, an int and a short, and on every hook hands them to
 * showOverhead on that object's handle in ArchiveLoader.groups. Static helpers store an
 * ArchiveCache in TaskQueue.sharedRe, build a ModeKind array in a fixed order, and run a script op
 * that pops three ints and submits a player op.
 */
package unnamed;

/**
 * Task that shows overhead text on an object's handle (text, colour, duration). All four hooks pass identical arguments.
 */
public class SoundOp extends BaseTask {
	final int soundId;
	final String soundName;
	final int radius;
	int entityIndex;
	static int lastTarget;

	SoundOp(ByteStream stream) {
		super(stream);
		try {
			// Fields are read in stream order: short index, C string, int, short. The writer must
			// use the same order.
			this.entityIndex = stream.readUnsignedShort(-1889040551) * 1802930589;
			this.soundName = stream.readCString(840934856);
			this.radius = stream.readInt((byte) 123) * 1838728631;
			this.soundId = stream.readUnsignedShort(-1889040551) * -1114462793;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acl.<init>(" + ')');
		}
	}

	@Override public void setMode(byte mode) {
		try {
			// Passes the text, the int, a constant 0 and the short, in that order; the other three
			// hooks pass the same values.
			ArchiveLoader.groups[this.entityIndex * -415284043].getHandle(-1968715471).showOverhead(this.soundName, this.radius * 495069191, 0, -1867626489 * this.soundId, 673866251);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acl.b(" + ')');
		}
	}

	@Override public void execute() {
		ArchiveLoader.groups[entityIndex * -415284043].getHandle(-1976638191).showOverhead(soundName, radius * 495069191, 0, -1867626489 * soundId, -418865140);
	}

	@Override public void reset() {
		ArchiveLoader.groups[entityIndex * -415284043].getHandle(-2123600753).showOverhead(soundName, radius * 495069191, 0, -1867626489 * soundId, -1559898778);
	}

	@Override public void finish() {
		ArchiveLoader.groups[entityIndex * -415284043].getHandle(-1974605254).showOverhead(soundName, radius * 495069191, 0, -1867626489 * soundId, 1928673414);
	}

	/**
	 * Stores the cache in ScriptEngine.archiveCache, replacing any earlier one.
	 * (ScriptEngine.archiveCache is the shared sequence loader, TaskQueue.sharedRe.)
	 */
	public static void setRenderer(ArchiveCache cache, int dummy) {
		try {
			// Overwrites the shared field with whatever is passed, so passing null stores null.
			TaskQueue.sharedRe = cache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acl.t(" + ')');
		}
	}

	static ModeKind[] getTypes(short dummy) {
		try {
			// Builds a new array on each call, so a caller that changes it affects no other
			// caller. Code that indexes into it depends on this exact order.
			return new ModeKind[]{ModeKind.KIND_FIVE, ModeKind.KIND_ONE, ModeKind.KIND_ZERO, ModeKind.KIND_FOUR, ModeKind.KIND_THREE, ModeKind.KIND_SIX, ModeKind.KIND_NINE, ModeKind.KIND_TWELVE, ModeKind.KIND_ELEVEN, ModeKind.KIND_EIGHT, ModeKind.KIND_SEVEN, ModeKind.KIND_TWO, ModeKind.KIND_TEN};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acl.t(" + ')');
		}
	}

	static final void drawSprite(ScriptState3 state, int dummy) {
		try {
			state.intSp -= 466065619;
			// Pops three ints: x sits at the lowest index, then y, then value.
			int x = state.intStack[state.intSp * 1459453457];
			int y = state.intStack[1459453457 * state.intSp + 1];
			int value = state.intStack[2 + state.intSp * 1459453457];
			// Only x, y and value vary here; every other argument is the same on every call.
			SoundSystem.player.submitOp(PlayerInfoSource.current, x, y, 255, PlayerSlot.FIVE.getId(1409617645), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, 256, value, 958975860);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acl.tc(" + ')');
		}
	}
}
