package unnamed;

public class MapSprite extends ModeHandler {
	public int frameIndex2;

	/**
	 * Always passes false as the second argument of the base constructor.
	 */
	public MapSprite(TileGridBase entity) {
		super(entity, false);
	}
}
