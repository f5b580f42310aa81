/*
 * A plain holder that links a SmoothingFilter to a weight array with offset, count and visibility
 * fields.
 */
package unnamed;

public class FloatBlock {

	final SmoothingFilter filter;

	boolean visible;

	float[] weights;

	int offset;

	int count;

	FloatBlock(SmoothingFilter filter) {
		try {
			this.filter = filter;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fd.<init>(" + ')');
		}
	}
}
