package unnamed;

/**
 * Holds the item definition loader (ObjectDefinition6 records, their worn models and their icons)
 * that GameLoader's TARGET_NPC stage makes. The login reply sets its members flag.
 */
public class ClientHooks {
   public static ObjectLoader itemDefinitions;
   /** The same loader under the name that the item model builders (ground item piles) read; set with itemDefinitions. */
   public static ObjectLoader modelCache;
}
