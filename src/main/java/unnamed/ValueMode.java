/*
 * Three fixed modes FIRST, SECOND and THREE are built from codes 0, 1 and 2 and store each code
 * scaled. fromCode compares a plain code with each mode's code read back through 100972871, in
 * that order, and returns null when none matches. The class also holds separate script ops and a
 * provider setter that accepts only the first provider.
 */
package unnamed;

public class ValueMode {
    int code;
    static final ValueMode FIRST = new ValueMode(0);
    static final ValueMode SECOND = new ValueMode(1);
    static final ValueMode THREE = new ValueMode(2);

    ValueMode(int code) {
        try {
            this.code = code * 1890787447;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.<init>(" + ')');
        }
    }

    static ValueMode fromCode(int code) {
        if (100972871 * FIRST.code == code) {
            return FIRST;
        } else if (100972871 * SECOND.code == code) {
            return SECOND;
        } else {
            return THREE.code * 100972871 == code ? THREE : null;
        }
    }

    /**
     * Pushes the flag of the widget config for the node of the cursor that usePrimary selects.
     */
    static final void pushComponentFlag(ScriptState3 state, int dummy) {
        try {
            Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.getWidgetConfig(actor).getFlag((byte) 21);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.qv(" + ')');
        }
    }

    /**
     * Pushes the mapper's name onto the object stack, raising objSp rather than lowering it.
     */
    static final void pushOwnerField(ScriptState3 state, int dummy) {
        try {
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = state.mapper.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.yq(" + ')');
        }
    }

    /**
     * Reads a single size from the lowered stack pointer and uses it for all three Geometry
     * dimensions. spriteCache gets the geometry before finish is called.
     */
    static final void drawFrame(ScriptState3 state, byte dummy) throws EmptyException {
        try {
            state.intSp -= 1742366178;
            int size = state.intStack[1459453457 * state.intSp];
            Geometry geometry = Geometry.create(size, size, size);
            MiscUtil.spriteCache.setCameraPosChecked(geometry, -1786458771);
            geometry.finish();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.aji(" + ')');
        }
    }

    /**
     * Sets the provider only once. If Dispatcher.handler is already set, it throws
     * IllegalStateException, which is wrapped, and the first provider stays.
     */
    public static void setProvider(FeatureRegistry provider, byte dummy) {
        try {
            if (null != Dispatcher.handler) {
                throw new IllegalStateException("");
            } else {
                Dispatcher.handler = provider;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ge.t(" + ')');
        }
    }
}
