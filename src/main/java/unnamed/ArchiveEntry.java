package unnamed;

/**
 * One sprite decoded from a group of the sprite archive (SpriteDecoder2.decodeSprites): its size,
 * its offset inside the canvas that the group's sprites share, and the room left on the right and
 * at the bottom of that canvas. FramedSprite holds palette indices and ArgbSprite ARGB pixels;
 * getPixels gives either as ARGB pixels, row by row.
 */
public abstract class ArchiveEntry {
   public int offsetX;
   public int offsetY;
   public int width;
   public int height;
   public int rightPadding;
   public int bottomPadding;

   /** width * height ARGB pixels; alpha tells whether the sprite's own alpha is kept. */
   public abstract int[] getPixels(boolean alpha);

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public int getOffsetX() {
      return this.offsetX;
   }

   public int getOffsetY() {
      return this.offsetY;
   }
}
