package unnamed;

/**
 * The render animations by id (ModelBuilder2 loads one with load). ResourceCache3 is the store
 * (ItemCache.resourceCache): load is its fetchResource, and the record is an ItemFlags.
 */
public interface AnimationLoader {

	ItemFlags fetchResource(int id, byte unused);

	/** The render animation of id; the trailing byte is the callers' unused guard value. */
	default ItemFlags load(int id, byte dummy) {
		return this.fetchResource(id, dummy);
	}

	/** The same, under the name that MenuWidget's first-commit lines call it by. */
	default ItemFlags get(int id, byte dummy) {
		return this.fetchResource(id, dummy);
	}
}
