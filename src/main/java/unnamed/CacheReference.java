/*
 * Weak reference that carries a stored hash and a next link for chaining, and is enqueued on the
 * given queue once its referent is cleared.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CacheReference extends WeakReference {
	final int hash;
	CacheReference next;

	CacheReference(Object referent, ReferenceQueue queue, int hash, Object attachment) {
		super(referent, queue);
		try {
			this.hash = hash * 1872307933;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ani.<init>(" + ')');
		}
	}
}
