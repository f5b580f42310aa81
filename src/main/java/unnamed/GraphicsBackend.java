/*
 * Declares an abstract backend of flag checks, surface access, mode and cursor setters, and begin,
 * end, poll and flush hooks, with create binding an AwtRenderer to a given AWT Component. isSet,
 * isEnabled and isKeyPressed only forward to hasFlag, so subclasses implement the check once. The
 * static helpers act on a ScriptState3 frame by moving its scaled intSp and reading or writing
 * intStack; the other two clear a channel flag and remap a small key code. The static helpers
 * rethrow any RuntimeException through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

import java.awt.Component;

public abstract class GraphicsBackend {
    /**
     * Each CODE_n constant holds exactly n, so the name gives the value; the list is not in
     * numeric order, and some are public while most are package-private.
     */
    static final int CODE_34 = 34;
    static final int CODE_1 = 1;
    static final int CODE_2 = 2;
    static final int CODE_3 = 3;
    static final int CODE_4 = 4;
    static final int CODE_5 = 5;
    static final int CODE_43 = 43;
    static final int CODE_7 = 7;
    static final int CODE_8 = 8;
    static final int CODE_9 = 9;
    public static final int CODE_101 = 101;
    static final int CODE_11 = 11;
    static final int CODE_17 = 17;
    static final int CODE_33 = 33;
    static final int CODE_68 = 68;
    static final int CODE_18 = 18;
    static final int CODE_21 = 21;
    static final int CODE_132 = 132;
    static final int CODE_135 = 135;
    static final int CODE_22 = 22;
    static final int CODE_23 = 23;
    static final int CODE_139 = 139;
    static final int CODE_25 = 25;
    static final int CODE_26 = 26;
    static final int CODE_130 = 130;
    static final int CODE_32 = 32;
    static final int CODE_59 = 59;
    static final int CODE_40 = 40;
    static final int CODE_35 = 35;
    static final int CODE_36 = 36;
    static final int CODE_37 = 37;
    static final int CODE_38 = 38;
    static final int CODE_39 = 39;
    static final int CODE_138 = 138;
    static final int CODE_41 = 41;
    static final int CODE_20 = 20;
    static final int CODE_51 = 51;
    static final int CODE_48 = 48;
    static final int CODE_72 = 72;
    static final int CODE_69 = 69;
    public static final int CODE_86 = 86;
    public static final int CODE_103 = 103;
    static final int CODE_53 = 53;
    static final int CODE_54 = 54;
    static final int CODE_55 = 55;
    static final int CODE_56 = 56;
    static final int CODE_49 = 49;
    static final int CODE_58 = 58;
    static final int CODE_64 = 64;
    static final int CODE_65 = 65;
    public static final int CODE_66 = 66;
    public static final int CODE_67 = 67;
    public static final int CODE_85 = 85;
    static final int CODE_24 = 24;
    static final int CODE_70 = 70;
    static final int CODE_71 = 71;
    static final int CODE_12 = 12;
    static final int CODE_73 = 73;
    static final int CODE_52 = 52;
    public static final int CODE_81 = 81;
    public static final int CODE_82 = 82;
    static final int CODE_83 = 83;
    public static final int CODE_84 = 84;
    public static final int CODE_104 = 104;
    static final int CODE_90 = 90;
    static final int CODE_137 = 137;
    static final int CODE_74 = 74;
    static final int CODE_6 = 6;
    static final int CODE_87 = 87;
    static final int CODE_88 = 88;
    public static final int CODE_80 = 80;
    static final int CODE_50 = 50;
    static final int CODE_91 = 91;
    public static final int CODE_96 = 96;
    public static final int CODE_97 = 97;
    public static final int CODE_98 = 98;
    public static final int CODE_99 = 99;
    static final int CODE_100 = 100;
    static final int CODE_13 = 13;
    public static final int CODE_102 = 102;
    static final int CODE_161 = 161;
    static final int CODE_57 = 57;
    public static final int CODE_105 = 105;
    static final int CODE_128 = 128;
    static final int CODE_129 = 129;
    static final int CODE_42 = 42;
    static final int CODE_131 = 131;
    static final int CODE_27 = 27;
    static final int CODE_133 = 133;
    static final int CODE_16 = 16;
    static final int CODE_19 = 19;
    static final int CODE_136 = 136;
    static final int CODE_134 = 134;
    static final int CODE_89 = 89;
    static final int CODE_152 = 152;
    static final int CODE_140 = 140;
    static final int CODE_141 = 141;
    static final int CODE_142 = 142;
    static final int CODE_143 = 143;
    static final int CODE_150 = 150;
    static final int CODE_151 = 151;
    static final int CODE_10 = 10;
    static final int CODE_153 = 153;
    static final int CODE_160 = 160;
    public static final int CODE_28 = 28;
    static final int CODE_162 = 162;

    /**
     * Always builds a new AwtRenderer for the component; callers only see the abstract type.
     */
    public static GraphicsBackend create(Component component) {
        return new AwtRenderer(component);
    }

    public abstract boolean hasFlag(int flags, int flag);

    /** hasFlag under the name that SceneSyncState's first-commit lines call it by. */
    public boolean isSet(int flags, int flag) {
        // Adds no behaviour of its own: the answer is whatever the subclass's hasFlag returns for
        // the same arguments.
        return this.hasFlag(flags, flag);
    }

    /** hasFlag under the name that CachedArchive's first-commit lines call. */
    public boolean isEnabled(int flags, int flag) {
        return this.hasFlag(flags, flag);
    }

    /** hasFlag under the name that AccountType's first-commit lines call. */
    public boolean isKeyPressed(int flags, int flag) {
        return this.hasFlag(flags, flag);
    }

    public abstract void reset();

    public abstract DisplayState getSurface(byte index);

    public abstract void setMode(int mode);

    public abstract void clearAll();

    public abstract boolean isActive(int code);

    public abstract boolean isPressed(int code);

    public abstract boolean isHeld(int code);

    public abstract DisplayState createSurface();

    GraphicsBackend() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.<init>(" + ')');
        }
    }

    public abstract void flush();

    public abstract void setCursor(int cursor);

    public abstract void begin();

    public abstract void end();

    public abstract void poll();

    static final void dispatchCommand(ScriptState3 frame, int unused) {
        try {
            // Moves intSp by the opposite of the step pushGlobalValue uses and reads the slot it
            // lands on as packedId. packedId >> 16 is an arithmetic shift, so 0x00030005 selects
            // frameBuffers[3], while the whole packedId goes to BitUtil.lookupEntry; a negative
            // packedId gives a negative index, whose exception is rethrown wrapped.
            int packedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // The upper 16 bits select the symbol table entry
            ViewportConfig.setTextField(BitUtil.lookupEntry(packedId, -1324252384), LookupTables.frameBuffers[packedId >> 16], frame, -1465848253);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.mj(" + ')');
        }
    }

    static final void pushGlobalValue(ScriptState3 frame, int unused) {
        try {
            // The compound assignment updates intSp first, and the index then uses the new scaled
            // value minus 1; the written value is LoginManager.serverBuild times a fixed factor.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = LoginManager.serverBuild * 1710627991;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.amt(" + ')');
        }
    }

    public static void clearChannel(int channel, byte unused) {
        try {
            // The flag is cleared before releaseSlot runs, so it is already false if releaseSlot
            // fails; a channel outside DefinitionCache3.flags throws
            // ArrayIndexOutOfBoundsException, which is rethrown wrapped.
            DefinitionCache3.flags[channel] = false;
            FadeEffect.releaseSlot(channel, 972167358);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.i(" + ')');
        }
    }

    static final void pushClientFlag(ScriptState3 frame, short unused) {
        try {
            // Writes 1 when client.scriptFlag is set and 0 otherwise, using the same slot step as
            // pushGlobalValue.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.scriptFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.vs(" + ')');
        }
    }

    static int mapKeyCode(int code, int unused) {
        try {
            // Codes 9 and 10 map to 1, code 11 maps to 8, and every other code is returned
            // unchanged; for example 10 gives 1, 11 gives 8 and 4 stays 4.
            if (code != 9 && code != 10) {
                return code == 11 ? 8 : code;
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qg.b(" + ')');
        }
    }
}
