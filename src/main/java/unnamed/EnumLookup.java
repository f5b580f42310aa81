/*
 * Finds the Indexable whose getOrdinalFor value equals a key. It either scans an array in order or
 * uses a per-class HashMap, which is built from the enum's constants on first lookup and kept in
 * enumMapCache.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EnumLookup {

	public static int pendingCount;
	/**
	 * Maps an enum Class to its key-to-constant map. Every read and fill happens while
	 * synchronized on this map, which lookupEnumByKeyA and lookupEnumByKeyB share.
	 */
	static Map enumMapCache;
	static ActionType cachedHandler;

	static {
		enumMapCache = new HashMap();
	}

	/**
	 * The entry of the given id, or null: PooledNode.findMatchingEntry under the name that the
	 * packet handlers call.
	 */
	public static Indexable forId(Indexable[] values, int id, int dummy) {
		return PooledNode.findMatchingEntry(values, id, dummy);
	}

	public static Indexable findByIdA(Indexable[] values, int key) {
		Indexable[] allEnums = values;
		for (Indexable candidate : allEnums) {
			// The first element with a matching key wins, and no match or an empty array gives
			// null; findByIdB and findByIdC scan the same way.
			if (key == candidate.getOrdinalFor(796765670)) {
				return candidate;
			}
		}
		return null;
	}

	public static Indexable lookupEnumByKeyA(Class enumClass, int key) {
		synchronized (enumMapCache) {
			Map enumMap = (Map) enumMapCache.get(enumClass);
			if (null == enumMap) {
				enumMap = new HashMap();
				Indexable[] values = (Indexable[]) (Indexable[]) enumClass.getEnumConstants();
				for (Indexable element : values) {
					enumMap.put((int) element.getOrdinalFor(1049175491), element);
				}
				// Because both lookup methods share the cache, a class's map is built with
				// whichever argument its first caller passes to getOrdinalFor. A later put of a
				// duplicate key replaces the earlier constant, unlike the scans, which keep the
				// first.
				enumMapCache.put(enumClass, enumMap);
			}
			// Keys box to Integer on both put and get, so matches go by value; an absent key gives
			// null.
			return (Indexable) enumMap.get((int) key);
		}
	}

	public static Indexable lookupEnumByKeyB(Class enumClass, int key) {
		synchronized (enumMapCache) {
			Map enumMap = (Map) enumMapCache.get(enumClass);
			if (null == enumMap) {
				enumMap = new HashMap();
				Indexable[] values = (Indexable[]) (Indexable[]) enumClass.getEnumConstants();
				for (Indexable element : values) {
					enumMap.put((int) element.getOrdinalFor(-1762942111), element);
				}
				enumMapCache.put(enumClass, enumMap);
			}
			return (Indexable) enumMap.get((int) key);
		}
	}

	public static Indexable findByIdB(Indexable[] values, int key) {
		Indexable[] allEnums = values;
		for (Indexable candidate : allEnums) {
			if (key == candidate.getOrdinalFor(1980840692)) {
				return candidate;
			}
		}
		return null;
	}

	EnumLookup() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vx.<init>(").append(')').toString());
		}
	}

	public static Indexable findByIdC(Indexable[] values, int key) {
		Indexable[] allEnums = values;
		for (Indexable candidate : allEnums) {
			if (key == candidate.getOrdinalFor(1047470751)) {
				return candidate;
			}
		}
		return null;
	}
}
