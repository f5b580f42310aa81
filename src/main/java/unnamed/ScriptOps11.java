/*
 * Holds script opcode handlers and two session-flush routines that follow the same steps; the
 * class cannot be instantiated. Each flush runs between two SoundSystem.player.syncFrame calls.
 * For each connection it adjusts a per-session counter. For a session not marked connected that
 * has a writer, it enqueues a new session packet from PacketFactory and flushes the queue.
 */
package unnamed;

import java.io.IOException;

public class ScriptOps11 {
    ScriptOps11() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never applies and construction
            // always fails with this Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ob.<init>()");
        }
    }

    public static void pollRequests(boolean flush) {
        SoundSystem.player.syncFrame(2011102795);
        // When the game state fails the check, the method returns after only the first syncFrame.
        if(!NetChecker.isValidType(999126357 * client.gameState, 1449297147)) {
            return;
        }

        Session[] sessions = client.connections;

        for(int i = 0; i < sessions.length; i++) {
            Session session = sessions[i];
            // The counter is adjusted on every call. Unless flush is set, a scaled value below 50
            // ends the whole method with a return, leaving later sessions untouched and skipping
            // the closing syncFrame.
            session.flushed -= 1652891179;
            if(session.flushed * 2056474493 < 50 && !flush) {
                return;
            }

            // Reset to 0 for each session that gets past the check.
            session.flushed = 0;
            if(!session.connected && session.getWriter((byte)1) != null) {
                session.enqueue(PacketFactory.createSession(DataType.KIND_DEFAULT, session.output, (byte) -41), 1520714663);
                try {
                    session.flushQueue((byte)114);
                } catch (IOException ex) {
                    // A failed flush sets connected to true, and the condition above then skips
                    // this session's packet on later calls.
                    session.connected = true;
                }
            }
        }

        SoundSystem.player.syncFrame(1437712826);
    }

    /**
     * Same steps as pollRequests, with different check arguments.
     */
    public static void flushSessions(boolean flush) {
        SoundSystem.player.syncFrame(763114405);
        if(!NetChecker.isValidType(999126357 * client.gameState, 28975033))
            return;
        Session[] sessions = client.connections;
        for(int i = 0; i < sessions.length; i++) {
            Session session = sessions[i];
            session.flushed -= 1652891179;
            if(session.flushed * 2056474493 < 50 && !flush) {
                return;
            }

            session.flushed = 0;
            if(!session.connected && session.getWriter((byte)1) != null) {
                session.enqueue(PacketFactory.createSession(DataType.KIND_DEFAULT, session.output, (byte)-93), 1134830535);
                try {
                    session.flushQueue((byte)96);
                } catch (IOException ex) {
                    session.connected = true;
                }
            }
        }

        SoundSystem.player.syncFrame(1765733903);
    }

    static final void pushAltResult(ScriptState3 state, short flag) {
        try {
            // Replaces one int operand with OffsetRecord.getEntryValue of that operand.
            state.intSp -= -1276300559;
            int value = state.intStack[state.intSp * 1459453457];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = OffsetRecord.getEntryValue(value, -1891927328);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ob.aec()");
        }
    }

    /**
     * Pushes 1 when Canvas3.matches accepts the two adjacent operands, else 0.
     */
    static final void pushCompareResult(ScriptState3 state, byte ctx) {
        try {
            state.intSp -= 1742366178;
            int a = state.intStack[state.intSp * 1459453457];
            int b = state.intStack[state.intSp * 1459453457 + 1];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = Canvas3.matches(a, b, (byte)1) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ob.aih()");
        }
    }

    static final void resetClientState(ScriptState3 state, byte ctx) {
        try {
            // Stores 1 in viewSettings only for an operand of exactly 1; any other value stores 0.
            // After that it flushes client input, saves the session data and clears
            // clientInfoSent.
            InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.viewSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1 ? 1 : 0, -2107924438);
            client.input.flush(-682763044);
            ClientState2.storeSessionData((byte)56);
            client.clientInfoSent = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ob.ang()");
        }
    }

    static final void drawComponent(ScriptState3 state, int state2) {
        try {
            // Chooses the primary or secondary cursor by usePrimary and passes its node and table,
            // with the state, to PacketSender.applyMovement.
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            PacketSender.applyMovement(cursor.node, cursor.table, state, -1523635245);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ob.cy()");
        }
    }

}
