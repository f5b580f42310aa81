package unnamed;

/**
 * A table of variable definitions of one kind (see TableKind). Each entry is a ScriptState that
 * names the slot index, value type and SlotMode of one variable. As an EntryProvider it hands
 * LookupTable the default value of a slot that holds no local value.
 */
public interface Table extends EntryProvider {

	/**
	 * The definition with the given id, as read by a bit-field definition (BitCodec).
	 */
	ScriptState getEntry(int id, int dummy);

	/**
	 * The number of definitions in the table; DirtyEntryTracker sizes its mode array by it.
	 */
	int readCount(byte dummy);

	/**
	 * The definition at the given index, whose mode DirtyEntryTracker keeps per slot.
	 */
	ScriptState getMode(int index, int dummy);

	/**
	 * Reads one key and value of the given type from the stream; null when the entry is skipped.
	 */
	PendingEntry readEntry(ByteStream stream, ValueType type, int dummy);

	/**
	 * The same read as readEntry, as the update-mask readers in SlotMode call it on a BitStream.
	 */
	default PendingEntry readPair(BitStream stream, ValueType type, int dummy) {
		return this.readEntry(stream, type, dummy);
	}
}
