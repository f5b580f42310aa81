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

   // A component's model has no entity or place in the scene, so its frame sounds go to the
   // scene's entity-free frame-sound player, as the hooks of ActionState and ModeHandler send
   // theirs, with their entity, to playObjectSound.
   @Override
   void onFrameChanged(ObjectDef definition, int index, short unused) {
      SoundSystem.player.playRandomAmbient(definition, index, 0);
   }

   @Override
   void onSequenceCleared(ObjectDef definition, int index) {
      SoundSystem.player.playRandomAmbient(definition, index, 0);
   }

   @Override
   void onSequenceSet(ObjectDef definition, int index) {
      SoundSystem.player.playRandomAmbient(definition, index, 0);
   }

   @Override
   void onSequenceUnset(ObjectDef definition, int index) {
      SoundSystem.player.playRandomAmbient(definition, index, 0);
   }
}
