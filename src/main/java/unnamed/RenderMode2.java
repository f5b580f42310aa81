package unnamed;

/**
 * There are exactly three shared instances, with ids 0 to 2. The constructor does not keep the id.
 */
public class RenderMode2 {

	static final RenderMode2 OFF = new RenderMode2(0);

	static final RenderMode2 FAST = new RenderMode2(1);

	public static final RenderMode2 DEFAULT = new RenderMode2(2);

	RenderMode2(int id) {
	}

}
