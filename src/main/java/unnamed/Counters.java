package unnamed;

/**
 * Hit and miss counts that IdPairMatcher.resetCounters sets back to zero together.
 */
public class Counters {

	/** The number of hits counted since the last reset. */
	public static int hits;

	/** The number of misses counted since the last reset. */
	public static int misses;
}
