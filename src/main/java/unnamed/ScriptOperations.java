/*
 * Mixes an immutable record with static interpreter ops that each take a ScriptState3. The
 * constructor narrows int arguments into short and byte fields and stores id and extra through
 * constant factors. Each op takes its operands off the int or object stack by moving intSp or
 * objSp. It then writes actor fields, stores into a script array, pushes a result back, or passes
 * the value to another subsystem.
 */
package unnamed;

public class ScriptOperations {

    final boolean enabled;
    final short firstShort;
    final short secondShort;
    final short thirdShort;
    final int id;
    final byte firstByte;
    final int extra;
    final byte secondByte;
    static long counter;

    /**
     * unused1 to unused3 are not stored. Values outside the short or byte range are truncated by
     * the casts; for example, 70000 becomes 4464 as a short.
     */
    ScriptOperations(int idValue, int unused1, int unused2, int unused3, int firstValue, int secondValue, int thirdValue, int firstByteValue, int secondByteValue, boolean enabled, int extraValue) {
        try {
            this.id = -1511607491 * idValue;
            this.firstShort = (short) firstValue;
            this.secondShort = (short) secondValue;
            this.thirdShort = (short) thirdValue;
            this.firstByte = (byte) firstByteValue;
            this.secondByte = (byte) secondByteValue;
            this.enabled = enabled;
            this.extra = -1623544715 * extraValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.<init>(").append(')').toString());
        }
    }

    // Returns every slot type.
    public static ConfigSlot[] getSlotTypes(int dummy) {
        try {
            // A new array is built on each call, so a caller may reorder or change it without
            // affecting others; its order is fixed as written.
            return new ConfigSlot[]{ConfigSlot.TYPE_I, ConfigSlot.TYPE_NONE, ConfigSlot.TYPE_L, ConfigSlot.TYPE_O, ConfigSlot.TYPE_E, ConfigSlot.TYPE_B, ConfigSlot.TYPE_F, ConfigSlot.TYPE_T, ConfigSlot.TYPE_M, ConfigSlot.TYPE_V, ConfigSlot.TYPE_N, ConfigSlot.TYPE_U, ConfigSlot.TYPE_K, ConfigSlot.TYPE_C, ConfigSlot.TYPE_R, ConfigSlot.TYPE_P, ConfigSlot.TYPE_J, ConfigSlot.TYPE_Q, ConfigSlot.TYPE_H, ConfigSlot.TYPE_G, ConfigSlot.TYPE_D, ConfigSlot.TYPE_A, ConfigSlot.TYPE_S};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.t(").append(')').toString());
        }
    }

    static final void storeArrayValue(ScriptState3 state, int dummy) {
        try {
            // The target array is chosen by the operand at the current instruction pointer in
            // tmpInts. The element index and the value come from the two int stack slots freed by
            // lowering intSp.
            int arrayIndex = state.tmpInts[state.ip * 1904061767];
            state.intSp -= 1742366178;
            int elementIndex = state.intStack[state.intSp * 1459453457];
            // An index below zero, or at or above the bound held in smallInts for that array,
            // throws, and the exception is then wrapped. With a bound of 5, index 4 is stored and
            // index 5 fails.
            if (elementIndex < 0 || elementIndex >= state.smallInts[arrayIndex]) {
                throw new RuntimeException();
            } else {
                state.intStacks[arrayIndex][elementIndex] = state.intStack[state.intSp * 1459453457 + 1];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.an(").append(')').toString());
        }
    }

    /**
     * The model type (2) is set and the built model dropped before the new model id is read from
     * the stack.
     */
    static final void resetState(Actor actor, Flags flags, ScriptState3 state, int dummy) {
        try {
            actor.modelType = -1857780234;
            actor.modelData = null;
            // The pop happens inside the index expression, so the id is read from the slot it has
            // just freed.
            actor.modelId = -1495231301 * state.intStack[(state.intSp -= -1276300559) * 1459453457];
            if (-908986573 * actor.childIndex == -1 && !flags.dynamic) {
                PiecewiseCurve.apply(-1301034373 * actor.id, (byte) -14);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.gb(").append(')').toString());
        }
    }

    static final void pushItemValue(ScriptState3 state, int dummy) {
        try {
            int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];

            // The popped id selects both an entry through BitUtil.lookupEntry and a frame buffer
            // by its high 16 bits; for example, 0x00050003 uses frameBuffers[5].
            ParticleType.setupWidgetState(BitUtil.lookupEntry(id, -1563989405), LookupTables.frameBuffers[id >> 16], true, 1, state, 486750498);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.hy(").append(')').toString());
        }
    }

    static final void pushObjectValue(ScriptState3 state, int dummy) {
        try {
            // intSp moves the opposite way from the pops, so the write lands in the newly pushed
            // top slot; the pushed value is the inverted rotation of the frame's loc.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ((TileGridBase) state.timer).getInvertedRotation(1224109934);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.avn(").append(')').toString());
        }
    }

    /**
     * The bounds op for the frame's loc (state.timer), as ViewMetrics.dispatchOp is for its object
     * (state.modelRef): the op block pairs each loc op with its object twin (the projection, the
     * rotation, these bounds).
     */
    static final void computeLocBounds(ScriptState3 state, int dummy) {
        SpriteLoader.computeBounds((TileGridBase) state.timer, state, -1035824711);
    }

    static final void loadStringValue(Actor actor, Flags flags, ScriptState3 state, int dummy) {
        try {
            // Pops one object and casts it to String; a non-String on top raises
            // ClassCastException, which is then wrapped.
            actor.text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.jl(").append(')').toString());
        }
    }

    static final void callDisplayOp(ScriptState3 state, int dummy) {
        try {
            ResourceStore.setZoomFromLevel(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1201720253);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.afr(").append(')').toString());
        }
    }

    static final void callSoundOp(ScriptState3 state, int dummy) {
        try {
            ObjectDefinition.sendOpcodeRequest(state.intStack[(state.intSp -= -1276300559) * 1459453457], 875323145);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ap.alb(").append(')').toString());
        }
    }
}
