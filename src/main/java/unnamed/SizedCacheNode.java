/*
 * Holds a cache value in an ordinary field, so get, peek and fetch all return that same object,
 * and the soft, weak, collectable and reclaimable tests all answer false.
 */
package unnamed;

/**
 * ObjectCache entry that holds its value strongly.
 */
public class SizedCacheNode extends ReferenceNode {
	Object value;

	SizedCacheNode(Timestamp key, Object value, int size) {
		super(key, size);
		this.value = value;
	}

	@Override
	Object get() {
		return this.value;
	}

	@Override
	Object peek() {
		return this.value;
	}

	@Override
	Object fetch() {
		return this.value;
	}

	@Override
	boolean isSoft() {
		return false;
	}

	@Override
	boolean isCollectable() {
		return false;
	}

	@Override
	boolean isReclaimable() {
		return false;
	}

	@Override
	boolean isWeak() {
		return false;
	}
}
