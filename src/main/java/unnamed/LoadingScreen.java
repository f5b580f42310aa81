package unnamed;

import java.awt.Font;

/**
 * What the plain loading bar (IdConstant.drawLoadingBar) and the splash screen share: the bar's
 * font, made on first use, and the title drawn above the bar when set. The off-screen image that a
 * frame is drawn into before it is copied to the canvas, made at the canvas size on first use, is
 * MiscUtil.icon (ArchiveIndex.resetStatics drops it too).
 */
public class LoadingScreen {
   static Font font;
   static String title;

   /** Drops the off-screen image; the next frame makes a new one at the canvas's size then. */
   static void release(int dummy) {
      MiscUtil.icon = null;
   }
}
