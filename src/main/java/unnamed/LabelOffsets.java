package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the vertical padding of the menu's labels.
 */
public class LabelOffsets {
	/** Scaled: writers multiply by 54644959, readers by -1307186401. */
	static int labelPadY;
}
