/*
 * Writes byte groups into a SectorFile over a temporary data file and a per-store index file,
 * flushes the buffered wrappers, then opens fresh SectorFile objects over the same files to check
 * what reads back. Each open builds new BufferedRandomAccess wrappers and stores them in the
 * fields, so flush has to run after the writes and before the next open, or the bytes may still
 * sit in the old buffers. The raw index file is also read to check its entry layout. A copied
 * index shows that reading through another store's number finds nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SectorFileTest {
    @TempDir
    Path dir;

    /**
     * Kept in fields so flush reaches the wrappers made by the latest open; each open replaces
     * both.
     */
    BufferedRandomAccess data;
    BufferedRandomAccess index;

    SectorFile open(int store) throws Exception {
        data = new BufferedRandomAccess(new CacheFile(dir.resolve("data").toFile(), "rw", 1L << 30), 5200, 5200);
        index = new BufferedRandomAccess(new CacheFile(dir.resolve("idx" + store).toFile(), "rw", 1L << 20), 6000, 6000);
        return new SectorFile(store, data, index, 2000000);
    }

    void flush() throws Exception {
        data.flush();
        index.flush();
    }

    /**
     * A fixed seed gives the same bytes on every run, so each group is reproducible.
     */
    static byte[] bytes(int length, long seed) {
        byte[] b = new byte[length];
        new Random(seed).nextBytes(b);
        return b;
    }

    @Test
    void groupsSpanningSeveralSectorsReadBackAfterReopening() throws Exception {
        SectorFile store = open(7);
        byte[] small = bytes(1200, 1);
        byte[] large = bytes(1020, 2);
        assertTrue(store.write(3, small, small.length, 0));
        assertTrue(store.write(70000, large, large.length, 0));
        // A shorter group written over an old chain reuses it in place.
        byte[] shorter = bytes(300, 3);
        assertTrue(store.write(3, shorter, shorter.length, 0));
        flush();

        SectorFile reopened = open(7);
        assertArrayEquals(shorter, reopened.read(3, 0));
        assertArrayEquals(large, reopened.read(70000, 0));
        assertNull(reopened.read(4, 0), "an id never written has no entry");
        // Index entries are 6 bytes an id: a 3-byte length, then a 3-byte first sector that is
        // never sector 0.
        byte[] idx = Files.readAllBytes(dir.resolve("idx7"));
        // The highest id, 70000, needs entries 0 through 70000, which is 70001 entries of 6 bytes;
        // id 3's entry starts at byte 3 * 6 = 18.
        assertEquals(6 * 70001, idx.length);
        assertEquals(300, (idx[18] & 255) << 16 | (idx[19] & 255) << 8 | idx[20] & 255);
        assertTrue(((idx[21] & 255) << 16 | (idx[22] & 255) << 8 | idx[23] & 255) > 0);
    }

    @Test
    void aGroupOfAnotherStoreInTheSharedDataFileIsNotHandedOut() throws Exception {
        byte[] group = bytes(600, 4);
        assertTrue(open(1).write(5, group, group.length, 0));
        flush();
        // Same data file, the index copied over to store 2: the sector headers name store 1.
        Files.copy(dir.resolve("idx1"), dir.resolve("idx2"));
        assertNull(open(2).read(5, 0));
        assertArrayEquals(group, open(1).read(5, 0));
    }
}
