/*
 * Plain holder of three package-visible int fields; the empty constructor leaves all three at
 * zero.
 */
package unnamed;

public class BitState {
   int bufferLength;
   int bufferStart;
   int bufferEnd;

   BitState() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ji.<init>(" + ')');
      }
   }
}
