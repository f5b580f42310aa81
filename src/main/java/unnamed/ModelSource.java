package unnamed;

/**
 * Marker interface for the decoded config types (LocDefinition, SortKeyComparator, and through
 * Drawable the script states and BitCodec); no caller needs members of it.
 */
public interface ModelSource {
}
