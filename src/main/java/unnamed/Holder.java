/*
 * Decodes a group record from a ByteStream at construction, a flagged header followed by a list of
 * ScriptOps7 entries, and keeps those entries in a growable array. Adds grow the array to five
 * slots past the current count, and removes shift later entries down. Both clear sortedIndices, a
 * cached label-ordered permutation that the getters rebuild lazily. Name lookups are
 * case-insensitive linear scans. Several methods repeat another's body, some without the exception
 * wrapping.
 */
package unnamed;

import java.util.BitSet;

public class Holder extends CacheNode {

    /**
     * Only ever read as count * 1081072991, and adjusted by multiples of 43532641 in that stored
     * form; any new code touching count has to use the same products.
     */
    public int count;
    /**
     * The constructor sets this before decoding and the decoders only ever set it to true, so a
     * constructed Holder always reads a label for each entry, whatever flag bit 2 says.
     */
    boolean hasNames;
    long stamp;
    /**
     * Null means stale. Every add and remove clears it, and the next sorted-index getter rebuilds
     * it from the current labels.
     */
    int[] sortedIndices;
    public String title;
    /**
     * Set by flag bit 1; when true, each entry carries an 8-byte id that the decoders read only to
     * move past it.
     */
    boolean hasIds;
    public ScriptOps7[] entries;
    public byte kindA;
    public byte kindB;

    static {
        new BitSet(65536);
    }

    /**
     * The fields are reset before decoding, so hasNames is already true and title starts null
     * until the header supplies it.
     */
    public Holder(ByteStream data) {
        try {
            hasNames = true;
            count = 0;
            title = null;
            decodeEntries(data, (byte) -100);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.<init>()");
        }
    }

    /**
     * When the array is missing or full it is resized to count + 5. For example, 5 entries in a
     * 5-slot array grow to 10 slots before the new entry is stored.
     */
    void addEntry(ScriptOps7 op) {
	// Append entry to end of group
        if (entries == null || count * 1081072991 >= entries.length) {
            resizeEntries(5 + count * 1081072991, -1919816931);
        }
        // The slot written is the updated count, read through its multiplier, minus one. The
        // cached order is then dropped because the label set has changed.
        entries[(count -= 43532641) * 1081072991 - 1] = op;
        sortedIndices = null;
    }

    /**
     * Builds a label array and the identity permutation 0..count-1, hands both to
     * SortUtil.sortStringsIndexed, and caches whatever order the index array is left in until the
     * next add or remove.
     */
    public int[] getSortedIndices(int ignored) {
        try {
            if (null == sortedIndices) {
                String[] temp = new String[count * 1081072991];
                sortedIndices = new int[count * 1081072991];
                for (int i = 0; i < count * 1081072991; i++) {
                    temp[i] = entries[i].label;
                    sortedIndices[i] = i;
                }
                SortUtil.sortStringsIndexed(temp, sortedIndices);
            }
            return sortedIndices;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.b()");
        }
    }

    /** getSortedIndices (agd.b) under the name that ActionSlot's first-commit lines call. */
    public int[] getLookupTable(int ignored) {
        return this.getSortedIndices(ignored);
    }

    /**
     * Same steps as addEntry, but any RuntimeException is rethrown through ErrorWrapper with the
     * tag agd.g().
     */
    void addEntryChecked(ScriptOps7 op, int ignored) {
        try {
            if (entries == null || count * 1081072991 >= entries.length) {
                resizeEntries(5 + count * 1081072991, -2057735272);
            }

            entries[(count -= 43532641) * 1081072991 - 1] = op;
            sortedIndices = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.g()");
        }
    }

    /**
     * index is not range-checked. If it lies past the shortened list, arraycopy gets a negative
     * length and throws, and that is rethrown wrapped.
     */
    void removeEntry(int index, int ignored) {
        try {
            // count is reduced before the copy, so the copy length count - index is exactly the
            // number of entries after index. For example, count 4 and index 1 becomes count 3 and
            // moves entries 2 and 3 down to 1 and 2.
            count -= -43532641;
            if (count * 1081072991 == 0) {
                // Dropping the array when the last entry goes means the next add allocates a fresh
                // 5-slot array through resizeEntries.
                entries = null;
            } else {
                System.arraycopy(entries, index + 1, entries, index, count * 1081072991 - index);
            }

            sortedIndices = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.o()");
        }
    }

