package unnamed;

/**
 * The kind of ViewMode.DEFAULT (index 0). It keeps ViewMode's own reads, which take the value from
 * the script's target; the other kinds map their sentinel targets to -1 instead.
 */
final class DefaultViewMode extends ViewMode {

	DefaultViewMode(ResourceType type, int index, boolean enabled, boolean selectable) {
		super(type, index, enabled, selectable, null);
	}
}
