/*
 * Decodes a DigestUtils definition from hand-built opcode 4 bytes and checks its two threshold
 * tests against a var source that returns one fixed value for every read. The test steps that
 * value across both thresholds, so each check is seen both failing and passing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A definition with one opcode 4 row {id, first, second}: the row matches once its value reaches the
 * first threshold (matchesAnyVarCondition, op 1122's check) and applies once it reaches the second
 * (appliesTo, op 1123's).
 */
class QuestStateTest {

    /** Answers every var read with one value. */
    static final class Vars implements Condition, ConfigSource2 {
        /**
         * The single answer to every read. The test sets it to 0, 5 and then 10 around the
         * thresholds 1 and 10.
         */
        int value;

        /**
         * Each read method returns value whatever codec or target it is given, so the definition
         * sees the same number on any read path.
         */
        public int readIntField(BitCodec codec, int dummy) { return value; }
        public int readBits(BitCodec codec) { return value; }
        public int readIndex(ScriptState target) { return value; }
        public int readBitField(BitCodec codec) { return value; }
        public int decodeBits(BitCodec codec) { return value; }
        public int lookupIndex(ScriptState target) { return value; }
        public int readShortIndexed(ScriptState target, short dummy) { return value; }
        /**
         * The load methods return null. Every assertion in this test depends only on the values
         * the read methods return.
         */
        public ScriptState loadTile(ViewMode mode, int id, int option) { return null; }
        public ScriptState loadModel(ViewMode mode, int id) { return null; }
        public BitCodec loadTexture(int id) { return null; }
        public BitCodec loadScript(int id) { return null; }
        public BitCodec loadEntry(int id, byte flag) { return null; }
        public BitCodec loadMap(int id) { return null; }
        public BitCodec loadFont(int id) { return null; }
        public BitCodec loadAnimation(int id) { return null; }
        public ScriptState loadSprite(ViewMode mode, int id) { return null; }
        public BitCodec loadSound(int id) { return null; }
    }

    @Test
    void firstThresholdThenSecondThreshold() throws Exception {
        // The payload is a one-byte row count, then for each row a short id and two ints.
        // DataOutputStream writes all of these big-endian.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);      // one row
        out.writeShort(7);     // id
        out.writeInt(1);       // first threshold
        out.writeInt(10);      // second threshold
        DigestUtils quest = new DigestUtils();
        // The opcode 4 is passed as an argument, so the stream holds only that opcode's payload
        // and no opcode byte.
        quest.decodeEntry(new ByteStream(bytes.toByteArray()), 4);

        Vars vars = new Vars();
        // 0 is below both thresholds, so neither check passes.
        vars.value = 0;
        assertFalse(quest.matchesAnyVarCondition(vars, 0));
        assertFalse(quest.appliesTo(vars, 0));
        // 5 reaches the first threshold, 1, but not the second, 10. The row matches but does not
        // apply.
        vars.value = 5;
        assertTrue(quest.matchesAnyVarCondition(vars, 0));
        assertFalse(quest.appliesTo(vars, 0));
        // 10 equals the second threshold, and equality is enough for appliesTo to pass.
        vars.value = 10;
        assertTrue(quest.matchesAnyVarCondition(vars, 0));
        assertTrue(quest.appliesTo(vars, 0));
    }
}
