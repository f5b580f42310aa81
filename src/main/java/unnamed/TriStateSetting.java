/*
 * Holds a setting in the range 0..2 that depends on the friend settings: when
 * friendSettings.getLevelAt reports 0 the value is forced to 0 and every query override answers 3,
 * otherwise they answer 1. clampState and clampValue apply that rule and then reset any value
 * outside 0..2 to computeNext, which is 2. isOn and isActive report whether that level is nonzero.
 * A static helper pops an id off a script's int stack and passes it to the sound player.
 */
package unnamed;

public class TriStateSetting extends ModeTask {
    public static final int OFF = 0;

    public static final int ON = 1;

    public static final int MAX = 2;

    //
    // Public methods
    //

    public TriStateSetting(int mode, ClientSettings parent) {
        super(mode, parent);
    }

    /**
     * The level check runs first, so a zero level leaves 0, which then passes the range test.
     * Example: with a nonzero level, a stored value reading as 7 gives 2, not 0, and one reading
     * as -1 also gives 2.
     */
    public void clampState(int i) {
        try {
            if(handler.friendSettings.getLevelAt(1173583600) == 0) {
                this.state = 0;
            }

            if(this.state * 2098764593 < 0
                    || this.state * 2098764593 > 2) {
                this.state = computeNext(278591495) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.q(" + ')');
        }
    }

    public void clampValue() {
        if(handler.friendSettings.getLevelAt(925228753) == 0) {
            this.state = 0;
        }

        if(this.state * 2098764593 < 0
                || this.state * 2098764593 > 2) {
            this.state = computeNext(-1777597507) * -1812931119;
        }
    }

    /**
     * True when the friend-settings level is nonzero; isActive makes the same test without the
     * wrapper.
     */
    public boolean isOn(int i) {
        try {
            return !(handler.friendSettings.getLevelAt(-1146848991) == 0);
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.e(" + ')');
        }
    }

    public TriStateSetting(ClientSettings parent) {
        super(parent);
    }

    public boolean isActive() {
        return handler.friendSettings.getLevelAt(-148313137) != 0;
    }

    /**
     * Answers 3 while the level is 0 and 1 otherwise; getLimit, getWeight, canCombine and
     * isAllowed do the same.
     */
    @Override
    public int getCost(int level) {
        if (handler.friendSettings.getLevelAt(-1501332527) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int getLimit(int level) {
        if (handler.friendSettings.getLevelAt(1390939272) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int getWeight(int level) {
        if (handler.friendSettings.getLevelAt(-1461457164) == 0) {
            return 3;
        }

        return 1;
    }

    @Override
    public int canCombine(int i2, int i) {
        try {
            if (handler.friendSettings.getLevelAt(1060907646) == 0) {
                return 3;
            }

            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.b(" + ')');
        }
    }

    @Override
    public int isAllowed(int level) {
        if (handler.friendSettings.getLevelAt(-329663428) == 0) {
            return 3;
        }

        return 1;
    }

    /**
     * Returns state read through 2098764593, as getStateValue and getModeValue do.
     */
    public int getState(int state) {
        try {
            return this.state * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.d(" + ')');
        }
    }

    public int getStateValue() {
        return this.state * 2098764593;
    }

    public int getModeValue() {
        return this.state * 2098764593;
    }

    /**
     * Setters store the argument times -1812931119 unchecked; clampState or clampValue restores
     * the 0..2 range.
     */
    @Override
    void setState(int level, int i) {
        try {
            this.state = level * -1812931119;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.o(" + ')');
        }
    }

    @Override
    void setRank(int level) {
        this.state = level * -1812931119;
    }

    @Override
    void setLimit(int state) {
        this.state = state * -1812931119;
    }

    @Override
    void setStateOnly(int index) {
        this.state = index * -1812931119;
    }

    @Override
    void setMode(int mode) {
        this.state = mode * -1812931119;
    }

    // Pops an id from the script's int stack
    static final void readStreamValue(ScriptState3 state, byte b) {
        try {
            // The pointer is lowered before the read, so the value taken sits in the slot below
            // the old pointer, and intSp stays lowered even if the read or the request throws.
            state.intSp -= -1276300559;
            int id = state.intStack[1459453457 * state.intSp];
            SoundSystem.player.requestOpB(id, (byte) -40);
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.ts(" + ')');
        }
    }

    /**
     * Fallback for out-of-range values: 2, the MAX value, not 0.
     */
    @Override
    int computeNext(int byte3) {
        try {
            return 2;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiy.t(" + ')');
        }
    }

    @Override
    int getCount() {
        return 2;
    }
}
