package unnamed;

/**
 * Each method maps a String to a 64-bit long.
 */
public interface NameHasher2 {

	long hashString(String string);

	long hashStringWithSeed(String string, int seed);

	/** hashStringWithSeed (NameHasher's fk.t) under the name that NodeTable's first-commit lines call it by. */
	default long hash(String string, int seed) {
		return this.hashStringWithSeed(string, seed);
	}

	long hashLower(String string);

	long hashCaseless(String string);
}
