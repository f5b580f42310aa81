package unnamed;

/**
 * Kind of a sound op in the sound context: music and jingles (which the context treats apart
 * from all other ops), ambient, area and local sounds, the continuous and intermittent sounds of
 * scenery, effects played for the world (current) and sounds owned by an object (defaultSource).
 */
public class PlayerInfoSource {
   public static final PlayerInfoSource MUSIC = new PlayerInfoSource();
   public static final PlayerInfoSource JINGLE = new PlayerInfoSource();
   public static final PlayerInfoSource AMBIENT = new PlayerInfoSource();
   public static final PlayerInfoSource AREA = new PlayerInfoSource();
   public static final PlayerInfoSource LOCAL = new PlayerInfoSource();
   public static final PlayerInfoSource CONTINUOUS = new PlayerInfoSource();
   public static final PlayerInfoSource INTERMITTENT = new PlayerInfoSource();
   public static final PlayerInfoSource current = new PlayerInfoSource();
   public static final PlayerInfoSource defaultSource = new PlayerInfoSource();

   PlayerInfoSource() {
   }

   /** The private chat mode (SessionManager.loginState; MINUS_TWO while unset). */
   static SignedKind getLanguage(int dummy) {
      return SessionManager.getLoginState();
   }
}
