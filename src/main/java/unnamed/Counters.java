package unnamed;

/**
 * Hit and miss counts that IdPairMatcher.resetCounters sets back to zero together. No present
 * line counts a hit or a miss (the code that would is missing), so both stay 0.
 */
public class Counters {

	/** The number of hits since the last reset. */
	public static int hits;

	/** The number of misses since the last reset. */
	public static int misses;
}
