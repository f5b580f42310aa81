/*
 * Keeps a bounded cache of ConfigBase entries keyed by long. A ParamMap answers lookups by key,
 * and a NodeLinkedList holds the same entries in use order. Reads re-append a hit to the list.
 * Once the free-slot counter reaches zero, each insert first evicts from the front of the list.
 * The counter starts from the constructor's size and drops on each insert that finds room; reset
 * and each of the clear methods empty both structures, install a fresh head marker and rebuild the
 * counter from capacity.
 */
package unnamed;

public final class EntryCache {

    /**
     * Entry limit taken from the constructor's size and held through a multiplier; reset and every
     * clear method rebuild remaining from it.
     */
    int capacity;
    /**
     * Key index whose bucket count the constructor picks from size; it holds the same entries as
     * list.
     */
    ParamMap nodeTable;
    /**
     * Free slots before eviction starts; at zero, every further insert first removes an entry from
     * the front of the list.
     */
    int remaining;
    /**
     * Marker node that eviction steps past: if the first removed node is this object, one more
     * node is removed. Each clear replaces it with a new instance.
     */
    ConfigBase head;
    NodeLinkedList list;
    static int cacheCounter;

    /**
     * Empties list and table before installing a new head marker, then restores the free-slot
     * count from capacity; the junk argument is ignored.
     */
    public void reset(int junk) {
        try {
            this.list.clear((byte) -126);
            this.nodeTable.clearAll(-2044918532);
            this.head = new ConfigBase();
            this.remaining = -1149989961 * this.capacity;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.g(" + ')');
        }
    }

    /**
     * Returns the entry for key, or null on a miss. A hit is re-appended to the list, moving it
     * away from the front that putEntry evicts from.
     */
    public ConfigBase getCached(long key) {
        try {
            ConfigBase entry = (ConfigBase) this.nodeTable.findWithRetry(key);
            if(null != entry) {
                this.list.appendNode(entry, -1696740769);
            }

            return entry;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.t(" + ')');
        }
    }

    /**
     * Stores the entry in both table and list. With no free slot left, it first removes and
     * unlinks one node from the front of the list; otherwise it only uses up a slot. Example with
     * size 2: remaining goes 2, then 1, then 0, and the third insert evicts.
     */
    public void putEntry(ConfigBase entry, long key) {
        try {
            ConfigBase evicted;
            // when full, evict the oldest entry (a second one if the first was the head marker)
            if(0 == remaining * 171003781) {
                evicted = this.list.removeFirstAt(1459453457);
                evicted.unlinkDual((byte) -54);
                evicted.unlink(-1484131115);
                // Only one extra removal is made, so this relies on the marker appearing at most
                // once in the list.
                if(evicted == this.head) {
                    evicted = this.list.removeFirstAt(1459453457);
                    evicted.unlinkDual((byte) 57);
                    evicted.unlink(225057335);
                }
            } else {
                // Room left: the slot is counted as used and nothing is removed.
                this.remaining -= 865751373;
            }

            this.nodeTable.insertAtKey(entry, key);
            this.list.appendNode(entry, -1307487331);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.b(" + ')');
        }
    }

    public void clear() {
        this.list.clear((byte) 3);
        this.nodeTable.clearAll(879088297);
        this.head = new ConfigBase();
        this.remaining = -1149989961 * this.capacity;
    }

    /**
     * Same lookup and re-append as getCached, but exceptions propagate unwrapped.
     */
    public ConfigBase findEntry(long key) {
        ConfigBase entry = (ConfigBase) this.nodeTable.findWithRetry(key);
        if(null != entry) {
            this.list.appendNode(entry, -1411345359);
        }

        return entry;
    }

    /**
     * Same evict-or-count and insert steps as putEntry, without wrapping; the entry is appended at
     * the end of the list, exactly as insertTail does.
     */
    public void insertHead(ConfigBase entry, long key) {
        ConfigBase evicted;
        if(0 == remaining * 171003781) {
            evicted = this.list.removeFirstAt(1459453457);
            evicted.unlinkDual((byte) -61);
            evicted.unlink(412376624);
            if(evicted == this.head) {
                evicted = this.list.removeFirstAt(1459453457);
                evicted.unlinkDual((byte) 38);
                evicted.unlink(-1833648274);
            }
        } else {
            this.remaining -= 865751373;
        }

        this.nodeTable.insertAtKey(entry, key);
        this.list.appendNode(entry, -1308237449);
    }

    /**
     * Identical steps to insertHead, ending with an append at the end of the list.
     */
    public void insertTail(ConfigBase entry, long key) {
        ConfigBase evicted;
        if(0 == remaining * 171003781) {
            evicted = this.list.removeFirstAt(1459453457);
            evicted.unlinkDual((byte) 85);
            evicted.unlink(-850953782);
            if(evicted == this.head) {
                evicted = this.list.removeFirstAt(1459453457);
                evicted.unlinkDual((byte) 55);
                evicted.unlink(-67015478);
            }
        } else {
            this.remaining -= 865751373;
        }

        this.nodeTable.insertAtKey(entry, key);
        this.list.appendNode(entry, -2070081835);
    }

    /**
     * Derives both counters from size, creates an empty list and a fresh head marker, and sizes
     * the table from size alone.
     */
    public EntryCache(int size) {
        try {
            this.head = new ConfigBase();
            this.list = new NodeLinkedList();
            this.capacity = size * -1718152421;
            this.remaining = size * 865751373;

            // smallest power of two whose double reaches the size
            int buckets;
            // Example: size 100 walks 1, 2, 4 … 64 and stops because 128 reaches 100; a size of 1
            // or less keeps a single bucket.
            for (buckets = 1; buckets + buckets < size; buckets += buckets) {
                ;
            }

            this.nodeTable = new ParamMap(buckets);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.<init>(" + ')');
        }
    }

    public void clearEntries() {
        this.list.clear((byte) -103);
        this.nodeTable.clearAll(-867577411);
        this.head = new ConfigBase();
        this.remaining = -1149989961 * this.capacity;
    }

    public void clearAll() {
        this.list.clear((byte) 21);
        this.nodeTable.clearAll(2035742055);
        this.head = new ConfigBase();
        this.remaining = -1149989961 * this.capacity;
    }

    public void clearLinks() {
        this.list.clear((byte) -85);
        this.nodeTable.clearAll(-960128139);
        this.head = new ConfigBase();
        this.remaining = -1149989961 * this.capacity;
    }

    /**
     * Script handler that applies a popped int as the lootSettings option, then persists options
     * and session data.
     */
    static final void handleLogout(ScriptState3 frame, int junk) {
        try {
            // Pops the new value for lootSettings.
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.lootSettings, value, -2107924438);
            // optionsStore is the world (GameContext.save is its refresh): the world is refreshed
            // before the settings are stored, and clientInfoSent is cleared only after both steps.
            client.optionsStore.save(1959062663);
            ClientState2.storeSessionData((byte) -5);
            client.clientInfoSent = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.amh(" + ')');
        }
    }

    /**
     * Pops the flag from the top and the number beneath it, so the script must push the number
     * first. The formatted string is pushed onto the object stack.
     */
    static final void formatValue(ScriptState3 frame, int junk) {
        try {
            boolean flag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] != 0;
            int number = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = TextAlignment.formatNumber(number, 0, flag, TypeKind.sharedPool, -1693455108);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.acq(" + ')');
        }
    }

    /**
     * Pops a packed component id. The upper 16 bits pick the frameBuffers entry and lookupEntry
     * resolves the full id, so 0x00050003 uses frameBuffers[5].
     */
    static final void openInterface(ScriptState3 frame, int junk) {
        try {
            int componentId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            Region.openComponent(BitUtil.lookupEntry(componentId, -1649078066), LookupTables.frameBuffers[componentId >> 16], frame, (byte)74);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.ml(" + ')');
        }
    }

    /**
     * Joins the two ints into one long key with high in the upper 32 bits (high 1, low 2 gives
     * 0x100000002), then dispatches the entry fetched for that key.
     */
    public static void sendWidgetAction(int low, int high, int junk) {
        try {
            Effects.getCachedAmp(17, (long)high << 32 | low).dispatch(-1473396917);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.ad(" + ')');
        }
    }

    /**
     * Allocates a new two-element array on every call, ENABLED first, so a caller that changes it
     * affects no other caller.
     */
    static RenderMode[] buildModeArray(byte junk) {
        try {
            return new RenderMode[]{RenderMode.ENABLED, RenderMode.DISABLED};
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ec.t(" + ')');
        }
    }
}
