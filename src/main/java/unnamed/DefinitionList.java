/*
 * Loads a table of definition entries from one archive file and serves it by entry id and by
 * iteration. The constructor fetches the file. A missing file leaves an empty array; otherwise
 * parseEntries decodes opcode-tagged blocks into an array where each entry sits at the slot of its
 * id. The size, lookup and iterator methods all read that one array, and each decoded block
 * replaces it whole. The static methods are separate helpers for script ops, renderer calls, cache
 * trimming and character checks, and none of them touch the table.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DefinitionList implements Iterable {

	/**
	 * Indexed by entry id, not by read order. Its length is the highest id plus one, and ids
	 * absent from the data leave null slots.
	 */
	DefinitionEntry[] entries;
	public static int instanceCount;

	public DefinitionList(Archive filestore) {
		try {
			byte[] data = filestore.getSingleFile(1637293001 * ServerType.KIND_6.code, -311677761);
			// A missing file gives a zero-length array rather than null, so the size methods and
			// iterators need no null check.
			if (null == data) {
				entries = new DefinitionEntry[0];
			} else {
				parseEntries(new ByteStream(data), 1021069940);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tp.<init>(" + ')');
		}
	}

	/**
	 * Counts slots, null ones included, not decoded entries; length and count return the same
	 * number.
	 */
	public int size() {
		return entries.length;
	}

	public int length(byte b) {
		try {
			return entries.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tp.b(" + ')');
		}
	}

	/**
	 * May return null for an id the data did not define. An index past the end throws, wrapped by
	 * ErrorWrapper. The second argument is not read.
	 */
	public DefinitionEntry getEntry(int i, int ignored) {
		try {
			return entries[i];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tp.g(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new ArrayIterator(entries);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tp.iterator(" + ')');
		}
	}

	public Iterator copyIterator() {
		return new ArrayIterator(entries);
	}

	/**
	 * Same lookup as getEntry, but an out-of-range index throws ArrayIndexOutOfBoundsException
	 * unwrapped.
	 */
	public DefinitionEntry getEntryAt(int i) {
		return entries[i];
	}

	/**
	 * Decodes the same block format as parseEntries without the exception wrapping; readEntries
	 * below does the same again.
	 */
	void decodeEntries(ByteStream buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				break;
			}
			if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) -1);
				int maxEntryId = 0;
				List<DefinitionEntry> entryList = new LinkedList<DefinitionEntry>();
				for (int i = 0; i < count; i++) {
					int entryId = buffer.readUnsignedByte((byte) -1);
					if (entryId > maxEntryId) {
						maxEntryId = entryId;
					}
					int field = buffer.readInt(-1889040551);
					int flags = buffer.readUnsignedByte((byte) -1);
					boolean isClient = 0 != (flags & 0x1);
					int bitWidth = 0;
					if (0 != (flags & 0x2)) {
						bitWidth = buffer.readUnsignedByte((byte) -1);
					}
					boolean isFixed = 1 == buffer.readUnsignedByte((byte) -1);
					DefinitionEntry entry = new DefinitionEntry(entryId, field, isClient, isFixed, bitWidth);
					entryList.add(entry);
				}
				entries = new DefinitionEntry[maxEntryId + 1];
				for (DefinitionEntry entry : entryList) {
					entries[entry.getId((byte) 0)] = entry;
				}
			}
		}
	}

	void readEntries(ByteStream buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				break;
			}
			if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) -1);
				int maxEntryId = 0;
				List<DefinitionEntry> entryList = new LinkedList<DefinitionEntry>();
				for (int i = 0; i < count; i++) {
					int entryId = buffer.readUnsignedByte((byte) -1);
					if (entryId > maxEntryId) {
						maxEntryId = entryId;
					}
					int field = buffer.readInt(-1889040551);
					int flags = buffer.readUnsignedByte((byte) -1);
					boolean isClient = 0 != (flags & 0x1);
					int bitWidth = 0;
					if (0 != (flags & 0x2)) {
						bitWidth = buffer.readUnsignedByte((byte) -1);
					}
					boolean isFixed = 1 == buffer.readUnsignedByte((byte) -1);
					DefinitionEntry entry = new DefinitionEntry(entryId, field, isClient, isFixed, bitWidth);
					entryList.add(entry);
				}
				entries = new DefinitionEntry[maxEntryId + 1];
				for (DefinitionEntry entry : entryList) {
					entries[entry.getId((byte) 0)] = entry;
				}
			}
		}
	}

	public Iterator newIterator() {
		return new ArrayIterator(entries);
	}

	public Iterator entryIterator() {
		return new ArrayIterator(entries);
	}

	public int count() {
		return entries.length;
	}

	/**
	 * Each entry is read as an id byte, a four-byte field, a flags byte, an optional width byte
	 * and a fixed byte; the int argument is not used.
	 */
	void parseEntries(ByteStream buffer, int i) {
		try {
			// opcode 0 ends the data, opcode 1 carries a block of entries
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte) -1);
				if (0 == opcode) {
					break;
				}

				// An opcode other than 0 or 1 carries no payload here, so the loop just reads the
				// next byte as a new opcode.
				if (1 == opcode) {
					int count = buffer.readUnsignedByte((byte) -1);
					int maxEntryId = 0;
					List<DefinitionEntry> entryList = new LinkedList<DefinitionEntry>();
					for (int index = 0; index < count; index++) {
						// Ids are one unsigned byte, so the array never grows past 256 slots.
						int entryId = buffer.readUnsignedByte((byte) -1);
						if (entryId > maxEntryId) {
							maxEntryId = entryId;
						}

						int field = buffer.readInt(-1889040551);
						int flags = buffer.readUnsignedByte((byte) -1);
						boolean isClient = 0 != (flags & 0x1);
						int bitWidth = 0;
						// Flags 3 marks a client entry and means a width byte follows. Flags 1
						// marks it client with width 0. Bits above bit 1 are ignored.
						if (0 != (flags & 0x2)) {
							bitWidth = buffer.readUnsignedByte((byte) -1);
						}

						// Only a byte of exactly 1 means fixed; 0 and every other value mean not
						// fixed.
						boolean isFixed = 1 == buffer.readUnsignedByte((byte) -1);
						DefinitionEntry entry = new DefinitionEntry(entryId, field, isClient, isFixed, bitWidth);
						entryList.add(entry);
					}
					// Ids 2 and 7 give an array of 8, with slots 0, 1 and 3 to 6 left null. A
					// count of 0 still gives one null slot. A later block discards every entry of
					// an earlier one.
					entries = new DefinitionEntry[maxEntryId + 1];
					for (DefinitionEntry entry : entryList) {
						// Entries are placed in read order, so when an id repeats, the later entry
						// overwrites the earlier one.
						entries[entry.getId((byte) 0)] = entry;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tp.t(" + ')');
		}
	}

	public DefinitionEntry getEntryByIndex(int i) {
		return entries[i];
	}

	/**
	 * Passes target, i and j with a pooled Flags2 to Renderer2.render; k is not passed on.
	 */
	public static void flushBuffer(ValueType2 target, int i, int j, int k) {
		try {
			Renderer2.render(target, i, j, Flags2.acquireFromPool(-431340325), 688056226);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tp.x(" + ')');
		}
	}

	/**
	 * Works on whichever cursor usePrimary selects, handing its node and table to
	 * ClientFlags.parseAndStoreText.
	 */
	static final void executeOp(ScriptState3 state, byte i) {
		try {
			NodeCursor block;
			if (state.usePrimary) {
				block = state.primary;
			} else {
				block = state.secondary;
			}
			ClientFlags.parseAndStoreText(block.node, block.table, state, -1626393655);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tp.on(" + ')');
		}
	}

	/**
	 * Trims models, sprites, frames and then pixels with the same value; an exception from one
	 * cache stops the later ones.
	 */
	public static void resetCaches(int value, int i) {
		try {
			Actor.cacheModels.trim(value, 803333613);
			Actor.cacheSprites.trim(value, 803333613);
			Actor.cacheFrames.trim(value, 803333613);
			Actor.cachePixels.trim(value, 803333613);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tp.m(" + ')');
		}
	}

	static final boolean isAllowedChar(char c, int i) {
		try {
			// Control characters are rejected first, so listing one in either character table has
			// no effect.
			if (Character.isISOControl(c)) {
				return false;
			}
			if (CharUtil.isLetterOrDigit(c, 1337056719)) {
				return true;
			}
			char[] chars = Dispatcher2.allowedChars;
			for (int index = 0; index < chars.length; index++) {
				if (c == chars[index]) {
					return true;
				}
			}
			chars = Dispatcher2.extraChars;
			for (int index = 0; index < chars.length; index++) {
				if (c == chars[index]) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tp.b(" + ')');
		}
	}
}
