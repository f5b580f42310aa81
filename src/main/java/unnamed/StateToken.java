package unnamed;

/**
 * The instances carry no state, so these constants are told apart by reference.
 */
public class StateToken {
    static final StateToken MODE_SHOWN;
    static final StateToken MODE_LOCKED;
    static final StateToken MODE_HIDDEN;
    public static final StateToken MODE_INITIAL;
    public static final StateToken MODE_DEFAULT;
    
    static {
        MODE_INITIAL = new StateToken();
        MODE_LOCKED = new StateToken();
        MODE_HIDDEN = new StateToken();
        MODE_SHOWN = new StateToken();
        MODE_DEFAULT = new StateToken();
    }

    // The attenuation modes of a sound op (SceneContext). A sound without a position is GLOBAL and
    // a sound heard within a range of a point is POSITIONAL, as the callers that pass
    // MODE_DEFAULT and MODE_INITIAL use them; the other three modes take the remaining tokens.
    // Declared after the static block, which creates the tokens first.
    public static final StateToken GLOBAL = MODE_DEFAULT;
    public static final StateToken POSITIONAL = MODE_INITIAL;
    public static final StateToken LINEAR = MODE_SHOWN;
    public static final StateToken RADIAL = MODE_LOCKED;
    public static final StateToken ZONE = MODE_HIDDEN;
    
    StateToken() {
        try {

        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapException(var2, "eu.<init>(" + ')');
        }
    }

    static boolean inLevelRange(int var0, int var1) {
        try {
            // Inclusive check against the values of TYPE_A and TYPE_J.
            return var0 >= 2028886753 * ConfigSlot.TYPE_A.value && var0 <= 2028886753 * ConfigSlot.TYPE_J.value;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "eu.v(" + ')');
        }
    }

    /**
     * Returns true if the drawer already matched the request or changed to it. Returns false only
     * when activation was requested and failed. The option is stored only on an actual change.
     */
    public static boolean setToggleState(boolean var0, byte var1) {
        try {
            boolean var2 = ClientUtils.drawer.isActive();
            if (var0 != var2) {
                if (var0) {
                    // A failed activation sets the request to false, equal to the current state,
                    // so nothing is stored.
                    if (!ClientUtils.drawer.activate()) {
                        var0 = false;
                    }
                } else {
                    ClientUtils.drawer.deactivate();
                }

                if (var2 != var0) {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatSettings, var0 ? 1 : 0, -2107924438);
                    ClientState2.storeSessionData((byte) 33);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "eu.fl(" + ')');
        }
    }

    static final void convertToLabel(ScriptState3 var0, int var1) {
        try {
            int var2 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
            var0.objStack[(var0.objSp += 815084649) * -15492135 - 1] = OpFlags.textureCache.lookup(var2, (short) 3187).getLabel((short) -24709);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "eu.aee(" + ')');
        }
    }
}
