package unnamed;

/**
 * Types with an integer id. BuildConfig2 returns its code from both methods.
 */
public interface Indexable {
	int getId();
	int getOrdinalFor(int dummy);

	/** The id, as PooledNode.findMatchingEntry asks for it. */
	default int getId(int dummy) {
		return this.getId();
	}
}
