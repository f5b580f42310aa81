package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Size-bounded cache of decoded objects keyed by id, least recently used first. Each entry has a
 * size (1 unless the caller gives one) that counts against the capacity while the entry holds its
 * value strongly. Softened entries keep their value through a SoftReference only, count nothing,
 * and are dropped once the collector has cleared them. Callers lock the cache themselves.
 * The guard arguments are passed by callers and not read.
 */
public final class EndIndexHolder {

	/**
	 * Last id of the location table (GameUtil.counter is the first); stored scaled, read as
	 * endIndex * 1485514709.
	 */
	public static int endIndex;

	static final class Entry {
		Object value;
		SoftReference reference;
		int size;
		int age;

		Object get() {
			return value != null ? value : reference.get();
		}
	}

	/**
	 * Told of each entry that put drops from the least recently used end to make room (SceneContext's
	 * sound cache). Entries dropped by key, cleared or collected are not evictions.
	 */
	interface EvictionListener {
		void evicted(Object value, long key);
	}

	final int capacity;
	int available;
	final LinkedHashMap<Long, Entry> entries;
	EvictionListener evictionListener;

	public EndIndexHolder(int capacity) {
		this(capacity, capacity);
	}

	/**
	 * capacity is the total size that strongly held entries may use; buckets only sizes the table.
	 */
	public EndIndexHolder(int capacity, int buckets) {
		this.capacity = capacity;
		this.available = capacity;
		this.entries = new LinkedHashMap<Long, Entry>(Math.max(16, buckets), 0.75f, true);
	}

	/**
	 * A hit moves the entry to the most recently used end and resets its age. A softened hit is held
	 * strongly again when it still fits; a cleared one is dropped and null returned.
	 */
	public Object get(long key) {
		Entry entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		Object value = entry.get();
		if (value == null) {
			entries.remove(key);
			return null;
		}
		if (entry.value == null && entry.size <= capacity) {
			entries.remove(key);
			put(value, key, entry.size, 0);
			return value;
		}
		entry.age = 0;
		return value;
	}

	public Object getValue(int key) {
		return get(key);
	}

	public Object lookup(long key) {
		return get(key);
	}

	public void put(Object value, long key) {
		put(value, key, 1, 0);
	}

	/**
	 * Replaces any entry under key, then evicts from the least recently used end until size fits.
	 * An object larger than the whole capacity can never fit and throws.
	 */
	public void put(Object value, long key, int size, int guard) {
		if (size > capacity) {
			throw new IllegalStateException();
		}
		drop(key);
		available -= size;
		Iterator<java.util.Map.Entry<Long, Entry>> it = entries.entrySet().iterator();
		while (available < 0 && it.hasNext()) {
			java.util.Map.Entry<Long, Entry> e = it.next();
			Entry old = e.getValue();
			if (old.value != null) {
				available += old.size;
			}
			it.remove();
			Object evicted = old.get();
			if (evictionListener != null && evicted != null) {
				evictionListener.evicted(evicted, e.getKey());
			}
		}
		Entry entry = new Entry();
		entry.value = value;
		entry.size = size;
		entries.put(key, entry);
	}

	/** The listener that put tells of each entry it evicts; null for none. */
	public void setEvictionListener(EvictionListener listener, int guard) {
		evictionListener = listener;
	}

	public void insert(Object value, long key) {
		put(value, key);
	}

	public Object getByKey(long key) {
		return get(key);
	}

	public Object peek(long key) {
		return get(key);
	}

	public void putByKey(Object value, long key) {
		put(value, key);
	}

	public void putEntry(Object value, long key) {
		put(value, key);
	}

	public void putValue(Object value, int key) {
		put(value, key);
	}

	public void store(Object value, long key) {
		put(value, key);
	}

	public void refresh(Object value, long key) {
		put(value, key);
	}

	void drop(long key) {
		Entry entry = entries.remove(key);
		if (entry != null && entry.value != null) {
			available += entry.size;
		}
	}

	/**
	 * trim(maxAge) under the names the loaders call it by: every call passes trim's guard 803333613,
	 * and the periodic lists pass 5 through them as the other caches' trim(5) (SpriteCache,
	 * RequestDispatcher.resetWidgets), so the argument is an age, not a key.
	 */
	public void remove(long maxAge, int guard) {
		trim((int) maxAge, guard);
	}

	public void removeKey(int key, int guard) {
		remove(key, guard);
	}

	public void removeAt(int key, int guard) {
		remove(key, guard);
	}

	public void evict(long key, int guard) {
		remove(key, guard);
	}

