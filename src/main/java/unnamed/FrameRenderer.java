/*
 * Draws a framed box and a two-colour progress bar for a tile view through ClientUtils.drawer,
 * taking the size terms from viewContext and both colours from the SizedTile it is cast to, so
 * viewContext must be a SizedTile or the cast throws ClassCastException. The alpha-fill methods
 * draw the frame as an outer rectangle in the sizeY colour covered by an inner rectangle in colour
 * 0. The plain-fill methods split the width at a point derived from computeProgress. A static
 * helper stores a flag into a script state's int stack.
 */
package unnamed;

public class FrameRenderer extends AbstractOverlayRenderer {

   @Override
   void drawBackground(boolean flag, int x, int y) {
      // The outer rectangle reaches two pixels left of x, past the right edge and one row below
      // the height term. With x 50, y 20, a width term of 100 and a height term of 10, it covers
      // columns 48–151 and rows 20–31, and the inner fill covers columns 49–150 and rows 21–30,
      // leaving a ring in the sizeY colour.
      ClientUtils.drawer.fillRectAlpha(x - 2, y, this.viewContext.width * 617226553 + 4,
            this.viewContext.height * 948872759 + 2, ((SizedTile) this.viewContext).sizeY * -640942733, 0);
      // Must follow the outer fill; in the other order the outer rectangle would paint over the
      // inner one completely.
      ClientUtils.drawer.fillRectAlpha(x - 1, y + 1,
            this.viewContext.width * 617226553 + 2, this.viewContext.height * 948872759,
            0, 0);
   }

   FrameRenderer(Archive first, Archive second, SizedTile tile) {
      super(first, second, tile);
   }

   @Override
   void drawIcons(boolean flag, int x, int y) {
      // Same two fills as drawBackground, in the same order.
      ClientUtils.drawer.fillRectAlpha(x - 2, y, this.viewContext.width * 617226553 + 4,
            this.viewContext.height * 948872759 + 2, ((SizedTile) this.viewContext).sizeY * -640942733, 0);
      ClientUtils.drawer.fillRectAlpha(x - 1, y + 1,
            this.viewContext.width * 617226553 + 2, this.viewContext.height * 948872759,
            0, 0);
   }

   @Override
   void drawCursor(boolean flag, int x, int y) {
      // 10000 stands for the full width: the product is formed in int before dividing, so a
      // progress of 2500 over a width term of 120 gives 2500 * 120 / 10000 = 30 filled pixels.
      int filled = this.computeProgress(815084649) * (this.viewContext.width * 617226553) / 10000;
      // The filled part is in the sizeX colour from x, and the second call paints the remaining
      // width minus filled (90 in that example) in colour 0. Both bars start two rows down and are
      // two rows shorter than the height term.
      ClientUtils.drawer.fillRect(x, y + 2, filled,
            this.viewContext.height * 948872759 - 2, ((SizedTile) this.viewContext).sizeX * -811367071, 0);
      ClientUtils.drawer.fillRect(filled + x, y + 2,
            this.viewContext.width * 617226553 - filled, this.viewContext.height * 948872759 - 2, 0, 0);
   }

   @Override
   void drawBorder(boolean flag, int x, int y) {
      // Same split bar as drawCursor.
      int filled = this.computeProgress(815084649) * (this.viewContext.width * 617226553) / 10000;
      ClientUtils.drawer.fillRect(x, y + 2, filled,
            this.viewContext.height * 948872759 - 2, ((SizedTile) this.viewContext).sizeX * -811367071, 0);
      ClientUtils.drawer.fillRect(filled + x, y + 2,
            this.viewContext.width * 617226553 - filled, this.viewContext.height * 948872759 - 2, 0, 0);
   }

   @Override
   void drawLabels(boolean flag, int x, int y, int dummy) {
      try {
         int filled = this.computeProgress(815084649) * (this.viewContext.width * 617226553) / 10000;
         ClientUtils.drawer.fillRect(x, y + 2, filled,
               this.viewContext.height * 948872759 - 2, ((SizedTile) this.viewContext).sizeX * -811367071, 0);
         ClientUtils.drawer.fillRect(filled + x, y + 2,
               this.viewContext.width * 617226553 - filled, this.viewContext.height * 948872759 - 2, 0, 0);
      } catch (RuntimeException e) {
         // Any RuntimeException from the fills goes to ErrorWrapper.wrapException with a tag
         // string, and the returned exception is thrown in its place.
         throw ErrorWrapper.wrapException(e, "adm.j(" + ')');
      }
   }

   @Override
   void drawMarkers(boolean flag, int x, int y, byte dummy) {
      try {
         // Same frame as drawBackground, with the same exception wrapping as drawLabels.
         ClientUtils.drawer.fillRectAlpha(x - 2, y, this.viewContext.width * 617226553 + 4,
               this.viewContext.height * 948872759 + 2, ((SizedTile) this.viewContext).sizeY * -640942733, 0);
         ClientUtils.drawer.fillRectAlpha(x - 1, y + 1,
               this.viewContext.width * 617226553 + 2, this.viewContext.height * 948872759,
               0, 0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "adm.x(" + ')');
      }
   }

   @Override
   void drawOverlay(boolean flag, int x, int y) {
      // Identical frame again, drawn with no exception wrapping.
      ClientUtils.drawer.fillRectAlpha(x - 2, y, this.viewContext.width * 617226553 + 4,
            this.viewContext.height * 948872759 + 2, ((SizedTile) this.viewContext).sizeY * -640942733, 0);
      ClientUtils.drawer.fillRectAlpha(x - 1, y + 1,
            this.viewContext.width * 617226553 + 2, this.viewContext.height * 948872759,
            0, 0);
   }

   static final void writeFlag(ScriptState3 state, int dummy) {
      try {
         // intSp is changed by a constant before the index is derived from it. The slot one below
         // the derived position receives 1 when AccountType.verbose is set and 0 otherwise.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = AccountType.verbose ? 1
               : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "adm.asf(" + ')');
      }
   }
}
