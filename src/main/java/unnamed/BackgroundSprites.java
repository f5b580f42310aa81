package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the sprite group of the menu's background.
 */
public class BackgroundSprites {
	/** Scaled: writers multiply by 1631076391, readers by -1753403497. */
	static int modelCacheId;
}
