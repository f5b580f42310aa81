/*
 * Plain holder of four int fields for offsets and size; all of them start at zero.
 */
package unnamed;

public class ByteCounter {
   int offsetX;
   int offsetY;
   int width;
   int height;

   ByteCounter() {
      ;
   }
}
