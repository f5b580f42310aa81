/*
 * Decodes numbered configuration records from an archive into ParticleConfig objects and caches
 * them by id. On a cache miss, getDefinition or lookupDefinition fetches the bytes through
 * NameHash.handler, which setArchive installs. It then runs readOpcodes, which feeds each opcode
 * to readOpcode until a zero byte, and calls recalculate to derive colour ranges, light, size and
 * shadow steps and tint bounds before caching the result. The order matters: recalculate reads
 * fields written by several different opcodes, so it runs only after the whole stream is consumed.
 * The file also holds script helpers that move ScriptState3 stack pointers, and a client-state
 * check that may switch the state to 3.
 */
package unnamed;

/**
 * Fields fall into three groups: decoded values written by readOpcode and its look-alikes, derived
 * values written by recalculate, and boolean flags whose defaults come from the constructor. Most
 * int fields hold a decoded value multiplied by a fixed factor, and each reader multiplies by its
 * own factor before use. Any new code that reads or writes such a field must copy the factors that
 * the existing readers and writers of that same field use, or it will see a different number.
 */
public class ParticleConfig {
    /**
     * Second int of opcode 6. Recalculate masks out its bytes at shifts 16, 8, 0 and 24 into
     * cachedRedB, cachedGreenB, cachedBlueB and cachedAlphaB, which are the end values of each
     * channel range that starts at packedColorA.
     */
    int packedColorB;
    public static final int FLAG_ONE = 1;
    /**
     * Filled by opcode 9 as a count byte followed by that many unsigned shorts, so it holds at
     * most 255 ids. It stays null when opcode 9 never appears, while a count of 0 gives an empty
     * array instead. A repeated opcode 9 replaces the whole array.
     */
    public int[] modelIds;
    // Decoded definitions keyed by id
    static EndIndexHolder definitionCache = new EndIndexHolder(64);
    /**
     * Opcode 1 writes this together with originY, originZ and sizeZ, and no other opcode touches
     * them, so without opcode 1 all four stay 0.
     */
    public short originX;
    public short originY;
    /**
     * Derived by recalculate only when reflection reads back as something other than -1: scale
     * times specular divided by 100, replaced by a fixed fallback when that comes to zero, because
     * it is the divisor of sizeStep.
     */
    public int sizeFactor;
    public short sizeZ;
    /**
     * Middle field of opcode 16, read between the clipping byte and clipScale. Opcode 16 carries
     * all four of its fields every time, so clipping, clipOffset, clipScale and blockWalk always
     * change together.
     */
    public int clipOffset;
    /**
     * Red byte of packedColorB minus red byte of packedColorA, set in recalculate. It ranges from
     * -255 to 255; for example, 0x20 at the start and 0x60 at the end give 64.
     */
    public int redDelta;
    /**
     * Opcode 4 sets this from an unsigned byte (0 to 255) and flagsB from the short that follows
     * it. The constructor starts this at 0, and flagsB keeps Java's default 0.
     */
    public int flagsA;
    public int flagsB;
    /**
     * Opcode 22 stores a full int here. Recalculate derives sizeFactor and sizeStep only when this
     * reads back as something other than -1, so without opcode 22 the constructor default decides
     * whether they are derived.
     */
    public int reflection;
    /**
     * Opcode 23 byte that recalculate treats as the percentage of scale forming sizeFactor: scale
     * 200 with specular 25 gives 50.
     */
    int specular;
    public int sizeX;
    int cachedAlphaB;
    /**
     * Opcode 27 shifts its unsigned short left by 14 (12 then 2) before storing, so 3 becomes
     * 49152. Recalculate skips shadowSpan and shadowStep when this reads back as -1.
     */
    public int ambientShadow;
    /**
     * Opcode 28 byte, used by recalculate as the percentage of scale that becomes shadowSpan.
     */
    int shadowSize;
    /**
     * First int of opcode 6 and the start of every colour range. Recalculate takes the byte at
     * shift 16 as red, at 8 as green, at 0 as blue and at 24 as alpha.
     */
    int packedColorA;
    int cachedGreenB;
    /**
     * Starts true in the constructor. Opcode 24 has no payload and can only clear this flag, so no
     * later opcode in the same stream can set it back.
     */
    public boolean solid;
    /**
     * Opcode 18 int whose four bytes are the per-channel light targets. When it reads back as 0,
     * recalculate leaves the light spans and steps untouched, which is 0 on a fresh object.
     */
    public int lightIntensity;
    static final int FLAG_ZERO = 0;
    /**
     * Opcode 3 reads this and then maxModelX as full ints. Recalculate uses their midpoint,
     * minModelX plus half of (maxModelX minus minModelX), as the base for sizeStep.
     */
    public int minModelX;
    int lightDiffuse;
    /**
     * Opcode 16 sets this true only when its first byte is exactly 1, so 0, 2 or 255 all give
     * false. Unlike solid, this flag can move either way.
     */
    public boolean clipping;
    /**
     * Second unsigned short of opcode 7, after scaleMin. Recalculate takes lightAmbient,
     * lightDiffuse, specular and shadowSize as percentages of it. With scale at most 65535 and
     * each byte at most 255, the product before the division by 100 is at most 16711425 and fits
     * an int.
     */
    public int scale;
    public int brightness;
    public int offsetB;
    int lightAmbient;
    /**
     * Filled by opcode 25 with the same count-then-shorts layout as modelIds; null until that
     * opcode appears.
     */
    public int[] spriteIds;
    /**
     * Filled by opcode 10, laid out like modelIds; a second opcode 10 discards the first array.
     */
    public int[] textureIds;
    public int[] globalTypeIndices;
    public static final int NO_VALUE = -1;
    /**
     * Short from opcode 12; transparencyB comes from opcode 13. Recalculate sets hasTransparency
     * when either reads back as -1 or more.
     */
    public int transparencyA;
    public int transparencyB;
    /** The warm-up steps Scene runs for a new emitter (opcode 14); readers multiply by -2008243905. */
    public int rotationY;
    /**
     * Second int of opcode 3. The order of min and max barely matters to the midpoint: 10 and 30
     * give 20 either way. With an odd gap, truncation toward zero can shift it by one: min 11 and
     * max 30 give 20, while min 30 and max 11 give 21.
     */
    public int maxModelX;
    /**
     * Last byte of opcode 16, true only when it equals 1; the constructor default is true.
     */
    public boolean blockWalk;
    public int clipScale;
    /**
     * Output of recalculate's size formula. It keeps its earlier value (0 on a fresh object) when
     * reflection reads back as -1.
     */
    public int sizeStep;
    /**
     * Opcode 19 byte, 0 to 255; the constructor starts it at 0.
     */
    public int rotationX;
    /**
     * Default true; opcode 26 only clears it and carries no payload.
     */
    public boolean interactive;
    /**
     * Scale times shadowSize over 100, from recalculate. A fixed fallback replaces a zero result
     * because this value divides shadowStep.
     */
    public int shadowSpan;
    /**
     * Opcode 35 is the only writer of tintStart, tintStartAlt and tintOffset, and recalculate
     * folds tintStart and tintStartAlt into tintMin.
     */
    public int tintStart;
    int tintStartAlt;
    /**
     * Only the non-zero-flag form of opcode 35 writes this, so a later flag-0 opcode 35 leaves the
     * tintOffset of an earlier one in place.
     */
    public int tintOffset;
    /**
     * Written only by opcode 29, together with tintBaseAlt; recalculate folds both into tintMax.
     */
    public int tintBase;
    int tintBaseAlt;
    /**
     * Starts false, and opcode 30 sets it with no payload. Rotatable (opcode 33) and merged
     * (opcode 36) follow the same pattern, and no opcode clears any of the three.
     */
    public boolean animated;
    /**
     * Opcode 31 sets sizeX and sizeY from two shorts, while opcode 5 derives both from one short.
     * Either way the short is shifted left by 14, so 2 becomes 32768, and even 65535 becomes
     * 1073725440, which still fits an int.
     */
    public int sizeY;
    public int offsetA;
    /**
     * Default true; opcode 34 clears it and nothing sets it again.
     */
    public boolean blocksLight;
    public boolean merged;
    /**
     * Set only by recalculate and never reset there, so once true on an instance it stays true
     * even if recalculate runs again with different inputs.
     */
    public boolean hasTransparency;
    /**
     * Red byte of packedColorA (0 to 255): the start of the red range whose width is redDelta.
     * Green, blue and alpha have matching A and B fields.
     */
    public int cachedRedA;
    int cachedRedB;
    public static final int FLAG_TWO = 2;
    public int cachedAlphaA;
    /**
     * The lightDiffuse percentage of scale. Unlike lightSpanA, it divides only the alpha step.
     */
    public int lightSpanB;
    public int greenDelta;
    public int cachedBlueA;
    int cachedBlueB;
    public int blueDelta;
    public boolean rotatable;
    public boolean castsShadow;
    public int scaleMin;
    /**
     * Computed on every recalculate from tintBaseAlt and tintBase. When opcode 29 never appeared,
     * both inputs are still 0 from the constructor, so the result is 0.
     */
    public int tintMax;
    public int shadowStep;
    public int tintMin;
    public int cachedGreenA;
    public short originZ;
    /**
     * Opcode 17 unsigned short; without that opcode the constructor's default stays.
     */
    public int lodDistance;
    public int alphaDelta;
    public int lightSpanA;
    /**
     * Alpha light step. It is computed like the red, green and blue steps but divided by
     * lightSpanB instead of lightSpanA.
     */
    public int lightStepA;
    public int lightStepR;
    public int lightStepG;
    public int lightStepB;
    static String debugName;
    
