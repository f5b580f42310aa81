package unnamed;

import java.io.File;

/** The native library file that RenderDevice.setFile records, and whether it was found. */
public class LibraryFile {

    static File file;

    static boolean present;
}
