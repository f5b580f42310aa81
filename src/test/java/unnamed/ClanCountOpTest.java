package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The clan member count op (nb.xm) pushes the count that CLAN_SETUP stores while in a channel, and 0 outside one. */
class ClanCountOpTest {

    static int push() {
        ScriptState3 frame = new ScriptState3();
        frame.intStack = new int[4];
        frame.objStack = new Object[4];
        ModelLoader3.pushSessionId(frame, (byte) 69);
        return frame.intStack[frame.intSp * 1459453457 - 1];
    }

    @Test
    void countOpPushesTheMembersOfTheChannelJoined() {
        String name = client.clanName;
        int count = BitFlag.serialCounter;
        try {
            client.clanName = "MyClan";                  // as CLAN_SETUP stores them
            BitFlag.serialCounter = 3 * -1700274793;     // CLAN_SETUP's count store
            assertEquals(3, push());
            client.clanName = null;                      // leaving: name and count cleared together
            BitFlag.serialCounter = 0;
            assertEquals(0, push());
        } finally {
            client.clanName = name;
            BitFlag.serialCounter = count;
        }
    }
}
