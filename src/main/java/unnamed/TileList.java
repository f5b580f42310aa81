package unnamed;

/**
 * The key-binding check that Flags2, PlayerRegistry, RegionEffectAction, ModeChecks and NodeList
 * make on the bindings of LogoutState.sprites (SceneObjectDef): whether the client holds every
 * key of one TableMatcher. It is PlayerRegistry.canDisplay, the present check of a TableMatcher
 * that nothing else calls (SceneManager.isInteractable with no input event).
 */
public class TileList {

   static boolean isValidSlot(TableMatcher binding, short guard) {
      return PlayerRegistry.canDisplay(binding);
   }
}
