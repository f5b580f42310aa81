package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import org.junit.jupiter.api.Test;

/**
 * Friends list: a FRIEND_LIST packet, read by CacheHolder.processScript, fills the list
 * that the friends interface reads through its ops: the count op (ScriptOpcodes.pushUnreadState)
 * and the name op (HostPinger.pushPlayerNames), with a friend on the player's own world first.
 */
class FriendListPacketTest {

    static String name(int index) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = index;
        frame.intSp = Blank.inverse(1459453457);
        HostPinger.pushPlayerNames(frame, 0);
        return (String) frame.objStack[0];
    }

    @Test
    void aFriendListPacketFillsTheListTheFriendOpsRead() throws Exception {
        int count = client.friendCount, state = client.slotState, tick = client.socialTick;
        FriendEntry[] friends = client.friends.clone();
        SessionInfo world = ActiveSession.defaultText;
        try {
            client.friendCount = 0;
            ActiveSession.defaultText = Blank.of(SessionInfo.class);
            ActiveSession.defaultText.id = 5 * Blank.inverse(1478639053);
            ByteStream body = new ByteStream(100);
            body.putByte(0, 0); // Ann, online on world 3 (another): not renamed; name, previous name, world, rank, flags
            for (String s : new String[] {"Ann", ""}) body.putStringTerminated(s, 0);
            for (int b : new int[] {0, 3, 1, 0}) body.putByte(b, 0);
            body.putStringTerminated("W3", 0); // world name, type, mask, note
            for (int b : new int[] {1, 0, 0, 0, 0}) body.putByte(b, 0);
            body.putStringTerminated("", 0);
            body.putByte(0, 0); // Ben, online on world 5 (the player's): world name, type, mask
            for (String s : new String[] {"Ben", ""}) body.putStringTerminated(s, 0);
            for (int b : new int[] {0, 5, 2, 0}) body.putByte(b, 0);
            body.putStringTerminated("W5", 0);
            for (int b : new int[] {1, 0, 0, 0, 0}) body.putByte(b, 0);
            body.putStringTerminated("", 0);
            int length = body.position * -1100769151;
            byte[] wire = {(byte) (length >> 8), (byte) length}; // FRIEND_LIST's row: a two-byte length first
            wire = java.util.Arrays.copyOf(wire, length + 2);
            System.arraycopy(body.data, 0, wire, 2, length);
            PacketHandlerStepsTest.handle(OpCode.FRIEND_LIST, wire);
            ScriptState3 frame = new ScriptState3();
            ScriptOpcodes.pushUnreadState(frame, (byte) 0);
            assertEquals(2, frame.intStack[0], "the friend count");
            assertEquals("Ben", name(0), "a friend on the player's world comes first");
            assertEquals("Ann", name(1));
        } finally {
            client.friendCount = count;
            client.slotState = state;
            client.socialTick = tick;
            System.arraycopy(friends, 0, client.friends, 0, friends.length);
            ActiveSession.defaultText = world;
        }
    }
}