    /**
     * Sets the defaults that remain when an opcode is absent. Solid, clipping, blockWalk,
     * interactive, castsShadow and blocksLight start true, while animated, rotatable, merged and
     * hasTransparency start false. Fields not assigned here, such as the colour and size fields
     * and the id arrays, keep Java's zero or null.
     */
    ParticleConfig() {
        try {
            this.flagsA = 0;
            this.reflection = 287157773;
            this.specular = 1305203516;
            this.ambientShadow = 1331732135;
            this.shadowSize = -107240196;
            this.solid = true;
            this.lightAmbient = 1517288100;
            this.lightDiffuse = -723265860;
            this.brightness = 1648688467;
            this.transparencyA = -1231845598;
            this.transparencyB = -941522970;
            this.rotationY = 0;
            this.clipping = true;
            this.blockWalk = true;
            this.clipOffset = 121015879;
            this.clipScale = -1346667199;
            this.rotationX = 0;
            this.interactive = true;
            this.lodDistance = -209211991;
            this.tintStart = 0;
            this.tintStartAlt = 0;
            this.tintOffset = 0;
            this.tintBase = 0;
            this.tintBaseAlt = 0;
            this.animated = false;
            this.castsShadow = true;
            this.rotatable = false;
            this.blocksLight = true;
            this.merged = false;
            this.hasTransparency = false;
        }
        catch (RuntimeException ex) {
            // Only RuntimeException is caught. It is rethrown as whatever
            // ErrorWrapper.wrapException returns, tagged with this method's short name, so
            // failures surface with that tag.
            throw ErrorWrapper.wrapException(ex, "kx.<init>(" + ')');
        }
    }
    
