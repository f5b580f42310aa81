package unnamed;

/**
 * The one cache that HandlerFactory creates lazily and hands to every CACHED loading-screen
 * element it builds, so those elements share it. No present file reads anything from it yet: its
 * members come with the handler of the CACHED kind (CachedElementHandler), which is not written.
 */
public class ElementCache {
}
