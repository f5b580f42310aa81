package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * An archive finds a group or file by its name hash through an IntHashTable built from the
 * hashes in index order (ArchiveIndex): hashes that fall on the same slot are probed past one
 * another, wrapping at the table's end, and a hash that is not there ends at an empty slot.
 */
class ArchiveNameLookupTest {

    // four hashes give an 8-slot table; all four fall on slot 5, the last wraps round to slot 0
    static IntHashTable names() {
        return new IntHashTable(new int[] {5, 13, -3, 29});
    }

    @Test
    void collidingHashesAreEachFoundAtTheirIndex() {
        IntHashTable names = names();
        assertEquals(0, names.findSafe(5, 0));
        assertEquals(1, names.findSafe(13, 0));
        assertEquals(2, names.findSafe(-3, 0));
        assertEquals(3, names.findSafe(29, 0));
    }

    @Test
    void aMissingHashOnAnOccupiedSlotIsNotFound() {
        assertEquals(-1, names().findSafe(21, 0));
    }

    /** A group of one named file gets a one-hash table (ArchiveIndex's per-group tables); it too keeps an empty slot. */
    @Test
    void aMissingHashInAOneNameTableIsNotFound() {
        IntHashTable one = new IntHashTable(new int[] {5});
        assertEquals(0, one.findSafe(5, 0));
        assertEquals(-1, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> one.findSafe(6, 0)));
    }
}