    /**
     * Reads opcode bytes until a zero and hands each one to readOpcode with the same buffer, so
     * each branch there must consume exactly its own payload. An opcode with no branch, such as 11
     * or 37, reads nothing, so the byte after it is taken as the next opcode.
     */
    void readOpcodes(final ByteStream buffer, final int unused) {
        try {
            while (true) {
                // Opcode 0 terminates the definition
                final int opcode = buffer.readUnsignedByte((byte)(-1));
                if (0 == opcode) {
                    break;
                }
                this.readOpcode(buffer, opcode, 1218216653);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.g(" + ')');
        }
    }
    
    /**
     * Each branch reads the payload of one opcode and overwrites its fields, so when an opcode
     * repeats, the last occurrence wins. The arrays from opcodes 9, 10 and 25 are replaced, not
     * merged.
     */
    void readOpcode(final ByteStream buffer, final int opcode, final int unused) {
        try {
            if (opcode == 1) {
                // The unsigned value is cast to short first, so anything from 32768 up is already
                // negative here: 40000 becomes -25536.
                this.originX = (short)buffer.readUnsignedShort(-1889040551);
                this.originY = (short)buffer.readUnsignedShort(-1889040551);
                this.originZ = (short)buffer.readUnsignedShort(-1889040551);
                this.sizeZ = (short)buffer.readUnsignedShort(-1889040551);
                // The compound shift narrows back to short, so bits above 16 are lost. 100 becomes
                // 800, 8192 becomes 0, and -25536 becomes -204288, which wraps to -7680.
                this.originX <<= 3;
                this.originY <<= 3;
                this.originZ <<= 3;
                this.sizeZ <<= 3;
            }
            else if (opcode == 2) {
                // Opcode 2's byte is read and dropped; reading it keeps the next opcode byte in
                // place.
                buffer.readUnsignedByte((byte)(-1));
            }
            else if (3 == opcode) {
                this.minModelX = buffer.readInt((byte)93) * 1001848821;
                this.maxModelX = buffer.readInt((byte)48) * 619922919;
            }
            else if (opcode == 4) {
                this.flagsA = buffer.readUnsignedByte((byte)(-1)) * -1567134567;
                this.flagsB = buffer.readSignedShort(-952106213) * 1359400557;
            }
            else if (5 == opcode) {
                // One short feeds both sizes. It goes into sizeY first, and sizeX is then derived
                // from the stored sizeY value.
                this.sizeX = (this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083) * 965838553;
            }
            else if (6 == opcode) {
                this.packedColorA = buffer.readInt((byte)44) * 1938491583;
                this.packedColorB = buffer.readInt((byte)55) * 1354799809;
            }
            else if (opcode == 7) {
                this.scaleMin = buffer.readUnsignedShort(-1889040551) * 1708071673;
                this.scale = buffer.readUnsignedShort(-1889040551) * 1977727959;
            }
            else if (8 == opcode) {
                this.offsetA = buffer.readUnsignedShort(-1889040551) * 59786967;
                this.offsetB = buffer.readUnsignedShort(-1889040551) * 784510997;
            }
            else if (9 == opcode) {
                // A count of 3 means three shorts follow, so the loop reads exactly 2 times count
                // bytes after the count byte.
                final int count = buffer.readUnsignedByte((byte)(-1));
                this.modelIds = new int[count];
                for (int i = 0; i < count; ++i) {
                    this.modelIds[i] = buffer.readUnsignedShort(-1889040551);
                }
            }
            else if (opcode == 10) {
                final int count2 = buffer.readUnsignedByte((byte)(-1));
                this.textureIds = new int[count2];
                for (int j = 0; j < count2; ++j) {
                    this.textureIds[j] = buffer.readUnsignedShort(-1889040551);
                }
            }
            else if (12 == opcode) {
                this.transparencyA = buffer.readSignedShort(-230932190) * 615922799;
            }
            else if (opcode == 13) {
                this.transparencyB = buffer.readSignedShort(821747988) * -1676722163;
            }
            else if (opcode == 14) {
                this.rotationY = buffer.readUnsignedShort(-1889040551) * 1932381887;
            }
            else if (15 == opcode) {
                this.brightness = buffer.readUnsignedShort(-1889040551) * -1648688467;
            }
            else if (opcode == 16) {
                // Opcode 16's fields are read in this fixed order: flag byte, clipOffset,
                // clipScale, flag byte.
                this.clipping = (buffer.readUnsignedByte((byte)(-1)) == 1);
                this.clipOffset = buffer.readUnsignedShort(-1889040551) * -121015879;
                this.clipScale = buffer.readUnsignedShort(-1889040551) * 1346667199;
                this.blockWalk = (buffer.readUnsignedByte((byte)(-1)) == 1);
            }
            else if (opcode == 17) {
                this.lodDistance = buffer.readUnsignedShort(-1889040551) * 209211991;
            }
            else if (opcode == 18) {
                this.lightIntensity = buffer.readInt((byte)122) * 1367445981;
            }
            else if (opcode == 19) {
                this.rotationX = buffer.readUnsignedByte((byte)(-1)) * -165162309;
            }
            else if (20 == opcode) {
                this.lightAmbient = buffer.readUnsignedByte((byte)(-1)) * -2132310767;
            }
            else if (21 == opcode) {
                this.lightDiffuse = buffer.readUnsignedByte((byte)(-1)) * 1496005895;
            }
            else if (22 == opcode) {
                this.reflection = buffer.readInt((byte)118) * -287157773;
            }
            else if (23 == opcode) {
                this.specular = buffer.readUnsignedByte((byte)(-1)) * 184850727;
            }
            else if (opcode == 24) {
                // Opcodes 24, 26, 32 and 34 have no payload and only clear flags, and opcodes 30,
                // 33 and 36 likewise only set them.
                this.solid = false;
            }
            else if (opcode == 25) {
                final int count3 = buffer.readUnsignedByte((byte)(-1));
                this.spriteIds = new int[count3];
                for (int k = 0; k < count3; ++k) {
                    this.spriteIds[k] = buffer.readUnsignedShort(-1889040551);
                }
            }
            else if (opcode == 26) {
                this.interactive = false;
            }
            else if (opcode == 27) {
                // The shift is applied to the int returned by readUnsignedShort before the factor,
                // so no high bits are cut off for any short value.
                this.ambientShadow = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * -1331732135;
            }
            else if (opcode == 28) {
                this.shadowSize = buffer.readUnsignedByte((byte)(-1)) * 41877271;
            }
            else if (opcode == 29) {
                // A flag byte of 0 means one signed short fills both tint fields; any other value
                // means two shorts follow. The payload is 3 or 5 bytes including the flag.
                if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                    this.tintBase = (this.tintBaseAlt = buffer.g4s(861955327) * 528348280) * -119722373;
                }
                else {
                    this.tintBase = buffer.g4s(861955327) * 252315048;
                    this.tintBaseAlt = buffer.g4s(861955327) * 528348280;
                }
            }
            else if (30 == opcode) {
                this.animated = true;
            }
            else if (opcode == 31) {
                this.sizeX = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 1181075955;
                this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083;
            }
            else if (opcode == 32) {
                this.castsShadow = false;
            }
            else if (opcode == 33) {
                this.rotatable = true;
            }
            else if (34 == opcode) {
                this.blocksLight = false;
            }
            else if (35 == opcode) {
                // The same flag form as opcode 29, except that the two-short form also carries a
                // tintOffset byte. The payload is 3 or 6 bytes including the flag.
                if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                    this.tintStart = (this.tintStartAlt = buffer.g4s(861955327) * -1299128952) * 1484809433;
                }
                else {
                    this.tintStart = buffer.g4s(861955327) * 2002053192;
                    this.tintStartAlt = buffer.g4s(861955327) * -1299128952;
                    this.tintOffset = buffer.readUnsignedByte((byte)(-1)) * -255065651;
                }
            }
            else if (36 == opcode) {
                this.merged = true;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.o(" + ')');
        }
    }
    
    /**
     * Decodes the same opcodes with the same payload layouts as readOpcode, but lets any
     * RuntimeException escape unwrapped. A change to one opcode's layout has to be made in each of
     * these decoders to keep them in agreement.
     */
    void readOptions(final ByteStream buffer, final int opcode) {
        if (opcode == 1) {
            this.originX = (short)buffer.readUnsignedShort(-1889040551);
            this.originY = (short)buffer.readUnsignedShort(-1889040551);
            this.originZ = (short)buffer.readUnsignedShort(-1889040551);
            this.sizeZ = (short)buffer.readUnsignedShort(-1889040551);
            this.originX <<= 3;
            this.originY <<= 3;
            this.originZ <<= 3;
            this.sizeZ <<= 3;
        }
        else if (opcode == 2) {
            // The discarded byte still advances the buffer; skipping this read would shift every
            // later opcode by one byte.
            buffer.readUnsignedByte((byte)(-1));
        }
        else if (3 == opcode) {
            this.minModelX = buffer.readInt((byte)25) * 1001848821;
            this.maxModelX = buffer.readInt((byte)97) * 619922919;
        }
        else if (opcode == 4) {
            this.flagsA = buffer.readUnsignedByte((byte)(-1)) * -1567134567;
            this.flagsB = buffer.readSignedShort(190499572) * 1359400557;
        }
        else if (5 == opcode) {
            // SizeX is derived from sizeY's stored value in the same expression, so the two always
            // come from one read.
            this.sizeX = (this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083) * 965838553;
        }
        else if (6 == opcode) {
            this.packedColorA = buffer.readInt((byte)89) * 1938491583;
            this.packedColorB = buffer.readInt((byte)90) * 1354799809;
        }
        else if (opcode == 7) {
            this.scaleMin = buffer.readUnsignedShort(-1889040551) * 1708071673;
            this.scale = buffer.readUnsignedShort(-1889040551) * 1977727959;
        }
        else if (8 == opcode) {
            this.offsetA = buffer.readUnsignedShort(-1889040551) * 59786967;
            this.offsetB = buffer.readUnsignedShort(-1889040551) * 784510997;
        }
        else if (9 == opcode) {
            // The array is sized from the count byte before the loop, so its length always equals
            // the number of shorts consumed.
            final int count = buffer.readUnsignedByte((byte)(-1));
            this.modelIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 10) {
            final int count2 = buffer.readUnsignedByte((byte)(-1));
            this.textureIds = new int[count2];
            for (int j = 0; j < count2; ++j) {
                this.textureIds[j] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (12 == opcode) {
            this.transparencyA = buffer.readSignedShort(-1592286455) * 615922799;
        }
        else if (opcode == 13) {
            this.transparencyB = buffer.readSignedShort(461939643) * -1676722163;
        }
        else if (opcode == 14) {
            this.rotationY = buffer.readUnsignedShort(-1889040551) * 1932381887;
        }
        else if (15 == opcode) {
            this.brightness = buffer.readUnsignedShort(-1889040551) * -1648688467;
        }
        else if (opcode == 16) {
            // Any first byte other than 1 turns clipping off, including values above 1.
            this.clipping = (buffer.readUnsignedByte((byte)(-1)) == 1);
            this.clipOffset = buffer.readUnsignedShort(-1889040551) * -121015879;
            this.clipScale = buffer.readUnsignedShort(-1889040551) * 1346667199;
            this.blockWalk = (buffer.readUnsignedByte((byte)(-1)) == 1);
        }
        else if (opcode == 17) {
            this.lodDistance = buffer.readUnsignedShort(-1889040551) * 209211991;
        }
        else if (opcode == 18) {
            this.lightIntensity = buffer.readInt((byte)62) * 1367445981;
        }
        else if (opcode == 19) {
            this.rotationX = buffer.readUnsignedByte((byte)(-1)) * -165162309;
        }
        else if (20 == opcode) {
            this.lightAmbient = buffer.readUnsignedByte((byte)(-1)) * -2132310767;
        }
        else if (21 == opcode) {
            this.lightDiffuse = buffer.readUnsignedByte((byte)(-1)) * 1496005895;
        }
        else if (22 == opcode) {
            this.reflection = buffer.readInt((byte)19) * -287157773;
        }
        else if (23 == opcode) {
            this.specular = buffer.readUnsignedByte((byte)(-1)) * 184850727;
        }
        else if (opcode == 24) {
            this.solid = false;
        }
        else if (opcode == 25) {
            final int count3 = buffer.readUnsignedByte((byte)(-1));
            this.spriteIds = new int[count3];
            for (int k = 0; k < count3; ++k) {
                this.spriteIds[k] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 26) {
            this.interactive = false;
        }
        else if (opcode == 27) {
            // 1 becomes 16384 and 65535 becomes 1073725440, so the shifted value never overflows
            // before the factor is applied.
            this.ambientShadow = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * -1331732135;
        }
        else if (opcode == 28) {
            this.shadowSize = buffer.readUnsignedByte((byte)(-1)) * 41877271;
        }
        else if (opcode == 29) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintBase = (this.tintBaseAlt = buffer.g4s(861955327) * 528348280) * -119722373;
            }
            else {
                this.tintBase = buffer.g4s(861955327) * 252315048;
                this.tintBaseAlt = buffer.g4s(861955327) * 528348280;
            }
        }
        else if (30 == opcode) {
            this.animated = true;
        }
        else if (opcode == 31) {
            // Here the two sizes come from separate shorts, read in the order sizeX then sizeY.
            this.sizeX = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 1181075955;
            this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083;
        }
        else if (opcode == 32) {
            this.castsShadow = false;
        }
        else if (opcode == 33) {
            this.rotatable = true;
        }
        else if (34 == opcode) {
            this.blocksLight = false;
        }
        else if (35 == opcode) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintStart = (this.tintStartAlt = buffer.g4s(861955327) * -1299128952) * 1484809433;
            }
            else {
                this.tintStart = buffer.g4s(861955327) * 2002053192;
                this.tintStartAlt = buffer.g4s(861955327) * -1299128952;
                this.tintOffset = buffer.readUnsignedByte((byte)(-1)) * -255065651;
            }
        }
        else if (36 == opcode) {
            this.merged = true;
        }
    }
    
    /**
     * Derives colour ranges, light steps, size and shadow steps, and tint bounds from fields set
     * by several opcodes, so it must run after readOpcodes has consumed the whole stream.
     * GetDefinition calls it once per new object, even when no data was found.
     */
    void recalculate(final int unused) {
        try {
            // The threshold -2 means any read-back value of -1 or more sets the flag. Nothing here
            // clears it.
            if (this.transparencyA * 980066959 > -2 || this.transparencyB * 437194437 > -2) {
                this.hasTransparency = true;
            }
            // Each channel is shifted down and masked with 0xFF, giving 0 to 255 whatever the sign
            // of the packed int.
            this.cachedRedA = (this.packedColorA * -860068033 >> 16 & 0xFF) * -288146735;
            this.cachedRedB = (8320321 * this.packedColorB >> 16 & 0xFF) * 1876189329;
            // Each delta is end minus start for the channel, so it is negative when packedColorB's
            // byte is smaller.
            this.redDelta = 1587254249 * this.cachedRedB - this.cachedRedA * 102884265;
            this.cachedGreenA = (-860068033 * this.packedColorA >> 8 & 0xFF) * 1217059453;
            this.cachedGreenB = (packedColorB * 8320321 >> 8 & 0xFF) * -666792467;
            this.greenDelta = 441823579 * this.cachedGreenB - 242243179 * this.cachedGreenA;
            this.cachedBlueA = 1350626497 * (-860068033 * this.packedColorA & 0xFF);
            this.cachedBlueB = (8320321 * packedColorB & 0xFF) * 1902656813;
            this.blueDelta = this.cachedBlueB * -1673309795 - -972975399 * this.cachedBlueA;
            // The mask undoes sign extension of the top byte: 0x80FF0000 shifted right by 24 is
            // -128, and masking gives 128.
            this.cachedAlphaA = (-860068033 * this.packedColorA >> 24 & 0xFF) * 1696553069;
            this.cachedAlphaB = -443080523 * (packedColorB * 8320321 >> 24 & 0xFF);
            this.alphaDelta = 1655831393 * this.cachedAlphaB - this.cachedAlphaA * 1290430153;
            // The light block runs only for a non-zero intensity, so definitions without opcode 18
            // leave lightSpanA, lightSpanB and all four steps at 0.
            if (this.lightIntensity * 851660405 != 0) {
                // Ambient percent of scale: ambient 50 and scale 100 give a span of 50. LightSpanB
                // uses lightDiffuse the same way.
                this.lightSpanA = -1990650451 * (this.lightAmbient * 1846807537 * (799303655 * this.scale) / 100);
                this.lightSpanB = -1162501961 * this.lightDiffuse * (this.scale * 799303655) / 100 * 799805335;
                // A zero span is replaced by a fixed fallback because lightSpanA divides the red,
                // green and blue steps below, and integer division by zero throws
                // ArithmeticException.
                if (this.lightSpanA * 28251685 == 0) {
                    this.lightSpanA = -1990650451;
                }
                // The target byte minus the range midpoint (start plus half of delta) is shifted
                // left 8 as a whole, since << binds looser than minus, then divided by the span.
                // Target 200, start 100 and delta 40 give (200 - 120) << 8 = 20480, and over span
                // 50 that is 409.
                this.lightStepR = -970566403 * (((this.lightIntensity * 851660405 >> 16 & 0xFF) - (939244361 * this.redDelta / 2 + 111762993 * this.cachedRedA) << 8) / (28251685 * this.lightSpanA));
                this.lightStepG = ((this.lightIntensity * 851660405 >> 8 & 0xFF) - (1782116053 * this.cachedGreenA + 859086783 * this.greenDelta / 2) << 8) / (this.lightSpanA * 28251685) * -1491188777;
                this.lightStepB = ((this.lightIntensity * 851660405 & 0xFF) - (-1719270743 * this.blueDelta / 2 + this.cachedBlueA * 1220911937) << 8) / (28251685 * this.lightSpanA) * 1413415363;
                if (0 == this.lightSpanB * -1095278553) {
                    this.lightSpanB = 799805335;
                }
                // Alpha takes lightSpanB as its divisor, which was checked for zero just before,
                // after the three colour steps used lightSpanA.
                this.lightStepA = -640183395 * (((this.lightIntensity * 851660405 >> 24 & 0xFF) - (this.alphaDelta * 208967613 / 2 + this.cachedAlphaA * 180515173) << 8) / (this.lightSpanB * -1095278553));
                // Each step moves 4 toward zero when positive, so 409 becomes 405, and moves up by
                // 4 otherwise, so 0 becomes 4 and -10 becomes -6.
                this.lightStepR += (-1586796459 * this.lightStepR > 0 ? -4 : 4) * -970566403;
                this.lightStepG += -1491188777 * ((this.lightStepG * 991715303 > 0) ? -4 : 4);
                this.lightStepB += 1413415363 * ((this.lightStepB * 1210644203 > 0) ? -4 : 4);
                this.lightStepA += -640183395 * ((this.lightStepA * 1584040629 > 0) ? -4 : 4);
            }
            // The size block runs only when reflection reads back as something other than -1;
            // otherwise sizeFactor and sizeStep keep their earlier values.
            if (this.reflection * 1466347323 != -1) {
                this.sizeFactor = this.scale * 799303655 * (this.specular * -2047916393) / 100 * 2136181701;
                if (this.sizeFactor * 144030477 == 0) {
                    this.sizeFactor = 2136181701;
                }
                // Reflection's distance from the min/max midpoint, divided by sizeFactor with
                // truncation toward zero. Min 10, max 30, reflection 120 and sizeFactor 25 give
                // (120 - 20) / 25 = 4.
                this.sizeStep = 285547953 * ((this.reflection * 1466347323 - ((this.maxModelX * 1848507863 - this.minModelX * 1411544157) / 2 + this.minModelX * 1411544157)) / (this.sizeFactor * 144030477));
            }
            // The shadow block runs only when ambientShadow reads back as something other than -1.
            if (-1 != this.ambientShadow * -1643063575) {
                this.shadowSpan = 749136313 * (this.scale * 799303655 * (this.shadowSize * 580135079) / 100);
                if (this.shadowSpan * -1801827191 == 0) {
                    this.shadowSpan = 749136313;
                }
                // AmbientShadow minus the midpoint of sizeX and sizeY, divided by shadowSpan.
                // SizeX 16384, sizeY 49152, ambientShadow 81920 and span 48 give (81920 - 32768) /
                // 48 = 1024.
                this.shadowStep = (this.ambientShadow * -1643063575 - ((this.sizeY * -491228413 - this.sizeX * 533460795) / 2 + this.sizeX * 533460795)) / (-1801827191 * this.shadowSpan) * 30052931;
            }
            // Both tint bounds are computed on every run, with no guard, from whatever opcodes 35
            // and 29 wrote, or from zeros.
            this.tintMin = 1486574191 * this.tintStartAlt - -818887545 * this.tintStart;
            this.tintMax = -1034126907 * this.tintBaseAlt - -1649367873 * this.tintBase;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.v(" + ')');
        }
    }
    
    /**
     * Stores the archive in the static NameHash.handler, which both lookup methods fetch from on a
     * cache miss. Setting it again does not clear definitionCache, so definitions decoded earlier
     * are still returned until a clear method runs.
     */
    public static void setArchive(final Archive archive) {
        NameHash.handler = archive;
    }
    
    /**
     * Returns the cached definition for id when present. Otherwise it fetches, decodes, derives,
     * caches and returns a new one.
     */
    public static ParticleConfig getDefinition(final int id) {
        final ParticleConfig particleConfig = (ParticleConfig)ParticleConfig.definitionCache.get(id);
        if (particleConfig != null) {
            return particleConfig;
        }
        // A null result is not an error: the object then keeps its constructor defaults and is
        // still recalculated and cached, so later calls for that id do not fetch again.
        final byte[] data = NameHash.handler.getFileChecked(0, id, -1927650430);
        final ParticleConfig particleConfig2 = new ParticleConfig();
        if (data != null) {
            particleConfig2.readOpcodes(new ByteStream(data), 266559050);
        }
        // Recalculate runs even without data, so derived fields such as tintMin and tintMax are
        // always set on a returned object.
        particleConfig2.recalculate(-1602651223);
        ParticleConfig.definitionCache.put(particleConfig2, id);
        return particleConfig2;
    }
    
    /**
     * Same cache-then-decode path as getDefinition, differing only in the integer arguments passed
     * on. Both share definitionCache, so an id loaded through one is a cache hit for the other.
     */
    public static ParticleConfig lookupDefinition(final int id) {
        final ParticleConfig particleConfig = (ParticleConfig)ParticleConfig.definitionCache.get(id);
        if (particleConfig != null) {
            return particleConfig;
        }
        final byte[] data = NameHash.handler.getFileChecked(0, id, -1861206355);
        final ParticleConfig particleConfig2 = new ParticleConfig();
        if (data != null) {
            particleConfig2.readOpcodes(new ByteStream(data), 266559050);
        }
        particleConfig2.recalculate(-1842199649);
        ParticleConfig.definitionCache.put(particleConfig2, id);
        return particleConfig2;
    }
    
    /**
     * Another decoder with readOpcode's opcode table and layouts; unlike readOpcode it has no
     * catch, so a RuntimeException thrown by the buffer reaches the caller as is.
     */
    void readExtras(final ByteStream buffer, final int opcode) {
        if (opcode == 1) {
            this.originX = (short)buffer.readUnsignedShort(-1889040551);
            this.originY = (short)buffer.readUnsignedShort(-1889040551);
            this.originZ = (short)buffer.readUnsignedShort(-1889040551);
            this.sizeZ = (short)buffer.readUnsignedShort(-1889040551);
            this.originX <<= 3;
            this.originY <<= 3;
            this.originZ <<= 3;
            this.sizeZ <<= 3;
        }
        else if (opcode == 2) {
            buffer.readUnsignedByte((byte)(-1));
        }
        else if (3 == opcode) {
            this.minModelX = buffer.readInt((byte)5) * 1001848821;
            this.maxModelX = buffer.readInt((byte)37) * 619922919;
        }
        else if (opcode == 4) {
            this.flagsA = buffer.readUnsignedByte((byte)(-1)) * -1567134567;
            this.flagsB = buffer.readSignedShort(-1019425920) * 1359400557;
        }
        else if (5 == opcode) {
            // Opcode 5 writes the same fields as opcode 31; whichever of the two appears later in
            // the stream decides sizeX and sizeY.
            this.sizeX = (this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083) * 965838553;
        }
        else if (6 == opcode) {
            this.packedColorA = buffer.readInt((byte)50) * 1938491583;
            this.packedColorB = buffer.readInt((byte)45) * 1354799809;
        }
        else if (opcode == 7) {
            this.scaleMin = buffer.readUnsignedShort(-1889040551) * 1708071673;
            this.scale = buffer.readUnsignedShort(-1889040551) * 1977727959;
        }
        else if (8 == opcode) {
            this.offsetA = buffer.readUnsignedShort(-1889040551) * 59786967;
            this.offsetB = buffer.readUnsignedShort(-1889040551) * 784510997;
        }
        else if (9 == opcode) {
            final int count = buffer.readUnsignedByte((byte)(-1));
            this.modelIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 10) {
            final int count2 = buffer.readUnsignedByte((byte)(-1));
            this.textureIds = new int[count2];
            for (int j = 0; j < count2; ++j) {
                this.textureIds[j] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (12 == opcode) {
            this.transparencyA = buffer.readSignedShort(854466233) * 615922799;
        }
        else if (opcode == 13) {
            this.transparencyB = buffer.readSignedShort(-1643362073) * -1676722163;
        }
        else if (opcode == 14) {
            this.rotationY = buffer.readUnsignedShort(-1889040551) * 1932381887;
        }
        else if (15 == opcode) {
            this.brightness = buffer.readUnsignedShort(-1889040551) * -1648688467;
        }
        else if (opcode == 16) {
            // Both flag bytes are compared with 1, so opcode 16 can turn clipping and blockWalk on
            // or off, unlike the no-payload opcodes.
            this.clipping = (buffer.readUnsignedByte((byte)(-1)) == 1);
            this.clipOffset = buffer.readUnsignedShort(-1889040551) * -121015879;
            this.clipScale = buffer.readUnsignedShort(-1889040551) * 1346667199;
            this.blockWalk = (buffer.readUnsignedByte((byte)(-1)) == 1);
        }
        else if (opcode == 17) {
            this.lodDistance = buffer.readUnsignedShort(-1889040551) * 209211991;
        }
        else if (opcode == 18) {
            // Any non-zero intensity makes recalculate derive all four light steps; a zero here
            // means none are computed.
            this.lightIntensity = buffer.readInt((byte)26) * 1367445981;
        }
        else if (opcode == 19) {
            this.rotationX = buffer.readUnsignedByte((byte)(-1)) * -165162309;
        }
        else if (20 == opcode) {
            this.lightAmbient = buffer.readUnsignedByte((byte)(-1)) * -2132310767;
        }
        else if (21 == opcode) {
            this.lightDiffuse = buffer.readUnsignedByte((byte)(-1)) * 1496005895;
        }
        else if (22 == opcode) {
            this.reflection = buffer.readInt((byte)117) * -287157773;
        }
        else if (23 == opcode) {
            this.specular = buffer.readUnsignedByte((byte)(-1)) * 184850727;
        }
        else if (opcode == 24) {
            this.solid = false;
        }
        else if (opcode == 25) {
            final int count3 = buffer.readUnsignedByte((byte)(-1));
            this.spriteIds = new int[count3];
            for (int k = 0; k < count3; ++k) {
                this.spriteIds[k] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 26) {
            this.interactive = false;
        }
        else if (opcode == 27) {
            this.ambientShadow = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * -1331732135;
        }
        else if (opcode == 28) {
            this.shadowSize = buffer.readUnsignedByte((byte)(-1)) * 41877271;
        }
        else if (opcode == 29) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintBase = (this.tintBaseAlt = buffer.g4s(861955327) * 528348280) * -119722373;
            }
            else {
                this.tintBase = buffer.g4s(861955327) * 252315048;
                this.tintBaseAlt = buffer.g4s(861955327) * 528348280;
            }
        }
        else if (30 == opcode) {
            this.animated = true;
        }
        else if (opcode == 31) {
            // Two reads, four bytes: the first short for sizeX, the second for sizeY.
            this.sizeX = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 1181075955;
            this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083;
        }
        else if (opcode == 32) {
            this.castsShadow = false;
        }
        else if (opcode == 33) {
            this.rotatable = true;
        }
        else if (34 == opcode) {
            this.blocksLight = false;
        }
        else if (35 == opcode) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintStart = (this.tintStartAlt = buffer.g4s(861955327) * -1299128952) * 1484809433;
            }
            else {
                this.tintStart = buffer.g4s(861955327) * 2002053192;
                this.tintStartAlt = buffer.g4s(861955327) * -1299128952;
                this.tintOffset = buffer.readUnsignedByte((byte)(-1)) * -255065651;
            }
        }
        else if (36 == opcode) {
            this.merged = true;
        }
    }
    
    /**
     * Again readOpcode's opcode table without exception wrapping. It returns after one opcode, so
     * a caller must loop and stop on opcode 0 itself.
     */
    void readFlags(final ByteStream buffer, final int opcode) {
        if (opcode == 1) {
            this.originX = (short)buffer.readUnsignedShort(-1889040551);
            this.originY = (short)buffer.readUnsignedShort(-1889040551);
            this.originZ = (short)buffer.readUnsignedShort(-1889040551);
            this.sizeZ = (short)buffer.readUnsignedShort(-1889040551);
            this.originX <<= 3;
            this.originY <<= 3;
            this.originZ <<= 3;
            this.sizeZ <<= 3;
        }
        else if (opcode == 2) {
            buffer.readUnsignedByte((byte)(-1));
        }
        else if (3 == opcode) {
            this.minModelX = buffer.readInt((byte)100) * 1001848821;
            this.maxModelX = buffer.readInt((byte)98) * 619922919;
        }
        else if (opcode == 4) {
            this.flagsA = buffer.readUnsignedByte((byte)(-1)) * -1567134567;
            // The byte goes into flagsA and the short right after it into flagsB; opcode 4 always
            // reads both.
            this.flagsB = buffer.readSignedShort(-345718641) * 1359400557;
        }
        else if (5 == opcode) {
            this.sizeX = (this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083) * 965838553;
        }
        else if (6 == opcode) {
            this.packedColorA = buffer.readInt((byte)41) * 1938491583;
            this.packedColorB = buffer.readInt((byte)110) * 1354799809;
        }
        else if (opcode == 7) {
            this.scaleMin = buffer.readUnsignedShort(-1889040551) * 1708071673;
            this.scale = buffer.readUnsignedShort(-1889040551) * 1977727959;
        }
        else if (8 == opcode) {
            this.offsetA = buffer.readUnsignedShort(-1889040551) * 59786967;
            this.offsetB = buffer.readUnsignedShort(-1889040551) * 784510997;
        }
        else if (9 == opcode) {
            final int count = buffer.readUnsignedByte((byte)(-1));
            this.modelIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 10) {
            final int count2 = buffer.readUnsignedByte((byte)(-1));
            this.textureIds = new int[count2];
            for (int j = 0; j < count2; ++j) {
                this.textureIds[j] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (12 == opcode) {
            this.transparencyA = buffer.readSignedShort(599553319) * 615922799;
        }
        else if (opcode == 13) {
            this.transparencyB = buffer.readSignedShort(-1139238771) * -1676722163;
        }
        else if (opcode == 14) {
            // A single short for rotationY. Opcode 19 fills the separate rotationX from a byte.
            this.rotationY = buffer.readUnsignedShort(-1889040551) * 1932381887;
        }
        else if (15 == opcode) {
            this.brightness = buffer.readUnsignedShort(-1889040551) * -1648688467;
        }
        else if (opcode == 16) {
            this.clipping = (buffer.readUnsignedByte((byte)(-1)) == 1);
            this.clipOffset = buffer.readUnsignedShort(-1889040551) * -121015879;
            this.clipScale = buffer.readUnsignedShort(-1889040551) * 1346667199;
            this.blockWalk = (buffer.readUnsignedByte((byte)(-1)) == 1);
        }
        else if (opcode == 17) {
            this.lodDistance = buffer.readUnsignedShort(-1889040551) * 209211991;
        }
        else if (opcode == 18) {
            this.lightIntensity = buffer.readInt((byte)11) * 1367445981;
        }
        else if (opcode == 19) {
            this.rotationX = buffer.readUnsignedByte((byte)(-1)) * -165162309;
        }
        else if (20 == opcode) {
            this.lightAmbient = buffer.readUnsignedByte((byte)(-1)) * -2132310767;
        }
        else if (21 == opcode) {
            this.lightDiffuse = buffer.readUnsignedByte((byte)(-1)) * 1496005895;
        }
        else if (22 == opcode) {
            this.reflection = buffer.readInt((byte)67) * -287157773;
        }
        else if (23 == opcode) {
            this.specular = buffer.readUnsignedByte((byte)(-1)) * 184850727;
        }
        else if (opcode == 24) {
            this.solid = false;
        }
        else if (opcode == 25) {
            // Opcode 25 reads sprite ids with the same count-prefixed layout as opcodes 9 and 10.
            final int count3 = buffer.readUnsignedByte((byte)(-1));
            this.spriteIds = new int[count3];
            for (int k = 0; k < count3; ++k) {
                this.spriteIds[k] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 26) {
            this.interactive = false;
        }
        else if (opcode == 27) {
            this.ambientShadow = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * -1331732135;
        }
        else if (opcode == 28) {
            this.shadowSize = buffer.readUnsignedByte((byte)(-1)) * 41877271;
        }
        else if (opcode == 29) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintBase = (this.tintBaseAlt = buffer.g4s(861955327) * 528348280) * -119722373;
            }
            else {
                this.tintBase = buffer.g4s(861955327) * 252315048;
                this.tintBaseAlt = buffer.g4s(861955327) * 528348280;
            }
        }
        else if (30 == opcode) {
            this.animated = true;
        }
        else if (opcode == 31) {
            // Each short is shifted by 14 before the factor, matching the scale of ambientShadow,
            // which shadowStep compares against them.
            this.sizeX = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 1181075955;
            this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083;
        }
        else if (opcode == 32) {
            this.castsShadow = false;
        }
        else if (opcode == 33) {
            this.rotatable = true;
        }
        else if (34 == opcode) {
            this.blocksLight = false;
        }
        else if (35 == opcode) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintStart = (this.tintStartAlt = buffer.g4s(861955327) * -1299128952) * 1484809433;
            }
            else {
                this.tintStart = buffer.g4s(861955327) * 2002053192;
                this.tintStartAlt = buffer.g4s(861955327) * -1299128952;
                this.tintOffset = buffer.readUnsignedByte((byte)(-1)) * -255065651;
            }
        }
        else if (36 == opcode) {
            this.merged = true;
        }
    }
    
