/*
 * Holds one definition record that is filled from a byte stream of opcodes, then turns its model
 * ids, recolours, retextures and tint into body and head models for a RenderDevice. Each decode
 * loop reads an opcode byte and lets decodeOpcode consume that opcode's payload until the record
 * ends. A post-decode step then replaces a null modelIds with an empty array and settles
 * visibilityMode from loader.loadMode. The model builders first redirect to a variant chosen by a
 * varbit or varp value when transformIds is set. They then reuse or build an unanimated model in
 * one of the loader's shared caches and animate only a copy of it, while param, cursor, sound and
 * readiness queries read the remaining decoded fields.
 */
package unnamed;

import java.util.Arrays;

public class MenuWidget {
    /**
     * Signed palette bytes read by opcode 42, one per recolour entry. Where an entry's index is
     * below this array's length, the builders take colourTable[byte & 0xff] as the new colour
     * instead of recolourTo or the customisation colours. Its count is read separately from opcode
     * 40's count, so it can be shorter or longer than recolourFrom.
     */
    byte[] recolourPaletteIndices;
    /**
     * Hue byte of the tint that opcode 155 sets together with saturation, lightness and amount;
     * none of the four reaches a model unless tintAmount is non-zero.
     */
    byte tintHue;
    /**
     * Static table of 256 colours, shared by every instance and indexed by a palette byte masked
     * with 0xff, so the signed bytes -128 to -1 reach entries 128 to 255. Nothing in this class
     * writes to it, so it has to be filled before a recolour that uses a palette byte is built.
     */
    public static short[] colourTable = new short[256];
    /**
     * Shared owner that the decode and build steps read from: the flagged switch for opcodes 150
     * to 154, loadMode for the post-decode step, the model archive and its lock, the two model
     * caches and their locks, modelFlags, and getDefinition for variants. It must be set before a
     * record is decoded.
     */
    GameClient loader;
    /**
     * Never assigned in this class; it is read only as -1480021315 * id, which forms the low part
     * of the cache key used by both the body and the head builders.
     */
    public int id;
    public String name;
    /**
     * Two-byte colour from opcode 113, cast to short; the constructor starts it at 0.
     */
    public short primaryShadowColour;
    /**
     * Signed byte from opcode 114, read after the primary modifier; the constructor starts it at
     * -16.
     */
    public byte secondaryShadowModifier;
    /**
     * Model ids for the head model, written by opcode 60 as big smarts. When this is null and no
     * customisation ids are given, every head builder returns null.
     */
    public int[] headModelIds;
    /**
     * Per-model translation from opcode 121: row n holds three signed byte offsets for
     * modelIds[n], and rows never listed stay null. The body builders translate a part by its row
     * right after loading it, before customisation and render-animation transforms.
     */
    int[][] modelOffsets;
    /**
     * Written by opcode 127 as the two-byte value times 818841109 and read only as -1284892355 *
     * renderAnimId; a read value of -1 means no render animation is looked up unless an override
     * is used.
     */
    public int renderAnimId;
    /**
     * Written through 578144895 and read through -1094978177. hasSounds counts the sound as
     * present when the read value is not -1, and opcode 134 resets the field to the constructor's
     * stored value when the raw value is 65535.
     */
    public int idleSoundId;
    /**
     * Signed byte from opcode 101; the body builders pass 850 plus its read value (112455297 *
     * contrast) to createModel, while the head builders use a fixed 768.
     */
    int contrast;
    public static final int FLAG_EIGHT = 8;
    /**
     * Two-byte values read by opcode 160 after a count byte; a later opcode 160 replaces the whole
     * array.
     */
    public int[] extraIndices;
    public boolean hasOverlay;
    /**
     * Built by opcode 44 from a bit mask: entry n is -1 when bit n is clear, otherwise the number
     * of set bits below n. The length is the mask's bit length, so bits above the highest set bit
     * have no entry.
     */
    public byte[] recolourSlotIndices;
    /**
     * Same mask layout and slot numbering as recolourSlotIndices, read by opcode 45.
     */
    public byte[] retextureSlotIndices;
    byte tintAmount;
    public boolean visibleOnMinimap;
    public boolean rotatable;
    public short[] recolourTo;
    /**
     * Option strings: opcodes 30 to 34 fill slots 0 to 4, and opcodes 150 to 154 write the same
     * slots but keep the string only when loader.flagged is true.
     */
    public String[] actions;
    /**
     * Six cursor ids for opcodes 170 to 175, or null when the record has none. getCursor and
     * cursorAt return -1 in that case, and slots the record never set hold -1.
     */
    int[] cursors;
    public int attackCursor;
    byte tintLightness;
    public int combatLevel;
    /**
     * Read only as -838608675 * horizontalScale. The builders treat a read value of 128 as
     * unscaled; any other value adds 5 to the function mask and scales x and z of the finished
     * copy.
     */
    int horizontalScale;
    /**
     * Read only as 864389829 * verticalScale; a value other than 128 adds 2 to the function mask
     * and scales y of the finished copy.
     */
    int verticalScale;
    public boolean receivesShadow;
    /**
     * The constructor's -1 means not yet decided. Opcodes 158 and 159 set 1 and 0, and the
     * post-decode step replaces a remaining -1 according to loader.loadMode.
     */
    public byte visibilityMode;
    public boolean solidFace;
    public int pickSizeShift;
    public int soundRateMax;
    /**
     * Parallel to headIconSpriteIds: opcode 102 fills both slots of a set mask bit from the stream
     * and sets both slots of a clear bit to -1. Both stay null until that opcode appears.
     */
    public int[] headIconArchiveIds;
    public short[] headIconSpriteIds;
    byte tintSaturation;
    public int rotationSpeed;
    /**
     * Variant table from opcodes 106 and 118. Slots 0 up to length-2 hold definition ids chosen by
     * the variable value, with -1 meaning no variant, and the last slot holds the fallback id for
     * any other value. While it is non-null, every builder draws the chosen variant instead of
     * this record.
     */
    public int[] transformIds;
    /**
     * Read as -782533921 * transformVarbitId; when that is not -1 the varbit's value indexes
     * transformIds and transformVarpId is ignored.
     */
    int transformVarbitId;
    public int size;
    public boolean interactable;
    /**
     * One byte from opcode 181, cast to byte and read after outlineColour; the constructor starts
     * it at 0.
     */
    public byte outlineWidth;
    public boolean castsShadow;
    /** The NPC's own pick shape: when set, NpcEntity draws and hit-tests it instead of the models. */
    public DecorState attachment;
    static final int FLAG_SIX = 6;
    public short secondaryShadowColour;
    public byte primaryShadowModifier;
    /**
     * Read as 693824353 * transformVarpId; it is consulted only when no varbit id is set.
     */
    int transformVarpId;
    public byte movementFlag;
    public int mapElementId;
    /**
     * Signed byte from opcode 100; the body builders pass 64 plus its read value (213427163 *
     * ambient) to createModel, the head builders a fixed 64.
     */
    int ambient;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public short[] retextureTo;
    public int crawlSoundId;
    public int walkSoundId;
    public int runSoundId;
    /**
     * One byte from opcode 134, written through -1864843661 after the four sound ids.
     */
    public int soundRange;
    public int ambientSoundVolume;
    public int animFrames;
    /**
     * Source colours from opcode 40, paired by index with recolourTo. When non-null, the builders
     * add 0x4000 to the build mask and recolour every entry.
     */
    short[] recolourFrom;
    public int headbarOffset;
    public DisplayMode2 displayMode;
    public int headbarWidth;
    public short outlineColour;
    public boolean followerFlag;
    public int cursorOverride;
    /**
     * Six signed smarts from opcode 179: minimum x, y and z, then maximum x, y and z. Null until
     * that opcode appears.
     */
    public BoundingBox boundingBox;
    public int soundRateMin;
    /**
     * Source texture ids from opcode 41, paired by index with retextureTo. When non-null, the
     * builders add 0x8000 to the build mask.
     */
    short[] retextureFrom;
    /**
     * Param table filled by opcode 249 and keyed by a three-byte id. It holds StringNode entries
     * for strings and EntityUpdate entries for ints, so a lookup must use the accessor that
     * matches the stored type; null means every lookup returns its default.
     */
    ParamMap paramMap;
    public boolean smoothMovement;
    public int wanderRange;
    /**
     * Body model ids from opcode 1; -1 entries are empty slots that the body builders skip. The
     * post-decode step replaces null with an empty array.
     */
    public int[] modelIds;

