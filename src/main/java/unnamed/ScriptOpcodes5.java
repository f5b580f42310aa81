/*
 * Groups integer opcode constants with four static helpers. currentProfile picks a ViewMetrics and
 * refreshes Flags2.hashSeed from its ascent and descent; pushDialogOpen pushes a chat setting as 1
 * or 0; dispatchWidgetAction pops three ints and appends a child node to the watcher's sequence
 * model; allTypes builds a fixed ordering of 37 ObjectType values. The constructor always throws,
 * so the class is reached only through its statics.
 */
package unnamed;

public class ScriptOpcodes5 {
    public static final int OPCODE_1 = 1;
    public static final int OPCODE_2 = 2;

    static ViewMetrics currentProfile(int i) {
        try {
            // The alternate loader is chosen only when alternateLayout is set and both
            // FileLoader.cacheTable and TableMatcher.cacheLoader are non-null; every other case
            // returns ScriptHandler.cache.
            ViewMetrics font = (Flags2.alternateLayout
                    ? (null != FileLoader.cacheTable
                    && null != TableMatcher.cacheLoader
                    ? (TableMatcher.cacheLoader)
                    : ScriptHandler.cache)
                    : ScriptHandler.cache);
            // hashSeed is rewritten on each call, so it follows whichever profile was returned
            // last; a null profile fails here with a NullPointerException, which is wrapped.
            Flags2.hashSeed = (font.ascent * 1244676733
                    + font.descent * -1169667693);
            return font;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pn.f(" + ')');
        }
    }

    static final void pushDialogOpen(ScriptState3 state, int i) {
        try {
            // The pointer rises before the write, so the -1 targets the slot just claimed; true
            // from isEnabledB becomes 1, false becomes 0.
            state.intStack[(state.intSp -= 1276300559) * 1459453457
                    - 1] = (InterfaceHandler.sessionState.chatSettings
                    .isEnabledB((byte) 63))
                    ? 1
                    : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pn.ata(" + ')');
        }
    }

    public static final int OPCODE_3 = 3;
    public static final int OPCODE_6 = 6;
    static final void dispatchWidgetAction(ScriptState3 state, byte i) {
        try {
            // Three operands are read at offsets 0 to 2 above the lowered pointer as col, inv and
            // row.
            state.intSp -= 466065619;
            int col = state.intStack[1459453457 * state.intSp];
            int inv = state.intStack[state.intSp * 1459453457 + 1];
            int row = state.intStack[state.intSp * 1459453457 + 2];
            // Only the low 16 bits of col are passed, so 0x00050012 becomes 0x12, which is 18;
            // usePrimary and the state itself go along unchanged.
            LinkedNode2.appendChildNode(state.watcher.sequenceModel,
                    col & 0xffff, inv, row, state.usePrimary, state,
                    (byte) 0);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pn.auz(" + ')');
        }
    }

    public static final int OPCODE_7 = 7;
    /**
     * Each call builds a fresh array, so a caller may reorder or overwrite it without affecting
     * later calls; the order is fixed and does not follow the type numbers.
     */
    static ObjectType[] allTypes(byte i) {
        try {
            return (new ObjectType[]{ObjectType.TYPE_29,
                    ObjectType.TYPE_9, ObjectType.TYPE_37,
                    ObjectType.TYPE_31, ObjectType.TYPE_2,
                    ObjectType.TYPE_20, ObjectType.TYPE_0,
                    ObjectType.TYPE_28, ObjectType.TYPE_39,
                    ObjectType.TYPE_1, ObjectType.TYPE_7,
                    ObjectType.TYPE_3, ObjectType.TYPE_40,
                    ObjectType.TYPE_25, ObjectType.TYPE_21,
                    ObjectType.TYPE_27, ObjectType.TYPE_24,
                    ObjectType.TYPE_12, ObjectType.TYPE_38,
                    ObjectType.TYPE_13, ObjectType.TYPE_22,
                    ObjectType.TYPE_33, ObjectType.TYPE_18,
                    ObjectType.TYPE_34, ObjectType.TYPE_8,
                    ObjectType.TYPE_14, ObjectType.TYPE_35,
                    ObjectType.TYPE_26, ObjectType.TYPE_5,
                    ObjectType.TYPE_10, ObjectType.TYPE_23,
                    ObjectType.TYPE_19, ObjectType.TYPE_17,
                    ObjectType.TYPE_32, ObjectType.TYPE_30,
                    ObjectType.TYPE_36, ObjectType.TYPE_16});
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pn.t(" + ')');
        }
    }

    public static final int OPCODE_9 = 9;
    public static final int OPCODE_15 = 15;
    public static final int OPCODE_NEG2 = -2;
    public static final int OPCODE_21 = 21;
    public static final int OPCODE_NEG3 = -3;
    public static final int OPCODE_23 = 23;
    public static final int OPCODE_NEG4 = -4;
    public static final int OPCODE_NEG5 = -5;
    public static final int OPCODE_29 = 29;
    public static final int OPCODE_35 = 35;
    public static final int OPCODE_42 = 42;
    public static final int OPCODE_45 = 45;
    public static final int OPCODE_48 = 48;
    public static final int OPCODE_49 = 49;
    public static final int OPCODE_52 = 52;
    public static final int OPCODE_53 = 53;

    /**
     * The thrown Error is not a RuntimeException, so it escapes the catch and construction always
     * fails.
     */
    ScriptOpcodes5() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pn.<init>(" + ')');
        }
    }
}
