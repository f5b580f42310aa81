/*
 * Decodes a location table from a ByteStream into shared statics and answers lookups by id from
 * it, alongside script-stack operations and small lookup helpers. loadLocations fills
 * LayerType.pending, the id bounds in GameUtil.counter and EndIndexHolder.endIndex,
 * SlotCache.slots and ModeType.count, then sets loaded. getLocation serves results only after that
 * flag is set. tryDecode checks a leading format byte before handing the rest of the buffer to
 * ArchiveIndex and Counter. Numeric fields are stored multiplied by one constant and multiplied by
 * another wherever they are read.
 */
package unnamed;

public class Check {
	static final int FLAG_NONE = -1;
	static final int FLAG_ONE = 1;
	static final int FLAG_TWO = 2;
	static boolean loaded = false;
	public static int locationCount;

	/**
	 * Fields are read in a fixed order: the pending list, then the low id bound, the high id
	 * bound, the record count, the records, and finally ModeType.count.
	 */
	static void loadLocations(ByteStream buffer) {
		int pendingCount = buffer.readSmart(1708346355);
		LayerType.pending = new ScriptOps14[pendingCount];

		for (int i = 0; i < pendingCount; ++i) {
			LayerType.pending[i] = new ScriptOps14();
			LayerType.pending[i].index = buffer.readSmart(1909398016) * -2140414943;
			LayerType.pending[i].label = buffer.readCString(6);
		}

		GameUtil.counter = buffer.readSmart(1696737146) * 903048687;
		EndIndexHolder.endIndex = buffer.readSmart(1869883734) * -249374339;
		locationCount = buffer.readSmart(1645051795) * -356082387;
		// The array covers the inclusive id range, high minus low plus one. For example, bounds 10
		// and 14 give 5 slots for ids 10 to 14.
		SlotCache.slots = new CacheItem[EndIndexHolder.endIndex * 1485514709 - -665100017 * GameUtil.counter + 1];

		for (int i = 0; i < locationCount * -2127381851; ++i) {
			// This is a raw array index, not an id, so it must lie within the array sized above.
			// Slots that no record names stay null.
			int slot = buffer.readSmart(1937525339);
			CacheItem item = SlotCache.slots[slot] = new CacheItem();
			item.state = buffer.readUnsignedByte((byte) -1) * -1450818427;
			item.flags = buffer.readInt((byte) 78) * 991275481;
			item.cachedId = buffer.readSmart(1868398658) * -985346841;
			// The title string is present in the stream only when cachedId is nonzero, so skipping
			// this read for zero keeps later fields aligned.
			if (item.cachedId * 1920042711 != 0) {
				item.cachedTitle = buffer.readCString(103);
			}

			// Stores the record's id, which is slot plus the low bound. For example, slot 2 with
			// low bound 10 gives 12.
			item.sortOrder = 1293059339 * (slot + GameUtil.counter * -665100017);
			item.description = buffer.readCString(11);
			item.label = buffer.readCString(47);
		}

		ModeType.count = buffer.readInt((byte) 46) * 1562258805;
		// Set last, so lookups return null until the whole table, including the trailing int, has
		// been read.
		loaded = true;
	}

	/**
	 * Returns null before loading or for an id outside the inclusive bounds. Otherwise it indexes
	 * slots by id minus the low bound, which can still yield null for an unfilled slot. For
	 * example, id 12 with low bound 10 reads slot 2.
	 */
	public static CacheItem getLocation(int id) {
		return loaded && id >= GameUtil.counter * -665100017 && id <= EndIndexHolder.endIndex * 1485514709 ? SlotCache.slots[id - GameUtil.counter * -665100017] : null;
	}

	/**
	 * Any construction fails with an Error, because every member of the class is static.
	 */
	Check() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns false after reading only the first byte when that byte is not 2. Otherwise the
	 * second byte decides whether tables are read, and entries are always read.
	 */
	public static boolean tryDecode(byte[] data) {
		ByteStream buf = new ByteStream(data);
		if (2 != buf.readUnsignedByte((byte) -1)) {
			return false;
		} else {
			boolean hasTable = buf.readUnsignedByte((byte) -1) == 1;
			if (hasTable) {
				ArchiveIndex.readTables(buf, -1136560003);
			}
			Counter.readEntries(buf, (byte) 0);
			return true;
		}
	}


