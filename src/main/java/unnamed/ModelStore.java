package unnamed;

/**
 * The device teardown's step (CacheFile.resetClientState) for the models that model loaders keep
 * in static caches: each was made by the old device, so the caches are emptied and the models are
 * made again on the new one.
 */
public class ModelStore {

	static void clear(int dummy) {
		ModelLoader2.modelCache.clear(126250349);
		ModelBuilder2.smallModelCache.clear(126250349);
		ModelBuilder2.largeModelCache.clear(126250349);
		FileTable.modelCache.clearEntries(126250349);
	}
}
