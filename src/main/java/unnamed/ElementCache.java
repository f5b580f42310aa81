package unnamed;

/**
 * The one cache that HandlerFactory creates lazily and hands to every CACHED loading-screen
 * element it builds, so those elements share it. No present file reads anything from it: the
 * handler of the CACHED kind (CachedElementHandler) keeps it and draws without it.
 */
public class ElementCache {
}
