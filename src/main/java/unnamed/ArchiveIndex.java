/*
 * Parses and verifies an archive index. The constructor checks the raw bytes against an expected
 * CRC and, if one is given, a 64-byte digest. Only then does loadIndex unpack the bytes and fill
 * per-group arrays keyed by group id. The stream is read section by section in a fixed order, and
 * each section relies on the ids and counts read before it. parseIndex repeats the same parse
 * without wrapping exceptions. The static helpers are separate: they load script tables into other
 * classes' statics, measure text for a script, relink a list node, queue actor events, start an
 * effect and clear two cached statics.
 */
package unnamed;

public class ArchiveIndex {

	public static Archive sharedCacheA;
	public static Archive sharedCacheB;
	public static int instanceCount = 0;

	/**
	 * For each id up to the largest group id, holds the int read for that group when the index
	 * flag is set, or -1 where no group has that id.
	 */
	int[] lookupIndex;
	int checksum;
	/**
	 * Stored multiplied by a constant, and every loop bound multiplies it by another constant, so
	 * any new write must use the same scaling as the writes here.
	 */
	int groupCount;
	int revision;
	int[] values;
	int[] ids;
	static final int MAX_FORMAT = 7;
	/**
	 * For each group id, holds the delta-decoded sub ids, or null when the largest sub id plus one
	 * equals the count, in which case position is used as the slot.
	 */
	int[][] subIds;
	byte[] digest;
	int slotCount;
	/**
	 * For each group id, the largest sub id plus one; this sets the size of the group's subValues
	 * array.
	 */
	int[] lengths;
	IntHashTable index;
	byte[][] payloads;
	int[][] subValues;
	int[] counts;
	boolean hasPayloads;
	int[] sizes;
	IntHashTable[] subIndexes;
	boolean hasIndex;

	ArchiveIndex(byte[] bytes, int expectedChecksum, byte[] expectedDigest) {
		try {
			// The CRC is taken over the whole array and scaled before it is stored, and the
			// comparison applies a second constant, so both constants must change together.
			this.checksum = Checksum.computeCrc(bytes, bytes.length, -941281978) * 792222849;
			if (this.checksum * -585899135 != expectedChecksum) {
				throw new RuntimeException();
			}
			// A null digest skips the digest check; a non-null one must be exactly 64 bytes and
			// must match the computed digest byte for byte.
			if (expectedDigest != null) {
				if (expectedDigest.length != 64) {
					throw new RuntimeException();
				}
				this.digest = DigestUtils.computeDigest(bytes, 0, bytes.length, (byte) -39);
				for (int n = 0; n < 64; n++) {
					if (this.digest[n] != expectedDigest[n]) {
						throw new RuntimeException();
					}
				}
			}
			// Parsing runs only after both checks pass, so a mismatched buffer never fills the
			// fields.
			this.loadIndex(bytes, (byte) 16);
		} catch (RuntimeException e) {
			// Any RuntimeException, whether from a failed check or a parse error, is rethrown
			// wrapped with a tag naming the constructor.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.<init>(").append(')').toString());
		}
	}

