/*
 * Maps keys to CacheEntry3 records in a HashMap. Each entry also sits in an access queue ordered
 * by time through EntryComparator and, when a capacity is set, in an expiry queue using the
 * entries' natural expiry order. Every put, get and remove method synchronizes on the cache and
 * first purges entries older than the time-to-live when one is set. It then touches the entry it
 * hits: the entry is removed from its queues, restamped and re-added so both heaps stay ordered.
 * Inserting into a full capped cache first evicts the expiry queue's head.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Key-value cache with an optional entry limit and an optional time-to-live.
 */
public final class SoftCache {

    /**
     * Maps each key to its entry; its size is what the insert paths compare with capacity.
     */
    final Map index;
    final Comparator comparator;
    /**
     * Ordered by entry time through comparator; the purge loops read its head.
     */
    final PriorityQueue accessQueue;
    /**
     * Natural expiry order. It is null when uncapped, so every use is guarded by isCapped.
     */
    final PriorityQueue expiryQueue;
    final int capacity;
    final long ttlMillis;
    /**
     * Its value field picks how touch updates expiry. It may be null only when uncapped.
     */
    final Clock config;

    public SoftCache(int capacity, Clock config) {
        this(-1L, capacity, config);
    }

    SoftCache(long ttlMillis, int capacity, Clock config) {
        try {
            this.comparator = new EntryComparator(this);
            this.ttlMillis = ttlMillis * 3918553016546362959L;
            this.capacity = capacity * -1396895361;
            this.config = config;
            // A capacity that reads back as -1 means unbounded: the map and access queue start at
            // 64 slots, there is no expiry queue, and config may be null.
            if (-1 == -1146048897 * this.capacity) {
                this.index = new HashMap(64);
                this.accessQueue = new PriorityQueue(64, this.comparator);
                this.expiryQueue = null;
            } else {
                if (null != this.config) {
                    this.index = new HashMap(-1146048897 * this.capacity);
                    this.accessQueue = new PriorityQueue(-1146048897 * this.capacity, this.comparator);
                    this.expiryQueue = new PriorityQueue(-1146048897 * this.capacity);
                } else {
                    // A capped cache needs config, because touch reads config.value on every
                    // access.
                    throw new IllegalArgumentException("");
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.<init>(" + ')');
        }
    }

    void purgeExpired(int unused) {
        try {
            // Calling this without a time-to-live is a state error; every caller checks ttl first.
            if (-1077654762171314001L * this.ttlMillis == -1L) {
                throw new IllegalStateException("");
            }

            long now = System.currentTimeMillis();
            // Entries whose time reads below now minus ttl are dropped. For example, ttl 5000 at
            // now 100000 gives a cutoff of 95000, so an entry at 94000 goes and one at 96000 stops
            // the loop.
            long cutoff = now - -1077654762171314001L * this.ttlMillis;
            // The access queue is ordered by time, so the first entry at or past the cutoff ends
            // the scan and later entries are not examined.
            while (!this.accessQueue.isEmpty()) {
                CacheEntry3 e = (CacheEntry3) this.accessQueue.peek();
                if (e.time * 6721353853889622277L < cutoff) {
                    this.index.remove(e.key);
                    this.accessQueue.remove(e);
                    // Also dropping the entry from expiryQueue keeps the map and both queues
                    // holding the same entries.
                    if (this.isCapped((byte) -24)) {
                        this.expiryQueue.remove(e);
                    }
                } else {
                    break;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.h(" + ')');
        }
    }

    public Object put(Object key, Object value) {
        synchronized(this) {
            // Purging first means an expired entry for this key counts as absent and is inserted
            // fresh.
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            // For an existing key, the value is swapped in place and the old one returned; touch
            // then refreshes its time and its queue positions.
            if (null != e) {
                Object ret = e.value;
                e.value = value;
                this.touch(e, false, 1211398095);
                return ret;
            } else {
                // Only a capped cache that is exactly full evicts. The victim is the expiry
                // queue's head, the lowest expiry in natural order, which is not necessarily
                // related to the key being added.
                if (this.isCapped((byte) -42) && this.index.size() == -1146048897 * this.capacity) {
                    CacheEntry3 victim = (CacheEntry3) this.expiryQueue.remove();
                    this.index.remove(victim.key);
                    this.accessQueue.remove(victim);
                }

                e = new CacheEntry3(value, key);
                this.index.put(key, e);
                // Passing true skips the queue removals, since a new entry is not yet in either
                // queue.
                this.touch(e, true, 1383942287);
                // This null looks the same as the result of replacing a stored null value.
                return null;
            }
        }
    }

    /** putOrReplace (nt.g, the one method of this shape and guard), under the name its callers use. */
    public Object put(Object key, Object value, byte unused) {
        return this.putOrReplace(key, value, unused);
    }

    public Object get(Object key, short unused) {
        try {
            synchronized(this) {
                if (-1077654762171314001L * this.ttlMillis != -1L) {
                    this.purgeExpired(1930360973);
                }

                CacheEntry3 e = (CacheEntry3) this.index.get(key);
                // A miss returns null and touches nothing. A hit counts as an access and moves the
                // entry's time forward.
                if (e == null) {
                    return null;
                } else {
                    this.touch(e, false, 763157605);
                    return e.value;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.b(" + ')');
        }
    }

    /**
     * Same lookup-and-touch steps as get, without exception wrapping.
     */
    public Object find(Object key) {
        synchronized(this) {
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            if (e == null) {
                return null;
            } else {
                this.touch(e, false, 2035387666);
                return e.value;
            }
        }
    }

    /**
     * Same steps as put(Object, Object), with RuntimeExceptions wrapped by ErrorWrapper.
     */
    public Object putOrReplace(Object key, Object value, byte unused) {
        try {
            synchronized(this) {
                if (-1077654762171314001L * this.ttlMillis != -1L) {
                    this.purgeExpired(1930360973);
                }

                CacheEntry3 e = (CacheEntry3) this.index.get(key);
                if (null != e) {
                    Object ret = e.value;
                    e.value = value;
                    this.touch(e, false, 1497928844);
                    return ret;
                } else {
                    if (this.isCapped((byte) -12) && this.index.size() == -1146048897 * this.capacity) {
                        CacheEntry3 victim = (CacheEntry3) this.expiryQueue.remove();
                        this.index.remove(victim.key);
                        this.accessQueue.remove(victim);
                    }

                    e = new CacheEntry3(value, key);
                    this.index.put(key, e);
                    this.touch(e, true, 714427830);
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.g(" + ')');
        }
    }

    /**
     * Like put, this also inserts a key that is absent rather than only replacing an existing one.
     */
    public Object replace(Object key, Object value) {
        synchronized(this) {
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            if (null != e) {
                Object ret = e.value;
                e.value = value;
                this.touch(e, false, 1067368914);
                return ret;
            } else {
                if (this.isCapped((byte) -6) && this.index.size() == -1146048897 * this.capacity) {
                    CacheEntry3 victim = (CacheEntry3) this.expiryQueue.remove();
                    this.index.remove(victim.key);
                    this.accessQueue.remove(victim);
                }

                e = new CacheEntry3(value, key);
                this.index.put(key, e);
                this.touch(e, true, 826189035);
                return null;
            }
        }
    }

    /**
     * Same lookup-and-touch steps as get.
     */
    public Object lookup(Object key) {
        synchronized(this) {
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            if (null == e) {
                return null;
            } else {
                this.touch(e, false, 1991465714);
                return e.value;
            }
        }
    }

    /**
     * Same lookup-and-touch steps as get.
     */
    public Object fetch(Object key) {
        synchronized(this) {
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            if (null == e) {
                return null;
            } else {
                this.touch(e, false, 1709066292);
                return e.value;
            }
        }
    }

    public Object remove(Object key, byte unused) {
        try {
            synchronized(this) {
                if (-1L != -1077654762171314001L * this.ttlMillis) {
                    this.purgeExpired(1930360973);
                }

                // Removing from the map and then from both queues keeps all three structures in
                // step. A missing key returns null and removes nothing further.
                CacheEntry3 e = (CacheEntry3) this.index.remove(key);
                if (null == e) {
                    return null;
                } else {
                    this.accessQueue.remove(e);
                    if (this.isCapped((byte) -40)) {
                        this.expiryQueue.remove(e);
                    }

                    return e.value;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.o(" + ')');
        }
    }

    /**
     * Same steps as put(Object, Object).
     */
    public Object store(Object key, Object value) {
        synchronized(this) {
            if (-1077654762171314001L * this.ttlMillis != -1L) {
                this.purgeExpired(1930360973);
            }

            CacheEntry3 e = (CacheEntry3) this.index.get(key);
            if (null != e) {
                Object ret = e.value;
                e.value = value;
                this.touch(e, false, 736158251);
                return ret;
            } else {
                if (this.isCapped((byte) -71) && this.index.size() == -1146048897 * this.capacity) {
                    CacheEntry3 victim = (CacheEntry3) this.expiryQueue.remove();
                    this.index.remove(victim.key);
                    this.accessQueue.remove(victim);
                }

                e = new CacheEntry3(value, key);
                this.index.put(key, e);
                this.touch(e, true, 2143378791);
                return null;
            }
        }
    }

    /**
     * An entry must leave its queues before its time or expiry changes, because PriorityQueue does
     * not reorder an element whose sort field moves. remove finds it through CacheEntry3.equals,
     * that is, by key.
     */
    void touch(CacheEntry3 e, boolean newEntry, int unused) {
        try {
            if (newEntry) {
                ;
            } else {
                this.accessQueue.remove(e);
                if (this.isCapped((byte) -7)) {
                    // An existing entry of a capped cache must be in the expiry queue. If it is
                    // not, the structures are out of step and an IllegalStateException is raised.
                    if (!this.expiryQueue.remove(e)) {
                        throw new IllegalStateException("");
                    }
                }
            }

            e.time = System.currentTimeMillis() * -1835956575129635891L;
            if (this.isCapped((byte) -125)) {
                // When config.value reads 0, expiry advances by a fixed step on each touch. When
                // it reads 1, expiry is set from the new time. Any other value leaves expiry
                // unchanged before the entry is re-added.
                switch (-1637181035 * this.config.value) {
                    case 0:
                        e.expiry += 8872940356107971707L;
                        break;
                    case 1:
                        e.expiry = e.time * -131404767652714137L;
                }

                // Re-adding after the update places the entry by its new values in both heaps.
                this.expiryQueue.add(e);
            }

            this.accessQueue.add(e);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "nt.v(" + ')');
        }
    }

    /**
     * Same test as isCapped.
     */
    boolean hasCapacity() {
        return -1146048897 * this.capacity != -1;
    }

    boolean hasMaxSize() {
        return -1146048897 * this.capacity != -1;
    }

    boolean isBounded() {
        return -1146048897 * this.capacity != -1;
    }

    /**
     * True unless capacity reads back as -1, the unbounded marker the constructor checks.
     */
    boolean isCapped(byte unused) {
        try {
            return -1146048897 * this.capacity != -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.t(" + ')');
        }
    }

    /**
     * Same steps as touch, without exception wrapping.
     */
    void reorderEntry(CacheEntry3 e, boolean newEntry) {
        if (newEntry) {
            ;
        } else {
            this.accessQueue.remove(e);
            if (this.isCapped((byte) -49)) {
                if (!this.expiryQueue.remove(e)) {
                    throw new IllegalStateException("");
                }
            }
        }

        e.time = System.currentTimeMillis() * -1835956575129635891L;
        if (this.isCapped((byte) -19)) {
            switch (-1637181035 * this.config.value) {
                case 0:
                    e.expiry += 8872940356107971707L;
                    break;
                case 1:
                    e.expiry = e.time * -131404767652714137L;
            }

            this.expiryQueue.add(e);
        }

        this.accessQueue.add(e);
    }

    /**
     * Same steps as touch.
     */
    void refreshEntry(CacheEntry3 e, boolean newEntry) {
        if (newEntry) {
            ;
        } else {
            this.accessQueue.remove(e);
            if (this.isCapped((byte) -56)) {
                if (!this.expiryQueue.remove(e)) {
                    throw new IllegalStateException("");
                }
            }
        }

        e.time = System.currentTimeMillis() * -1835956575129635891L;
        if (this.isCapped((byte) -90)) {
            switch (-1637181035 * this.config.value) {
                case 0:
                    e.expiry += 8872940356107971707L;
                    break;
                case 1:
                    e.expiry = e.time * -131404767652714137L;
            }

            this.expiryQueue.add(e);
        }

        this.accessQueue.add(e);
    }

    /**
     * Same steps as touch.
     */
    void relinkEntry(CacheEntry3 e, boolean newEntry) {
        if (newEntry) {
            ;
        } else {
            this.accessQueue.remove(e);
            if (this.isCapped((byte) -105)) {
                if (!this.expiryQueue.remove(e)) {
                    throw new IllegalStateException("");
                }
            }
        }

        e.time = System.currentTimeMillis() * -1835956575129635891L;
        if (this.isCapped((byte) -32)) {
            switch (-1637181035 * this.config.value) {
                case 0:
                    e.expiry += 8872940356107971707L;
                    break;
                case 1:
                    e.expiry = e.time * -131404767652714137L;
            }

            this.expiryQueue.add(e);
        }

        this.accessQueue.add(e);
    }

    /**
     * Same purge as purgeExpired, without exception wrapping.
     */
    void trimExpired() {
        if (-1077654762171314001L * this.ttlMillis == -1L) {
            throw new IllegalStateException("");
        }

        long now = System.currentTimeMillis();
        long cutoff = now - -1077654762171314001L * this.ttlMillis;
        while (!this.accessQueue.isEmpty()) {
            CacheEntry3 e = (CacheEntry3) this.accessQueue.peek();
            if (e.time * 6721353853889622277L < cutoff) {
                this.index.remove(e.key);
                this.accessQueue.remove(e);
                if (this.isCapped((byte) -125)) {
                    this.expiryQueue.remove(e);
                }
            } else {
                break;
            }
        }
    }

    public static void sortPairs(long[] keys, Object[] values, int unused) {
        try {
            // Passes the full range 0 to keys.length - 1, so the length of keys bounds the sort
            // for both arrays.
            ScriptOps12.quickSortPairs(keys, values, 0, keys.length - 1, 442300767);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.j(" + ')');
        }
    }

    static final void conditionalJump(ScriptState3 state, int unused) {
        try {
            // Drops the long pointer over two values and compares the lower slot with the one
            // above it. ip jumps by the tmpInts offset only when the first is less than or equal
            // to the second.
            state.longSp -= 557743578;
            if (state.timeStack[156421861 * state.longSp] <= state.timeStack[1 + state.longSp * 156421861]) {
                state.ip += state.tmpInts[1904061767 * state.ip] * 636611703;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.bq(" + ')');
        }
    }

    static final void popAndPushMinusOne(ScriptState3 state, int unused) {
        try {
            // The first adjustment pops and the second pushes back, so the pointer ends where it
            // started and the top int is overwritten with -1.
            state.intSp -= -1276300559;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.afp(" + ')');
        }
    }

    static void drawPalette(RenderDevice device, int x, int top, Actor actor, byte unused) {
        try {
            int baseY = top;
            int hue = 127;
            int sat = 7;

            for (int idx = 63; idx >= 0; idx--) {
                // hue 127 and sat 7 are fixed, so only idx changes the table index: idx 63 gives
                // 65535 and idx 0 gives 1023.
                int rgbIndex = ((sat & 7) << 7) | ((idx & 63) << 10) | (hue & 127);

                EnumKind.applyFlags(false, true, (byte) 32);
                int color = Compression.rgbTable[rgbIndex];

                ClientBase.clearPending(false, true, 1149873512);
                // The 64 strips span the multiplied height, with idx 63 at the top. With that
                // height at 128, idx 0 lands at top + 126 and each strip is 3 rows tall, so
                // neighbours overlap by one row.
                int y = baseY + ((actor.height * 849069019 * (63 - idx)) >> 6);
                int height = 1 + ((849069019 * actor.height) >> 6);
                // The table colour is forced fully opaque with 0xFF000000 before filling.
                device.fillRect(x, y, actor.width * -1840493209, height, ((-16777216) | color), 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nt.t(" + ')');
        }
    }
}
