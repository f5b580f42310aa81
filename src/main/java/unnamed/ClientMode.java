package unnamed;

/**
 * The game type that the client runs (client.game). Its id goes into the login block and its name
 * into the name of the shared preferences file; the settings and option labels of the main game
 * test for NORMAL by identity.
 *
 * The id is stored scaled: readers multiply it by -1880068777.
 */
public class ClientMode {
   public static final ClientMode NORMAL = new ClientMode(0, "game");

   public final int id;
   public final String name;

   ClientMode(int id, String name) {
      this.id = id * -1627861401;
      this.name = name;
   }

   /** The game types in id order; a new array on each call. */
   static ClientMode[] listAll(int dummy) {
      return new ClientMode[] { NORMAL };
   }
}
