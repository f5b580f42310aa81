package unnamed;

import java.awt.Font;
import java.awt.Image;

/**
 * What the plain loading bar (IdConstant.drawLoadingBar) and the splash screen share: the bar's
 * font, made on first use, the title drawn above the bar when set, and the off-screen image that a
 * frame is drawn into before it is copied to the canvas, made at the canvas size on first use.
 */
public class LoadingScreen {
   static Font font;
   static String title;
   static Image image;

   /** Drops the off-screen image; the next frame makes a new one at the canvas's size then. */
   static void release(int dummy) {
      image = null;
   }
}
