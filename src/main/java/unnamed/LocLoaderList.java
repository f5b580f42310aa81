package unnamed;

import java.util.ArrayList;

/**
 * The loc definition loaders that the definitions stage of GameLoader makes, in the order they
 * were added (client.loaderRegistry, SecondaryFonts.registry). The first one is the client's own,
 * which the map set-up takes.
 */
public class LocLoaderList {
   final ArrayList<DefinitionCache3> loaders = new ArrayList<>();

   public void add(DefinitionCache3 loader, byte dummy) {
      this.loaders.add(loader);
   }

   public void register(DefinitionCache3 loader, int dummy) {
      this.loaders.add(loader);
   }

   /** The first loader added, or null while none is. */
   public DefinitionCache3 first(byte dummy) {
      return this.loaders.isEmpty() ? null : this.loaders.get(0);
   }
}
