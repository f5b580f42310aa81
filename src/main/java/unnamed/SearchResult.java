package unnamed;

/**
 * Shared state of the option lists: the left edge sprite of the framed box that Flags2 and
 * IndexCache draw (loaded with Timer.defaultEntry, and cleared with it), and the number of
 * results in the last list that SourceState and TileGrid built (stored scaled, readers take
 * resultCount * -509703867).
 */
public class SearchResult {
	public static Sprite leftEdge;
	public static int resultCount;
}
