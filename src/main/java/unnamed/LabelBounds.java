package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the height of one menu entry.
 */
public class LabelBounds {
	/** Scaled: writers multiply by -735824081, readers by 391540687. */
	static int lineHeight;
}
