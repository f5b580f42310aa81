package unnamed;

/**
 * Implementing classes inherit DEFAULT_LEVEL unqualified.
 */
public interface ConfigConstants {

   int DEFAULT_LEVEL = 10;

   /**
    * The config group of the map element definitions that CacheHolder loads (ResourceType's
    * comment says how the group was taken).
    */
   ResourceType objectGroup = ResourceType.TYPE_35;
}
