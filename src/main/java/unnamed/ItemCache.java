package unnamed;

/**
 * Holds the render animation store that GameLoader makes (a ResourceCache3, read through
 * AnimationLoader.fetchResource): the entities' getSequence takes their current animation from it.
 */
public class ItemCache {
   public static ResourceCache3 resourceCache;
}
