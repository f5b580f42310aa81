package unnamed;

/**
 * Opens an interface group as a sub-interface of a component: the counterpart of
 * ReconnectTask.clearLinkedNodes, which closes one. The server's sub-interface packets (CacheHolder)
 * and the script op in TimeUtil call it.
 */
public class ObjectSpawner {

   /**
    * The node names the group (width) and its type (height) and is kept in client.openInterfaces
    * under the component id targetId; a sub-interface already open there is closed first, with its
    * channel cleared when the group changes. The group is loaded with the given keys (null for
    * none), the component is marked dirty and laid out again, which sizes the new group to it (as
    * the first-commit MOVE_SUBINTERFACE handler does for a moved one), the new group's load scripts
    * run (FileCacheRegistry.clearSlot, the step OPEN_ROOT runs for the root after its layout) and,
    * unless suppressMessage is set, the root interface gets its sub-interface change event (1), as
    * clearLinkedNodes gives it on a close.
    */
   static void openSubInterface(int targetId, LinkedNode2 node, int[] keys, boolean suppressMessage, int guard) {
      LinkedNode2 existing = (LinkedNode2) client.openInterfaces.get(targetId);
      if (existing != null) {
         ReconnectTask.clearLinkedNodes(existing, existing.width * -1207761511 != node.width * -1207761511, true, guard);
      }
      client.openInterfaces.put(node, targetId);
      int groupId = node.width * -1207761511;
      ClientSync.ensureLoaded(groupId, keys, guard);
      Actor target = BitUtil.lookupEntry(targetId, guard);
      if (target != null) {
         Dispatcher2.markDirty(target, (byte) 0);
         ClientOps.revalidate(LookupTables.frameBuffers[-1301034373 * target.id >>> 16], target, true, guard);
      }
      FileCacheRegistry.clearSlot(groupId, keys, 300125237);
      if (!suppressMessage && client.rootInterface * -1757403577 != -1) {
         Messages.notifyEntity(client.rootInterface * -1757403577, 1, (short) 0);
      }
   }
}