	/**
	 * Drops every entry. Every first-commit call of this method passes the guard 126250349.
	 */
	public void clear(int guard) {
		entries.clear();
		available = capacity;
	}

	public void clearAll(int guard) {
		clear(guard);
	}

	public void clearEntries(int guard) {
		clear(guard);
	}

	/**
	 * Drops every softened entry; strongly held entries stay (the step of the first commit's
	 * twin cache, ObjectCache.evictTimed). A softened entry no longer counts against available,
	 * so nothing is given back. clear's callers all pass 126250349, the full reset's guard
	 * (Cache.resetClientState); this method's callers pass a new guard at each site: the
	 * low-memory twin of that reset (TextResolver.initializeHandles) and the loaders' resets
	 * that the first commit names soft, weak, old, expired or stale. The per-site-guarded lines
	 * that call it as clear, clearEntries or trim name it directly; ObjectLoader's pairs show the
	 * split: its full reset (ye.h) runs the 126250349 method beside ObjectCache.clearAll, its
	 * low-memory step (ye.x) runs the per-site one beside ObjectCache.evictTimed.
	 */
	public void clearSoft(int guard) {
		Iterator<Entry> it = entries.values().iterator();
		while (it.hasNext()) {
			if (it.next().value == null) {
				it.remove();
			}
		}
	}

	/** clearSoft under the name that GameClient's and ModelBuilder2's first-commit lines call. */
	public void reset(int guard) {
		clearSoft(guard);
	}

	public void getDefinition(int guard) {
		clear(guard);
	}

	/**
	 * clear under the name some loaders call it by; its callers pass 126250349, the full reset's
	 * guard (Cache.resetClientState, which the toolkit switch runs before it disposes the device).
	 */
	public void trim(int guard) {
		clear(guard);
	}

	/**
	 * prune under the name most callers give it: all pass its guard 803333613.
	 */
	public void trim(int maxAge, int guard) {
		prune(maxAge, guard);
	}

	void soften(Entry entry) {
		if (entry.value != null) {
			entry.reference = new SoftReference(entry.value);
			entry.value = null;
			available += entry.size;
		}
	}

	public void resetEntries(int guard) {
		clear(guard);
	}

	/** clearSoft under the name that the flush lines call (TwoLevelCache, DefinitionCache3, GlobalStore, ModelLoader2, SingleCache). */
	public void flush(int guard) {
		clearSoft(guard);
	}

	public void sweep(int guard) {
		clear(guard);
	}

	/** clearSoft under the name that Font2's first-commit lines call. */
	public void tidy(int guard) {
		clearSoft(guard);
	}

	/** clearSoft under the name that ObjectCache2's first-commit lines call. */
	public void compact(int guard) {
		clearSoft(guard);
	}

	/** clearSoft under the name that ObjectLoader's and ResourceCache's first-commit lines call. */
	public void prune(int guard) {
		clearSoft(guard);
	}

	/**
	 * Drops the one entry under key: its only callers (CachedArchive.storeList and putList) pass
	 * the key of the list they are about to store, not a guard, so that a list too large for the
	 * cache leaves no old copy behind.
	 */
	public void evict(int key) {
		drop(key);
	}

	/**
	 * The sound caches' names (ComponentHandler): free drops a released sound by its id, load
	 * holds a loaded sound under its id at its data length, queue holds a streamed one at size 1.
	 */
	public void free(int key) {
		drop(key);
	}

	public void load(Object value, int key, int size, int guard) {
		put(value, key, size, guard);
	}

	public void queue(Object value, int key) {
		put(value, key);
	}

	/**
	 * Ages every strongly held entry by one step and softens those not used for more than maxAge
	 * steps; softened entries whose value has been collected are dropped.
	 */
	public void prune(int maxAge, int guard) {
		ArrayList<Long> cleared = new ArrayList<Long>();
		for (java.util.Map.Entry<Long, Entry> e : entries.entrySet()) {
			Entry entry = e.getValue();
			if (entry.value == null) {
				if (entry.reference.get() == null) {
					cleared.add(e.getKey());
				}
			} else if (++entry.age > maxAge) {
				soften(entry);
			}
		}
		for (Long key : cleared) {
			entries.remove(key);
		}
	}

	public void evict(int maxAge, int guard) {
		prune(maxAge, guard);
	}

	public void adjust(int maxAge, int guard) {
		prune(maxAge, guard);
	}

	/**
	 * The number of entries, softened ones included.
	 */
	public int size(int guard) {
		return entries.size();
	}

	public int nextEntry(int guard) {
		return size(guard);
	}

	public int getCapacity(byte guard) {
		return capacity;
	}
}
