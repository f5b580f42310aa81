package unnamed;

/**
 * Static state read across the client: the machine's limits found at start-up, the open
 * random.dat file and two shared references.
 */
public class AudioUtils {

	/**
	 * The largest heap the VM may use, in megabytes. Held in scaled form: readers multiply by
	 * 689467137, so a writer stores megabytes * -2012704511.
	 */
	public static int maxMemory;

	/**
	 * Number of processors the VM reports. Held in scaled form: readers multiply by -1273807485,
	 * so a writer stores the count * 161200427.
	 */
	public static int processorCount;

	/**
	 * The 24-byte random.dat file, opened by ObjectDefLoader; null while it can't be had.
	 */
	public static BufferedRandomAccess randomAccess;

	/**
	 * Dropped when the client resets its statics.
	 */
	public static Object cachedTrack;

	/**
	 * The behaviour ObjectDefinition2.getSharedPlaceholder hands out; set at start-up.
	 */
	public static SteeringBehaviour placeholderBehaviour;
}
