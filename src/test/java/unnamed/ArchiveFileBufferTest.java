package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/**
 * An archive keeps a file either as a byte array or, above 136 bytes, in a direct buffer
 * (ViewMode.wrapBuffer, which ByteArrays.wrapBuffer repeats); Archive.getFile reads it back
 * through ByteArrays.asByteArray.
 */
class ArchiveFileBufferTest {

    @Test
    void aFileKeptInABufferReadsBackWholeAsACopy() {
        byte[] file = new byte[200];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        Object kept = ByteArrays.wrapBuffer(file, false);
        // after the store's put the buffer's position is at its end
        ByteBuffer buffer = (ByteBuffer) kept;
        byte[] read = ByteArrays.asByteArray(buffer, false);
        assertArrayEquals(file, read);
        assertNotSame(file, read);
    }

    @Test
    void aFileKeptAsAnArrayIsSharedUnlessACopyIsAsked() {
        byte[] file = {1, 2, 3};
        assertSame(file, ByteArrays.asByteArray(file, false));
        byte[] copy = ByteArrays.asByteArray(file, true);
        assertNotSame(file, copy);
        assertArrayEquals(file, copy);
    }

    /** The loaders' getFile(id, guard) (ArchiveLoader's extra archive) reads group id's one file: the second argument is a guard. */
    @Test
    void aLoadersGetFileReadsTheGroupsOneFile() throws Exception {
        Archive archive = Blank.of(Archive.class);
        archive.index = Blank.of(ArchiveIndex.class);
        archive.index.lengths = new int[] {1, 1};
        byte[] file = {7, 8};
        archive.decoded = new Object[][] {{new byte[] {1}}, {file}};
        assertArrayEquals(file, archive.getFile(1, -1162416025));
    }

    /**
     * The index gives each listed group 1 + its last file id (ArchiveIndex.parseIndex) and 0 to an
     * unlisted one. A one-group archive holds the ids as files of group 0 (as hasIndex and checkFile
     * address them); an id past those ranges, or an empty group, reads null.
     */
    @Test
    void aLoadersGetFileFollowsTheIndexAndReadsNullOutsideIt() throws Exception {
        Archive one = Blank.of(Archive.class);
        one.index = Blank.of(ArchiveIndex.class);
        one.index.lengths = new int[] {2};
        one.decoded = new Object[][] {{new byte[] {4}, new byte[] {5}}};
        assertArrayEquals(new byte[] {4}, one.getFile(0, -1162416025));
        assertArrayEquals(new byte[] {5}, one.getFile(1, -1162416025));
        assertNull(one.getFile(2, -1162416025));
        assertNull(one.getFile(-1, -1162416025));

        Archive many = Blank.of(Archive.class);
        many.index = Blank.of(ArchiveIndex.class);
        many.index.lengths = new int[] {1, 0, 1};
        many.decoded = new Object[][] {{new byte[] {6}}, null, {new byte[] {9}}};
        assertArrayEquals(new byte[] {6}, many.getFile(0, -1162416025));
        assertNull(many.getFile(1, -1162416025));
        assertNull(many.getFile(3, -1162416025));
        assertNull(many.getFile(-1, -1162416025));
        assertArrayEquals(new byte[] {9}, many.getFile(2, 0, 0)); // the group-and-file form (getFileChecked)
        assertNull(many.getFile(3, 0, 0));
        assertNull(many.getFile(-1, 0, 0));
    }
}
