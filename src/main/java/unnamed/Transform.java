package unnamed;

/**
 * The transform handed with a Decor to RenderDevice.renderDecor and kept twice by SceneRenderer2;
 * as a TileSlot it is the pick record that a model draw fills and SceneHitTester tests.
 */
public class Transform {

   /** Whether the record's model was drawn this frame; entities clear it for the models they skip. */
   public boolean active;

   /** Screen centre of the drawn model, as the device's draw leaves it for picking. */
   public int screenX;

   public int screenY;

   /** Half the side of the square around the centre that picks the model; SceneHitTester scales it. */
   public int extent;

   /** Whether the drawn model's pick square holds the screen point x, y. */
   public boolean contains(int x, int y) {
      return this.active && Math.abs(x - this.screenX) <= this.extent && Math.abs(y - this.screenY) <= this.extent;
   }
}
