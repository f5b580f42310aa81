package unnamed;

/**
 * Each callback receives the store whose contents it reports on.
 */
public interface PacketListener {
   void onAdd(ResourceStore2 store, int index);

   void onRemove(ResourceStore2 store);

   void onMove(ResourceStore2 store, int start, int end, boolean flag);

   void onUpdate(ResourceStore2 store, int start, int end, boolean flag);

   void onClear(ResourceStore2 store);

   void onChange(ResourceStore2 store, int start, int end, boolean flag, byte unused);
}
