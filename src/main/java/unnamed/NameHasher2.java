package unnamed;

/**
 * Each method maps a String to a 64-bit long.
 */
public interface NameHasher2 {

	long hashString(String string);

	long hashStringWithSeed(String string, int seed);

	long hashLower(String string);

	long hashCaseless(String string);
}
