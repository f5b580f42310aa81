package unnamed;

/**
 * Finds a component by its packed id (group << 16 | component) and, for the children that scripts
 * create, by child index; -1 gives the component itself. A missing component or child gives null,
 * which every caller checks. Also holds the int that the login reply carries after the player's
 * name (stored scaled: readers take value * 787254281).
 */
public class ObjectLookup {
	public static int value;

	static Actor find(int id, int childIndex, byte dummy) {
		Actor component = BitUtil.lookupEntry(id, -1318962832);
		if (childIndex == -1)
			return component;
		if (component == null || component.children == null || childIndex < 0 || childIndex >= component.children.length)
			return null;
		return component.children[childIndex];
	}
}
