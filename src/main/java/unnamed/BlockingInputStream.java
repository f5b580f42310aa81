/*
 * An input stream in which each read calls FileLoader2.flushTicks with 30000 and then returns -1,
 * which is end of stream, so callers never get a byte.
 */
package unnamed;

import java.io.InputStream;

public class BlockingInputStream extends InputStream {
   @Override
   public int read() {
      try {
         FileLoader2.flushTicks(30000L);
         return -1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajp.read(" + ')');
      }
   }

   BlockingInputStream() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajp.<init>(" + ')');
      }
   }
}
