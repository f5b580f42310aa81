package unnamed;

/**
 * The component update hand-on below. The item definition loader that the first commit's lines
 * read under this class name is CollisionCache.objectLoader, the one static of that type.
 */
public class ClientHooks {
   /**
    * Drops the component's pending model offset and z angle change (kind 10), as the op that sets
    * origin and angles does with CollisionCache.clearEffect; the item op calls it by this name,
    * with the item (kind 9) and the x/y angle and zoom (kind 8) ones.
    */
   static void sendUpdate(int componentId, byte dummy) {
      CollisionCache.clearEffect(componentId, dummy);
   }
}
