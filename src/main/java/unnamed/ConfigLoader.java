/*
 * Loads ConfigTable records from an archive on demand and keeps them in a cache keyed by id. Each
 * lookup first reads the cache under its lock. On a miss it splits the id into a group and file
 * through ResourceType.TYPE_8, reads the bytes and parses them with ConfigTable.readAll. It then
 * stores the new table under the lock. The lock is not held while the archive is read, so two
 * threads missing the same id can each build and store a table. A static helper also rewrites an
 * integer on a script frame's stack.
 */
package unnamed;

public class ConfigLoader {


    public static Sprite sharedFactory;

    /**
     * Holds parsed tables by id, created with capacity 128; every get and put on it is done inside
     * synchronized (cache).
     */
    final EndIndexHolder cache;
    /**
     * Source of raw table bytes; the constructor queries it only when it is non-null.
     */
    final Archive archive;

    /** Read by the script op that pushes it (IntSlotCache.pushCounterValue) as counter * -652392401. */
    public static int counter;


    /**
     * Returns the cached table for idArg or builds and caches one; argTwo is ignored. A table is
     * created and cached even when the archive returns no bytes, so an absent record yields a
     * table with only constructor defaults, and later calls can get that table from the cache
     * instead of asking the archive again.
     */
    public ConfigTable loadEntry(int idArg, int argTwo) {
        try {
            ConfigTable table;
            synchronized (cache) {
                table = (ConfigTable) cache.get(idArg);
            }

            if (null != table) {
                return table;
            }

            // The id is turned into a group and a file index by the TYPE_8 helpers; the trailing
            // int arguments are passed through as given.
            byte[] archiveData = archive.getFileChecked(ResourceType.TYPE_8.getHighBitsIgnoringArg(idArg, -844812529), ResourceType.TYPE_8.getLowBitsIgnoringArg(idArg, 544886236), -1961105176);
            table = new ConfigTable();
            if (null != archiveData) {
                table.readAll(new ByteStream(archiveData), 1451402405);
            }


            // The table stored and returned is the one built here, even if another thread cached a
            // table for the same id while this one was reading the archive.
            synchronized (cache) {
                cache.put(table, idArg);
                return table;
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "xc.t(" + ')');
        }
    }

    /** loadEntry (xc.t) under the name that FileCacheRegistry's first-commit lines call. */
    public ConfigTable findEntry(int idArg, int argTwo) {
        return this.loadEntry(idArg, argTwo);
    }

    /** loadEntry (xc.t) under the name that RandomUtil's and TextResolver's first-commit lines call it by. */
    public ConfigTable lookup(int idArg, int argTwo) {
        return this.loadEntry(idArg, argTwo);
    }

    /** loadEntry (xc.t) under the name that UpdateLoop2's first-commit lines call it by. */
    public ConfigTable getTable(int idArg, int argTwo) {
        return this.loadEntry(idArg, argTwo);
    }

    /**
     * The mode and config arguments are not used. When an archive is present it asks for the group
     * count and the entry count of the last group, and discards both results.
     */
    public ConfigLoader(ClientMode mode, ClientConfig3 config, Archive archive) {
        try {
            this.cache = new EndIndexHolder(128);
            this.archive = archive;
            if (this.archive != null) {
                int i = this.archive.getGroupCount((byte) -11) - 1;
                ResourceType.TYPE_8.getMask((byte) -23);
                this.archive.getEntryCount(i, -1731630835);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xc.<init>(" + ')');
        }
    }

    /**
     * Runs the same cache-then-archive steps as loadEntry but without the wrapper, so a
     * RuntimeException from the archive or the parser reaches the caller unwrapped.
     */
    public ConfigTable getEntry(int id) {
        ConfigTable table;
        synchronized (cache) {
            table = (ConfigTable) cache.get(id);
        }

        if (null != table) {
            return table;
        }

        byte[] archiveData = archive.getFileChecked(ResourceType.TYPE_8.getHighBitsIgnoringArg(id, -844812529), ResourceType.TYPE_8.getLowBitsIgnoringArg(id, -1359387064), -1757962572);
        table = new ConfigTable();
        if (null != archiveData)
            table.readAll(new ByteStream(archiveData), 1766741232);


        synchronized (cache) {
            cache.put(table, id);
            return table;
        }

    }


    /**
     * Repeats getEntry's steps exactly: cache check, archive read, parse when the bytes are
     * present, then cache and return.
     */
    public ConfigTable fetchEntry(int id) {
        ConfigTable table;
        synchronized (cache) {
            table = (ConfigTable) cache.get(id);
        }

        if (null != table) return table;

        byte[] dataBytes = archive.getFileChecked(ResourceType.TYPE_8.getHighBitsIgnoringArg(id, -844812529), ResourceType.TYPE_8.getLowBitsIgnoringArg(id, -1806994106), -1965907432);
        table = new ConfigTable();
        if (null != dataBytes) table.readAll(new ByteStream(dataBytes), 1853404827);

        synchronized (cache) {
            cache.put(table, id);
            return table;
        }
    }

    /**
     * Replaces the stacked int with its arithmetic right shift by 28, so the sign is kept:
     * 0x70000000 gives 7 and -1 stays -1. The int argument is unused.
     */
    static final void shiftStackRight28(ScriptState3 frame, int i) {
        try {
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value >> 28;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xc.uw(" + ')');
        }
    }
}
