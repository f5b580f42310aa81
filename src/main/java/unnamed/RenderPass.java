package unnamed;

/**
 * The pass of a SceneRenderer2 on the software canvas: which canvas it draws on and which
 * renderer owns it. SceneRenderer2 makes a new one whenever it is reset.
 */
public class RenderPass {
   final CanvasRenderer canvas;
   final SceneRenderer2 owner;

   RenderPass(CanvasRenderer canvas, SceneRenderer2 owner) {
      this.canvas = canvas;
      this.owner = owner;
   }
}
