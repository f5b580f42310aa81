/*
 * Decodes one definition record from a ByteStream as a run of opcode-tagged fields ended by opcode
 * 0. The fields are texts, threshold rows, skill rows, varbit and varp range rows, prerequisite
 * ids and a keyed param table, and the checks test those rows against a Condition. A read-all loop
 * must run first, then the display-name fallback; the checks read the decoded arrays, never change
 * them, and treat a null array as no rows. Scaled int fields are written with one constant at
 * decode time and read back through another, so both sides change together. Three static helpers
 * share the class: a five-int script op, an event-drain and layer-refresh pass, and a digest of a
 * byte range.
 */
package unnamed;

public class DigestUtils {
    public String name;
    /**
     * Ids for opcode 18's range rows; varbitMins, varbitMaxs and varbitTexts are filled in the
     * same block from the same count, so all four share one length and one index.
     */
    public int[] varbitIds;
    public String[] varpTexts;
    public int points;
    /**
     * Opcode 15 writes an unsigned short times 1442485577, and every count check compares against
     * requiredCount * -403018503, so a new reader or writer must use the matching constant.
     */
    public int requiredCount;
    /**
     * Ids for opcode 19's range rows, parallel in length and index to varpMins, varpMaxs and
     * varpTexts, all set together in that block.
     */
    public int[] varpIds;
    public String[] varbitTexts;
    /**
     * Set true when opcode 8 appears; that opcode carries no payload and no method here sets the
     * flag back.
     */
    public boolean hidden;
    int[] varpMaxs;
    /**
     * Ids resolved through requirementTree; meetsAllRequirements needs every resolved entry met,
     * while meetsConditionAt tests one by index.
     */
    public int[] conditionIds;
    /**
     * Rows of {varp id, first threshold, second threshold} from opcode 4; the Min-style scans
     * compare a value against column 1, the Max-style scans against column 2.
     */
    int varpConditions[][];
    /**
     * Created by the first opcode 249 block and kept for later ones, so entries from several
     * blocks share one table; while it is null every param getter returns its default.
     */
    ParamMap dataTable;
    int[] varbitMaxs;
    /**
     * Rows of {skill id, minimum level} from opcode 14, each read as an unsigned byte, so both
     * columns lie in 0 to 255.
     */
    public int[][] skillLevelRequirements;
    int[] varpMins;
    /**
     * Supplies countMet for the count checks and the entries named by conditionIds; those checks
     * dereference it with no null guard, so it must be set before any of them runs.
     */
    ItemGroup requirementTree;
    int[] varbitMins;
    /**
     * Same row layout as varpConditions, filled by opcode 3 and keyed by varbit id; every any-row
     * scan tests these rows before the varp rows.
     */
    int[][] varbiConditions;
    public int timeout;
    public int limit;
    /**
     * Four-byte ints from opcode 10, one for each step of a byte-sized count.
     */
    int[] extraIds;
    /**
     * Opcode 2's text; when no opcode 2 was decoded, initDisplayName or setDefaultDisplayName
     * copies name into it afterwards.
     */
    public String displayName;
    public int priority;

    // Integer fields are stored scaled by fixed multipliers.
    DigestUtils() {
        try {
            this.priority = 0;
            this.points = 0;
            this.hidden = false;
            // The default is -1 times 1103497015, the same value opcode 17 stores when it reads
            // -1, so an absent opcode 17 and an explicit -1 leave timeout equal.
            this.timeout = -1103497015;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper with a short tag; the methods
            // with a try block below do the same, each with its own tag.
            throw ErrorWrapper.wrapException(e, "uy.<init>(" + ')');
        }
    }

