package unnamed;

/**
 * State of the item search and of the cache start. paletteShorts holds the ids that the last
 * item-name search found (null when it found too many). cursorState is the on-disk source of the
 * master index that loading's first stage hands to its index loader (ActionDispatcher reads it
 * only when it is set).
 */
public final class SearchIndex {

   public static short[] paletteShorts;
   public static SectorFile cursorState;
}
