/*
 * Defines a fixed set of modes and exposes each mode's id through Indexable; the class also hosts
 * unrelated static client routines. getId and getOrdinalFor both return modeId times the same
 * constant, so they always agree. renderOverlay picks one of two drawing routines by
 * Flags2.enabled, and releaseAllSpells walks ActionScheduler.entryList. The remaining methods are
 * script opcodes acting on client or session state.
 */
package unnamed;

/**
 * Six fixed instances, each with an id, a priority and staff and filterable flags.
 */
public class ModeFlag implements Indexable {

    public final boolean staff;
    static final ModeFlag ALWAYS = new ModeFlag(1, 0, true, true, true);
    public static byte sizeCode;
    final int modeId;
    static final ModeFlag PARTIAL = new ModeFlag(2, 1, true, true, false);
    static final ModeFlag DELAYED = new ModeFlag(3, 8, false, true, true);
    public final int priority;
    static final ModeFlag DEFAULT_MODE = new ModeFlag(0, -1, true, false, true);
    public final boolean filterable;
    static final ModeFlag NEVER = new ModeFlag(4, 9, false, false, true);
    static final ModeFlag LATE = new ModeFlag(5, 10, false, true, true);

    /**
     * Builds a new array on each call, in the order DEFAULT_MODE, NEVER, ALWAYS, DELAYED, PARTIAL,
     * LATE. That order matches neither the ids (0, 4, 1, 3, 2, 5) nor the declaration order.
     */
    public static ModeFlag[] values() {
        return new ModeFlag[] { DEFAULT_MODE, NEVER, ALWAYS, DELAYED, PARTIAL, LATE };
    }

    @Override
    public int getId() {
        return 841496755 * this.modeId;
    }

    /**
     * Id and priority are stored multiplied by constants, while staff and filterable are kept as
     * given.
     */
    ModeFlag(int modeId, int priority, boolean flag, boolean staff, boolean filterable) {
        try {
            this.modeId = modeId * -538102149;
            this.priority = -1348522051 * priority;
            this.staff = staff;
            this.filterable = filterable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.<init>(" + ')');
        }
    }

    @Override
    public int getOrdinalFor(int dummy) {
        try {
            return this.modeId * 841496755;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.b(" + ')');
        }
    }

    static void renderOverlay(RenderDevice device, int dummy) {
        try {
            if (Flags2.enabled) {
                ObjectDefinition.routeDisplayUpdate(device, (short) -27681);
            } else {
                ClientHelpers.drawStatusText(device, 1696920818);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.ah(" + ')');
        }
    }

    static final void opClearMessages(ScriptState3 state, byte dummy) {
        try {
            PacketCode.CLOSE.flushSilently(1819336986);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.aio(" + ')');
        }
    }

    public static void releaseAllSpells(int dummy) {
        try {
            // Walks from first to next until null and passes each handle's id, times a constant,
            // to PageRemover.remove.
            for (PageReaderHandle handle = (PageReaderHandle) ActionScheduler.entryList.first(1103804987); handle != null; handle = (PageReaderHandle) ActionScheduler.entryList.next((byte) 68)) {
                PageRemover.remove(handle.id * -771092761, 1933912651);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.l(" + ')');
        }
    }

    static final void opSetDialogueChoice(ScriptState3 state, int dummy) {
        try {
            // The first operand is written to the session's statSettings entry. A second operand
            // other than 1 also resets renderSettings to 0, so (3, 0) sets both while (3, 1)
            // leaves renderSettings alone. The session data is then stored and
            // client.clientInfoSent cleared, in that order.
            state.intSp -= 1742366178;
            int choice = state.intStack[state.intSp * 1459453457];
            boolean keepConfirm = 1 == state.intStack[1 + 1459453457 * state.intSp] ? true : false;
            InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.statSettings, choice, -2107924438);
            if (!keepConfirm) {
                InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.renderSettings, 0, -2107924438);
            }

            ClientState2.storeSessionData((byte) -67);
            client.clientInfoSent = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kg.ane(" + ')');
        }
    }

}
