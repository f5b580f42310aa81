/*
 * Checks that ArchiveIndex decodes a hand-built reference table. table() writes a format 6 table
 * of three sparse groups with named files and wraps it in an uncompressed container. The index
 * must place each group's CRC, version, file count and file ids at the group's id, and map name
 * hashes to ids. A container whose CRC differs from the expected one given to the constructor is
 * refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

class ArchiveIndexTest {

    /** A format 6 reference table with name hashes, wrapped in an uncompressed container. */
    static byte[] table() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(6);
        out.writeInt(42);
        out.writeByte(1);
        out.writeShort(3);
        // Group ids are delta-coded: 0, 0+2 and 2+3 give groups 0, 2 and 5, so the per-group
        // arrays are 6 long.
        for (int delta : new int[] { 0, 2, 3 }) out.writeShort(delta);      // groups 0, 2, 5
        for (int hash : new int[] { 100, 200, 500 }) out.writeInt(hash);    // group names
        for (int crc : new int[] { 11, 22, 55 }) out.writeInt(crc);
        for (int version : new int[] { 1, 2, 5 }) out.writeInt(version);
        for (int count : new int[] { 1, 3, 2 }) out.writeShort(count);
        // File ids are delta-coded within each group, in group order, using the counts 1, 3 and 2
        // just written.
        for (int delta : new int[] { 0, 1, 1, 2, 0, 1 }) out.writeShort(delta); // files 0 | 1,2,4 | 0,1
        for (int hash : new int[] { 7, 21, 22, 24, 50, 51 }) out.writeInt(hash);
        byte[] payload = bytes.toByteArray();
        ByteArrayOutputStream container = new ByteArrayOutputStream();
        DataOutputStream c = new DataOutputStream(container);
        // Compression type 0 and the payload length make the container header that the index
        // unwraps before parsing.
        c.writeByte(0);
        c.writeInt(payload.length);
        c.write(payload);
        return container.toByteArray();
    }

    static int crc(byte[] b) {
        CRC32 crc = new CRC32();
        crc.update(b);
        return (int) crc.getValue();
    }

    @Test
    void referenceTablePlacesGroupsAndFilesAtTheirIds() throws Exception {
        byte[] container = table();
        // The expected CRC is taken over the whole container, the form in which the master index
        // supplies it.
        ArchiveIndex index = new ArchiveIndex(container, crc(container), null);
        assertArrayEquals(new int[] { 0, 2, 5 }, index.ids);
        assertEquals(6, index.lengths.length);
        assertEquals(22, index.sizes[2]);
        assertEquals(5, index.values[5]);
        assertEquals(3, index.counts[2]);
        assertEquals(5, index.lengths[2], "sparse files: highest id plus one");
        assertArrayEquals(new int[] { 1, 2, 4 }, index.subIds[2]);
        assertNull(index.subIds[5], "dense files keep no id list");
        // Name lookups return the group id, not the table position: hash 500 is the third group
        // listed but finds 5.
        assertEquals(5, index.index.findSafe(500, 0));
        assertEquals(-1, index.index.findSafe(300, 0));
        assertEquals(4, index.subIndexes[2].findSafe(24, 0));
    }

    @Test
    void aTableWhoseCrcDiffersFromTheMasterIndexIsRefused() throws Exception {
        byte[] container = table();
        assertThrows(RuntimeException.class, () -> new ArchiveIndex(container, crc(container) + 1, null));
    }
}
