package unnamed;

/**
 * What ClientSync.pendingEntry holds. Nothing reads that field yet, so it has no members.
 */
public class SyncEntry {
}
