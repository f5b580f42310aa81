/*
 * Keeps a setting whose value is a LayerType priority, bounded below by FOURTH and above by FIRST,
 * and restricts it by a platform count: under 245 it is forced to FOURTH, and under 500 a value of
 * SECOND is lowered to FIFTH. clampToRange, clampToLimits, normalize and clampDown run the same
 * three steps, and the query overrides answer 3 for values those steps would reject. Priorities
 * are read times 1130647059 and stored into state times -1223023485. computeCursor picks a sound
 * id for an NPC.
 */
package unnamed;

public class RangeSetting extends ModeTask {
    /**
     * Reports false when the platform's getMaxMemory is below 245 and true otherwise; isEnabled
     * makes the same test on getCountAt instead.
     */
    public boolean isReady(byte b) {
        try {
            boolean result = true;

            if (handler.getPlatformInfo(575608780)
                    .getMaxMemory(-1610210522) < 245) {
                result = false;
            }

            return result;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.e(" + ')');
        }
    }

    //
    // Public methods
    //

    public RangeSetting(int offset, ClientSettings parent) {
        super(offset, parent);
    }

    public RangeSetting(ClientSettings parent) {
        super(parent);
    }

    public boolean isEnabled() {
        if (handler.getPlatformInfo(-471170271).getCountAt(
                -210623416) < 245) {
            return false;
        }
        return true;
    }

    public int getCurrent() {
        return this.state * 2098764593;
    }

    public void clampToRange() {
        // Step order matters: the SECOND check sees the value the first step may have just set,
        // and the range check runs last so any result outside FOURTH..FIRST falls back to
        // computeNext, which is FOURTH. Example: a count of 300 with state at SECOND gives FIFTH;
        // a count of 200 gives FOURTH whatever the state was.
        int priv = handler.getPlatformInfo(-1928512043).getCountAt(1563782737);

        if (priv < 245) {
            // Stores the priority through -1223023485 rather than the -1812931119 the setters use;
            // reads still go through 2098764593.
            this.state = -1223023485 * LayerType.FOURTH.priority;
        }

        if (1130647059 * LayerType.SECOND.priority == 2098764593 * this.state
                && priv < 500) {
            this.state = -1223023485 * LayerType.FIFTH.priority;
        }

        // FOURTH is the low bound and FIRST the high one, so FOURTH's priority must not exceed
        // FIRST's or every value fails this test.
        if (2098764593 * this.state < LayerType.FOURTH.priority * 1130647059
                || 2098764593 * this.state > 1130647059 * LayerType.FIRST.priority) {
            this.state = computeNext(-1684934408) * -1812931119;
        }
    }

    public void clampToLimits() {
        int memory = handler.getPlatformInfo(1507799386).getCountAt(-895256490);
        if (memory < 245) {
            this.state = -1223023485 * LayerType.FOURTH.priority;
        }
        if (1130647059 * LayerType.SECOND.priority == 2098764593 * this.state && memory < 500) {
            this.state = -1223023485 * LayerType.FIFTH.priority;
        }
        if (2098764593 * this.state < LayerType.FOURTH.priority * 1130647059
                || 2098764593 * this.state > 1130647059 * LayerType.FIRST.priority) {
            this.state = computeNext(2091967180) * -1812931119;
        }
    }

    /** normalize under the name that ClientSettings' load calls. */
    public void clampValue(int i) {
        this.normalize(i);
    }

    /**
     * The same three steps as clampToRange, wrapped so a RuntimeException is rethrown through
     * ErrorWrapper.
     */
    public void normalize(int i) {
        try {
            int diff = handler.getPlatformInfo(128432811).getCountAt(508138026);

            if (diff < 245) {
                this.state = -1223023485 * LayerType.FOURTH.priority;
            }

            if (1130647059 * LayerType.SECOND.priority == 2098764593 * this.state
                    && diff < 500) {
                this.state = -1223023485 * LayerType.FIFTH.priority;
            }

            if (2098764593 * this.state < LayerType.FOURTH.priority * 1130647059
                    || 2098764593 * this.state > 1130647059 * LayerType.FIRST.priority) {
                this.state = computeNext(1178467346) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.q(" + ')');
        }
    }

    /**
     * Returns the stored state read through 2098764593, like getCurrent.
     */
    public int getSlot(int x) {
        try {
            return this.state * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.d(" + ')');
        }
    }

    /**
     * Answers 3 when the platform count is below 245, or when rel equals SECOND's priority and the
     * count is below 500; otherwise 1. With a count of 400, SECOND gets 3 and any other value 1.
     */
    @Override
    public int getWeight(int rel) {
        int memory = handler.getPlatformInfo(-114421268).getCountAt(-474193383);
        if (memory < 245) {
            return 3;
        }

        if (LayerType.SECOND.priority * 1130647059 == rel && memory < 500) {
            return 3;
        }

        return 1;
    }

    /**
     * Same rule as getWeight, but measured with getMaxMemory rather than getCountAt.
     */
    @Override
    public int canCombine(int requirement, int i) {
        try {
            int level = handler.getPlatformInfo(-1779484715)
                .getMaxMemory(-114053635);

            if (level < 245) {
                return 3;
            }

            if (LayerType.SECOND.priority * 1130647059 == requirement && level < 500) {
                return 3;
            }

            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.b(" + ')');
        }
    }

    @Override
    public int getCost(int i) {
        int memory = handler.getPlatformInfo(1728244733).getCountAt(236157800);
        if (memory < 245) {
            return 3;
        }
        if (LayerType.SECOND.priority * 1130647059 == i && memory < 500) {
            return 3;
        }
        return 1;
    }

    @Override
    public int isAllowed(int i) {
        int tier = handler.getPlatformInfo(1978922650).getCountAt(1689412718);

        if (tier < 245) {
            return 3;
        }

        if (LayerType.SECOND.priority * 1130647059 == i && tier < 500) {
            return 3;
        }

        return 1;
    }

    @Override
    public int getLimit(int i) {
        int memory = handler.getPlatformInfo(-568265351).getCountAt(-99633888);
        if (memory < 245) {
            return 3;
        }

        if (LayerType.SECOND.priority * 1130647059 == i && memory < 500) {
            return 3;
        }

        return 1;
    }

    /**
     * Setters store the argument times -1812931119 without any check; a later clamp call applies
     * the platform limits.
     */
    @Override
    void setMode(int mode) {
        this.state = -1812931119 * mode;
    }

    @Override
    void setRank(int min) {
        this.state = -1812931119 * min;
    }

    /**
     * Fallback for the clamp steps: FOURTH's priority, the lower bound.
     */
    @Override
    int computeNext(int i) {
        try {
            return 1130647059 * LayerType.FOURTH.priority;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.t(" + ')');
        }
    }

    @Override
    void setState(int newValue, int mode) {
        try {
            this.state = -1812931119 * newValue;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.o(" + ')');
        }
    }

    @Override
    void setStateOnly(int mode) {
        this.state = -1812931119 * mode;
    }

    @Override
    void setLimit(int mode) {
        this.state = -1812931119 * mode;
    }

    /**
     * Runs the same three steps as clampToRange; it moves the value only to FOURTH or FIFTH, never
     * one step down.
     */
    public void clampDown() {
        int bits = handler.getPlatformInfo(2042226568).getCountAt(-1001068368);

        if (bits < 245) {
            this.state = -1223023485 * LayerType.FOURTH.priority;
        }

        if (1130647059 * LayerType.SECOND.priority == 2098764593 * this.state
                && bits < 500) {
            this.state = -1223023485 * LayerType.FIFTH.priority;
        }

        if (2098764593 * this.state < LayerType.FOURTH.priority * 1130647059
                || 2098764593 * this.state > 1130647059 * LayerType.FIRST.priority) {
            this.state = computeNext(983255971) * -1812931119;
        }
    }

    /**
     * Also FOURTH's priority.
     */
    @Override
    int getCount() {
        return 1130647059 * LayerType.FOURTH.priority;
    }

    /**
     * Returns -1 when the definition has transforms and the transform yields nothing. Otherwise
     * the animation id picks the sound: no animation or a suspended animation gives idleSoundId, a
     * primary direction id gives runSoundId, a secondary one gives crawlSoundId, and any
     * other id gives walkSoundId.
     */
    static int computeCursor(NpcEntity sceneObject, int i) {
        try {
            // sceneCursor is the definition whose sound ids are returned: the transformed one when
            // transformIds is set, otherwise the NPC's own.
            MenuWidget sceneCursor;
            if(sceneObject.definition.transformIds != null) {
                sceneCursor = sceneObject.definition.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1660735625);
                if(sceneCursor == null) {
                    return -1;
                }
            }
            else {
                sceneCursor = sceneObject.definition;
            }

            // itemFlags supplies the eight animation ids compared against; the first four lead to
            // runSoundId and the next four to crawlSoundId.
            ItemFlags itemFlags = sceneObject.getFlags(-1856147251);
            // A current slot of -1 counts as no animation.
            int maskedFlags = sceneObject.runner.currentSlot(1676783693);
            if ((maskedFlags == -1) || (sceneObject.runner.flagEnabled)) {
                return sceneCursor.idleSoundId * -1094978177;
            }
            // Primary ids are tested first, so an id equal to both a primary and a secondary entry
            // gives runSoundId.
            if (maskedFlags != itemFlags.colorTop * 1458214641
                    && maskedFlags != itemFlags.sideColor * 141439797
                    && maskedFlags != itemFlags.tileRotation * -2146676617
                    && maskedFlags != 1256278957 * itemFlags.wallColor) {
                if (maskedFlags == itemFlags.textureId * -690528071
                        || maskedFlags == itemFlags.colorCode * -805229393
                        || maskedFlags == itemFlags.mapSeed * -546659225
                        || maskedFlags == itemFlags.shadowDepth * -862787691) {
                    return sceneCursor.crawlSoundId * 337512751;
                }
                return sceneCursor.walkSoundId * -984361067;
            }
            return sceneCursor.runSoundId * -1146394153;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiv.l(" + ')');
        }
    }
}
