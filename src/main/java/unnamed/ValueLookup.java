/*
 * Holds four fixed ValueLookup instances with no state of their own, a calendar helper, and two
 * script handlers.
 */
package unnamed;

public class ValueLookup {
   static final ValueLookup FIRST = new ValueLookup();
   static final ValueLookup FOURTH;
   static final ValueLookup SECOND;
   static final ValueLookup THIRD;

   static {
      SECOND = new ValueLookup();
      THIRD = new ValueLookup();
      FOURTH = new ValueLookup();
   }

   ValueLookup() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yv.<init>(" + ')');
      }
   }

   public static int lookupInt(long millis) {
      try {
         // millis goes to CacheIndex2.setClockTime before field 1 of the static
         // CalendarHolder.calendar is read, so the read must stay after that call.
         CacheIndex2.setClockTime(millis);
         return CalendarHolder.calendar.get(1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yv.lookupInt".isEmpty() ? "" : "yv.j(" + ')');
      }
   }

   // Replaces the top of the int stack with the table entry it indexes.
   static final void pushArrayElement(ScriptState3 state, int unused) {
      try {
         // An index outside the returned table throws, and the exception is wrapped with this
         // handler's context.
         state.intStack[1459453457 * state.intSp - 1] = state.mapper.getValueTable((byte) 75)[state.intStack[state.intSp * 1459453457 - 1]];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yv.ze(" + ')');
      }
   }

   static final void pushUeValue(ScriptState3 state, byte unused) {
      try {
         // Leaves the int stack untouched; this call is the handler's only effect.
         AssetCache.smoothZoomReset((byte) -71);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yv.ajx(" + ')');
      }
   }
}
