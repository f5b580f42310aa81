/*
 * Tracks writes to a slot table according to each slot's SlotMode. The setters all share one
 * shape: a write to a server-owned slot raises needsFullSync, and a write that changes a synced
 * slot adds its index to dirtyKeys and sets dirty; the superclass then stores the value. The send
 * methods snapshot the dirty slots into entries and hand them out across packets, at most one
 * packet per call, advancing cursor and setting nextDeadline to space the calls. The write and
 * read methods persist only server-owned slots to a CacheFile and load them back, checking each
 * value's type. The reset methods clear transient and synced slots along with all pending send
 * state.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclass of SlotStore whose overridden setters do the change bookkeeping before delegating, so
 * every value is still written by the superclass whatever the slot's mode.
 */
public final class DirtyEntryTracker extends SlotStore {

	/**
	 * Slot indexes of synced slots changed since the last snapshot. Being a set, repeated writes
	 * to one slot send it only once.
	 */
	Set dirtyKeys;
	/**
	 * Raised by any write to a server-owned slot, even one that leaves the value unchanged.
	 * Cleared only at the end of a writeState variant.
	 */
	public boolean needsFullSync;
	/**
	 * Held in scaled form like the other numeric fields. The writeState variants set it after each
	 * persist attempt.
	 */
	public long lastSyncTime;
	/**
	 * The send methods test this flag, not the set's size, to decide whether a new batch is
	 * needed.
	 */
	boolean dirty;
	static final int VERSION = 1;
	/**
	 * Earliest time the next packet may go, stored scaled and multiplied back in the send methods.
	 * The reset methods restore the same value the constructor assigns.
	 */
	long nextDeadline;
	/**
	 * Snapshot batch being sent; null when no batch is open.
	 */
	PendingEntry[] entries;
	/**
	 * Position of the next entry to send, kept scaled and always compared through the same
	 * multiplier.
	 */
	int cursor;
	/**
	 * Mode of each slot, indexed by slot number, read from the table once at construction. Later
	 * mode changes in the table are not seen here.
	 */
	final SlotMode[] modes;

