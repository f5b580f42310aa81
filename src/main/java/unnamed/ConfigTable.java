/*
 * Holds one parsed config record: two decoded chars, a default int and string, and values in
 * either a sparse int-keyed map (ops 5 and 6) or a dense slot array (ops 7 and 8). The readAll and
 * readRecords loops read opcode bytes until a zero and pass each one to readOne, which fills the
 * fields. When a record carries both layouts, the array is the one lookups use. Getters return the
 * defaults when a key has no value. The index builders invert the data into value-to-keys arrays,
 * built lazily on the first getIndices, hasKey or similar query and kept afterwards. The static
 * script, packet and string helpers here do not touch table state.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConfigTable {


    /**
     * Set by op 2 (nameCode) and op 1 (kindCode), each from one stream byte decoded by
     * CharCodec.decodeLatin1Char.
     */
    public char nameCode;
    public char kindCode;

    /**
     * Sparse layout from op 5 (String values) or op 6 (Integer values), keyed by boxed Integer;
     * lookups use it only while values is null.
     */
    Map valueMap;

    /**
     * Written multiplied by -856013161 and read back in getInt multiplied by 682203431; any new
     * write or read must use the same factors.
     */
    int defaultInt;
    /**
     * Dense layout from op 7 (String) or op 8 (Integer). Its length comes from the stream, and
     * slots never written stay null, which lookups treat as absent.
     */
    Object[] values;

    /**
     * Entry count declared by the last op 5 to 8, kept scaled. Every reader multiplies it by
     * 922903473 before use. A zero product makes the index queries return null or false without
     * building anything.
     */
    int size;
    /**
     * Returned for missing keys; the constructor sets it to the literal text "null" and op 3
     * replaces it.
     */
    String defaultString;
    // Maps each stored value to the sorted keys (or array slots) that hold it.
    HashMap indexMap;

    /**
     * Applies one opcode's payload, with i as the opcode; same decoding as readOne but without the
     * exception wrapper. Opcodes outside 1 to 8 read nothing and leave the stream where it was.
     */
    void readField(ByteStream stream, int i) {
        if (i == 1)
            this.kindCode = CharCodec.decodeLatin1Char(stream.readByte(582608557), 131768822);
        else if (2 == i)
            this.nameCode = CharCodec.decodeLatin1Char(stream.readByte(-975648449), -806648818);
        else if (3 == i) this.defaultString = stream.readString(840934856);
        else if (i == 4) this.defaultInt = -856013161 * stream.readInt((byte) 96);
        else if (i == 5 || 6 == i) {
            // The count is an unsigned short, so at most 65535 entries; the map is presized to it.
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.valueMap = new HashMap(922903473 * this.size);
            for (int index = 0; index < this.size * 922903473; index++) {
                int key = stream.readInt((byte) 82);
                Object value;
                // Op 5 reads a string value and op 6 a 4-byte int, each stored under the boxed
                // 4-byte key; a repeated key keeps the last value.
                if (5 == i) value = stream.readString(840934856);
                else value = new Integer(stream.readInt((byte) 78));
                this.valueMap.put(new Integer(key), value);
            }
        } else if (7 == i || i == 8) {
            // Ops 7 and 8 read the array length first and then the number of slots that follow.
            int length = stream.readUnsignedShort(-1889040551);
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.values = new Object[length];
            for (int index = 0; index < this.size * 922903473; index++) {
                int slot = stream.readUnsignedShort(-1889040551);
                // Each slot index must be below length or the write throws
                // ArrayIndexOutOfBoundsException; unlisted slots stay null and a repeated slot
                // keeps its last value.
                if (7 == i) this.values[slot] = stream.readString(840934856);
                else this.values[slot] = new Integer(stream.readInt((byte) 49));

            }
        }
    }

    /**
     * Reads opcode bytes until a 0 terminator and lets readOne consume each payload. For example,
     * the bytes 3, a string and 0 set defaultString and stop. The int argument is unused.
     */
    void readAll(ByteStream stream, int i) {
        try {
            for (; ; ) {
                int opcode = stream.readUnsignedByte((byte) -1);
                if (opcode == 0) break;
                this.readOne(stream, opcode, 1323297594);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.t(" + ')');
        }
    }

    /**
     * Applies one opcode i. Ops 1 and 2 set the decoded chars, 3 the default string and 4 the
     * default int; 5 and 6 replace valueMap, and 7 and 8 replace values. Each op 5 to 8 also
     * resets size, but leaves the other layout's container as it was.
     */
    void readOne(ByteStream stream, int i, int unused) {
        try {
            if (1 == i)
                this.kindCode = CharCodec.decodeLatin1Char(stream.readByte(313779029), -833140430);
            else if (i == 2)
                this.nameCode = CharCodec.decodeLatin1Char(stream.readByte(-285407924), -1033358210);
            else if (i == 3) this.defaultString = stream.readString(840934856);
            else if (4 == i) this.defaultInt = -856013161 * stream.readInt((byte) 21);
            else if (i == 5 || 6 == i) {
                // Unsigned-short count, so 0 to 65535 pairs follow, each a 4-byte key and then its
                // value.
                this.size = -536083119 * (stream.readUnsignedShort(-1889040551));
                this.valueMap = new HashMap(922903473 * this.size);
                for (int index = 0; index < 922903473 * this.size; index++) {
                    int key = stream.readInt((byte) 75);
                    Object value;
                    if (5 == i) value = stream.readString(840934856);
                    else value = new Integer(stream.readInt((byte) 4));
                    this.valueMap.put(new Integer(key), value);
                }
            } else if (7 == i || i == 8) {
                // Two unsigned shorts: the array length, then how many slot and value pairs
                // follow; the second may be smaller than the first.
                int length = stream.readUnsignedShort(-1889040551);
                this.size = -536083119 * stream.readUnsignedShort(-1889040551);
                this.values = new Object[length];
                for (int index = 0; 922903473 * this.size > index; index++) {
                    int slot = stream.readUnsignedShort(-1889040551);
                    if (7 == i) this.values[slot] = stream.readString(840934856);
                    else this.values[slot] = new Integer(stream.readInt((byte) 1));

                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.b(" + ')');
        }
    }

    public int getInt(int i, int unused) {
        try {
            Object object = this.lookup(i, -1631991634);
            // A missing key or an empty slot falls back to defaultInt. A present value must be an
            // Integer or the cast throws, so this getter suits tables filled by op 6 or 8.
            if (null == object) return (682203431 * this.defaultInt);
            return ((Integer) object).intValue();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.g(" + ')');
        }
    }

    public String getString(int i, int unused) {
        try {
            Object object = this.lookup(i, -240640558);
            // A missing key falls back to defaultString; a present value must be a String, as
            // stored by op 5 or 7, or the cast throws.
            if (object == null) return this.defaultString;
            else return (String) object;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.o(" + ')');
        }
    }

    /** getString (xa.o) under the name that TextResolver's first-commit lines call it by. */
    public String describe(int i, int unused) {
        return this.getString(i, unused);
    }

    /**
     * The array layout wins whenever values is set. In-range slots return their contents, which
     * may be null, and negative or out-of-range keys return null without checking valueMap.
     * Otherwise valueMap is asked with the boxed key. A table with neither layout returns null, so
     * the getters use the defaults.
     */
    Object lookup(int i, int unused) {
        try {
            if (this.values != null) {
                if (i >= 0 && i < this.values.length) return this.values[i];
                return null;
            }
            if (this.valueMap != null) return this.valueMap.get(new Integer(i));
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.v(" + ')');
        }
    }

    /**
     * Inverts the stored data into indexMap, so each distinct value maps to an int array of the
     * slots or keys holding it. For example, the map {9:"a", 2:"a", 5:"b"} gives "a" -> [2, 9] and
     * "b" -> [5]. Values are grouped by equals and hashCode, so the String "1" and the Integer 1
     * get separate entries.
     */
    void buildIndex() {
        HashMap tempMap = new HashMap();
        if (this.values != null) {
            for (int j = 0; j < this.values.length; j++) {
                if (null != this.values[j]) {
                    Object key = this.values[j];
                    List page = (List) tempMap.get(key);
                    if (page == null) {
                        page = new LinkedList();
                        tempMap.put(key, page);
                    }
                    page.add(new Integer(j));
                }
            }
        } else {
            // Only a table that has read neither an array op nor a map op gets here; it cannot be
            // indexed.
            if (this.valueMap == null) throw new IllegalStateException();
            Iterator it = this.valueMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                Object key = e.getValue();
                List page = (List) tempMap.get(key);
                if (page == null) {
                    page = new LinkedList();
                    tempMap.put(key, page);
                }
                page.add(e.getKey());
            }
        }
        this.indexMap = new HashMap();
        Iterator mit = tempMap.entrySet().iterator();
        while (mit.hasNext()) {
            Map.Entry me = (Map.Entry) mit.next();
            List vals = (List) me.getValue();
            int[] result = new int[vals.size()];
            int i = 0;
            Iterator lit = vals.iterator();
            while (lit.hasNext()) {
                Integer intVal = (Integer) lit.next();
                result[i++] = intVal.intValue();
            }
            // Map iteration order is unspecified, so map keys are sorted here; array slots were
            // collected in ascending order by the loop above, so they need no sort.
            if (this.values == null) Arrays.sort(result);
            this.indexMap.put(me.getKey(), result);
        }
    }

    /**
     * Returns the keys or slots holding a value equal to object. It returns null when size is zero
     * or when no entry matches. The index is built on first use and reused afterwards. The array
     * returned is the one stored in indexMap, so changing it changes later results. The byte
     * argument is ignored.
     */
    public int[] getIndices(Object object, byte b) {
        try {
            if ((this.size * 922903473) == 0) return null;
            if (null == this.indexMap) this.rebuildIndex(-2079885103);
            return (int[]) this.indexMap.get(object);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.a(" + ')');
        }
    }

    /**
     * Returns the entry count declared by the stream, not the number of non-null slots; an array
     * table's length can exceed it.
     */
    public int getCount(byte b) {
        try {
            return this.size * 922903473;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.i(" + ')');
        }
    }

    /**
     * Performs the same inversion as buildIndex but wraps failures with the "xa.l(" tag; the lazy
     * query methods call this variant, and the int argument is ignored.
     */
    void rebuildIndex(int i) {
        try {
            HashMap tempMap = new HashMap();
            if (this.values != null) {
                for (int j = 0; j < this.values.length; j++) {
                    if (null != this.values[j]) {
                        Object key = this.values[j];
                        List page = (List) tempMap.get(key);
                        if (page == null) {
                            page = new LinkedList();
                            tempMap.put(key, page);
                        }
                        page.add(new Integer(j));
                    }
                }
            } else {
                if (this.valueMap == null) throw new IllegalStateException();
                Iterator it = this.valueMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry e = (Map.Entry) it.next();
                    Object key = e.getValue();
                    List page = (List) tempMap.get(key);
                    if (page == null) {
                        page = new LinkedList();
                        tempMap.put(key, page);
                    }
                    page.add(e.getKey());
                }
            }
            this.indexMap = new HashMap();
            Iterator mit = tempMap.entrySet().iterator();
            while (mit.hasNext()) {
                Map.Entry me = (Map.Entry) mit.next();
                List vals = (List) me.getValue();
                int[] result = new int[vals.size()];
                int n = 0;
                Iterator lit = vals.iterator();
                while (lit.hasNext()) {
                    Integer intVal = (Integer) lit.next();
                    result[n++] = intVal.intValue();
                }
                if (this.values == null) Arrays.sort(result);
                this.indexMap.put(me.getKey(), result);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.l(" + ')');
        }
    }

    /**
     * Runs the same zero-terminated opcode loop as readAll without the exception wrapper.
     */
    void readRecords(ByteStream stream) {
        for (; ; ) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) break;
            this.readOne(stream, opcode, -1676791110);
        }
    }

    /**
     * A new table has defaultString "null", size zero, a zero defaultInt and neither container, so
     * every lookup returns a default until a record is read.
     */
    ConfigTable() {
        try {
            this.defaultString = "null";
            this.size = 0 * -536083119;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.<init>(" + ')');
        }
    }

    /**
     * Runs the same opcode loop as readRecords; only the ignored last argument passed to readOne
     * differs.
     */
    void readRecordsAlt(ByteStream stream) {
        for (; ; ) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) break;
            this.readOne(stream, opcode, -1306635802);
        }
    }

    /**
     * Same query as getIndices without the exception wrapper.
     */
    public int[] indicesOfAlt(Object object) {
        if ((this.size * 922903473) == 0) return null;
        if (null == this.indexMap) this.rebuildIndex(-1927264623);
        return (int[]) this.indexMap.get(object);
    }

    /**
     * Applies one opcode the same way readOne does, without the wrapper; i is the opcode.
     */
    void readEntryField(ByteStream stream, int i) {
        if (i == 1)
            this.kindCode = CharCodec.decodeLatin1Char(stream.readByte(1140143681), -1648978083);
        else if (2 == i)
            this.nameCode = CharCodec.decodeLatin1Char(stream.readByte(838308994), -56371951);
        else if (i == 3) this.defaultString = stream.readString(840934856);
        else if (4 == i) this.defaultInt = stream.readInt((byte) 43) * -856013161;
        else if (5 == i || 6 == i) {
            this.size = -536083119 * (stream.readUnsignedShort(-1889040551));
            this.valueMap = new HashMap(this.size * 922903473);
            for (int index = 0; index < 922903473 * this.size; index++) {
                int key = stream.readInt((byte) 19);
                Object value;
                if (5 == i) value = stream.readString(840934856);
                else value = new Integer(stream.readInt((byte) 82));
                this.valueMap.put(new Integer(key), value);
            }
        } else if (7 == i || i == 8) {
            int length = stream.readUnsignedShort(-1889040551);
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.values = new Object[length];
            for (int index = 0; 922903473 * this.size > index; index++) {
                int slot = stream.readUnsignedShort(-1889040551);
                if (7 == i) this.values[slot] = stream.readString(840934856);
                else this.values[slot] = new Integer(stream.readInt((byte) 82));

            }
        }
    }

    /**
     * Runs the same zero-terminated opcode loop as readRecords.
     */
    void readRecordStream(ByteStream stream) {
        for (; ; ) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) break;
            this.readOne(stream, opcode, 970503383);
        }
    }

    /**
     * Applies one opcode the same way readOne does, without the wrapper; opcodes outside 1 to 8
     * consume nothing.
     */
    void readSlot(ByteStream stream, int i) {
        if (i == 1)
            this.kindCode = CharCodec.decodeLatin1Char(stream.readByte(181453684), -231375106);
        else if (2 == i)
            this.nameCode = CharCodec.decodeLatin1Char(stream.readByte(-1352033276), -934965860);
        else if (i == 3) this.defaultString = stream.readString(840934856);
        else if (4 == i) this.defaultInt = stream.readInt((byte) 43) * -856013161;
        else if (i == 5 || i == 6) {
            this.size = stream.readUnsignedShort(-1889040551) * -536083119;
            this.valueMap = new HashMap(this.size * 922903473);
            for (int index = 0; index < this.size * 922903473; index++) {
                int key = stream.readInt((byte) 47);
                Object value;
                if (5 == i) value = stream.readString(840934856);
                else value = new Integer(stream.readInt((byte) 56));
                this.valueMap.put(new Integer(key), value);
            }
        } else if (7 == i || i == 8) {
            int length = stream.readUnsignedShort(-1889040551);
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.values = new Object[length];
            for (int index = 0; index < 922903473 * this.size; index++) {
                int slot = stream.readUnsignedShort(-1889040551);
                if (7 == i) this.values[slot] = stream.readString(840934856);
                else this.values[slot] = new Integer(stream.readInt((byte) 107));

            }
        }
    }

    /**
     * Same lookup rule as lookup: values first, with bounds checked, then valueMap, else null.
     */
    Object findRaw(int i) {
        if (values != null) {
            if (i >= 0 && i < values.length) return values[i];
            return null;
        }
        if (valueMap != null) return valueMap.get(new Integer(i));

        return null;
    }

    /**
     * Same result as getString: defaultString for absent keys, and a ClassCastException for values
     * that are not Strings.
     */
    public String getText(int i) {
        Object object = this.lookup(i, -540453478);
        if (object == null) return this.defaultString;
        else return (String) object;
    }

    /**
     * Same lookup rule as lookup and findRaw.
     */
    Object findValue(int i) {
        if (this.values != null) {
            if (i >= 0 && i < this.values.length) return this.values[i];
            return null;
        }
        if (this.valueMap != null) return this.valueMap.get(new Integer(i));
        return null;
    }

    /**
     * Applies one opcode the same way readOne does, without the wrapper.
     */
    void readSlotB(ByteStream stream, int i) {
        if (1 == i)
            this.kindCode = CharCodec.decodeLatin1Char(stream.readByte(377747575), -667679091);
        else if (i == 2)
            this.nameCode = CharCodec.decodeLatin1Char(stream.readByte(-425596322), 2023577796);
        else if (3 == i) this.defaultString = stream.readString(840934856);
        else if (i == 4) this.defaultInt = -856013161 * stream.readInt((byte) 21);
        else if (i == 5 || 6 == i) {
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.valueMap = new HashMap(922903473 * this.size);
            for (int index = 0; index < this.size * 922903473; index++) {
                int key = stream.readInt((byte) 57);
                Object value;
                if (5 == i) value = stream.readString(840934856);
                else value = new Integer(stream.readInt((byte) 6));
                this.valueMap.put(new Integer(key), value);
            }
        } else if (7 == i || i == 8) {
            int length = stream.readUnsignedShort(-1889040551);
            this.size = (stream.readUnsignedShort(-1889040551)) * -536083119;
            this.values = new Object[length];
            for (int index = 0; index < 922903473 * this.size; index++) {
                int slot = stream.readUnsignedShort(-1889040551);
                if (7 == i) this.values[slot] = stream.readString(840934856);
                else this.values[slot] = new Integer(stream.readInt((byte) 19));

            }
        }
    }

    /**
     * True when some entry holds a value equal to object. An empty table answers false without
     * building the index.
     */
    public boolean hasIndex(Object object) {
        if (0 == this.size * 922903473) return false;
        if (null == this.indexMap) this.rebuildIndex(-2028637118);
        return this.indexMap.containsKey(object);
    }

    /**
     * Same test as hasIndex.
     */
    public boolean hasIndexed(Object body) {
        if (0 == this.size * 922903473) return false;
        if (null == this.indexMap) this.rebuildIndex(-2107218459);
        return this.indexMap.containsKey(body);
    }

    /**
     * Same query as getIndices without the exception wrapper.
     */
    public int[] indicesOf(Object object) {
        if ((this.size * 922903473) == 0) return null;
        if (null == this.indexMap) this.rebuildIndex(-1764980318);
        return (int[]) this.indexMap.get(object);
    }

    /**
     * Same test as hasIndex, wrapped with the "xa.h(" tag; the int argument is ignored.
     */
    public boolean hasKey(Object object, int i) {
        try {
            if ((this.size * 922903473) == 0) return false;
            if (null == this.indexMap) this.rebuildIndex(-1775769176);
            return this.indexMap.containsKey(object);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.h(" + ')');
        }
    }

    /**
     * Same query as getIndices without the exception wrapper.
     */
    public int[] lookupIndices(Object object) {
        if ((this.size * 922903473) == 0) return null;
        if (null == this.indexMap) this.rebuildIndex(-1778461321);
        return (int[]) this.indexMap.get(object);
    }

    /**
     * Performs the same inversion as buildIndex, replacing any existing indexMap.
     */
    void refreshIndex() {
        HashMap tempMap = new HashMap();
        if (this.values != null) {
            for (int j = 0; j < this.values.length; j++) {
                if (null != this.values[j]) {
                    Object key = this.values[j];
                    List page = (List) tempMap.get(key);
                    if (page == null) {
                        page = new LinkedList();
                        tempMap.put(key, page);
                    }
                    page.add(new Integer(j));
                }
            }
        } else {
            if (this.valueMap == null) throw new IllegalStateException();
            Iterator it = this.valueMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                Object key = e.getValue();
                List page = (List) tempMap.get(key);
                if (page == null) {
                    page = new LinkedList();
                    tempMap.put(key, page);
                }
                page.add(e.getKey());
            }
        }
        this.indexMap = new HashMap();
        Iterator mit = tempMap.entrySet().iterator();
        while (mit.hasNext()) {
            Map.Entry me = (Map.Entry) mit.next();
            List vals = (List) me.getValue();
            int[] result = new int[vals.size()];
            int i = 0;
            Iterator lit = vals.iterator();
            while (lit.hasNext()) {
                Integer intVal = (Integer) lit.next();
                result[i++] = intVal.intValue();
            }
            if (this.values == null) Arrays.sort(result);
            this.indexMap.put(me.getKey(), result);
        }
    }

    /**
     * Performs the same inversion as buildIndex, replacing any existing indexMap.
     */
    void refreshIndexes() {
        HashMap tempMap = new HashMap();
        if (this.values != null) {
            for (int j = 0; j < this.values.length; j++) {
                if (null != this.values[j]) {
                    Object key = this.values[j];
                    List page = (List) tempMap.get(key);
                    if (page == null) {
                        page = new LinkedList();
                        tempMap.put(key, page);
                    }
                    page.add(new Integer(j));
                }
            }
        } else {
            if (this.valueMap == null) throw new IllegalStateException();
            Iterator it = this.valueMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                Object key = e.getValue();
                List page = (List) tempMap.get(key);
                if (page == null) {
                    page = new LinkedList();
                    tempMap.put(key, page);
                }
                page.add(e.getKey());
            }
        }
        this.indexMap = new HashMap();
        Iterator mit = tempMap.entrySet().iterator();
        while (mit.hasNext()) {
            Map.Entry me = (Map.Entry) mit.next();
            List vals = (List) me.getValue();
            int[] result = new int[vals.size()];
            int i = 0;
            Iterator lit = vals.iterator();
            while (lit.hasNext()) {
                Integer intVal = (Integer) lit.next();
                result[i++] = intVal.intValue();
            }
            if (this.values == null) Arrays.sort(result);
            this.indexMap.put(me.getKey(), result);
        }
    }

    /**
     * Performs the same inversion as buildIndex, replacing any existing indexMap.
     */
    void recomputeIndex() {
        HashMap tempMap = new HashMap();
        if (this.values != null) {
            for (int j = 0; j < this.values.length; j++) {
                if (null != this.values[j]) {
                    Object key = this.values[j];
                    List page = (List) tempMap.get(key);
                    if (page == null) {
                        page = new LinkedList();
                        tempMap.put(key, page);
                    }
                    page.add(new Integer(j));
                }
            }
        } else {
            if (this.valueMap == null) throw new IllegalStateException();
            Iterator it = this.valueMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                Object key = e.getValue();
                List page = (List) tempMap.get(key);
                if (page == null) {
                    page = new LinkedList();
                    tempMap.put(key, page);
                }
                page.add(e.getKey());
            }
        }
        this.indexMap = new HashMap();
        Iterator mit = tempMap.entrySet().iterator();
        while (mit.hasNext()) {
            Map.Entry me = (Map.Entry) mit.next();
            List vals = (List) me.getValue();
            int[] result = new int[vals.size()];
            int i = 0;
            Iterator lit = vals.iterator();
            while (lit.hasNext()) {
                Integer intVal = (Integer) lit.next();
                result[i++] = intVal.intValue();
            }
            if (this.values == null) Arrays.sort(result);
            this.indexMap.put(me.getKey(), result);
        }
    }

    /**
     * Same result as getString and getText.
     */
    public String getLabel(int i) {
        Object object = this.lookup(i, -33750672);
        if (object == null) return this.defaultString;
        else return (String) object;
    }


    /**
     * Takes two strings from the script object stack and writes one back. The int argument is
     * unused.
     */
    static final void pickLocalizedString(ScriptState3 frame, int i) {
        try {
            frame.objSp -= 1630169298;
            // The lower string is the fallback and the one just above it is used when the
            // component is enabled.
            String defaultText = (String) frame.objStack[frame.objSp * -15492135];
            String enabledText = (String) frame.objStack[1 + -15492135 * frame.objSp];
            // A null activeComponent counts as not enabled, so the lower string is written back.
            if (null != InterfaceHandler.activeComponent && InterfaceHandler.activeComponent.enabled)
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = enabledText;
            else frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = defaultText;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.aby(" + ')');
        }
    }

    /**
     * Builds a CLIENT_SESSION packet on client.connection, writes value with putShortBE128 and
     * then i as an int, and enqueues it. Swapping the two writes changes the bytes sent. The byte
     * argument is unused.
     */
    public static void sendPacket(int i, int value, byte b) {
        try {
            OutgoingPacket packet = PacketFactory.createSession(DataType.CLIENT_SESSION, client.connection.output, (byte) 99);
            packet.buffer.putShortBE128(value, -884217221);
            packet.buffer.putInt(i, (byte) -55);
            client.connection.enqueue(packet, 1430666736);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.js(" + ')');
        }
    }

    public static final void sendInteract(int i, int unused) {
        try {
            if (null == GameClient.sharedHandle) return;
            // Out-of-range indices, including negatives, return without sending anything.
            if (i < 0 || i >= GameClient.sharedHandle.count * 1081072991) return;
            ScriptOps7 frontSlot = GameClient.sharedHandle.entries[i];
            // Only entries whose mode is -1 are sent; any other mode returns silently.
            if (-1 != frontSlot.mode) return;
            Session tabSession = Sessions.getActiveTab((byte) 2);
            OutgoingPacket packet = PacketFactory.createSession(DataType.SESSION_LABEL, tabSession.output, (byte) 90);
            // The size byte is the terminated label length plus 2, and the 2 matches the short
            // index written next.
            packet.buffer.putByte(2 + Flags2.sizeWithTerminator(frontSlot.label, -983790790), 286771673);
            packet.buffer.putShortReversed(i, 923328970);
            packet.buffer.putJstr4(frontSlot.label, 358079100);
            tabSession.enqueue(packet, -328323315);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.lr(" + ')');
        }
    }

    /**
     * Clears WorldSync.removalCount, runs the two block readers over the stream, then checks that
     * the position they reached equals i, the expected end. A mismatch throws with both numbers;
     * for example, stopping at 120 when 124 was expected gives the message "120 124". The last int
     * argument is unused.
     */
    static final void resetAndProcess(BitStream stream, int i, int unused) {
        try {
            WorldSync.removalCount = 0 * -1255315269;
            NodeLinkedList.rebuildIndexLists(stream, 1570975664);
            RequestWorker.readPlayerBlock(stream, (byte) 108);
            if (i != (-1100769151 * stream.position)) throw new RuntimeException(-1100769151 * stream.position + " " + i);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.b(" + ')');
        }
    }

    static String readUtf8String(ByteStream stream, int i, byte b) {
        try {
            try {
                // The read length is capped at i; for example, a length of 300 with i = 80
                // allocates and fills 80 bytes.
                int length = stream.readLength(1874883694);
                if (length > i) length = i;
                byte[] data = new byte[length];
                // The position advances by the count the codec returns.
                stream.position += ByteStringIo.codec.readInto(stream.data, -1100769151 * stream.position, data, 0, length, (byte) -44) * -1923831935;
                return LightingData.decodeString(data, 0, length, (short) -7477);
            } catch (Exception exception) {
                // Any exception while reading or decoding yields this fixed text instead of an
                // error.
                return "Cabbage";
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "xa.o(" + ')');
        }
    }
}
