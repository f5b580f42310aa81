package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A chat line added through the program's own chat add (Slot.addEntry) is stamped with the game
 * clock: op 570 (SceneContext.pushRecordInfo) pushes the stamp second, raw, and it must equal what
 * the clock op (Definition3.pushGameCycle) pushes at that moment.
 */
class ChatRecordStampTest {

    private static ScriptState3 frame(int... args) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack = new int[16];
        frame.objStack = new Object[16];
        System.arraycopy(args, 0, frame.intStack, 0, args.length);
        frame.intSp = args.length * -1276300559; // intSp is stored scaled, read * 1459453457
        return frame;
    }

    @Test
    void recordStampIsTheGameClock() {
        int savedCycle = client.cycle;
        int savedTick = client.currentTick;
        int savedMessageCycle = client.messageCycle;
        try {
            NameHasher.clearCaches(0);
            client.cycle = 1234;
            client.currentTick = 77; // a different clock, so the stamp is seen to follow client.cycle
            ScriptHandler.showMessage(0, 0, "", "", "", "hello", -1581135739);
            ScriptState3 record = frame(0, 0); // group (message type), line (newest first)
            SceneContext.pushRecordInfo(record, 0);
            ScriptState3 clock = frame();
            Definition3.pushGameCycle(clock, (byte) 0);
            assertEquals("hello", record.objStack[4]);
            assertEquals(clock.intStack[0], record.intStack[1]);
            assertEquals(1234, record.intStack[1]);
        } finally {
            client.cycle = savedCycle;
            client.currentTick = savedTick;
            client.messageCycle = savedMessageCycle;
            NameHasher.clearCaches(0);
        }
    }
}
