package unnamed;

/**
 * The var types of one domain (a ViewMode): the base of EnumTable, ObjectCache2 and
 * TextureCacheLoader, which the latter two name ClientState. A subclass loads the var type of an id
 * from its archive group (getEntry); the other lookups of a type are that one under the names that
 * its callers use. As an EntryProvider it hands LookupTable a var's default value, the value of its
 * type. The count is the number of var types of the domain.
 */
public abstract class VarTable implements Table {

	final ClientMode game;
	final ViewMode viewMode;
	final ClientConfig3 language;
	final int count;

	VarTable(ClientMode game, ViewMode viewMode, ClientConfig3 language, int count) {
		this.game = game;
		this.viewMode = viewMode;
		this.language = language;
		this.count = count;
	}

	@Override
	public abstract ScriptState getEntry(int id);

	@Override
	public ScriptState getEntry(int id, int dummy) {
		return this.getEntry(id);
	}

	public ScriptState loadEntry(int id, int dummy) {
		return this.getEntry(id);
	}

	public ScriptState getEntrySized(int id, int dummy) {
		return this.getEntry(id);
	}

	public ScriptState loadEntry(int id) {
		return this.getEntry(id);
	}

	public ScriptState fetchEntry(int id) {
		return this.getEntry(id);
	}

	public ScriptState lookup(int id, int dummy) {
		return this.getEntry(id);
	}

	@Override
	public Object getEntryWithFlags(int id, byte flags) {
		return this.getEntry(id).getValue(0);
	}

	@Override
	public Object getEntryAt(int id) {
		return this.getEntry(id).getValue(0);
	}

	@Override
	public int readCount(byte dummy) {
		return this.count;
	}

	@Override
	public ScriptState getMode(int index, int dummy) {
		return this.getEntry(index);
	}

	/**
	 * Reads a var id (unsigned short) and a value of the given type: an int, a long or a string,
	 * as the script operand decoder reads the same kinds.
	 */
	@Override
	public PendingEntry readEntry(ByteStream stream, ValueType type, int dummy) {
		return readValue(stream, stream.readUnsignedShort(-1889040551), type);
	}

	/** The value of var key, read as its type: an int, a long or a string. */
	static PendingEntry readValue(ByteStream stream, int key, ValueType type) {
		if (type == ValueType.INTEGER) {
			return new PendingEntry(key, Integer.valueOf(stream.readInt((byte) 80)));
		} else if (type == ValueType.LONG) {
			return new PendingEntry(key, Long.valueOf(stream.readLongBE(-1481658119)));
		} else if (type == ValueType.STRING) {
			return new PendingEntry(key, stream.readCString(840934856));
		}
		throw new IllegalStateException("");
	}

	public PendingEntry decodeEntry(ByteStream stream, ValueType type, int dummy) {
		return this.readEntry(stream, type, dummy);
	}

	/** The var type of var id: the persisted-var loader checks a stored value against its kind. */
	public ScriptState getSlotInfo(int id, int dummy) {
		return this.getEntry(id);
	}

	/**
	 * The bytes writeEntry takes for entry: the var id (2), then its int (4), long (8) or string
	 * (its one-byte chars and the terminator).
	 */
	public int sizeOf(PendingEntry entry, byte dummy) {
		Object value = entry.value;
		if (value instanceof Integer) {
			return 6;
		} else if (value instanceof Long) {
			return 10;
		} else if (value instanceof String) {
			return 2 + ByteStream.cStringSize((String) value);
		}
		throw new IllegalStateException("");
	}

	/** Writes entry as readEntry reads it back: the var id (unsigned short), then the value. */
	public void writeEntry(ByteStream stream, PendingEntry entry, int dummy) {
		stream.putShortReversed(entry.key * -1992123221, 1469215717);
		Object value = entry.value;
		if (value instanceof Integer) {
			stream.putInt(((Integer) value).intValue(), (byte) 0);
		} else if (value instanceof Long) {
			stream.putLongBE(((Long) value).longValue());
		} else if (value instanceof String) {
			stream.putStringTerminated((String) value, 1336170012);
		} else {
			throw new IllegalStateException("");
		}
	}

	/**
	 * The cache upkeep of a var-type table, as the callers of the shared table name it: its three
	 * upkeep methods are matched by their guard types (TextureCacheLoader's purge (int),
	 * removeEntry (int, byte) and clearAll (byte)).
	 */
	public abstract void purge(int dummy);

	public abstract void removeEntry(int value, byte dummy);

	public abstract void clearAll(byte dummy);

	public void flush(int dummy) {
		this.purge(dummy);
	}

	public void resetSlot(int value, byte dummy) {
		this.removeEntry(value, dummy);
	}

	public void unload(byte dummy) {
		this.clearAll(dummy);
	}
}
