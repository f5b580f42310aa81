package unnamed;

/**
 * The kinds of the variable tables that loading builds in the definitions stage, one table of each
 * kind (RegionLocator.sharedHandler, RequestWorker.sharedLoader, ComponentHandler.widgetLoader,
 * MotionTracker.cache, BackgroundInputBuffer.sharedHandler), in the order that TableUtil.combine
 * joins them. Each names the domain (the ViewMode of this index) whose var types its table holds:
 * SECOND is the player's (SlotAccessor serves its table for ViewMode.DEFAULT alone, and IntSlotCache
 * sizes the player's store by it) and FIRST the client's (its table backs UiManager's store, which
 * WorldSync's script frames key by ViewMode.FULL). THIRD, the NPCs' table, takes the index that SECOND
 * leaves, as the code shows none of its own; FOURTH and FIFTH keep theirs.
 */
public enum TableKind {
   FIRST(2),
   SECOND(0),
   THIRD(1),
   FOURTH(3),
   FIFTH(4);

   /** The index of the domain's ViewMode. */
   final int domain;

   TableKind(int domain) {
      this.domain = domain;
   }
}
