/*
 * Resets the world-tracking state held in Flags2 and keeps a reference to an animated entity.
 * resetWorld walks every group and moves each group with more than one node into the backup cache.
 * It then zeroes the counters, empties the lists and the entry cache, and registers the
 * placeholder player again. applyTransform lays out the current node of whichever cursor the
 * script state selects.
 */
package unnamed;

public class SceneResetter extends ConfigBase {
   static int resetCounter;
   AnimatedEntity owner;

   public SceneResetter(AnimatedEntity owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amf.<init>(" + ')');
      }
   }

   static void resetWorld(int garbage) {
      try {
         for (LinkedCache cacheNode = (LinkedCache) Flags2.groupList.first(436444073);
              null != cacheNode;
              cacheNode = (LinkedCache) Flags2.groupList.next(1086756728)) {
            // Groups with a count of one or less are not cached; groupList.clear below drops them
            // all the same.
            if (1911747279 * cacheNode.count > 1) {
               cacheNode.count = 0;
               // The cache key is the deadline of the listener that follows the group's sentinel,
               // multiplied by the same constant Listener.getDeadline uses. The count is zeroed
               // and the group's nodes are cleared after the put.
               Flags2.backupCache.put(cacheNode, 6989502866259166801L * ((Listener) ((ConfigBase) cacheNode.nodes.sentinel).next3).deadline);
               cacheNode.nodes.clear((byte) -5);
            }
         }
         // All counters and containers are cleared only after the loop, because the loop still
         // walks groupList.
         Flags2.creationCount = 0;
         Flags2.delayTicks = 0;
         Flags2.entityList.clear((byte) 1);
         Flags2.entryCache.reset(140899798);
         Flags2.groupList.clear((byte) -85);
         RevalidateListener.registerPlayerEntry(ClientState.placeholder, (byte) -90);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amf.ao(" + ')');
      }
   }

   /** resetWorld under the name that the region change calls. */
   static void clearAll(int garbage) {
      resetWorld(garbage);
   }

    static final void applyTransform(ScriptState3 state, int garbage) {
       try {
          // usePrimary picks which cursor supplies the node and table.
          NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
          ScreenRegion.applyRectLayout(cursor.node, cursor.table, state, 2097657745);
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "amf.db(" + ')');
       }
    }
}
