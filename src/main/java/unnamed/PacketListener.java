package unnamed;

/**
 * Each callback receives the store whose contents it reports on.
 */
public interface PacketListener {
   void handleRelease(ResourceStore2 store, int index);

   /** handleRelease under the name that CachedArchive's first-commit lines call. */
   default void onAccess(ResourceStore2 store, int index) {
      this.handleRelease(store, index);
   }

   void releaseEntry(ResourceStore2 store);

   void addEntry(ResourceStore2 store, int start, int end, boolean flag);

   void putEntry(ResourceStore2 store, int start, int end, boolean flag);

   void release(ResourceStore2 store);

   void handleEntry(ResourceStore2 store, int start, int end, boolean flag, byte unused);

   /** handleEntry under the name that CachedArchive's first-commit lines call. */
   default void onLoaded(ResourceStore2 store, int start, int end, boolean flag, byte unused) {
      this.handleEntry(store, start, end, flag, unused);
   }

   /**
    * ResourceRequest's name for handleEntry: a request served from a local file store reports
    * itself complete with the success flag set, and the listener takes it in as it takes any entry.
    */
   default void onRequestComplete(ResourceRequest request, int start, int end, boolean flag, byte unused) {
      this.handleEntry((ResourceStore2) request, start, end, flag, unused);
   }
}