    /**
     * A further copy of readOpcode's decoding with identical layouts and no catch block.
     */
    void readLegacy(final ByteStream buffer, final int opcode) {
        if (opcode == 1) {
            this.originX = (short)buffer.readUnsignedShort(-1889040551);
            this.originY = (short)buffer.readUnsignedShort(-1889040551);
            this.originZ = (short)buffer.readUnsignedShort(-1889040551);
            this.sizeZ = (short)buffer.readUnsignedShort(-1889040551);
            this.originX <<= 3;
            this.originY <<= 3;
            this.originZ <<= 3;
            this.sizeZ <<= 3;
        }
        else if (opcode == 2) {
            buffer.readUnsignedByte((byte)(-1));
        }
        else if (3 == opcode) {
            this.minModelX = buffer.readInt((byte)106) * 1001848821;
            this.maxModelX = buffer.readInt((byte)121) * 619922919;
        }
        else if (opcode == 4) {
            this.flagsA = buffer.readUnsignedByte((byte)(-1)) * -1567134567;
            // flagsB's short follows the byte immediately, so opcode 4 uses a three-byte payload.
            this.flagsB = buffer.readSignedShort(-1447980006) * 1359400557;
        }
        else if (5 == opcode) {
            this.sizeX = (this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083) * 965838553;
        }
        else if (6 == opcode) {
            this.packedColorA = buffer.readInt((byte)10) * 1938491583;
            this.packedColorB = buffer.readInt((byte)118) * 1354799809;
        }
        else if (opcode == 7) {
            this.scaleMin = buffer.readUnsignedShort(-1889040551) * 1708071673;
            this.scale = buffer.readUnsignedShort(-1889040551) * 1977727959;
        }
        else if (8 == opcode) {
            this.offsetA = buffer.readUnsignedShort(-1889040551) * 59786967;
            this.offsetB = buffer.readUnsignedShort(-1889040551) * 784510997;
        }
        else if (9 == opcode) {
            final int count = buffer.readUnsignedByte((byte)(-1));
            this.modelIds = new int[count];
            for (int i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 10) {
            final int count2 = buffer.readUnsignedByte((byte)(-1));
            this.textureIds = new int[count2];
            for (int j = 0; j < count2; ++j) {
                this.textureIds[j] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (12 == opcode) {
            this.transparencyA = buffer.readSignedShort(-1395017349) * 615922799;
        }
        else if (opcode == 13) {
            this.transparencyB = buffer.readSignedShort(-1641604945) * -1676722163;
        }
        else if (opcode == 14) {
            this.rotationY = buffer.readUnsignedShort(-1889040551) * 1932381887;
        }
        else if (15 == opcode) {
            this.brightness = buffer.readUnsignedShort(-1889040551) * -1648688467;
        }
        else if (opcode == 16) {
            // Clipping and blockWalk come from the first and last of the four reads; clipOffset
            // and clipScale lie between them.
            this.clipping = (buffer.readUnsignedByte((byte)(-1)) == 1);
            this.clipOffset = buffer.readUnsignedShort(-1889040551) * -121015879;
            this.clipScale = buffer.readUnsignedShort(-1889040551) * 1346667199;
            this.blockWalk = (buffer.readUnsignedByte((byte)(-1)) == 1);
        }
        else if (opcode == 17) {
            this.lodDistance = buffer.readUnsignedShort(-1889040551) * 209211991;
        }
        else if (opcode == 18) {
            this.lightIntensity = buffer.readInt((byte)43) * 1367445981;
        }
        else if (opcode == 19) {
            this.rotationX = buffer.readUnsignedByte((byte)(-1)) * -165162309;
        }
        else if (20 == opcode) {
            this.lightAmbient = buffer.readUnsignedByte((byte)(-1)) * -2132310767;
        }
        else if (21 == opcode) {
            this.lightDiffuse = buffer.readUnsignedByte((byte)(-1)) * 1496005895;
        }
        else if (22 == opcode) {
            this.reflection = buffer.readInt((byte)38) * -287157773;
        }
        else if (23 == opcode) {
            this.specular = buffer.readUnsignedByte((byte)(-1)) * 184850727;
        }
        else if (opcode == 24) {
            this.solid = false;
        }
        else if (opcode == 25) {
            final int count3 = buffer.readUnsignedByte((byte)(-1));
            this.spriteIds = new int[count3];
            for (int k = 0; k < count3; ++k) {
                this.spriteIds[k] = buffer.readUnsignedShort(-1889040551);
            }
        }
        else if (opcode == 26) {
            this.interactive = false;
        }
        else if (opcode == 27) {
            // ShadowSize from opcode 28 must also be present for recalculate to form a
            // non-fallback shadowSpan; otherwise its constructor default is used.
            this.ambientShadow = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * -1331732135;
        }
        else if (opcode == 28) {
            this.shadowSize = buffer.readUnsignedByte((byte)(-1)) * 41877271;
        }
        else if (opcode == 29) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintBase = (this.tintBaseAlt = buffer.g4s(861955327) * 528348280) * -119722373;
            }
            else {
                this.tintBase = buffer.g4s(861955327) * 252315048;
                this.tintBaseAlt = buffer.g4s(861955327) * 528348280;
            }
        }
        else if (30 == opcode) {
            this.animated = true;
        }
        else if (opcode == 31) {
            // Opcode 31 replaces any sizes set earlier by opcode 5, and vice versa.
            this.sizeX = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 1181075955;
            this.sizeY = (buffer.readUnsignedShort(-1889040551) << 12 << 2) * 458887083;
        }
        else if (opcode == 32) {
            this.castsShadow = false;
        }
        else if (opcode == 33) {
            this.rotatable = true;
        }
        else if (34 == opcode) {
            this.blocksLight = false;
        }
        else if (35 == opcode) {
            if (buffer.readUnsignedByte((byte)(-1)) == 0) {
                this.tintStart = (this.tintStartAlt = buffer.g4s(861955327) * -1299128952) * 1484809433;
            }
            else {
                this.tintStart = buffer.g4s(861955327) * 2002053192;
                this.tintStartAlt = buffer.g4s(861955327) * -1299128952;
                this.tintOffset = buffer.readUnsignedByte((byte)(-1)) * -255065651;
            }
        }
        else if (36 == opcode) {
            this.merged = true;
        }
    }
    
    /**
     * Repeats recalculate step for step without the exception wrapping. With unchanged inputs, a
     * second run writes the same derived values, since each one is rebuilt from the decoded fields
     * rather than from its own previous value.
     */
    void recalculateValues() {
        if (this.transparencyA * 980066959 > -2 || this.transparencyB * 437194437 > -2) {
            this.hasTransparency = true;
        }
        this.cachedRedA = (this.packedColorA * -860068033 >> 16 & 0xFF) * -288146735;
        this.cachedRedB = (8320321 * this.packedColorB >> 16 & 0xFF) * 1876189329;
        this.redDelta = 1587254249 * this.cachedRedB - this.cachedRedA * 102884265;
        this.cachedGreenA = (-860068033 * this.packedColorA >> 8 & 0xFF) * 1217059453;
        this.cachedGreenB = (packedColorB * 8320321 >> 8 & 0xFF) * -666792467;
        this.greenDelta = 441823579 * this.cachedGreenB - 242243179 * this.cachedGreenA;
        this.cachedBlueA = 1350626497 * (-860068033 * this.packedColorA & 0xFF);
        this.cachedBlueB = (8320321 * packedColorB & 0xFF) * 1902656813;
        this.blueDelta = this.cachedBlueB * -1673309795 - -972975399 * this.cachedBlueA;
        // Alpha comes from the top byte; masking after the shift keeps it at 0 to 255 even when
        // the packed int is negative.
        this.cachedAlphaA = (-860068033 * this.packedColorA >> 24 & 0xFF) * 1696553069;
        this.cachedAlphaB = -443080523 * (packedColorB * 8320321 >> 24 & 0xFF);
        this.alphaDelta = 1655831393 * this.cachedAlphaB - this.cachedAlphaA * 1290430153;
        if (this.lightIntensity * 851660405 != 0) {
            this.lightSpanA = -1990650451 * (this.lightAmbient * 1846807537 * (799303655 * this.scale) / 100);
            this.lightSpanB = -1162501961 * this.lightDiffuse * (this.scale * 799303655) / 100 * 799805335;
            if (this.lightSpanA * 28251685 == 0) {
                this.lightSpanA = -1990650451;
            }
            // The midpoint uses integer halving of the delta, so an odd delta such as 41
            // contributes 20.
            this.lightStepR = -970566403 * (((this.lightIntensity * 851660405 >> 16 & 0xFF) - (939244361 * this.redDelta / 2 + 111762993 * this.cachedRedA) << 8) / (28251685 * this.lightSpanA));
            this.lightStepG = ((this.lightIntensity * 851660405 >> 8 & 0xFF) - (1782116053 * this.cachedGreenA + 859086783 * this.greenDelta / 2) << 8) / (this.lightSpanA * 28251685) * -1491188777;
            this.lightStepB = ((this.lightIntensity * 851660405 & 0xFF) - (-1719270743 * this.blueDelta / 2 + this.cachedBlueA * 1220911937) << 8) / (28251685 * this.lightSpanA) * 1413415363;
            if (0 == this.lightSpanB * -1095278553) {
                this.lightSpanB = 799805335;
            }
            this.lightStepA = -640183395 * (((this.lightIntensity * 851660405 >> 24 & 0xFF) - (this.alphaDelta * 208967613 / 2 + this.cachedAlphaA * 180515173) << 8) / (this.lightSpanB * -1095278553));
            // The nudge is applied after the division, so a step of exactly 0 ends as 4, not 0.
            this.lightStepR += (-1586796459 * this.lightStepR > 0 ? -4 : 4) * -970566403;
            this.lightStepG += -1491188777 * ((this.lightStepG * 991715303 > 0) ? -4 : 4);
            this.lightStepB += 1413415363 * ((this.lightStepB * 1210644203 > 0) ? -4 : 4);
            this.lightStepA += -640183395 * ((this.lightStepA * 1584040629 > 0) ? -4 : 4);
        }
        if (this.reflection * 1466347323 != -1) {
            // The multiplication by specular happens before the division by 100, so 33 percent of
            // 10 gives 3 instead of the 0 that dividing first would give.
            this.sizeFactor = this.scale * 799303655 * (this.specular * -2047916393) / 100 * 2136181701;
            if (this.sizeFactor * 144030477 == 0) {
                this.sizeFactor = 2136181701;
            }
            this.sizeStep = 285547953 * ((this.reflection * 1466347323 - ((this.maxModelX * 1848507863 - this.minModelX * 1411544157) / 2 + this.minModelX * 1411544157)) / (this.sizeFactor * 144030477));
        }
        if (-1 != this.ambientShadow * -1643063575) {
            // Scale 100 with shadowSize 48 gives 48; a zero product falls back on the next line.
            this.shadowSpan = 749136313 * (this.scale * 799303655 * (this.shadowSize * 580135079) / 100);
            if (this.shadowSpan * -1801827191 == 0) {
                this.shadowSpan = 749136313;
            }
            this.shadowStep = (this.ambientShadow * -1643063575 - ((this.sizeY * -491228413 - this.sizeX * 533460795) / 2 + this.sizeX * 533460795)) / (-1801827191 * this.shadowSpan) * 30052931;
        }
        this.tintMin = 1486574191 * this.tintStartAlt - -818887545 * this.tintStart;
        this.tintMax = -1034126907 * this.tintBaseAlt - -1649367873 * this.tintBase;
    }
    
    /**
     * Empties definitionCache. The next getDefinition or lookupDefinition for any id fetches and
     * decodes again into a new object, while objects already handed out remain as they were.
     */
    public static void flushCache() {
        ParticleConfig.definitionCache.clear(126250349);
    }
    
    /**
     * Performs exactly the same clear as flushCache.
     */
    public static void resetCache() {
        ParticleConfig.definitionCache.clear(126250349);
    }
    
    /**
     * A third entry point to the same definitionCache clear.
     */
    public static void emptyCache() {
        ParticleConfig.definitionCache.clear(126250349);
    }
    
    /**
     * Adjusts frame.longSp by one fixed step and neither reads nor writes any stack slot.
     */
    static final void popInt(final ScriptState3 frame, final byte unused) {
        try {
            final ScriptState3 scriptFrame = frame;
            scriptFrame.longSp -= -1868611859;
        }
        catch (RuntimeException ex) {
            // The local alias adds nothing; a null frame still throws NullPointerException on the
            // pointer update, which this catch wraps.
            throw ErrorWrapper.wrapException(ex, "kx.al(" + ')');
        }
    }
    
    /**
     * Moves intSp by the opposite step to popAndSend, then stores client.localIndex, through its
     * own factor, in the slot one below the updated pointer.
     */
    static final void pushClientValue(final ScriptState3 frame, final byte unused) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.localIndex * -1520757137;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.wc(" + ')');
        }
    }
    
