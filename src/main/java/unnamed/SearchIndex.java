package unnamed;

/**
 * State of the cache start (the item search's results are BigViewMode.paletteShorts). cursorState
 * is the on-disk source of the master index that loading's first stage hands to its index loader
 * (ActionDispatcher reads it only when it is set).
 */
public final class SearchIndex {

   public static SectorFile cursorState;
}
