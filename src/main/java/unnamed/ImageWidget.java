/*
 * Paints one AWT image at a position SplashRenderer derives from the image's size, shifted by this
 * widget's offsets. Each paint method computes x and y in the same way and calls
 * Graphics.drawImage with no observer; only paintContent wraps RuntimeExceptions through
 * ErrorWrapper. A static helper passes a value from a script state's int stack to
 * ScriptEngine.executeActorOp.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class ImageWidget extends PaintElement {

   final SplashRenderer splashRenderer;

   /**
    * Not final, unlike splashRenderer, and every paint call reads it afresh.
    */
   Image image;

   @Override
   void paintContent(Graphics graphics, byte dummy) {
      try {
         // Image.getWidth(null) returns -1 while the width is not yet known, and that -1 is what
         // the offset check then receives; getHeight behaves the same below.
         int x = this.splashRenderer.horizontalOffsetChecked(this.image.getWidth(null),
               (byte) 47) + this.offsetX * -2125258225;
         int y = this.splashRenderer.verticalOffsetChecked(this.image.getHeight(null),
               1302326731) + this.offsetY * -1238204491;
         graphics.drawImage(this.image, x, y, null);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "adn.t(" + ')');
      }
   }

   @Override
   void paintForeground(Graphics graphics) {
      // Same position calculation as paintContent, without exception wrapping.
      int x = this.splashRenderer.horizontalOffsetChecked(this.image.getWidth(null),
            (byte) 109) + this.offsetX * -2125258225;
      int y = this.splashRenderer
            .verticalOffsetChecked(this.image.getHeight(null), -197746891)
            + this.offsetY * -1238204491;
      graphics.drawImage(this.image, x, y, null);
   }

   ImageWidget(SplashRenderer renderer, Image image, int x, int y) {
      super(renderer, x, y);
      this.splashRenderer = renderer;
      this.image = image;
   }

   @Override
   void paintOverlay(Graphics graphics) {
      int x = this.splashRenderer.horizontalOffsetChecked(this.image.getWidth(null),
            (byte) 35) + this.offsetX * -2125258225;
      int y = this.splashRenderer
            .verticalOffsetChecked(this.image.getHeight(null), 87148765)
            + this.offsetY * -1238204491;
      graphics.drawImage(this.image, x, y, null);
   }

   @Override
   void paintBorder(Graphics graphics) {
      int x = this.splashRenderer.horizontalOffsetChecked(this.image.getWidth(null),
            (byte) 47) + this.offsetX * -2125258225;
      int y = this.splashRenderer
            .verticalOffsetChecked(this.image.getHeight(null), -1118371259)
            + this.offsetY * -1238204491;
      graphics.drawImage(this.image, x, y, null);
   }

   static final void runOp(Actor actor, ScriptState3 state, int dummy) {
      try {
         // The int at the index derived from the adjusted intSp is passed with 10 to
         // executeActorOp, and failures are wrapped as in paintContent.
         ScriptEngine.executeActorOp(actor, 10, state.intStack[(state.intSp -= -1276300559)
            * 1459453457], state, -116334376);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "adn.kt(" + ')');
      }
   }
}
