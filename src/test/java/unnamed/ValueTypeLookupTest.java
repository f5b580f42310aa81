package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A parameter table (SelectionState.decodeObjects) and the update-mask blocks that set an actor's
 * var values (SlotMode, WorldSync) look their value-type byte up through
 * LightingData.getEnumByValue; ValueType is no Java enum, so the lookup takes its values().
 */
class ValueTypeLookupTest {
    @Test
    void aParamTableReadsItsTypeByte() {
        assertSame(ValueType.INTEGER, LightingData.getEnumByValue(ValueType.class, 0, (byte) 0));
        // one type byte (0: INTEGER), no entries (255), then the end of the table (255)
        ByteStream stream = new ByteStream(new byte[] {0, (byte) 255, (byte) 255});
        assertNotNull(SelectionState.decodeObjects(stream, null, (byte) 0));
    }
}
