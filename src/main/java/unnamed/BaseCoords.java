/*
 * Decodes a task holding an index into ArchiveLoader.tables and a variant id. execute, finish,
 * reset and setMode each look up the WidgetPosition at that index and pass its x, y, width, owner
 * id and value, height offset and the variant to ScriptOps9.placeLocation, differing only in the
 * last argument. canRun and isBlocking both ask whether the record loaded from TaskQueue.sharedRe
 * for the variant has all its models loaded. The rest are static helpers: an accessor factory and
 * two script opcodes that work on the interpreter's int stack.
 */
package unnamed;

public class BaseCoords extends BaseTask {

	/**
	 * Stored scaled, and every read multiplies by the same factor to get the ArchiveLoader.tables
	 * index. The index is resolved each time a run method is called, not in the constructor.
	 */
	final int positionIndex;
	final int variant;
	// Base tile Y of the 8x8 zone that zone packets address (set by the zone packets in
	// CacheHolder.processScript), stored as value * 1312194255 and read as baseY * 1132709935.
	static int baseY;

	@Override
	public void setMode(byte modeId) {
		try {
			WidgetPosition position = ArchiveLoader.tables[positionIndex * -481410221];
			ScriptOps9.placeLocation(position.xPos * 1200593915, position.yPos * -1201528731, position.widthValue * 1003884599, -460735915 * position.owner.id, position.owner.value * 2028886753, position.heightOffset * -1257341807, variant * 1501281951, 0, 936466201);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.b(").append(')').toString());
		}
	}

	@Override
	boolean canRun(byte modeId) {
		try {
			// Reports readiness only; nothing is placed until one of the run methods is called.
			return TaskQueue.sharedRe.loadRecord(1501281951 * variant, (byte) 15).allModelsLoaded(-1100769151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.o(").append(')').toString());
		}
	}

	@Override
	public void reset() {
		WidgetPosition position = ArchiveLoader.tables[positionIndex * -481410221];
		ScriptOps9.placeLocation(position.xPos * 1200593915, position.yPos * -1201528731, position.widthValue * 1003884599, -460735915 * position.owner.id, position.owner.value * 2028886753, position.heightOffset * -1257341807, variant * 1501281951, 0, -168526881);
	}

	@Override
	public void finish() {
		WidgetPosition position = ArchiveLoader.tables[positionIndex * -481410221];
		ScriptOps9.placeLocation(position.xPos * 1200593915, position.yPos * -1201528731, position.widthValue * 1003884599, -460735915 * position.owner.id, position.owner.value * 2028886753, position.heightOffset * -1257341807, variant * 1501281951, 0, 759328679);
	}

	BaseCoords(ByteStream buffer) {
		super(buffer);
		try {
			positionIndex = buffer.readUnsignedShort(-1889040551) * 861731035;
			// Read as a nullable smart after the unsigned-short index, so the wire order is index,
			// then variant.
			variant = buffer.readSmartNullable1(-2138163702) * -1420042913;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.<init>(").append(')').toString());
		}
	}

	@Override
	boolean isBlocking() {
		return TaskQueue.sharedRe.loadRecord(1501281951 * variant, (byte) -5).allModelsLoaded(-1100769151);
	}

	@Override
	public void execute() {
		WidgetPosition position = ArchiveLoader.tables[positionIndex * -481410221];
		ScriptOps9.placeLocation(position.xPos * 1200593915, position.yPos * -1201528731, position.widthValue * 1003884599, -460735915 * position.owner.id, position.owner.value * 2028886753, position.heightOffset * -1257341807, variant * 1501281951, 0, -1176818939);
	}

	static FieldAccessor createAccessor(EntryTable blockTable, int unused) {
		try {
			return new CacheAccessor(blockTable);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.avp(").append(')').toString());
		}
	}

	/** createAccessor (acb.avp) under the name that WorldSync's first-commit lines call it by. */
	static FieldAccessor resolveBase(EntryTable blockTable, int unused) {
		return createAccessor(blockTable, unused);
	}

	static final void opcodePushActor(ScriptState3 interpreterContext, int unused) {
		try {
			Actor actor = (interpreterContext.usePrimary ? interpreterContext.primary : interpreterContext.secondary).node;
			// The actor comes from primary or secondary, as usePrimary chooses. intSp is adjusted
			// first, and the value lands one slot below the new pointer.
			interpreterContext.intStack[(interpreterContext.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollX * 37582769;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.pj(").append(')').toString());
		}
	}

	static final void opcodeApplyFlag(ScriptState3 interpreterContext, int unused) {
		try {
			int componentId = interpreterContext.intStack[(interpreterContext.intSp -= -1276300559) * 1459453457];
			// The top 16 bits of componentId choose the frame buffer. For 0x00050003, componentId
			// >> 16 is 5, so frameBuffers[5] is passed along with the entry found for the full id.
			Messages.applyFlag(BitUtil.lookupEntry(componentId, -1653890243), LookupTables.frameBuffers[componentId >> 16], interpreterContext, -1996225023);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acb.fn(").append(')').toString());
		}
	}

}
