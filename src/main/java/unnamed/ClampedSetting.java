package unnamed;

/**
 * Preference kept in 0..3 with default 1; the checks return 3 unless the current display setting
 * is supported.
 */
public class ClampedSetting extends Preference {
    //
    // Public methods
    //

    public ClampedSetting(int offset, PreferenceSet parent) {
        super(offset, parent);
    }

    public ClampedSetting(PreferenceSet parent) {
        super(parent);
    }

    public int getState(int i) {
        try {
            return value * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.e(" + ')');
        }
    }

    public int getModeValue() {
        return value * 2098764593;
    }

    /**
     * Drops the scene and marks it as not loaded; the argument is not used.
     */
    static void reset(int min) {
        try {
            SceneManager.scene = null;
            SceneManager.sceneLoaded = false;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.b(" + ')');
        }
    }

    /**
     * Any value below 0 or above 3, for example -1 or 4, resets to the default 1. clampMode and
     * clampToMax do the same.
     */
    public void clampToMin() {
        if (2098764593 * value < 0
                || value * 2098764593 > 3) {
            value = getDefaultValue(260565760) * -1812931119;
        }
    }

    public void clampMode(int i) {
        try {
            if (2098764593 * value < 0
                    || value * 2098764593 > 3) {
                value = getDefaultValue(376772446) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.q(" + ')');
        }
    }

    public void clampToMax() {
        if (2098764593 * value < 0
                || value * 2098764593 > 3) {
            value = getDefaultValue(-807306445) * -1812931119;
        }
    }

    @Override
    void setIndex(int min) {
        value = -1812931119 * min;
    }

    @Override
    void setLevel(int offset) {
        value = -1812931119 * offset;
    }

    @Override
    void setValue(int level, int i) {
        try {
            value = -1812931119 * level;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.o(" + ')');
        }
    }

    @Override
    int getFallbackValue() {
        return 1;
    }

    @Override
    void setMode(int mode) {
        value = -1812931119 * mode;
    }

    @Override
    void setState(int mode) {
        value = -1812931119 * mode;
    }

    static final int MAX_STATE = 3;

    static final int DEFAULT_STATE = 1;

    static final int MIN_STATE = 0;

    @Override
    int checkLevel(int i) {
        if(!DisplayModes.isSupported(preferences.displayPreference.getValue((byte) -19), (byte) 0))
            return 3;
        return 1;
    }

    @Override
    int getDefaultValue(int byte1) {
        try {
            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.t(" + ')');
        }
    }

    @Override
    int checkRole(int level) {
        if(!DisplayModes.isSupported(preferences.displayPreference.getValue((byte) -16), (byte) 0))
            return 3;
        return 1;
    }

    @Override
    int checkPermission(int level, int i) {
        try {
            if(!DisplayModes.isSupported(preferences.displayPreference.getValue((byte) -23), (byte) 0))
                return 3;
            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aiw.b(" + ')');
        }
    }

    @Override
    int checkAccess(int level) {
        if(!DisplayModes.isSupported(preferences.displayPreference.getValue((byte) -22), (byte) 0)) {
            return 3;
        }
        return 1;
    }

    @Override
    int checkStatus(int rel) {
        if(!DisplayModes.isSupported(preferences.displayPreference.getValue((byte) 100), (byte) 0))
            return 3;
        return 1;
    }
}
