package unnamed;

/**
 * One of the slots a SceneRenderer2 keeps per side, made for its canvas. channelCount sizes the
 * renderer's per-channel arrays, one channel a slot (it keeps 8 a side); indexLimit sizes its
 * slot lookup, one entry an index of its 10000-entry history.
 */
public class SceneSlot {
   static final int channelCount = 8;
   static final int indexLimit = 10000;
   final CanvasRenderer canvas;

   SceneSlot(CanvasRenderer canvas) {
      this.canvas = canvas;
   }
}
