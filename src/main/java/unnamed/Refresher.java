package unnamed;

/**
 * The canvas's move into the root container: DefinitionCache.applyLayout calls refresh as soon as
 * it has made the full-screen frame (ZoomState.appFrame, then the root container), and then sizes
 * and places the canvas there and resizes the device's surface of the same canvas;
 * DisplayModes.setWindowMode calls it on the way back, once the frame is released (a disposed
 * frame keeps its children).
 */
public class Refresher {

   /**
    * Puts the canvas (SoundController.drawCanvas) into the root container and asks for the focus
    * for it, as client.init does when it lays the canvas into the applet: the key listener is on the
    * canvas alone.
    */
   static void refresh(byte dummy) {
      RootContainer.getRootContainer(dummy).add(SoundController.drawCanvas);
      SoundController.drawCanvas.requestFocus();
   }
}
