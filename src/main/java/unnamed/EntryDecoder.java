/*
 * Decodes an entry record from a ByteStream as a run of one-byte field ids, each followed by its
 * payload, until an id of 0 ends the run. The id picks which of firstValue, values, limit, owner
 * or mode the payload fills, so fields missing from the stream keep the constructor's defaults.
 * Numeric fields are stored as the read value times a fixed int factor, which wraps on overflow.
 * The wrapped variants rethrow any RuntimeException through ErrorWrapper.wrapException with a
 * short string tag.
 */
package unnamed;

public class EntryDecoder {
    RenderMode owner;
    int limit;
    int[] values;
    int firstValue;
    int mode;

    EntryDecoder() {
        try {
            firstValue = 461947573;
            limit = -902468155;
            owner = RenderMode.DISABLED;
            mode = 1323355557;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qf.<init>(" + ')');
        }
    }

    /**
     * Decodes the payload for one field id; ids outside 1 to 6 read nothing from the stream.
     */
    void readEntry(ByteStream buffer, int field) {
        if (field == 1) {
            firstValue = buffer.readInt(-1889040551) * -461947573;
        } else if (field == 2) {
            // The count is one unsigned byte, so the list holds 0 to 255 ints; a count of 3 reads
            // three ints into values[0], values[1] and values[2]. A repeated field 2 replaces the
            // earlier array.
            values = new int[buffer.readUnsignedByte((byte) -1)];
            for (int index = 0; index < values.length; ++index) {
                values[index] = buffer.readInt(-1889040551);
            }
        } else if (field == 3) {
            limit = buffer.readUnsignedByte((byte) -1) * 902468155;
        } else if (field == 4) {
            // A byte id picks a RenderMode from the mode table. A new owner replaces the default
            // set in the constructor.
            owner =
                (RenderMode) PooledNode.findMatchingEntry(EntryCache.buildModeArray((byte) 11), buffer.readUnsignedByte((byte) -1),
                    877915416);
        } else if (5 == field) {
            mode = buffer.readIndex(-2083677178) * -1323355557;
        } else if (field == 6) {
            // The index is read only to move the stream past this field's payload; its value is
            // dropped.
            buffer.readIndex(-1688658818);
        }
    }

    /**
     * Same per-id decoding as readEntry, but a RuntimeException from the stream or the mode lookup
     * is rethrown wrapped.
     */
    void readEntryField(ByteStream buffer, int field, int unused) {
        try {
            if (field == 1) {
                firstValue = buffer.readInt(-1889040551) * -461947573;
            } else if (field == 2) {
                values = new int[buffer.readUnsignedByte((byte) -1)];
                for (int index = 0; index < values.length; ++index) {
                    values[index] = buffer.readInt(-1889040551);
                }
            } else if (field == 3) {
                limit = buffer.readUnsignedByte((byte) -1) * 902468155;
            } else if (field == 4) {
                owner =
                    (RenderMode) PooledNode.findMatchingEntry(EntryCache.buildModeArray((byte) 76), buffer.readUnsignedByte((byte) -1),
                        877915416);
            } else if (5 == field) {
                mode = buffer.readIndex(-1478859426) * -1323355557;
            } else if (field == 6) {
                buffer.readIndex(-1910760822);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qf.b(" + ')');
        }
    }

    // Field id 0 terminates the entry list
    void readAllEntries(ByteStream buffer) {
        // For example, bytes 3, 7, 0 store 7 * 902468155 in limit and then stop, leaving the
        // stream just after the 0.
        while (true) {
            int field = buffer.readUnsignedByte((byte) -1);
            if (0 == field) {
                return;
            }
            readEntryField(buffer, field, 961191338);
        }
    }

    /**
     * Same loop as readAllEntries, with failures rethrown wrapped.
     */
    void readAllEntriesChecked(ByteStream buffer, byte unused) {
        try {
            while (true) {
                int field = buffer.readUnsignedByte((byte) -1);
                if (0 == field) {
                    return;
                }
                readEntryField(buffer, field, 961191338);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qf.t(" + ')');
        }
    }

    /**
     * Same decoding as readEntry, with exceptions left unwrapped.
     */
    void readEntryUnchecked(ByteStream buffer, int field) {
        if (field == 1) {
            firstValue = buffer.readInt(-1889040551) * -461947573;
        } else if (field == 2) {
            values = new int[buffer.readUnsignedByte((byte) -1)];
            for (int index = 0; index < values.length; ++index) {
                values[index] = buffer.readInt(-1889040551);
            }
        } else if (field == 3) {
            limit = buffer.readUnsignedByte((byte) -1) * 902468155;
        } else if (field == 4) {
            owner =
                (RenderMode) PooledNode.findMatchingEntry(EntryCache.buildModeArray((byte) 13), buffer.readUnsignedByte((byte) -1),
                    877915416);
        } else if (5 == field) {
            mode = buffer.readIndex(-1906655072) * -1323355557;
        } else if (field == 6) {
            buffer.readIndex(-1600983642);
        }
    }
}
