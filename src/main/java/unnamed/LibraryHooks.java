package unnamed;

/**
 * What the loading screen does when a native library has arrived (BaseTable.computeLoadProgress and
 * its twins in ProgressTracker): jaclib (memory, timer, ping) is loaded before its users start, and
 * jagtheora (video) once its download is complete. Both load through the library manager,
 * ReflectionLoader.sharedContext; a library that cannot load throws an IdentifiedException, which
 * the caller reports or ignores.
 */
public class LibraryHooks {

   public void onLibraryReady(int dummy) throws IdentifiedException {
      ReflectionLoader.sharedContext.register("jaclib");
   }

   public void onLoadComplete(int dummy) throws IdentifiedException {
      ReflectionLoader.sharedContext.register("jagtheora");
   }
}
