/*
 * Holds two int constants; any attempt to construct an instance throws an Error.
 */
package unnamed;

public class ConstantsHolder {
   public static final int FIRST = 0;
   public static final int SECOND = 1;

   ConstantsHolder() throws Throwable {
      throw new Error();
   }
}
