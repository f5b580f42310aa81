/*
 * A checked exception that carries an int code, its own message field and an optional cause.
 */
package unnamed;

public class CodedException extends Exception {
   public final int code;
   public final String message;

   CodedException(int code, String message, Throwable cause) {
      super(cause);

      try {
         this.message = message;
         // The code is stored multiplied by -751728903, so the field does not hold the value that
         // was passed in.
         this.code = -751728903 * code;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajv.<init>(" + ')');
      }
   }

   CodedException(int code, String message) {
      this(code, message, (Throwable)null);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajv.<init>(" + ')');
      }
   }
}
