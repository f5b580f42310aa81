package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The client's window modes: 1 a fixed-size canvas and 2 a resizable one, both in the applet or
 * the window frame (RootContainer), and 3 full screen in a frame of its own (ZoomState.appFrame).
 * ColorBlender.deviceTier reads the mode back from the frame and client.resizableMode. current is
 * the client's display mode (SceneContext.getDisplayMode reads DisplayMode.DEFAULT while it is
 * unset).
 */
public final class DisplayModes {

   public static DisplayMode current;

   /**
    * Switches to the window mode. Full screen takes the given size, or the screen's own size when
    * either is -1 (a size the screen can't show keeps the screen's). The windowed modes leave full
    * screen first, putting the canvas back into its container, and then lay it out again.
    */
   static void setWindowMode(int mode, int width, int height, boolean force, int dummy) {
      if (mode == 3) {
         enterFullScreen(width, height);
         return;
      }
      leaveFullScreen();
      client.resizableMode = mode == 2;
      AppletBrowser.refreshClientLayout(0);
   }

   static void enterFullScreen(int width, int height) {
      GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
      if (ZoomState.appFrame == null) {
         Frame frame = new Frame();
         frame.setUndecorated(true);
         frame.setResizable(false);
         frame.setLayout(null);
         SoundController.drawCanvas.getParent().remove(SoundController.drawCanvas);
         frame.add(SoundController.drawCanvas);
         ZoomState.appFrame = frame;
         device.setFullScreenWindow(frame);
      }
      if (width > 0 && height > 0 && device.isDisplayChangeSupported()) {
         try {
            device.setDisplayMode(new java.awt.DisplayMode(width, height, java.awt.DisplayMode.BIT_DEPTH_MULTI, java.awt.DisplayMode.REFRESH_RATE_UNKNOWN));
         } catch (IllegalArgumentException e) {
            // The screen has no such mode: it keeps its own.
         }
      }
      java.awt.DisplayMode screen = device.getDisplayMode();
      ZoomState.appFrame.setSize(screen.getWidth(), screen.getHeight());
      SoundController.drawCanvas.setBounds(0, 0, screen.getWidth(), screen.getHeight());
      ScaleFloatSource.pendingCount = screen.getWidth() * -929386525;
      RecordDefinition.counter = screen.getHeight() * 512215091;
      client.viewportX = 0;
      client.offsetY = 0;
   }

   static void leaveFullScreen() {
      Frame frame = ZoomState.appFrame;
      if (frame == null) {
         return;
      }
      GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(null);
      frame.remove(SoundController.drawCanvas);
      frame.dispose();
      ZoomState.appFrame = null;
      Container root = RootContainer.getRootContainer((byte) 0);
      if (root != null) {
         root.add(SoundController.drawCanvas);
         root.validate();
      }
   }
}
