/*
 * Handle that pairs a PagedArchiveReader with an id and an index, with boolean flags for its load
 * state, plus two static helpers. One pushes an actor's linked group id and kind onto the script
 * int stack; the other reads a UTF-8 string from a ByteStream, passing Short.MAX_VALUE as the
 * limit.
 */
package unnamed;

public class PageReaderHandle extends CacheNode {
   boolean isLoaded;
   final int index;
   final PagedArchiveReader pageReader;
   final boolean eager;
   final int id;
   boolean loading;
   boolean ready;
   public static Archive sharedArchive;

   PageReaderHandle(int id, PagedArchiveReader pageReader, int index, boolean eager) {
      try {
         this.id = id * 1329800407;
         this.pageReader = pageReader;
         this.index = index * -185196437;
         this.eager = eager;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahp.<init>(" + ')');
      }
   }

   static final void pushLinkedValues(ScriptState3 frame, byte unused) {
      try {
         Actor actor = (frame.usePrimary?frame.primary:frame.secondary).node;
         // With no linked object, both pushed values stay -1, so the script still receives two
         // results.
         int first = -1;
         int second = -1;
         TimeUtil2 linked = actor.getLinked(ClientUtils.drawer, (byte)37);
         if(linked != null) {
            first = linked.groupId * 902630893;
            second = linked.kind * -457309559;
         }

         // first is pushed before second, so second ends up on top of the stack.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = first;
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = second;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahp.qh(" + ')');
      }
   }

   public static String readString(ByteStream buffer, int unused) {
      try {
         return ConfigTable.readUtf8String(buffer, Short.MAX_VALUE, (byte)-2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahp.g(" + ')');
      }
   }
}
