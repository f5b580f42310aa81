/*
 * Loads ItemDefinition2 records by id on demand and keeps them in an EndIndexHolder created with
 * 64. A lookup checks the cache first. On a miss, it reads the file for that id from the archive
 * group selected by viewMode's type, decodes it when bytes came back, and stores the result. The
 * remaining instance methods only clear, trim or remove cache entries under the same lock. Two
 * static helpers stand apart from the cache: one fills console layout values and an empty 500-line
 * buffer, and the other resets scene and session globals.
 */
package unnamed;

public class TextureCacheLoader extends VarTable {

    /**
     * Every read and change made in this class happens inside synchronized (cache).
     */
    final EndIndexHolder cache;
    /**
     * May be null, in which case the constructor reports 0 entries to the base class.
     */
    final Archive archiveLoader;

    @Override
    public ScriptState getEntry(int position) {
        ItemDefinition2 itemDefinition;
        // Holding the lock across get, load and put makes the miss path atomic. Without it, two
        // threads missing the same id could each decode and store their own definition.
        synchronized (cache) {
            itemDefinition = (ItemDefinition2) cache.get(position);
            if (null == itemDefinition) {
                // The group is derived from viewMode's type id, the same one the constructor
                // counts entries in.
                byte[] raw = archiveLoader.getFileChecked(viewMode.getType((byte) 33).id * -1604926995, position, -1772644502);
                itemDefinition = new ItemDefinition2(viewMode, position);
                // A missing file still yields a definition built from viewMode and the id. It is
                // left undecoded and cached like any other.
                if (raw != null) {
                    itemDefinition.decode(new ByteStream(raw), (byte) -52);
                }
                // put takes the value first and the key second.
                cache.put(itemDefinition, position);
            }
        }
        return itemDefinition;
    }

    @Override
    public ScriptState getEntrySized(int id, int dummy) {
        try {
            ItemDefinition2 itemDefinition;
            synchronized (cache) {
                itemDefinition = (ItemDefinition2) cache.get(id);
                if (null == itemDefinition) {
                    byte[] raw = archiveLoader.getFileChecked(viewMode.getType((byte) 110).id * -1604926995, id, -1700813583);
                    itemDefinition = new ItemDefinition2(viewMode, id);
                    if (raw != null) {
                        itemDefinition.decode(new ByteStream(raw), (byte) -58);
                    }
                    cache.put(itemDefinition, id);
                }
            }
            return itemDefinition;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.o(" + ')');
        }
    }

    /** The definition with this id, loaded on first use, as getEntrySized (SlotAccessor asks so). */
    public ScriptState lookup(int id, int dummy) {
        return getEntrySized(id, dummy);
    }

    /**
     * clearAll, flush and clearCache all drop the softened entries. removeEntry, evictEntry and
     * removeEntryById all drop one key.
     */
    public void clearAll(byte dummy) {
        try {
            synchronized (cache) {
                cache.clearSoft(703596852);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.u(" + ')');
        }
    }

    public void removeEntry(int key, byte dummy) {
        try {
            synchronized (cache) {
                cache.remove(key, 803333613);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.m(" + ')');
        }
    }

    public void purge(int dummy) {
        try {
            synchronized (cache) {
                // purge trims the cache under the same lock rather than clearing soft entries.
                cache.trim(126250349);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.s(" + ')');
        }
    }

    public void flush() {
        synchronized (this.cache) {
            this.cache.clearSoft(-1088444556);
        }
    }

    @Override
    public ScriptState loadEntry(int index) {
        // loadEntry, getEntry and getEntrySized repeat the same lookup, and only getEntrySized
        // wraps exceptions. Any change to loading must be made in all three.
        ItemDefinition2 itemDefinition;
        synchronized (cache) {
            itemDefinition = (ItemDefinition2) cache.get(index);
            if (null == itemDefinition) {
                byte[] raw = archiveLoader.getFileChecked(viewMode.getType((byte) 116).id * -1604926995, index, -2051248772);
                itemDefinition = new ItemDefinition2(viewMode, index);
                if (raw != null) {
                    itemDefinition.decode(new ByteStream(raw), (byte) -106);
                }
                cache.put(itemDefinition, index);
            }
        }
        return itemDefinition;
    }

    public void evictEntry(int index) {
        synchronized (this.cache) {
            this.cache.remove(index, 803333613);
        }
    }

    public void removeEntryById(int index) {
        synchronized (this.cache) {
            this.cache.remove(index, 803333613);
        }
    }

    public TextureCacheLoader(ClientMode clientMode, ViewMode viewMode, ClientConfig3 config, Archive archiveLoader) {
        // The entry count is computed in the super call, before any field is set, so it reads the
        // archiveLoader parameter rather than the field.
        super(clientMode, viewMode, config, archiveLoader != null ? archiveLoader.getEntryCount(viewMode.getType((byte) 17).id * -1604926995, 1037604062) : 0);
        try {
            this.cache = new EndIndexHolder(64);
            this.archiveLoader = archiveLoader;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.<init>(" + ')');
        }
    }

    public void clearCache() {
        synchronized (this.cache) {
            this.cache.clearSoft(688706484);
        }
    }

    static void initGameConstants(int dummy) {
        try {
            // inputRows and lineHeight are derived from the descent and ascent fields of
            // ScriptHandler.cache and CachedArchive.sharedPool.
            DevConsole.inputRows = 655046586 + (ScriptHandler.cache.descent * -622585793 + ScriptHandler.cache.ascent * -1232648687);
            DevConsole.lineHeight = CachedArchive.sharedPool.descent * 1836253437 + CachedArchive.sharedPool.ascent * -1293351437 + 1606314158;
            // All 500 console lines start as empty strings rather than null.
            DevConsole.lines = new String[500];
            for (int index = 0; index < DevConsole.lines.length; index++) {
                DevConsole.lines[index] = "";
            }
            // The log entry is appended only after the console is set up.
            ChatLog.appendLog(StringTable.table.get(TypeKind.sharedPool, 1921748306), -1623245121);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.g(" + ')');
        }
    }

    static void resetStaticReferences(int dummy) {
        try {
            // Puts the scene, menu, handler and session globals back to their default or minus-two
            // values and clears Display.LABEL.
            SessionManager.currentScene = SceneState.DEFAULT;
            ScriptOps2.handler = RandomUtil.MINUS_THREE;
            ArchiveIds.menuState = TypeKind.MINUS_TWO;
            SessionManager.pendingState = StateKind.KIND_MINUS_TWO;
            SessionManager.loginState = SignedKind.MINUS_TWO;
            SplashRenderer.sharedConfig = EnumKind.MINUS_TWO;
            Display.LABEL = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajf.b(" + ')');
        }
    }
}
