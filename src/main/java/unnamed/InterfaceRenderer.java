package unnamed;

/**
 * The pointer pass over a whole interface group: the counterpart of Definition3.showModelAt,
 * which draws one. ArchiveCache.applyViewport runs it over the root interface each tick.
 */
public class InterfaceRenderer {

   /**
    * Once the group groupId has loaded, hands its components, from the top level (parent -1), to
    * client.runModelAction with group as given (null from the root's pass; the enclosing pass's
    * group for a sub-interface), the clip box minX..maxX, minY..maxY, the offsets and the pointer.
    * A group not yet loaded gets no pass.
    */
   static void drawInterface(Flags group, int groupId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, int pointerX, int pointerY, int guard) {
      if (ClientSync.load(groupId, null, -1740336109)) {
         client.runModelAction(group, LookupTables.frameBuffers[groupId].getChildren((byte) 66), -1, minX, minY, maxX, maxY, offsetX, offsetY, pointerX, pointerY);
      }
   }
}