	/**
	 * Reads the same layout as loadLocations, so both must change together if the format changes.
	 */
	static void loadLocationsAlt(ByteStream buffer) {
		int pendingCount = buffer.readSmart(1991840659);
		LayerType.pending = new ScriptOps14[pendingCount];

		for (int i = 0; i < pendingCount; ++i) {
			LayerType.pending[i] = new ScriptOps14();
			LayerType.pending[i].index = buffer.readSmart(1931558332) * -2140414943;
			LayerType.pending[i].label = buffer.readCString(51);
		}

		GameUtil.counter = buffer.readSmart(1971869610) * 903048687;
		EndIndexHolder.endIndex = buffer.readSmart(1598394709) * -249374339;
		locationCount = buffer.readSmart(1771880088) * -356082387;
		SlotCache.slots = new CacheItem[EndIndexHolder.endIndex * 1485514709 - -665100017 * GameUtil.counter + 1];

		for (int i = 0; i < locationCount * -2127381851; ++i) {
			int slot = buffer.readSmart(1608788455);
			CacheItem item = SlotCache.slots[slot] = new CacheItem();
			item.state = buffer.readUnsignedByte((byte) -1) * -1450818427;
			item.flags = buffer.readInt((byte) 40) * 991275481;
			item.cachedId = buffer.readSmart(1739232828) * -985346841;
			if (item.cachedId * 1920042711 != 0) {
				item.cachedTitle = buffer.readCString(2);
			}

			item.sortOrder = 1293059339 * (slot + GameUtil.counter * -665100017);
			item.description = buffer.readCString(77);
			item.label = buffer.readCString(56);
		}

		ModeType.count = buffer.readInt((byte) 92) * 1562258805;
		loaded = true;
	}

	public static boolean tryDecodeAlt(byte[] bytes) {
		ByteStream buf = new ByteStream(bytes);
		int version = buf.readUnsignedByte((byte) -1);
		if (2 != version) {
			return false;
		} else {
			boolean hasTable = buf.readUnsignedByte((byte) -1) == 1;
			if (hasTable) {
				ArchiveIndex.readTables(buf, -1136560003);
			}

			Counter.readEntries(buf, (byte) 0);
			return true;
		}
	}


	public static CacheItem getLocationAlt(int id) {
		return loaded && id >= GameUtil.counter * -665100017 && id <= EndIndexHolder.endIndex * 1485514709 ? SlotCache.slots[id - GameUtil.counter * -665100017] : null;
	}

	/**
	 * The float cast truncates toward zero, so a progress of 0.9f passes 0.
	 */
	public static int scaleValue(int source, int maxValue, float progress, byte unused) {
		return PixelBlend.blendPixels(source, maxValue, (int) progress, -709938460);
	}

	/** scaleValue under the name that SoundTrack's first-commit lines call it by. */
	public static int blend(int source, int maxValue, float progress, byte unused) {
		return scaleValue(source, maxValue, progress, unused);
	}

	/**
	 * Pops two ints: x from the lower slot and y from the one above. The stack stays popped even
	 * when the early return below is taken.
	 */
	static final void popAndMove(ScriptState3 scriptState, int unused) {
		scriptState.intSp -= 1742366178;
		int x = scriptState.intStack[1459453457 * scriptState.intSp];
		int y = scriptState.intStack[1 + 1459453457 * scriptState.intSp];
		if (null == ClientState.localPlayer.definition) {
			return;
		}
		ClientState.localPlayer.definition.setSequenceSlot(x, y, CollisionCache.objectLoader, -2042662317);
	}

	static final void popAndCheck(ScriptState3 scriptState, int unused) {
		scriptState.intSp -= -1276300559;
		int n = scriptState.intStack[1459453457 * scriptState.intSp];
		// The flag is true only when the state's compositor is the same object as
		// GameClient.sharedHandle.
		RegionLocator.sendItemRequest(GameClient.sharedHandle == scriptState.compositor, n, -1868361650);
	}

	static final void popAndDispatch(ScriptState3 scriptState, byte unused) {
		scriptState.intSp -= -1276300559;
		int value = scriptState.intStack[1459453457 * scriptState.intSp];
		// The entry is set before storeSessionData so that the stored data includes the popped
		// value.
		InterfaceHandler.sessionState.setEntry(InterfaceHandler.sessionState.friendSettings, value, -2107924438);
		ClientState2.storeSessionData((byte) -1);
	}

	/** getGroupById under the name that MapArea's first-commit line calls it by. */
	public static LayerType validate(int id, byte bytes) {
		return getGroupById(id, bytes);
	}

	/**
	 * Scans the default states in order and returns the first whose priority matches id, or null
	 * if none match.
	 */
	public static LayerType getGroupById(int id, byte bytes) {
		LayerType[] pending = ScriptState2.getDefaultStates(1003116555);
		for (int i = 0; i < pending.length; ++i) {
			LayerType visitor = pending[i];
			if (1130647059 * visitor.priority == id) {
				return visitor;
			}
		}

		return null;
	}
}
