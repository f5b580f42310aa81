package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.Supplier;
import java.util.zip.CRC32;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.UpdateServer;

class ArchiveFetchTest {

    private UpdateServer server;
    private final ClientSession channel = new ClientSession();

    @AfterEach
    void stop() throws Exception {
        channel.closeQueue();
        UpdateConnector.close(0L);
        UpdateConnector.retryAt = 0;
        if (server != null) {
            server.close();
        }
    }

    /** Ticks the update connector and the request channel until the value arrives (at most 20 s). */
    private <T> T await(SessionInfo endpoint, Supplier<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            UpdateConnector.step(channel, endpoint, true);
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        throw new AssertionError("nothing arrived");
    }

    private static int crc(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return (int) crc.getValue();
    }

    /**
     * The loading stages' path: the master index, whose signature the key of client.properties
     * checks, an archive's reference table, checked against the index's CRC and digest, and a group
     * of it, checked against the table's CRC, digest and version and stamped with the version; a
     * group whose bytes arrive spoilt fails its CRC, drops the link, counts a failure and is fetched
     * again on the next link (with the XOR key that the channel then announces).
     */
    @Test
    void aGroupIsCheckedAgainstItsTableAndASpoiltOneIsFetchedAgain() throws Exception {
        server = new UpdateServer(0, UpdateServer.keys("stubs/server/keys.properties"));
        Properties settings = new Properties();
        try (InputStream in = ArchiveFetchTest.class.getResourceAsStream("/client.properties")) {
            settings.load(in);
        }
        SessionInfo endpoint = SessionInfoTest.sessionOn(server.port(), server.port());
        ActionDispatcher dispatcher = new ActionDispatcher(channel, null, null,
                new BigInteger(settings.getProperty("rsa.master.exponent"), 16), new BigInteger(settings.getProperty("rsa.master.modulus"), 16));
        await(endpoint, () -> dispatcher.tryLoad((byte) 0));
        ArchiveLoader2 loader = dispatcher.getOrCreateSlot(10, null, null, false, 0);
        ArchiveIndex table = await(endpoint, () -> loader.getView());
        Archive archive = new Archive(loader, false, 1);
        int group = archive.lookupGroup("huffman", (short) 0);

        byte[] data = await(endpoint, () -> loader.getFileData(group, (byte) 0));
        byte[] container = server.container(10, group);
        assertArrayEquals(container, Arrays.copyOf(data, data.length - 2));
        assertEquals(crc(container, container.length), table.sizes[group]);
        assertArrayEquals(MessageDigest.getInstance("SHA-512").digest(container), table.payloads[group]);
        assertEquals(server.version(10, group), table.values[group]);
        assertEquals(server.version(10, group) & 0xffff, (data[data.length - 2] & 0xff) << 8 | data[data.length - 1] & 0xff);
        assertEquals(256, await(endpoint, () -> archive.getFileByName("huffman", "", (byte) 0)).length);

        ArchiveLoader2 fonts = dispatcher.getOrCreateSlot(13, null, null, false, 0);
        ArchiveIndex metrics = await(endpoint, () -> fonts.getView());
        server.corruptOnce(13, 1);
        byte[] again = await(endpoint, () -> fonts.getFileData(1, (byte) 0));
        assertEquals(2, server.timesServed(13, 1));
        assertEquals(1, channel.cursor * 162799905);
        assertEquals(metrics.sizes[1], crc(again, again.length - 2));
    }
}
