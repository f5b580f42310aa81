package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StructParamKeyTest {

    /** A struct's params are keyed by a three-byte id, as every other definition's opcode 249 reads it. */
    @Test
    void structParamsKeyedByThreeByteId() {
        byte[] record = {(byte) 249, 2, 0, 0, 1, 2, 0, 0, 0, 42, 1, 0, 1, 3, 'h', 'i', 0, 0};
        ParamTable table = new ParamTable();
        table.readAll(new ByteStream(record), (byte) 71);
        assertEquals(42, table.getInt(258, -1));
        assertEquals("hi", table.getStringByKey(259, null));
    }
}
