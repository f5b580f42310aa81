package unnamed;

/**
 * Holds the loader of the SortKeyComparator configs that loading builds in its definitions stage
 * and the script ops read.
 */
public class StructRegistry {
	public static StructDefinitions definitions;
}
