package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * What an INVENTORY_PARTIAL packet does to an inventory (CacheHolder hands each slot to
 * ModeHandler.setTableEntry): the inventory is made on first use, a slot past its end grows it
 * with empty slots (-1, count 0) between, a slot inside it is overwritten, and the flagged form
 * of an id is an inventory of its own.
 */
class InventoryUpdateTest {

    @Test
    void aSlotPastTheEndGrowsTheInventoryWithEmptySlotsBetween() {
        assertNull(FileTable.findInstance(9001, false));

        ModeHandler.setTableEntry(9001, 3, 995, 250, false, 0);

        FileTable inventory = FileTable.findInstance(9001, false);
        assertArrayEquals(new int[] {-1, -1, -1, 995}, inventory.fileIds);
        assertArrayEquals(new int[] {0, 0, 0, 250}, inventory.fileCounts);

        ModeHandler.setTableEntry(9001, 1, 4151, 1, false, 0);
        assertArrayEquals(new int[] {-1, 4151, -1, 995}, inventory.fileIds);
        assertArrayEquals(new int[] {0, 1, 0, 250}, inventory.fileCounts);
    }

    @Test
    void theFlaggedFormOfAnIdIsASeparateInventory() {
        ModeHandler.setTableEntry(9002, 0, 10, 5, false, 0);
        ModeHandler.setTableEntry(9002, 0, 20, 7, true, 0);

        FileTable plain = FileTable.findInstance(9002, false);
        FileTable flagged = FileTable.findInstance(9002, true);
        assertNotSame(plain, flagged);
        assertArrayEquals(new int[] {10}, plain.fileIds);
        assertArrayEquals(new int[] {20}, flagged.fileIds);
        assertArrayEquals(new int[] {7}, flagged.fileCounts);
    }
}
