package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the sprite group of the menu's body.
 */
public class BodySprites {
	/** Scaled: writers multiply by -913990083, readers by 1340041493. */
	static int bodySpriteId;
}
