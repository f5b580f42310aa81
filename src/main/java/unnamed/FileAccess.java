package unnamed;

import java.io.File;

/**
 * The client's checks on local files, as the script ops ask them: the file-exists op
 * (Descriptor.fileExists) pushes 1 when the named file is there. ClientConfig3.fileAccess holds
 * the one instance.
 */
public class FileAccess {

   boolean exists(File file, int dummy) {
      return file.exists();
   }
}
