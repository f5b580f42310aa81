/*
 * Pairs a ModeTask setting, held at or above -3, with static number formatting for display
 * strings. clampMin and clampLower reset a value below -3 to computeNext, which is -2; there is no
 * upper check. Every query override answers 3 whatever its argument. formatNumber groups digits,
 * picks a colour by size and adds a short form for large values, and formatQuantity forwards to
 * it.
 */
package unnamed;

public class NumberFormatter extends ModeTask {
    //
    // Values
    //

    static final int INVALID_STATE = -2;

    static final int LOWER_BOUND = -3;

    //
    // Public methods
    //

    public NumberFormatter(int mode, ClientSettings parent) {
        super(mode, parent);
    }

    public NumberFormatter(ClientSettings parent) {
        super(parent);
    }

    public int getState(int mode) {
        try {
            return this.state * 2098764593;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.e(" + ')');
        }
    }

    public int getStateValue() {
        return this.state * 2098764593;
    }

    public int getModeValue() {
        return this.state * 2098764593;
    }

    public int getLevelValue() {
        return this.state * 2098764593;
    }

    /**
     * Example: a state reading as -5 becomes -2, while -3 and any larger value, however large, are
     * kept.
     */
    public void clampMin() {
        if(2098764593 * this.state < -3)
            this.state = computeNext(-930111789) * -1812931119;
    }

    public void clampLower(byte b) {
        try {
            if(2098764593 * this.state < -3)
                this.state = computeNext(-1315903087) * -1812931119;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.q(" + ')');
        }
    }

    /** An item quantity, as formatNumber writes it (the widget renderer adds it after " x"). */
    public static final String formatQuantity(int quantity, int dummy) {
        return formatNumber(quantity, dummy);
    }

    // Groups the digits and shortens large amounts with a suffix, keeping the full value in brackets
    public static final String formatNumber(int number, int radix) {
        try {
            String numstr = Integer.toString(number);
            // Inserts the separator every three digits counting from the right; with a
            // one-character separator, 1234567 becomes 1,234,567.
            for(int offset = numstr.length() - 3; offset > 0; offset -= 3) {
                numstr = numstr.substring(0, offset) + TextureUtil.separator + numstr.substring(offset);
            }
            // The length tests count the separators, so with a one-character separator a value of
            // 10,000,000 or more (10 characters) takes this branch; 12,345,678 shows 12 plus the
            // million suffix and the full value in brackets, tagged with 65408 (0x00FF80).
            if(numstr.length() > 9) {
                return " " + LocationRegistry.colorTag(65408, (byte) 7) + numstr.substring(0, numstr.length() - 8) + Localization.millionSuffix
                        .translate(TypeKind.sharedPool, 2100462559) + " (" + numstr + ")" + ObjectDefinition6.COL_END;
            }
            // Seven to nine characters, that is 100,000 up to 9,999,999, drop the last four
            // characters: 1,234,567 keeps "1,234" and 100,000 keeps "100", tagged with 16777215
            // (0xFFFFFF).
            if(numstr.length() > 6) {
                return " " + LocationRegistry.colorTag(16777215, (byte) 7) + numstr.substring(0, numstr.length() - 4) + Localization.thousandSuffix
                        .translate(TypeKind.sharedPool, 1973674423) + " (" + numstr + ")" + ObjectDefinition6.COL_END;
            }
            // Shorter values, up to 99,999, are shown whole with 16776960 (0xFFFF00).
            return " " + LocationRegistry.colorTag(16776960, (byte) 7) + numstr + ObjectDefinition6.COL_END;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.kc(" + ')');
        }
    }

    @Override
    int getCount() {
        return -2;
    }

    @Override
    int getLimit(int level) {
        return 3;
    }

    @Override
    int isAllowed(int offset) {
        return 3;
    }

    @Override
    void setState(int min, int i) {
        try {
            this.state = -1812931119 * min;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.o(" + ')');
        }
    }

    @Override
    void setStateOnly(int offset) {
        this.state = -1812931119 * offset;
    }

    @Override
    void setRank(int level) {
        this.state = -1812931119 * level;
    }

    @Override
    int getWeight(int i) {
        return 3;
    }

    @Override
    void setMode(int offset) {
        this.state = -1812931119 * offset;
    }

    @Override
    void setLimit(int mode) {
        this.state = -1812931119 * mode;
    }

    /**
     * Fallback for clampMin and clampLower; -2, the INVALID_STATE value.
     */
    @Override
    int computeNext(int byte2) {
        try {
            return -2;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.t(" + ')');
        }
    }

    @Override
    int getCost(int level) {
        return 3;
    }

    @Override
    int canCombine(int level, int i) {
        try {
            return 3;
        }
        catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "aix.b(" + ')');
        }
    }
}
