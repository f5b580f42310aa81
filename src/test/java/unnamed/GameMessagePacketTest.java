package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import org.junit.jupiter.api.Test;

/**
 * Chat: a GAME_MESSAGE packet, read by CacheHolder.processScript, puts its line in the
 * chat history where the chat box's op 570 (SceneContext.pushRecordInfo, by message type and line,
 * newest first) reads the sender, the channel int, the stamp and the text back.
 */
class GameMessagePacketTest {

    @Test
    void aGameMessageReachesTheChatBoxOp() throws Exception {
        int cycle = client.cycle, messageCycle = client.messageCycle, ignores = client.ignoreCount;
        try {
            NameHasher.clearCaches(0);
            client.cycle = 500;
            client.ignoreCount = 0;
            ByteStream body = new ByteStream(100);
            body.putByte(0, 0); // type 0 (a one-byte smart)
            for (int b : new int[] {0, 0, 0, 7, 3}) body.putByte(b, 0); // channel int 7; flags: name, display name
            for (String s : new String[] {"bob", "Bob", "Welcome"}) body.putStringTerminated(s, 0);
            int length = body.position * -1100769151;
            byte[] wire = new byte[length + 1]; // GAME_MESSAGE's row: a one-byte length first
            wire[0] = (byte) length;
            System.arraycopy(body.data, 0, wire, 1, length);
            PacketHandlerStepsTest.handle(OpCode.GAME_MESSAGE, wire);
            ScriptState3 record = new ScriptState3();
            record.intSp = 2 * Blank.inverse(1459453457); // message type 0, line 0
            SceneContext.pushRecordInfo(record, 0);
            assertEquals(500, record.intStack[1], "stamped with the game cycle");
            assertEquals(7, record.intStack[2], "the channel int");
            assertEquals("bob", record.objStack[0]);
            assertEquals("Bob", record.objStack[1]);
            assertEquals("Welcome", record.objStack[4]);
        } finally {
            client.cycle = cycle;
            client.messageCycle = messageCycle;
            client.ignoreCount = ignores;
            NameHasher.clearCaches(0);
        }
    }
}
