package unnamed;

/**
 * One model entry of an ArchiveCache, created with its id and handed out once ready. How it
 * becomes ready (isReady) and the row status that SceneSyncState reads are not shown by any
 * present line, so only the id is kept.
 */
public class ModelEntry {

	final int id;

	ModelEntry(int id) {
		this.id = id;
	}
}