    /**
     * Returns defaultValue when the record has no params or the key is absent. Otherwise it casts
     * the entry to StringNode, so a key that holds an int param throws ClassCastException, with no
     * ErrorWrapper around it.
     */
    public String getStringParam(int key, String defaultValue) {
        if (paramMap == null) {
            return defaultValue;
        }
        StringNode node = (StringNode) paramMap.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /** getStringParam with the trailing argument that the script ops pass. */
    public String getStringParam(int key, String defaultValue, int dummy) {
        // The trailing int is passed on unchanged. stringParam adds the ErrorWrapper handling, so
        // an int entry under the key surfaces as the wrapped exception.
        return this.stringParam(key, defaultValue, dummy);
    }

    /** getIntParam with the trailing argument that the script ops pass. */
    public int getIntParam(int key, int defaultValue, int dummy) {
        // Forwards to intParam, which returns the default when the key is absent and rethrows a
        // wrong-type entry through ErrorWrapper.
        return this.intParam(key, defaultValue, dummy);
    }

    /**
     * decodeOpcode must read exactly the payload of each opcode, because the byte after it is
     * taken as the next opcode and the stream has no length field to recover from.
     */
    void decode(ByteStream buffer) {
        // opcodes are read until the 0 terminator
        while (true) {
            int opcode = buffer.g1((byte) -1);
            if (0 == opcode) {
                return;
            }
            // Fields are written as their opcodes arrive, so for most opcodes a later repeat
            // overwrites the earlier value; opcode 249 instead adds to the existing param map.
            decodeOpcode(buffer, opcode, (short) -26295);
        }
    }

    /**
     * The dispatch is one long if/else chain. An opcode that the chain never names reads no bytes
     * at all, so such an opcode carrying a payload would shift every later read. A
     * RuntimeException from any read is rethrown through ErrorWrapper with a fixed label.
     */
    void decodeOpcode(ByteStream buffer, int opcode, short dummy) {
        try {
            if (1 == opcode) {
                // Count byte, then that many big-smart ids. A count of 0 gives an empty array, and
                // a repeat of opcode 1 replaces the array; opcode 121 sizes its rows from this
                // array, so opcode 1 has to come first.
                int count = buffer.g1((byte) -1);
                this.modelIds = new int[count];
                for (int index = 0; index < count; index++) {
                    this.modelIds[index] = buffer.gBigSmart(-1933189829);
                }
            } else if (opcode == 2) {
                name = buffer.gjstr(840934856);
            } else if (opcode == 12) {
                // The byte is stored multiplied by -102204401; the constructor's default,
                // -102204401, is a byte of 1 stored this way.
                size = buffer.g1((byte) -1) * -102204401;
            } else if (opcode >= 30 && opcode < 35) {
                // Opcodes 30 to 34 write slots 0 to 4; unlike opcodes 150 to 154, the string is
                // kept whatever loader.flagged says.
                actions[opcode - 30] = buffer.gjstr(840934856);
            } else if (opcode == 40) {
                // Count byte, then interleaved from/to two-byte values cast to short, so
                // recolourFrom and recolourTo always have the same length; a repeat replaces both
                // arrays.
                int count = buffer.g1((byte) -1);
                recolourFrom = new short[count];
                recolourTo = new short[count];
                for (int index = 0; index < count; index++) {
                    recolourFrom[index] = (short) buffer.g2(-1889040551);
                    recolourTo[index] = (short) buffer.g2(-1889040551);
                }
            } else if (opcode == 41) {
                // Same layout as opcode 40, for texture ids; the builders hand each pair to
                // retexture.
                int count = buffer.g1((byte) -1);
                retextureFrom = new short[count];
                retextureTo = new short[count];
                for (int index = 0; index < count; index++) {
                    retextureFrom[index] = (short) buffer.g2(-1889040551);
                    retextureTo[index] = (short) buffer.g2(-1889040551);
                }
            } else if (42 == opcode) {
                // Count byte, then one signed byte per entry. The builders use a palette byte only
                // for recolour entries whose index is below this count and fall back to the colour
                // arrays beyond it.
                int count = buffer.g1((byte) -1);
                recolourPaletteIndices = new byte[count];
                for (int index = 0; index < count; index++) {
                    recolourPaletteIndices[index] = buffer.g1s(-511696768);
                }
            } else if (opcode == 44) {
                // The bit length of the two-byte mask sets the array size; each set bit gets the
                // next slot number and each clear bit -1. For mask 11 (binary 1011) the length is
                // 4 and the entries are 0, 1, -1 and 2; a mask of 0 gives an empty array.
                int mask = buffer.g2(-1889040551);
                int length = 0;
                for (int rest = mask; rest > 0; rest >>= 1) {
                    length++;
                }
                this.recolourSlotIndices = new byte[length];
                byte slot = 0;
                for (int bit = 0; bit < length; bit++) {
                    // 1 << bit binds tighter than &, so this tests bit n of mask alone.
                    if ((mask & 1 << bit) > 0) {
                        this.recolourSlotIndices[bit] = slot;
                        slot++;
                    } else {
                        this.recolourSlotIndices[bit] = -1;
                    }
                }
            } else if (opcode == 45) {
                // Same slot numbering as opcode 44, stored for retextures.
                int mask = buffer.g2(-1889040551);
                int length = 0;
                for (int rest = mask; rest > 0; rest >>= 1) {
                    length++;
                }
                retextureSlotIndices = new byte[length];
                byte slot = 0;
                for (int bit = 0; bit < length; bit++) {
                    if ((mask & 1 << bit) > 0) {
                        retextureSlotIndices[bit] = slot;
                        slot++;
                    } else {
                        retextureSlotIndices[bit] = -1;
                    }
                }
            } else if (opcode == 60) {
                // Count byte, then big-smart head model ids, replacing any earlier list.
                int count = buffer.g1((byte) -1);
                headModelIds = new int[count];
                for (int index = 0; index < count; index++) {
                    headModelIds[index] = buffer.gBigSmart(-1872107422);
                }
            } else if (93 == opcode) {
                // Opcode 93 carries no payload; it only clears a flag the constructor sets to
                // true.
                visibleOnMinimap = false;
            } else if (opcode == 95) {
                // Two-byte value stored through 66565749; the constructor's -66565749 is -1
                // written through the same multiplier.
                combatLevel = buffer.g2(-1889040551) * 66565749;
            } else if (97 == opcode) {
                // Opcodes 97 and 98 store a two-byte scale through their own multipliers; the
                // builders read 128 as unscaled.
                horizontalScale = buffer.g2(-1889040551) * 1336262517;
            } else if (opcode == 98) {
                verticalScale = buffer.g2(-1889040551) * 69690381;
            } else if (opcode == 99) {
                // Opcode 99 has no payload and only sets the flag.
                receivesShadow = true;
            } else if (100 == opcode) {
                // Opcodes 100 and 101 each read one signed byte; the body builders later add 64
                // and 850 to the read values when they create the model.
                ambient = buffer.g1s(-990416325) * -1219583917;
            } else if (101 == opcode) {
                this.contrast = buffer.g1s(-1121855975) * -715679867;
            } else if (opcode == 102) {
                // One mask byte, whose bit length sizes both icon arrays. Only set bits consume
                // payload, a big-smart archive id followed by a smart sprite id, while clear bits
                // store -1 in both arrays. For mask 5 (binary 101) there are three slots, and slot
                // 1 reads nothing.
                int mask = buffer.g1((byte) -1);
                int length = 0;
                for (int rest = mask; 0 != rest; rest >>= 1) {
                    length++;
                }
                headIconArchiveIds = new int[length];
                this.headIconSpriteIds = new short[length];
                for (int bit = 0; bit < length; bit++) {
                    if (0 == (mask & 1 << bit)) {
                        headIconArchiveIds[bit] = -1;
                        this.headIconSpriteIds[bit] = -1;
                    } else {
                        headIconArchiveIds[bit] = buffer.gBigSmart(-1934295482);
                        this.headIconSpriteIds[bit] = (short) buffer.gSmart(-1267021968);
                    }
                }
            } else if (opcode == 103) {
                // Two-byte speed stored through 302179365.
                this.rotationSpeed = buffer.g2(-1889040551) * 302179365;
            } else if (106 != opcode && 118 != opcode) {
                if (opcode == 107) {
                    // Opcodes 107, 109 and 111 carry no payload and clear flags that the
                    // constructor sets to true.
                    interactable = false;
                } else if (opcode == 109) {
                    rotatable = false;
                } else if (opcode == 111) {
                    castsShadow = false;
                } else if (113 == opcode) {
                    // Two two-byte colours, primary then secondary, each cast to short.
                    primaryShadowColour = (short) buffer.g2(-1889040551);
                    secondaryShadowColour = (short) buffer.g2(-1889040551);
                } else if (114 == opcode) {
                    // Two signed bytes, primary then secondary.
                    primaryShadowModifier = buffer.g1s(497825940);
                    secondaryShadowModifier = buffer.g1s(-899493270);
                } else if (opcode == 119) {
                    // One signed byte.
                    movementFlag = buffer.g1s(1101180884);
                } else if (opcode == 121) {
                    // Rows are sized from modelIds, so opcode 1 must appear earlier in the same
                    // record; without it modelIds is still null and this throws. Each entry gives
                    // a model index, which must be below that length, then three signed byte
                    // offsets x, y and z. A repeat of opcode 121 discards all earlier rows.
                    modelOffsets = new int[this.modelIds.length][];
                    int count = buffer.g1((byte) -1);
                    for (int index = 0; index < count; index++) {
                        int modelIndex = buffer.g1((byte) -1);
                        int[] offset = modelOffsets[modelIndex] = new int[3];
                        offset[0] = buffer.g1s(-962951995);
                        offset[1] = buffer.g1s(-1780150510);
                        offset[2] = buffer.g1s(453598197);
                    }
                } else if (123 == opcode) {
                    // Two-byte offset stored through 1943096063.
                    headbarOffset = buffer.g2(-1889040551) * 1943096063;
                } else if (125 == opcode) {
                    // One byte picks the matching entry from the list of display modes, replacing
                    // the constructor's DisplayMode2.DEFAULT.
                    displayMode = (DisplayMode2) PooledNode.findMatchingEntry(ConstantsHolder2.getAllModes(1928415317), buffer.readByte(-1613499754), 877915416);
                } else if (opcode == 127) {
                    // Two-byte id stored through 818841109; the builders read it back as
                    // -1284892355 * renderAnimId.
                    renderAnimId = buffer.g2(-1889040551) * 818841109;
                } else if (128 == opcode) {
                    PooledNode.findMatchingEntry(MovementType.values(2071015060), buffer.readUnsignedByte((byte) -1), 877915416);
                } else if (opcode == 134) {
                    // 65535 marks an absent sound
                    idleSoundId = buffer.g2(-1889040551) * 578144895;
                    // Each sound is tested by reading the field back through its read multiplier.
                    // On 65535 the field is set to the same stored value the constructor assigns,
                    // so a missing sound looks like one never given. The ids come in the order
                    // idle, crawl, walk and run, then a one-byte range.
                    if (idleSoundId * -1094978177 == 65535) {
                        idleSoundId = -578144895;
                    }
                    // crawlSoundId gets the same 65535 handling, though hasSounds does not test
                    // it.
                    crawlSoundId = buffer.g2(-1889040551) * -360194609;
                    if (65535 == 337512751 * crawlSoundId) {
                        crawlSoundId = 360194609;
                    }
                    walkSoundId = buffer.g2(-1889040551) * -1608467523;
                    if (walkSoundId * -984361067 == 65535) {
                        walkSoundId = 1608467523;
                    }
                    runSoundId = buffer.g2(-1889040551) * -1942054425;
                    if (65535 == -1146394153 * runSoundId) {
                        runSoundId = 1942054425;
                    }
                    // One byte for the range, stored through -1864843661.
                    soundRange = buffer.g1((byte) -1) * -1864843661;
                } else if (135 != opcode && 136 != opcode) {
                    if (137 == opcode) {
                        // Two-byte cursor stored through -1547451197; the constructor's 1547451197
                        // is -1 written through the same multiplier.
                        attackCursor = buffer.g2(-1889040551) * -1547451197;
                    } else if (138 == opcode) {
                        // Big-smart id stored through -1100599165.
                        mapElementId = buffer.gBigSmart(-1670362413) * -1100599165;
                    } else if (140 == opcode) {
                        // One byte stored through -703565109.
                        animFrames = buffer.readUnsignedByte((byte) -1) * -703565109;
                    } else if (141 == opcode) {
                        // Opcodes 141 and 143 carry no payload and only set a flag.
                        solidFace = true;
                    } else if (142 == opcode) {
                        // Two-byte width stored through 1493886897.
                        headbarWidth = buffer.g2(-1889040551) * 1493886897;
                    } else if (143 == opcode) {
                        hasOverlay = true;
                    } else if (opcode >= 150 && opcode < 155) {
                        // Opcodes 150 to 154 address the same slots 0 to 4 as opcodes 30 to 34.
                        // The string is always read, so the stream stays aligned, but when
                        // loader.flagged is false the slot is set to null, which also wipes
                        // anything an earlier opcode 30 to 34 stored there.
                        actions[opcode - 150] = buffer.gjstr(840934856);
                        if (!loader.flagged) {
                            actions[opcode - 150] = null;
                        }
                    } else if (opcode == 155) {
                        // Four signed bytes: hue, saturation, lightness and amount. An amount of 0
                        // switches the tint step off in every builder.
                        this.tintHue = buffer.g1s(-779388636);
                        tintSaturation = buffer.g1s(1212548374);
                        tintLightness = buffer.g1s(717663123);
                        tintAmount = buffer.g1s(-1878346004);
                    } else if (opcode == 158) {
                        // Opcodes 158 and 159 set the mode explicitly, so the post-decode step
                        // leaves it as decoded.
                        visibilityMode = 1;
                    } else if (opcode == 159) {
                        visibilityMode = 0;
                    } else if (160 == opcode) {
                        // Count byte, then that many two-byte values.
                        int count = buffer.g1((byte) -1);
                        extraIndices = new int[count];
                        for (int index = 0; index < count; index++) {
                            extraIndices[index] = buffer.g2(-1889040551);
                        }
                    } else if (162 != opcode) {
                        if (163 == opcode) {
                            // One byte stored through 1241771767.
                            cursorOverride = buffer.g1((byte) -1) * 1241771767;
                        } else if (opcode == 164) {
                            // Two two-byte rates, minimum then maximum.
                            soundRateMin = buffer.g2(-1889040551) * -1646570645;
                            soundRateMax = buffer.g2(-1889040551) * -453109307;
                        } else if (165 == opcode) {
                            // One byte stored through 2122928203.
                            pickSizeShift = buffer.g1((byte) -1) * 2122928203;
                        } else if (168 == opcode) {
                            // One byte stored through -1929060903.
                            ambientSoundVolume = buffer.g1((byte) -1) * -1929060903;
                        } else if (opcode == 169) {
                            // Opcode 169 has no payload and clears a flag the constructor sets to
                            // true.
                            smoothMovement = false;
                        } else if (opcode >= 170 && opcode < 176) {
                            // The array is created on the first cursor opcode, with six slots all
                            // -1, so slots whose opcode never appears report -1. Opcodes 170 to
                            // 175 map to slots 0 to 5, and a raw 65535 is stored as -1.
                            if (cursors == null) {
                                cursors = new int[6];
                                Arrays.fill(cursors, -1);
                            }
                            int cursor = buffer.g2(-1889040551);
                            if (65535 == cursor) {
                                cursor = -1;
                            }
                            cursors[opcode - 170] = cursor;
                        } else if (opcode != 178) {
                            if (179 == opcode) {
                                // A new box replaces any earlier one; the six signed smarts are
                                // read as min x, min y, min z, max x, max y and max z.
                                boundingBox = new BoundingBox();
                                boundingBox.minX = buffer.gSmartSigned((short) 24070);
                                boundingBox.minY = buffer.gSmartSigned((short) 21737);
                                boundingBox.minZ = buffer.gSmartSigned((short) 27293);
                                boundingBox.maxX = buffer.gSmartSigned((short) 10008);
                                boundingBox.maxY = buffer.gSmartSigned((short) 26490);
                                boundingBox.maxZ = buffer.gSmartSigned((short) 17104);
                            } else if (opcode == 180) {
                                // The byte is masked with 0xff before it is stored through
                                // -1411452351, so the value taken from the stream lies in 0 to
                                // 255.
                                wanderRange = (buffer.g1((byte) -1) & 0xff) * -1411452351;
                            } else if (181 == opcode) {
                                // Two-byte colour cast to short, then a one-byte width cast to
                                // byte.
                                outlineColour = (short) buffer.g2(-1889040551);
                                outlineWidth = (byte) buffer.g1((byte) -1);
                            } else if (opcode == 182) {
                                // No payload; sets a flag that the constructor clears.
                                followerFlag = true;
                            } else if (opcode == 249) {
                                // Count byte, then for each entry a type byte, a three-byte key
                                // and the value. The map is created only when absent, sized by
                                // Channel.nextPowerOfTwo of this first count, so a second opcode
                                // 249 adds into the existing map.
                                int count = buffer.g1((byte) -1);
                                if (null == paramMap) {
                                    int tableSize = Channel.nextPowerOfTwo(count, (byte) -61);
                                    paramMap = new ParamMap(tableSize);
                                }
                                for (int index = 0; index < count; index++) {
                                    // Only a type byte of exactly 1 means a string; any other
                                    // value makes the entry an int read through readInt.
                                    int isString = buffer.g1((byte) -1) == 1 ? 1 : 0;
                                    int key = buffer.g3(-1956167284);
                                    CacheNode node;
                                    if (isString != 0) {
                                        // Strings are held in StringNode and ints in EntityUpdate,
                                        // the two types the param accessors cast to.
                                        node = new StringNode(buffer.readCString(840934856));
                                    } else {
                                        node = new EntityUpdate(buffer.readInt((byte) 8));
                                    }
                                    // put takes the node first and the key second.
                                    paramMap.put(node, key);
                                }
                            }
                        }
                    }
                } else {
                    // Payload of opcodes 135 and 136, read and dropped.
                    buffer.g1((byte) -1);
                    buffer.g2(-1889040551);
                }
            } else {
                // Variant table for opcodes 106 and 118: varbit id, varp id, a fallback for 118
                // only, then the listed ids. A raw 65535 for either variable id resets the field
                // to the constructor's stored value, the same state as a record that never set it.
                transformVarbitId = buffer.g2(-1889040551) * -453590753;
                if (65535 == transformVarbitId * -782533921) {
                    transformVarbitId = 453590753;
                }
                transformVarpId = buffer.g2(-1889040551) * -1454573407;
                if (65535 == 693824353 * transformVarpId) {
                    transformVarpId = 1454573407;
                }
                // Opcode 106 carries no fallback, so it stays -1 and a value outside the list
                // yields no variant.
                int fallback = -1;
                if (opcode == 118) {
                    fallback = buffer.g2(-1889040551);
                    if (fallback == 65535) {
                        fallback = -1;
                    }
                }
                // Reads count + 1 ids, since the loop runs to index count inclusive, and keeps one
                // more slot for the fallback. For count 2 the array has 4 slots, with listed ids
                // in 0 to 2 and the fallback in 3; each raw 65535 becomes -1.
                int count = buffer.g1((byte) -1);
                transformIds = new int[count + 2];
                for (int index = 0; index <= count; index++) {
                    transformIds[index] = buffer.g2(-1889040551);
                    if (transformIds[index] == 65535) {
                        transformIds[index] = -1;
                    }
                }
                // the last slot holds the fallback used for out-of-range values
                transformIds[1 + count] = fallback;
            }
        } catch (RuntimeException e) {
            // Rethrows through ErrorWrapper with the caught exception and a fixed label; each
            // catch in this class follows this pattern with its own label.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.b(").append(')').toString());
        }
    }

    /**
     * Same loop as decode: one opcode per pass until the terminator, with decodeOpcode reading
     * each payload.
     */
    void readValues(ByteStream buffer) {
        while (true) {
            int opcode = buffer.g1((byte) -1);
            if (0 == opcode) {
                return;
            }
            decodeOpcode(buffer, opcode, (short) 2233);
        }
    }

    /**
     * Builds the body model with the record's own render animation. It passes true for
     * useDefaultRenderAnim, so getAnimatedModel ignores the override it also receives and uses
     * renderAnimId; the trailing byte is not passed on.
     */
    public final Model2 getModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, byte dummy) {
        try {
            return getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimId * -1284892355, true, -1194053364);
        } catch (RuntimeException e) {
            // Wraps only failures from getAnimatedModel that were not already wrapped there.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.o(").append(')').toString());
        }
    }

    /**
     * Returns a new, animated copy of the body model, or null when a variant resolves to none or
     * any model file is not yet ready, in which case callers try again later. The unanimated build
     * is shared through loader.lockedCacheA, and every step after the copy changes only the copy.
     */
    public final Model2 getAnimatedModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride,
            boolean useDefaultRenderAnim, int dummy) {
        try {
            // With a variant table this record is never drawn itself: the variant picked from the
            // current varbit or varp builds the model with the same arguments, and it may redirect
            // again through its own table.
            if (null != transformIds) {
                MenuWidget transformed = getTransformed(varTypes, varValues, -605683739);
                if (null == transformed) {
                    return null;
                }
                return transformed.getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, -1194053364);
            }
            // The mask starts from the caller's functionMask and collects what the later steps
            // need: 2 when y is scaled, 5 when x and z are scaled, and the function mask each
            // present animation reports.
            int mask = functionMask;
            if (864389829 * verticalScale != 128) {
                mask |= 2;
            }
            if (-838608675 * horizontalScale != 128) {
                mask |= 5;
            }
            // Set when any animation is present; together with rotated it decides whether the
            // plain copy can be returned with no further work.
            int animated = 0;
            // A null extraAnims counts as zero extra animations, and null entries inside the array
            // are skipped.
            int extraCount = extraAnims != null ? extraAnims.length : 0;
            for (int index = 0; index < extraCount; index++) {
                if (null != extraAnims[index]) {
                    mask |= extraAnims[index].getFunctionMask(172762130);
                    animated = 1;
                }
            }
            if (null != primaryAnim) {
                mask |= primaryAnim.getFunctionMask(1915817613);
                animated = 1;
            }
            if (secondaryAnim != null) {
                mask |= secondaryAnim.getFunctionMask(360407426);
                animated = 1;
            }
            // The read id in the low part is ORed with the toolkit slot shifted left 16, both in
            // int arithmetic before widening to long. With customisation, its hash times a long
            // constant, shifted left 24, is ORed in too; lookup and store use this same key.
            long cacheKey = -1480021315 * id | toolkit.slotId * 1648526353 << 16;
            if (null != customisation) {
                cacheKey |= 8972780703047577153L * customisation.hash << 24;
            }
            Model2 cached;
            // Each cache access locks on the cache object itself, while the build between lookup
            // and store runs without that lock, so two threads can both miss and build the same
            // key.
            synchronized (loader.lockedCacheA) {
                cached = (Model2) loader.lockedCacheA.get(cacheKey);
            }
            // The override is used only when useDefaultRenderAnim is false and the override is not
            // -1. Otherwise renderAnimId is used when its read value is not -1, and with neither,
            // renderAnim stays null.
            ItemFlags renderAnim = null;
            if (!useDefaultRenderAnim && -1 != renderAnimOverride) {
                renderAnim = renderAnims.get(renderAnimOverride, (byte) 65);
            } else if (-1 != -1284892355 * renderAnimId) {
                renderAnim = renderAnims.get(-1284892355 * renderAnimId, (byte) 60);
            }
            // Rebuild when nothing is cached or the cached model lacks any requested flag. The old
            // entry's flags are merged into mask first, so the new entry still serves every caller
            // the old one served.
            if (null == cached || (cached.getFunctionMask() & mask) != mask) {
                if (cached != null) {
                    mask |= cached.getFunctionMask();
                }
                // Build-only flags are added here: 0x4000 with recolours, 0x8000 with retextures
                // and 0x80000 with a tint. They reach createModel but are not part of the mask
                // stored on the cached model.
                int buildMask = mask;
                if (null != recolourFrom) {
                    buildMask |= 0x4000;
                }
                if (null != retextureFrom) {
                    buildMask |= 0x8000;
                }
                if (tintAmount != 0) {
                    buildMask |= 0x80000;
                }
                // Customisation model ids, when present, replace modelIds entirely; -1 entries
                // mark empty slots.
                int[] ids = null != customisation && null != customisation.modelIds ? customisation.modelIds : this.modelIds;
                // All ids are checked before any is loaded, so the build either has every file or
                // returns null with nothing half built; -1 entries are not checked.
                int missing = 0;
                synchronized (loader.modelArchive) {
                    for (int index = 0; index < ids.length; index++) {
                        if (ids[index] != -1 && !loader.modelArchive.isFileReady(ids[index], 0, -1766593459)) {
                            missing = 1;
                        }
                    }
                }
                if (missing != 0) {
                    return null;
                }
                // parts keeps the same indexes as ids, with null for -1 ids and for loads that
                // return null, so modelOffsets, the customisation arrays and the render transforms
                // all address parts by model index.
                ModelBuilder[] parts = new ModelBuilder[ids.length];
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1) {
                        synchronized (loader.modelArchive) {
                            parts[index] = ModelBuilder.load(loader.modelArchive, ids[index], 0);
                        }
                        if (null != parts[index]) {
                            // Parts below version 13 go through upgrade(2) before any translate,
                            // scale or rotate.
                            if (parts[index].version < 13) {
                                parts[index].upgrade(2);
                            }
                            // Offsets from opcode 121 are applied first, before customisation and
                            // render-animation transforms.
                            if (modelOffsets != null && modelOffsets[index] != null) {
                                parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                            }
                        }
                    }
                }
                // For each non-null part: scale (skipped for 0.0), then rotate, then translate.
                // Whichever of scales, rotations and translations is present needs an entry for
                // every such index, and each rotation or translation row needs three values.
                if (null != customisation) {
                    for (int index = 0; index < parts.length; index++) {
                        if (parts[index] != null) {
                            if (customisation.scales != null && customisation.scales[index] != 0.0F) {
                                parts[index].scale(customisation.scales[index]);
                            }
                            if (null != customisation.rotations) {
                                parts[index].rotate(customisation.rotations[index][0], customisation.rotations[index][1], customisation.rotations[index][2]);
                            }
                            if (customisation.translations != null) {
                                parts[index].translate(customisation.translations[index][0], customisation.translations[index][1], customisation.translations[index][2]);
                            }
                        }
                    }
                }
                // Only indices present in both transforms and parts are touched. Each entry is
                // translate x, y, z, then rotate x, y, z. Rotations are shifted left by 3, so 16
                // becomes 128.
                if (renderAnim != null && renderAnim.transforms != null) {
                    // A null row leaves all six values at 0, so neither rotate nor translate is
                    // called for that part.
                    for (int index = 0; index < renderAnim.transforms.length; index++) {
                        if (index < parts.length && parts[index] != null) {
                            int translateX = 0;
                            int translateY = 0;
                            int translateZ = 0;
                            int rotateX = 0;
                            int rotateY = 0;
                            int rotateZ = 0;
                            if (renderAnim.transforms[index] != null) {
                                translateX = renderAnim.transforms[index][0];
                                translateY = renderAnim.transforms[index][1];
                                translateZ = renderAnim.transforms[index][2];
                                rotateX = renderAnim.transforms[index][3] << 3;
                                rotateY = renderAnim.transforms[index][4] << 3;
                                rotateZ = renderAnim.transforms[index][5] << 3;
                            }
                            if (rotateX != 0 || rotateY != 0 || 0 != rotateZ) {
                                parts[index].rotate(rotateX, rotateY, rotateZ);
                            }
                            if (translateX != 0 || translateY != 0 || translateZ != 0) {
                                parts[index].translate(translateX, translateY, translateZ);
                            }
                        }
                    }
                }
                // One part is used as it is; more are merged by the ModelBuilder constructor that
                // takes the array and its length.
                ModelBuilder merged;
                if (parts.length == 1) {
                    merged = parts[0];
                } else {
                    merged = new ModelBuilder(parts, parts.length);
                }
                // Lighting arguments are 64 plus ambient's read value and 850 plus contrast's read
                // value; modelFlags is read through -1213965231.
                cached = toolkit.createModel(merged, buildMask, loader.modelFlags * -1213965231, 64 + 213427163 * ambient, 850 + 112455297 * contrast);
                // Target colour per entry: colourTable[palette & 0xff] when a palette byte exists
                // at that index, otherwise customisation.recolours when given, otherwise
                // recolourTo. With three entries and one palette byte, entry 0 comes from
                // colourTable and entries 1 and 2 from the array, which must hold at least
                // recolourFrom.length values.
                if (null != recolourFrom) {
                    short[] recolours;
                    if (null != customisation && null != customisation.recolours) {
                        recolours = customisation.recolours;
                    } else {
                        recolours = recolourTo;
                    }
                    for (int index = 0; index < recolourFrom.length; index++) {
                        if (null != recolourPaletteIndices && index < recolourPaletteIndices.length) {
                            cached.recolour(recolourFrom[index], colourTable[recolourPaletteIndices[index] & 0xff]);
                        } else {
                            cached.recolour(recolourFrom[index], recolours[index]);
                        }
                    }
                }
                // Customisation retextures, when present, replace retextureTo; either array must
                // hold at least retextureFrom.length entries.
                if (null != retextureFrom) {
                    short[] retextures;
                    if (null != customisation && null != customisation.retextures) {
                        retextures = customisation.retextures;
                    } else {
                        retextures = retextureTo;
                    }
                    for (int index = 0; index < retextureFrom.length; index++) {
                        cached.retexture(retextureFrom[index], retextures[index]);
                    }
                }
                // The amount is masked with 0xff, so a negative stored byte is passed as 128 to
                // 255.
                if (0 != tintAmount) {
                    cached.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
                }
                // finishBuild and the stored mask are set before the put, so a model these
                // builders take from the cache is already complete.
                cached.finishBuild();
                cached.setFunctionMask(mask);
                synchronized (loader.lockedCacheA) {
                    loader.lockedCacheA.put(cached, cacheKey);
                }
            }
            // Each caller gets its own copy; the steps below change only the copy and never the
            // cached model.
            Model2 model = cached.copy((byte) 4, mask, true);
            // partRotations, when given, must have at least 12 entries; rotated is set when any of
            // the first 12 is not -1.
            int rotated = 0;
            if (partRotations != null) {
                for (int part = 0; part < 12; part++) {
                    if (-1 != partRotations[part]) {
                        rotated = 1;
                    }
                }
            }
            // With no animation and no part rotation the copy is returned straight away, keeping
            // the wider mask it was copied with instead of functionMask.
            if (animated == 0 && rotated == 0) {
                return model;
            }
            // Bone transforms come from the render animation; without one, the part rotations are
            // applied with no bone passes around them.
            Decor[] boneTransforms = null;
            if (null != renderAnim) {
                boneTransforms = renderAnim.getBoneTransforms(-549299192);
            }
            // Bone transform n applies to the parts under mask 1 << n, for n from 0 to 11. It runs
            // first with the flag true and again with false after the part rotations, so the
            // rotations fall between the two passes.
            if (rotated != 0 && null != boneTransforms) {
                for (int part = 0; part < 12; part++) {
                    if (null != boneTransforms[part]) {
                        model.applyBoneTransform(boneTransforms[part], 1 << part, true);
                    }
                }
            }
            // Extra animation n is applied under bit 1 << n, so the array order decides which
            // parts each one moves; a null entry still advances the bit.
            int animIndex = 0;
            int animBit = 1;
            while (animIndex < extraCount) {
                if (null != extraAnims[animIndex]) {
                    extraAnims[animIndex].applyMasked(model, 0, animBit, (byte) -31);
                }
                animIndex++;
                animBit <<= 1;
            }
            // Each part turns about the y axis by its angle relative to baseRotation, wrapped into
            // 0 to 16383 by & 0x3fff, which binds looser than the subtraction. For a part angle of
            // 100 and a base of 200, -100 & 0x3fff gives 16284.
            if (rotated != 0) {
                for (int part = 0; part < 12; part++) {
                    if (partRotations[part] != -1) {
                        int angle = partRotations[part] - baseRotation & 0x3fff;
                        Decor rotation = new Decor();
                        rotation.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(angle));
                        model.applyBoneTransform(rotation, 1 << part, false);
                    }
                }
            }
            if (rotated != 0 && boneTransforms != null) {
                for (int part = 0; part < 12; part++) {
                    if (boneTransforms[part] != null) {
                        model.applyBoneTransform(boneTransforms[part], 1 << part, false);
                    }
                }
            }
            // With both animations, AnimationMixer.applyBoth combines them; with only one, that
            // one is applied alone.
            if (null != primaryAnim && secondaryAnim != null) {
                AnimationMixer.applyBoth(model, primaryAnim, secondaryAnim, (byte) -97);
            } else if (null != primaryAnim) {
                primaryAnim.apply(model, 0, 950978461);
            } else if (secondaryAnim != null) {
                secondaryAnim.apply(model, 0, 848844283);
            }
            // Scaling comes after every animation step; x and z both take the horizontal scale and
            // y takes the vertical one.
            if (horizontalScale * -838608675 != 128 || 128 != 864389829 * verticalScale) {
                model.scale(-838608675 * horizontalScale, 864389829 * verticalScale, horizontalScale * -838608675);
            }
            // On this path the copy's mask is set back to the caller's functionMask before it is
            // returned.
            model.setFunctionMask(functionMask);
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.v(").append(')').toString());
        }
    }

    /**
     * Returns the head model, or null when a variant resolves to none, when neither headModelIds
     * nor customisation ids exist, or while any file is not ready. Built models are shared through
     * loader.cacheB, and a copy is made only when an animation is applied.
     */
    public final Model2 getHeadModel(RenderDevice toolkit, int functionMask, VarTypeProvider varTypes, VarValues varValues, AnimationState animation, ModelData customisation, byte dummy) {
        try {
            if (null != transformIds) {
                MenuWidget transformed = getTransformed(varTypes, varValues, -2101763075);
                if (transformed == null) {
                    return null;
                }
                return transformed.getHeadModel(toolkit, functionMask, varTypes, varValues, animation, customisation, (byte) -46);
            }
            // Customisation ids alone are enough to build a head, even when the record decoded no
            // head models.
            if (this.headModelIds == null && (customisation == null || customisation.modelIds == null)) {
                return null;
            }
            // Only the animation adds flags here; scales, render animations and part rotations
            // play no part in head models.
            int mask = functionMask;
            if (null != animation) {
                mask |= animation.getFunctionMask(1534914095);
            }
            // Same key expression as the body builders, but stored in loader.cacheB, so a body and
            // a head of the same record do not collide.
            long cacheKey = -1480021315 * id | 1648526353 * toolkit.slotId << 16;
            if (customisation != null) {
                cacheKey |= 8972780703047577153L * customisation.hash << 24;
            }
            Model2 model;
            synchronized (loader.cacheB) {
                model = (Model2) loader.cacheB.get(cacheKey);
            }
            // Same rebuild rule as the body path: a cached entry lacking a requested flag is
            // rebuilt, with its old flags merged in.
            if (model == null || (model.getFunctionMask() & mask) != mask) {
                if (null != model) {
                    mask |= model.getFunctionMask();
                }
                int buildMask = mask;
                if (null != recolourFrom) {
                    buildMask |= 0x4000;
                }
                if (retextureFrom != null) {
                    buildMask |= 0x8000;
                }
                if (0 != tintAmount) {
                    buildMask |= 0x80000;
                }
                // Customisation ids, when present, replace headModelIds entirely.
                int[] ids = customisation != null && null != customisation.modelIds ? customisation.modelIds : this.headModelIds;
                // Unlike the body path, no id is skipped as -1: every id is checked here and
                // loaded below.
                int missing = 0;
                synchronized (loader.modelArchive) {
                    for (int check = 0; check < ids.length; check++) {
                        if (!loader.modelArchive.isFileReady(ids[check], 0, -110006331)) {
                            missing = 1;
                        }
                    }
                }
                if (missing != 0) {
                    return null;
                }
                ModelBuilder[] parts = new ModelBuilder[ids.length];
                int part;
                // All parts are loaded under a single lock on the model archive.
                synchronized (loader.modelArchive) {
                    for (int load = 0; load < ids.length; load++) {
                        parts[load] = ModelBuilder.load(loader.modelArchive, ids[load], 0);
                    }
                    part = 0;
                }
                // Parts below version 13 are upgraded; null parts are left as they are.
                for (; part < ids.length; part++) {
                    if (parts[part] != null && parts[part].version < 13) {
                        parts[part].upgrade(2);
                    }
                }
                ModelBuilder merged;
                if (parts.length == 1) {
                    merged = parts[0];
                } else {
                    merged = new ModelBuilder(parts, parts.length);
                }
                // Fixed lighting of 64 and 768 is used in place of the record's ambient and
                // contrast.
                model = toolkit.createModel(merged, buildMask, -1213965231 * loader.modelFlags, 64, 768);
                // Same colour choice as the body path: palette byte first, then customisation
                // colours, then recolourTo.
                if (recolourFrom != null) {
                    short[] recolours;
                    if (null != customisation && customisation.recolours != null) {
                        recolours = customisation.recolours;
                    } else {
                        recolours = recolourTo;
                    }
                    for (int slot = 0; slot < recolourFrom.length; slot++) {
                        if (null != recolourPaletteIndices && slot < recolourPaletteIndices.length) {
                            model.recolour(recolourFrom[slot], colourTable[recolourPaletteIndices[slot] & 0xff]);
                        } else {
                            model.recolour(recolourFrom[slot], recolours[slot]);
                        }
                    }
                }
                if (null != retextureFrom) {
                    short[] retextures;
                    if (null != customisation && null != customisation.retextures) {
                        retextures = customisation.retextures;
                    } else {
                        retextures = retextureTo;
                    }
                    for (int slot = 0; slot < retextureFrom.length; slot++) {
                        model.retexture(retextureFrom[slot], retextures[slot]);
                    }
                }
                if (tintAmount != 0) {
                    model.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
                }
                // No finishBuild is called on head models before they are stored.
                model.setFunctionMask(mask);
                synchronized (loader.cacheB) {
                    loader.cacheB.put(model, cacheKey);
                }
            }
            // Only with an animation is a copy made; without one the cached instance itself is
            // returned, and the next line sets its mask to functionMask.
            if (animation != null) {
                model = model.copy((byte) 1, mask, true);
                animation.apply(model, 0, 1130379067);
            }
            model.setFunctionMask(functionMask);
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.h(").append(')').toString());
        }
    }

    /**
     * Same steps as getHeadModel but without the ErrorWrapper wrapping; a variant is still built
     * through getHeadModel.
     */
    public final Model2 buildHeadModel(RenderDevice toolkit, int functionMask, VarTypeProvider varTypes, VarValues varValues, AnimationState animation, ModelData customisation) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -886126165);
            if (transformed == null) {
                return null;
            }
            return transformed.getHeadModel(toolkit, functionMask, varTypes, varValues, animation, customisation, (byte) -10);
        }
        // As in getHeadModel, customisation ids alone are enough to build a head.
        if (this.headModelIds == null && (customisation == null || customisation.modelIds == null)) {
            return null;
        }
        int mask = functionMask;
        if (null != animation) {
            mask |= animation.getFunctionMask(822160225);
        }
        long cacheKey = -1480021315 * id | 1648526353 * toolkit.slotId << 16;
        if (customisation != null) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 model;
        synchronized (loader.cacheB) {
            model = (Model2) loader.cacheB.get(cacheKey);
        }
        // A cached head lacking a requested flag is rebuilt with its old flags merged into mask.
        if (model == null || (model.getFunctionMask() & mask) != mask) {
            if (null != model) {
                mask |= model.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (retextureFrom != null) {
                buildMask |= 0x8000;
            }
            if (0 != tintAmount) {
                buildMask |= 0x80000;
            }
            int[] ids = customisation != null && null != customisation.modelIds ? customisation.modelIds : this.headModelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int check = 0; check < ids.length; check++) {
                    if (!loader.modelArchive.isFileReady(ids[check], 0, -1901318284)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            int part;
            synchronized (loader.modelArchive) {
                for (int load = 0; load < ids.length; load++) {
                    parts[load] = ModelBuilder.load(loader.modelArchive, ids[load], 0);
                }
                part = 0;
            }
            for (; part < ids.length; part++) {
                if (parts[part] != null && parts[part].version < 13) {
                    parts[part].upgrade(2);
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            // Fixed lighting of 64 and 768, as in getHeadModel.
            model = toolkit.createModel(merged, buildMask, -1213965231 * loader.modelFlags, 64, 768);
            if (recolourFrom != null) {
                short[] recolours;
                if (null != customisation && customisation.recolours != null) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int slot = 0; slot < recolourFrom.length; slot++) {
                    if (null != recolourPaletteIndices && slot < recolourPaletteIndices.length) {
                        model.recolour(recolourFrom[slot], colourTable[recolourPaletteIndices[slot] & 0xff]);
                    } else {
                        model.recolour(recolourFrom[slot], recolours[slot]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int slot = 0; slot < retextureFrom.length; slot++) {
                    model.retexture(retextureFrom[slot], retextures[slot]);
                }
            }
            if (tintAmount != 0) {
                model.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            model.setFunctionMask(mask);
            synchronized (loader.cacheB) {
                loader.cacheB.put(model, cacheKey);
            }
        }
        // Without an animation the cached instance is returned itself; with one, a copy is
        // animated.
        if (animation != null) {
            model = model.copy((byte) 1, mask, true);
            animation.apply(model, 0, 1535670168);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Returns defaultValue when no params exist or the key is absent. Otherwise it casts the entry
     * to EntityUpdate, so a string param under the key fails the cast and is rethrown through
     * ErrorWrapper; the value is returned multiplied by 1417381891.
     */
    public int intParam(int key, int defaultValue, int dummy) {
        try {
            if (paramMap == null) {
                return defaultValue;
            }
            EntityUpdate node = (EntityUpdate) paramMap.get(key);
            if (null == node) {
                return defaultValue;
            }
            return node.value * 1417381891;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.i(").append(')').toString());
        }
    }

    /**
     * String counterpart of intParam: it casts the entry to StringNode, and a cast failure is
     * rethrown through ErrorWrapper.
     */
    public String stringParam(int key, String defaultValue, int dummy) {
        try {
            if (paramMap == null) {
                return defaultValue;
            }
            StringNode node = (StringNode) paramMap.get(key);
            if (null == node) {
                return defaultValue;
            }
            return (String) node.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.l(").append(')').toString());
        }
    }

    /** postDecode under the name that GameClient's definition loads call. */
    void initModelArrays(byte dummy) {
        // The byte is passed on unchanged.
        this.postDecode(dummy);
    }

    /**
     * Must run after decoding, since both steps depend on which opcodes the record contained.
     */
    void postDecode(byte dummy) {
        try {
            // With opcode 1 absent modelIds is still null; an empty array lets the readiness
            // checks and builders loop over it without a null test.
            if (null == modelIds) {
                modelIds = new int[0];
            }
            // -1 here means neither opcode 158 nor 159 appeared, so the mode follows the loader: 1
            // in ClientMode.NORMAL and 0 in any other mode.
            if (visibilityMode == -1) {
                if (loader.loadMode == ClientMode.NORMAL) {
                    visibilityMode = 1;
                } else {
                    visibilityMode = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.g(").append(')').toString());
        }
    }

    /**
     * True when this record, or any definition listed in its variant table, has an idle, walk or
     * run sound.
     */
    public boolean hasSounds(int dummy) {
        try {
            if (transformIds == null) {
                // Only idle, walk and run count, and crawlSoundId is not tested; each is read
                // through its own multiplier and compared with -1.
                return -1094978177 * idleSoundId != -1 || -1 != walkSoundId * -984361067 || -1 != -1146394153 * runSoundId;
            }
            // Every slot that is not -1 is checked, the fallback slot included. A variant is
            // judged by its own sound fields, not by its own variant table, and the first match
            // returns true.
            for (int index = 0; index < transformIds.length; index++) {
                if (-1 != transformIds[index]) {
                    MenuWidget variant = loader.getDefinition(transformIds[index], (byte) -76);
                    if (-1094978177 * variant.idleSoundId != -1 || variant.walkSoundId * -984361067 != -1 || variant.runSoundId * -1146394153 != -1) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.f(").append(')').toString());
        }
    }

    /**
     * -1 when the record set no cursor; otherwise the slot's value. The slot must be 0 to 5, or
     * the array access fails and is rethrown through ErrorWrapper.
     */
    public int getCursor(int slot, int dummy) {
        try {
            if (cursors == null) {
                return -1;
            }
            return cursors[slot];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.w(").append(')').toString());
        }
    }

    /**
     * Same opcode loop as decode, with a failure anywhere in the loop rethrown through
     * ErrorWrapper.
     */
    void decodeFrom(ByteStream buffer, int dummy) {
        try {
            while (true) {
                int opcode = buffer.g1((byte) -1);
                if (0 == opcode) {
                    return;
                }
                decodeOpcode(buffer, opcode, (short) -26672);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.t(").append(')').toString());
        }
    }

    /**
     * Same call as getModel without its exception wrapping; useDefaultRenderAnim is true, so
     * renderAnimId decides the render animation.
     */
    public final Model2 createModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation) {
        return getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimId * -1284892355, true, -1194053364);
    }

    /**
     * Chooses the variant for the current variable value, or returns null. It needs transformIds
     * to be set, as it indexes the table without a null test.
     */
    public final MenuWidget getTransformed(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        try {
            int value = -1;
            // The varbit takes precedence: when its id is set, the varp is not consulted even if
            // the varbit type is not found, and value stays -1.
            if (-1 != -782533921 * transformVarbitId) {
                BitCodec varbit = varTypes.getVarbitType(-782533921 * transformVarbitId, (byte) -84);
                if (varbit != null) {
                    value = varValues.getVarbitValue(varbit, 1234042199);
                }
            } else if (-1 != transformVarpId * 693824353) {
                ScriptState varType = varTypes.getVarType(ViewMode.DEFAULT, 693824353 * transformVarpId, 1174483012);
                if (varType != null) {
                    value = varValues.getVarValue(varType, (short) 15339);
                }
            }
            // Values 0 to length-2 index the listed ids, and a listed -1 returns null without
            // trying the fallback. Any other value, -1 included, uses the last slot: with 4 slots,
            // value 2 picks slot 2, while 3 or 7 pick the fallback in slot 3.
            if (value >= 0 && value < transformIds.length - 1) {
                if (-1 == transformIds[value]) {
                    return null;
                }
                return loader.getDefinition(transformIds[value], (byte) -108);
            }
            // A fallback of -1, which opcode 106 leaves there, gives null.
            int fallback = transformIds[transformIds.length - 1];
            if (fallback != -1) {
                return loader.getDefinition(fallback, (byte) -55);
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.x(").append(')').toString());
        }
    }

    /**
     * Same loop as decode, reading opcodes until the terminator.
     */
    void load(ByteStream buffer) {
        while (true) {
            int opcode = buffer.g1((byte) -1);
            if (0 == opcode) {
                return;
            }
            decodeOpcode(buffer, opcode, (short) -17403);
        }
    }

    /**
     * True when modelIds is null; otherwise false if any body model id is not ready. Every id is
     * checked without stopping at the first miss, and only modelIds is used, never headModelIds or
     * customisation ids.
     */
    public final boolean modelsReady() {
        if (this.modelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.modelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.modelArchive.isFileReady(modelId, 0, -1707299203)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Same defaults as postDecode: an empty modelIds in place of null, and a visibilityMode
     * settled from loader.loadMode while it is still -1.
     */
    void finishDecode() {
        if (null == modelIds) {
            modelIds = new int[0];
        }
        if (visibilityMode == -1) {
            if (loader.loadMode == ClientMode.NORMAL) {
                visibilityMode = 1;
            } else {
                visibilityMode = 0;
            }
        }
    }

    /**
     * Same post-decode defaults as postDecode and finishDecode.
     */
    void afterDecode() {
        if (null == modelIds) {
            modelIds = new int[0];
        }
        if (visibilityMode == -1) {
            if (loader.loadMode == ClientMode.NORMAL) {
                visibilityMode = 1;
            } else {
                visibilityMode = 0;
            }
        }
    }

    /** getModel under the name that a linked player appearance (ModelBuilder2) builds its body model by. */
    public final Model2 buildModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, byte dummy) {
        // The trailing byte goes to getModel, which does not pass it further.
        return getModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, dummy);
    }

    /** getHeadModel under the name that a linked player appearance (ModelBuilder2) builds its head model by. */
    public final Model2 buildHeadModel(RenderDevice toolkit, int functionMask, VarTypeProvider varTypes, VarValues varValues, AnimationState animation, ModelData customisation, byte dummy) {
        // Forwards to getHeadModel, which wraps failures through ErrorWrapper.
        return getHeadModel(toolkit, functionMask, varTypes, varValues, animation, customisation, dummy);
    }

    /**
     * Builds the body model with renderAnimId, as getModel does, but without the exception
     * wrapping.
     */
    public final Model2 buildModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation) {
        return getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimId * -1284892355, true, -1194053364);
    }

    /**
     * Sets the value each field keeps when the record lacks its opcode. Fields written through a
     * multiplier get constants in that written form, and the sound and variable id constants match
     * the ones opcodes 134, 106 and 118 restore on a raw 65535.
     */
    MenuWidget() {
        try {
            // The string "null", not a null reference, so a record without opcode 2 still has a
            // name.
            name = "null";
            size = -102204401;
            renderAnimId = -818841109;
            // A tint amount of 0 makes every builder skip the tint step and its build flag.
            tintAmount = 0;
            attackCursor = 1547451197;
            visibleOnMinimap = true;
            combatLevel = -66565749;
            // -757089664 is 128 * 1336262517 in int arithmetic, the form opcode 97 writes for 128,
            // and 330434176 is 128 * 69690381, the form opcode 98 writes for 128.
            horizontalScale = -757089664;
            verticalScale = 330434176;
            receivesShadow = false;
            hasOverlay = false;
            solidFace = false;
            ambient = 0;
            contrast = 0;
            headIconArchiveIds = null;
            headIconSpriteIds = null;
            mapElementId = 1100599165;
            // 1079805088 is 32 * 302179365 in int arithmetic, the form opcode 103 writes for 32.
            rotationSpeed = 1079805088;
            transformVarbitId = 453590753;
            transformVarpId = 1454573407;
            // interactable, rotatable and castsShadow start true; opcodes 107, 109 and 111 can
            // only clear them.
            interactable = true;
            rotatable = true;
            castsShadow = true;
            primaryShadowColour = 0;
            secondaryShadowColour = 0;
            // Defaults kept unless opcode 114 supplies both modifiers.
            primaryShadowModifier = -96;
            secondaryShadowModifier = -16;
            // Outline colour -1 and width 0 stay until opcode 181.
            outlineColour = -1;
            outlineWidth = 0;
            movementFlag = 0;
            // The same constants that opcode 134 writes back on a raw 65535, so an absent sound in
            // the stream matches this default.
            idleSoundId = -578144895;
            crawlSoundId = 360194609;
            walkSoundId = 1608467523;
            runSoundId = 1942054425;
            soundRange = 0;
            ambientSoundVolume = 0;
            animFrames = 979523637;
            headbarOffset = -1943096063;
            // Display mode kept until opcode 125.
            displayMode = DisplayMode2.DEFAULT;
            headbarWidth = -1493886897;
            // Marker for the post-decode step: still -1 there means no explicit mode was decoded.
            visibilityMode = -1;
            cursorOverride = -1241771767;
            // -615290112 is 256 * -1646570645 and -31865600 is 256 * -453109307 in int arithmetic,
            // the forms opcode 164 writes for 256.
            soundRateMin = -615290112;
            soundRateMax = -31865600;
            pickSizeShift = 0;
            // Stays true until opcode 169 clears it.
            smoothMovement = true;
            wanderRange = 0;
            followerFlag = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.<init>(").append(')').toString());
        }
    }

    /**
     * Same build as getAnimatedModel, step for step, but without the RuntimeException wrapping; a
     * variant is still built through getAnimatedModel, so the wrapping applies from there on.
     */
    public final Model2 renderModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride,
            boolean useDefaultRenderAnim) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -1256572053);
            if (null == transformed) {
                return null;
            }
            return transformed.getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, -1194053364);
        }
        int mask = functionMask;
        if (864389829 * verticalScale != 128) {
            mask |= 2;
        }
        if (-838608675 * horizontalScale != 128) {
            mask |= 5;
        }
        int animated = 0;
        int extraCount = extraAnims != null ? extraAnims.length : 0;
        for (int index = 0; index < extraCount; index++) {
            if (null != extraAnims[index]) {
                mask |= extraAnims[index].getFunctionMask(-1399907050);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            mask |= primaryAnim.getFunctionMask(1603480921);
            animated = 1;
        }
        if (secondaryAnim != null) {
            mask |= secondaryAnim.getFunctionMask(-706791905);
            animated = 1;
        }
        // The key must match getAnimatedModel's exactly, since both read and write
        // loader.lockedCacheA.
        long cacheKey = -1480021315 * id | toolkit.slotId * 1648526353 << 16;
        if (null != customisation) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 cached;
        synchronized (loader.lockedCacheA) {
            cached = (Model2) loader.lockedCacheA.get(cacheKey);
        }
        ItemFlags renderAnim = null;
        if (!useDefaultRenderAnim && -1 != renderAnimOverride) {
            renderAnim = renderAnims.get(renderAnimOverride, (byte) 123);
        } else if (-1 != -1284892355 * renderAnimId) {
            renderAnim = renderAnims.get(-1284892355 * renderAnimId, (byte) 54);
        }
        // A cached entry missing any requested flag is rebuilt with its flags merged into mask.
        if (null == cached || (cached.getFunctionMask() & mask) != mask) {
            if (cached != null) {
                mask |= cached.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (null != retextureFrom) {
                buildMask |= 0x8000;
            }
            if (tintAmount != 0) {
                buildMask |= 0x80000;
            }
            int[] ids = null != customisation && null != customisation.modelIds ? customisation.modelIds : this.modelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1 && !loader.modelArchive.isFileReady(ids[index], 0, -1015755866)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    synchronized (loader.modelArchive) {
                        parts[index] = ModelBuilder.load(loader.modelArchive, ids[index], 0);
                    }
                    if (null != parts[index]) {
                        if (parts[index].version < 13) {
                            parts[index].upgrade(2);
                        }
                        if (modelOffsets != null && modelOffsets[index] != null) {
                            parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
            }
            if (null != customisation) {
                for (int index = 0; index < parts.length; index++) {
                    if (parts[index] != null) {
                        if (customisation.scales != null && customisation.scales[index] != 0.0F) {
                            parts[index].scale(customisation.scales[index]);
                        }
                        if (null != customisation.rotations) {
                            parts[index].rotate(customisation.rotations[index][0], customisation.rotations[index][1], customisation.rotations[index][2]);
                        }
                        if (customisation.translations != null) {
                            parts[index].translate(customisation.translations[index][0], customisation.translations[index][1], customisation.translations[index][2]);
                        }
                    }
                }
            }
            if (renderAnim != null && renderAnim.transforms != null) {
                for (int index = 0; index < renderAnim.transforms.length; index++) {
                    if (index < parts.length && parts[index] != null) {
                        int translateX = 0;
                        int translateY = 0;
                        int translateZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (renderAnim.transforms[index] != null) {
                            translateX = renderAnim.transforms[index][0];
                            translateY = renderAnim.transforms[index][1];
                            translateZ = renderAnim.transforms[index][2];
                            rotateX = renderAnim.transforms[index][3] << 3;
                            rotateY = renderAnim.transforms[index][4] << 3;
                            rotateZ = renderAnim.transforms[index][5] << 3;
                        }
                        if (rotateX != 0 || rotateY != 0 || 0 != rotateZ) {
                            parts[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (translateX != 0 || translateY != 0 || translateZ != 0) {
                            parts[index].translate(translateX, translateY, translateZ);
                        }
                    }
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            cached = toolkit.createModel(merged, buildMask, loader.modelFlags * -1213965231, 64 + 213427163 * ambient, 850 + 112455297 * contrast);
            if (null != recolourFrom) {
                short[] recolours;
                if (null != customisation && null != customisation.recolours) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int index = 0; index < recolourFrom.length; index++) {
                    if (null != recolourPaletteIndices && index < recolourPaletteIndices.length) {
                        cached.recolour(recolourFrom[index], colourTable[recolourPaletteIndices[index] & 0xff]);
                    } else {
                        cached.recolour(recolourFrom[index], recolours[index]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int index = 0; index < retextureFrom.length; index++) {
                    cached.retexture(retextureFrom[index], retextures[index]);
                }
            }
            if (0 != tintAmount) {
                cached.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            cached.finishBuild();
            cached.setFunctionMask(mask);
            synchronized (loader.lockedCacheA) {
                loader.lockedCacheA.put(cached, cacheKey);
            }
        }
        // The copy, not the cached model, receives every change that follows.
        Model2 model = cached.copy((byte) 4, mask, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int part = 0; part < 12; part++) {
                if (-1 != partRotations[part]) {
                    rotated = 1;
                }
            }
        }
        if (animated == 0 && rotated == 0) {
            return model;
        }
        Decor[] boneTransforms = null;
        if (null != renderAnim) {
            boneTransforms = renderAnim.getBoneTransforms(-413563746);
        }
        if (rotated != 0 && null != boneTransforms) {
            for (int part = 0; part < 12; part++) {
                if (null != boneTransforms[part]) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, true);
                }
            }
        }
        int animIndex = 0;
        int animBit = 1;
        while (animIndex < extraCount) {
            if (null != extraAnims[animIndex]) {
                extraAnims[animIndex].applyMasked(model, 0, animBit, (byte) -106);
            }
            animIndex++;
            animBit <<= 1;
        }
        if (rotated != 0) {
            for (int part = 0; part < 12; part++) {
                if (partRotations[part] != -1) {
                    // Same yaw wrap as getAnimatedModel: (part angle minus baseRotation) & 0x3fff.
                    int angle = partRotations[part] - baseRotation & 0x3fff;
                    Decor rotation = new Decor();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(angle));
                    model.applyBoneTransform(rotation, 1 << part, false);
                }
            }
        }
        if (rotated != 0 && boneTransforms != null) {
            for (int part = 0; part < 12; part++) {
                if (boneTransforms[part] != null) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, false);
                }
            }
        }
        if (null != primaryAnim && secondaryAnim != null) {
            AnimationMixer.applyBoth(model, primaryAnim, secondaryAnim, (byte) -82);
        } else if (null != primaryAnim) {
            primaryAnim.apply(model, 0, 843275922);
        } else if (secondaryAnim != null) {
            secondaryAnim.apply(model, 0, 866616570);
        }
        if (horizontalScale * -838608675 != 128 || 128 != 864389829 * verticalScale) {
            model.scale(-838608675 * horizontalScale, 864389829 * verticalScale, horizontalScale * -838608675);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Same build as getAnimatedModel and renderModel, without the exception wrapping; a variant is
     * built through getAnimatedModel.
     */
    public final Model2 assembleModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride,
            boolean useDefaultRenderAnim) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -1453459840);
            if (null == transformed) {
                return null;
            }
            return transformed.getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, -1194053364);
        }
        int mask = functionMask;
        if (864389829 * verticalScale != 128) {
            mask |= 2;
        }
        if (-838608675 * horizontalScale != 128) {
            mask |= 5;
        }
        int animated = 0;
        int extraCount = extraAnims != null ? extraAnims.length : 0;
        for (int index = 0; index < extraCount; index++) {
            if (null != extraAnims[index]) {
                mask |= extraAnims[index].getFunctionMask(1098476572);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            mask |= primaryAnim.getFunctionMask(310576569);
            animated = 1;
        }
        if (secondaryAnim != null) {
            mask |= secondaryAnim.getFunctionMask(1942098368);
            animated = 1;
        }
        // Same cache key as the other body builders, in the same shared cache.
        long cacheKey = -1480021315 * id | toolkit.slotId * 1648526353 << 16;
        if (null != customisation) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 cached;
        synchronized (loader.lockedCacheA) {
            cached = (Model2) loader.lockedCacheA.get(cacheKey);
        }
        ItemFlags renderAnim = null;
        if (!useDefaultRenderAnim && -1 != renderAnimOverride) {
            renderAnim = renderAnims.get(renderAnimOverride, (byte) 43);
        } else if (-1 != -1284892355 * renderAnimId) {
            renderAnim = renderAnims.get(-1284892355 * renderAnimId, (byte) 34);
        }
        // Rebuild rule and merged flags as in getAnimatedModel.
        if (null == cached || (cached.getFunctionMask() & mask) != mask) {
            if (cached != null) {
                mask |= cached.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (null != retextureFrom) {
                buildMask |= 0x8000;
            }
            if (tintAmount != 0) {
                buildMask |= 0x80000;
            }
            int[] ids = null != customisation && null != customisation.modelIds ? customisation.modelIds : this.modelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1 && !loader.modelArchive.isFileReady(ids[index], 0, -560733421)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    synchronized (loader.modelArchive) {
                        parts[index] = ModelBuilder.load(loader.modelArchive, ids[index], 0);
                    }
                    if (null != parts[index]) {
                        if (parts[index].version < 13) {
                            parts[index].upgrade(2);
                        }
                        if (modelOffsets != null && modelOffsets[index] != null) {
                            parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
            }
            if (null != customisation) {
                for (int index = 0; index < parts.length; index++) {
                    if (parts[index] != null) {
                        if (customisation.scales != null && customisation.scales[index] != 0.0F) {
                            parts[index].scale(customisation.scales[index]);
                        }
                        if (null != customisation.rotations) {
                            parts[index].rotate(customisation.rotations[index][0], customisation.rotations[index][1], customisation.rotations[index][2]);
                        }
                        if (customisation.translations != null) {
                            parts[index].translate(customisation.translations[index][0], customisation.translations[index][1], customisation.translations[index][2]);
                        }
                    }
                }
            }
            if (renderAnim != null && renderAnim.transforms != null) {
                for (int index = 0; index < renderAnim.transforms.length; index++) {
                    if (index < parts.length && parts[index] != null) {
                        int translateX = 0;
                        int translateY = 0;
                        int translateZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (renderAnim.transforms[index] != null) {
                            translateX = renderAnim.transforms[index][0];
                            translateY = renderAnim.transforms[index][1];
                            translateZ = renderAnim.transforms[index][2];
                            rotateX = renderAnim.transforms[index][3] << 3;
                            rotateY = renderAnim.transforms[index][4] << 3;
                            rotateZ = renderAnim.transforms[index][5] << 3;
                        }
                        if (rotateX != 0 || rotateY != 0 || 0 != rotateZ) {
                            parts[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (translateX != 0 || translateY != 0 || translateZ != 0) {
                            parts[index].translate(translateX, translateY, translateZ);
                        }
                    }
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            cached = toolkit.createModel(merged, buildMask, loader.modelFlags * -1213965231, 64 + 213427163 * ambient, 850 + 112455297 * contrast);
            if (null != recolourFrom) {
                short[] recolours;
                if (null != customisation && null != customisation.recolours) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int index = 0; index < recolourFrom.length; index++) {
                    if (null != recolourPaletteIndices && index < recolourPaletteIndices.length) {
                        cached.recolour(recolourFrom[index], colourTable[recolourPaletteIndices[index] & 0xff]);
                    } else {
                        cached.recolour(recolourFrom[index], recolours[index]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int index = 0; index < retextureFrom.length; index++) {
                    cached.retexture(retextureFrom[index], retextures[index]);
                }
            }
            if (0 != tintAmount) {
                cached.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            cached.finishBuild();
            cached.setFunctionMask(mask);
            synchronized (loader.lockedCacheA) {
                loader.lockedCacheA.put(cached, cacheKey);
            }
        }
        // Animation and scaling below change this copy only.
        Model2 model = cached.copy((byte) 4, mask, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int part = 0; part < 12; part++) {
                if (-1 != partRotations[part]) {
                    rotated = 1;
                }
            }
        }
        if (animated == 0 && rotated == 0) {
            return model;
        }
        Decor[] boneTransforms = null;
        if (null != renderAnim) {
            boneTransforms = renderAnim.getBoneTransforms(1239307328);
        }
        if (rotated != 0 && null != boneTransforms) {
            for (int part = 0; part < 12; part++) {
                if (null != boneTransforms[part]) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, true);
                }
            }
        }
        int animIndex = 0;
        int animBit = 1;
        while (animIndex < extraCount) {
            if (null != extraAnims[animIndex]) {
                extraAnims[animIndex].applyMasked(model, 0, animBit, (byte) -7);
            }
            animIndex++;
            animBit <<= 1;
        }
        if (rotated != 0) {
            for (int part = 0; part < 12; part++) {
                if (partRotations[part] != -1) {
                    int angle = partRotations[part] - baseRotation & 0x3fff;
                    Decor rotation = new Decor();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(angle));
                    model.applyBoneTransform(rotation, 1 << part, false);
                }
            }
        }
        if (rotated != 0 && boneTransforms != null) {
            for (int part = 0; part < 12; part++) {
                if (boneTransforms[part] != null) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, false);
                }
            }
        }
        if (null != primaryAnim && secondaryAnim != null) {
            AnimationMixer.applyBoth(model, primaryAnim, secondaryAnim, (byte) -12);
        } else if (null != primaryAnim) {
            primaryAnim.apply(model, 0, 1998364135);
        } else if (secondaryAnim != null) {
            secondaryAnim.apply(model, 0, 1433085366);
        }
        if (horizontalScale * -838608675 != 128 || 128 != 864389829 * verticalScale) {
            model.scale(-838608675 * horizontalScale, 864389829 * verticalScale, horizontalScale * -838608675);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Same build as getAnimatedModel, without the exception wrapping; a variant is built through
     * getAnimatedModel.
     */
    public final Model2 composeModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride,
            boolean useDefaultRenderAnim) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -1317657752);
            if (null == transformed) {
                return null;
            }
            return transformed.getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, -1194053364);
        }
        int mask = functionMask;
        if (864389829 * verticalScale != 128) {
            mask |= 2;
        }
        if (-838608675 * horizontalScale != 128) {
            mask |= 5;
        }
        int animated = 0;
        int extraCount = extraAnims != null ? extraAnims.length : 0;
        for (int index = 0; index < extraCount; index++) {
            if (null != extraAnims[index]) {
                mask |= extraAnims[index].getFunctionMask(1780776462);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            mask |= primaryAnim.getFunctionMask(1701620820);
            animated = 1;
        }
        if (secondaryAnim != null) {
            mask |= secondaryAnim.getFunctionMask(-647538217);
            animated = 1;
        }
        // Same cache key as the other body builders, in the same shared cache.
        long cacheKey = -1480021315 * id | toolkit.slotId * 1648526353 << 16;
        if (null != customisation) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 cached;
        synchronized (loader.lockedCacheA) {
            cached = (Model2) loader.lockedCacheA.get(cacheKey);
        }
        ItemFlags renderAnim = null;
        if (!useDefaultRenderAnim && -1 != renderAnimOverride) {
            renderAnim = renderAnims.get(renderAnimOverride, (byte) 30);
        } else if (-1 != -1284892355 * renderAnimId) {
            renderAnim = renderAnims.get(-1284892355 * renderAnimId, (byte) 53);
        }
        if (null == cached || (cached.getFunctionMask() & mask) != mask) {
            if (cached != null) {
                mask |= cached.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (null != retextureFrom) {
                buildMask |= 0x8000;
            }
            if (tintAmount != 0) {
                buildMask |= 0x80000;
            }
            int[] ids = null != customisation && null != customisation.modelIds ? customisation.modelIds : this.modelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1 && !loader.modelArchive.isFileReady(ids[index], 0, -329412332)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    synchronized (loader.modelArchive) {
                        parts[index] = ModelBuilder.load(loader.modelArchive, ids[index], 0);
                    }
                    if (null != parts[index]) {
                        if (parts[index].version < 13) {
                            parts[index].upgrade(2);
                        }
                        if (modelOffsets != null && modelOffsets[index] != null) {
                            parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
            }
            if (null != customisation) {
                for (int index = 0; index < parts.length; index++) {
                    if (parts[index] != null) {
                        if (customisation.scales != null && customisation.scales[index] != 0.0F) {
                            parts[index].scale(customisation.scales[index]);
                        }
                        if (null != customisation.rotations) {
                            parts[index].rotate(customisation.rotations[index][0], customisation.rotations[index][1], customisation.rotations[index][2]);
                        }
                        if (customisation.translations != null) {
                            parts[index].translate(customisation.translations[index][0], customisation.translations[index][1], customisation.translations[index][2]);
                        }
                    }
                }
            }
            if (renderAnim != null && renderAnim.transforms != null) {
                for (int index = 0; index < renderAnim.transforms.length; index++) {
                    if (index < parts.length && parts[index] != null) {
                        int translateX = 0;
                        int translateY = 0;
                        int translateZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (renderAnim.transforms[index] != null) {
                            translateX = renderAnim.transforms[index][0];
                            translateY = renderAnim.transforms[index][1];
                            translateZ = renderAnim.transforms[index][2];
                            rotateX = renderAnim.transforms[index][3] << 3;
                            rotateY = renderAnim.transforms[index][4] << 3;
                            rotateZ = renderAnim.transforms[index][5] << 3;
                        }
                        if (rotateX != 0 || rotateY != 0 || 0 != rotateZ) {
                            parts[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (translateX != 0 || translateY != 0 || translateZ != 0) {
                            parts[index].translate(translateX, translateY, translateZ);
                        }
                    }
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            cached = toolkit.createModel(merged, buildMask, loader.modelFlags * -1213965231, 64 + 213427163 * ambient, 850 + 112455297 * contrast);
            if (null != recolourFrom) {
                short[] recolours;
                if (null != customisation && null != customisation.recolours) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int index = 0; index < recolourFrom.length; index++) {
                    if (null != recolourPaletteIndices && index < recolourPaletteIndices.length) {
                        cached.recolour(recolourFrom[index], colourTable[recolourPaletteIndices[index] & 0xff]);
                    } else {
                        cached.recolour(recolourFrom[index], recolours[index]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int index = 0; index < retextureFrom.length; index++) {
                    cached.retexture(retextureFrom[index], retextures[index]);
                }
            }
            if (0 != tintAmount) {
                cached.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            cached.finishBuild();
            cached.setFunctionMask(mask);
            synchronized (loader.lockedCacheA) {
                loader.lockedCacheA.put(cached, cacheKey);
            }
        }
        // Animation and scaling below change this copy only.
        Model2 model = cached.copy((byte) 4, mask, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int part = 0; part < 12; part++) {
                if (-1 != partRotations[part]) {
                    rotated = 1;
                }
            }
        }
        if (animated == 0 && rotated == 0) {
            return model;
        }
        Decor[] boneTransforms = null;
        if (null != renderAnim) {
            boneTransforms = renderAnim.getBoneTransforms(-1271532476);
        }
        if (rotated != 0 && null != boneTransforms) {
            for (int part = 0; part < 12; part++) {
                if (null != boneTransforms[part]) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, true);
                }
            }
        }
        int animIndex = 0;
        int animBit = 1;
        while (animIndex < extraCount) {
            if (null != extraAnims[animIndex]) {
                extraAnims[animIndex].applyMasked(model, 0, animBit, (byte) -43);
            }
            animIndex++;
            animBit <<= 1;
        }
        if (rotated != 0) {
            for (int part = 0; part < 12; part++) {
                if (partRotations[part] != -1) {
                    int angle = partRotations[part] - baseRotation & 0x3fff;
                    Decor rotation = new Decor();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(angle));
                    model.applyBoneTransform(rotation, 1 << part, false);
                }
            }
        }
        if (rotated != 0 && boneTransforms != null) {
            for (int part = 0; part < 12; part++) {
                if (boneTransforms[part] != null) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, false);
                }
            }
        }
        if (null != primaryAnim && secondaryAnim != null) {
            AnimationMixer.applyBoth(model, primaryAnim, secondaryAnim, (byte) -35);
        } else if (null != primaryAnim) {
            primaryAnim.apply(model, 0, 1448086985);
        } else if (secondaryAnim != null) {
            secondaryAnim.apply(model, 0, 1697651757);
        }
        if (horizontalScale * -838608675 != 128 || 128 != 864389829 * verticalScale) {
            model.scale(-838608675 * horizontalScale, 864389829 * verticalScale, horizontalScale * -838608675);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Same build as getAnimatedModel, without the exception wrapping; a variant is built through
     * getAnimatedModel.
     */
    public final Model2 constructModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride,
            boolean useDefaultRenderAnim) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -1517374886);
            if (null == transformed) {
                return null;
            }
            return transformed.getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, -1194053364);
        }
        int mask = functionMask;
        if (864389829 * verticalScale != 128) {
            mask |= 2;
        }
        if (-838608675 * horizontalScale != 128) {
            mask |= 5;
        }
        int animated = 0;
        int extraCount = extraAnims != null ? extraAnims.length : 0;
        for (int index = 0; index < extraCount; index++) {
            if (null != extraAnims[index]) {
                mask |= extraAnims[index].getFunctionMask(-2067801156);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            mask |= primaryAnim.getFunctionMask(1488776443);
            animated = 1;
        }
        if (secondaryAnim != null) {
            mask |= secondaryAnim.getFunctionMask(-482461782);
            animated = 1;
        }
        // Same cache key as the other body builders, in the same shared cache.
        long cacheKey = -1480021315 * id | toolkit.slotId * 1648526353 << 16;
        if (null != customisation) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 cached;
        synchronized (loader.lockedCacheA) {
            cached = (Model2) loader.lockedCacheA.get(cacheKey);
        }
        ItemFlags renderAnim = null;
        if (!useDefaultRenderAnim && -1 != renderAnimOverride) {
            renderAnim = renderAnims.get(renderAnimOverride, (byte) 52);
        } else if (-1 != -1284892355 * renderAnimId) {
            renderAnim = renderAnims.get(-1284892355 * renderAnimId, (byte) 123);
        }
        if (null == cached || (cached.getFunctionMask() & mask) != mask) {
            if (cached != null) {
                mask |= cached.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (null != retextureFrom) {
                buildMask |= 0x8000;
            }
            if (tintAmount != 0) {
                buildMask |= 0x80000;
            }
            int[] ids = null != customisation && null != customisation.modelIds ? customisation.modelIds : this.modelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1 && !loader.modelArchive.isFileReady(ids[index], 0, -1713358421)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            for (int index = 0; index < ids.length; index++) {
                if (ids[index] != -1) {
                    synchronized (loader.modelArchive) {
                        parts[index] = ModelBuilder.load(loader.modelArchive, ids[index], 0);
                    }
                    if (null != parts[index]) {
                        if (parts[index].version < 13) {
                            parts[index].upgrade(2);
                        }
                        if (modelOffsets != null && modelOffsets[index] != null) {
                            parts[index].translate(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
            }
            if (null != customisation) {
                for (int index = 0; index < parts.length; index++) {
                    if (parts[index] != null) {
                        if (customisation.scales != null && customisation.scales[index] != 0.0F) {
                            parts[index].scale(customisation.scales[index]);
                        }
                        if (null != customisation.rotations) {
                            parts[index].rotate(customisation.rotations[index][0], customisation.rotations[index][1], customisation.rotations[index][2]);
                        }
                        if (customisation.translations != null) {
                            parts[index].translate(customisation.translations[index][0], customisation.translations[index][1], customisation.translations[index][2]);
                        }
                    }
                }
            }
            if (renderAnim != null && renderAnim.transforms != null) {
                for (int index = 0; index < renderAnim.transforms.length; index++) {
                    if (index < parts.length && parts[index] != null) {
                        int translateX = 0;
                        int translateY = 0;
                        int translateZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (renderAnim.transforms[index] != null) {
                            translateX = renderAnim.transforms[index][0];
                            translateY = renderAnim.transforms[index][1];
                            translateZ = renderAnim.transforms[index][2];
                            rotateX = renderAnim.transforms[index][3] << 3;
                            rotateY = renderAnim.transforms[index][4] << 3;
                            rotateZ = renderAnim.transforms[index][5] << 3;
                        }
                        if (rotateX != 0 || rotateY != 0 || 0 != rotateZ) {
                            parts[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (translateX != 0 || translateY != 0 || translateZ != 0) {
                            parts[index].translate(translateX, translateY, translateZ);
                        }
                    }
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            cached = toolkit.createModel(merged, buildMask, loader.modelFlags * -1213965231, 64 + 213427163 * ambient, 850 + 112455297 * contrast);
            if (null != recolourFrom) {
                short[] recolours;
                if (null != customisation && null != customisation.recolours) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int index = 0; index < recolourFrom.length; index++) {
                    if (null != recolourPaletteIndices && index < recolourPaletteIndices.length) {
                        cached.recolour(recolourFrom[index], colourTable[recolourPaletteIndices[index] & 0xff]);
                    } else {
                        cached.recolour(recolourFrom[index], recolours[index]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int index = 0; index < retextureFrom.length; index++) {
                    cached.retexture(retextureFrom[index], retextures[index]);
                }
            }
            if (0 != tintAmount) {
                cached.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            cached.finishBuild();
            cached.setFunctionMask(mask);
            synchronized (loader.lockedCacheA) {
                loader.lockedCacheA.put(cached, cacheKey);
            }
        }
        // Animation and scaling below change this copy only.
        Model2 model = cached.copy((byte) 4, mask, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int part = 0; part < 12; part++) {
                if (-1 != partRotations[part]) {
                    rotated = 1;
                }
            }
        }
        if (animated == 0 && rotated == 0) {
            return model;
        }
        Decor[] boneTransforms = null;
        if (null != renderAnim) {
            boneTransforms = renderAnim.getBoneTransforms(-1296084549);
        }
        if (rotated != 0 && null != boneTransforms) {
            for (int part = 0; part < 12; part++) {
                if (null != boneTransforms[part]) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, true);
                }
            }
        }
        int animIndex = 0;
        int animBit = 1;
        while (animIndex < extraCount) {
            if (null != extraAnims[animIndex]) {
                extraAnims[animIndex].applyMasked(model, 0, animBit, (byte) -4);
            }
            animIndex++;
            animBit <<= 1;
        }
        if (rotated != 0) {
            for (int part = 0; part < 12; part++) {
                if (partRotations[part] != -1) {
                    int angle = partRotations[part] - baseRotation & 0x3fff;
                    Decor rotation = new Decor();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(angle));
                    model.applyBoneTransform(rotation, 1 << part, false);
                }
            }
        }
        if (rotated != 0 && boneTransforms != null) {
            for (int part = 0; part < 12; part++) {
                if (boneTransforms[part] != null) {
                    model.applyBoneTransform(boneTransforms[part], 1 << part, false);
                }
            }
        }
        if (null != primaryAnim && secondaryAnim != null) {
            AnimationMixer.applyBoth(model, primaryAnim, secondaryAnim, (byte) -66);
        } else if (null != primaryAnim) {
            primaryAnim.apply(model, 0, 904349673);
        } else if (secondaryAnim != null) {
            secondaryAnim.apply(model, 0, 1060499513);
        }
        if (horizontalScale * -838608675 != 128 || 128 != 864389829 * verticalScale) {
            model.scale(-838608675 * horizontalScale, 864389829 * verticalScale, horizontalScale * -838608675);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Same readiness check as modelsReady, with a failure in the archive lookups rethrown through
     * ErrorWrapper.
     */
    public final boolean areModelsLoaded(int dummy) {
        try {
            if (this.modelIds == null) {
                return true;
            }
            boolean ready = true;
            int[] ids = this.modelIds;
            for (int index = 0; index < ids.length; index++) {
                int modelId = ids[index];
                if (!loader.modelArchive.isFileReady(modelId, 0, -1293215210)) {
                    ready = false;
                }
            }
            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.a(").append(')').toString());
        }
    }

    /** areModelsLoaded (xr.a) under the name that LocObject's first-commit lines call. */
    public boolean isLoaded(int dummy) {
        // The int is passed on unchanged.
        return this.areModelsLoaded(dummy);
    }

    /**
     * Same head build as getHeadModel, without the exception wrapping; a variant is built through
     * getHeadModel.
     */
    public final Model2 createHeadModel(RenderDevice toolkit, int functionMask, VarTypeProvider varTypes, VarValues varValues, AnimationState animation, ModelData customisation) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -567684781);
            if (transformed == null) {
                return null;
            }
            return transformed.getHeadModel(toolkit, functionMask, varTypes, varValues, animation, customisation, (byte) -48);
        }
        if (this.headModelIds == null && (customisation == null || customisation.modelIds == null)) {
            return null;
        }
        int mask = functionMask;
        if (null != animation) {
            mask |= animation.getFunctionMask(-505264438);
        }
        // Same head cache key as getHeadModel, in loader.cacheB.
        long cacheKey = -1480021315 * id | 1648526353 * toolkit.slotId << 16;
        if (customisation != null) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 model;
        synchronized (loader.cacheB) {
            model = (Model2) loader.cacheB.get(cacheKey);
        }
        if (model == null || (model.getFunctionMask() & mask) != mask) {
            if (null != model) {
                mask |= model.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (retextureFrom != null) {
                buildMask |= 0x8000;
            }
            if (0 != tintAmount) {
                buildMask |= 0x80000;
            }
            int[] ids = customisation != null && null != customisation.modelIds ? customisation.modelIds : this.headModelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int check = 0; check < ids.length; check++) {
                    if (!loader.modelArchive.isFileReady(ids[check], 0, -1179564659)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            int part;
            synchronized (loader.modelArchive) {
                for (int load = 0; load < ids.length; load++) {
                    parts[load] = ModelBuilder.load(loader.modelArchive, ids[load], 0);
                }
                part = 0;
            }
            for (; part < ids.length; part++) {
                if (parts[part] != null && parts[part].version < 13) {
                    parts[part].upgrade(2);
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            model = toolkit.createModel(merged, buildMask, -1213965231 * loader.modelFlags, 64, 768);
            if (recolourFrom != null) {
                short[] recolours;
                if (null != customisation && customisation.recolours != null) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int slot = 0; slot < recolourFrom.length; slot++) {
                    if (null != recolourPaletteIndices && slot < recolourPaletteIndices.length) {
                        model.recolour(recolourFrom[slot], colourTable[recolourPaletteIndices[slot] & 0xff]);
                    } else {
                        model.recolour(recolourFrom[slot], recolours[slot]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int slot = 0; slot < retextureFrom.length; slot++) {
                    model.retexture(retextureFrom[slot], retextures[slot]);
                }
            }
            if (tintAmount != 0) {
                model.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            model.setFunctionMask(mask);
            synchronized (loader.cacheB) {
                loader.cacheB.put(model, cacheKey);
            }
        }
        if (animation != null) {
            model = model.copy((byte) 1, mask, true);
            animation.apply(model, 0, 2139778754);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Same head build as getHeadModel, without the exception wrapping; a variant is built through
     * getHeadModel.
     */
    public final Model2 loadHeadModel(RenderDevice toolkit, int functionMask, VarTypeProvider varTypes, VarValues varValues, AnimationState animation, ModelData customisation) {
        if (null != transformIds) {
            MenuWidget transformed = getTransformed(varTypes, varValues, -1350265004);
            if (transformed == null) {
                return null;
            }
            return transformed.getHeadModel(toolkit, functionMask, varTypes, varValues, animation, customisation, (byte) -29);
        }
        if (this.headModelIds == null && (customisation == null || customisation.modelIds == null)) {
            return null;
        }
        int mask = functionMask;
        if (null != animation) {
            mask |= animation.getFunctionMask(-1882934234);
        }
        // Same head cache key as getHeadModel, in loader.cacheB.
        long cacheKey = -1480021315 * id | 1648526353 * toolkit.slotId << 16;
        if (customisation != null) {
            cacheKey |= 8972780703047577153L * customisation.hash << 24;
        }
        Model2 model;
        synchronized (loader.cacheB) {
            model = (Model2) loader.cacheB.get(cacheKey);
        }
        if (model == null || (model.getFunctionMask() & mask) != mask) {
            if (null != model) {
                mask |= model.getFunctionMask();
            }
            int buildMask = mask;
            if (null != recolourFrom) {
                buildMask |= 0x4000;
            }
            if (retextureFrom != null) {
                buildMask |= 0x8000;
            }
            if (0 != tintAmount) {
                buildMask |= 0x80000;
            }
            int[] ids = customisation != null && null != customisation.modelIds ? customisation.modelIds : this.headModelIds;
            int missing = 0;
            synchronized (loader.modelArchive) {
                for (int check = 0; check < ids.length; check++) {
                    if (!loader.modelArchive.isFileReady(ids[check], 0, -1786590510)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelBuilder[] parts = new ModelBuilder[ids.length];
            int part;
            synchronized (loader.modelArchive) {
                for (int load = 0; load < ids.length; load++) {
                    parts[load] = ModelBuilder.load(loader.modelArchive, ids[load], 0);
                }
                part = 0;
            }
            for (; part < ids.length; part++) {
                if (parts[part] != null && parts[part].version < 13) {
                    parts[part].upgrade(2);
                }
            }
            ModelBuilder merged;
            if (parts.length == 1) {
                merged = parts[0];
            } else {
                merged = new ModelBuilder(parts, parts.length);
            }
            model = toolkit.createModel(merged, buildMask, -1213965231 * loader.modelFlags, 64, 768);
            if (recolourFrom != null) {
                short[] recolours;
                if (null != customisation && customisation.recolours != null) {
                    recolours = customisation.recolours;
                } else {
                    recolours = recolourTo;
                }
                for (int slot = 0; slot < recolourFrom.length; slot++) {
                    if (null != recolourPaletteIndices && slot < recolourPaletteIndices.length) {
                        model.recolour(recolourFrom[slot], colourTable[recolourPaletteIndices[slot] & 0xff]);
                    } else {
                        model.recolour(recolourFrom[slot], recolours[slot]);
                    }
                }
            }
            if (null != retextureFrom) {
                short[] retextures;
                if (null != customisation && null != customisation.retextures) {
                    retextures = customisation.retextures;
                } else {
                    retextures = retextureTo;
                }
                for (int slot = 0; slot < retextureFrom.length; slot++) {
                    model.retexture(retextureFrom[slot], retextures[slot]);
                }
            }
            if (tintAmount != 0) {
                model.tint(tintHue, tintSaturation, tintLightness, tintAmount & 0xff);
            }
            model.setFunctionMask(mask);
            synchronized (loader.cacheB) {
                loader.cacheB.put(model, cacheKey);
            }
        }
        if (animation != null) {
            model = model.copy((byte) 1, mask, true);
            animation.apply(model, 0, 1257731144);
        }
        model.setFunctionMask(functionMask);
        return model;
    }

    /**
     * Reads the same opcode layout as decodeOpcode but lets exceptions pass unwrapped; a change to
     * the record format has to be made in both.
     */
    void readOpcode(ByteStream buffer, int opcode) {
        if (1 == opcode) {
            int count = buffer.g1((byte) -1);
            this.modelIds = new int[count];
            for (int index = 0; index < count; index++) {
                this.modelIds[index] = buffer.gBigSmart(-1821351554);
            }
        } else if (opcode == 2) {
            name = buffer.gjstr(840934856);
        } else if (opcode == 12) {
            size = buffer.g1((byte) -1) * -102204401;
        } else if (opcode >= 30 && opcode < 35) {
            actions[opcode - 30] = buffer.gjstr(840934856);
        } else if (opcode == 40) {
            int count = buffer.g1((byte) -1);
            recolourFrom = new short[count];
            recolourTo = new short[count];
            for (int index = 0; index < count; index++) {
                recolourFrom[index] = (short) buffer.g2(-1889040551);
                recolourTo[index] = (short) buffer.g2(-1889040551);
            }
        } else if (opcode == 41) {
            int count = buffer.g1((byte) -1);
            retextureFrom = new short[count];
            retextureTo = new short[count];
            for (int index = 0; index < count; index++) {
                retextureFrom[index] = (short) buffer.g2(-1889040551);
                retextureTo[index] = (short) buffer.g2(-1889040551);
            }
        } else if (42 == opcode) {
            int count = buffer.g1((byte) -1);
            recolourPaletteIndices = new byte[count];
            for (int index = 0; index < count; index++) {
                recolourPaletteIndices[index] = buffer.g1s(-2080017437);
            }
        } else if (opcode == 44) {
            int mask = buffer.g2(-1889040551);
            int length = 0;
            for (int rest = mask; rest > 0; rest >>= 1) {
                length++;
            }
            recolourSlotIndices = new byte[length];
            byte slot = 0;
            for (int bit = 0; bit < length; bit++) {
                if ((mask & 1 << bit) > 0) {
                    recolourSlotIndices[bit] = slot;
                    slot++;
                } else {
                    recolourSlotIndices[bit] = -1;
                }
            }
        } else if (opcode == 45) {
            int mask = buffer.g2(-1889040551);
            int length = 0;
            for (int rest = mask; rest > 0; rest >>= 1) {
                length++;
            }
            retextureSlotIndices = new byte[length];
            byte slot = 0;
            for (int bit = 0; bit < length; bit++) {
                if ((mask & 1 << bit) > 0) {
                    retextureSlotIndices[bit] = slot;
                    slot++;
                } else {
                    retextureSlotIndices[bit] = -1;
                }
            }
        } else if (opcode == 60) {
            int count = buffer.g1((byte) -1);
            headModelIds = new int[count];
            for (int index = 0; index < count; index++) {
                headModelIds[index] = buffer.gBigSmart(-1646154111);
            }
        } else if (93 == opcode) {
            visibleOnMinimap = false;
        } else if (opcode == 95) {
            combatLevel = buffer.g2(-1889040551) * 66565749;
        } else if (97 == opcode) {
            horizontalScale = buffer.g2(-1889040551) * 1336262517;
        } else if (opcode == 98) {
            verticalScale = buffer.g2(-1889040551) * 69690381;
        } else if (opcode == 99) {
            receivesShadow = true;
        } else if (100 == opcode) {
            ambient = buffer.g1s(685632467) * -1219583917;
        } else if (101 == opcode) {
            this.contrast = buffer.g1s(1335311917) * -715679867;
        } else if (opcode == 102) {
            int mask = buffer.g1((byte) -1);
            int length = 0;
            for (int rest = mask; 0 != rest; rest >>= 1) {
                length++;
            }
            headIconArchiveIds = new int[length];
            this.headIconSpriteIds = new short[length];
            for (int bit = 0; bit < length; bit++) {
                if (0 == (mask & 1 << bit)) {
                    headIconArchiveIds[bit] = -1;
                    this.headIconSpriteIds[bit] = -1;
                } else {
                    headIconArchiveIds[bit] = buffer.gBigSmart(-1993932657);
                    this.headIconSpriteIds[bit] = (short) buffer.gSmart(1405604465);
                }
            }
        } else if (opcode == 103) {
            this.rotationSpeed = buffer.g2(-1889040551) * 302179365;
        } else if (106 != opcode && 118 != opcode) {
            if (opcode == 107) {
                interactable = false;
            } else if (opcode == 109) {
                rotatable = false;
            } else if (opcode == 111) {
                castsShadow = false;
            } else if (113 == opcode) {
                primaryShadowColour = (short) buffer.g2(-1889040551);
                secondaryShadowColour = (short) buffer.g2(-1889040551);
            } else if (114 == opcode) {
                primaryShadowModifier = buffer.g1s(-923868215);
                secondaryShadowModifier = buffer.g1s(-1329322873);
            } else if (opcode == 119) {
                movementFlag = buffer.g1s(991694560);
            } else if (opcode == 121) {
                // As in decodeOpcode, rows are sized from modelIds, so opcode 1 must come earlier
                // in the record and each model index must be below its length.
                modelOffsets = new int[this.modelIds.length][];
                int count = buffer.g1((byte) -1);
                for (int index = 0; index < count; index++) {
                    int modelIndex = buffer.g1((byte) -1);
                    int[] offset = modelOffsets[modelIndex] = new int[3];
                    offset[0] = buffer.g1s(-1393206928);
                    offset[1] = buffer.g1s(925833476);
                    offset[2] = buffer.g1s(-1330510136);
                }
            } else if (123 == opcode) {
                headbarOffset = buffer.g2(-1889040551) * 1943096063;
            } else if (125 == opcode) {
                displayMode = (DisplayMode2) PooledNode.findMatchingEntry(ConstantsHolder2.getAllModes(1904495547), buffer.readByte(-407130541), 877915416);
            } else if (opcode == 127) {
                renderAnimId = buffer.g2(-1889040551) * 818841109;
            } else if (128 == opcode) {
                PooledNode.findMatchingEntry(MovementType.values(76818983), buffer.readUnsignedByte((byte) -1), 877915416);
            } else if (opcode == 134) {
                // 65535 marks an absent sound
                idleSoundId = buffer.g2(-1889040551) * 578144895;
                if (idleSoundId * -1094978177 == 65535) {
                    idleSoundId = -578144895;
                }
                crawlSoundId = buffer.g2(-1889040551) * -360194609;
                if (65535 == 337512751 * crawlSoundId) {
                    crawlSoundId = 360194609;
                }
                walkSoundId = buffer.g2(-1889040551) * -1608467523;
                if (walkSoundId * -984361067 == 65535) {
                    walkSoundId = 1608467523;
                }
                runSoundId = buffer.g2(-1889040551) * -1942054425;
                if (65535 == -1146394153 * runSoundId) {
                    runSoundId = 1942054425;
                }
                soundRange = buffer.g1((byte) -1) * -1864843661;
            } else if (135 != opcode && 136 != opcode) {
                if (137 == opcode) {
                    attackCursor = buffer.g2(-1889040551) * -1547451197;
                } else if (138 == opcode) {
                    mapElementId = buffer.gBigSmart(-1875770256) * -1100599165;
                } else if (140 == opcode) {
                    animFrames = buffer.readUnsignedByte((byte) -1) * -703565109;
                } else if (141 == opcode) {
                    solidFace = true;
                } else if (142 == opcode) {
                    headbarWidth = buffer.g2(-1889040551) * 1493886897;
                } else if (143 == opcode) {
                    hasOverlay = true;
                } else if (opcode >= 150 && opcode < 155) {
                    // The string is always read to keep the stream aligned, but kept only when
                    // loader.flagged is true.
                    actions[opcode - 150] = buffer.gjstr(840934856);
                    if (!loader.flagged) {
                        actions[opcode - 150] = null;
                    }
                } else if (opcode == 155) {
                    tintHue = buffer.g1s(1046208488);
                    tintSaturation = buffer.g1s(-1127407836);
                    tintLightness = buffer.g1s(1081153786);
                    tintAmount = buffer.g1s(17183899);
                } else if (opcode == 158) {
                    visibilityMode = 1;
                } else if (opcode == 159) {
                    visibilityMode = 0;
                } else if (160 == opcode) {
                    int count = buffer.g1((byte) -1);
                    extraIndices = new int[count];
                    for (int index = 0; index < count; index++) {
                        extraIndices[index] = buffer.g2(-1889040551);
                    }
                } else if (162 != opcode) {
                    if (163 == opcode) {
                        cursorOverride = buffer.g1((byte) -1) * 1241771767;
                    } else if (opcode == 164) {
                        soundRateMin = buffer.g2(-1889040551) * -1646570645;
                        soundRateMax = buffer.g2(-1889040551) * -453109307;
                    } else if (165 == opcode) {
                        pickSizeShift = buffer.g1((byte) -1) * 2122928203;
                    } else if (168 == opcode) {
                        ambientSoundVolume = buffer.g1((byte) -1) * -1929060903;
                    } else if (opcode == 169) {
                        smoothMovement = false;
                    } else if (opcode >= 170 && opcode < 176) {
                        if (cursors == null) {
                            cursors = new int[6];
                            Arrays.fill(cursors, -1);
                        }
                        int cursor = buffer.g2(-1889040551);
                        if (65535 == cursor) {
                            cursor = -1;
                        }
                        cursors[opcode - 170] = cursor;
                    } else if (opcode != 178) {
                        if (179 == opcode) {
                            boundingBox = new BoundingBox();
                            boundingBox.minX = buffer.gSmartSigned((short) 23742);
                            boundingBox.minY = buffer.gSmartSigned((short) 20408);
                            boundingBox.minZ = buffer.gSmartSigned((short) 25825);
                            boundingBox.maxX = buffer.gSmartSigned((short) 23890);
                            boundingBox.maxY = buffer.gSmartSigned((short) 2711);
                            boundingBox.maxZ = buffer.gSmartSigned((short) 1724);
                        } else if (opcode == 180) {
                            wanderRange = (buffer.g1((byte) -1) & 0xff) * -1411452351;
                        } else if (181 == opcode) {
                            outlineColour = (short) buffer.g2(-1889040551);
                            outlineWidth = (byte) buffer.g1((byte) -1);
                        } else if (opcode == 182) {
                            followerFlag = true;
                        } else if (opcode == 249) {
                            int count = buffer.g1((byte) -1);
                            if (null == paramMap) {
                                int tableSize = Channel.nextPowerOfTwo(count, (byte) -79);
                                paramMap = new ParamMap(tableSize);
                            }
                            for (int index = 0; index < count; index++) {
                                int isString = buffer.g1((byte) -1) == 1 ? 1 : 0;
                                int key = buffer.g3(-2050429011);
                                CacheNode node;
                                if (isString != 0) {
                                    node = new StringNode(buffer.readCString(840934856));
                                } else {
                                    node = new EntityUpdate(buffer.readInt((byte) 81));
                                }
                                paramMap.put(node, key);
                            }
                        }
                    }
                }
            } else {
                buffer.g1((byte) -1);
                buffer.g2(-1889040551);
            }
        } else {
            transformVarbitId = buffer.g2(-1889040551) * -453590753;
            if (65535 == transformVarbitId * -782533921) {
                transformVarbitId = 453590753;
            }
            transformVarpId = buffer.g2(-1889040551) * -1454573407;
            if (65535 == 693824353 * transformVarpId) {
                transformVarpId = 1454573407;
            }
            int fallback = -1;
            if (opcode == 118) {
                fallback = buffer.g2(-1889040551);
                if (fallback == 65535) {
                    fallback = -1;
                }
            }
            int count = buffer.g1((byte) -1);
            transformIds = new int[count + 2];
            // Runs to count inclusive, so count + 1 ids are read and the last slot is left for the
            // fallback.
            for (int index = 0; index <= count; index++) {
                transformIds[index] = buffer.g2(-1889040551);
                if (transformIds[index] == 65535) {
                    transformIds[index] = -1;
                }
            }
            // the last slot holds the fallback used for out-of-range values
            transformIds[1 + count] = fallback;
        }
    }

    /**
     * Same check as modelsReady: true for null modelIds, otherwise false if any id is not ready.
     */
    public final boolean modelsLoaded() {
        if (this.modelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.modelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.modelArchive.isFileReady(modelId, 0, -117095837)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Same check as modelsReady.
     */
    public final boolean isModelSetReady() {
        if (this.modelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.modelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.modelArchive.isFileReady(modelId, 0, -612207042)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Same check as modelsReady.
     */
    public final boolean allModelsReady() {
        if (this.modelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.modelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.modelArchive.isFileReady(modelId, 0, -750015476)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Unwrapped int lookup: a string param under the key throws ClassCastException directly, and
     * an absent key gives defaultValue.
     */
    public int getIntParam(int key, int defaultValue) {
        if (paramMap == null) {
            return defaultValue;
        }
        EntityUpdate node = (EntityUpdate) paramMap.get(key);
        if (null == node) {
            return defaultValue;
        }
        return node.value * 1417381891;
    }

    /**
     * True when no variant table exists. Otherwise it reports whether getTransformed would pick an
     * id other than -1, using the same varbit-then-varp choice and range rule, without loading the
     * definition.
     */
    public boolean canTransform(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        try {
            if (transformIds == null) {
                return true;
            }
            int value = -1;
            if (-1 != -782533921 * transformVarbitId) {
                BitCodec varbit = varTypes.getVarbitType(transformVarbitId * -782533921, (byte) -105);
                if (varbit != null) {
                    value = varValues.getVarbitValue(varbit, 1059250774);
                }
            } else if (693824353 * transformVarpId != -1) {
                ScriptState varType = varTypes.getVarType(ViewMode.DEFAULT, 693824353 * transformVarpId, 1174483012);
                if (null != varType) {
                    value = varValues.getVarValue(varType, (short) 13771);
                }
            }
            // In range, the listed entry decides; out of range, the fallback slot does.
            if (value >= 0 && value < transformIds.length - 1) {
                if (transformIds[value] == -1) {
                    return false;
                }
                return true;
            }
            if (-1 != transformIds[transformIds.length - 1]) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("xr.j(").append(')').toString());
        }
    }

    /**
     * Same lookup as getStringParam, without wrapping.
     */
    public String findStringParam(int key, String defaultValue) {
        if (paramMap == null) {
            return defaultValue;
        }
        StringNode node = (StringNode) paramMap.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /**
     * Same lookup as getStringParam, without wrapping.
     */
    public String lookupStringParam(int key, String defaultValue) {
        if (paramMap == null) {
            return defaultValue;
        }
        StringNode node = (StringNode) paramMap.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /**
     * Same selection as getTransformed, without the wrapping; it indexes transformIds without a
     * null test, so it needs a variant table.
     */
    public final MenuWidget transform(VarTypeProvider varTypes, VarValues varValues) {
        int value = -1;
        if (-1 != -782533921 * transformVarbitId) {
            BitCodec varbit = varTypes.getVarbitType(-782533921 * transformVarbitId, (byte) 37);
            if (varbit != null) {
                value = varValues.getVarbitValue(varbit, -474540177);
            }
        } else if (-1 != transformVarpId * 693824353) {
            ScriptState varType = varTypes.getVarType(ViewMode.DEFAULT, 693824353 * transformVarpId, 1174483012);
            if (varType != null) {
                value = varValues.getVarValue(varType, (short) 1536);
            }
        }
        if (value >= 0 && value < transformIds.length - 1) {
            if (-1 == transformIds[value]) {
                return null;
            }
            return loader.getDefinition(transformIds[value], (byte) -38);
        }
        int fallback = transformIds[transformIds.length - 1];
        if (fallback != -1) {
            return loader.getDefinition(fallback, (byte) -108);
        }
        return null;
    }

    /**
     * Same answer as canTransform, without the wrapping.
     */
    public boolean isTransformAvailable(VarTypeProvider varTypes, VarValues varValues) {
        if (transformIds == null) {
            return true;
        }
        int value = -1;
        if (-1 != -782533921 * transformVarbitId) {
            BitCodec varbit = varTypes.getVarbitType(transformVarbitId * -782533921, (byte) -58);
            if (varbit != null) {
                value = varValues.getVarbitValue(varbit, 1851209789);
            }
        } else if (693824353 * transformVarpId != -1) {
            ScriptState varType = varTypes.getVarType(ViewMode.DEFAULT, 693824353 * transformVarpId, 1174483012);
            if (null != varType) {
                value = varValues.getVarValue(varType, (short) 29356);
            }
        }
        if (value >= 0 && value < transformIds.length - 1) {
            if (transformIds[value] == -1) {
                return false;
            }
            return true;
        }
        if (-1 != transformIds[transformIds.length - 1]) {
            return true;
        }
        return false;
    }

    /**
     * Same answer as canTransform, without the wrapping.
     */
    public boolean hasActiveTransform(VarTypeProvider varTypes, VarValues varValues) {
        if (transformIds == null) {
            return true;
        }
        int value = -1;
        if (-1 != -782533921 * transformVarbitId) {
            BitCodec varbit = varTypes.getVarbitType(transformVarbitId * -782533921, (byte) -81);
            if (varbit != null) {
                value = varValues.getVarbitValue(varbit, 1940371416);
            }
        } else if (693824353 * transformVarpId != -1) {
            ScriptState varType = varTypes.getVarType(ViewMode.DEFAULT, 693824353 * transformVarpId, 1174483012);
            if (null != varType) {
                value = varValues.getVarValue(varType, (short) 1752);
            }
        }
        if (value >= 0 && value < transformIds.length - 1) {
            if (transformIds[value] == -1) {
                return false;
            }
            return true;
        }
        if (-1 != transformIds[transformIds.length - 1]) {
            return true;
        }
        return false;
    }

    /**
     * Unwrapped cursor lookup: -1 without cursors, otherwise the slot, which must be 0 to 5.
     */
    public int cursorAt(int slot) {
        if (cursors == null) {
            return -1;
        }
        return cursors[slot];
    }

    /**
     * getTransformed under the names that the NPC entity, menu and update code call.
     */
    public final MenuWidget resolveMultiLoc(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        // The int is passed on unchanged; the result is null when the variable selects no variant.
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final MenuWidget resolveVariant(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        // Forwards to getTransformed; null means no variant for the current value.
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final MenuWidget transform(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        // Forwards to getTransformed, which needs transformIds to be set.
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final MenuWidget resolve(VarTypeProvider varTypes, VarValues varValues, int dummy) {
        // Forwards to getTransformed with its wrapping.
        return this.getTransformed(varTypes, varValues, dummy);
    }

    /**
     * The cursor of op slot 0-5, or -1: getCursor under the names that the menu code calls.
     */
    public int getActionCursor(int slot, int dummy) {
        // A slot outside 0 to 5 fails inside getCursor and comes back wrapped through
        // ErrorWrapper.
        return this.getCursor(slot, dummy);
    }

    public int getExtraConfig(int slot, int dummy) {
        // Same cursor lookup as getActionCursor.
        return this.getCursor(slot, dummy);
    }

    public int getParamInt(int key, int defaultValue, int dummy) {
        // Forwards to intParam, so a wrong-type entry comes back wrapped.
        return this.intParam(key, defaultValue, dummy);
    }

    /**
     * Whether the NPC (or one of its transforms) plays sounds, so that it has a sound source in
     * the queue: hasSounds under the names that the update code calls.
     */
    public boolean isVisible(int dummy) {
        // The int is passed on unchanged; crawlSoundId plays no part in the answer.
        return this.hasSounds(dummy);
    }

    public boolean isEnabled(int dummy) {
        // Same answer as hasSounds.
        return this.hasSounds(dummy);
    }

    /** getAnimatedModel under the name the NPC's model build calls (NpcEntity), with the same arguments and guard. */
    public final Model2 buildModel(RenderDevice toolkit, int functionMask, AnimationLoader renderAnims, VarTypeProvider varTypes, VarValues varValues, AnimationState primaryAnim, AnimationState secondaryAnim, AnimationState[] extraAnims, int[] partRotations, int baseRotation, ModelData customisation, int renderAnimOverride, boolean useDefaultRenderAnim, int dummy) {
        // Passes every argument through, the override and useDefaultRenderAnim included, whereas
        // the other buildModel overloads force renderAnimId.
        return getAnimatedModel(toolkit, functionMask, renderAnims, varTypes, varValues, primaryAnim, secondaryAnim, extraAnims, partRotations, baseRotation, customisation, renderAnimOverride, useDefaultRenderAnim, dummy);
    }
}
