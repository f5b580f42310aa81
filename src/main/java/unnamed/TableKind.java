package unnamed;

/**
 * The kinds of the variable tables that loading builds in the definitions stage, one table of each
 * kind (RegionLocator.sharedHandler, RequestWorker.sharedLoader, ComponentHandler.widgetLoader,
 * MotionTracker.cache, BackgroundInputBuffer.sharedHandler), in
 * the order that TableUtil.combine joins them.
 */
public enum TableKind {
   FIRST,
   SECOND,
   THIRD,
   FOURTH,
   FIFTH;
}
