package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the sprite group of the menu's border frame.
 */
public class FrameSprites {
	/** Scaled: writers multiply by 1556885267, readers by -1810304229. */
	static int frameSpriteId;
}
