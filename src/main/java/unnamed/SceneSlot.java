package unnamed;

/**
 * One of the slots a SceneRenderer2 keeps per side, made for its canvas. The channel count and
 * index limit it declares, and what a slot does, are not shown by any present line, so they are
 * not written.
 */
public class SceneSlot {
   final CanvasRenderer canvas;

   SceneSlot(CanvasRenderer canvas) {
      this.canvas = canvas;
   }
}
