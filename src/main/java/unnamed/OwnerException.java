/*
 * A checked exception with an empty message that keeps a reference to its Definition2; the code
 * and detail arguments are ignored.
 */
package unnamed;

public class OwnerException extends Exception {
   final Definition2 outer;

   OwnerException(Definition2 outer, int code, int detail) {
      super("");

      try {
         this.outer = outer;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aju.<init>(" + ')');
      }
   }
}
