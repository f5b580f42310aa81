/*
 * Four named instances carrying the int values 0 to 3 (RIGHT 0, LEFT 1, CENTER 2, TOP 3); the
 * constructor only stores the value.
 */
package unnamed;

public class Direction {
   public static final Direction TOP = new Direction(3);
   public static final Direction LEFT = new Direction(1);
   public static final Direction RIGHT = new Direction(0);
   public static final Direction CENTER = new Direction(2);
   public final int value;

   Direction(int value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jo.<init>(" + ')');
      }
   }
}