	public DirtyEntryTracker(Table clientState) {
		super(clientState);
		try {
			this.needsFullSync = false;
			this.lastSyncTime = 7187550728646422171L;
			this.dirty = false;
			this.nextDeadline = -8307581747811120711L;
			this.cursor = 0;
			// Array size and loop bound come from separate readCount calls on the table.
			this.modes = new SlotMode[clientState.readCount((byte) 78)];
			for (int i = 0; i < clientState.readCount((byte) 82); i++) {
				this.modes[i] = clientState.getMode(i, 1961400759).mode;
			}
			// This is only an initial capacity; the set grows as keys are added.
			this.dirtyKeys = new HashSet(clientState.readCount((byte) 42));
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped, with a tag naming the method.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.<init>(").append(')').toString());
		}
	}

	/**
	 * The comparison reads the current value before super writes the new one; reversed, it would
	 * compare the value with itself and never mark anything. Slots in other modes pass straight
	 * through.
	 */
	@Override
	public void setIntValue(ScriptState state, int value, byte sig) {
		try {
			// The slot index is stored scaled, so it is multiplied back before use. Reading
			// state.index directly gives a wrong index.
			if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
				this.needsFullSync = true;
			} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
				// Example: a slot holding 5 written with 5 is left alone; written with 6, its
				// index joins dirtyKeys.
				if (getIntValue(state, (short) 32014) != value) {
					this.dirty = true;
					this.dirtyKeys.add(-967963395 * state.index);
				}
			}
			super.setIntValue(state, value, (byte) -5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.t(").append(')').toString());
		}
	}

	/**
	 * Long-valued variant of the same check. It writes through super.updateLong rather than this
	 * class's updateLong, so the bookkeeping runs only once.
	 */
	@Override
	public void commitLong(ScriptState state, long value) {
		if (SlotMode.OWNED_BY_SERVER == this.modes[-967963395 * state.index]) {
			this.needsFullSync = true;
		} else if (this.modes[state.index * -967963395] == SlotMode.SYNCED) {
			if (getLongValue(state, (byte) 0) != value) {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.updateLong(state, value);
	}

	/**
	 * Routes to super.setIntValue so the override above does not repeat the checks.
	 */
	@Override
	public void setIntSlot(ScriptState state, int value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (getIntValue(state, (short) 28431) != value) {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setIntValue(state, value, (byte) 12);
	}

	/**
	 * Same as setIntSlot apart from the key passed to getIntValue.
	 */
	@Override
	public void setIntField(ScriptState state, int value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (getIntValue(state, (short) 24938) != value) {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setIntValue(state, value, (byte) 3);
	}

	/**
	 * Clears every transient or synced slot and drops all unsent state, including a batch that is
	 * partly sent. Server-owned slots keep their values. The cursor is left as it is, but the next
	 * snapshot sets it to zero before use.
	 */
	public void clearAllEntries() {
		for (int i = 0; i < this.modes.length; i++) {
			if (this.modes[i] == SlotMode.TRANSIENT || SlotMode.SYNCED == this.modes[i]) {
				this.table.resetSlot(i, -603588669);
			}
		}
		this.dirtyKeys.clear();
		this.dirty = false;
		this.entries = null;
		this.nextDeadline = -8307581747811120711L;
	}

	/**
	 * Does the same reset as clearAllEntries.
	 */
	public void clearAllState() {
		for (int i = 0; i < this.modes.length; i++) {
			if (this.modes[i] == SlotMode.TRANSIENT || SlotMode.SYNCED == this.modes[i]) {
				this.table.resetSlot(i, 2097259402);
			}
		}
		this.dirtyKeys.clear();
		this.dirty = false;
		this.entries = null;
		this.nextDeadline = -8307581747811120711L;
	}

	/** resetAll and resetCursor under the names that LoginManager's login and logout steps call. */
	public void beginLoad(byte sig) {
		this.resetAll(sig);
	}

	public void refresh(int sig) {
		this.resetCursor(sig);
	}

	/**
	 * Does the same reset as clearAllEntries, inside the usual error wrapper.
	 */
	public void resetAll(byte sig) {
		try {
			for (int i = 0; i < this.modes.length; i++) {
				if (this.modes[i] == SlotMode.TRANSIENT || SlotMode.SYNCED == this.modes[i]) {
					this.table.resetSlot(i, 477592953);
				}
			}
			this.dirtyKeys.clear();
			this.dirty = false;
			this.entries = null;
			this.nextDeadline = -8307581747811120711L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.p(").append(')').toString());
		}
	}

	/**
	 * For synced slots, a string is cut to its first 80 characters before both the comparison and
	 * the write, so the stored value and the change test agree. In other modes strings are stored
	 * whole.
	 */
	@Override
	public void setObjectField(ScriptState state, Object value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (value instanceof String) {
				String string = (String) value;
				if (string.length() > 80) {
					value = string.substring(0, 80);
				}
			}
			Object current = getObjectValue(state, -1858316163);
			// Example: current null and value "a" are unequal by null-ness, so the slot is marked.
			// Both null, or equal non-null values, leave it unmarked. Two unequal non-null values
			// take the else branch.
			if (value == null || current == null || value.equals(current)) {
				if ((null == current) != (value == null)) {
					this.dirty = true;
					this.dirtyKeys.add(state.index * -967963395);
				}
			} else {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setValueTyped(state, value, -1493680526);
	}

	/**
	 * Same as setObjectField apart from the keys passed below.
	 */
	@Override
	public void setObjectEntry(ScriptState state, Object value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (value instanceof String) {
				String string = (String) value;
				if (string.length() > 80) {
					value = string.substring(0, 80);
				}
			}
			Object current = getObjectValue(state, -1675976073);
			if (value == null || current == null || value.equals(current)) {
				if ((null == current) != (value == null)) {
					this.dirty = true;
					this.dirtyKeys.add(state.index * -967963395);
				}
			} else {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setValueTyped(state, value, 1281488712);
	}

	/**
	 * Same check as commitLong.
	 */
	@Override
	public void replaceLong(ScriptState state, long value) {
		if (SlotMode.OWNED_BY_SERVER == this.modes[-967963395 * state.index]) {
			this.needsFullSync = true;
		} else if (this.modes[state.index * -967963395] == SlotMode.SYNCED) {
			if (getLongValue(state, (byte) 0) != value) {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.updateLong(state, value);
	}

	/**
	 * Overrides updateLong itself. The other long setters call super.updateLong, so only direct
	 * calls to this method run its check.
	 */
	@Override
	public void updateLong(ScriptState state, long value) {
		try {
			if (SlotMode.OWNED_BY_SERVER == this.modes[-967963395 * state.index]) {
				this.needsFullSync = true;
			} else if (this.modes[state.index * -967963395] == SlotMode.SYNCED) {
				if (getLongValue(state, (byte) 0) != value) {
					this.dirty = true;
					this.dirtyKeys.add(-967963395 * state.index);
				}
			}
			super.updateLong(state, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.g(").append(')').toString());
		}
	}

	/**
	 * Same truncation and null-aware comparison as setObjectField.
	 */
	@Override
	public void setObjectSlot(ScriptState state, Object value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (value instanceof String) {
				String string = (String) value;
				if (string.length() > 80) {
					value = string.substring(0, 80);
				}
			}
			Object current = getObjectValue(state, -2059958793);
			if (value == null || current == null || value.equals(current)) {
				if ((null == current) != (value == null)) {
					this.dirty = true;
					this.dirtyKeys.add(state.index * -967963395);
				}
			} else {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setValueTyped(state, value, 1783542757);
	}

	/**
	 * Restarts the open batch from its first entry; the entries themselves are kept.
	 */
	public void rewindCursor() {
		this.cursor = 0;
	}

	/**
	 * Drops the batch only once every entry is sent, meaning the cursor has reached its length. A
	 * partly sent batch stays.
	 */
	public void clearDrainedEntries() {
		if (this.entries != null && -1604737929 * this.cursor >= this.entries.length) {
			this.entries = null;
			this.cursor = 0;
		}
	}

	/**
	 * Same as rewindCursor.
	 */
	public void restartCursor() {
		this.cursor = 0;
	}

	/**
	 * Same as rewindCursor, with the error wrapper.
	 */
	public void resetCursor(int sig) {
		try {
			this.cursor = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.y(").append(')').toString());
		}
	}

	/**
	 * Same as clearDrainedEntries.
	 */
	public void releaseDrainedEntries() {
		if (this.entries != null && -1604737929 * this.cursor >= this.entries.length) {
			this.entries = null;
			this.cursor = 0;
		}
	}

	/**
	 * Same as setObjectField.
	 */
	@Override
	public void setObjectValue(ScriptState state, Object value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[state.index * -967963395]) {
			if (value instanceof String) {
				String string = (String) value;
				if (string.length() > 80) {
					value = string.substring(0, 80);
				}
			}
			Object current = getObjectValue(state, -1675633323);
			if (value == null || current == null || value.equals(current)) {
				if ((null == current) != (value == null)) {
					this.dirty = true;
					this.dirtyKeys.add(state.index * -967963395);
				}
			} else {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setValueTyped(state, value, 1615311013);
	}

	/**
	 * Same as clearDrainedEntries.
	 */
	public void dropDrainedEntries() {
		if (this.entries != null && -1604737929 * this.cursor >= this.entries.length) {
			this.entries = null;
			this.cursor = 0;
		}
	}

	/**
	 * Same as clearDrainedEntries.
	 */
	public void purgeDrainedEntries() {
		if (this.entries != null && -1604737929 * this.cursor >= this.entries.length) {
			this.entries = null;
			this.cursor = 0;
		}
	}

	/**
	 * Same as clearDrainedEntries, with the error wrapper.
	 */
	public void discardDrainedEntries(byte sig) {
		try {
			if (this.entries != null && -1604737929 * this.cursor >= this.entries.length) {
				this.entries = null;
				this.cursor = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.az(").append(')').toString());
		}
	}

	/**
	 * Overrides the typed setter that the other object setters reach through super, so those calls
	 * skip this override and do their bookkeeping once.
	 */
	@Override
	public void setValueTyped(ScriptState state, Object value, int sig) {
		try {
			if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
				this.needsFullSync = true;
			} else if (SlotMode.SYNCED == this.modes[-967963395 * state.index]) {
				if (value instanceof String) {
					String string = (String) value;
					if (string.length() > 80) {
						value = string.substring(0, 80);
					}
				}
				Object current = getObjectValue(state, -1611454534);
				if (value == null || current == null || value.equals(current)) {
					if ((null == current) != (value == null)) {
						this.dirty = true;
						this.dirtyKeys.add(-967963395 * state.index);
					}
				} else {
					this.dirty = true;
					this.dirtyKeys.add(-967963395 * state.index);
				}
			}
			super.setValueTyped(state, value, 1111350653);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.v(").append(')').toString());
		}
	}

	/**
	 * Same as setObjectField.
	 */
	@Override
	public void setObjectItem(ScriptState state, Object value) {
		if (this.modes[state.index * -967963395] == SlotMode.OWNED_BY_SERVER) {
			this.needsFullSync = true;
		} else if (SlotMode.SYNCED == this.modes[-967963395 * state.index]) {
			if (value instanceof String) {
				String string = (String) value;
				if (string.length() > 80) {
					value = string.substring(0, 80);
				}
			}
			Object current = getObjectValue(state, -2063354926);
			if (value == null || current == null || value.equals(current)) {
				if ((null == current) != (value == null)) {
					this.dirty = true;
					this.dirtyKeys.add(state.index * -967963395);
				}
			} else {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.setValueTyped(state, value, -645980410);
	}

	/**
	 * Same check as commitLong.
	 */
	@Override
	public void writeLong(ScriptState state, long value) {
		if (SlotMode.OWNED_BY_SERVER == this.modes[-967963395 * state.index]) {
			this.needsFullSync = true;
		} else if (this.modes[state.index * -967963395] == SlotMode.SYNCED) {
			if (getLongValue(state, (byte) 0) != value) {
				this.dirty = true;
				this.dirtyKeys.add(-967963395 * state.index);
			}
		}
		super.updateLong(state, value);
	}

	/**
	 * The first pass sums entry sizes so the buffer is sized before writing; the second pass
	 * writes the same server-owned entries. Both passes must select the same entries, or the
	 * buffer will not match what is written.
	 */
	public void writeState(CacheFile cacheFile, byte sig) {
		try {
			try {
				// The starting 3 cover the header read back by readState: one format byte and a
				// two-byte count.
				int bufSize = 3;
				int entryCount = 0;
				for (PendingEntry entry : this.table) {
					if (this.modes[-1992123221 * entry.key] == SlotMode.OWNED_BY_SERVER) {
						bufSize += RegionLocator.sharedHandler.sizeOf(entry, (byte) 2);
						entryCount++;
					}
				}
				ByteStream stream = new ByteStream(bufSize);
				stream.writeTag(1, 946873489);
				stream.putShortReversed(entryCount, -621073118);
				for (PendingEntry entry : this.table) {
					if (this.modes[entry.key * -1992123221] == SlotMode.OWNED_BY_SERVER) {
						RegionLocator.sharedHandler.writeEntry(stream, entry, -384229101);
					}
				}
				// Only the bytes up to the stream's current position are written.
				cacheFile.writeBytes(stream.data, 0, stream.position * -1100769151, 1151615678);
			} catch (Exception exception) {
				/* empty */
			} finally {
				try {
					// The handle is closed whether or not the write failed. Errors from closing
					// are ignored too.
					cacheFile.closeFileHandle(-2098281954);
				} catch (Exception exception) {
					/* empty */
				}
			}
			// Runs even when the write failed, since exceptions above are caught; lastSyncTime is
			// set from the adjusted clock and the full-sync flag is cleared.
			this.lastSyncTime = TimeUtil.nowAdjustedChecked(-295310195) * -7187550728646422171L;
			this.needsFullSync = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.ao(").append(')').toString());
		}
	}

	/**
	 * Same persist steps as writeState, without the outer error wrapper.
	 */
	public void writeStateFrom(CacheFile cacheFile) {
		try {
			int bufSize = 3;
			int entryCount = 0;
			for (PendingEntry entry : this.table) {
				if (this.modes[-1992123221 * entry.key] == SlotMode.OWNED_BY_SERVER) {
					bufSize += RegionLocator.sharedHandler.sizeOf(entry, (byte) -36);
					entryCount++;
				}
			}
			ByteStream stream = new ByteStream(bufSize);
			stream.writeTag(1, 1454468014);
			stream.putShortReversed(entryCount, -692483651);
			for (PendingEntry entry : this.table) {
				if (this.modes[entry.key * -1992123221] == SlotMode.OWNED_BY_SERVER) {
					RegionLocator.sharedHandler.writeEntry(stream, entry, -384229101);
				}
			}
			cacheFile.writeBytes(stream.data, 0, stream.position * -1100769151, 1651506104);
		} catch (Exception exception) {
			/* empty */
		} finally {
			try {
				cacheFile.closeFileHandle(-1564370639);
			} catch (Exception exception) {
				/* empty */
			}
		}
		this.lastSyncTime = TimeUtil.nowAdjustedChecked(-1751624182) * -7187550728646422171L;
		this.needsFullSync = false;
	}

	/**
	 * Same persist steps as writeStateFrom.
	 */
	public void writeStateAlt(CacheFile cacheFile) {
		try {
			int bufSize = 3;
			int entryCount = 0;
			for (PendingEntry entry : this.table) {
				if (this.modes[-1992123221 * entry.key] == SlotMode.OWNED_BY_SERVER) {
					bufSize += RegionLocator.sharedHandler.sizeOf(entry, (byte) -120);
					entryCount++;
				}
			}
			ByteStream stream = new ByteStream(bufSize);
			stream.writeTag(1, 983041664);
			stream.putShortReversed(entryCount, -2040816402);
			for (PendingEntry entry : this.table) {
				if (this.modes[entry.key * -1992123221] == SlotMode.OWNED_BY_SERVER) {
					RegionLocator.sharedHandler.writeEntry(stream, entry, -384229101);
				}
			}
			cacheFile.writeBytes(stream.data, 0, stream.position * -1100769151, 2101651570);
		} catch (Exception exception) {
			/* empty */
		} finally {
			try {
				cacheFile.closeFileHandle(681594209);
			} catch (Exception exception) {
				/* empty */
			}
		}
		this.lastSyncTime = TimeUtil.nowAdjustedChecked(-1398956362) * -7187550728646422171L;
		this.needsFullSync = false;
	}

	/**
	 * Loads the whole file into memory, then accepts a format byte of 0 or 1 and a count, and
	 * decodes that many entries. An entry is stored only if its slot is server-owned and the
	 * value's class fits the slot's declared kind.
	 */
	public void readState(CacheFile cacheFile, byte sig) {
		try {
			try {
				try {
					byte[] buffer = new byte[(int) cacheFile.lengthChecked(-1005946214)];
					int offset = 0;
					// readBytes may return fewer bytes than asked, so the loop repeats until the
					// buffer is full. A return of -1 before that ends the load.
					while (offset < buffer.length) {
						int bytesRead = cacheFile.readBytes(buffer, offset, buffer.length - offset, (byte) 0);
						if (bytesRead == -1) {
							throw new EOFException();
						}
						offset += bytesRead;
					}
					ByteStream stream = new ByteStream(buffer);
					// A remaining-bytes check comes before each header read, so an empty or short
					// file loads nothing.
					if (stream.data.length - -1100769151 * stream.position >= 1) {
						int fmt = stream.readFlag((byte) -1);
						if (fmt >= 0 && fmt <= 1) {
							if (stream.data.length - stream.position * -1100769151 >= 2) {
								int count = stream.readUnsignedShort(-1889040551);
								// Each entry needs at least 6 bytes. Example: a count of 10 needs
								// 60 bytes left, or the whole entry list is skipped.
								if (stream.data.length - -1100769151 * stream.position >= 6 * count) {
									for (int i = 0; i < count; i++) {
										int varId = stream.readUnsignedShort(-1889040551);
										PendingEntry entry = VarTable.readValue(stream, varId, RegionLocator.sharedHandler.getSlotInfo(varId, -960925987).target.getKind(378824729));
										// Entries whose slot is not server-owned, or whose decoded
										// value has the wrong class, are skipped rather than
										// stored.
										if (SlotMode.OWNED_BY_SERVER == this.modes[-1992123221 * entry.key] && RegionLocator.sharedHandler.getSlotInfo(-1992123221 * entry.key, 1964070711).target.getKind(1927203378).javaClass.isAssignableFrom(entry.value.getClass())) {
											this.table.setObject(entry.key * -1992123221, entry.value, 788210505);
										}
									}
								}
							}
						}
					}
				} catch (Exception exception) {
					/* empty */
				}
			} finally {
				try {
					// Any exception during decoding stops the load; entries already stored stay in
					// the table. The handle is still closed.
					cacheFile.closeFileHandle(-216377119);
				} catch (Exception exception) {
					/* empty */
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.ah(").append(')').toString());
		}
	}

	/**
	 * Same load steps as readState, without the outer error wrapper.
	 */
	public void readStateFrom(CacheFile cacheFile) {
		try {
			try {
				byte[] buffer = new byte[(int) cacheFile.lengthChecked(-1005946214)];
				int offset = 0;
				while (offset < buffer.length) {
					int bytesRead = cacheFile.readBytes(buffer, offset, buffer.length - offset, (byte) 0);
					if (bytesRead == -1) {
						throw new EOFException();
					}
					offset += bytesRead;
				}
				ByteStream stream = new ByteStream(buffer);
				if (stream.data.length - -1100769151 * stream.position >= 1) {
					int fmt = stream.readFlag((byte) -1);
					if (fmt >= 0 && fmt <= 1) {
						if (stream.data.length - stream.position * -1100769151 >= 2) {
							int count = stream.readUnsignedShort(-1889040551);
							if (stream.data.length - -1100769151 * stream.position >= 6 * count) {
								for (int i = 0; i < count; i++) {
									int varId = stream.readUnsignedShort(-1889040551);
									PendingEntry entry = VarTable.readValue(stream, varId, RegionLocator.sharedHandler.getSlotInfo(varId, -2136842159).target.getKind(378824729));
									if (SlotMode.OWNED_BY_SERVER == this.modes[-1992123221 * entry.key] && RegionLocator.sharedHandler.getSlotInfo(-1992123221 * entry.key, 2066462446).target.getKind(1068484390).javaClass.isAssignableFrom(entry.value.getClass())) {
										this.table.setObject(entry.key * -1992123221, entry.value, 788210505);
									}
								}
							}
						}
					}
				}
			} catch (Exception exception) {
				/* empty */
			}
		} finally {
			try {
				cacheFile.closeFileHandle(-521738271);
			} catch (Exception exception) {
				/* empty */
			}
		}
	}

	/**
	 * Same load steps as readStateFrom.
	 */
	public void readStateAlt(CacheFile cacheFile) {
		try {
			try {
				byte[] buffer = new byte[(int) cacheFile.lengthChecked(-1005946214)];
				int offset = 0;
				while (offset < buffer.length) {
					int bytesRead = cacheFile.readBytes(buffer, offset, buffer.length - offset, (byte) 0);
					if (bytesRead == -1) {
						throw new EOFException();
					}
					offset += bytesRead;
				}
				ByteStream stream = new ByteStream(buffer);
				if (stream.data.length - -1100769151 * stream.position >= 1) {
					int fmt = stream.readFlag((byte) -1);
					if (fmt >= 0 && fmt <= 1) {
						if (stream.data.length - stream.position * -1100769151 >= 2) {
							int count = stream.readUnsignedShort(-1889040551);
							if (stream.data.length - -1100769151 * stream.position >= 6 * count) {
								for (int i = 0; i < count; i++) {
									int varId = stream.readUnsignedShort(-1889040551);
									PendingEntry entry = VarTable.readValue(stream, varId, RegionLocator.sharedHandler.getSlotInfo(varId, 543459791).target.getKind(378824729));
									if (SlotMode.OWNED_BY_SERVER == this.modes[-1992123221 * entry.key] && RegionLocator.sharedHandler.getSlotInfo(-1992123221 * entry.key, 2061296081).target.getKind(-1084986421).javaClass.isAssignableFrom(entry.value.getClass())) {
										this.table.setObject(entry.key * -1992123221, entry.value, 788210505);
									}
								}
							}
						}
					}
				}
			} catch (Exception exception) {
				/* empty */
			}
		} finally {
			try {
				cacheFile.closeFileHandle(1113205712);
			} catch (Exception exception) {
				/* empty */
			}
		}
	}

	/**
	 * Sends at most one packet per call. A new snapshot is taken only when no batch is open and
	 * dirty is set.
	 */
	public void sendPendingBatch() {
		// Wait until the resend deadline has passed
		if (TimeUtil.nowAdjustedChecked(-636321659) < -1832664756677520521L * this.nextDeadline) {
			return;
		}
		if (this.entries == null) {
			if (!this.dirty) {
				return;
			}
			// Snapshot the dirty slots into a batch to be sent over one or more packets
			this.entries = new PendingEntry[this.dirtyKeys.size()];
			int idx = 0;
			for (Integer integer : (Set<Integer>) this.dirtyKeys) {
				int slot = integer;
				// The value is read at snapshot time, so several writes to one slot send only the
				// latest.
				this.entries[idx++] = new PendingEntry(slot, this.table.getValue(slot, 1983917330));
			}
			this.cursor = 0;
			this.dirty = false;
			// Writes made after this point collect into a fresh set for the following batch.
			this.dirtyKeys.clear();
		}
		// A fully sent batch stays in entries until a drained-entry method or a reset nulls it.
		// Until then no new snapshot is taken, and newer dirty slots wait.
		if (null == this.entries || -1604737929 * this.cursor >= this.entries.length) {
			return;
		}
		Session session = Sessions.getSession((byte) 2);
		// With more than 1200 bytes already pending, the call does nothing, and the batch and
		// cursor are kept for a later call.
		if (session.pendingBytes * 486849963 > 1200) {
			return;
		}
		OutgoingPacket packet = PacketFactory.createSession(DataType.BINARY, session.output, (byte) 1);
		packet.buffer.writeVarByte(0, -284755582);
		// This offset is overwritten with the completion flag once the entries are written.
		int sizePlaceholder = -1100769151 * packet.buffer.position;
		packet.buffer.position -= 1923831935;
		while (this.cursor * -1604737929 < this.entries.length) {
			PendingEntry entry = this.entries[this.cursor * -1604737929];
			int entrySize = RegionLocator.sharedHandler.sizeOf(entry, (byte) -21);
			// Packing stops when packet bytes plus pending bytes plus the next entry exceed 1500.
			// Example: 1100 pending, 350 in the packet and a 60-byte entry give 1510, so that
			// entry waits. If the first remaining entry does not fit, the packet goes out empty
			// and the cursor stays put.
			if (packet.buffer.position * -1100769151 + 486849963 * session.pendingBytes + entrySize > 1500) {
				break;
			}
			RegionLocator.sharedHandler.writeEntry(packet.buffer, entry, -384229101);
			this.cursor += 1947170119;
		}
		// The length covers everything written from the placeholder offset onward.
		packet.buffer.writeLength(-1100769151 * packet.buffer.position - sizePlaceholder, 1818338299);
		// Flag byte tells whether this packet completes the batch
		if (-1604737929 * this.cursor >= this.entries.length) {
			packet.buffer.data[sizePlaceholder] = 1;
		} else {
			packet.buffer.data[sizePlaceholder] = 0;
		}
		session.send(packet, 680218881);
		// The next packet may go only once the clock passes the current adjusted time plus 1000.
		this.nextDeadline = (TimeUtil.nowAdjustedChecked(-965558291) + 1000L) * 8307581747811120711L;
	}

	/**
	 * Same steps as sendPendingBatch, inside the error wrapper.
	 */
	public void sendPendingBatchShort(short flags) {
		try {
			if (TimeUtil.nowAdjustedChecked(-922839654) < -1832664756677520521L * this.nextDeadline) {
				return;
			}
			if (this.entries == null) {
				if (!this.dirty) {
					return;
				}
				this.entries = new PendingEntry[this.dirtyKeys.size()];
				int idx = 0;
				for (Integer integer : (Set<Integer>) this.dirtyKeys) {
					int slot = integer;
					this.entries[idx++] = new PendingEntry(slot, this.table.getValue(slot, 1525248420));
				}
				this.cursor = 0;
				this.dirty = false;
				this.dirtyKeys.clear();
			}
			if (null == this.entries || -1604737929 * this.cursor >= this.entries.length) {
				return;
			}
			Session session = Sessions.getSession((byte) 2);
			if (session.pendingBytes * 486849963 > 1200) {
				return;
			}
			OutgoingPacket packet = PacketFactory.createSession(DataType.BINARY, session.output, (byte) -14);
			packet.buffer.writeVarByte(0, 431543936);
			int sizePlaceholder = -1100769151 * packet.buffer.position;
			packet.buffer.position -= 1923831935;
			while (this.cursor * -1604737929 < this.entries.length) {
				PendingEntry entry = this.entries[this.cursor * -1604737929];
				int entrySize = RegionLocator.sharedHandler.sizeOf(entry, (byte) -90);
				if (packet.buffer.position * -1100769151 + 486849963 * session.pendingBytes + entrySize > 1500) {
					break;
				}
				RegionLocator.sharedHandler.writeEntry(packet.buffer, entry, -384229101);
				this.cursor += 1947170119;
			}
			packet.buffer.writeLength(-1100769151 * packet.buffer.position - sizePlaceholder, 1850717209);
			if (-1604737929 * this.cursor >= this.entries.length) {
				packet.buffer.data[sizePlaceholder] = 1;
			} else {
				packet.buffer.data[sizePlaceholder] = 0;
			}
			session.send(packet, -1776502328);
			this.nextDeadline = (TimeUtil.nowAdjustedChecked(1159116884) + 1000L) * 8307581747811120711L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.af(").append(')').toString());
		}
	}

	/**
	 * Same steps as sendPendingBatch.
	 */
	public void sendPendingBatchTwo() {
		if (TimeUtil.nowAdjustedChecked(1475666073) < -1832664756677520521L * this.nextDeadline) {
			return;
		}
		if (this.entries == null) {
			if (!this.dirty) {
				return;
			}
			this.entries = new PendingEntry[this.dirtyKeys.size()];
			int idx = 0;
			for (Integer integer : (Set<Integer>) this.dirtyKeys) {
				int slot = integer;
				this.entries[idx++] = new PendingEntry(slot, this.table.getValue(slot, 209089391));
			}
			this.cursor = 0;
			this.dirty = false;
			this.dirtyKeys.clear();
		}
		if (null == this.entries || -1604737929 * this.cursor >= this.entries.length) {
			return;
		}
		Session session = Sessions.getSession((byte) 2);
		if (session.pendingBytes * 486849963 > 1200) {
			return;
		}
		OutgoingPacket packet = PacketFactory.createSession(DataType.BINARY, session.output, (byte) 32);
		packet.buffer.writeVarByte(0, 833115726);
		int sizePlaceholder = -1100769151 * packet.buffer.position;
		packet.buffer.position -= 1923831935;
		while (this.cursor * -1604737929 < this.entries.length) {
			PendingEntry entry = this.entries[this.cursor * -1604737929];
			int entrySize = RegionLocator.sharedHandler.sizeOf(entry, (byte) -39);
			if (packet.buffer.position * -1100769151 + 486849963 * session.pendingBytes + entrySize > 1500) {
				break;
			}
			RegionLocator.sharedHandler.writeEntry(packet.buffer, entry, -384229101);
			this.cursor += 1947170119;
		}
		packet.buffer.writeLength(-1100769151 * packet.buffer.position - sizePlaceholder, 2024043633);
		if (-1604737929 * this.cursor >= this.entries.length) {
			packet.buffer.data[sizePlaceholder] = 1;
		} else {
			packet.buffer.data[sizePlaceholder] = 0;
		}
		session.send(packet, 130883458);
		this.nextDeadline = (TimeUtil.nowAdjustedChecked(-758550664) + 1000L) * 8307581747811120711L;
	}

	/**
	 * Same steps as sendPendingBatch.
	 */
	public void sendPendingBatchThree() {
		if (TimeUtil.nowAdjustedChecked(-1029493573) < -1832664756677520521L * this.nextDeadline) {
			return;
		}
		if (this.entries == null) {
			if (!this.dirty) {
				return;
			}
			this.entries = new PendingEntry[this.dirtyKeys.size()];
			int idx = 0;
			for (Integer integer : (Set<Integer>) this.dirtyKeys) {
				int slot = integer;
				this.entries[idx++] = new PendingEntry(slot, this.table.getValue(slot, 1077507390));
			}
			this.cursor = 0;
			this.dirty = false;
			this.dirtyKeys.clear();
		}
		if (null == this.entries || -1604737929 * this.cursor >= this.entries.length) {
			return;
		}
		Session session = Sessions.getSession((byte) 2);
		if (session.pendingBytes * 486849963 > 1200) {
			return;
		}
		OutgoingPacket packet = PacketFactory.createSession(DataType.BINARY, session.output, (byte) -20);
		packet.buffer.writeVarByte(0, -1818879181);
		int sizePlaceholder = -1100769151 * packet.buffer.position;
		packet.buffer.position -= 1923831935;
		while (this.cursor * -1604737929 < this.entries.length) {
			PendingEntry entry = this.entries[this.cursor * -1604737929];
			int entrySize = RegionLocator.sharedHandler.sizeOf(entry, (byte) -13);
			if (packet.buffer.position * -1100769151 + 486849963 * session.pendingBytes + entrySize > 1500) {
				break;
			}
			RegionLocator.sharedHandler.writeEntry(packet.buffer, entry, -384229101);
			this.cursor += 1947170119;
		}
		packet.buffer.writeLength(-1100769151 * packet.buffer.position - sizePlaceholder, 2126405068);
		if (-1604737929 * this.cursor >= this.entries.length) {
			packet.buffer.data[sizePlaceholder] = 1;
		} else {
			packet.buffer.data[sizePlaceholder] = 0;
		}
		session.send(packet, 2135305845);
		this.nextDeadline = (TimeUtil.nowAdjustedChecked(1454788213) + 1000L) * 8307581747811120711L;
	}

	/**
	 * Pops one int from the frame's int stack. It passes the value's lookup entry, and the
	 * frameBuffers element chosen by its upper 16 bits, to Dispatcher.setLoopCount. Example:
	 * encoded 196613 selects index 3.
	 */
	static final void dispatchOp(ScriptState3 frame, int stackState) {
		try {
			int encoded = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Dispatcher.setLoopCount(BitUtil.lookupEntry(encoded, -1327629347), LookupTables.frameBuffers[encoded >> 16], frame, (byte) 44);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aaf.ck(").append(')').toString());
		}
	}

	public static int tickCount;
}
