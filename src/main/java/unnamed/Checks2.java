package unnamed;

/**
 * The brackets of the level label that a menu entry adds after a name: the name, its colour tag,
 * the opening bracket, the localized level text, the level and the closing bracket.
 */
public class Checks2 {

	/** Opens the level label after a name. */
	static final String openTag = " (";

	/** Closes the level label. */
	static final String closeTag = ")";
}
