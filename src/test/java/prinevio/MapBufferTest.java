/*
 * Checks that MapBuffer refuses a write before its handle field is set, then forces the handle by
 * reflection, writes two slices at different offsets and reads nine bytes back.
 */
package prinevio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class MapBufferTest {
   @Test
   void writesAreRefusedWithoutAHandleAndReadBackOnceMapped() throws Exception {
      MapBuffer buffer = new MapBuffer();
      byte[] data = {1, 2, 3, 4, 5};
      assertThrows(RuntimeException.class, () -> buffer.x(data, 0, 5, 0), "no handle yet");

      // Nothing in the client sets the handle yet; the mapping code that would is not written.
      Field handle = MapBuffer.class.getDeclaredField("handle");
      handle.setAccessible(true);
      handle.setInt(buffer, 1);
      buffer.g(data, 1, 3, 6);
      buffer.f(data, 0, 2, 0);

      byte[] back = new byte[9];
      buffer.read(back, 0, 9, 0);
      // Bytes 2,3,4 from index 1 land at offset 6, bytes 1,2 land at offset 0, and offsets 2 to 5
      // stay zero.
      assertArrayEquals(new byte[] {1, 2, 0, 0, 0, 0, 2, 3, 4}, back);
   }
}
