package unnamed;

/**
 * Each instance pairs a kind value with a code. All the constants are built once in the static
 * block and looked up by code through fromCode.
 */
public class Caches {
    static final Caches KIND_20;
    static final Caches KIND_5;
    static final Caches KIND_7;
    static final Caches KIND_13;
    static final Caches KIND_23;
    static final Caches KIND_3;
    static final Caches KIND_2;
    static final Caches KIND_14;
    static final Caches KIND_25;
    static final Caches KIND_8;
    static final Caches KIND_10;
    static final Caches KIND_26;
    static final Caches KIND_28;
    static final Caches KIND_17;
    static final Caches KIND_24;
    static final Caches KIND_29;
    static final Caches KIND_9;
    static final Caches KIND_21;
    static final Caches KIND_4;
    static final Caches KIND_18;
    static final Caches KIND_6;
    static final Caches KIND_19;
    static final Caches KIND_15;
    static final Caches KIND_22;
    static final Caches KIND_11;
    static final Caches KIND_0;
    static final Caches KIND_12;
    static final Caches KIND_27;
    static final Caches KIND_30;
    static final Caches KIND_16;
    /**
     * Holds the kind value multiplied by a fixed factor, not the plain value, so any reader has to
     * apply the matching factor before using it.
     */
    public final int tag;
    public static ArchiveLoader2[] entries;

    static {
        // Construction order here is independent of declaration order. Codes fall in groups of
        // tens (0–3, 10–17, 20–22, 30–33, 40–43, 50–53, 60–61, 70), plus 255 for KIND_1.
        KIND_9 = new Caches(9, 0);
        KIND_5 = new Caches(5, 1);
        KIND_7 = new Caches(7, 2);
        KIND_13 = new Caches(13, 3);
        KIND_23 = new Caches(23, 10);
        KIND_17 = new Caches(17, 11);
        KIND_2 = new Caches(2, 12);
        KIND_14 = new Caches(14, 13);
        KIND_4 = new Caches(4, 14);
        KIND_8 = new Caches(8, 15);
        KIND_10 = new Caches(10, 16);
        KIND_24 = new Caches(24, 17);
        KIND_28 = new Caches(28, 20);
        KIND_11 = new Caches(11, 21);
        KIND_3 = new Caches(3, 22);
        KIND_15 = new Caches(15, 30);
        KIND_29 = new Caches(29, 31);
        KIND_26 = new Caches(26, 32);
        KIND_21 = new Caches(21, 33);
        KIND_6 = new Caches(6, 40);
        KIND_18 = new Caches(18, 41);
        KIND_30 = new Caches(30, 42);
        KIND_19 = new Caches(19, 43);
        KIND_20 = new Caches(20, 50);
        KIND_22 = new Caches(22, 51);
        KIND_0 = new Caches(0, 52);
        KIND_12 = new Caches(12, 53);
        KIND_27 = new Caches(27, 60);
        KIND_25 = new Caches(25, 61);
        KIND_16 = new Caches(16, 70);
        // KIND_1 is declared below this block; assigning it here is allowed because a simple
        // assignment is not a forward read.
        KIND_1 = new Caches(1, 255);
    }

    static final Caches KIND_1;


    /**
     * Both arguments are stored scaled by constants and wrap on int overflow, so the fields differ
     * from the arguments; for example, KIND_9's code 0 stays 0.
     */
    Caches(int value, int code) {
        try {
            this.tag = -524777549 * value;
            this.code = code * 649742673;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper with a label for the
            // constructor.
            throw ErrorWrapper.wrapException(e, "zz.<init>(" + ')');
        }
    }

    /**
     * Builds a fresh array on each call, so a caller can change it without affecting others. The
     * order differs from construction order, and valuesCopy and valuesClone return the same
     * sequence.
     */
    static Caches[] values() {
        return new Caches[]{KIND_2, KIND_28, KIND_7, KIND_27, KIND_9, KIND_25, KIND_26, KIND_12, KIND_29, KIND_11, KIND_14, KIND_0, KIND_15, KIND_30, KIND_13, KIND_16, KIND_19, KIND_8, KIND_1, KIND_18, KIND_20, KIND_4, KIND_21, KIND_17, KIND_23, KIND_6, KIND_22, KIND_10, KIND_24, KIND_5, KIND_3};
    }

