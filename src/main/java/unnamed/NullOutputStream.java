/*
 * An output stream that accepts no data: each single-byte write throws IOException, and because
 * the bulk writes inherited from OutputStream go through it, non-empty bulk writes fail too.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream {
   @Override
   public void write(int value) throws IOException {
      try {
         throw new IOException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajo.write(" + ')');
      }
   }

   NullOutputStream() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajo.<init>(" + ')');
      }
   }
}
