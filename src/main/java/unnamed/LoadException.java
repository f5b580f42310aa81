/*
 * A checked exception whose constructor ignores its message, code and detail arguments and passes
 * an empty message; the class also holds a static effect setter.
 */
package unnamed;

public final class LoadException extends Exception {
   LoadException(String message, int code, int detail) {
      super("");

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajq.<init>(" + ')');
      }
   }

   static void initSegment(int id, int value, int unused) {
      try {
         Effect effect = Effects.getEffect(13, id);
         effect.touch(1467291295);
         effect.amount = 1484570375 * value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajq.ay(" + ')');
      }
   }
}
