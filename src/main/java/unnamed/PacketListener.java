package unnamed;

/**
 * Each callback receives the store whose contents it reports on.
 */
public interface PacketListener {
   void handleRelease(ResourceStore2 store, int index);

   void releaseEntry(ResourceStore2 store);

   void addEntry(ResourceStore2 store, int start, int end, boolean flag);

   void putEntry(ResourceStore2 store, int start, int end, boolean flag);

   void release(ResourceStore2 store);

   void handleEntry(ResourceStore2 store, int start, int end, boolean flag, byte unused);
}
