package unnamed;

public abstract class AnimationBase extends ConfigBase {
   public final int id;

   public abstract void render(Graphics2 graphics, Decor camera, Vector2 position);

   /**
    * Builds the subclass for the given kind; any kind other than the two tiers yields null, so
    * callers must check.
    */
   public static AnimationBase create(int id, ConfigKind kind, ByteStream stream) {
      return (AnimationBase)(ConfigKind.zeroTier == kind?new FloatAttribute(id, stream):(kind == ConfigKind.oneTier?new OscillatingTransform(id, stream):null));
   }

   public abstract void renderWithFlags(Graphics2 graphics, Decor camera, Vector2 position, byte dummy);

   public abstract void readFrom(ByteStream stream, int dummy);

   /** readFrom under the name that ExtendedInfoReader's first-commit lines call. */
   public void update(ByteStream stream, int dummy) {
      this.readFrom(stream, dummy);
   }

   public abstract void setScale(float scale);

   public abstract void setOffset(float offset);

   AnimationBase(int id) {
      this.id = id * 260491557;
   }

   public abstract void setAlpha(float alpha, byte dummy);

   public static AnimationBase createAlt(int id, ConfigKind kind, ByteStream stream) {
      return (AnimationBase)(ConfigKind.zeroTier == kind?new FloatAttribute(id, stream):(kind == ConfigKind.oneTier?new OscillatingTransform(id, stream):null));
   }

   public abstract void readBody(ByteStream stream);

   /** Takes the effect out of the table that holds it (Graphics3.effects). */
   public void release(byte unused) {
      this.unlinkSafe(unused);
   }

   /**
    * Sets model type 3 (a player by index) and the local player's index and clears the name-hash
    * check (modelVariant), as ClientHelpers.updateFocusState sets the three; the slot is cleared only
    * when the actor has no target and the flags are not locked.
    */
   static final void resetActor(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
      try {
         actor.modelType = -639186703;
         actor.modelId = 228691733 * client.localIndex;
         actor.modelVariant = 0;
         if(actor.childIndex * -908986573 == -1 && !flags.dynamic) {
            PiecewiseCurve.apply(actor.id * -1301034373, (byte) -47);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amo.ge(" + ')');
      }

   }
}
