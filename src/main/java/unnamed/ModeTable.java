/*
 * Parses count rows from a byte buffer, each with a type, a flag, a size and a variable-length
 * list of ints, into parallel arrays indexed by row. The constructor reads column by column, so
 * the layout is every type, then every flag, every size, every list length, and finally all list
 * values. The static helpers stand apart: a CRC-32 over a byte range, a resumable loop that fills
 * pending item values, a cache lifetime setter, an effect amount setter and a script instruction
 * that pushes a scene-mode flag.
 */
package unnamed;

public class ModeTable extends CacheNode {

    public static final int TYPE_THREE = 3;
    public static final int TYPE_ZERO = 0;
    int count;
    static final int TYPE_SIX = 6;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    int kind;
    int[][] entries;
    int[] types;
    public static final int TYPE_ONE = 1;
    boolean[] flags;
    int[] sizes;

    ModeTable(int id, byte[] data) {
        try {
            this.kind = -88227513 * id;
            ByteStream stream = new ByteStream(data);
            this.count = stream.readUShort(-1889040551) * 124243709;
            this.types = new int[-231522731 * this.count];
            this.entries = new int[-231522731 * this.count][];
            this.flags = new boolean[this.count * -231522731];
            this.sizes = new int[-231522731 * this.count];

            int index;
            for (index = 0; index < -231522731 * this.count; ++index) {
                this.types[index] = stream.readUByte((byte) -1);
                // Type 6 is stored as type 2.
                if (6 == this.types[index]) {
                    this.types[index] = 2;
                }
            }

            for (index = 0; index < this.count * -231522731; ++index) {
                // Only a byte equal to 1 gives true; 0, 2 or any other value reads as false.
                this.flags[index] = stream.readUByte((byte) -1) == 1;
            }

            for (index = 0; index < this.count * -231522731; ++index) {
                this.sizes[index] = stream.readUShort(-1889040551);
            }

            for (index = 0; index < -231522731 * this.count; ++index) {
                // All list lengths come before any list value, so each array is allocated here and
                // filled by the next pass in the same row order.
                this.entries[index] = new int[stream.readSmart(1976612474)];
            }

            for (index = 0; index < -231522731 * this.count; ++index) {
                for (int j = 0; j < this.entries[index].length; ++j) {
                    this.entries[index][j] = stream.readSmart(1895871760);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.<init>(" + ')');
        }
    }

    /**
     * Table-driven CRC-32 over data[start, end): the register starts at all ones and is inverted
     * at the end, so an empty range returns 0.
     */
    static int crc32(byte[] data, int start, int end, int unused) {
        try {
            int crc = -1;

            for (int index = start; index < end; ++index) {
                // XOR with the signed byte sign-extends it, but & 255 keeps only the low eight
                // bits, so the table index stays within 0 to 255.
                crc = crc >>> 8 ^ ByteStream.CRC32_TABLE[(crc ^ data[index]) & 255];
            }

            return ~crc;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.t(" + ')');
        }
    }

    /**
     * Resumable loop: the cursor ActionSender.sortCount is first raised to at least
     * GameUtil.counter, then entries up to EndIndexHolder.endIndex are visited, and each entry
     * whose baseValue is -1 takes the stamp of the item loaded for its label.
     */
    public static void drainPending(short unused) {
        try {
            if (!ActionSender.ready) {
                return;
            }

            if (-1574125101 * ActionSender.sortCount < -665100017 * GameUtil.counter) {
                ActionSender.sortCount = GameUtil.counter * -1583668651;
            }

            while (-1574125101 * ActionSender.sortCount <= EndIndexHolder.endIndex * 1485514709) {
                CacheItem item = ConfigKind.getEntryAt(-1574125101 * ActionSender.sortCount, (byte) -52);
                if (item != null && -1 == -793834131 * item.baseValue) {
                    if (null == ActionSender.selection) {
                        // The selection persists across calls, so a load still pending is not
                        // requested again; it is cleared only after its stamp is stored.
                        ActionSender.selection = client.itemLoader.load(item.label, 1386518809);
                    }

                    int id = -742504547 * ActionSender.selection.stamp;
                    // Not loaded yet; try again later.
                    if (id == -1) {
                        return;
                    }

                    item.baseValue = id * 392299621;
                    ActionSender.sortCount -= 763216293;
                    ActionSender.selection = null;
                } else {
                    ActionSender.sortCount -= 763216293;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.t(" + ')');
        }
    }

    public static void setCurrentLevel(int level, int unused) {
        try {
            // Any level below 1, zero and negatives included, falls back to
            // CacheManager.baseLifetime.
            if (level < 1) {
                CacheManager.lifetime = 67446351 * CacheManager.baseLifetime;
            } else {
                CacheManager.lifetime = level * -686239539;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.ei(" + ')');
        }
    }

    static void playEffect(int id, int level, byte unused) {
        try {
            Effect soundAmplifier = Effects.getCachedAmp(12, id);
            soundAmplifier.touch(899585234);
            soundAmplifier.amount = 1484570375 * level;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.ap(" + ')');
        }
    }

    static final void pushFlag(ScriptState3 state, byte unused) {
        try {
            // Writes 1 when Input.sceneMode is 5, otherwise 0, into the slot just below the
            // updated stack pointer.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1887752857 * Input.sceneMode == 5 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afu.alf(" + ')');
        }
    }

}