    /**
     * Returns the first entry whose label matches regardless of case, or -1 if none does. An entry
     * with a null label throws NullPointerException, which is rethrown wrapped.
     */
    public int indexOfIgnoreCase(String name, int ignored) {
        try {
            for (int i = 0; i < count * 1081072991; i++) {
                if (entries[i].label.equalsIgnoreCase(name)) {
                    return i;
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.v()");
        }
    }

    /** indexOfIgnoreCase (agd.v) under the name that SoundId's first-commit lines call it by. */
    public int indexOf(String name, int ignored) {
        return this.indexOfIgnoreCase(name, ignored);
    }

    /**
     * Reads the header in this order: a flags byte, two longs, a C string title, one skipped byte,
     * kindB, kindA and an unsigned-short entry count. Each entry is then an optional id, an
     * optional label, a mode byte, an unsigned-short slot and, from version 3, one more byte. For
     * example, flags 6 with version byte 3 means each entry holds a label, mode, slot and the
     * trailing byte.
     */
    void decodeEntries(ByteStream data, byte ignored) {
        try {
            // Bit 1 enables ids, bit 2 enables labels, and bit 4 means an explicit version byte
            // follows. hasIds and hasNames are only ever set here, never cleared, so a second
            // decode on the same Holder keeps flags from the first.
            int flags = data.readUnsignedByte((byte) -1);
            if (0 != (flags & 1)) {
                hasIds = true;
            }

            if (0 != (flags & 2)) {
                hasNames = true;
            }

            // Without bit 4 the version stays 2, so the per-entry trailing byte is not read.
            int version = 2;
            if (0 != (flags & 4)) {
                version = data.readUnsignedByte((byte) -1);
            }

            // hashKey is inherited, and both longs are kept in the same multiplied stored form as
            // the other numeric fields.
            hashKey = -3484358774685617L * data.readLongBE(-1481658119);
            stamp = -5568567821207060753L * data.readLongBE(-1481658119);
            title = data.readCString(840934856);
            // This byte is consumed only so that the reads after it line up with the stream.
            data.readUnsignedByte((byte) -1);
            kindB = data.readByte(-1037407939);
            kindA = data.readByte(-1955656915);
            count = -43532641 * data.readUnsignedShort(-1889040551);
            // A zero count leaves entries as it was, null after construction, so a later add
            // allocates it.
            if (0 < count * 1081072991) {
                entries = new ScriptOps7[count * 1081072991];
                for (int i = 0; i < count * 1081072991; i++) {
                    ScriptOps7 ops = new ScriptOps7();
                    if (hasIds) {
                        data.readLongBE(-1481658119);
                    }

                    if (hasNames) {
                        ops.label = data.readCString(840934856);
                    }

                    ops.mode = data.readByte(-1465043576);
                    ops.slot = 216048783 * data.readUnsignedShort(-1889040551);
                    if (3 <= version) {
                        data.readUnsignedByte((byte) -1);
                    }

                    entries[i] = ops;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.h()");
        }
    }

    /**
     * Copies the first count entries into a new array of newSize. A newSize smaller than count
     * makes arraycopy throw, which is rethrown wrapped.
     */
    void resizeEntries(int newSize, int ignored) {
        try {
            if (entries != null) {
                ScriptOps7[] copy = new ScriptOps7[newSize];
                System.arraycopy(entries, 0, copy, 0, count * 1081072991);
                entries = copy;
            } else {
                entries = new ScriptOps7[newSize];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.t()");
        }
    }

    /**
     * Same shifting and cache clearing as removeEntry, without the exception wrapping.
     */
    void removeAt(int index) {
        count -= -43532641;
        if (count * 1081072991 == 0) {
            entries = null;
        } else {
            System.arraycopy(entries, index + 1, entries, index, count * 1081072991 - index);
        }
        sortedIndices = null;
    }

    /**
     * Same lazy rebuild as getSortedIndices, without wrapping. It shares the same cache field, so
     * any of these getters sees an order built by another.
     */
    public int[] sortedIndexArray() {
        if (null == sortedIndices) {
            String[] temp = new String[count * 1081072991];
            sortedIndices = new int[count * 1081072991];
            for (int i = 0; i < count * 1081072991; i++) {
                temp[i] = entries[i].label;
                sortedIndices[i] = i;
            }
            SortUtil.sortStringsIndexed(temp, sortedIndices);
        }
        return sortedIndices;
    }

    public int[] sortedIndexArrayAlt() {
        if (null == sortedIndices) {
            String[] temp = new String[count * 1081072991];
            sortedIndices = new int[count * 1081072991];
            for (int i = 0; i < count * 1081072991; i++) {
                temp[i] = entries[i].label;
                sortedIndices[i] = i;
            }
            SortUtil.sortStringsIndexed(temp, sortedIndices);
        }
        return sortedIndices;
    }

    public int[] sortedIndexArrayTwo() {
        if (null == sortedIndices) {
            String[] temp = new String[count * 1081072991];
            sortedIndices = new int[count * 1081072991];
            for (int i = 0; i < count * 1081072991; i++) {
                temp[i] = entries[i].label;
                sortedIndices[i] = i;
            }
            SortUtil.sortStringsIndexed(temp, sortedIndices);
        }
        return sortedIndices;
    }

    /**
     * Reads the same layout as decodeEntries, without wrapping; it too never clears hasIds or
     * hasNames.
     */
    void decodeEntriesAlt(ByteStream data) {
        int flags = data.readUnsignedByte((byte) -1);
        if (0 != (flags & 1)) {
            hasIds = true;
        }
        if (0 != (flags & 2)) {
            hasNames = true;
        }
        int version = 2;
        if (0 != (flags & 4)) {
            version = data.readUnsignedByte((byte) -1);
        }
        hashKey = -3484358774685617L * data.readLongBE(-1481658119);
        stamp = -5568567821207060753L * data.readLongBE(-1481658119);
        title = data.readCString(840934856);
        data.readUnsignedByte((byte) -1);
        kindB = data.readByte(-1918564577);
        kindA = data.readByte(-1224568055);
        count = -43532641 * data.readUnsignedShort(-1889040551);
        if (0 < count * 1081072991) {
            entries = new ScriptOps7[count * 1081072991];
            for (int i = 0; i < count * 1081072991; i++) {
                ScriptOps7 ops = new ScriptOps7();
                if (hasIds) {
                    data.readLongBE(-1481658119);
                }
                if (hasNames) {
                    ops.label = data.readCString(840934856);
                }
                ops.mode = data.readByte(955880757);
                ops.slot = 216048783 * data.readUnsignedShort(-1889040551);
                if (3 <= version) {
                    data.readUnsignedByte((byte) -1);
                }
                entries[i] = ops;
            }
        }
    }

    /**
     * Same case-insensitive first-match scan as indexOfIgnoreCase, without wrapping; a null label
     * throws unwrapped.
     */
    public int findIndex(String name) {
        for (int i = 0; i < count * 1081072991; i++) {
            if (entries[i].label.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public int findIndexAlt(String name) {
        for (int i = 0; i < count * 1081072991; i++) {
            if (entries[i].label.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public int findIndexOther(String name) {
        for (int i = 0; i < count * 1081072991; i++) {
            if (entries[i].label.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    void decodeEntriesThird(ByteStream data) {
        int flags = data.readUnsignedByte((byte) -1);
        if (0 != (flags & 1)) {
            hasIds = true;
        }
        if (0 != (flags & 2)) {
            hasNames = true;
        }
        int version = 2;
        if (0 != (flags & 4)) {
            version = data.readUnsignedByte((byte) -1);
        }
        hashKey = -3484358774685617L * data.readLongBE(-1481658119);
        stamp = -5568567821207060753L * data.readLongBE(-1481658119);
        title = data.readCString(840934856);
        data.readUnsignedByte((byte) -1);
        kindB = data.readByte(-451692446);
        kindA = data.readByte(-1257875624);
        count = -43532641 * data.readUnsignedShort(-1889040551);
        if (0 < count * 1081072991) {
            entries = new ScriptOps7[count * 1081072991];
            for (int i = 0; i < count * 1081072991; i++) {
                ScriptOps7 ops = new ScriptOps7();
                if (hasIds) {
                    data.readLongBE(-1481658119);
                }
                if (hasNames) {
                    ops.label = data.readCString(840934856);
                }
                ops.mode = data.readByte(42610155);
                ops.slot = 216048783 * data.readUnsignedShort(-1889040551);
                if (3 <= version) {
                    data.readUnsignedByte((byte) -1);
                }
                entries[i] = ops;
            }
        }
    }

    /**
     * Same growth and append as addEntry.
     */
    void pushEntry(ScriptOps7 op) {
        if (entries == null || count * 1081072991 >= entries.length) {
            resizeEntries(5 + count * 1081072991, -2110054381);
        }
        entries[(count -= 43532641) * 1081072991 - 1] = op;
        sortedIndices = null;
    }

    /**
     * Pushes the next palette value only while paletteShorts exists and the stored loadCounter,
     * read through its multiplier, is below the stored resultCount read through its own. Otherwise
     * it pushes -1.
     */
    static final void pushCharOp(ScriptState3 state, int ignored) {
        try {
            if (null != BigViewMode.paletteShorts && SpriteLoader.loadCounter * 1375504667 < SearchResult.resultCount * -509703867) {
                state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = BigViewMode.paletteShorts[(SpriteLoader.loadCounter -= 298997485) * 1375504667 - 1] & '\uffff';
            } else {
                state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.adi()");
        }
    }

    /**
     * Takes a String from objStack and, when ColorLookup.matchSuffix returns non-null for it,
     * drops its last character. It then builds the component's handlerArgs from the result and
     * marks the component as having a handler.
     */
    static final void setFieldText(Actor component, Flags flags, ScriptState3 state, byte ignored) {
        try {
            String sval = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
            if (ColorLookup.matchSuffix(sval, state, (byte) 60) != null) {
                sval = sval.substring(0, sval.length() - 1);
            }
            component.handlerArgs = Renderer2.buildHandlerArgs(sval, state, (byte) -67);
            component.hasHandler = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "agd.oz()");
        }
    }
}
