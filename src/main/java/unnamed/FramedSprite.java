package unnamed;

/**
 * A sprite of palette indices (SpriteDecoder2's framed format): one index byte per pixel, row by
 * row, into a palette shared by the group's sprites, whose entry 0 is transparent. alphaMask, when
 * the sprite carries one, gives each pixel's alpha in the same order; it is null otherwise.
 */
public class FramedSprite extends ArchiveEntry {

   int[] palette;

   byte[] indices;

   byte[] alphaMask;

   /**
    * With alpha, a sprite with a mask takes each pixel's alpha from it, and one without is opaque
    * except at index 0. Without alpha, the pixels are the palette colours alone (index 0 gives 0).
    */
   @Override
   public int[] getPixels(boolean alpha) {
      int[] pixels = new int[this.width * this.height];
      for (int i = 0; i < pixels.length; i++) {
         int index = this.indices[i] & 0xff;
         int color = this.palette[index];
         if (!alpha) {
            pixels[i] = color;
         } else if (this.alphaMask != null) {
            pixels[i] = this.alphaMask[i] << 24 | color;
         } else {
            pixels[i] = index == 0 ? 0 : 0xff000000 | color;
         }
      }
      return pixels;
   }

   /** True when the sprite carries an alpha mask. */
   public boolean hasAlpha() {
      return this.alphaMask != null;
   }

   @Override
   public boolean isIndexed() {
      return true;
   }

   @Override
   void reorder(int[] from, int newWidth, int newHeight) {
      byte[] reordered = new byte[newWidth * newHeight];
      for (int i = 0; i < reordered.length; i++) {
         reordered[i] = this.indices[from[i]];
      }
      this.indices = reordered;
      if (this.alphaMask != null) {
         byte[] mask = new byte[newWidth * newHeight];
         for (int i = 0; i < mask.length; i++) {
            mask[i] = this.alphaMask[from[i]];
         }
         this.alphaMask = mask;
      }
   }

   @Override
   int[] getColors() {
      return this.palette;
   }
}
