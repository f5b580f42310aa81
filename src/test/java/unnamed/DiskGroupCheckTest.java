package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A group read back from the disk cache (ArchiveLoader2.loadResource on the disk worker's
 * ByteSource2) is used only when the CRC-32 of its bytes before the two-byte trailer is the
 * index's group CRC and the trailer, high byte first, is the low 16 bits of the group's version;
 * its slot is then ready (1) and counts as cached, else failed (-1), so later loads skip the disk.
 */
class DiskGroupCheckTest {

    /** CRC-32 of the payload {1, 2, 3, 4, 5}. */
    static final int CRC = 0x470b99f4;
    static final int VERSION = 0x19ab4;

    static final byte[] PAYLOAD = {1, 2, 3, 4, 5};

    static byte[] stored(byte[] payload, int trailer) {
        byte[] data = java.util.Arrays.copyOf(payload, payload.length + 2);
        data[payload.length] = (byte) (trailer >> 8);
        data[payload.length + 1] = (byte) trailer;
        return data;
    }

    /** A loader whose index lists group 1, with the disk's read of it done and waiting. */
    static ArchiveLoader2 loader(ByteSource2 read) throws Exception {
        ArchiveLoader2 loader = Blank.of(ArchiveLoader2.class);
        loader.index = Blank.of(ArchiveIndex.class);
        loader.index.sizes = new int[] {0, CRC};
        loader.index.values = new int[] {0, VERSION};
        loader.fileStates = new byte[2];
        loader.resourceCache = new ParamMap(16);
        loader.resourceCache.insertAtKey(read, 1);
        return loader;
    }

    static ByteSource2 read(byte[] data) {
        ByteSource2 read = new ByteSource2();
        read.data = data;
        read.closed = false;
        return read;
    }

    @Test
    void aGroupMatchingItsCrcAndVersionIsUsedAndCountsAsCached() throws Exception {
        ByteSource2 read = read(stored(PAYLOAD, 0x9ab4));
        ArchiveLoader2 loader = loader(read);
        assertSame(read, loader.loadResource(1, 1, 0));
        assertEquals(1, loader.fileStates[1]);
        assertEquals(1, loader.getReady(0));
        // read again (the checksum is shared by every check): still good, and counted once
        loader.resourceCache.insertAtKey(read, 1);
        assertSame(read, loader.loadResource(1, 1, 0));
        assertEquals(1, loader.getReady(0));
    }

    @Test
    void aGroupOfAnotherVersionOrWithABadCrcFailsItsSlot() throws Exception {
        ArchiveLoader2 stale = loader(read(stored(PAYLOAD, 0x9ab5)));
        assertNull(stale.loadResource(1, 1, 0));
        assertEquals(-1, stale.fileStates[1]);
        assertNull(stale.resourceCache.findWithRetry(1), "the failed read is dropped, so the next load asks anew");
        ArchiveLoader2 corrupt = loader(read(stored(new byte[] {1, 2, 3, 4, 6}, 0x9ab4)));
        assertNull(corrupt.loadResource(1, 1, 0));
        assertEquals(-1, corrupt.fileStates[1]);
        assertEquals(0, corrupt.getReady(0));
    }
}
