/*
 * Provides four shared constants with values 0 to 3, each wrapping a fixed int; the
 * package-private constructor limits new instances to this package.
 */
package unnamed;

public class Tier {

	public static final Tier ZERO = new Tier(0);
	public static final Tier ONE = new Tier(1);
	public static final Tier TWO = new Tier(2);
	public static final Tier THREE = new Tier(3);
	public final int value;
	
	Tier(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jr.<init>(" + ')');
		}
	}
}
