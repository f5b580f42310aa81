package unnamed;

/**
 * Entry of an ObjectCache: it sits in the cache's hash table under its key's time and in its
 * eviction queue, and holds its value either strongly (SizedCacheNode) or through a soft
 * reference (SoftCacheNode). size counts against the cache's capacity; lastUsed is the entry's
 * age in expiry steps, stored scaled (a step adds 7430807056575641761, reads multiply by
 * 3873170321105202017).
 */
public abstract class ReferenceNode extends ConfigBase {
	Timestamp key;
	int size;
	long lastUsed;

	ReferenceNode(Timestamp key, int size) {
		this.key = key;
		this.size = size;
	}

	abstract Object get();

	/** get under the name that ObjectCache's first-commit lines call it by. */
	Object getValue() {
		return this.get();
	}

	abstract Object peek();

	abstract Object fetch();

	boolean isPinned() {
		return this.isSoft();
	}

	/** True when the value is held only softly, so the collector may have cleared it. */
	abstract boolean isSoft();

	abstract boolean isCollectable();

	abstract boolean isReclaimable();

	abstract boolean isWeak();
}
