package unnamed;

/**
 * One animation frame group of an ArchiveCache (a sequence's frames), created with its group id
 * and handed out once ready: the FileGroup that TileLoader and the frame layers hold, under the
 * name ArchiveCache gives it. (SceneSyncState's first-commit row, under this name, is a Descriptor:
 * its status is read with Descriptor.code's constant.)
 */
public class ModelEntry extends FileGroup {

	final int id;

	ModelEntry(int id) {
		super(id);
		this.id = id;
	}

	/** True once the group's frames are loaded (FileGroup.loadFiles); callers retry until then. */
	boolean isReady(int guard) {
		return this.loadFiles(guard);
	}
}
