package unnamed;

/**
 * Character tests shared by the console input filter, name checks (DefinitionList.isAllowedChar,
 * whose own lists add the accented letters) and the script op that tests a character code.
 */
public class CharUtil {

	/** isLetterOrDigit under the name that MapLoader's first-commit line calls it by. */
	public static boolean isValid(char c, int dummy) {
		return isLetterOrDigit(c, dummy);
	}

	/** Accepts the ASCII letters and digits only; accented and other Unicode letters are refused. */
	public static boolean isLetterOrDigit(char c, int dummy) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}
}
