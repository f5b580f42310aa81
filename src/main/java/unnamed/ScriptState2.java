/*
 * Bundles a per-instance record of byte, flag, array and id fields, which the constructor fills
 * with starting values, with unrelated static helpers. The script operations read and write the
 * int and object stacks of a ScriptState3 frame through scaled pointers. Other helpers search the
 * client's ignore list by name, write a length-prefixed string into a ByteStream, and return a
 * fixed list of layer types. A settings reset writes a fixed set of values into the shared session
 * state and then refreshes dependent parts of the client. The static final constants are plain
 * bit, level, category and variant numbers.
 */
package unnamed;

public class ScriptState2 {
    public int[] sideValues;
    public static final byte STATE_ON = 1;
    static final int LEVEL_FOUR = 4;
    static final int LEVEL_THREE = 3;
    static final int LEVEL_TWO = 2;
    public byte lightLevel;
    public static final int CATEGORY_ONE = 1;
    public boolean flagEnabled;
    public static final byte STATE_OFF = 0;
    public static final int CATEGORY_FOUR = 4;
    public static final int CATEGORY_FIVE = 5;
    public static final int CATEGORY_SEVEN = 7;
    static final int PRIMARY_BIT_1 = 2;
    static final int PRIMARY_BIT_2 = 4;
    static final int PRIMARY_BIT_3 = 8;
    static final int PRIMARY_BIT_4 = 16;
    public static final int VARIANT_ONE = 1;
    static final int PRIMARY_BIT_6 = 64;
    static final int PRIMARY_BIT_7 = 128;
    static final int PRIMARY_BIT_8 = 256;
    static final int PRIMARY_BIT_9 = 512;
    static final int PRIMARY_BIT_10 = 1024;
    static final int PRIMARY_BIT_5 = 32;
    static final int PRIMARY_BIT_12 = 4096;
    static final int SECONDARY_BIT_4 = 16;
    static final int SECONDARY_BIT_5 = 32;
    static final int SECONDARY_BIT_6 = 64;
    public int textureSize;
    static final int PRIMARY_BIT_11 = 2048;
    static final int SECONDARY_BIT_9 = 512;
    static final int PRIMARY_BIT_0 = 1;
    public static final int VARIANT_THIRTEEN = 13;
    public static final int CATEGORY_THREE = 3;
    static final int SECONDARY_BIT_1 = 2;
    public static final int VARIANT_TWO = 2;
    static final int SECONDARY_BIT_3 = 8;
    public int spriteId;
    static final int SECONDARY_BIT_7 = 128;
    static final int LEVEL_ZERO = 0;
    public int counter;
    public byte wrapHorizontal;
    public byte wrapVertical;
    public boolean extraSwitch;
    public Category currentSource;
    public byte categoryByte;
    byte[] sideBytes;
    public byte alphaMode;
    public static final int VARIANT_ZERO = 0;
    static final int LEVEL_ONE = 1;
    public byte sourceFormat;
    public static final int VARIANT_THREE = 3;
    public static final int VARIANT_FOUR = 4;
    public static final int VARIANT_FIVE = 5;
    public static final int CATEGORY_TWO = 2;
    public static final int CATEGORY_ZERO = 0;
    public static final int VARIANT_EIGHT = 8;
    public static final int VARIANT_NINE = 9;
    public static final int VARIANT_ELEVEN = 11;
    static final int SECONDARY_BIT_2 = 4;
    public static final int VARIANT_SIXTEEN = 16;
    public byte effectType;
    public static final int VARIANT_SIX = 6;
    static final int SECONDARY_BIT_8 = 256;
    public byte colorBlend;
    public boolean disabled;
    public byte brightness;
    static final int SECONDARY_BIT_0 = 1;
    public byte extraStart;
    public byte extraEnd;
    public short averageColor;
    static int lastSeenKey;

