/*
 * Six named instances with the int values 0 to 5 (TINY 0, SMALL 1, MEDIUM 2, NONE 3, LARGE 4, HUGE
 * 5); only NONE and LARGE are public, and the constructor only stores the value.
 */
package unnamed;

public class FlagSet2 {
   public static final FlagSet2 NONE = new FlagSet2(3);
   static final FlagSet2 SMALL = new FlagSet2(1);
   public static final FlagSet2 LARGE = new FlagSet2(4);
   public final int value;
   static final FlagSet2 TINY = new FlagSet2(0);
   static final FlagSet2 MEDIUM = new FlagSet2(2);
   static final FlagSet2 HUGE = new FlagSet2(5);

   FlagSet2(int value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jj.<init>(" + ')');
      }
   }
}
