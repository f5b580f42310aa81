/*
 * Holds a definition decoded from a ByteStream one opcode at a time, and resolves up to four
 * sprite slots from its indices through the sprite cache in store. Each index field is kept
 * multiplied by a fixed int factor and read back through a second factor, and a negative read-back
 * means the slot is empty. On a cache miss, the getters run preloadOrThrow, which fills every
 * non-empty, uncached slot whose entry in store.secondaryArchive is ready, and then look again.
 * The tertiary slot falls back to the primary one and the quaternary slot to the secondary one
 * when their index is negative. Static helpers push script results onto a ScriptState3 int stack
 * or set CacheManager.zoomLevel.
 */
package unnamed;

public class PageDefinition {
    /**
     * Supplies both the sprites cache, keyed by decoded index, and secondaryArchive; the
     * constructor leaves it null, and while it is null any getter whose index is non-negative
     * throws, because only the negative-index branches return before touching it.
     */
    DefinitionCache2 store;
    static final int DEFAULT_LIMIT = 70;
    public int sortKey;
    public int rank;
    /**
     * primaryIndex through quaternaryIndex are set from readIndex times a write factor by opcodes
     * 7 to 10 and read back as the field times a read factor; no opcode sets stepCycles.
     */
    int primaryIndex;
    public int stepCycles;
    int quaternaryIndex;
    public int lifetime;
    int secondaryIndex;
    int tertiaryIndex;
    public int fadeStart;
    public static ModelLoader3 sharedConfig;


    /**
     * Returns null for a negative secondary index, with no fallback, unlike the tertiary and
     * quaternary getters. A cache miss preloads all slots and looks again, so the result is still
     * null if the archive entry was not ready.
     */
    public Sprite getSecondaryPage(RenderDevice canvas) {
        if (secondaryIndex * -377652355 < 0) {
            return null;
        }
        Sprite sprite = (Sprite) store.sprites.get(secondaryIndex * -377652355);
        if (null == sprite) {
            preloadOrThrow(canvas, 586008711);
            sprite = (Sprite) store.sprites.get(-377652355 * secondaryIndex);
        }
        return sprite;
    }

