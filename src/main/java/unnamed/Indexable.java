package unnamed;

/**
 * Types with an integer id. BuildConfig2 returns its code from both methods.
 */
public interface Indexable {
	int getId();
	int getOrdinalFor(int dummy);
}
