package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * OP_167 (an unsigned short id, then an int value) and OP_151 (the same id, then a byte value)
 * record a changed var as ArchiveIndex.startEffect does: a kind-1 entry keyed by the id.
 */
class VarEffectPairTest {

    private static Effect handle(OpCode type, byte[] body) throws Exception {
        Session session = new Session();
        session.writer = new ZoneClearGroundItemsTest.Feed(body);
        session.packetType = type;
        session.packetSize = -1701448303 * type.opArg;
        client.connection = session;
        CacheHolder.processScript(session, (byte) 0);
        assertNull(session.packetType, "the packet ends");
        return (Effect) Effect.cache.get(1L << 56 | 1234);
    }

    @Test
    void intAndByteValuesAreKeyedByTheShortId() throws Exception {
        Session savedConnection = client.connection;
        ParamMap savedCache = Effect.cache;
        NodeLinkedList savedRecycled = Effect.recycled;
        try {
            Effect.recycled = new NodeLinkedList();
            Effect.cache = new ParamMap(16);
            // value 70000 (readIntME: 0x11 0x70 0x00 0x01), then id 1234 (big-endian)
            Effect entry = handle(OpCode.WIDGET_COLOR, new byte[] {0x11, 0x70, 0x00, 0x01, 4, (byte) 0xd2});
            assertNotNull(entry, "kind-1 entry for id 1234");
            assertEquals(70000, entry.amount * -549290313);
            assertNull(Effect.cache.get(6L << 56 | 70000), "no kind-6 entry keyed by the value");

            Effect.cache = new ParamMap(16);
            // value 5 (readByteNeg: -5), then id 1234 (little-endian)
            entry = handle(OpCode.WIDGET_COLOR_BYTE, new byte[] {-5, (byte) 0xd2, 4});
            assertNotNull(entry, "kind-1 entry for id 1234");
            assertEquals(5, entry.amount * -549290313);
        } finally {
            client.connection = savedConnection;
            Effect.cache = savedCache;
            Effect.recycled = savedRecycled;
        }
    }
}
