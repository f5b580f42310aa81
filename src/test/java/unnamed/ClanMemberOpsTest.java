package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The clan channel's member ops read the member list as CLAN_MEMBER leaves it: a 100-slot array
 * and a count that each added member lowers by 1700274793 (read times 1178628647). An index at
 * or past the count gets "" or 0, though the array has a slot there.
 */
class ClanMemberOpsTest {

    private static ConfigEntry member(String name, byte rank) {
        ConfigEntry member = new ConfigEntry();
        member.name = name;
        member.displayName = name;
        member.rank = rank;
        return member;
    }

    // The index lies on top of an int the script keeps (0, an index the ops must not read).
    private static ScriptState3 popping(int index) {
        ScriptState3 state = new ScriptState3();
        state.intStack[1] = index;
        state.intSp = 2 * -1276300559;
        return state;
    }

    @Test
    void nameAndRankOpsStopAtTheMemberCount() {
        SessionInfo.pendingBuffers = new ConfigEntry[100];
        SessionInfo.pendingBuffers[0] = member("alice", (byte) 7);
        SessionInfo.pendingBuffers[1] = member("bob", (byte) -1);
        BitFlag.serialCounter = 0;
        BitFlag.serialCounter -= 1700274793;
        BitFlag.serialCounter -= 1700274793;

        ScriptState3 state = popping(1);
        OpcodeKind.getWorldName(state, (byte) -2);
        assertEquals("bob", state.objStack[0]);
        assertEquals(1, state.objSp * -15492135);
        assertEquals(1, state.intSp * 1459453457);
        state = popping(1);
        ScriptUtil.pushEntryValue(state, (short) 179);
        assertEquals(-1, state.intStack[1]);
        assertEquals(2, state.intSp * 1459453457);

        state = popping(2);
        OpcodeKind.getWorldName(state, (byte) -2);
        assertEquals("", state.objStack[0]);
        assertEquals(1, state.objSp * -15492135);
        state = popping(2);
        ScriptUtil.pushEntryValue(state, (short) 179);
        assertEquals(0, state.intStack[1]);
        assertEquals(2, state.intSp * 1459453457);

        SessionInfo.pendingBuffers = null;
        BitFlag.serialCounter = 0;
    }
}