    /**
     * Passes each nonzero opcode to readField and returns right after the terminating 0; for
     * example, bytes 2, 9, 0 store 9 * -852612401 in sortKey and then stop.
     */
    void decodeAll(ByteStream buffer, int unused) {
        try {
            // Opcode 0 terminates the attribute list
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) -1);
                if (0 == opcode) {
                    return;
                }
                readField(buffer, opcode, 1544090457);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.t(" + ')');
        }
    }

    /**
     * Same loop as decodeAll without wrapping failures; decodeRecords, decodeHeader and
     * decodeTrailer repeat it unchanged.
     */
    void decodeFields(ByteStream buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            readField(buffer, opcode, 641888647);
        }
    }

    /** getPrimaryPage (qe.g) under the name that PartMapper's first-commit line calls it by. */
    public Sprite getFill(RenderDevice canvas, int unused) {
        return this.getPrimaryPage(canvas, unused);
    }

    /**
     * Returns null for a negative primary index. On a miss it preloads every ready slot, not just
     * this one, and looks again, so a second null means the primary entry was not yet ready in the
     * archive and a later call may succeed.
     */
    public Sprite getPrimaryPage(RenderDevice canvas, int unused) {
        try {
            if (-1040518291 * primaryIndex < 0) {
                return null;
            }
            Sprite sprite = (Sprite) store.sprites.get(primaryIndex
                    * -1040518291);
            if (sprite == null) {
                // The retry only helps if preload put this key; get is called again because the
                // first lookup's null is kept in sprite.
                preloadOrThrow(canvas, 720191107);
                sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.g(" + ')');
        }
    }

    /** getSecondaryPageOrThrow (qe.o) under the name that PartMapper's first-commit line calls it by. */
    public Sprite getBackground(RenderDevice canvas, int unused) {
        return this.getSecondaryPageOrThrow(canvas, unused);
    }

    /**
     * Same lookup as getSecondaryPage, with failures rethrown wrapped; the quaternary getters use
     * it as their fallback, so an empty secondary slot makes them return null too.
     */
    public Sprite getSecondaryPageOrThrow(RenderDevice canvas, int unused) {
        try {
            if (secondaryIndex * -377652355 < 0) {
                return null;
            }
            Sprite sprite = (Sprite) store.sprites.get(secondaryIndex * -377652355);
            if (null == sprite) {
                preloadOrThrow(canvas, 1358839784);
                sprite = (Sprite) store.sprites.get(-377652355 * secondaryIndex);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.o(" + ')');
        }
    }

    /** getTertiaryPage (qe.v) under the name that PartMapper's first-commit line calls it by. */
    public Sprite getAltFill(RenderDevice canvas, int unused) {
        return this.getTertiaryPage(canvas, unused);
    }

    /**
     * An empty tertiary slot returns the primary sprite instead, which may itself be null;
     * otherwise the same miss, preload and retry path applies.
     */
    public Sprite getTertiaryPage(RenderDevice canvas, int unused) {
        try {
            if (tertiaryIndex * 889076903 < 0) {
                return this.getPrimaryPage(canvas, 1482034228);
            }
            Sprite sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
            if (null == sprite) {
                preloadOrThrow(canvas, -922765524);
                sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.v(" + ')');
        }
    }

    // Reads the value of a single attribute identified by its opcode
    void readField(ByteStream buffer, int opcode, int unused) {
        try {
            if (1 == opcode) {
                // Opcode 1's int payload is read and dropped so the stream moves past it.
                buffer.readInt(-1889040551);
            } else if (opcode == 2) {
                // sortKey and rank each come from one unsigned byte, 0 to 255, times a fixed
                // factor; for example, a byte of 4 stores 4 * -852612401 with int wrap-around.
                sortKey = buffer.readUnsignedByte((byte) -1) * -852612401;
            } else if (3 == opcode) {
                rank = buffer.readUnsignedByte((byte) -1) * 1188573565;
            } else if (4 == opcode) {
                // Opcode 4 carries no payload and only resets fadeStart.
                fadeStart = 0;
            } else if (opcode == 5) {
                // lifetime takes a full int, and the factor multiply wraps, so the stored bits
                // differ from the raw value.
                lifetime = buffer.readInt(-1889040551) * -1532312097;
            } else if (opcode == 6) {
                // Opcode 6's byte is skipped.
                buffer.readUnsignedByte((byte) -1);
            } else if (opcode == 7) {
                // Opcodes 7 to 10 each set one slot index; a slot whose opcode is absent keeps its
                // constructor default.
                primaryIndex = buffer.readIndex(-1922620116) * -1096413595;
            } else if (8 == opcode) {
                secondaryIndex = buffer.readIndex(-1874952917) * -2130504235;
            } else if (9 == opcode) {
                tertiaryIndex = buffer.readIndex(-1603002585) * -875320553;
            } else if (opcode == 10) {
                quaternaryIndex = buffer.readIndex(-1792975070) * 1295488497;
            } else if (opcode == 11) {
                // A later opcode 4 zeroes fadeStart again and a later 11 overwrites it, so the
                // last one in the stream wins; a stored 0 reads back as 0 under any factor.
                // Opcodes outside 1 to 11 read nothing.
                fadeStart = buffer.readInt(-1889040551) * -53883605;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.b(" + ')');
        }
    }

    /**
     * A negative quaternary index returns whatever getSecondaryPageOrThrow gives, possibly null.
     * getQuaternaryEntry, getQuaternaryItem and getQuaternaryValue take the same path, and
     * getQuaternaryPageChecked takes it with failures wrapped.
     */
    public Sprite getQuaternaryPage(RenderDevice canvas) {
        if (quaternaryIndex * -1454851311 < 0) {
            return this.getSecondaryPageOrThrow(canvas, 178020577);
        }
        Sprite sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        if (sprite == null) {
            preloadOrThrow(canvas, 1085627444);
            sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        }
        return sprite;
    }

    void decodeRecords(ByteStream buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            readField(buffer, opcode, 637201501);
        }
    }

    /**
     * Same path as getTertiaryPage without wrapping failures; getTertiaryItem matches it.
     */
    public Sprite getTertiaryEntry(RenderDevice canvas) {
        if (tertiaryIndex * 889076903 < 0) {
            return this.getPrimaryPage(canvas, 1091205147);
        }
        Sprite sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
        if (null == sprite) {
            preloadOrThrow(canvas, 2358650);
            sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
        }
        return sprite;
    }

    void decodeHeader(ByteStream buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            readField(buffer, opcode, 900310337);
        }
    }

    void decodeTrailer(ByteStream buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            readField(buffer, opcode, 1701905746);
        }
    }

    /**
     * Same opcode table as readField, with exceptions left unwrapped.
     */
    void readFieldUnchecked(ByteStream buffer, int opcode) {
        if (1 == opcode) {
            buffer.readInt(-1889040551);
        } else if (opcode == 2) {
            sortKey = buffer.readUnsignedByte((byte) -1) * -852612401;
        } else if (3 == opcode) {
            rank = buffer.readUnsignedByte((byte) -1) * 1188573565;
        } else if (4 == opcode) {
            fadeStart = 0;
        } else if (opcode == 5) {
            lifetime = buffer.readInt(-1889040551) * -1532312097;
        } else if (opcode == 6) {
            buffer.readUnsignedByte((byte) -1);
        } else if (opcode == 7) {
            primaryIndex = buffer.readIndex(-2113444512) * -1096413595;
        } else if (8 == opcode) {
            secondaryIndex = buffer.readIndex(-1947307632) * -2130504235;
        } else if (9 == opcode) {
            tertiaryIndex = buffer.readIndex(-1770436260) * -875320553;
        } else if (opcode == 10) {
            quaternaryIndex = buffer.readIndex(-1518842553) * 1295488497;
        } else if (opcode == 11) {
            fadeStart = buffer.readInt(-1889040551) * -53883605;
        }
    }

    /**
     * Same as getPrimaryPage without wrapping failures; getPrimaryItem and getPrimaryValue match
     * it.
     */
    public Sprite getPrimaryEntry(RenderDevice canvas) {
        if (-1040518291 * primaryIndex < 0) {
            return null;
        }
        Sprite sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        if (sprite == null) {
            preloadOrThrow(canvas, 1232044947);
            sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        }
        return sprite;
    }

    public Sprite getPrimaryItem(RenderDevice canvas) {
        if (-1040518291 * primaryIndex < 0) {
            return null;
        }
        Sprite sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        if (sprite == null) {
            preloadOrThrow(canvas, -755550490);
            sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        }
        return sprite;
    }

    public Sprite getPrimaryValue(RenderDevice canvas) {
        if (-1040518291 * primaryIndex < 0) {
            return null;
        }
        Sprite sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        if (sprite == null) {
            preloadOrThrow(canvas, -1281607746);
            sprite = (Sprite) store.sprites.get(primaryIndex * -1040518291);
        }
        return sprite;
    }

    public Sprite getQuaternaryEntry(RenderDevice canvas) {
        if (quaternaryIndex * -1454851311 < 0) {
            return this.getSecondaryPageOrThrow(canvas, 1050261490);
        }
        Sprite sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        if (sprite == null) {
            preloadOrThrow(canvas, 339142560);
            sprite = (Sprite) store.sprites.get(-1454851311 * quaternaryIndex);
        }
        return sprite;
    }

    public Sprite getTertiaryItem(RenderDevice canvas) {
        if (tertiaryIndex * 889076903 < 0) {
            return this.getPrimaryPage(canvas, 1374920217);
        }
        Sprite sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
        if (null == sprite) {
            preloadOrThrow(canvas, -786770263);
            sprite = (Sprite) store.sprites.get(889076903 * tertiaryIndex);
        }
        return sprite;
    }

    /** getQuaternaryPageChecked (qe.h) under the name that PartMapper's first-commit line calls it by. */
    public Sprite getAltBackground(RenderDevice canvas, byte unused) {
        return this.getQuaternaryPageChecked(canvas, unused);
    }

    public Sprite getQuaternaryPageChecked(RenderDevice canvas, byte unused) {
        try {
            if (quaternaryIndex * -1454851311 < 0) {
                return this.getSecondaryPageOrThrow(canvas, 730732623);
            }
            Sprite sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
            if (sprite == null) {
                preloadOrThrow(canvas, -274676871);
                sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.h(" + ')');
        }
    }

    public Sprite getQuaternaryItem(RenderDevice canvas) {
        if (quaternaryIndex * -1454851311 < 0) {
            return this.getSecondaryPageOrThrow(canvas, 426506500);
        }
        Sprite sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        if (sprite == null) {
            preloadOrThrow(canvas, -130775337);
            sprite = (Sprite) store.sprites.get(-1454851311 * quaternaryIndex);
        }
        return sprite;
    }

    // Loads every referenced sprite that is not cached yet and whose archive data is ready
    void preloadAll(RenderDevice canvas) {
        // The archive is read once, and the slots are then handled in order primary, secondary,
        // tertiary, quaternary, each on its own. A slot is skipped if its index is negative, it is
        // already cached, or its entry is not ready; a slot skipped as not ready is tried again on
        // the next call, so repeated calls fill slots as their data arrives.
        Archive archive = store.secondaryArchive;
        if (-1040518291 * primaryIndex >= 0 && store.sprites.get(-1040518291 * primaryIndex) == null) {
            if (archive.isReady(primaryIndex * -1040518291, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1040518291 * primaryIndex);
                // put takes the sprite first and the index second, matching the key that get is
                // later called with.
                store.sprites.put(canvas.createSprite(entry, true), -1040518291 * primaryIndex);
            }
        }
        if (secondaryIndex * -377652355 >= 0 && null == store.sprites.get(secondaryIndex * -377652355)) {
            if (archive.isReady(-377652355 * secondaryIndex, 1827490566)) {
                ArchiveEntry entry =
                    ArchiveLoader.load(archive, secondaryIndex * -377652355);
                store.sprites.put(canvas.createSprite(entry, true), -377652355 * secondaryIndex);
            }
        }
        if (889076903 * tertiaryIndex >= 0 && null == store.sprites.get(889076903 * tertiaryIndex)) {
            if (archive.isReady(889076903 * tertiaryIndex, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, 889076903 * tertiaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), tertiaryIndex * 889076903);
            }
        }
        if (-1454851311 * quaternaryIndex >= 0 && store.sprites.get(quaternaryIndex * -1454851311) == null) {
            if (archive.isReady(quaternaryIndex * -1454851311, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1454851311 * quaternaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), -1454851311 * quaternaryIndex);
            }
        }
    }

    /**
     * Sets each scaled field to a fixed starting bit pattern, which the getters read back through
     * their factors whenever the stream omits that opcode.
     */
    PageDefinition() {
        try {
            sortKey = 1627169841;
            rank = -1856418941;
            fadeStart = 53883605;
            stepCycles = 1193009229;
            lifetime = 112335610;
            primaryIndex = 1096413595;
            secondaryIndex = 2130504235;
            tertiaryIndex = 875320553;
            quaternaryIndex = -1295488497;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.<init>(" + ')');
        }
    }

    public Sprite getQuaternaryValue(RenderDevice canvas) {
        if (quaternaryIndex * -1454851311 < 0) {
            return this.getSecondaryPageOrThrow(canvas, 1158449291);
        }
        Sprite sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        if (sprite == null) {
            preloadOrThrow(canvas, -272219917);
            sprite = (Sprite) store.sprites.get(quaternaryIndex * -1454851311);
        }
        return sprite;
    }

    /**
     * Identical to preloadAll; preloadAllAlt repeats it again.
     */
    void preloadAllChecked(RenderDevice canvas) {
        Archive archive = store.secondaryArchive;
        if (-1040518291 * primaryIndex >= 0 && store.sprites.get(-1040518291 * primaryIndex) == null) {
            if (archive.isReady(primaryIndex * -1040518291, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1040518291 * primaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), -1040518291 * primaryIndex);
            }
        }
        if (secondaryIndex * -377652355 >= 0 && null == store.sprites.get(secondaryIndex * -377652355)) {
            if (archive.isReady(-377652355 * secondaryIndex, 1827490566)) {
                ArchiveEntry entry =
                    ArchiveLoader.load(archive, secondaryIndex * -377652355);
                store.sprites.put(canvas.createSprite(entry, true), -377652355 * secondaryIndex);
            }
        }
        if (889076903 * tertiaryIndex >= 0 && null == store.sprites.get(889076903 * tertiaryIndex)) {
            if (archive.isReady(889076903 * tertiaryIndex, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, 889076903 * tertiaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), tertiaryIndex * 889076903);
            }
        }
        if (-1454851311 * quaternaryIndex >= 0 && store.sprites.get(quaternaryIndex * -1454851311) == null) {
            if (archive.isReady(quaternaryIndex * -1454851311, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1454851311 * quaternaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), -1454851311 * quaternaryIndex);
            }
        }
    }

    void preloadAllAlt(RenderDevice canvas) {
        Archive archive = store.secondaryArchive;
        if (-1040518291 * primaryIndex >= 0 && store.sprites.get(-1040518291 * primaryIndex) == null) {
            if (archive.isReady(primaryIndex * -1040518291, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1040518291 * primaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), -1040518291 * primaryIndex);
            }
        }
        if (secondaryIndex * -377652355 >= 0 && null == store.sprites.get(secondaryIndex * -377652355)) {
            if (archive.isReady(-377652355 * secondaryIndex, 1827490566)) {
                ArchiveEntry entry =
                    ArchiveLoader.load(archive, secondaryIndex * -377652355);
                store.sprites.put(canvas.createSprite(entry, true), -377652355 * secondaryIndex);
            }
        }
        if (889076903 * tertiaryIndex >= 0 && null == store.sprites.get(889076903 * tertiaryIndex)) {
            if (archive.isReady(889076903 * tertiaryIndex, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, 889076903 * tertiaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), tertiaryIndex * 889076903);
            }
        }
        if (-1454851311 * quaternaryIndex >= 0 && store.sprites.get(quaternaryIndex * -1454851311) == null) {
            if (archive.isReady(quaternaryIndex * -1454851311, 1827490566)) {
                ArchiveEntry entry = ArchiveLoader.load(archive, -1454851311 * quaternaryIndex);
                store.sprites.put(canvas.createSprite(entry, true), -1454851311 * quaternaryIndex);
            }
        }
    }

    /**
     * Same four-slot preload as preloadAll, with failures rethrown wrapped. Every sprite getter in
     * this class calls it on a cache miss, so one miss can load other slots too.
     */
    void preloadOrThrow(RenderDevice canvas, int unused) {
        try {
            Archive archive = store.secondaryArchive;
            if (-1040518291 * primaryIndex >= 0 && store.sprites.get(-1040518291 * primaryIndex) == null) {
                if (archive.isReady(primaryIndex * -1040518291, 1827490566)) {
                    ArchiveEntry entry = ArchiveLoader.load(archive, -1040518291 * primaryIndex);
                    store.sprites.put(canvas.createSprite(entry, true), -1040518291 * primaryIndex);
                }
            }
            if (secondaryIndex * -377652355 >= 0 && null == store.sprites.get(secondaryIndex * -377652355)) {
                if (archive.isReady(-377652355 * secondaryIndex, 1827490566)) {
                    ArchiveEntry entry =
                        ArchiveLoader.load(archive, secondaryIndex * -377652355);
                    store.sprites.put(canvas.createSprite(entry, true), -377652355 * secondaryIndex);
                }
            }
            if (889076903 * tertiaryIndex >= 0 && null == store.sprites.get(889076903 * tertiaryIndex)) {
                if (archive.isReady(889076903 * tertiaryIndex, 1827490566)) {
                    ArchiveEntry entry = ArchiveLoader.load(archive, 889076903 * tertiaryIndex);
                    store.sprites.put(canvas.createSprite(entry, true), tertiaryIndex * 889076903);
                }
            }
            if (-1454851311 * quaternaryIndex >= 0 && store.sprites.get(quaternaryIndex * -1454851311) == null) {
                if (archive.isReady(quaternaryIndex * -1454851311, 1827490566)) {
                    ArchiveEntry entry = ArchiveLoader.load(archive, -1454851311 * quaternaryIndex);
                    store.sprites.put(canvas.createSprite(entry, true), -1454851311 * quaternaryIndex);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.a(" + ')');
        }
    }

    static final void pushLookupResult(ScriptState3 frame, int unused) {
        try {
            NodeCursor block;
            // usePrimary picks which NodeCursor's table and node are searched. A raw -1 is written
            // when ActorFilter.findComponent returns null, and otherwise result.id times a fixed
            // factor, into the slot below the moved intSp.
            if (frame.usePrimary) {
                block = frame.primary;
            } else {
                block = frame.secondary;
            }
            Flags key = block.table;
            Actor node = block.node;
            Actor result = ActorFilter.findComponent(key, node, (short) -20304);
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = null == result ? -1 : -1301034373 * result.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.ph(" + ')');
        }
    }

    /** The script op's name for setCycleCount, the one static (int, byte) method of this class. */
    public static void release(int n, byte unused) {
        setCycleCount(n, unused);
    }

    public static void setCycleCount(int n, byte unused) {
        try {
            // An n below 1, such as 0 or -5, sets CacheManager.zoomLevel from
            // CacheManager.defaultZoom; an n of 1 or more is stored scaled, so n = 3 stores 3 *
            // -483416775 with int wrap-around.
            if (n < 1)
                CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
            else
                CacheManager.zoomLevel = n * -483416775;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.eg(" + ')');
        }
    }

    static final void pushOperationResult(ScriptState3 frame, int unused) {
        try {
            // Moves intSp by a step different from the one-slot ops, then reads the two operands
            // from the new position and the slot after it, first then second. The
            // countMatchingChildren result, called with false as its third argument, is written
            // one slot below after the usual one-slot step.
            frame.intSp -= 1742366178;
            int first = frame.intStack[frame.intSp * 1459453457];
            int second = frame.intStack[1 + frame.intSp * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ValueOps.countMatchingChildren(first, second, false, -1837621143);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qe.uy(" + ')');
        }
    }
}
