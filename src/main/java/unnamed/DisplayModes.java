package unnamed;

/**
 * The client's window modes: 1 a fixed-size canvas and 2 a resizable one, both in the applet or
 * the window frame (RootContainer), and 3 full screen on a surface of its own. current is the
 * client's display mode (SceneContext.getDisplayMode reads DisplayMode.DEFAULT while it is unset).
 */
public final class DisplayModes {

   public static DisplayMode current;

   /**
    * Switches to the window mode: the first commit's layout pass (DefinitionCache.applyLayout,
    * which takes the same mode, size and resize flag), under the name its callers use. Full
    * screen takes the given size, or falls back to the saved mode when no surface can be had. Left
    * full screen, the canvas goes back into the root container (the applet or the window frame).
    */
   static void setWindowMode(int mode, int width, int height, boolean deferResize, int dummy) {
      DefinitionCache.applyLayout(dummy, mode, width, height, deferResize, (short) 0);
      if (SoundController.drawCanvas.getParent() != RootContainer.getRootContainer((byte) 0)) {
         Refresher.refresh((byte) 0);
      }
   }
}
