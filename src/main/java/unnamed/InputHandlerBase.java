/*
 * Abstract input handler that keeps a GraphicsContext; subclasses implement the begin, update and
 * end steps.
 */
package unnamed;

public abstract class InputHandlerBase {
   protected GraphicsContext context;
   public ListenerSet listener;

   public abstract void handleBegin();

   InputHandlerBase(GraphicsContext context) {
      this.context = context;
   }

   public abstract void handleUpdate();

   public abstract void handleEnd();
}