    /**
     * The -1 entries are categoryByte and extraStart. Every other field is set to zero, false,
     * null or Category.KIND_ZERO, except counter, which keeps Java's default of 0.
     */
    ScriptState2() {
        try {
            // The sprite id starts at -1 in its encoded form, not as a plain number.
            spriteId = 1549301179;
            sideValues = null;
            sideBytes = null;
            wrapHorizontal = 0;
            wrapVertical = 0;
            flagEnabled = false;
            currentSource = Category.KIND_ZERO;
            // Minus one marks that no slot is selected; extraStart uses the same convention.
            categoryByte = -1;
            sourceFormat = 0;
            alphaMode = 0;
            effectType = 0;
            lightLevel = 0;
            textureSize = 0;
            colorBlend = 0;
            disabled = false;
            extraSwitch = false;
            brightness = 0;
            extraStart = -1;
            extraEnd = 0;
            averageColor = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.<init>(" + ')');
        }
    }

    public static boolean isAllowedKind(int kind) {
        // Only kinds 1 and 7 are rejected. Every other int passes, including negatives, so 5 gives
        // true and 7 gives false. isAllowedKindAlt does exactly the same check.
        return kind != 1 && kind != 7;
    }

    static final void pushArrayElement(ScriptState3 frame, int check) {
        try {
            // Pops a member slot and pushes that member's rank from the frame's clan table. An index
            // outside the table throws, and the exception is wrapped.
            int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.mapper.ranks[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.zd(" + ')');
        }
    }

    public static final int findClientIndexByName(String name, int check) {
        try {
            // A null or empty name returns -1 before any scan.
            if (null != name && name.length() != 0) {
                // Scans only the first ignoreCount entries, in order, comparing titles without
                // regard to case. With duplicate titles, the earliest index wins; no match returns
                // -1.
                for (int index = 0; index < -221079683 * client.ignoreCount; ++index) {
                    if (name.equalsIgnoreCase(client.ignoreList[index].title)) {
                        return index;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.ln(" + ')');
        }
    }

    static final void pushIsPrefixedName(ScriptState3 frame, int check) {
        try {
            // Pops the name from the object stack; a name that is not a String throws, and the
            // exception is wrapped.
            String name = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            // both known prefixes are seven characters long
            if (name.startsWith(SceneHitTester.imageTag(0, -1976457567)) || name.startsWith(SceneHitTester.imageTag(1, -1976457567))) {
                name = name.substring(7);
            }

            // Pushes 1 when TileLocator.isFriendOrSelf accepts the stripped name, otherwise 0.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = TileLocator.isFriendOrSelf(name, (byte) 0) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.xh(" + ')');
        }
    }

    /**
     * Returns the number of bytes written, counted from the position before the length prefix. For
     * example, a position that moves from 10 to 18 gives 8.
     */
    public static int writeStringToBuffer(ByteStream stream, String text, int check) {
        try {
            int start = stream.position * -1100769151;
            // The text is first converted with Counter.encodeCp1252. The byte count is written
            // with putVarInt before the codec output.
            byte[] bytes = Counter.encodeCp1252(text, -200271468);
            stream.putVarInt(bytes.length, -2035878718);
            // The count returned by encodeChecked is scaled and added to position, which moves it
            // past the encoded data. The codec writes into stream.data starting at the current
            // position.
            stream.position += ByteStringIo.codec.encodeChecked(bytes, 0, bytes.length, stream.data, stream.position * -1100769151, (byte) -18) * -1923831935;
            return -1100769151 * stream.position - start;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.b(" + ')');
        }
    }

    static LayerType[] getDefaultStates(int check) {
        try {
            // Builds a new array on every call, in FIRST to FIFTH order.
            return new LayerType[] { LayerType.FIRST, LayerType.SECOND, LayerType.THIRD, LayerType.FOURTH, LayerType.FIFTH };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.t(" + ')');
        }
    }

    public static boolean isAllowedKindAlt(int kind) {
        return kind != 1 && kind != 7;
    }

    static final void pushFrameCall(ScriptState3 frame, byte check) {
        try {
            NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
            // Hands the chosen cursor's node and table, with the frame, to
            // ModelLoader.opSetTarget.
            ModelLoader.opSetTarget(block.node, block.table, frame, (byte) 42);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.ew(" + ')');
        }
    }

    public static void resetSettings(boolean confirmed, short check) {
        try {
            // Writes fixed starting values in order. Ignore and layout settings get 1, and most of
            // the others get 0.
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.blockSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.friendSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
            // The minimap setting takes its value from the scaled priority of LayerType.FOURTH
            // rather than a literal.
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
            // The drawer is stopped only if it exists, is ready and is enabled; otherwise it is
            // left as it is.
            if (null != ClientUtils.drawer && ClientUtils.drawer.isReady() && ClientUtils.drawer.isEnabled()) {
                ClientUtils.drawer.stop();
            }

            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
            // The layout update runs after tab and camera settings are zeroed, and before cursor
            // and music are set to 2 and 1.
            DefinitionUtils.updateLayout(740302200);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
            InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.musicSettings, 1, -2107924438);
            // After all values are written, the mixer and the world settings are refreshed, and
            // settingsChanged records that a change happened.
            MixRunnable.refresh(-271097915);
            client.world.getSettings((byte) 41).refresh((byte) 28);
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.x(" + ')');
        }
    }

    /** resetSettings (da.x) under the name that Definition3's first-commit lines call. */
    public static void applyPreset(boolean confirmed, short check) {
        resetSettings(confirmed, check);
    }

    static final void pushCompareResult(ScriptState3 frame, int check) {
        try {
            // This single adjustment equals two of the pop adjustments used elsewhere, so both
            // operands are removed in one step. first is read at the new pointer and second at the
            // slot above it.
            frame.intSp -= 1742366178;
            int first = frame.intStack[frame.intSp * 1459453457];
            int second = frame.intStack[1 + frame.intSp * 1459453457];
            // Pushes the result of ConfigKind.countMatching for the two popped values, with its
            // flag argument set to true.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ConfigKind.countMatching(first, second, true, -2032597765);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "da.vo(" + ')');
        }
    }
}
