/*
 * A ModeTask setting whose value lives in the inherited state field, accepted in the range 0..3
 * and put back to 1 when it falls outside. Reads multiply state by 2098764593 and writes store the
 * value times -1812931119, and every getter, setter and clamp here uses that same pair, so new
 * accessors must as well. The five query overrides answer 3 or 1 according to whether
 * RevalidateListener.isOddMode accepts the current world-settings state.
 */
package unnamed;

public class ClampedSetting extends ModeTask {
    //
    // Public methods
    //

    public ClampedSetting(int offset, ClientSettings parent) {
        super(offset, parent);
    }

    public ClampedSetting(ClientSettings parent) {
        super(parent);
    }

    /**
     * Returns the stored state read through the 2098764593 factor; a RuntimeException is rethrown
     * wrapped by ErrorWrapper with a tag string, the pattern every try block in these classes
     * follows.
     */
    public int getState(int i) {
        try {
            return this.state * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.e(" + ')');
        }
    }

    public int getModeValue() {
        return this.state * 2098764593;
    }

    /**
     * Static and touches no setting value: drops the current SceneManager scene and clears its
     * loaded flag.
     */
    static void reset(int min) {
        try {
            SceneManager.scene = null;
            SceneManager.sceneLoaded = false;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.b(" + ')');
        }
    }

    /**
     * Any value outside 0..3 is replaced by computeNext, which is 1, not by the nearer bound; for
     * example a stored value reading as 5 or as -2 both become 1. clampMode and clampToMax make
     * the same test and reset.
     */
    public void clampToMin() {
        if (2098764593 * this.state < 0
                || this.state * 2098764593 > 3) {
            this.state = computeNext(260565760) * -1812931119;
        }
    }

    public void clampMode(int i) {
        try {
            if (2098764593 * this.state < 0
                    || this.state * 2098764593 > 3) {
                this.state = computeNext(376772446) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.q(" + ')');
        }
    }

    public void clampToMax() {
        if (2098764593 * this.state < 0
                || this.state * 2098764593 > 3) {
            this.state = computeNext(-807306445) * -1812931119;
        }
    }

    /**
     * Each setter stores its argument times -1812931119 with no range check; a later clamp call
     * brings an out-of-range value back to 1.
     */
    @Override
    void setStateOnly(int min) {
        this.state = -1812931119 * min;
    }

    @Override
    void setRank(int offset) {
        this.state = -1812931119 * offset;
    }

    @Override
    void setState(int level, int i) {
        try {
            this.state = -1812931119 * level;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.o(" + ')');
        }
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    void setMode(int mode) {
        this.state = -1812931119 * mode;
    }

    @Override
    void setLimit(int mode) {
        this.state = -1812931119 * mode;
    }

    static final int MAX_STATE = 3;

    static final int DEFAULT_STATE = 1;

    static final int MIN_STATE = 0;

    /**
     * Returns 3 when RevalidateListener.isOddMode rejects the current world-settings state and 1
     * otherwise; getLimit, canCombine, getWeight and getCost repeat this test with other byte
     * arguments.
     */
    @Override
    int isAllowed(int i) {
        if(!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -19), (byte) 0))
            return 3;
        return 1;
    }

    /**
     * Fallback used by the clamp methods; always 1, equal to DEFAULT_STATE.
     */
    @Override
    int computeNext(int byte1) {
        try {
            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.t(" + ')');
        }
    }

    @Override
    int getLimit(int level) {
        if(!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -16), (byte) 0))
            return 3;
        return 1;
    }

    @Override
    int canCombine(int level, int i) {
        try {
            if(!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -23), (byte) 0))
                return 3;
            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiw.b(" + ')');
        }
    }

    @Override
    int getWeight(int level) {
        if(!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -22), (byte) 0)) {
            return 3;
        }
        return 1;
    }

    @Override
    int getCost(int rel) {
        if(!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) 100), (byte) 0))
            return 3;
        return 1;
    }
}
