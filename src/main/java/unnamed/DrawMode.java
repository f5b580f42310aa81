/*
 * Defines six shared DrawMode constants, each holding one int value from 0 to 5. The constructor
 * only stores the value, and KIND_TWO is set in its declaration while the static block creates the
 * other five.
 */
package unnamed;

public class DrawMode {

	public static final DrawMode KIND_THREE;

	public static final DrawMode KIND_FIVE;

	public static final DrawMode KIND_TWO = new DrawMode(2);

	static final DrawMode KIND_FOUR;

	public static final DrawMode KIND_ZERO;

	public static final DrawMode KIND_ONE;

	public final int value;

	DrawMode(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jy.<init>(" + ')');
		}

	}

	static {
		KIND_THREE = new DrawMode(3);
		KIND_FOUR = new DrawMode(4);
		KIND_FIVE = new DrawMode(5);
		KIND_ZERO = new DrawMode(0);
		KIND_ONE = new DrawMode(1);
	}
}
