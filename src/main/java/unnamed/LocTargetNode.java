package unnamed;

/**
 * The open sub-interface that CacheHolder's LOC_SUBINTERFACE packet makes: the interface, its
 * shape and a target index read as an unsigned short. It is ObjectActionTrigger, the one
 * LinkedNode2 target that no present line creates, with the same three arguments; its checks
 * look the index up in client.players. The NPC target (ActionLink) and the area target
 * (ClickAction) are the other packets' nodes.
 */
public class LocTargetNode extends ObjectActionTrigger {

   public LocTargetNode(int interfaceId, int shape, int slot) {
      super(interfaceId, shape, slot);
   }
}
