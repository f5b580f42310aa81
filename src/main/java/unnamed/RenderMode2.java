package unnamed;

/**
 * There are exactly three shared instances, with ids 0 to 2. The constructor does not keep the id.
 */
public class RenderMode2 {

	static final RenderMode2 OFF = new RenderMode2(0);

	static final RenderMode2 FAST = new RenderMode2(1);

	/** The state once the data is in (CachedArchive sets it after a load; ActionOp waits for it). */
	public static final RenderMode2 DEFAULT = new RenderMode2(2);

	RenderMode2(int id) {
	}

}
