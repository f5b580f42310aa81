/*
 * Holds one record with a count, an id and two flags, with plain getters and exception-wrapped
 * getters that return the same values, plus two script-stack operations and two lookups. When
 * stored, count and id are multiplied by a constant, and every getter multiplies them by another.
 * The script operations pop operands from a ScriptState3's intStack and push one result. The
 * lookups hand an id to PathWalker's table cache and ask ParticleConfig's definition cache for a
 * definition.
 */
package unnamed;

public class WidgetNode {
    int id;
    boolean visible;
    int count;
    boolean solid;
    static ViewMetrics spriteCache;

    public int getId() {
        // getId and getIdAt return the same value, as do getCount and getCountAt; the At forms
        // only add the ErrorWrapper wrapping.
        return -1548739725 * id;
    }

    public int getCount() {
        return 538143131 * this.count;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSolid() {
        return solid;
    }

    public int getCountAt(int unused) {
        try {
            return 538143131 * this.count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.t(" + ')');
        }
    }

    /** getCountAt (wu.t) under the name that RangeSetting's first-commit lines call it by. */
    public int getMaxMemory(int unused) {
        return this.getCountAt(unused);
    }

    public int getIdAt(int unused) {
        try {
            return -1548739725 * this.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.b(" + ')');
        }
    }

    public boolean isVisibleAt(int unused) {
        try {
            return this.visible;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.g(" + ')');
        }
    }

    /** isVisibleAt (wu.g) under the name that RangeSettingThree's first-commit lines call it by. */
    public boolean isSet(int unused) {
        return this.isVisibleAt(unused);
    }

    public boolean isSolidFlag() {
        return solid;
    }

    public boolean isSolidAt(byte unused) {
        try {
            return this.solid;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.o(" + ')');
        }
    }

    WidgetNode(final int countIn, final int idIn, final boolean visibleIn, final boolean solidIn) {
        try {
            // The constants used here and the ones in the getters work together, so changing
            // either side alone changes what the getters return.
            this.count = countIn * -980233069;
            this.id = idIn * -107118149;
            this.visible = visibleIn;
            this.solid = solidIn;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.<init>(" + ')');
        }
    }

    // Pops a value and a bit index; pushes 1 if that bit is set, else 0.
    static final void stackBitTest(ScriptState3 frame, int unused) {
        try {
            // Pops both operands at once: value comes from the deeper slot and bit from the top.
            frame.intSp -= 1742366178;
            int value = frame.intStack[frame.intSp * 1459453457];
            int bit = frame.intStack[frame.intSp * 1459453457 + 1];
            // Java uses only the low five bits of a shift count, so a bit index of 33 tests bit 1.
            // For example, value 6 with bit 1 gives 6 & 2 = 2, which pushes 1.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0 != (value & 1 << bit) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.aax(" + ')');
        }
    }

    // Pops an id and pushes the evaluator's result for it.
    static final void stackCheckCall(ScriptState3 frame, byte unused) {
        try {
            int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // The result pushed from ResourceDownloader.defaultLoader takes the popped id's slot,
            // so the stack depth is unchanged.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ResourceDownloader.defaultLoader.xpToLevelMapped(id, (byte) 71);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.uu(" + ')');
        }
    }

    static void showInterface(int id, boolean flag, byte unused) {
        try {
            FileTable table = PathWalker.getCachedTable(id, flag, (short) 494);
            // When there is no cached table for this id and flag, nothing is refreshed.
            if (table == null) {
                return;
            }

            table.refresh((byte) 3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.x(" + ')');
        }
    }

    public static void resetPanel(int unused) {
        try {
            ParticleConfig.definitionCache.getDefinition(126250349);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.h(" + ')');
        }
    }
}
