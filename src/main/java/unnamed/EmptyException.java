/*
 * A checked exception with no message, no cause and no extra fields.
 */
package unnamed;

public class EmptyException extends Exception {
   EmptyException() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajs.<init>(" + ')');
      }
   }
}