	void loadIndex(byte[] bytes, byte unused) {
		try {
			// The input is unpacked first, and every read below takes the unpacked bytes in this
			// exact order, so reordering any section shifts every later read.
			ByteStream stream = new ByteStream(GameUtil.unpackBytes(bytes, (byte) -111));
			int format = stream.readUnsignedByte((byte) -1);
			// Only formats 5 to 7 are accepted. Format 6 and above add a revision int, and format
			// 7 reads counts and ids as smart values instead of unsigned shorts.
			if (format < 5 || format > 7) {
				throw new RuntimeException();
			}
			if (format >= 6) {
				this.revision = stream.readInt((byte) 109) * -1316878361;
			} else {
				this.revision = 0;
			}
			// Bit 0 of the flags turns on the lookup and sub-value sections, and bit 1 turns on
			// the 64-byte payload section.
			int flags = stream.readUnsignedByte((byte) -1);
			this.hasIndex = (flags & 1) != 0;
			this.hasPayloads = 0 != (flags & 2);
			if (format >= 7) {
				this.groupCount = stream.readSmartSecond(-975198965) * -1098080317;
			} else {
				this.groupCount = stream.readUnsignedShort(-1889040551) * -1098080317;
			}
			// Ids are delta-encoded: each read adds to a running total, so deltas 3, 2 and 5 give
			// ids 3, 5 and 10, with maxId 10.
			int last = 0;
			int maxId = -1;
			this.ids = new int[116639979 * this.groupCount];
			if (format >= 7) {
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					this.ids[idx] = last += stream.readSmartSecond(-975198965);
					if (this.ids[idx] > maxId) {
						maxId = this.ids[idx];
					}
				}
			} else {
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					this.ids[idx] = last += stream.readUnsignedShort(-1889040551);
					if (this.ids[idx] > maxId) {
						maxId = this.ids[idx];
					}
				}
			}
			// Per-id arrays get maxId + 1 slots (11 in the example) and are indexed by id, so ids
			// that no group uses keep 0 or null.
			this.slotCount = 540185897 * (maxId + 1);
			this.sizes = new int[12244761 * this.slotCount];
			if (this.hasPayloads) {
				this.payloads = new byte[12244761 * this.slotCount][];
			}
			this.values = new int[12244761 * this.slotCount];
			this.counts = new int[12244761 * this.slotCount];
			this.subIds = new int[12244761 * this.slotCount][];
			this.lengths = new int[12244761 * this.slotCount];
			if (this.hasIndex) {
				this.lookupIndex = new int[12244761 * this.slotCount];
				// Filling with -1 marks ids that have no group before the real values are written.
				for (int idx = 0; idx < 12244761 * this.slotCount; idx++) {
					this.lookupIndex[idx] = -1;
				}
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					this.lookupIndex[this.ids[idx]] = stream.readInt((byte) 84);
				}
				this.index = new IntHashTable(this.lookupIndex);
			}
			// Sizes come next, then payloads, then values, each section holding one entry per
			// group in ids order.
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.sizes[this.ids[idx]] = stream.readInt((byte) 109);
			}
			if (this.hasPayloads) {
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					byte[] chunk = new byte[64];
					stream.readBytesRange(chunk, 0, 64, 212310141);
					this.payloads[this.ids[idx]] = chunk;
				}
			}
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.values[this.ids[idx]] = stream.readInt((byte) 77);
			}
			if (format >= 7) {
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					this.counts[this.ids[idx]] = stream.readSmartSecond(-975198965);
				}
				// Sub ids are delta-encoded per group. With count 3 and deltas 0, 1, 1 the sub ids
				// are 0, 1, 2 and the length is 3, which equals the count, so subIds is dropped.
				// Deltas 1, 2 give 1, 3 and a length of 4, so the array is kept. A count of 0
				// gives length 0 and also a null entry.
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					int id = this.ids[idx];
					int count = this.counts[id];
					int acc = 0;
					int maxValue = -1;
					this.subIds[id] = new int[count];
					for (int p = 0; p < count; p++) {
						this.subIds[id][p] = acc += stream.readSmartSecond(-975198965);
						if (acc > maxValue) {
							maxValue = acc;
						}
					}
					this.lengths[id] = 1 + maxValue;
					if (1 + maxValue == count) {
						this.subIds[id] = null;
					}
				}
			} else {
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					this.counts[this.ids[idx]] = stream.readUnsignedShort(-1889040551);
				}
				for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
					int id = this.ids[idx];
					int count = this.counts[id];
					int acc = 0;
					int maxValue = -1;
					this.subIds[id] = new int[count];
					for (int p = 0; p < count; p++) {
						this.subIds[id][p] = acc += stream.readUnsignedShort(-1889040551);
						if (acc > maxValue) {
							maxValue = acc;
						}
					}
					this.lengths[id] = 1 + maxValue;
					if (1 + maxValue == count) {
						this.subIds[id] = null;
					}
				}
			}
			// Each group's subValues array has lengths[id] slots preset to -1. Each int read goes
			// to its sub id, or to its position when subIds is null.
			if (this.hasIndex) {
				this.subValues = new int[1 + maxId][];
				this.subIndexes = new IntHashTable[maxId + 1];
				for (int idx = 0; idx < this.groupCount * 116639979; idx++) {
					int id = this.ids[idx];
					int count = this.counts[id];
					this.subValues[id] = new int[this.lengths[id]];
					for (int m = 0; m < this.lengths[id]; m++) {
						this.subValues[id][m] = -1;
					}
					for (int m = 0; m < count; m++) {
						int slot;
						if (this.subIds[id] != null) {
							slot = this.subIds[id][m];
						} else {
							slot = m;
						}
						this.subValues[id][slot] = stream.readInt((byte) 35);
					}
					this.subIndexes[id] = new IntHashTable(this.subValues[id]);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.t(").append(')').toString());
		}
	}

	/**
	 * Performs the same sequence of reads and field assignments as loadIndex, but lets
	 * RuntimeExceptions, including a rejected format, propagate unwrapped.
	 */
	void parseIndex(byte[] bytes) {
		ByteStream stream = new ByteStream(GameUtil.unpackBytes(bytes, (byte) -42));
		int format = stream.readUnsignedByte((byte) -1);
		if (format < 5 || format > 7) {
			throw new RuntimeException();
		}
		if (format >= 6) {
			this.revision = stream.readInt((byte) 94) * -1316878361;
		} else {
			this.revision = 0;
		}
		int flags = stream.readUnsignedByte((byte) -1);
		this.hasIndex = (flags & 1) != 0;
		this.hasPayloads = 0 != (flags & 2);
		if (format >= 7) {
			this.groupCount = stream.readSmartSecond(-975198965) * -1098080317;
		} else {
			this.groupCount = stream.readUnsignedShort(-1889040551) * -1098080317;
		}
		int last = 0;
		int maxId = -1;
		this.ids = new int[116639979 * this.groupCount];
		if (format >= 7) {
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.ids[idx] = last += stream.readSmartSecond(-975198965);
				if (this.ids[idx] > maxId) {
					maxId = this.ids[idx];
				}
			}
		} else {
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.ids[idx] = last += stream.readUnsignedShort(-1889040551);
				if (this.ids[idx] > maxId) {
					maxId = this.ids[idx];
				}
			}
		}
		this.slotCount = (maxId + 1) * 540185897;
		this.sizes = new int[this.slotCount * 12244761];
		if (this.hasPayloads) {
			this.payloads = new byte[12244761 * this.slotCount][];
		}
		this.values = new int[12244761 * this.slotCount];
		this.counts = new int[12244761 * this.slotCount];
		this.subIds = new int[12244761 * this.slotCount][];
		this.lengths = new int[12244761 * this.slotCount];
		if (this.hasIndex) {
			this.lookupIndex = new int[12244761 * this.slotCount];
			for (int idx = 0; idx < 12244761 * this.slotCount; idx++) {
				this.lookupIndex[idx] = -1;
			}
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.lookupIndex[this.ids[idx]] = stream.readInt((byte) 2);
			}
			this.index = new IntHashTable(this.lookupIndex);
		}
		for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
			this.sizes[this.ids[idx]] = stream.readInt((byte) 88);
		}
		if (this.hasPayloads) {
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				byte[] chunk = new byte[64];
				stream.readBytesRange(chunk, 0, 64, 1025584013);
				this.payloads[this.ids[idx]] = chunk;
			}
		}
		for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
			this.values[this.ids[idx]] = stream.readInt((byte) 65);
		}
		if (format >= 7) {
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.counts[this.ids[idx]] = stream.readSmartSecond(-975198965);
			}
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				int id = this.ids[idx];
				int count = this.counts[id];
				int acc = 0;
				int maxValue = -1;
				this.subIds[id] = new int[count];
				for (int p = 0; p < count; p++) {
					this.subIds[id][p] = acc += stream.readSmartSecond(-975198965);
					if (acc > maxValue) {
						maxValue = acc;
					}
				}
				this.lengths[id] = 1 + maxValue;
				if (1 + maxValue == count) {
					this.subIds[id] = null;
				}
			}
		} else {
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				this.counts[this.ids[idx]] = stream.readUnsignedShort(-1889040551);
			}
			for (int idx = 0; idx < 116639979 * this.groupCount; idx++) {
				int id = this.ids[idx];
				int count = this.counts[id];
				int acc = 0;
				int maxValue = -1;
				this.subIds[id] = new int[count];
				for (int p = 0; p < count; p++) {
					this.subIds[id][p] = acc += stream.readUnsignedShort(-1889040551);
					if (acc > maxValue) {
						maxValue = acc;
					}
				}
				this.lengths[id] = 1 + maxValue;
				if (1 + maxValue == count) {
					this.subIds[id] = null;
				}
			}
		}
		if (this.hasIndex) {
			this.subValues = new int[1 + maxId][];
			this.subIndexes = new IntHashTable[1 + maxId];
			for (int idx = 0; idx < this.groupCount * 116639979; idx++) {
				int id = this.ids[idx];
				int count = this.counts[id];
				this.subValues[id] = new int[this.lengths[id]];
				for (int m = 0; m < this.lengths[id]; m++) {
					this.subValues[id][m] = -1;
				}
				for (int m = 0; m < count; m++) {
					int slot;
					if (this.subIds[id] != null) {
						slot = this.subIds[id][m];
					} else {
						slot = m;
					}
					this.subValues[id][slot] = stream.readInt((byte) 80);
				}
				this.subIndexes[id] = new IntHashTable(this.subValues[id]);
			}
		}
	}

	/**
	 * Reads a count and that many index/label pairs into LayerType.pending, then three header
	 * values, then that many slot records into SlotCache.slots, then one int into ModeType.count.
	 */
	static void readTables(ByteStream stream, int unused) {
		try {
			int count = stream.readSmart(2112647166);
			LayerType.pending = new ScriptOps14[count];
			for (int idx = 0; idx < count; idx++) {
				LayerType.pending[idx] = new ScriptOps14();
				LayerType.pending[idx].index = stream.readSmart(1942590738) * -2140414943;
				LayerType.pending[idx].label = stream.readCString(75);
			}
			GameUtil.counter = stream.readSmart(1671537496) * 903048687;
			EndIndexHolder.endIndex = stream.readSmart(1999767441) * -249374339;
			Check.locationCount = stream.readSmart(1826826995) * -356082387;
			// The slot array size comes from endIndex and counter. Each record's slot is read from
			// the stream and used as an index directly, so an out-of-range slot makes the whole
			// call fail, wrapped.
			SlotCache.slots = new CacheItem[1 + EndIndexHolder.endIndex * 1485514709 - GameUtil.counter * -665100017];
			for (int idx = 0; idx < -2127381851 * Check.locationCount; idx++) {
				int slot = stream.readSmart(1781989242);
				CacheItem item = SlotCache.slots[slot] = new CacheItem();
				item.state = stream.readUnsignedByte((byte) -1) * -1450818427;
				item.flags = stream.readInt((byte) 84) * 991275481;
				item.cachedId = stream.readSmart(2039485710) * -985346841;
				// The cached title string is in the stream only when the cached id is nonzero;
				// reading it otherwise would misalign the strings that follow.
				if (1920042711 * item.cachedId != 0) {
					item.cachedTitle = stream.readCString(100);
				}
				// sortOrder is derived from the slot plus the counter header value, with both
				// scaled by constants.
				item.sortOrder = 1293059339 * (slot + -665100017 * GameUtil.counter);
				item.description = stream.readCString(61);
				item.label = stream.readCString(126);
			}
			ModeType.count = stream.readInt((byte) 47) * 1562258805;
			// Set last, so it becomes true only after every read has succeeded.
			Check.loaded = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.g(").append(')').toString());
		}
	}

	/**
	 * Takes a string from the object stack and two ints from the int stack, a start value and a
	 * font id. It loads the font through ModelLoader and writes the font's measureMaxLineWidth
	 * result back onto the int stack.
	 */
	static final void lookupString(ScriptState3 state, int unused) {
		try {
			String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			state.intSp -= 1742366178;
			int start = state.intStack[state.intSp * 1459453457];
			int fontId = state.intStack[1 + 1459453457 * state.intSp];
			ViewMetrics font = ModelLoader.loadArchive(ResourceCache.sharedModel, fontId, 0, (short) 16384);
			state.intStack[1459453457 * (state.intSp -= 1276300559) - 1] = font.measureMaxLineWidth(text, start, UpdateLoop.modelSlots, 1964959804);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.abb(").append(')').toString());
		}
	}

	/**
	 * Inserts node directly after the given node in a doubly linked list that uses prev2 and
	 * next3.
	 */
	public static void linkAfter(ConfigBase node, ConfigBase after, int unused) {
		try {
			// A node already in a list is unlinked first, so its old neighbours stop pointing at
			// it.
			if (node.prev2 != null) {
				node.unlink(784509592);
			}
			node.prev2 = after;
			// after.next3 must be copied into node before after.next3 is overwritten. A null
			// after, or a null after.next3, raises a NullPointerException that gets wrapped.
			node.next3 = after.next3;
			((ConfigBase) node.prev2).next3 = node;
			((ConfigBase) node.next3).prev2 = node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.a(").append(')').toString());
		}
	}

	/** linkAfter under the name that ObjectCache's first-commit lines call it by. */
	public static void register(ConfigBase node, ConfigBase after, int guard) {
		// guard is passed on unchanged; linkAfter does not read its third argument.
		linkAfter(node, after, guard);
	}

	/**
	 * For each actor with non-null eventValues, wraps the actor and its values in a new
	 * ComponentState and passes it to FileLoader2.buildEventArgs with the fixed 2000000 argument.
	 * Actors without values are skipped, and a null element throws and is wrapped.
	 */
	public static void queueFrames(Actor[] actors, int unused) {
		try {
			for (int idx = 0; idx < actors.length; idx++) {
				Actor actor = actors[idx];
				if (actor.eventValues != null) {
					ComponentState state = new ComponentState();
					state.primaryFrame = actor;
					state.values = actor.eventValues;
					FileLoader2.buildEventArgs(state, 2000000, (byte) -3);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.v(").append(')').toString());
		}
	}

	/**
	 * Fetches the cached effect for id and calls touch on it before setting the new amount, which
	 * is stored scaled by a constant.
	 */
	static void startEffect(int id, int amount, int unused) {
		try {
			Effect effect = Effects.getCachedAmp(1, id);
			effect.touch(248309018);
			effect.amount = amount * 1484570375;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.ab(").append(')').toString());
		}
	}

	/**
	 * Drops the references held in MiscUtil.icon and AudioUtils.cachedTrack.
	 */
	public static final void resetStatics(int unused) {
		try {
			MiscUtil.icon = null;
			AudioUtils.cachedTrack = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("mt.ad(").append(')').toString());
		}
	}
}
