package unnamed;

/**
 * Whether the toolkit is enabled, as Flags.isToolkitEnabled reads it. No present line sets it, so
 * it reads false.
 */
public class Toolkit {

	static boolean enabled;
}
