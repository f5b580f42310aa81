package unnamed;

/**
 * The entry a cached static model leaves in the scene's cache (ActorModelHolder.cacheEntry),
 * handed back when the model is rebuilt or removed. No present line reads a member of it, so it
 * carries none yet.
 */
public class ModelCacheEntry {
}
