/*
 * A CacheNode with plain public fields and an id stored as tag times a constant. It also has
 * static script operations that read and write a ScriptState3's int stack, whose pointer intSp is
 * kept scaled and adjusted by fixed constants.
 */
package unnamed;

public class ScriptOps3 extends CacheNode {

    public int opacity;
    public int value;
    public int height;
    public int index;
    public int id;
    public int level;
    public boolean hovered;
    static boolean debugEnabled;

    /**
     * BitUtil.lookupEntry under the name that the script ops call: the component of a packed id.
     */
    static Actor lookupEntry(int key, int ignored) {
        return BitUtil.lookupEntry(key, ignored);
    }

    ScriptOps3(int tag) {
        try {
            // Overwritten two lines below; the id that remains is tag times a fixed multiplier.
            this.id = -359127845;
            hovered = false;
            this.id = tag * 359127845;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agk.<init>(").append(')').toString());
        }
    }

    /**
     * Replaces an index on the script int stack with the height field of client.soundSlots at
     * that index.
     */
    static final void pushLoadedValue(ScriptState3 state, byte unused) {
        try {
            int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The adjustment here is the opposite of the one above, so intSp returns to its start.
            // The result then lands in the slot the index was read from.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -835488075 * client.soundSlots[index].height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agk.aai(").append(')').toString());
        }
    }

    static final void pushDate(ScriptState3 state, byte unused) {
        try {
            // The three arguments sit in consecutive slots starting at the adjusted pointer: day,
            // month, then year.
            int day = state.intStack[(state.intSp -= 466065619) * 1459453457];
            int month = state.intStack[1 + state.intSp * 1459453457];
            int year = state.intStack[1459453457 * state.intSp + 2];
            int days = RecordLoader.daysSinceEpoch(SessionInfo2.toEpochMillis(0, 0, 12, day, month, year, 1443532));
            // For years before 1970 the day count is lowered by one.
            if (year < 1970) {
                days--;
            }
            // The day count goes into the slot just below the readjusted pointer.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = days;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agk.aqs(").append(')').toString());
        }
    }
}
