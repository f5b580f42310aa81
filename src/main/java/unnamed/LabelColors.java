package unnamed;

/**
 * Menu look (InteractionOverlay.configure): the colour of the menu's label text.
 */
public class LabelColors {
	/** Scaled: writers multiply by -474890221, readers by -1572861413. */
	static int labelTextColor;
}
