/*
 * An IllegalArgumentException created with a TypedDescriptor and message, though only an empty
 * string reaches the superclass.
 */
package unnamed;

public class BindingArgumentException extends IllegalArgumentException {
	public BindingArgumentException(TypedDescriptor descriptor, String message) {
		super("");
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aok.<init>(" + ')');
		}
	}
}
