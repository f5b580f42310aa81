package unnamed;

/**
 * A sprite of ARGB pixels (SpriteDecoder2's raw format): it covers its whole canvas, and a pixel
 * of alpha 0 is transparent. hasAlpha tells a sprite that carries graded alpha (the format's alpha
 * pass) from one whose pixels are only opaque or transparent.
 */
public class ArgbSprite extends ArchiveEntry {

   int[] pixels;

   ArgbSprite(int width, int height, int[] pixels) {
      this.width = width;
      this.height = height;
      this.pixels = pixels;
   }

   /** The pixels carry their own alpha, which is kept either way. */
   @Override
   public int[] getPixels(boolean alpha) {
      return this.pixels.clone();
   }

   public boolean hasAlpha() {
      for (int pixel : this.pixels) {
         int a = pixel >>> 24;
         if (a != 0 && a != 0xff) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean isIndexed() {
      return false;
   }

   @Override
   void reorder(int[] from, int newWidth, int newHeight) {
      int[] reordered = new int[newWidth * newHeight];
      for (int i = 0; i < reordered.length; i++) {
         reordered[i] = this.pixels[from[i]];
      }
      this.pixels = reordered;
   }

   @Override
   int[] getColors() {
      return this.pixels;
   }
}
