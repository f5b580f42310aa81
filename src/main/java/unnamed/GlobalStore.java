/*
 * Decodes entries by id. Each entry pairs the object that ResourceDecoder builds from
 * primaryStore's bytes with the ViewMetrics definition that FlagBase.loadDefinition reads from
 * secondaryStore. A lookup first scans ids and answers a listed id from entryMap. Otherwise it
 * tries lruCache under a key made from the id and the luaGetFirst flag, and only on a miss reads
 * both archives, decodes, and caches the pair. The count methods report how many listed files the
 * two archives hold, out of a maximum of twice the id count. Static helpers for colour shading,
 * script operations and config lookup share the class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Decoded entries keyed by id, built from two archives: the raw bytes come from primaryStore and
 * the definition from secondaryStore. Ids listed in ids are served from entryMap by their array
 * position once it is built. All other ids go through an EndIndexHolder constructed with 20.
 */
public class GlobalStore {

	/**
	 * Each id can own two slots, one per luaGetFirst value; id 7 uses keys 14 and 15.
	 */
	final EndIndexHolder lruCache;
	final Archive secondaryStore;
	final Archive primaryStore;
	/**
	 * Array positions, not the ids themselves, key entryMap. The array is kept by reference, so a
	 * caller that changes it changes which ids are served from entryMap. When null, counts and
	 * capacity are 0 and every lookup goes through the cache.
	 */
	final int[] ids;
	/**
	 * Maps Integer positions in ids to pairs of decoded object and definition. It is null until
	 * buildEntryMap or rebuildEntryMap runs, and null again after clearEntryMap, discardEntryMap
	 * or clearEntries.
	 */
	Map entryMap;
	static int instanceCounter;

	public void removeKeyAndClear(int key) {
		// The argument is used as the cache key exactly as given, while entries are stored under
		// id << 1 plus the flag. Removing the pair cached for id 5 with luaGetFirst true therefore
		// takes key 11.
		lruCache.removeKey(key, 803333613);
	}

	public void clearLru() {
		lruCache.clear(126250349);
	}