    static Caches[] valuesCopy() {
        return new Caches[]{KIND_2, KIND_28, KIND_7, KIND_27, KIND_9, KIND_25, KIND_26, KIND_12, KIND_29, KIND_11, KIND_14, KIND_0, KIND_15, KIND_30, KIND_13, KIND_16, KIND_19, KIND_8, KIND_1, KIND_18, KIND_20, KIND_4, KIND_21, KIND_17, KIND_23, KIND_6, KIND_22, KIND_10, KIND_24, KIND_5, KIND_3};
    }

    static Caches[] valuesClone() {
        return new Caches[]{KIND_2, KIND_28, KIND_7, KIND_27, KIND_9, KIND_25, KIND_26, KIND_12, KIND_29, KIND_11, KIND_14, KIND_0, KIND_15, KIND_30, KIND_13, KIND_16, KIND_19, KIND_8, KIND_1, KIND_18, KIND_20, KIND_4, KIND_21, KIND_17, KIND_23, KIND_6, KIND_22, KIND_10, KIND_24, KIND_5, KIND_3};
    }

    public static Caches fromCode(int value) {
        // The candidates come from BuildChannel.getStats, not from values directly.
        Caches[] kinds = BuildChannel.getStats(2117781716);

        for(int index = 0; index < kinds.length; ++index) {
            Caches kind = kinds[index];
            // Multiplies the stored code by 9084849 and compares the result with the requested
            // value. The first match in array order wins.
            if(9084849 * kind.code == value) {
                return kind;
            }
        }

        // An unmatched value gives null rather than an exception, so callers must check the
        // result.
        return null;
    }

    /**
     * Scaled code, written only by the constructor.
     */
    int code;

    /** After a host packet sets a new host and id (CacheHolder), its ports are derived again. */
    static void refresh(int unused) {
        // Delegates straight to syncSlots; the argument has no effect.
        syncSlots(unused);
    }

    static void syncSlots(int unused) {
        try {
            // LIVE is tested first, so it takes priority even if it also passes the DEFAULT flag
            // check. It sets fixed ranges on archiveB only and leaves tempEntry as it was. States
            // that match no branch change nothing.
            if(VersionFlags.config == BuildConfig2.LIVE) {
                ActionSender.archiveB.altPort = -1718087775;
                ActionSender.archiveB.port = 1255651568;
            } else if(VersionFlags.config.hasFlagChecked(Flag.DEFAULT, (short)600)) {
                // Each port is linear in the entry's id: the id times a fixed factor plus an
                // offset, with int wraparound. tempEntry and archiveB share the altPort formula,
                // but their port offsets differ.
                ActionSender.tempEntry.altPort = 970107072 + ActionSender.tempEntry.id * -1632204425;
                ActionSender.tempEntry.port = ActionSender.tempEntry.id * -1965096729 - 1196785168;
                ActionSender.archiveB.altPort = -1632204425 * ActionSender.archiveB.id + 970107072;
                ActionSender.archiveB.port = -630825824 + ActionSender.archiveB.id * -1965096729;
            } else if(VersionFlags.config == BuildConfig2.STRIPED) {
                // Same formulas as the DEFAULT branch, so both branches give identical ports for
                // the same ids.
                ActionSender.tempEntry.altPort = 970107072 + -1632204425 * ActionSender.tempEntry.id;
                ActionSender.tempEntry.port = ActionSender.tempEntry.id * -1965096729 - 1196785168;
                ActionSender.archiveB.altPort = ActionSender.archiveB.id * -1632204425 + 970107072;
                ActionSender.archiveB.port = -630825824 + ActionSender.archiveB.id * -1965096729;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "zz.ev(" + ')');
        }
    }

    static void storeTestResult(ScriptState3 frame, int unused) {
        try {
            // Replaces the top int stack slot in place and leaves the stack pointer unchanged. The
            // slot index is the scaled intSp minus one. The top value goes to transform, and
            // isFinished turns the result into 1 or 0.
            frame.intStack[frame.intSp * 1459453457 - 1] = OpFlags.renderer.transform(frame.intStack[1459453457 * frame.intSp - 1], (byte)50).isFinished(ResourceDownloader.defaultLoader, 1384884449)?1:0;
        } catch (RuntimeException e) {
            // Wraps any failure the same way as the other methods, with this method's label.
            throw ErrorWrapper.wrapException(e, "zz.k(" + ')');
        }
    }
}
