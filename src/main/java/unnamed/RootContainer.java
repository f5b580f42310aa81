package unnamed;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * The container that the canvas is laid out in, and the marking of screen areas for a redraw.
 */
public class RootContainer {

   /**
    * The full-screen frame while there is one, else the applet that holds the canvas, else the
    * window frame; null before the start has set any of them.
    */
   static Container getRootContainer(byte dummy) {
      if (ZoomState.appFrame != null) {
         return ZoomState.appFrame;
      }
      if (AppletBrowser.applet != null) {
         return AppletBrowser.applet;
      }
      return Display.frame;
   }

   /** getRootContainer under the name that Base64Codec's first-commit lines call. */
   static Container get(byte dummy) {
      return getRootContainer(dummy);
   }

   /** markDirty under the name that the first commit calls it by. */
   static void invalidateRegion(int x, int y, int width, int height, int dummy) {
      markDirty(x, y, width, height, dummy);
   }

   /**
    * Marks for a redraw every screen slot (the bounds that WidgetRenderer records for each top
    * level component drawn this frame) that overlaps the given area.
    */
   static void markDirty(int x, int y, int width, int height, int dummy) {
      for (int slot = 0; slot < client.componentCount * -1968636179; slot++) {
         Rectangle bounds = client.widgetBounds[slot];
         if (bounds.x + bounds.width > x && bounds.x < x + width && bounds.y + bounds.height > y && bounds.y < y + height) {
            client.redrawFlags[slot] = true;
         }
      }
   }

   /**
    * Hands back the script state that the run took from the pool: WorldSync.runScriptLoop calls
    * this once on every path, and each of its callers took the frame from Flags2.acquireFromPool,
    * which advances ViewConstants.poolIndex by one slot and never steps it back. A script that runs
    * another from inside takes the next slot, and the slots come back in the reverse order.
    */
   static void release(byte dummy) {
      ViewConstants.poolIndex -= 873464817;
   }
}
