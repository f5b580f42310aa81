/*
 * Base for controllers attached to an actor. Subclasses implement the visibility, enabling, layer,
 * frame, mode and flag setters and the Vector2 input, output and state hooks. This class holds the
 * shared frame index, state vector, transform, preallocated buffer vector, progress, listener and
 * graphics context.
 */
package unnamed;

public abstract class ActorController {
   public int frameIndex;
   public final Vector2 state;
   public final Geometry transform;
   public final Vector2 buffer = new Vector2();
   public float progress;
   public Surface listener;
   protected GraphicsContext context;

   public abstract void setVisible(boolean visible);

   public abstract void collectState(Vector2 vector);

   public abstract void setEnabled(boolean enabled);

   /**
    * Each controller gets its own state vector and transform, and progress starts at zero.
    */
   ActorController(GraphicsContext context) {
      this.state = new Vector2();
      this.transform = new Geometry();
      this.progress = 0.0F;
      this.context = context;
   }

   public abstract void setLayer(int value, boolean flag);

   public abstract void setFrame(int value, boolean flag);

   public abstract void setMode(int value, boolean flag);

   public abstract void processOutput(Vector2 vector);

   public abstract void setFlag(int value, boolean flag);

   public abstract void updateState(Vector2 vector);

   public abstract void resetState(Vector2 vector);

   public abstract void processInput(Vector2 vector);
}
