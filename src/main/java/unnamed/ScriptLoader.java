/*
 * Decodes a stream of typed task records and later applies them, in stream order, to an
 * EntryTable. A decode method reads a long key and an int flags value, then reads opcode bytes
 * until a zero, building one AbstractOpcodeHandler per opcode. Each handler reads its own payload
 * through handleOpcodeT and is appended to tasks. dispatch requires the entry's pending long and
 * revision to match key and flags, runs handleOpcodeB on every task, then moves the entry's
 * revision on. Two static helpers also live here: one fills ActionSender.archiveB, the other
 * answers a script opcode.
 */
package unnamed;

public class ScriptLoader {
	/**
	 * Opcode values of the task stream, one per handler class; 0 has no constant because it ends
	 * the stream.
	 */
	static final int KIND_TWELVE = 12;
	/**
	 * Each decode method reads this from the stream, and dispatch compares it against the entry's
	 * revision; decoding replaces the constructor's initial value.
	 */
	int flags;
	/**
	 * Decoded handlers in stream order; dispatch walks it from first to last.
	 */
	NodeList tasks;
	static final int KIND_ONE = 1;

	/**
	 * Both the key check and the revision check must pass; otherwise a RuntimeException is thrown
	 * before any task runs, leaving the entry untouched. That exception, like any from a task, is
	 * rethrown through ErrorWrapper.wrapException.
	 */
	public void dispatch(EntryTable entry, int unused) {
		try {
			if (key * 2953487010195486181L != entry.pendingLong
					* -812202775406495887L
					|| entry.revision * 1418791893 != -1528483553 * flags)
				throw new RuntimeException("");
			// Walks the list from the head, handing every task the same entry object.
			for (AbstractOpcodeHandler task = (AbstractOpcodeHandler) tasks
					.pollFirstNode((byte) 45); task != null; task = (AbstractOpcodeHandler) tasks
					.pollNext((byte) 47))
				task.handleOpcodeB(entry, 2137205884);
			// Runs only after every task has finished; if a task throws, the revision keeps its
			// old value.
			entry.revision -= 796797571;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ig.b(" + ')');
		}
	}

	/**
	 * dispatch under the name that the clan update packet calls.
	 */
	public void apply(EntryTable entry, int unused) {
		this.dispatch(entry, unused);
	}

	/**
	 * Example: after the key and flags, opcode bytes 1, 12, 0 build a TextCommand and then a
	 * StringField, each reading its payload in between; the 0 stops the loop. A first opcode of 0
	 * adds nothing to tasks. An opcode outside 1 to 14 throws, and the handlers already read stay
	 * in tasks; failures are rethrown through ErrorWrapper.wrapException.
	 */
	void decodeWithMarker(ByteStream reader, byte unused) {
		try {
			key = reader.readLongBE(-1481658119) * 3826711781076729837L;
			flags = reader.readInt((byte) 117) * 1320225503;
			for (int opcode = reader.readUnsignedByte((byte) -1); 0 != opcode; opcode = reader
					.readUnsignedByte((byte) -1)) {
				AbstractOpcodeHandler task;
				if (opcode == KIND_THREE)
					task = new KeyedTextCommand(this);
				else if (KIND_ONE == opcode)
					task = new TextCommand(this);
				else if (opcode == KIND_THIRTEEN)
					task = new LongStringRecord(this);
				else if (KIND_FOUR == opcode)
					task = new TierFlagsCommand(this);
				else if (KIND_SIX == opcode)
					task = new LevelCommand(this);
				else if (KIND_FIVE == opcode)
					task = new IntField(this);
				else if (KIND_TWO == opcode)
					task = new IntByteRecord(this);
				else if (opcode == KIND_SEVEN)
					task = new FourIntRecordB(this);
				else if (opcode == KIND_FOURTEEN)
					task = new LevelToggleCommand(this);
				else if (KIND_EIGHT == opcode)
					task = new IntPairRecord(this);
				else if (KIND_NINE == opcode)
					task = new AngleCommand(this);
				else if (opcode == KIND_TEN)
					task = new NamedLevelCommand(this);
				else if (opcode == KIND_ELEVEN)
					task = new FourIntRecordA(this);
				else if (opcode == KIND_TWELVE)
					task = new StringField(this);
				else
					throw new RuntimeException("");
				// The handler consumes its own payload here, so the loop's next byte read is the
				// following opcode. A handler that reads too few or too many bytes misaligns every
				// record after it.
				task.handleOpcodeT(reader, 1471646563);
				// Appending at the tail keeps the order that dispatch will later run the tasks in.
				tasks.insertAtTail(task, 2059796123);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ig.t(" + ')');
		}
	}

	/**
	 * Uses the same key, flags and opcode table as decodeWithMarker, but exceptions propagate
	 * without the ErrorWrapper wrapping.
	 */
	void decodeSimple(ByteStream reader) {
		key = reader.readLongBE(-1481658119) * 3826711781076729837L;
		flags = reader.readInt((byte) 95) * 1320225503;
		for (int opcode = reader.readUnsignedByte((byte) -1); 0 != opcode; opcode = reader
				.readUnsignedByte((byte) -1)) {
			AbstractOpcodeHandler task;
			if (opcode == KIND_THREE)
				task = new KeyedTextCommand(this);
			else if (KIND_ONE == opcode)
				task = new TextCommand(this);
			else if (opcode == KIND_THIRTEEN)
				task = new LongStringRecord(this);
			else if (KIND_FOUR == opcode)
				task = new TierFlagsCommand(this);
			else if (KIND_SIX == opcode)
				task = new LevelCommand(this);
			else if (KIND_FIVE == opcode)
				task = new IntField(this);
			else if (KIND_TWO == opcode)
				task = new IntByteRecord(this);
			else if (opcode == KIND_SEVEN)
				task = new FourIntRecordB(this);
			else if (opcode == KIND_FOURTEEN)
				task = new LevelToggleCommand(this);
			else if (KIND_EIGHT == opcode)
				task = new IntPairRecord(this);
			else if (KIND_NINE == opcode)
				task = new AngleCommand(this);
			else if (opcode == KIND_TEN)
				task = new NamedLevelCommand(this);
			else if (opcode == KIND_ELEVEN)
				task = new FourIntRecordA(this);
			else if (opcode == KIND_TWELVE)
				task = new StringField(this);
			else
				throw new RuntimeException("");
			task.handleOpcodeT(reader, 1740129018);
			tasks.insertAtTail(task, 2059796123);
		}
	}

	/**
	 * Same reading and opcode table as decodeSimple; exceptions are not wrapped.
	 */
	void decodeStandard(ByteStream reader) {
		key = reader.readLongBE(-1481658119) * 3826711781076729837L;
		flags = reader.readInt((byte) 4) * 1320225503;
		for (int opcode = reader.readUnsignedByte((byte) -1); 0 != opcode; opcode = reader
				.readUnsignedByte((byte) -1)) {
			AbstractOpcodeHandler task;
			if (opcode == KIND_THREE)
				task = new KeyedTextCommand(this);
			else if (KIND_ONE == opcode)
				task = new TextCommand(this);
			else if (opcode == KIND_THIRTEEN)
				task = new LongStringRecord(this);
			else if (KIND_FOUR == opcode)
				task = new TierFlagsCommand(this);
			else if (KIND_SIX == opcode)
				task = new LevelCommand(this);
			else if (KIND_FIVE == opcode)
				task = new IntField(this);
			else if (KIND_TWO == opcode)
				task = new IntByteRecord(this);
			else if (opcode == KIND_SEVEN)
				task = new FourIntRecordB(this);
			else if (opcode == KIND_FOURTEEN)
				task = new LevelToggleCommand(this);
			else if (KIND_EIGHT == opcode)
				task = new IntPairRecord(this);
			else if (KIND_NINE == opcode)
				task = new AngleCommand(this);
			else if (opcode == KIND_TEN)
				task = new NamedLevelCommand(this);
			else if (opcode == KIND_ELEVEN)
				task = new FourIntRecordA(this);
			else if (opcode == KIND_TWELVE)
				task = new StringField(this);
			else
				throw new RuntimeException("");
			task.handleOpcodeT(reader, 54800718);
			tasks.insertAtTail(task, 2059796123);
		}
	}

	/**
	 * Same reading and opcode table as decodeSimple; exceptions are not wrapped.
	 */
	void decodeExtended(ByteStream reader) {
		key = reader.readLongBE(-1481658119) * 3826711781076729837L;
		flags = reader.readInt((byte) 58) * 1320225503;
		for (int opcode = reader.readUnsignedByte((byte) -1); 0 != opcode; opcode = reader
				.readUnsignedByte((byte) -1)) {
			AbstractOpcodeHandler task;
			if (opcode == KIND_THREE)
				task = new KeyedTextCommand(this);
			else if (KIND_ONE == opcode)
				task = new TextCommand(this);
			else if (opcode == KIND_THIRTEEN)
				task = new LongStringRecord(this);
			else if (KIND_FOUR == opcode)
				task = new TierFlagsCommand(this);
			else if (KIND_SIX == opcode)
				task = new LevelCommand(this);
			else if (KIND_FIVE == opcode)
				task = new IntField(this);
			else if (KIND_TWO == opcode)
				task = new IntByteRecord(this);
			else if (opcode == KIND_SEVEN)
				task = new FourIntRecordB(this);
			else if (opcode == KIND_FOURTEEN)
				task = new LevelToggleCommand(this);
			else if (KIND_EIGHT == opcode)
				task = new IntPairRecord(this);
			else if (KIND_NINE == opcode)
				task = new AngleCommand(this);
			else if (opcode == KIND_TEN)
				task = new NamedLevelCommand(this);
			else if (opcode == KIND_ELEVEN)
				task = new FourIntRecordA(this);
			else if (opcode == KIND_TWELVE)
				task = new StringField(this);
			else
				throw new RuntimeException("");
			task.handleOpcodeT(reader, -2017072086);
			tasks.insertAtTail(task, 2059796123);
		}
	}

	static final int KIND_TWO = 2;

	static final int KIND_THREE = 3;
	static final int KIND_THIRTEEN = 13;
	long key;

	static final int KIND_FIVE = 5;

	static final int KIND_NINE = 9;
	static final int KIND_SEVEN = 7;
	static final int KIND_EIGHT = 8;
	static final int KIND_TEN = 10;
	static final int KIND_ELEVEN = 11;
	static final int KIND_SIX = 6;
	static final int KIND_FOUR = 4;
	static final int KIND_FOURTEEN = 14;

	/**
	 * tasks must exist before decoding, since each decoded handler is appended to it. Decoding
	 * runs at once, so a built loader already holds its key, flags and tasks.
	 */
	public ScriptLoader(ByteStream buffer) {
		try {
			flags = -1320225503;
			tasks = new NodeList();
			decodeWithMarker(buffer, (byte) -52);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ig.<init>(" + ')');
		}
	}

	/**
	 * Creates ActionSender.archiveB on first use and reuses it afterwards, overwriting host, id
	 * and both ports on every call.
	 */
	public static void setConfigText(String host, int idOffset, byte unused) {
		try {
			if (ActionSender.archiveB == null)
				ActionSender.archiveB = new SessionInfo();
			ActionSender.archiveB.host = host;
			// id must be stored before the two ports, since both ports are computed from the
			// stored id rather than from idOffset.
			ActionSender.archiveB.id = -528156923 * (1099 + idOffset);
			ActionSender.archiveB.altPort = 970107072
					+ -1632204425 * ActionSender.archiveB.id;
			ActionSender.archiveB.port = -1965096729 * ActionSender.archiveB.id - 630825824;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ig.o(" + ')');
		}
	}

	/**
	 * Reads an id from the script's int stack, looks up its Actor with BitUtil.lookupEntry, and
	 * writes the actor's fontWidth back. The two changes to intSp are equal and opposite, so the
	 * stack pointer ends where it began.
	 */
	static final void pushFontWidth(ScriptState3 frame, int unused) {
		try {
			Actor entry = BitUtil.lookupEntry(
					frame.intStack[(frame.intSp -= -1276300559) * 1459453457],
					-1885960675);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = entry
					.fontWidth * 1707648133;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ig.st(" + ')');
		}
	}
}
