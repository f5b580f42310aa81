/*
 * Holds one definition decoded from an opcode stream. decodeLoop or decodeAll reads opcode bytes
 * until a 0 and passes each one to decodeProperty, which fills the frame, model-part, scale,
 * priority, flag and param fields. computeDerivedValues, or postDecode, must then run once the
 * stream is used up, because it fills animIndexA, animIndexB and modelIdSum from the loaded
 * animation and frameLengths. The param getters read the ParamMap that opcode 249 builds and
 * return the caller's fallback when the map or key is absent. allModelsLoaded checks the high
 * halves of frameIds against the store, and pushClientFlagResult is a separate script-stack helper
 * that pushes 1 or 0.
 */
package unnamed;

public class ObjectDef {

    /**
     * Set to true only by opcode 15; the constructor leaves it false.
     */
    public boolean hasTransparency;
    /**
     * Allocated together with horizontalScales on the first opcode 20, with one entry per model
     * part, each 256 until a record overwrites it.
     */
    public int[] verticalScales;
    public int modelOffsetX;
    /**
     * Each entry packs two unsigned shorts from opcode 1: the low 16 bits come from its first pass
     * and the high 16 bits from its second; allModelsLoaded reads only the high half.
     */
    public int[] frameIds;
    /**
     * Packed the same way as frameIds, but filled by opcode 12.
     */
    public int[] secondaryFrameIds;
    /**
     * Read by opcode 1 before the frame ids; computeDerivedValues folds it into modelIdSum.
     */
    public int[] frameLengths;

    /**
     * Opcode 24 uses store.meta and allModelsLoaded queries the store, so it has to be assigned
     * before either runs; the constructor does not set it.
     */
    ArchiveCache store;
    public int id;
    /**
     * Zero from the constructor; computeDerivedValues recomputes it only when frameLengths is
     * present.
     */
    public int modelIdSum;
    public ResultBuilderB animation;
    /**
     * One row per part from opcode 13; a row whose count byte is zero stays null; the outer length
     * sizes modelPriorities and both scale arrays.
     */
    public int[][] modelParts;
    /**
     * Like the other int fields written by the decoders, this holds the value read multiplied by a
     * fixed constant, not the raw value.
     */
    public int loopOffset;
    public int[] horizontalScales;
    public static boolean refreshAll;
    public int primaryId;
    public int secondaryId;
    public int maxLoops;
    public int minimapIcon;
    public int animIndexB;
    public int rotation;
    public boolean hasShadow;
    public int animIndexA;
    /**
     * Allocated on the first opcode 19 with 255 for every part; later records overwrite single
     * entries.
     */
    public int[] modelPriorities;
    /**
     * Null until the first opcode 249; keys are 3-byte values, and entries are StringNode for
     * string params or EntityUpdate for int params.
     */
    ParamMap params;
    public int blendFlags;

