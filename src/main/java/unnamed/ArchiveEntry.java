package unnamed;

/**
 * One sprite decoded from a group of the sprite archive (SpriteDecoder2.decodeSprites): its size,
 * its offset inside the canvas that the group's sprites share, and the room left on the right and
 * at the bottom of that canvas. FramedSprite holds palette indices (isIndexed) and ArgbSprite ARGB
 * pixels; getPixels gives either as ARGB pixels, row by row.
 *
 * The flips and the quarter turn change the size and the four margins here and hand the new pixel
 * order to reorder, which the subclass applies to its own arrays.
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

   /** True for a sprite of palette indices. */
   public abstract boolean isIndexed();

   /**
    * Rearranges the pixel arrays: new pixel i (row by row, newWidth wide) is the old pixel
    * from[i].
    */
   abstract void reorder(int[] from, int newWidth, int newHeight);

   /** The colours that shift changes in place: the palette, or the pixels themselves. */
   abstract int[] getColors();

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

   /** Mirrors the sprite left to right, margins included. */
   public void flipHorizontal() {
      int[] from = new int[this.width * this.height];
      for (int y = 0; y < this.height; y++) {
         for (int x = 0; x < this.width; x++) {
            from[x + y * this.width] = this.width - 1 - x + y * this.width;
         }
      }
      this.reorder(from, this.width, this.height);
      int left = this.offsetX;
      this.offsetX = this.rightPadding;
      this.rightPadding = left;
   }

   /** Mirrors the sprite top to bottom, margins included. */
   public void flipVertical() {
      int[] from = new int[this.width * this.height];
      for (int y = 0; y < this.height; y++) {
         for (int x = 0; x < this.width; x++) {
            from[x + y * this.width] = x + (this.height - 1 - y) * this.width;
         }
      }
      this.reorder(from, this.width, this.height);
      int top = this.offsetY;
      this.offsetY = this.bottomPadding;
      this.bottomPadding = top;
   }

   /**
    * Turns the sprite a quarter clockwise, margins included: a left edge becomes a top edge, so
    * four turns give the starting sprite back.
    */
   public void rotate90() {
      int newWidth = this.height;
      int newHeight = this.width;
      int[] from = new int[newWidth * newHeight];
      for (int y = 0; y < newHeight; y++) {
         for (int x = 0; x < newWidth; x++) {
            from[x + y * newWidth] = y + (this.height - 1 - x) * this.width;
         }
      }
      this.reorder(from, newWidth, newHeight);
      this.width = newWidth;
      this.height = newHeight;
      int left = this.offsetX;
      this.offsetX = this.bottomPadding;
      this.bottomPadding = this.rightPadding;
      this.rightPadding = this.offsetY;
      this.offsetY = left;
   }

   public void rotate() {
      this.rotate90();
   }

   /** The left-right mirror, as flipHorizontal: one edge image serves both sides. */
   public void release() {
      this.flipHorizontal();
   }

   public void close() {
      this.flipHorizontal();
   }

   /**
    * Adds red, green and blue to every colour but 0 (transparent), each channel kept in 0..255;
    * alpha is kept.
    */
   public void shift(int red, int green, int blue) {
      int[] colors = this.getColors();
      for (int i = 0; i < colors.length; i++) {
         int color = colors[i];
         if (color == 0) {
            continue;
         }
         int r = Math.max(0, Math.min(255, (color >> 16 & 0xff) + red));
         int g = Math.max(0, Math.min(255, (color >> 8 & 0xff) + green));
         int b = Math.max(0, Math.min(255, (color & 0xff) + blue));
         int shifted = color & 0xff000000 | r << 16 | g << 8 | b;
         // 0 stands for transparent, so a colour shifted to black stays visible as 1.
         colors[i] = shifted == 0 ? 1 : shifted;
      }
   }
}
