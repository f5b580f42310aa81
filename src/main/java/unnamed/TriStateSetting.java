package unnamed;

/**
 * Preference in 0..2 with default 2, made dependent on the parent preference: a parent value of 0
 * forces this value to 0 and makes every check return 3.
 */
public class TriStateSetting extends Preference {
    public static final int OFF = 0;

    public static final int ON = 1;

    public static final int MAX = 2;

    //
    // Public methods
    //

    public TriStateSetting(int mode, PreferenceSet parent) {
        super(mode, parent);
    }

    public void clampState(int i) {
        try {
            // The parent rule runs before the range check; the forced 0 is within range, so it is
            // kept.
            if(preferences.parentPreference.readValue(1173583600) == 0) {
                value = 0;
            }

            // Anything outside 0..2, for example 5, resets to the default 2.
            if(value * 2098764593 < 0
                    || value * 2098764593 > 2) {
                value = getDefaultValue(278591495) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.q(" + ')');
        }
    }

    /**
     * Same steps and order as clampState.
     */
    public void clampValue() {
        if(preferences.parentPreference.readValue(925228753) == 0) {
            value = 0;
        }

        if(value * 2098764593 < 0
                || value * 2098764593 > 2) {
            value = getDefaultValue(-1777597507) * -1812931119;
        }
    }

    /**
     * Reads the parent preference, not this setting's own value.
     */
    public boolean isOn(int i) {
        try {
            return !(preferences.parentPreference.readValue(-1146848991) == 0);
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.e(" + ')');
        }
    }

    public TriStateSetting(PreferenceSet parent) {
        super(parent);
    }

    public boolean isActive() {
        return preferences.parentPreference.readValue(-148313137) != 0;
    }

    @Override
    public int checkStatus(int level) {
        if (preferences.parentPreference.readValue(-1501332527) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int checkRole(int level) {
        if (preferences.parentPreference.readValue(1390939272) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int checkAccess(int level) {
        if (preferences.parentPreference.readValue(-1461457164) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int checkPermission(int i2, int i) {
        try {
            if (preferences.parentPreference.readValue(1060907646) == 0) {
                return 3;
            }

            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.b(" + ')');
        }
    }

    @Override
    public int checkLevel(int level) {
        if (preferences.parentPreference.readValue(-329663428) == 0) {
            return 3;
        }

        return 1;
    }

    public int getState(int state) {
        try {
            return value * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.d(" + ')');
        }
    }

    public int getStateValue() {
        return value * 2098764593;
    }

    public int getModeValue() {
        return value * 2098764593;
    }

    @Override
    void setValue(int level, int i) {
        try {
            value = level * -1812931119;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.o(" + ')');
        }
    }

    @Override
    void setLevel(int level) {
        value = level * -1812931119;
    }

    @Override
    void setState(int state) {
        value = state * -1812931119;
    }

    @Override
    void setIndex(int index) {
        value = index * -1812931119;
    }

    @Override
    void setMode(int mode) {
        value = mode * -1812931119;
    }

    // Pops an id from the script's int stack
    static final void readStreamValue(ScriptState3 state, byte b) {
        try {
            state.intSp -= -1276300559;
            int id = state.intStack[1459453457 * state.intSp];
            GraphicsPool.current.load(id, (byte) -40);
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.ts(" + ')');
        }
    }

    @Override
    int getDefaultValue(int byte3) {
        try {
            return 2;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiy.t(" + ')');
        }
    }

    @Override
    int getFallbackValue() {
        return 2;
    }
}
