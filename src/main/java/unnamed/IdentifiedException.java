/*
 * A public checked exception that carries an int code, its own message field and an optional
 * cause, built like CodedException but with a different code factor.
 */
package unnamed;

public class IdentifiedException extends Exception {
   public final int code;
   public final String message;

   public IdentifiedException(int code, String message, Throwable cause) {
      super(cause);

      try {
         this.message = message;
         // The code is stored multiplied by 405948467.
         this.code = 405948467 * code;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajt.<init>(" + ')');
      }
   }

   public IdentifiedException(int code, String message) {
      this(code, message, (Throwable)null);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajt.<init>(" + ')');
      }
   }
}
