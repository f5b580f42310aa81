package unnamed;

/**
 * Holds the item definition loader (ObjectDefinition6 records, their worn models and their icons)
 * that GameLoader's TARGET_NPC stage makes. The login reply sets its members flag.
 */
public class ClientHooks {
   public static ObjectLoader itemDefinitions;

   /**
    * Drops the component's pending model offset and z angle change (kind 10), as the op that sets
    * origin and angles does with CollisionCache.clearEffect; the item op calls it by this name,
    * with the item (kind 9) and the x/y angle and zoom (kind 8) ones.
    */
   static void sendUpdate(int componentId, byte dummy) {
      CollisionCache.clearEffect(componentId, dummy);
   }
}
