/*
 * Describes a set of numbered ranges, each given by a start and a length in two parallel arrays,
 * together with an owner, group id, kind and flags. The contains methods test whether a value
 * falls inside one chosen range. Static script helpers also live here: one always throws, one
 * pushes the account id, and one restores a block of client statics from the script stack. The
 * tick-rate getters all go through perSecond.
 */
package unnamed;

public class TimeUtil2 {
    public final int kind;
    public final int[] lengths;
    public final int groupId;
    public final int[] starts;
    public final ScriptOps5 owner;
    final int flags;

    /**
     * Returns false for an index outside starts rather than throwing. Otherwise the range includes
     * both ends: with start 10 and length 5, the values 10 through 15 match and 9 and 16 don't.
     * lengths must have at least as many entries as starts, because only starts is bounds-checked.
     */
    public boolean containsAt(int value, int index) {
        if (index >= 0 && index < starts.length) {
            int start = starts[index];
            return value < start ? false : value <= start + lengths[index];
        } else {
            return false;
        }
    }

    /**
     * Runs the same test as containsAt, with failures rethrown through ErrorWrapper.wrapException.
     */
    public boolean containsChecked(int value, int index, int extra) {
        try {
            if (index >= 0 && index < starts.length) {
                int start = starts[index];
                return value < start ? false : value <= start + lengths[index];
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.t(" + ')');
        }
    }

    /** containsChecked (fs.t) under the name that ViewportConfig's first-commit lines call it by. */
    public boolean contains(int value, int index, int extra) {
        return this.containsChecked(value, index, extra);
    }

    /**
     * groupId, kind and flags are stored multiplied by fixed constants. The two arrays and owner
     * are kept by reference, so later changes to the arrays show up in the contains tests.
     */
    TimeUtil2(int groupId, int kind, int[] lengths, int[] starts, ScriptOps5 owner, int flags) {
        try {
            this.groupId = groupId * -598517787;
            this.kind = kind * -1266674759;
            this.lengths = lengths;
            this.starts = starts;
            this.owner = owner;
            this.flags = flags * -887503447;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.<init>(" + ')');
        }
    }

    /**
     * Runs the same test as containsAt.
     */
    public boolean containsValue(int value, int index) {
        if (index >= 0 && index < starts.length) {
            int start = starts[index];
            return value < start ? false : value <= start + lengths[index];
        } else {
            return false;
        }
    }

    /**
     * Runs the same test as containsAt.
     */
    public boolean containsOffset(int value, int index) {
        if (index >= 0 && index < starts.length) {
            int start = starts[index];
            return value < start ? false : value <= start + lengths[index];
        } else {
            return false;
        }
    }

    /**
     * Every call ends in an exception: the empty RuntimeException is caught at once and rethrown
     * wrapped.
     */
    static final void alwaysThrow(ScriptState3 frame, int ignored) {
        try {
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.aft(" + ')');
        }
    }

    static final void pushAccountId(ScriptState3 frame, int ignored) {
        try {
            // Pushes without popping. intSp is moved first and the write lands in the new top
            // slot.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 46822813 * LoginManager.accountId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.alu(" + ')');
        }
    }

    static final void restoreFromFrame(ScriptState3 frame, int ignored) {
        try {
            // Lowers intSp by a block of entries, then reads twelve consecutive ints from the new
            // intSp upward into client statics, each scaled by its own constant.
            frame.intSp -= 1864262476;
            // The two reset calls run before the stack values are stored, so these values are
            // written after whatever those calls reset.
            WorldSync.resetClientState(1638891469);
            StatusCode.clearStatics(1800118346);
            IdPairMatcher.counter = frame.intStack[1459453457 * frame.intSp] * -810272835;
            BlockDecoder.totalBytesRead = frame.intStack[1 + 1459453457 * frame.intSp] * -655883583;
            VoiceStream.defaultSize = frame.intStack[2 + frame.intSp * 1459453457] * 735817433;
            Lookup.instanceCount = frame.intStack[1459453457 * frame.intSp + 3] * -296439389;
            SkinPose.sharedCount = frame.intStack[frame.intSp * 1459453457 + 4] * 1613304109;
            ObjectDefinitionVariant.lastLoadedCount = -918579253 * frame.intStack[5 + 1459453457 * frame.intSp];
            FlagSet.sharedCounter = frame.intStack[1459453457 * frame.intSp + 6] * 351181279;
            SyncUpdater.pendingCount = -2089164421 * frame.intStack[7 + frame.intSp * 1459453457];
            World.sharedCounter = frame.intStack[1459453457 * frame.intSp + 8] * -1227918165;
            LayoutDefinition.bufferSize = -785150597 * frame.intStack[9 + frame.intSp * 1459453457];
            Flags2.highlightColor = frame.intStack[10 + frame.intSp * 1459453457] * -264678131;
            OscillatingTransform.instanceCount = frame.intStack[11 + frame.intSp * 1459453457] * -156640753;
            // The cacheSource and sharedModel calls use the values just stored, so they must stay
            // after the assignments. SyncUpdater.pendingCount goes to checkFile instead of put.
            DisplayMode.cacheSource.put(SkinPose.sharedCount * -646945115, 1827490566);
            DisplayMode.cacheSource.put(ObjectDefinitionVariant.lastLoadedCount * -1964878365, 1827490566);
            DisplayMode.cacheSource.put(FlagSet.sharedCounter * -833854945, 1827490566);
            DisplayMode.cacheSource.checkFile(SyncUpdater.pendingCount * -440085069, 1827490566);
            DisplayMode.cacheSource.put(-364845565 * World.sharedCounter, 1827490566);
            DisplayMode.cacheSource.put(-1869097745 * OscillatingTransform.instanceCount, 1827490566);
            ResourceCache.sharedModel.put(-1869097745 * OscillatingTransform.instanceCount, 1827490566);
            EntryComparator.sharedHelper = null;
            ReconnectTask.fontCache = null;
            ConfigLoader.sharedFactory = null;
            Flags2.arrowSprite = null;
            ClientHelper.fontBold = null;
            ClientHelper.fontNormal = null;
            Timer.defaultEntry = null;
            SearchResult.leftEdge = null;
            Flags2.alternateLayout = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.aiq(" + ')');
        }
    }

    /** perSecond (fs.y) under the name that MovementPath's first-commit lines call it by. */
    public static int getTickCount(int ignored) {
        return perSecond(ignored);
    }

    /** perSecond under the name that the first commit calls it by. */
    public static int getFrameRate(int ignored) {
        return perSecond(ignored);
    }

    /**
     * Divides one second in nanoseconds by the scaled tick length and truncates to int, so a tick
     * of 20,000,000 ns gives 50. A product of 0 makes the long division throw ArithmeticException,
     * which is wrapped like any other runtime failure.
     */
    public static final int perSecond(int ignored) {
        try {
            return (int) (1000000000L / (Clock3.tickNanos * 8430494999221382141L));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fs.y(" + ')');
        }
    }
}
