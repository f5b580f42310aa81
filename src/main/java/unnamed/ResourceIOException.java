/*
 * A checked IOException whose message is passed directly to the superclass.
 */
package unnamed;

import java.io.IOException;

public class ResourceIOException extends IOException {
	ResourceIOException(String message) {
		super(message);

		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aoo.<init>(" + ')');
		}
	}
}