	public void flushLru(int dummy) {
		try {
			lruCache.flush(1021025876);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.j(").append(')').toString());
		}
	}

	public int getLoadedCount(int dummy) {
		try {
			// Passes false, so once entryMap is built this reports the full 2 * ids.length without
			// touching either archive.
			return countLoaded(false, (byte) 35);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.g(").append(')').toString());
		}
	}

	public int countLoaded(boolean all, byte dummy) {
		try {
			if(ids == null) {
				return 0;
			} else if(!all && entryMap != null) {
				return 2 * ids.length;
			} else {
				// Each id adds 1 for each archive whose checkFile returns true. With 3 ids, where
				// primaryStore holds all three and secondaryStore holds two, the result is 5 out
				// of a capacity of 6.
				int count = 0;
				for(int i = 0; i < ids.length; i++) {
					int id = ids[i];
					if(primaryStore.checkFile(id, 1827490566)) {
						count++;
					}
					if(secondaryStore.checkFile(id, 1827490566)) {
						count++;
					}
				}
				return count;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.o(").append(')').toString());
		}
	}

	public int capacity(int dummy) {
		try {
			if(null == ids) {
				return 0;
			} else {
				// Two files per listed id, one in each archive, which is the highest value
				// countLoaded can return.
				return ids.length * 2;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.v(").append(')').toString());
		}
	}

	public Object getObjectChecked(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst, int dummy) {
		try {
			// Only the decoded object in key is returned and the definition is dropped. A null
			// pair, whether from id -1, a failed read or a missing definition, becomes null.
			KeyValuePair entry = loadEntry(decoder, id, loadFlag, luaGetFirst, (short) 4752);
			if(entry == null) {
				return null;
			} else {
				return entry.key;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.h(").append(')').toString());
		}
	}

	public Object getObject(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		KeyValuePair entry = loadEntry(decoder, id, loadFlag, luaGetFirst, (short) -4854);
		if(entry == null) {
			return null;
		} else {
			return entry.key;
		}
	}

	KeyValuePair loadEntry(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst, short dummy) {
		try {
			// -1 stands for no id and never reaches the cache or the archives.
			if(id == -1) {
				return null;
			} else {
				// A listed id is answered by its position in entryMap, so entryMap must be built
				// first, since get on a null map throws and the catch below rewraps it. If ids
				// holds the same id twice, the first position wins.
				if(null != ids) {
					for(int i = 0; i < ids.length; i++) {
						if(ids[i] == id) {
							return (KeyValuePair) entryMap.get(Integer.valueOf(i));
						}
					}
				}
				// cache key holds the id with the flag in the lowest bit
				KeyValuePair cached = (KeyValuePair) lruCache.get(id << 1 | (luaGetFirst ? 1 : 0));
				// A hit returns the same shared pair object each time. If the caller wants the
				// definition but the pair was stored without one, the definition is loaded and
				// written into that shared pair, so later callers see it too.
				if(cached != null) {
					if(loadFlag && cached.value == null) {
						ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) -14118);
						// On a failed definition load the cached pair stays without a value and
						// the call returns null.
						if(def == null) {
							return null;
						}
						cached.value = def;
					}
					return cached;
				}
				// On a cache miss, a null read from primaryStore returns null and caches nothing,
				// so the next call tries the archive again.
				byte data[] = primaryStore.getSingleFile(id, 429286360);
				if(null == data) {
					return null;
				}
				// The definition is loaded even when loadFlag is false because the decoder needs
				// it either way. loadFlag only decides whether the pair keeps it in value.
				ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) -10956);
				if(def == null) {
					return null;
				}
				KeyValuePair pair;
				if(loadFlag) {
					pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 16682), def);
				} else {
					pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 9878), null);
				}
				// Stored under the same key the lookup used: id 5 gives 11 with luaGetFirst true
				// and 10 with false. A call with the other flag therefore decodes and caches
				// separately.
				lruCache.put(pair, id << 1 | (luaGetFirst ? 1 : 0));
				return pair;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.i(").append(')').toString());
		}
	}

	public void resetLru(int dummy) {
		try {
			lruCache.clear(126250349);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.l(").append(')').toString());
		}
	}

	/** flushLru (lt.j, the softened entries' drop) under the name that TextResolver's first-commit lines call it by. */
	public void clearAll(int dummy) {
		this.flushLru(dummy);
	}

	/** resetLru (lt.l) under the name that Cache's first-commit lines call. */
	public void purge(int dummy) {
		this.resetLru(dummy);
	}

	/**
	 * evictId (lt.x), which ages the cached entries (EndIndexHolder.trim's guard 803333613), under the name
	 * that RequestDispatcher.resetWidgets's first-commit line calls it by, as the other stores there.
	 */
	public void resetSlot(int maxAge, int dummy) {
		this.evictId(maxAge, dummy);
	}

	public void evictId(int id, int dummy) {
		try {
			lruCache.removeKey(id, 803333613);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.x(").append(')').toString());
		}
	}

	public void clearEntryMap(int dummy) {
		try {
			// Afterwards, looking up a listed id throws until entryMap is built again, and
			// countLoaded goes back to asking the archives.
			entryMap = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.b(").append(')').toString());
		}
	}

	public void buildEntryMap(ResourceDecoder decoder) {
		// Requires ids to be non-null. Every listed id is read from both archives here, decoded
		// with luaGetFirst true, and keeps its definition, so getEntryData works for these ids.
		// The whole map is replaced, dropping entries from any earlier build.
		entryMap = new HashMap(ids.length);
		for(int i = 0; i < ids.length; i++) {
			int id = ids[i];
			ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) 21722);
			Object obj = decoder.decodeResourceFlagged(primaryStore.getSingleFile(id, 905698556), def, true, (short) 16958);
			entryMap.put(Integer.valueOf(i), new KeyValuePair(obj, def));
		}
	}

	public void discardEntryMap() {
		entryMap = null;
	}

	public void clearEntries() {

		entryMap = null;
	}

	/**
	 * Same steps and results as loadEntry, but without the try/catch, so a failure propagates as
	 * thrown instead of through ErrorWrapper.
	 */
	KeyValuePair loadEntryAlt(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		if(id == -1) {
			return null;
		}
		if(null != ids) {
			for(int i = 0; i < ids.length; i++) {
				if(ids[i] == id) {
					return (KeyValuePair) entryMap.get(Integer.valueOf(i));
				}
			}
		}
		KeyValuePair cached = (KeyValuePair) lruCache.get(id << 1 | (luaGetFirst ? 1 : 0));
		if(cached != null) {
			if(loadFlag && cached.value == null) {
				ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) 6786);
				if(def == null) {
					return null;
				}
				cached.value = def;
			}
			return cached;
		}
		byte data[] = primaryStore.getSingleFile(id, 308903602);
		if(null == data) {
			return null;
		}
		ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) 2669);
		if(def == null) {
			return null;
		}
		KeyValuePair pair;
		if(loadFlag) {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 23814), def);
		} else {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 637), null);
		}
		lruCache.put(pair, id << 1 | (luaGetFirst ? 1 : 0));
		return pair;
	}

	/**
	 * Same as getLoadedCount without the rewrap.
	 */
	public int countAll() {
		return countLoaded(false, (byte) 8);
	}

	/**
	 * Same counting as countLoaded, without the ErrorWrapper rewrap.
	 */
	public int countLoadedEntries(boolean all) {
		if(ids == null) {
			return 0;
		}
		if(!all && entryMap != null) {
			return 2 * ids.length;
		}
		int count = 0;
		for(int i = 0; i < ids.length; i++) {
			int id = ids[i];
			if(primaryStore.checkFile(id, 1827490566)) {
				count++;
			}
			if(secondaryStore.checkFile(id, 1827490566)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same counting as countLoaded and countLoadedEntries.
	 */
	public int countLoadedIds(boolean all) {
		if(ids == null) {
			return 0;
		}
		if(!all && entryMap != null) {
			return 2 * ids.length;
		}
		int count = 0;
		for(int i = 0; i < ids.length; i++) {
			int id = ids[i];
			if(primaryStore.checkFile(id, 1827490566)) {
				count++;
			}
			if(secondaryStore.checkFile(id, 1827490566)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same steps as loadEntry, unwrapped.
	 */
	KeyValuePair loadEntryOpt(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		if(id == -1) {
			return null;
		}
		if(null != ids) {
			for(int i = 0; i < ids.length; i++) {
				if(ids[i] == id) {
					return (KeyValuePair) entryMap.get(Integer.valueOf(i));
				}
			}
		}
		KeyValuePair cached = (KeyValuePair) lruCache.get(id << 1 | (luaGetFirst ? 1 : 0));
		if(cached != null) {
			if(loadFlag && cached.value == null) {
				ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) -4053);
				if(def == null) {
					return null;
				}
				cached.value = def;
			}
			return cached;
		}
		byte data[] = primaryStore.getSingleFile(id, -1655246676);
		if(null == data) {
			return null;
		}
		ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) -1024);
		if(def == null) {
			return null;
		}
		KeyValuePair pair;
		if(loadFlag) {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 9823), def);
		} else {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 32622), null);
		}
		lruCache.put(pair, id << 1 | (luaGetFirst ? 1 : 0));
		return pair;
	}

	/**
	 * Same result as getObject: the decoded object, or null.
	 */
	public Object fetchObject(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		KeyValuePair entry = loadEntry(decoder, id, loadFlag, luaGetFirst, (short) 4028);
		if(entry == null) {
			return null;
		} else {
			return entry.key;
		}
	}

	public Object lookupObject(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		KeyValuePair entry = loadEntry(decoder, id, loadFlag, luaGetFirst, (short) -9509);
		if(entry == null) {
			return null;
		} else {
			return entry.key;
		}
	}

	/**
	 * Asks for the pair with loadFlag and luaGetFirst both true and returns its definition, not
	 * the decoded object. That pair sits under key id << 1 | 1, shared with object lookups made
	 * with luaGetFirst true.
	 */
	public ViewMetrics getEntryData(ResourceDecoder decoder, int id) {
		KeyValuePair entry = loadEntry(decoder, id, true, true, (short) -12174);
		if(entry == null) {
			return null;
		} else {
			return (ViewMetrics) entry.value;
		}
	}

	public Object readObject(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		KeyValuePair entry = loadEntry(decoder, id, loadFlag, luaGetFirst, (short) -2258);
		if(entry == null) {
			return null;
		} else {
			return entry.key;
		}
	}

	/**
	 * Same steps as loadEntry, unwrapped.
	 */
	KeyValuePair loadEntryQuiet(ResourceDecoder decoder, int id, boolean loadFlag, boolean luaGetFirst) {
		if(id == -1) {
			return null;
		}
		if(null != ids) {
			for(int i = 0; i < ids.length; i++) {
				if(ids[i] == id) {
					return (KeyValuePair) entryMap.get(Integer.valueOf(i));
				}
			}
		}
		KeyValuePair cached = (KeyValuePair) lruCache.get(id << 1 | (luaGetFirst ? 1 : 0));
		if(cached != null) {
			if(loadFlag && cached.value == null) {
				ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) -25406);
				if(def == null) {
					return null;
				}
				cached.value = def;
			}
			return cached;
		}
		byte data[] = primaryStore.getSingleFile(id, -667409304);
		if(null == data) {
			return null;
		}
		ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) 22023);
		if(def == null) {
			return null;
		}
		KeyValuePair pair;
		if(loadFlag) {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 13302), def);
		} else {
			pair = new KeyValuePair(decoder.decodeResourceFlagged(data, def, luaGetFirst, (short) 2604), null);
		}
		lruCache.put(pair, id << 1 | (luaGetFirst ? 1 : 0));
		return pair;
	}

	/**
	 * Same as getEntryData, with failures rewrapped through ErrorWrapper.
	 */
	public ViewMetrics getEntryDataByte(ResourceDecoder decoder, int id, byte dummy) {
		try {
			KeyValuePair entry = loadEntry(decoder, id, true, true, (short) 2699);
			if(entry == null) {
				return null;
			} else {
				return (ViewMetrics) entry.value;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.a(").append(')').toString());
		}
	}

	/**
	 * Same value as capacity.
	 */
	public int size() {
		if(null == ids) {
			return 0;
		}
		return ids.length * 2;
	}

	/**
	 * Same as buildEntryMap, but failures, including a null ids array, are rewrapped through
	 * ErrorWrapper.
	 */
	public void rebuildEntryMap(ResourceDecoder decoder, byte dummy) {
		try {
			entryMap = new HashMap(ids.length);
			for(int i = 0; i < ids.length; i++) {
				int id = ids[i];
				ViewMetrics def = FlagBase.loadDefinition(secondaryStore, id, (short) 2947);
				Object obj = decoder.decodeResourceFlagged(primaryStore.getSingleFile(id, 559897601), def, true, (short) 15012);
				entryMap.put(Integer.valueOf(i), new KeyValuePair(obj, def));
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.t(").append(')').toString());
		}
	}

	/**
	 * Calls clear on the cache, as clearLru, resetLru and releaseLru do.
	 */
	public void trimLru() {
		lruCache.clear(126250349);
	}

	public void releaseLru() {
		lruCache.clear(126250349);
	}

	public GlobalStore(Archive primaryStore, Archive secondaryStore, int[] ids) {
		try {
			// The cache starts empty and entryMap null, so no listed id can be looked up until
			// buildEntryMap runs.
			lruCache = new EndIndexHolder(20);
			entryMap = null;
			this.primaryStore = primaryStore;
			this.secondaryStore = secondaryStore;
			if(ids != null) {
				this.ids = ids;
			} else {
				this.ids = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.<init>(").append(')').toString());
		}
	}

	public void removeEntryAt(int index) {
		lruCache.removeKey(index, 803333613);
	}

	public int countLoadedAll() {
		return countLoaded(false, (byte) 125);
	}

	public void resetLruAll() {
		lruCache.flush(-1239366884);
	}

	public void clearLruFast() {
		lruCache.flush(-211230547);
	}

	final static public int computeShadedColor(int hsl, int brightness, byte dummy) {
		try {
			// -1 returns a fixed value before any arithmetic.
			if(-1 == hsl) {
				return 12345678;
			}
			// Only the low seven bits are scaled, by brightness / 128, with the shift doing the
			// division; 52 with brightness 64 gives 26.
			int hue = (hsl & 127) * brightness >> 7;
			// Clamping keeps the scaled part within 2..126, so brightness 0 still yields 2 and a
			// large product cannot spill into bit 7 or above.
			if(hue < 2) {
				hue = 2;
			} else if(hue > 126) {
				hue = 126;
			}
			// Bits 7 to 15 of the input (mask 65408) pass through unchanged and higher bits are
			// dropped. hsl 4660 with brightness 64 gives 4608 + 26 = 4634.
			return hue + (hsl & 65408);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.j(").append(')').toString());
		}
	}

	static final void updateFlagState(ScriptState3 scriptFrame, byte dummy) {
		try {
			// gameState is multiplied by a constant before each comparison. A product of 1 sets
			// useLegacyRenderer, 3 sets useSoftwareRenderer, and any other value leaves both;
			// neither flag is set back to false here.
			if(gameState * 1193447615 == 1) {
				ClientStateHelper.useLegacyRenderer = true;
			} else if(3 == 1193447615 * gameState) {
				ClientStateHelper.useSoftwareRenderer = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.asy(").append(')').toString());
		}
	}

	public static int gameState;

	static final void dispatchOp(ScriptState3 scriptFrame, int dummy) throws LoadException {
		try {
			// The operand at the current instruction position (ip times a constant) names a
			// target, and its owner selects the accessor: from nameMap when tmpInts at that
			// position is 0, from keyMap otherwise.
			BitCodec stackEntry = (BitCodec) scriptFrame.locator.objectOperands[(1904061767 * scriptFrame.ip)];
			FieldAccessor accessor = (FieldAccessor) ((scriptFrame.tmpInts[1904061767 * scriptFrame.ip] == 0) ? scriptFrame.nameMap.get(stackEntry.target.owner) : scriptFrame.keyMap.get(stackEntry.target.owner));
			// Takes one int from intStack with the same intSp update the other script ops use, and
			// writes it into the record through the chosen accessor.
			accessor.writeRecord(stackEntry, scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457], 818132626);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.ak(").append(')').toString());
		}
	}

	public static GameConfig findById(int id, int dummy) {
		try {
			// Scans every config in order; the first whose value times a constant equals id is
			// returned, and no match gives null.
			GameConfig configs[] = PagedArchiveReader.allConfigs((byte) -53);
			for(int i = 0; i < configs.length; i++) {
				GameConfig config = configs[i];
				if(id == -484609711 * config.value) {
					return config;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.b(").append(')').toString());
		}
	}

	static final void dispatchScript(ScriptState3 scriptFrame, byte dummy) {
		try {
			// The high 16 bits of scriptId pick the frame buffer, while the full id goes to
			// BitUtil.lookupEntry; 0x30005 selects frameBuffers[3].
			int scriptId = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
			SoundQueueAction.sendPairedBytes(BitUtil.lookupEntry(scriptId, -1848839121), LookupTables.frameBuffers[scriptId >> 16], scriptFrame, (byte) -93);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lt.kz(").append(')').toString());
		}
	}

}
