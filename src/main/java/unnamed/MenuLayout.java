package unnamed;

/**
 * The top edge of the open right-click menu, set with its left edge (Dispatcher.counter) and
 * width (StateException.nextId) when the menu opens. Stored scaled: readers take
 * menuY * 2021358295.
 */
public class MenuLayout {
	public static int menuY;
}
