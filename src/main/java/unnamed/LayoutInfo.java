/*
 * Holds a fixed set of layout values that are all set once in the constructor and never changed.
 */
package unnamed;

public class LayoutInfo {
   final int startY;
   final short spriteHeight;
   final int widthTiles;
   final int startX;
   final int heightTiles;
   final short spriteWidth;
   final short spriteDepth;
   final byte flags;
   final boolean hasAlpha;
   final int frameCount;

   /**
    * unused1 and unused2 are accepted but not stored. The three sprite sizes are narrowed to short
    * and flags to byte, so values out of range wrap: a width of 70000 is stored as 4464, and flags
    * 200 as -56.
    */
   LayoutInfo(int startX, int startY, int widthTiles, int heightTiles, int spriteWidth, int spriteHeight, int spriteDepth, int unused1, int flags, boolean unused2, boolean hasAlpha, int frameCount) {
      this.startX = startX;
      this.startY = startY;
      this.widthTiles = widthTiles;
      this.heightTiles = heightTiles;
      this.spriteWidth = (short)spriteWidth;
      this.spriteHeight = (short)spriteHeight;
      this.spriteDepth = (short)spriteDepth;
      this.flags = (byte)flags;
      this.hasAlpha = hasAlpha;
      this.frameCount = frameCount;
   }
}
