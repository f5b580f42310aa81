/*
 * Defines ten shared slot constants, numbered 0 through 9 and aliased by sound category, each
 * holding an encoded code that flags turns into an id with bit 25 set. Beside them sit static
 * helpers that work on a ScriptState3 frame's int stack or cursors, map an int back to a
 * DisplayMode4 constant, reset Network.cache, and fill a reusable Flags holder with Actor
 * definitions decoded from OptionSetting.sharedSettings. Every method catches RuntimeException and
 * rethrows it through ErrorWrapper.wrapException with a short tag string.
 */
package unnamed;

public class PlayerSlot {

    public static final PlayerSlot FIVE = new PlayerSlot(5);

    static final PlayerSlot TWO = new PlayerSlot(2);

    static final PlayerSlot THREE = new PlayerSlot(3);

    static final PlayerSlot ONE = new PlayerSlot(1);

    static final PlayerSlot ZERO = new PlayerSlot(0);

    static final PlayerSlot EIGHT = new PlayerSlot(8);

    public static final PlayerSlot NINE = new PlayerSlot(9);

    static final PlayerSlot SIX = new PlayerSlot(6);

    static final PlayerSlot SEVEN = new PlayerSlot(7);

    static final PlayerSlot FOUR = new PlayerSlot(4);

    /**
     * The sound categories, one slot each.
     */
    static final PlayerSlot MUSIC_TRACK = ZERO;
    static final PlayerSlot SPEECH_SOUND = ONE;
    static final PlayerSlot AREA_SOUND = TWO;
    static final PlayerSlot LOCAL_SOUND = THREE;
    static final PlayerSlot DIALOGUE = FOUR;
    static final PlayerSlot EFFECT_SOUND = FIVE;
    static final PlayerSlot INTERFACE_SOUND = SIX;
    static final PlayerSlot NARRATION = SEVEN;
    static final PlayerSlot EXTRA_SOUND = EIGHT;
    static final PlayerSlot MISC_SOUND = NINE;

    /**
     * Holds the slot value scaled by the constructor's multiplier, not the raw value; flags scales
     * it by a second constant before setting its bit.
     */
    final int code;

    public static ResourceHandle resourceHandle;

