package unnamed;

/**
 * The local player's state: the player's entity (set from the player list when the server names
 * the local index, cleared at logout) and the menu entry that the menu keeps as its fallback
 * option.
 */
public class ClientState {
   public static ActorEntity localPlayer;
   public static Listener placeholder;

   /**
    * The window mode (1 fixed, 2 resizable, 3 fullscreen): ColorBlender.deviceTier, under the name
    * that the display-mode script op beside the fullscreen ops (ModelLoader.opPushNull) calls.
    */
   static int currentValue(byte dummy) {
      return ColorBlender.deviceTier(dummy);
   }
}