    /**
     * Moves intSp first, then reads the slot at the updated pointer and passes that value to
     * MiscUtil.spriteCache.disposeEffect.
     */
    static final void popAndSend(final ScriptState3 frame, final int unused) {
        try {
            final int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            MiscUtil.spriteCache.disposeEffect(value, (short)14180);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.akm(" + ')');
        }
    }
    
    public static void checkClientState(final short unused) {
        try {
            // Does nothing unless clientState is 4. It switches to state 3 only when isLoggedOut and
            // hasActiveSession both return false (SessionManager.checkNewAccount is its twin).
            if (999126357 * client.gameState != 4) {
                return;
            }
            // The && short-circuits: hasActiveSession is not called when isLoggedOut returns true.
            if (!LoginManager.isLoggedOut() && !SoundId.hasActiveSession((byte)80)) {
                PixelBlend.updateClientState(3, 696570177);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.t(" + ')');
        }
    }

    /** checkClientState (kx.t) under the name that SlotType's first-commit lines call it by. */
    public static void apply(final short unused) {
        checkClientState(unused);
    }
    
    /**
     * Uses frame.primary when frame.usePrimary is true and frame.secondary otherwise, then passes
     * that cursor's node and table, together with the frame, to SessionInfo2.setStringField. A
     * null cursor raises NullPointerException, which the catch wraps like any other
     * RuntimeException.
     */
    static final void runScriptOp(final ScriptState3 frame, final int unused) {
        try {
            final NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
            SessionInfo2.setStringField(block.node, block.table, frame, (byte)(-74));
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "kx.op(" + ')');
        }
    }
}
