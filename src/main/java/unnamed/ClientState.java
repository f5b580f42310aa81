package unnamed;

/**
 * The local player's state: the player's entity (set from the player list when the server names
 * the local index, cleared at logout) and the menu entry that the menu keeps as its fallback
 * option.
 */
public class ClientState {
   public static ActorEntity localPlayer;
   public static Listener placeholder;
}
