package unnamed;

/**
 * The animation of an interface component's model: a sequence player with one layer, started,
 * copied and looped by the interface code.
 */
public class WidgetAnimation extends SpriteAnimator {

   public WidgetAnimation() {
      super(false);
   }

   /** Plays sequence id from its first frame. */
   public final void setAnimation(int id, int unused) {
      this.playSequence(id, 0, (byte) 0);
   }

   /** Restarts with sequence id, as setAnimation does. */
   public final void start(int id, int unused) {
      this.playSequence(id, 0, (byte) 0);
   }

   /** Takes over the sequence and position of another animation, such as the local player's. */
   public final void assign(SpriteAnimator other, byte unused) {
      this.copyStateFrom(other, unused);
   }

   /** True while a sequence is set. */
   public final boolean isRunning(int unused) {
      return this.hasSequence(unused);
   }

   public final boolean isFinished(int unused) {
      return this.isDone(unused);
   }

   /** Goes back to the first frame of the current sequence. */
   public final void restart(byte unused) {
      this.reset(unused);
   }
}