    public boolean allModelsLoaded(int unused) {
        try {
            // With no frames there is nothing to load, so the check passes.
            if (this.frameIds == null) {
                return true;
            }

            boolean allLoaded = true;
            int[] hashes = this.frameIds;

            // The loop does not stop at the first miss, so every frame is queried on each call.
            for (int i = 0; i < hashes.length; ++i) {
                int hash = hashes[i];
                // For a packed id built from low 5 and high 3, the value is (3 << 16) + 5 =
                // 196613, and 196613 >>> 16 gives 3, the number passed to the store.
                if (this.store.getModelChecked(hash >>> 16, -274593454) == null) {
                    allLoaded = false;
                }
            }

            return allLoaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.o(" + ')');
        }
    }

    static final void pushClientFlagResult(
            ScriptState3 frame, byte unused) {
        try {
            // The flag is 1 only when the listener's category is 4 and the node table holds an
            // entry for its timestamp key; every other path falls through and pushes 0.
            Listener event = Lookup.getDefaultStyle(-2066784579);
            if (ValueType.classifyCategory(event, 891500087) == 4) {
                // The found node's value is cast to PlayerEntity, so an entry holding another type
                // raises ClassCastException, which the catch wraps.
                StringNode node = (StringNode) client.nodeTable
                        .findWithRetry(event.getTimestampAt(-302174894));
                if (null != node) {
                    // The watcher is set only on success; on the 0 path frame.watcher keeps its
                    // earlier value.
                    frame.watcher = (PlayerEntity) node.value;
                    // frame.intSp is adjusted by a constant first, and the slot index is then
                    // formed from the new value scaled by another constant, minus one.
                    frame.intStack[(frame.intSp -= 1276300559)
                            * 1459453457 - 1] = 1;
                    return;
                }
            }

            frame.intStack[(frame.intSp -= 1276300559)
                    * 1459453457 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.wk(" + ')');
        }
    }

    ObjectDef() {
        try {
            // Fields with no opcode in the stream keep these seeds; fields not listed keep the
            // Java defaults, so the arrays, params and animation start out null.
            this.modelIdSum = 0;
            this.loopOffset = -1047583111;
            this.modelOffsetX = 112992565;
            this.primaryId = -1563510227;
            this.secondaryId = 816318653;
            this.maxLoops = -1734547105;
            this.animIndexA = -207916903;
            this.animIndexB = -2036922421;
            this.rotation = 430862726;
            this.hasShadow = false;
            this.hasTransparency = false;
            this.minimapIcon = -1793414291;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.<init>(" + ')');
        }
    }

    /**
     * Returns the fallback when there is no param map or no entry for the key. The entry is cast
     * to EntityUpdate, so a key that holds a string entry raises ClassCastException, which is then
     * wrapped.
     */
    public int getIntParamChecked(int key, int fallback, int unused) {
        try {
            if (null == this.params)
                return fallback;

            // Every lookup fetches the entry for the key and returns the fallback when it is
            // missing.
            EntityUpdate n = (EntityUpdate) this.params.findWithRetry(key);
            if (null == n)
                return fallback;

            // The int getters all scale the stored value by this same constant on return.
            return 1417381891 * n.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.v(" + ')');
        }
    }

    /**
     * Reads the payload for one opcode. An opcode that no branch matches reads nothing and changes
     * nothing; opcode 0 never reaches here, because the loops treat it as the end marker.
     */
    void decodeProperty(ByteStream data, int opcode, short unused) {
        try {
            // Opcode 1 reads a count, then count lengths, then count low halves, then count high
            // halves; the third pass adds to the second, so the two frame-id loops cannot be
            // swapped.
            if (1 == opcode) {
                int count = data.readUnsignedShort(-1889040551);
                this.frameLengths = new int[count];
                for (int i = 0; i < count; i++) {
                    this.frameLengths[i] = data.readUnsignedShort(-1889040551);
                }
                this.frameIds = new int[count];
                for (int i = 0; i < count; i++) {
                    this.frameIds[i] = data.readUnsignedShort(-1889040551);
                }
                for (int i = 0; i < count; i++) {
                    // Low 5 followed by high 3 gives (3 << 16) + 5 = 196613.
                    this.frameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.frameIds[i];
                }
            } else if (2 == opcode) {
                // These branches read either one unsigned byte (0 to 255) or one unsigned short (0
                // to 65535) and store it multiplied by a branch-specific constant.
                this.loopOffset = data.readUnsignedShort(-1889040551) * 1047583111;
            } else if (opcode == 5) {
                this.modelOffsetX = data.readUnsignedByte((byte) -1) * 22598513;
            } else if (6 == opcode) {
                this.primaryId = data.readUnsignedShort(-1889040551) * 1563510227;
            } else if (7 == opcode) {
                this.secondaryId = data.readUnsignedShort(-1889040551) * -816318653;
            } else if (opcode == 8) {
                this.maxLoops = data.readUnsignedByte((byte) -1) * -1275642411;
            } else if (9 == opcode) {
                this.animIndexA = data.readUnsignedByte((byte) -1) * 207916903;
            } else if (opcode == 10) {
                this.animIndexB = data.readUnsignedByte((byte) -1) * 2036922421;
            } else if (opcode == 11) {
                this.rotation = data.readUnsignedByte((byte) -1) * 215431363;
            } else if (opcode == 12) {
                // Unlike opcode 1, this count is a single byte, so there are at most 255 entries.
                // The values are combined low then high, in the same way as frameIds.
                int count = data.readUnsignedByte((byte) -1);
                this.secondaryFrameIds = new int[count];
                for (int i = 0; i < count; i++) {
                    this.secondaryFrameIds[i] = data.readUnsignedShort(-1889040551);
                }
                for (int i = 0; i < count; i++) {
                    this.secondaryFrameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.secondaryFrameIds[i];
                }
            } else if (13 == opcode) {
                int count = data.readUnsignedShort(-1889040551);
                // Replaces any earlier parts array, so a second opcode 13 discards the earlier
                // rows.
                this.modelParts = new int[count][];
                for (int i = 0; i < count; i++) {
                    // A count of zero reads nothing more and leaves the row null.
                    int subCount = data.readUnsignedByte((byte) -1);
                    if (subCount > 0) {
                        this.modelParts[i] = new int[subCount];
                        // The first element is a 3-byte medium and the rest are shorts, so a row
                        // with count 3 consumes 1 + 3 + 2 + 2 = 8 bytes.
                        this.modelParts[i][0] = data.readMedium(-1932310709);
                        for (int j = 1; j < subCount; j++) {
                            this.modelParts[i][j] = data.readUnsignedShort(-1889040551);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.hasShadow = true;
            } else if (15 == opcode) {
                this.hasTransparency = true;
            } else if (16 == opcode || 18 == opcode) {
                // these opcodes carry no payload
            } else if (opcode == 19) {
                // Opcode 13 must come earlier in the stream, since modelParts.length sizes this
                // array; otherwise the null modelParts raises NullPointerException, which the
                // catch wraps.
                if (null == this.modelPriorities) {
                    this.modelPriorities = new int[this.modelParts.length];
                    for (int i = 0; i < this.modelParts.length; i++) {
                        this.modelPriorities[i] = 255;
                    }
                }
                // Java evaluates the index before the right-hand side, so the first byte is the
                // part index and the second is the priority; an index at or past the part count
                // raises ArrayIndexOutOfBoundsException.
                this.modelPriorities[data.readUnsignedByte((byte) -1)] = data.readUnsignedByte((byte) -1);
            } else if (20 == opcode) {
                // If either scale array is missing, both are reallocated, so the two arrays always
                // have matching lengths.
                if (null == this.horizontalScales || this.verticalScales == null) {
                    this.horizontalScales = new int[this.modelParts.length];
                    this.verticalScales = new int[this.modelParts.length];
                    for (int i = 0; i < this.modelParts.length; i++) {
                        this.horizontalScales[i] = 256;
                        this.verticalScales[i] = 256;
                    }
                }
                // Each record after the opcode is 5 bytes: a one-byte part index, then a
                // horizontal short, then a vertical short.
                int idx = data.readUnsignedByte((byte) -1);
                this.horizontalScales[idx] = data.readUnsignedShort(-1889040551);
                this.verticalScales[idx] = data.readUnsignedShort(-1889040551);
            } else if (22 == opcode) {
                this.minimapIcon = data.readUnsignedByte((byte) -1) * 1793414291;
            } else if (opcode == 23) {
                // The short is read only to keep the stream aligned; its value is discarded.
                data.readUnsignedShort(-1889040551);
            } else if (opcode == 24) {
                int animId = data.readUnsignedShort(-1889040551);
                // computeDerivedValues later reads this record's flags to choose defaults for
                // animIndexA and animIndexB.
                this.animation = this.store.meta.loadRecord(animId, (byte) 0);
            } else if (opcode == 249) {
                int paramCount = data.readUnsignedByte((byte) -1);
                if (this.params == null) {
                    // The map is sized from the first 249 block's count only; later 249 blocks add
                    // to the existing map without resizing it.
                    int size = Channel.nextPowerOfTwo(paramCount, (byte) -64);
                    this.params = new ParamMap(size);
                }
                for (int i = 0; i < paramCount; i++) {
                    // A flag byte of 1 selects a null-terminated string; any other value selects a
                    // 4-byte int.
                    boolean isString = data.readUnsignedByte((byte) -1) == 1;
                    int key = data.readMedium(-2143275357);
                    CacheNode node;
                    if (isString) {
                        node = new StringNode(data.readCString(840934856));
                    } else {
                        node = new EntityUpdate(data.readInt((byte) 25));
                    }
                    this.params.insertAtKey(node, key);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.b(" + ')');
        }
    }

    /**
     * Run once decoding is finished, because it depends on animation and frameLengths.
     */
    void computeDerivedValues(int unused) {
        try {
            // The scaled field is tested against -1; in that case it gets a fixed value when an
            // animation with non-null flags is loaded, and 0 otherwise.
            if (this.animIndexA * -1573118889 == -1) {
                if (this.animation != null && null != this.animation.flags) {
                    this.animIndexA = 415833806;
                } else {
                    this.animIndexA = 0;
                }
            }

            // Uses the same rule as animIndexA, with its own scaling and replacement constants.
            if (this.animIndexB * -1541629411 == -1) {
                if (null != this.animation && this.animation.flags != null) {
                    this.animIndexB = -221122454;
                } else {
                    this.animIndexB = 0;
                }
            }

            if (this.frameLengths != null) {
                // Reset before summing, so repeated calls give the same result rather than
                // accumulating.
                this.modelIdSum = 0;
                for (int i = 0; i < this.frameLengths.length; i++) {
                    // Each length is scaled before it is added, and the int sum wraps silently on
                    // overflow.
                    this.modelIdSum += 285864945 * this.frameLengths[i];
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.g(" + ')');
        }
    }

    /** computeDerivedValues (rm.g) under the name that ArchiveCache's first-commit lines call. */
    void postDecode(int unused) {
        this.computeDerivedValues(unused);
    }

    /** getIntParamChecked (rm.v) under the name that NodeCursor's first-commit line calls it by. */
    public int getInt(int key, int fallback, int guard) {
        return this.getIntParamChecked(key, fallback, guard);
    }

    /** getStringParamChecked (rm.h) under the name that NodeCursor's first-commit line calls it by. */
    public String getString(int key, String fallback, byte guard) {
        return this.getStringParamChecked(key, fallback, guard);
    }

    public String getStringParamChecked(int key, String fallback, byte unused) {
        try {
            if (this.params == null)
                return fallback;

            // An int entry under this key raises ClassCastException, which is wrapped under the
            // rm.h tag.
            StringNode n = (StringNode) this.params.findWithRetry(key);
            if (null == n)
                return fallback;

            // A StringNode's value is stored as an Object, so it is cast back to String here.
            return (String) n.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.h(" + ')');
        }
    }

    void decodeAll(ByteStream data) {
        while (true) {
            // Every opcode byte from 1 to 255 goes to decodeProperty, and 0 ends the record;
            // unlike decodeLoop, this loop lets exceptions pass unwrapped.
            int opcode = data.readUnsignedByte((byte) -1);

            if (0 == opcode)
                break;

            this.decodeProperty(data, opcode, (short) 568);
        }
    }

    void decodeLoop(ByteStream data, int unused) {
        try {
            // Same loop as decodeAll, but any RuntimeException is wrapped under the rm.t tag.
            while (true) {
                int opcode = data.readUnsignedByte((byte) -1);

                if (0 == opcode)
                    break;

                this.decodeProperty(data, opcode, (short) 568);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rm.t(" + ')');
        }
    }

    void decodeLegacyProperty(ByteStream data, int opcode) {
        // Handles the same opcodes with the same reads as decodeProperty, but without the
        // exception wrapper; the four decoders read one format, so a layout change to one opcode
        // has to be repeated in each.
        if (1 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.frameLengths = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameLengths[i] = data.readUnsignedShort(-1889040551);
            }
            this.frameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.frameIds[i];
            }
        } else if (2 == opcode) {
            this.loopOffset = data.readUnsignedShort(-1889040551) * 1047583111;
        } else if (opcode == 5) {
            this.modelOffsetX = data.readUnsignedByte((byte) -1) * 22598513;
        } else if (6 == opcode) {
            this.primaryId = data.readUnsignedShort(-1889040551) * 1563510227;
        } else if (7 == opcode) {
            this.secondaryId = data.readUnsignedShort(-1889040551) * -816318653;
        } else if (opcode == 8) {
            this.maxLoops = data.readUnsignedByte((byte) -1) * -1275642411;
        } else if (9 == opcode) {
            this.animIndexA = data.readUnsignedByte((byte) -1) * 207916903;
        } else if (opcode == 10) {
            this.animIndexB = data.readUnsignedByte((byte) -1) * 2036922421;
        } else if (opcode == 11) {
            this.rotation = data.readUnsignedByte((byte) -1) * 215431363;
        } else if (opcode == 12) {
            int count = data.readUnsignedByte((byte) -1);
            this.secondaryFrameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.secondaryFrameIds[i];
            }
        } else if (13 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.modelParts = new int[count][];
            for (int i = 0; i < count; i++) {
                int subCount = data.readUnsignedByte((byte) -1);
                if (subCount > 0) {
                    this.modelParts[i] = new int[subCount];
                    this.modelParts[i][0] = data.readMedium(-1919667873);
                    for (int j = 1; j < subCount; j++) {
                        this.modelParts[i][j] = data.readUnsignedShort(-1889040551);
                    }
                }
            }
        } else if (opcode == 14) {
            this.hasShadow = true;
        } else if (15 == opcode) {
            this.hasTransparency = true;
        } else if (16 == opcode || 18 == opcode) {
            // these opcodes carry no payload
        } else if (opcode == 19) {
            if (null == this.modelPriorities) {
                this.modelPriorities = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.modelPriorities[i] = 255;
                }
            }
            // As in decodeProperty, the index byte is read before the value, and modelParts has to
            // exist already.
            this.modelPriorities[data.readUnsignedByte((byte) -1)] = data.readUnsignedByte((byte) -1);
        } else if (20 == opcode) {
            if (null == this.horizontalScales || this.verticalScales == null) {
                this.horizontalScales = new int[this.modelParts.length];
                this.verticalScales = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.horizontalScales[i] = 256;
                    this.verticalScales[i] = 256;
                }
            }
            int idx = data.readUnsignedByte((byte) -1);
            this.horizontalScales[idx] = data.readUnsignedShort(-1889040551);
            this.verticalScales[idx] = data.readUnsignedShort(-1889040551);
        } else if (22 == opcode) {
            this.minimapIcon = data.readUnsignedByte((byte) -1) * 1793414291;
        } else if (opcode == 23) {
            data.readUnsignedShort(-1889040551);
        } else if (opcode == 24) {
            int animId = data.readUnsignedShort(-1889040551);
            // Needs store to be set; with it null, this raises NullPointerException directly,
            // since nothing here wraps it.
            this.animation = this.store.meta.loadRecord(animId, (byte) 0);
        } else if (opcode == 249) {
            int paramCount = data.readUnsignedByte((byte) -1);
            if (this.params == null) {
                int size = Channel.nextPowerOfTwo(paramCount, (byte) -63);
                this.params = new ParamMap(size);
            }
            for (int i = 0; i < paramCount; i++) {
                boolean isString = data.readUnsignedByte((byte) -1) == 1;
                int key = data.readMedium(-2119212948);
                CacheNode node;
                if (isString) {
                    node = new StringNode(data.readCString(840934856));
                } else {
                    node = new EntityUpdate(data.readInt((byte) 15));
                }
                this.params.insertAtKey(node, key);
            }
        }
    }

    /**
     * Same lookup as getIntParamChecked without the wrapper, so a ClassCastException from a string
     * entry reaches the caller as is.
     */
    public int getIntParam(int key, int fallback) {
        if (null == this.params)
            return fallback;

        EntityUpdate n = (EntityUpdate) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return 1417381891 * n.value;
    }

    /**
     * Same opcode handling as decodeProperty, unwrapped; only the discarded guard arguments
     * differ.
     */
    void decodeCompactProperty(ByteStream data, int opcode) {
        if (1 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.frameLengths = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameLengths[i] = data.readUnsignedShort(-1889040551);
            }
            this.frameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.frameIds[i];
            }
        } else if (2 == opcode) {
            this.loopOffset = data.readUnsignedShort(-1889040551) * 1047583111;
        } else if (opcode == 5) {
            this.modelOffsetX = data.readUnsignedByte((byte) -1) * 22598513;
        } else if (6 == opcode) {
            this.primaryId = data.readUnsignedShort(-1889040551) * 1563510227;
        } else if (7 == opcode) {
            this.secondaryId = data.readUnsignedShort(-1889040551) * -816318653;
        } else if (opcode == 8) {
            this.maxLoops = data.readUnsignedByte((byte) -1) * -1275642411;
        } else if (9 == opcode) {
            this.animIndexA = data.readUnsignedByte((byte) -1) * 207916903;
        } else if (opcode == 10) {
            this.animIndexB = data.readUnsignedByte((byte) -1) * 2036922421;
        } else if (opcode == 11) {
            this.rotation = data.readUnsignedByte((byte) -1) * 215431363;
        } else if (opcode == 12) {
            int count = data.readUnsignedByte((byte) -1);
            this.secondaryFrameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.secondaryFrameIds[i];
            }
        } else if (13 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.modelParts = new int[count][];
            for (int i = 0; i < count; i++) {
                int subCount = data.readUnsignedByte((byte) -1);
                if (subCount > 0) {
                    this.modelParts[i] = new int[subCount];
                    this.modelParts[i][0] = data.readMedium(-2091559321);
                    for (int j = 1; j < subCount; j++) {
                        this.modelParts[i][j] = data.readUnsignedShort(-1889040551);
                    }
                }
            }
        } else if (opcode == 14) {
            this.hasShadow = true;
        } else if (15 == opcode) {
            this.hasTransparency = true;
        } else if (16 == opcode || 18 == opcode) {
            // these opcodes carry no payload
        } else if (opcode == 19) {
            if (null == this.modelPriorities) {
                this.modelPriorities = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.modelPriorities[i] = 255;
                }
            }
            // The part index is read before the priority byte; opcode 13 must already have set
            // modelParts.
            this.modelPriorities[data.readUnsignedByte((byte) -1)] = data.readUnsignedByte((byte) -1);
        } else if (20 == opcode) {
            if (null == this.horizontalScales || this.verticalScales == null) {
                this.horizontalScales = new int[this.modelParts.length];
                this.verticalScales = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.horizontalScales[i] = 256;
                    this.verticalScales[i] = 256;
                }
            }
            int idx = data.readUnsignedByte((byte) -1);
            this.horizontalScales[idx] = data.readUnsignedShort(-1889040551);
            this.verticalScales[idx] = data.readUnsignedShort(-1889040551);
        } else if (22 == opcode) {
            this.minimapIcon = data.readUnsignedByte((byte) -1) * 1793414291;
        } else if (opcode == 23) {
            data.readUnsignedShort(-1889040551);
        } else if (opcode == 24) {
            int animId = data.readUnsignedShort(-1889040551);
            this.animation = this.store.meta.loadRecord(animId, (byte) 0);
        } else if (opcode == 249) {
            int paramCount = data.readUnsignedByte((byte) -1);
            if (this.params == null) {
                // As in the other decoders, only the first 249 block decides the map size.
                int size = Channel.nextPowerOfTwo(paramCount, (byte) -4);
                this.params = new ParamMap(size);
            }
            for (int i = 0; i < paramCount; i++) {
                boolean isString = data.readUnsignedByte((byte) -1) == 1;
                int key = data.readMedium(-1924233730);
                CacheNode node;
                if (isString) {
                    node = new StringNode(data.readCString(840934856));
                } else {
                    node = new EntityUpdate(data.readInt((byte) 54));
                }
                this.params.insertAtKey(node, key);
            }
        }
    }

    /**
     * Same opcode handling as decodeProperty, unwrapped; only the discarded guard arguments
     * differ.
     */
    void decodeExtendedProperty(ByteStream data, int opcode) {
        if (1 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.frameLengths = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameLengths[i] = data.readUnsignedShort(-1889040551);
            }
            this.frameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.frameIds[i];
            }
        } else if (2 == opcode) {
            this.loopOffset = data.readUnsignedShort(-1889040551) * 1047583111;
        } else if (opcode == 5) {
            this.modelOffsetX = data.readUnsignedByte((byte) -1) * 22598513;
        } else if (6 == opcode) {
            this.primaryId = data.readUnsignedShort(-1889040551) * 1563510227;
        } else if (7 == opcode) {
            this.secondaryId = data.readUnsignedShort(-1889040551) * -816318653;
        } else if (opcode == 8) {
            this.maxLoops = data.readUnsignedByte((byte) -1) * -1275642411;
        } else if (9 == opcode) {
            this.animIndexA = data.readUnsignedByte((byte) -1) * 207916903;
        } else if (opcode == 10) {
            this.animIndexB = data.readUnsignedByte((byte) -1) * 2036922421;
        } else if (opcode == 11) {
            this.rotation = data.readUnsignedByte((byte) -1) * 215431363;
        } else if (opcode == 12) {
            int count = data.readUnsignedByte((byte) -1);
            this.secondaryFrameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = data.readUnsignedShort(-1889040551);
            }
            for (int i = 0; i < count; i++) {
                this.secondaryFrameIds[i] = (data.readUnsignedShort(-1889040551) << 16) + this.secondaryFrameIds[i];
            }
        } else if (13 == opcode) {
            int count = data.readUnsignedShort(-1889040551);
            this.modelParts = new int[count][];
            for (int i = 0; i < count; i++) {
                int subCount = data.readUnsignedByte((byte) -1);
                if (subCount > 0) {
                    this.modelParts[i] = new int[subCount];
                    this.modelParts[i][0] = data.readMedium(-1953752773);
                    for (int j = 1; j < subCount; j++) {
                        this.modelParts[i][j] = data.readUnsignedShort(-1889040551);
                    }
                }
            }
        } else if (opcode == 14) {
            this.hasShadow = true;
        } else if (15 == opcode) {
            this.hasTransparency = true;
        } else if (16 == opcode || 18 == opcode) {
            // these opcodes carry no payload
        } else if (opcode == 19) {
            if (null == this.modelPriorities) {
                this.modelPriorities = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.modelPriorities[i] = 255;
                }
            }
            // Same ordering and precondition as the other opcode 19 branches: index first, then
            // the value, with modelParts set beforehand.
            this.modelPriorities[data.readUnsignedByte((byte) -1)] = data.readUnsignedByte((byte) -1);
        } else if (20 == opcode) {
            if (null == this.horizontalScales || this.verticalScales == null) {
                this.horizontalScales = new int[this.modelParts.length];
                this.verticalScales = new int[this.modelParts.length];
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.horizontalScales[i] = 256;
                    this.verticalScales[i] = 256;
                }
            }
            int idx = data.readUnsignedByte((byte) -1);
            this.horizontalScales[idx] = data.readUnsignedShort(-1889040551);
            this.verticalScales[idx] = data.readUnsignedShort(-1889040551);
        } else if (22 == opcode) {
            this.minimapIcon = data.readUnsignedByte((byte) -1) * 1793414291;
        } else if (opcode == 23) {
            data.readUnsignedShort(-1889040551);
        } else if (opcode == 24) {
            int animId = data.readUnsignedShort(-1889040551);
            this.animation = this.store.meta.loadRecord(animId, (byte) 0);
        } else if (opcode == 249) {
            int paramCount = data.readUnsignedByte((byte) -1);
            if (this.params == null) {
                int size = Channel.nextPowerOfTwo(paramCount, (byte) -84);
                this.params = new ParamMap(size);
            }
            for (int i = 0; i < paramCount; i++) {
                boolean isString = data.readUnsignedByte((byte) -1) == 1;
                int key = data.readMedium(-1930526082);
                CacheNode node;
                if (isString) {
                    node = new StringNode(data.readCString(840934856));
                } else {
                    node = new EntityUpdate(data.readInt((byte) 102));
                }
                this.params.insertAtKey(node, key);
            }
        }
    }

    /**
     * Unwrapped string lookup; an int entry under the key raises ClassCastException straight to
     * the caller.
     */
    public String lookupStringParam(int key, String fallback) {
        if (this.params == null)
            return fallback;

        StringNode n = (StringNode) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }

    /**
     * Same behaviour as lookupStringParam: the fallback when the map or key is absent, and
     * otherwise the entry's string.
     */
    public String findStringParam(int key, String fallback) {
        if (this.params == null)
            return fallback;

        StringNode n = (StringNode) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }

    /**
     * Same behaviour as getIntParam, including the scaling of the stored value on return.
     */
    public int getIntParamOrDefault(int key, int fallback) {
        if (null == this.params)
            return fallback;

        EntityUpdate n = (EntityUpdate) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return 1417381891 * n.value;
    }

    /**
     * Same unwrapped string lookup as lookupStringParam.
     */
    public String getStringParam(int key, String fallback) {
        if (this.params == null)
            return fallback;

        StringNode n = (StringNode) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }

    /**
     * Same unwrapped string lookup; the fallback is returned as given, even when it is null.
     */
    public String getStringParamOrDefault(int key, String fallback) {
        if (this.params == null)
            return fallback;

        StringNode n = (StringNode) this.params.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }
}
