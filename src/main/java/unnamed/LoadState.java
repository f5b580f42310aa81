package unnamed;

/**
 * Stages of a resumable archive load (ArchiveLoader): PENDING until the file is fetched and
 * decoded, DECODED until its groups are ready, then COMPLETE. Compared by identity only.
 */
public class LoadState {
   public static final LoadState PENDING = new LoadState();
   public static final LoadState DECODED = new LoadState();
   public static final LoadState COMPLETE = new LoadState();

   LoadState() {
   }
}
