package unnamed;

/**
 * The text builder that script op 883 (IdPairMatcher.pushStringValue) pushes the text of: a new
 * builder, empty, as nothing in the tree writes to one first.
 */
public class Text {

	static StringBuilder builder(int dummy) {
		return new StringBuilder();
	}
}