    PlayerSlot(int value) {
        try {
            // Int multiplication wraps on overflow, so code is the low 32 bits of the product;
            // readers apply their own constants rather than reading the value back directly.
            this.code = 1359108011 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.<init>(" + ')');
        }
    }

    /**
     * flags (ee.t, this class's one int (int) method) under the name that SceneContext's and
     * CacheHolder's first-commit lines call: the slot code with bit 25, as BlendMode2.getId (ek.t)
     * sets bit 24, so slot and blend ids stay apart in the sound groups' one key space.
     */
    public int getId(int dummy) {
        return this.flags(dummy);
    }

    /** flags (ee.t) under the name that SpriteDrawAction's and CollisionCache's sound-op lines call. */
    public int getValue(int dummy) {
        return this.flags(dummy);
    }

    // Slot code combined with the 0x2000000 flag bit.
    public int flags(int dummy) {
        try {
            // The OR sets bit 25 (33554432) whatever code is, so the result is never zero; the
            // dummy argument is ignored.
            return 1216211715 * this.code | 33554432;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.t(" + ')');
        }
    }

    /**
     * Returns null for any code that matches none of the three DisplayMode4 constants; callers must
     * handle that case.
     */
    public static DisplayMode4 lookup(int code, int dummy) {
        try {
            // Each constant's code is scaled by the same multiplier before the compare; ON is
            // tested first, then ALT, then OFF, so if two of them shared a scaled code the earlier
            // one wins.
            if (code == -1216611789 * DisplayMode4.ON.code) {
                return DisplayMode4.ON;
            } else if (code == DisplayMode4.ALT.code * -1216611789) {
                return DisplayMode4.ALT;
            } else {
                return code == DisplayMode4.OFF.code * -1216611789 ? DisplayMode4.OFF : null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.t(" + ')');
        }
    }

    static final void runScriptOp(ScriptState3 frame, int dummy) {
        try {
            // Reads one packed int from the int stack after adjusting intSp; the whole value
            // selects the Actor through BitUtil.lookupEntry, while its top 16 bits, taken with an
            // arithmetic shift, pick the frame buffer.
            int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            Actor fieldIndex = BitUtil.lookupEntry(packed, -1446069123);
            int typeIdx = packed >> 16;
            // Indexes LookupTables.frameBuffers with the top 16 bits unchecked, so a packed value
            // outside the table's range throws here.
            ScriptCommandHandler.popStateField(fieldIndex, LookupTables.frameBuffers[typeIdx], frame, -480995766);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.ir(" + ')');
        }
    }

    static final void renderNext(ScriptState3 frame, short dummy) {
        try {
            // Picks the primary or the secondary cursor by frame.usePrimary and passes that
            // cursor's node and table on as the string operand.
            NodeCursor b = frame.usePrimary ? frame.primary : frame.secondary;
            PixelBlend.setStringOperand(b.node, b.table, frame, (byte) 121);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.nt(" + ')');
        }
    }

    public static void initWorldState(int dummy) {
        try {
            // Replaces any previous cache with a new empty NodeList, so nodes held before this
            // call are no longer reachable through Network.cache.
            Network.cache = new NodeList();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.t(" + ')');
        }
    }

    static final void popMapLookup(ScriptState3 frame, byte dummy) {
        try {
            int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            MapArea m = RegionLocator.getMapArea((byte) -42);
            if (m != null) {
                // The packed value holds x in bits 14 to 27 and y in bits 0 to 13, 14 bits each;
                // for example packed 16387 gives tileX 1 and tileY 3.
                int tileX = packed >> 14 & 16383;
                int tileY = packed & 16383;
                // Each path writes exactly two ints, coordBuffer[1] then coordBuffer[2] on
                // success, or -1 twice when there is no map area or tryAdjust rejects the tile, so
                // the stack grows by the same amount every time.
                if (m.tryAdjust(tileX, tileY, ViewConstants.coordBuffer, -326949333)) {
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ViewConstants.coordBuffer[1];
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ViewConstants.coordBuffer[2];
                } else {
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                }
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.agz(" + ')');
        }
    }

    public static Flags loadGroup(int primaryIndex, int[] metaIndices, Flags reuse, boolean bigEndian, int dummy) {
        try {
            // Returns null while the group is not ready, leaving any reuse holder untouched so a
            // later call can retry.
            if (!OptionSetting.sharedSettings.isGroupReady(primaryIndex, -2020278676)) {
                return null;
            }
            int fileCount = OptionSetting.sharedSettings.getFileCount(primaryIndex, 889823687);
            Actor[] definitions;
            // With no files a fresh empty array is used even when reuse is given, which drops
            // reuse's earlier children.
            if (0 == fileCount) {
                definitions = new Actor[0];
            } else if (reuse == null) {
                definitions = new Actor[fileCount];
            } else {
                // Reusing the existing children keeps definitions decoded by earlier calls; this
                // array needs at least fileCount slots or the loop below throws
                // ArrayIndexOutOfBoundsException.
                definitions = reuse.children;
            }
            if (null == reuse) {
                reuse = new Flags(bigEndian, definitions);
            } else {
                reuse.children = definitions;
                reuse.dynamic = bigEndian;
            }
            for (int idx = 0; idx < fileCount; ++idx) {
                // Only empty slots are loaded; a file for which getFile returns null leaves its
                // slot null, so a later call with the same holder tries that file again.
                if (null == reuse.children[idx]) {
                    byte[] data = OptionSetting.sharedSettings.getFile(primaryIndex, idx, metaIndices, 1411538495);
                    if (data != null) {
                        Actor def = reuse.children[idx] = new Actor();
                        // The id packs the group in the upper 16 bits and the file index in the
                        // lower ones before scaling; group 3, file 2 gives (3 << 16) + 2 = 196610.
                        def.id = 1162249395 * ((primaryIndex << 16) + idx);
                        def.decode(new ByteStream(data), -1658798260);
                    }
                }
            }
            return reuse;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ee.h(" + ')');
        }
    }

}