    /**
     * Applies one field for the given opcode and consumes exactly that field's payload from buf;
     * an opcode with no branch reads nothing. It shares decodeEntryChecked's opcode table but lets
     * exceptions escape unwrapped.
     */
    void decodeEntry(ByteStream buf, int opcode) {
        if (opcode == 1) {
            this.name = buf.readCString(41);
        } else if (2 == opcode) {
            this.displayName = buf.readCString(34);
        } else if (opcode == 3) {
            // Row counts are one unsigned byte, so a block holds 0 to 255 rows; a second block
            // with this opcode replaces the array instead of appending to it.
            int count = buf.readUnsignedByte((byte) -1);
            this.varbiConditions = new int[count][3];
            for (int index = 0; index < count; index++) {
                this.varbiConditions[index][0] = buf.readUnsignedShort(-1889040551);
                this.varbiConditions[index][1] = buf.readInt((byte) 55);
                this.varbiConditions[index][2] = buf.readInt((byte) 113);
            }
        } else if (opcode == 4) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varpConditions = new int[count][3];
            for (int index = 0; index < count; index++) {
                this.varpConditions[index][0] = buf.readUnsignedShort(-1889040551);
                this.varpConditions[index][1] = buf.readInt((byte) 114);
                this.varpConditions[index][2] = buf.readInt((byte) 20);
            }
        } else if (5 == opcode) {
            // value is read and discarded
            buf.readUnsignedShort(-1889040551);
        } else if (6 == opcode) {
            // An unsigned byte of 0 to 255 times the write constant; the product wraps in int
            // arithmetic and is stored wrapped.
            this.priority = buf.readUnsignedByte((byte) -1) * -1625289989;
        } else if (opcode == 7) {
            this.points = buf.readUnsignedByte((byte) -1) * -964514595;
        } else if (opcode == 8) {
            this.hidden = true;
        } else if (opcode == 9) {
            this.limit = buf.readUnsignedByte((byte) -1) * -761153749;
        } else if (opcode == 10) {
            // A count of 0 still installs an empty array, which the checks treat like null: no
            // rows, no failures.
            int count = buf.readUnsignedByte((byte) -1);
            this.extraIds = new int[count];
            for (int index = 0; index < count; index++) {
                this.extraIds[index] = buf.readInt((byte) 113);
            }
        } else if (12 == opcode) {
            // value is read and discarded
            buf.readInt((byte) 85);
        } else if (opcode == 13) {
            int count = buf.readUnsignedByte((byte) -1);
            this.conditionIds = new int[count];
            for (int index = 0; index < count; index++) {
                this.conditionIds[index] = buf.readUnsignedShort(-1889040551);
            }
        } else if (14 == opcode) {
            int count = buf.readUnsignedByte((byte) -1);
            this.skillLevelRequirements = new int[count][2];
            for (int index = 0; index < count; index++) {
                this.skillLevelRequirements[index][0] = buf.readUnsignedByte((byte) -1);
                this.skillLevelRequirements[index][1] = buf.readUnsignedByte((byte) -1);
            }
        } else if (opcode == 15) {
            this.requiredCount = buf.readUnsignedShort(-1889040551) * 1442485577;
        } else if (17 == opcode) {
            // Stored scaled like the other ints; the field's initial value already matches the
            // scaled form of -1.
            this.timeout = buf.readSmartNullable1(-1917878869) * 1103497015;
        } else if (opcode == 18) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varbitIds = new int[count];
            this.varbitMins = new int[count];
            this.varbitMaxs = new int[count];
            // All four arrays take one count, which the range checks rely on when they index mins,
            // maxs and texts with a varbitIds index.
            this.varbitTexts = new String[count];
            for (int index = 0; index < count; index++) {
                this.varbitIds[index] = buf.readInt((byte) 95);
                this.varbitMins[index] = buf.readInt((byte) 64);
                this.varbitMaxs[index] = buf.readInt((byte) 66);
                // Each row is laid out id, min, max as four-byte ints, then a text.
                this.varbitTexts[index] = buf.readCString(840934856);
            }
        } else if (19 == opcode) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varpIds = new int[count];
            this.varpMins = new int[count];
            this.varpMaxs = new int[count];
            this.varpTexts = new String[count];
            for (int index = 0; index < count; index++) {
                this.varpIds[index] = buf.readInt((byte) 102);
                this.varpMins[index] = buf.readInt((byte) 96);
                this.varpMaxs[index] = buf.readInt((byte) 15);
                this.varpTexts[index] = buf.readCString(840934856);
            }
        } else if (opcode == 249) {
            int count = buf.readUnsignedByte((byte) -1);
            // A later 249 block reuses the table made by the first, so its capacity comes from the
            // first block's count alone.
            if (this.dataTable == null) {
                int capacity = Channel.nextPowerOfTwo(count, (byte) -29);
                this.dataTable = new ParamMap(capacity);
            }
            for (int index = 0; index < count; ++index) {
                // A type byte of 1 marks a string value; any other byte, 0 included, means a
                // four-byte int value follows the key.
                int isString = buf.readUnsignedByte((byte) -1) == 1 ? 1 : 0;
                // The key is a three-byte medium read before the value, so keys range up to 2^24 -
                // 1.
                int key = buf.readMedium(-1979741181);
                CacheNode param;
                if (isString != 0) {
                    param = new StringNode(buf.readCString(840934856));
                } else {
                    param = new EntityUpdate(buf.readInt((byte) 16));
                }

                // put takes the node first and the key second; the getters look entries up by that
                // key.
                this.dataTable.put(param, key);
            }
        }
    }

    /**
     * Returns the string stored under key, or defaultValue when the table or the entry is missing;
     * an int entry under that key makes the StringNode cast throw, and the catch wraps it.
     */
    public String getStringParam(int key, String defaultValue, byte dummy) {
        try {
            if (null == this.dataTable) {
                return defaultValue;
            } else {
                StringNode param = (StringNode) this.dataTable.get(key);
                if (param == null) {
                    return defaultValue;
                } else {
                    return (String) param.value;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.v(" + ')');
        }
    }

    /**
     * The opcode handler that every read-all loop in this class calls; same fields and payload
     * order as decodeEntry, with any failure wrapped under its own tag.
     */
    void decodeEntryChecked(ByteStream buf, int opcode, int dummy) {
        try {
            if (opcode == 1) {
                this.name = buf.readCString(1);
            } else if (2 == opcode) {
                this.displayName = buf.readCString(74);
            } else if (opcode == 3) {
                int count = buf.readUnsignedByte((byte) -1);
                // Each row is {unsigned short id, four-byte first threshold, four-byte second
                // threshold}, read in that order.
                this.varbiConditions = new int[count][3];
                for (int index = 0; index < count; index++) {
                    this.varbiConditions[index][0] = buf.readUnsignedShort(-1889040551);
                    this.varbiConditions[index][1] = buf.readInt((byte) 115);
                    this.varbiConditions[index][2] = buf.readInt((byte) 110);
                }
            } else if (opcode == 4) {
                int count = buf.readUnsignedByte((byte) -1);
                this.varpConditions = new int[count][3];
                for (int index = 0; index < count; index++) {
                    this.varpConditions[index][0] = buf.readUnsignedShort(-1889040551);
                    this.varpConditions[index][1] = buf.readInt((byte) 50);
                    this.varpConditions[index][2] = buf.readInt((byte) 118);
                }
            } else if (5 == opcode) {
                // value is read and discarded
                buf.readUnsignedShort(-1889040551);
            } else if (6 == opcode) {
                // Unsigned byte times -1625289989; a reader of priority has to undo it with the
                // paired constant.
                this.priority = buf.readUnsignedByte((byte) -1) * -1625289989;
            } else if (opcode == 7) {
                this.points = buf.readUnsignedByte((byte) -1) * -964514595;
            } else if (opcode == 8) {
                // A flag opcode: nothing follows it in the stream.
                this.hidden = true;
            } else if (opcode == 9) {
                this.limit = buf.readUnsignedByte((byte) -1) * -761153749;
            } else if (opcode == 10) {
                int count = buf.readUnsignedByte((byte) -1);
                this.extraIds = new int[count];
                for (int index = 0; index < count; index++) {
                    this.extraIds[index] = buf.readInt((byte) 85);
                }
            } else if (12 == opcode) {
                // value is read and discarded
                buf.readInt((byte) 69);
            } else if (opcode == 13) {
                int count = buf.readUnsignedByte((byte) -1);
                this.conditionIds = new int[count];
                for (int index = 0; index < count; index++) {
                    this.conditionIds[index] = buf.readUnsignedShort(-1889040551);
                }
            } else if (14 == opcode) {
                int count = buf.readUnsignedByte((byte) -1);
                // Two unsigned bytes per row: skill id then minimum level.
                this.skillLevelRequirements = new int[count][2];
                for (int index = 0; index < count; index++) {
                    this.skillLevelRequirements[index][0] = buf.readUnsignedByte((byte) -1);
                    this.skillLevelRequirements[index][1] = buf.readUnsignedByte((byte) -1);
                }
            } else if (opcode == 15) {
                // The write half of the requiredCount pair; the count checks read it through
                // -403018503.
                this.requiredCount = buf.readUnsignedShort(-1889040551) * 1442485577;
            } else if (17 == opcode) {
                this.timeout = buf.readSmartNullable1(-1761674964) * 1103497015;
            } else if (opcode == 18) {
                int count = buf.readUnsignedByte((byte) -1);
                this.varbitIds = new int[count];
                this.varbitMins = new int[count];
                this.varbitMaxs = new int[count];
                this.varbitTexts = new String[count];
                for (int index = 0; index < count; index++) {
                    this.varbitIds[index] = buf.readInt((byte) 50);
                    this.varbitMins[index] = buf.readInt((byte) 67);
                    this.varbitMaxs[index] = buf.readInt((byte) 41);
                    // The text follows the three ints of each row.
                    this.varbitTexts[index] = buf.readCString(840934856);
                }
            } else if (19 == opcode) {
                int count = buf.readUnsignedByte((byte) -1);
                this.varpIds = new int[count];
                this.varpMins = new int[count];
                this.varpMaxs = new int[count];
                this.varpTexts = new String[count];
                for (int index = 0; index < count; index++) {
                    this.varpIds[index] = buf.readInt((byte) 104);
                    this.varpMins[index] = buf.readInt((byte) 42);
                    this.varpMaxs[index] = buf.readInt((byte) 91);
                    this.varpTexts[index] = buf.readCString(840934856);
                }
            } else if (opcode == 249) {
                int count = buf.readUnsignedByte((byte) -1);
                // The table is built on the first 249 block only; entries from later blocks join
                // it.
                if (this.dataTable == null) {
                    int capacity = Channel.nextPowerOfTwo(count, (byte) -50);
                    this.dataTable = new ParamMap(capacity);
                }
                for (int index = 0; index < count; ++index) {
                    // 1 selects a StringNode built from a text, any other byte an EntityUpdate
                    // built from a four-byte int.
                    int isString = buf.readUnsignedByte((byte) -1) == 1 ? 1 : 0;
                    int key = buf.readMedium(-1942557018);
                    CacheNode param;
                    if (isString != 0) {
                        param = new StringNode(buf.readCString(840934856));
                    } else {
                        param = new EntityUpdate(buf.readInt((byte) 85));
                    }

                    this.dataTable.put(param, key);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.b(" + ')');
        }
    }

    /**
     * Copies name into displayName only when opcode 2 never set it; if neither opcode was decoded
     * both stay null. It must run after the read-all loop, because a later opcode 1 changes name
     * without displayName following.
     */
    void initDisplayName(byte dummy) {
        try {
            if (null == this.displayName) {
                this.displayName = this.name;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.g(" + ')');
        }
    }

    /** initDisplayName (uy.g) under the name that ItemGroup's first-commit lines call. */
    void postDecode(byte dummy) {
        this.initDisplayName(dummy);
    }

    /**
     * The stored int is multiplied by a fixed constant before it is returned; defaultValue is
     * returned unchanged. An entry that is not an EntityUpdate makes the cast throw.
     */
    public int getIntParamChecked(int key, int defaultValue, byte dummy) {
        try {
            if (null == this.dataTable) {
                return defaultValue;
            } else {
                EntityUpdate param = (EntityUpdate) this.dataTable.get(key);
                if (param == null) {
                    return defaultValue;
                } else {
                    return param.value * 1417381891;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.o(" + ')');
        }
    }

    /**
     * A third copy of the same opcode table, unwrapped like decodeEntry; a change to one copy is
     * not seen by the others.
     */
    void decodeEntryLegacy(ByteStream buf, int opcode) {
        if (opcode == 1) {
            this.name = buf.readCString(35);
        } else if (2 == opcode) {
            this.displayName = buf.readCString(2);
        } else if (opcode == 3) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varbiConditions = new int[count][3];
            for (int index = 0; index < count; index++) {
                this.varbiConditions[index][0] = buf.readUnsignedShort(-1889040551);
                this.varbiConditions[index][1] = buf.readInt((byte) 47);
                this.varbiConditions[index][2] = buf.readInt((byte) 116);
            }
        } else if (opcode == 4) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varpConditions = new int[count][3];
            for (int index = 0; index < count; index++) {
                this.varpConditions[index][0] = buf.readUnsignedShort(-1889040551);
                this.varpConditions[index][1] = buf.readInt((byte) 116);
                this.varpConditions[index][2] = buf.readInt((byte) 109);
            }
        } else if (5 == opcode) {
            // value is read and discarded
            buf.readUnsignedShort(-1889040551);
        } else if (6 == opcode) {
            this.priority = buf.readUnsignedByte((byte) -1) * -1625289989;
        } else if (opcode == 7) {
            this.points = buf.readUnsignedByte((byte) -1) * -964514595;
        } else if (opcode == 8) {
            this.hidden = true;
        } else if (opcode == 9) {
            this.limit = buf.readUnsignedByte((byte) -1) * -761153749;
        } else if (opcode == 10) {
            int count = buf.readUnsignedByte((byte) -1);
            this.extraIds = new int[count];
            for (int index = 0; index < count; index++) {
                this.extraIds[index] = buf.readInt((byte) 127);
            }
        } else if (12 == opcode) {
            // value is read and discarded
            buf.readInt((byte) 22);
        } else if (opcode == 13) {
            int count = buf.readUnsignedByte((byte) -1);
            this.conditionIds = new int[count];
            for (int index = 0; index < count; index++) {
                this.conditionIds[index] = buf.readUnsignedShort(-1889040551);
            }
        } else if (14 == opcode) {
            int count = buf.readUnsignedByte((byte) -1);
            this.skillLevelRequirements = new int[count][2];
            for (int index = 0; index < count; index++) {
                this.skillLevelRequirements[index][0] = buf.readUnsignedByte((byte) -1);
                this.skillLevelRequirements[index][1] = buf.readUnsignedByte((byte) -1);
            }
        } else if (opcode == 15) {
            this.requiredCount = buf.readUnsignedShort(-1889040551) * 1442485577;
        } else if (17 == opcode) {
            this.timeout = buf.readSmartNullable1(-1499302058) * 1103497015;
        } else if (opcode == 18) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varbitIds = new int[count];
            this.varbitMins = new int[count];
            this.varbitMaxs = new int[count];
            this.varbitTexts = new String[count];
            for (int index = 0; index < count; index++) {
                this.varbitIds[index] = buf.readInt((byte) 8);
                this.varbitMins[index] = buf.readInt((byte) 115);
                this.varbitMaxs[index] = buf.readInt((byte) 55);
                this.varbitTexts[index] = buf.readCString(840934856);
            }
        } else if (19 == opcode) {
            int count = buf.readUnsignedByte((byte) -1);
            this.varpIds = new int[count];
            this.varpMins = new int[count];
            this.varpMaxs = new int[count];
            this.varpTexts = new String[count];
            for (int index = 0; index < count; index++) {
                this.varpIds[index] = buf.readInt((byte) 111);
                this.varpMins[index] = buf.readInt((byte) 62);
                this.varpMaxs[index] = buf.readInt((byte) 41);
                this.varpTexts[index] = buf.readCString(840934856);
            }
        } else if (opcode == 249) {
            int count = buf.readUnsignedByte((byte) -1);
            if (this.dataTable == null) {
                int capacity = Channel.nextPowerOfTwo(count, (byte) -7);
                this.dataTable = new ParamMap(capacity);
            }
            for (int index = 0; index < count; ++index) {
                int isString = buf.readUnsignedByte((byte) -1) == 1 ? 1 : 0;
                int key = buf.readMedium(-1884378492);
                CacheNode param;
                if (isString != 0) {
                    param = new StringNode(buf.readCString(840934856));
                } else {
                    param = new EntityUpdate(buf.readInt((byte) 46));
                }

                this.dataTable.put(param, key);
            }
        }
    }

    /**
     * Resolves each varbit row's id through the condition as a ConfigSource2, reads the value and
     * returns true at the first row reaching column 1; varp rows are tried only after all varbit
     * rows fail. For row {7, 3, 10} a value of 4 passes here but not in the column-2 scans. With
     * both arrays null it returns false.
     */
    public boolean matchesAnyVarCondition(Condition condition, int tag) {
        try {
            if (null != this.varbiConditions) {
                for (int index = 0; index < this.varbiConditions.length; index++) {
                    // The condition must also be a ConfigSource2, or the cast throws
                    // ClassCastException, which the catch wraps.
                    if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[index][0], 1174483012), (short) 16528) >= this.varbiConditions[index][1]) {
                        return true;
                    }
                }
            }
            if (null != this.varpConditions) {
                for (int index = 0; index < this.varpConditions.length; index++) {
                    if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[index][0], (byte) 34), -647631798) >= this.varpConditions[index][1]) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.h(" + ')');
        }
    }

    /**
     * True once the entry is finished: a varbit or varp row reaches its second threshold. The
     * group sums the points of the entries that this holds for.
     */
    public boolean appliesTo(Condition condition, int tag) {
        return this.matchesAnyVarConditionMaxChecked(condition, tag);
    }

    /** The prerequisite check's name for appliesTo. */
    public boolean isMet(Condition condition, int tag) {
        return this.appliesTo(condition, tag);
    }

    /**
     * True when requirementTree.countMet(condition) is at least requiredCount read back through
     * -403018503; unlike meetsRequirementCountChecked, failures escape unwrapped.
     */
    public boolean meetsRequirementCount(Condition condition) {
        return this.requirementTree.countMet(condition, 2111180687) >= -403018503 * this.requiredCount;
    }

    /**
     * Same first-threshold scan as matchesAnyVarCondition, varbit rows then varp rows, with no
     * exception wrapping.
     */
    public boolean matchesAnyVarConditionFast(Condition condition) {
        if (null != this.varbiConditions) {
            for (int i = 0; i < this.varbiConditions.length; ++i) {
                if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[i][0], 1174483012), (short) 25244) >= this.varbiConditions[i][1]) {
                    return true;
                }
            }
        }

        if (null != this.varpConditions) {
            for (int i = 0; i < this.varpConditions.length; ++i) {
                if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[i][0], (byte) 65), -355028528) >= this.varpConditions[i][1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Wrapped form of the count test, reached through isStarted.
     */
    public boolean meetsRequirementCountChecked(Condition condition, int b) {
        try {
            return this.requirementTree.countMet(condition, 1513570906) >= -403018503 * this.requiredCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.l(" + ')');
        }
    }

    /**
     * A null array or an index outside 0 to length-1 gives false instead of throwing; otherwise
     * the condition, cast to StatContext, must report a level at least the row's minimum. For row
     * {3, 40}, level 40 passes and 39 fails.
     */
    public boolean meetsSkillRequirement(Condition condition, int index, int level) {
        try {
            if (this.skillLevelRequirements != null && index >= 0 && index < this.skillLevelRequirements.length) {
                if (((StatContext) condition).getSkillLevel(this.skillLevelRequirements[index][0], (byte) 52) >= this.skillLevelRequirements[index][1]) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.x(" + ')');
        }
    }

    /**
     * Runs the checks in a fixed order (count, skill rows, prerequisites, varbit ranges, varp
     * ranges) and returns false at the first failure, so later lookups are skipped; null arrays
     * add no checks, but the count step always runs and needs requirementTree.
     */
    public boolean meetsAllRequirements(Condition condition, int tag) {
        try {
            if (this.requirementTree.countMet(condition, 1837789168) < this.requiredCount * -403018503) {
                return false;
            } else {
                if (null != this.skillLevelRequirements) {
                    for (int index = 0; index < this.skillLevelRequirements.length; index++) {
                        // Minimum levels are inclusive: a level equal to the row's value passes.
                        if (((StatContext) condition).getSkillLevel(this.skillLevelRequirements[index][0], (byte) 10) < this.skillLevelRequirements[index][1]) {
                            return false;
                        }
                    }
                }

                if (this.conditionIds != null) {
                    for (int index = 0; index < this.conditionIds.length; index++) {
                        // Each id is resolved through requirementTree.get, and the resolved
                        // entry's own isMet decides.
                        if (!this.requirementTree.get(this.conditionIds[index], (byte) 35).isMet(condition, 1775796771)) {
                            return false;
                        }
                    }
                }

                if (null != this.varbitIds) {
                    for (int i = 0; i < this.varbitIds.length; ++i) {
                        int value = condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbitIds[i], 1174483012), (short) 20871);
                        // Both bounds are inclusive: with min 2 and max 5, values 2 through 5 pass
                        // and 1 or 6 fail.
                        if (value < this.varbitMins[i] || value > this.varbitMaxs[i]) {
                            return false;
                        }
                    }
                }

                if (this.varpIds != null) {
                    for (int i = 0; i < this.varpIds.length; ++i) {
                        int value = condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpIds[i], (byte) -48), -1223178530);
                        if (value < this.varpMins[i] || value > this.varpMaxs[i]) {
                            return false;
                        }
                    }
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.i(" + ')');
        }
    }

    /**
     * Single-row form of the varbit range step with the same inclusive bounds; a null array or an
     * index out of range returns false.
     */
    public boolean meetsVarbitRange(Condition condition, int index, int level) {
        try {
            if (null != this.varbitIds && index >= 0 && index < this.varbitIds.length) {
                int value = condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbitIds[index], 1174483012), (short) 7954);
                if (value >= this.varbitMins[index] && value <= this.varbitMaxs[index]) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.f(" + ')');
        }
    }

    /**
     * Single-row form of the varp range step with inclusive bounds; a null array or a bad index
     * returns false.
     */
    public boolean meetsVarpRange(Condition condition, int index, byte dummy) {
        try {
            if (this.varpIds != null && index >= 0 && index < this.varpIds.length) {
                int value = condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpIds[index], (byte) -112), -1014096444);
                if (value >= this.varpMins[index] && value <= this.varpMaxs[index]) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.w(" + ')');
        }
    }

    /**
     * Reads an opcode byte, stops at 0, and otherwise passes the opcode to decodeEntryChecked,
     * which consumes that field's payload before the next opcode is read; the record has to end
     * with a 0 byte.
     */
    void readAllFields(ByteStream buf) {
        while (true) {
            int field = buf.readUnsignedByte((byte) -1);
            if (field == 0) {
                return;
            }
            this.decodeEntryChecked(buf, field, -1906466838);
        }
    }

    /**
     * Same loop as readAllFields, also decoding through decodeEntryChecked.
     */
    void readAllFieldsAlt(ByteStream buf) {
        while (true) {
            int field = buf.readUnsignedByte((byte) -1);
            if (field == 0) {
                return;
            }
            this.decodeEntryChecked(buf, field, -1822320392);
        }
    }

    /**
     * Same loop again; it too decodes through decodeEntryChecked, not decodeEntryLegacy.
     */
    void readAllFieldsLegacy(ByteStream buf) {
        while (true) {
            int field = buf.readUnsignedByte((byte) -1);
            if (field == 0) {
                return;
            }
            this.decodeEntryChecked(buf, field, -1801696916);
        }
    }

    /**
     * First-threshold scan identical to matchesAnyVarConditionFast: true at the first row reaching
     * column 1.
     */
    public boolean matchesAnyVarConditionMin(Condition condition) {
        if (null != this.varbiConditions) {
            for (int i = 0; i < this.varbiConditions.length; i++) {
                if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[i][0], 1174483012), (short) 7957) >= this.varbiConditions[i][1]) {
                    return true;
                }
            }
        }
        if (null != this.varpConditions) {
            for (int i = 0; i < this.varpConditions.length; i++) {
                if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[i][0], (byte) 40), 693518876) >= this.varpConditions[i][1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan order, but each row must reach column 2; for row {7, 3, 10} a value of 10 passes
     * and 9 fails.
     */
    public boolean matchesAnyVarConditionMax(Condition condition) {
        if (this.varbiConditions != null) {
            for (int i = 0; i < this.varbiConditions.length; i++) {
                if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[i][0], 1174483012), (short) 27261) >= this.varbiConditions[i][2]) {
                    return true;
                }
            }
        }
        if (this.varpConditions != null) {
            for (int i = 0; i < this.varpConditions.length; i++) {
                if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[i][0], (byte) 31), 296801741) >= this.varpConditions[i][2]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests one prerequisite: a null array or an index out of range gives false, otherwise the
     * entry resolved from requirementTree decides through isMet.
     */
    public boolean meetsConditionAt(Condition condition, int index, byte dummy) {
        try {
            if (null != this.conditionIds && index >= 0 && index < this.conditionIds.length) {
                if (!this.requirementTree.get(this.conditionIds[index], (byte) 5).isMet(condition, 1314731020)) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.j(" + ')');
        }
    }

    /**
     * Unwrapped int read: the stored value times 1417381891, or defaultValue unchanged when the
     * table or entry is missing; a string entry under key makes the cast throw ClassCastException.
     */
    public int getIntParam(int key, int defaultValue) {
        if (null == this.dataTable) {
            return defaultValue;
        } else {
            EntityUpdate param = (EntityUpdate) this.dataTable.get(key);
            if (param == null) {
                return defaultValue;
            } else {
                return param.value * 1417381891;
            }
        }
    }

    /**
     * Same string lookup as getStringParam without wrapping; an int entry under key throws
     * ClassCastException to the caller.
     */
    public String getStringValue(int key, String defaultValue) {
        if (null == this.dataTable) {
            return defaultValue;
        } else {
            StringNode param = (StringNode) this.dataTable.get(key);
            if (param == null) {
                return defaultValue;
            } else {
                return (String) param.value;
            }
        }
    }

    /**
     * Another unwrapped string lookup with the same default rules.
     */
    public String getStringParamOrDefault(int key, String defaultValue) {
        if (null == this.dataTable) {
            return defaultValue;
        } else {
            StringNode param = (StringNode) this.dataTable.get(key);
            if (param == null) {
                return defaultValue;
            } else {
                return (String) param.value;
            }
        }
    }

    /**
     * Another unwrapped string lookup; the default is returned for a missing table or key.
     */
    public String lookupString(int key, String defaultValue) {
        if (null == this.dataTable) {
            return defaultValue;
        } else {
            StringNode param = (StringNode) this.dataTable.get(key);
            if (param == null) {
                return defaultValue;
            } else {
                return (String) param.value;
            }
        }
    }

    /**
     * No try block here; the first-threshold scan matches matchesAnyVarConditionMin.
     */
    public boolean matchesAnyVarConditionMinChecked(Condition condition) {
        if (null != this.varbiConditions) {
            for (int i = 0; i < this.varbiConditions.length; i++) {
                if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[i][0], 1174483012), (short) 29136) >= this.varbiConditions[i][1]) {
                    return true;
                }
            }
        }
        if (null != this.varpConditions) {
            for (int i = 0; i < this.varpConditions.length; i++) {
                if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[i][0], (byte) -13), -144442982) >= this.varpConditions[i][1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wrapped second-threshold scan; appliesTo, and through it isMet and the two-argument matches,
     * all end up here.
     */
    public boolean matchesAnyVarConditionMaxChecked(Condition condition, int tag) {
        try {
            if (this.varbiConditions != null) {
                for (int index = 0; index < this.varbiConditions.length; index++) {
                    if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[index][0], 1174483012), (short) 17532) >= this.varbiConditions[index][2]) {
                        return true;
                    }
                }
            }
            if (this.varpConditions != null) {
                for (int index = 0; index < this.varpConditions.length; index++) {
                    if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[index][0], (byte) -77), -1261428888) >= this.varpConditions[index][2]) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.a(" + ')');
        }
    }

    /** The record decode as the group loader (ItemGroup) calls it: readAllFieldsWrapped (uy.t). */
    void decode(ByteStream buf, int dummy) {
        readAllFieldsWrapped(buf, dummy);
    }

    /**
     * The loop that decode forwards to; a failure inside a field is wrapped by decodeEntryChecked
     * and then passed through ErrorWrapper again under this loop's tag.
     */
    void readAllFieldsWrapped(ByteStream buf, int tag) {
        try {
            while (true) {
                int field = buf.readUnsignedByte((byte) -1);
                if (field == 0) {
                    return;
                }
                this.decodeEntryChecked(buf, field, -1945893813);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.t(" + ')');
        }
    }

    /**
     * Unwrapped second-threshold scan with the same row order.
     */
    public boolean matchesAnyVarConditionMaxFast(Condition condition) {
        if (this.varbiConditions != null) {
            for (int i = 0; i < this.varbiConditions.length; i++) {
                if (condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbiConditions[i][0], 1174483012), (short) 1444) >= this.varbiConditions[i][2]) {
                    return true;
                }
            }
        }
        if (this.varpConditions != null) {
            for (int i = 0; i < this.varpConditions.length; i++) {
                if (condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpConditions[i][0], (byte) -2), -2112887007) >= this.varpConditions[i][2]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same five steps in the same order as meetsAllRequirements, with failures escaping
     * unwrapped.
     */
    public boolean meetsAllRequirementsUnchecked(Condition condition) {
        if (this.requirementTree.countMet(condition, 1560637822) < this.requiredCount * -403018503) {
            return false;
        }
        if (null != this.skillLevelRequirements) {
            for (int i = 0; i < this.skillLevelRequirements.length; i++) {
                if (((StatContext) condition).getSkillLevel(this.skillLevelRequirements[i][0], (byte) 89) < this.skillLevelRequirements[i][1]) {
                    return false;
                }
            }
        }
        if (this.conditionIds != null) {
            for (int i = 0; i < this.conditionIds.length; i++) {
                if (!this.requirementTree.get(this.conditionIds[i], (byte) 6).isMet(condition, 2028207502)) {
                    return false;
                }
            }
        }
        if (null != this.varbitIds) {
            for (int i = 0; i < this.varbitIds.length; i++) {
                int value = condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbitIds[i], 1174483012), (short) 20912);
                if (value < this.varbitMins[i] || value > this.varbitMaxs[i]) {
                    return false;
                }
            }
        }
        if (this.varpIds != null) {
            for (int i = 0; i < this.varpIds.length; i++) {
                int value = condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpIds[i], (byte) -1), -466361628);
                if (value < this.varpMins[i] || value > this.varpMaxs[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The count test written as an early return; same comparison as meetsRequirementCount.
     */
    public boolean meetsRequirementCountAlt(Condition condition) {
        if (this.requirementTree.countMet(condition, 1818391037) < -403018503 * this.requiredCount) {
            return false;
        }
        return true;
    }

    /**
     * The count test once more, unwrapped.
     */
    public boolean meetsRequirementCountLegacy(Condition condition) {
        return this.requirementTree.countMet(condition, 1935705773) >= -403018503 * this.requiredCount;
    }

    /**
     * The guard returns false early for a null array or a bad index; bounds are inclusive as
     * elsewhere.
     */
    public boolean meetsVarbitRangeChecked(Condition condition, int index) {
        if (null == this.varbitIds || index < 0 || index >= this.varbitIds.length) {
            return false;
        }
        int value = condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbitIds[index], 1174483012), (short) 12816);
        if (value >= this.varbitMins[index] && value <= this.varbitMaxs[index]) {
            return true;
        }
        return false;
    }

    /**
     * Same fallback as initDisplayName without wrapping; also meant to run after decoding.
     */
    void setDefaultDisplayName() {
        if (null == this.displayName) {
            this.displayName = this.name;
        }
    }

    /**
     * Varbit single-row check with the same guard and inclusive bounds.
     */
    public boolean meetsVarbitRangeAlt(Condition condition, int index) {
        if (null != this.varbitIds && index >= 0 && index < this.varbitIds.length) {
            int value = condition.getVarbitValue(((ConfigSource2) condition).lookupVarbit(Constants.varType, this.varbitIds[index], 1174483012), (short) 7970);
            if (value >= this.varbitMins[index] && value <= this.varbitMaxs[index]) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Varp single-row check with an early-return guard and inclusive bounds.
     */
    public boolean meetsVarpRangeChecked(Condition condition, int index) {
        if (this.varpIds == null || index < 0 || index >= this.varpIds.length) {
            return false;
        }
        int value = condition.getVarpValue(((ConfigSource2) condition).lookupVarp(this.varpIds[index], (byte) 21), 1207831889);
        if (value >= this.varpMins[index] && value <= this.varpMaxs[index]) {
            return true;
        }
        return false;
    }

    // Pops five ints from the script stack and passes them on to the draw call.
    static final void drawAt(ScriptState3 frame, byte dummy) {
        try {
            // intSp is held scaled and read back as intSp * 1459453457; the decrement comes before
            // the reads, so the operands are the entry at that base and the four after it.
            frame.intSp -= -2086535499;
            int first = frame.intStack[1459453457 * frame.intSp];
            int second = frame.intStack[1 + frame.intSp * 1459453457];
            int third = frame.intStack[2 + frame.intSp * 1459453457];
            int fourth = frame.intStack[3 + 1459453457 * frame.intSp];
            int fifth = frame.intStack[frame.intSp * 1459453457 + 4];
            // Operands are passed out of stack order: fourth comes before the slot flags, and
            // fifth and third sit near the end, so a change to submitOp's parameters must keep
            // this mapping.
            SoundSystem.player.submitOp(PlayerInfoSource.current, first, second, fourth, PlayerSlot.FIVE.flags(2059765168), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, fifth, third, -670923001);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.tq(" + ')');
        }
    }

    /**
     * Drains client.eventQueue first, giving each entry to SteeringIntegrator.processAgentTick
     * until pollFirst returns null; only then are layers 0 to 3 refreshed, so the refresh sees
     * every queued event handled.
     */
    static final void processInterfaceRefresh(byte dummy) {
        try {
            // Queue entries must be ComponentState, or the cast throws and the catch wraps it.
            ComponentState event = (ComponentState) client.eventQueue.pollFirst(-1693031397);

            while (event != null) {
                SteeringIntegrator.processAgentTick(event, -111);
                event = (ComponentState) client.eventQueue.pollFirst(456170584);
            }

            int firstLayer = 0;
            int lastLayer = 3;
            // When clientMode reads back as 1, each layer is only refreshed; any other mode
            // brackets the pass with beginRefresh and endRefresh and prepares and updates each
            // layer before refreshing it. Both paths end with finishRefresh.
            if (1 == -1713149021 * client.clientMode) {
                for (int layer = firstLayer; layer <= lastLayer; ++layer) {
                    client.refreshLayer(layer);
                }

                client.finishRefresh();
            } else {
                client.beginRefresh();

                for (int layer = firstLayer; layer <= lastLayer; ++layer) {
                    client.prepareLayer();
                    client.updateLayer(layer);
                    client.refreshLayer(layer);
                }

                client.endRefresh();
                client.finishRefresh();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.ib(" + ')');
        }
    }

    // Hashes length bytes of input starting at offset into a 64-byte digest.
    public static byte[] computeDigest(byte[] input, int offset, int length, byte dummy) {
        try {
            byte[] data = input;
            // update takes no offset, so a positive offset copies the range into a new array from
            // index 0; with offset 4 and length 10, input[4] to input[13] are hashed. An offset of
            // 0 or less hashes the input from its start.
            if (offset > 0) {
                byte[] copy = new byte[length];

                for (int index = 0; index < length; ++index) {
                    copy[index] = input[offset + index];
                }

                data = copy;
            }

            Assertions hash = new Assertions();
            hash.reset(-25303002);
            // The length is given in bits: 10 bytes become 80.
            hash.update(data, length * 8);
            byte[] output = new byte[64];
            // The digest is written into output from index 0; a range running past the input
            // throws and is wrapped.
            hash.finish(output, 0, (byte) 103);
            return output;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uy.v(" + ')');
        }
    }

    /**
     * Op 1122's check (Caches.storeTestResult, with the guard of Timer's testKeyFlagH copies): Timer
     * names each check op by its callee's old name (testKeyFlagJ/X/F/W call uy.j/x/f/w), so this is
     * uy.h, matchesAnyVarCondition: a varbit or varp row reaches its first threshold.
     */
    public boolean isFinished(Condition condition, int tag) {
        return this.matchesAnyVarCondition(condition, tag);
    }

    /**
     * Op 1110's check (Clock.storeCheckResult): Timer's testKeyFlagL copies sit where op 1110 does,
     * after the requiredCount op (1109), as each requirement group's check follows its values; uy.l,
     * meetsRequirementCountChecked.
     */
    public boolean isStarted(Condition condition, int tag) {
        return this.meetsRequirementCountChecked(condition, tag);
    }

    /**
     * Op 1121's check (Utf8Codec.evaluateCondition), after the last requirement group (varps,
     * 1118-1120): uy.i, all requirements (count, skills, prerequisites, varbit and varp ranges).
     */
    public boolean accepts(Condition condition, int tag) {
        return this.meetsAllRequirements(condition, tag);
    }

    /** Whether the prerequisite entry at index of conditionIds is met. */
    public boolean meetsPrerequisite(Condition condition, int index, byte dummy) {
        return this.meetsConditionAt(condition, index, dummy);
    }

    /**
     * meetsPrerequisite under the name ViewMetrics.pushComparisonResult calls it by: that op follows
     * the conditionIds length and element ops, as Timer's meetsPrerequisite op follows its own.
     */
    public boolean checkFlag(Condition condition, int index, byte dummy) {
        return this.meetsPrerequisite(condition, index, dummy);
    }

    /**
     * Whether the varbit row at index is in range: Timer's ops call it as testKeyFlagF, named by the
     * callee's old name (uy.f, meetsVarbitRange), as testKeyFlagJ and testKeyFlagW name uy.j and uy.w.
     */
    public boolean meetsStatRequirement(Condition condition, int index, int dummy) {
        return this.meetsVarbitRange(condition, index, dummy);
    }

    /**
     * Delegates to getIntParamChecked, so unlike the two-argument getIntParam a failed cast comes
     * back wrapped.
     */
    public int getIntParam(int key, int defaultValue, byte dummy) {
        return this.getIntParamChecked(key, defaultValue, dummy);
    }

    /**
     * The string and int param reads under the names of ScriptOps9.pushVariable, whose twin op in
     * Timer reads the same param through getStringParam and getIntParam.
     */
    public String format(int key, String defaultValue, byte dummy) {
        return this.getStringParam(key, defaultValue, dummy);
    }

    /**
     * Reaches getIntParamChecked through getIntParam, returning the scaled stored int or
     * defaultValue.
     */
    public int formatInt(int key, int defaultValue, byte dummy) {
        return this.getIntParam(key, defaultValue, dummy);
    }

    /**
     * The skill level row at index: Timer calls it as testKeyXFlag (uy.x, meetsSkillRequirement), and
     * TileCell's op, with the same guard, follows the skill length and element ops (1111, 1112). The
     * byte form below is meetsVarpRange (uy.w, testKeyFlagW).
     */
    public boolean meetsVarRequirement(Condition condition, int index, int dummy) {
        return this.meetsSkillRequirement(condition, index, dummy);
    }

    /**
     * Checks a varp row, not a varbit row: it calls meetsVarpRange with the same index.
     */
    public boolean meetsVarbitRequirement(Condition condition, int index, byte dummy) {
        return this.meetsVarpRange(condition, index, dummy);
    }

    /**
     * The varbit row at index: BitCodec's op follows the varbitIds length and varbitTexts ops
     * (1115, 1116), as the varp check (LocType) follows the varp ones.
     */
    public boolean check(Condition condition, int index, int dummy) {
        return this.meetsVarbitRange(condition, index, dummy);
    }

    /** The varp row at index, under the name of LocType's op that follows the varpIds length and varpTexts ops. */
    public boolean matches(Condition condition, int index, byte dummy) {
        return this.meetsVarpRange(condition, index, dummy);
    }

    /**
     * Op 1123's check (ClientFlags.testMatch): of the four unary checks, 1110 is uy.l, 1121 uy.i and
     * 1122 uy.h, so this is the second-threshold twin of uy.h that follows it, uy.a (appliesTo).
     */
    public boolean matches(Condition condition, int tag) {
        return this.appliesTo(condition, tag);
    }
}
