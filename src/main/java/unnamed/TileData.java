package unnamed;

/**
 * The cached mask of a masked interface component (Actor.cachePixels): the clip region to draw
 * through, the size it was made for and, per row, where the shape starts and how wide it is.
 * width and height are stored scaled; readers use width * 902630893 and height * -457309559.
 */
public class TileData {

	public ClipRegion mask;
	public int width;
	public int height;
	public int[] rowOffsets;
	public int[] rowWidths;

	/** Whether the point lies inside the shape: on one of its rows, within that row's span. */
	public boolean contains(int x, int y, int dummy) {
		if (y < 0 || y >= this.height * -457309559 || y >= this.rowOffsets.length) {
			return false;
		}
		int start = this.rowOffsets[y];
		return x >= start && x < start + this.rowWidths[y];
	}
}
