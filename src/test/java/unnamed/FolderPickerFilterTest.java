package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The folder picker that the script op opens (ClientBase.pushStringObject makes a FileChooser in
 * directory mode): the filter that its dialog lists files through passes folders only. The poll op
 * (1062, ScriptOps4.pushSelectedFilePath) pushes 0 and "" while no dialog has returned, then 1
 * and the folder's path, or "" after a cancel.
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

    @Test
    void theFolderOpReportsThePickedFolderOnceTheDialogIsDone(@TempDir Path dir) throws Exception {
        ScriptState3 frame = new ScriptState3();
        frame.objStack[1] = "Pick a folder";
        for (int poll = 0; poll < 2; poll++) {          // no pick asked for yet, then the dialog open
            if (poll == 1) {
                ClientBase.pushStringObject(frame, (byte) 125); // op 1145
                assertEquals(1, frame.objSp * -15492135);
            }
            frame.intSp = 0;
            frame.objSp = 0;
            ScriptOps4.pushSelectedFilePath(frame, (byte) 1);
            assertEquals(0, frame.intStack[0]);
            assertEquals("", frame.objStack[0]);
            frame.objSp = 2 * 815084649;                // two strings, the title on top
        }
        FileChooser picker = frame.sheetHolder;
        assertEquals("Pick a folder", picker.title);
        assertFalse(new FileFilter(picker, picker).accept(Files.createFile(dir.resolve("notes.txt")).toFile()));

        for (File picked : new File[] {dir.toFile(), null}) {
            frame.sheetHolder = picker;
            picker.selectedFile = picked;               // as run() leaves it after Open, or Cancel
            picker.done = true;
            frame.intSp = 0;
            frame.objSp = 0;
            ScriptOps4.pushSelectedFilePath(frame, (byte) 1);
            assertEquals(1, frame.intStack[0]);
            assertEquals(picked == null ? "" : dir.toString(), frame.objStack[0]);
            assertEquals(1, frame.intSp * 1459453457);
            assertEquals(1, frame.objSp * -15492135);
        }
    }
}
