package unnamed;

/**
 * Three fixed levels with ids 0 to 2 (PagedArchiveReader.defaultLayers lists them in order).
 * BoundedState keeps its setting within PRIMARY to TERTIARY.
 * The id is stored scaled: readers multiply it by -484609711.
 */
public class GameConfig {
   public static final GameConfig PRIMARY = new GameConfig(0);
   public static final GameConfig SECONDARY = new GameConfig(1);
   public static final GameConfig TERTIARY = new GameConfig(2);

   final int value;

   GameConfig(int value) {
      this.value = value * -1149732943;
   }

   /** The name stored with the private chat mode (Display.LABEL); null unless the mode was set with one. */
   static String getTimezone(int dummy) {
      return SessionManager.getNameText();
   }
}
