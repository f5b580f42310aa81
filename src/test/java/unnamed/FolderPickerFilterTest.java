package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The folder picker that the script op opens (ClientBase.pushStringObject makes a FileChooser in
 * directory mode): the filter that its dialog lists files through passes folders only.
 */
class FolderPickerFilterTest {

    @Test
    void theFolderPickerListsFoldersAndNoFiles(@TempDir Path dir) throws Exception {
        File file = Files.createFile(dir.resolve("notes.txt")).toFile();
        // the dialog itself can't open here; its thread gives up without a window
        FileChooser picker = new FileChooser("Pick a folder", true);
        FileFilter filter = new FileFilter(picker, picker);
        assertTrue(filter.accept(dir.toFile()));
        assertFalse(filter.accept(file));
    }
}
