package unnamed;

/**
 * Shared client state that several files reach through one class (StreamLoader keeps a reference).
 * Of its members, the text helper and measureScore are written; the others that the files read
 * (closingState, closedState, shapeDefinitions) are still gaps. ClientStateHelper's GlobalState is
 * class av (UrlResource): its measureScore(int) is av.b, and its pendingContext is av's one static,
 * UrlResource.cacheHolder.
 */
public class GlobalState {
	/**
	 * The software toolkit's drawing benchmark in milliseconds (UrlResource.runBenchmark, av.b,
	 * times 10000 triangles on a toolkit 0 device): ClientStateHelper.writeSlotInfo picks the
	 * toolkit 0 preset by it, a lower time giving a higher tier.
	 */
	static int measureScore(int dummy) {
		return UrlResource.runBenchmark(dummy);
	}

	/**
	 * Returns text with every occurrence of find replaced by replacement; with an empty replacement
	 * the character is removed. dummy is not read.
	 */
	public static String replaceAll(String text, char find, String replacement, short dummy) {
		int index = text.indexOf(find);
		if (index == -1) {
			return text;
		}
		StringBuilder result = new StringBuilder(text.length());
		int start = 0;
		while (index != -1) {
			result.append(text, start, index).append(replacement);
			start = index + 1;
			index = text.indexOf(find, start);
		}
		return result.append(text, start, text.length()).toString();
	}
}
