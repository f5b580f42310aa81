/*
 * Five named instances carrying the int values 0 to 4, declared in a different order from their
 * values; the constructor only stores the value.
 */
package unnamed;

public class Mode {
   public static final Mode QUARTER = new Mode(2);
   public static final Mode HALF = new Mode(4);
   public static final Mode NORMAL = new Mode(0);
   public static final Mode DOUBLE = new Mode(1);
   public static final Mode THREE_QUARTER = new Mode(3);
   public final int value;

   Mode(int value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jm.<init>(" + ')');
      }
   }
}
