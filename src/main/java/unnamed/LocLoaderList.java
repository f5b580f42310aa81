package unnamed;

import java.util.ArrayList;

/**
 * The loc definition loaders that the definitions stage of GameLoader makes (client.loaderRegistry,
 * SecondaryFonts.registry). add puts the newest first, so after an in-process reload the map set-up
 * takes the loader that this load made (Cache2.sceneListener), not the first load's.
 */
public class LocLoaderList {
   final ArrayList<DefinitionCache3> loaders = new ArrayList<>();

   public void add(DefinitionCache3 loader, byte dummy) {
      this.loaders.add(0, loader);
   }

   public void register(DefinitionCache3 loader, int dummy) {
      this.loaders.add(loader);
   }

   /** The loader added last by add, or null while none is. */
   public DefinitionCache3 first(byte dummy) {
      return this.loaders.isEmpty() ? null : this.loaders.get(0);
   }
}
