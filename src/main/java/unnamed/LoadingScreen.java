package unnamed;

import java.awt.Font;

/**
 * What the plain loading bar (IdConstant.drawLoadingBar) and the splash screen share: the bar's
 * font, made on first use, and the title drawn above the bar when set. The off-screen image that a
 * frame is drawn into before it is copied to the canvas, made at the canvas size on first use, is
 * MiscUtil.icon.
 */
public class LoadingScreen {
   static Font font;
   static String title;

   /**
    * ArchiveIndex.resetStatics (mt.ad) under the name that SplashRenderer's first-commit lines call:
    * it drops the off-screen image, and the next frame makes a new one at the canvas's size.
    */
   static void release(int dummy) {
      ArchiveIndex.resetStatics(dummy);
   }
}
