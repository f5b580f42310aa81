package unnamed;

/**
 * The character tests of the player-name clean-up (ClientOps2.cleanString): a name loses its
 * leading and trailing separators before its letters are normalised and compared.
 */
public class CharFilter {

	/**
	 * True for the separators that a name may hold besides its letters and digits (the space, the
	 * no-break space, '_' and '-', Dispatcher2.allowedChars); these are cut from both ends of a name.
	 */
	static boolean isTrimmable(char c, byte dummy) {
		char[] separators = Dispatcher2.allowedChars;
		for (int index = 0; index < separators.length; index++) {
			if (c == separators[index]) {
				return true;
			}
		}
		return false;
	}
}
