/*
 * Holds seven int fields (three coordinates, width, height, depth, tag), each stored scaled by its
 * own multiplier. Three identical equality checks compare them field by field. Static script
 * handlers pop ScriptState3 operands to set actor state, switch the window mode or dispatch
 * callbacks. rotateValue maps a coordinate by quarter turns.
 */
package unnamed;

public class Messages {
   public int heightValue;
   public int yCoord;
   public int xCoord;
   int widthValue;
   public int zCoord;
   public int depthValue;
   public int tagValue;
   static Archive cacheStore;

   public boolean isSameKey(Messages other) {
      // All seven fields must match, each side scaled by the same read multiplier. Evaluation
      // stops at the first difference, and a null argument throws NullPointerException.
      return this.xCoord * -668573995 == other.xCoord * -668573995 && other.yCoord * -743643305 == -743643305 * this.yCoord && this.zCoord * -1000338681 == other.zCoord * -1000338681 && this.widthValue * 1313871309 == other.widthValue * 1313871309 && this.heightValue * 1682022985 == other.heightValue * 1682022985 && this.depthValue * -693446069 == other.depthValue * -693446069 && this.tagValue * -1975669683 == other.tagValue * -1975669683;
   }

   public Messages() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.<init>(" + ')');
      }
   }

   public boolean isSameKeyChecked(Messages other, byte guard) {
      try {
         // Same field-by-field comparison as isSameKey, except that a NullPointerException from a
         // null argument is wrapped with this method's tag.
         return this.xCoord * -668573995 == other.xCoord * -668573995 && other.yCoord * -743643305 == -743643305 * this.yCoord && this.zCoord * -1000338681 == other.zCoord * -1000338681 && this.widthValue * 1313871309 == other.widthValue * 1313871309 && this.heightValue * 1682022985 == other.heightValue * 1682022985 && this.depthValue * -693446069 == other.depthValue * -693446069 && this.tagValue * -1975669683 == other.tagValue * -1975669683;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.t(" + ')');
      }
   }

   /**
    * Stores each argument scaled by its own multiplier. The comparison methods read every field
    * back through a matching per-field constant.
    */
   public Messages(int xCoord, int yCoord, int zCoord, int widthValue, int heightValue, int depthValue, int tagValue) {
      try {
         this.xCoord = xCoord * 1421994621;
         this.yCoord = 1485894759 * yCoord;
         this.zCoord = zCoord * -1822854473;
         this.widthValue = widthValue * -650453243;
         this.heightValue = heightValue * 409989113;
         this.depthValue = depthValue * 1131126627;
         this.tagValue = tagValue * -1931907963;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.<init>(" + ')');
      }
   }

   public boolean isSameKeyAlt(Messages other) {
      return this.xCoord * -668573995 == other.xCoord * -668573995 && other.yCoord * -743643305 == -743643305 * this.yCoord && this.zCoord * -1000338681 == other.zCoord * -1000338681 && this.widthValue * 1313871309 == other.widthValue * 1313871309 && this.heightValue * 1682022985 == other.heightValue * 1682022985 && this.depthValue * -693446069 == other.depthValue * -693446069 && this.tagValue * -1975669683 == other.tagValue * -1975669683;
   }

   static final void applyFlag(Actor actor, Flags flags, ScriptState3 state, int guard) {
      try {
         // Pops one int; only exactly 1 sets stateFlag true, and any other value clears it.
         // applyState then runs with the new value.
         actor.stateFlag = state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1;
         Dispatcher2.applyState(actor, (byte)-4);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.en(" + ')');
      }
   }

   static final void handleState(Actor actor, Flags flags, ScriptState3 state, int guard) {
      try {
         // Returns with no effect unless the actor type scales to 4. For other types nothing is
         // read from state here.
         if(4 != actor.type * -747285587) {
            return;
         }

         EntityResolver.setGroupIndex(actor, flags, state, 1503678400);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.gd(" + ')');
      }
   }

   static final void sendIfVisible(ScriptState3 state, byte guard) {
      try {
         // Pops two ints. Without fullscreen support it pushes 0 and leaves the window alone.
         // Otherwise it requests mode 3 and pushes 1 only if appFrame is non-null afterwards.
         state.intSp -= 1742366178;
         int first = state.intStack[state.intSp * 1459453457];
         int second = state.intStack[1459453457 * state.intSp + 1];
         if(DisplayUtils.fullscreenSupported) {
            DisplayModes.setWindowMode(3, first, second, false, -666788826);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ZoomState.appFrame != null?1:0;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.ahf(" + ')');
      }
   }

   // Rotates a coordinate pair within a 4096-unit square by the given number of quarter turns.
   public static int rotateValue(int x, int y, int rotation, int guard) {
      try {
         // Masking with 3 keeps the turn count in 0..3, negatives included. With x=100 and y=200,
         // rotation 2 returns 3995, rotation 5 gives 1 and returns 200, and rotation -1 gives 3
         // and returns 3895.
         int turns = rotation & 3;
         return 0 == turns?x:(1 == turns?y:(2 == turns?4095 - x:4095 - y));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.g(" + ')');
      }
   }

   static final void notifyEntity(int index, int value, short guard) {
      try {
         // Returns early unless ensureLoaded succeeds, so frameBuffers[index] is read only after
         // that check passes.
         if(!ClientSync.ensureLoaded(index, null, -1740336109)) {
            return;
         }

         IsaacRandom.dispatchCallbacks(LookupTables.frameBuffers[index].children, value, 611097072);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "df.kd(" + ')');
      }
   }
}
