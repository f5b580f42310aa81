/*
 * An ElementHandler that fills the whole screen with its config's colour when asked to draw. It
 * reports ready, enabled, visible and active on every call, and its reset, show and hide hooks do
 * nothing. The class also holds static script-command helpers that move values between a
 * ScriptState3's int and object stacks and actors, friend slots, sound slots, cache items and page
 * handles.
 */
package unnamed;

public class ScriptCommandHandler implements ElementHandler {
   final ScriptCommandConfig owner;

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public void refresh(boolean draw) {
      if(draw) {
         // fills the whole screen with the configured colour
         ClientUtils.drawer.fillRect(0, 0, -529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, -476357333 * this.owner.colour, 0);
      }

   }

   @Override
   public void reset(int dummy) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.t(" + ')');
      }
   }

   @Override
   public boolean isEnabled(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.g(" + ')');
      }
   }

   @Override
   public void onShow() {
   }

   @Override
   public void onHide() {
   }

   /**
    * Paints the same full-screen rectangle as refresh and wraps any RuntimeException with a tag.
    */
   @Override
   public void updateView(boolean draw, int dummy) {
      try {
         if(draw) {
            ClientUtils.drawer.fillRect(0, 0, -529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, -476357333 * this.owner.colour, 0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.b(" + ')');
      }
   }

   ScriptCommandHandler(ScriptCommandConfig owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.<init>(" + ')');
      }
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   @Override
   public boolean isActive() {
      return true;
   }

   static final void readStackIntoState(Actor actor, Flags flags, ScriptState3 state, int dummy) {
      try {
         // the stack sizes are stored scrambled by multipliers; this pops six values at once
         state.intSp -= 932131238;
         // The six popped values go, in stack order from the lowest, to originX, value, rotationX,
         // rotationY, rotationZ and zoom, each scaled by its own constant.
         actor.originX = -1116951553 * state.intStack[state.intSp * 1459453457];
         actor.value = state.intStack[1 + state.intSp * 1459453457] * 1034029359;
         actor.rotationX = state.intStack[2 + state.intSp * 1459453457] * 347273823;
         actor.rotationY = -1713430875 * state.intStack[3 + state.intSp * 1459453457];
         actor.rotationZ = -1591733615 * state.intStack[4 + state.intSp * 1459453457];
         actor.zoom = 1417347893 * state.intStack[5 + state.intSp * 1459453457];
         // The actor is marked dirty after all six fields are written, so the change is seen as a
         // whole.
         Dispatcher2.markDirty(actor, (byte)-124);
         // Only a top-level actor (childIndex -1) whose flags are not dynamic also sends its id
         // and invalidates the collision cache for that id.
         if(-908986573 * actor.childIndex == -1 && !flags.dynamic) {
            BuildChannel.sendSimple(actor.id * -1301034373, (byte)0);
            CollisionCache.invalidate(actor.id * -1301034373, (byte)20);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.dw(" + ')');
      }
   }

   static final void popStateField(Actor actor, Flags flags, ScriptState3 state, int dummy) {
      try {
         // Reads one int from the stack into dragDeadZone, scaled by a constant.
         actor.dragDeadZone = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1039059923;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.ik(" + ')');
      }
   }

   static final void pushSlotValue(ScriptState3 state, short dummy) {
      try {
         // Uses the same slotState and friendCount guard as the worldMask helper, but returns the
         // friend's world number, or 0 when the guard fails.
         int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         if(2 == client.slotState * 2032149745 && slot < client.friendCount * 1610564335) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.friends[slot].world * 946126703;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.xb(" + ')');
      }
   }

   static final void pushSlotCount(ScriptState3 state, byte dummy) {
      try {
         // The slot is not bounds-checked here, so an index outside soundSlots throws, and
         // ErrorWrapper rethrows it.
         int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.soundSlots[slot].id * 1690563021;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.aal(" + ')');
      }
   }

   static final void pushCharSequenceResult(ScriptState3 state, short dummy) {
      try {
         CharSequence sequence = (CharSequence)state.objStack[(state.objSp -= 815084649) * -15492135];
         // The popped sequence is replaced by its URL-encoded form, leaving the object stack at the
         // same depth as on entry.
         state.objStack[(state.objSp += 815084649) * -15492135 - 1] = TableMatcher.urlEncode(sequence, -741124367);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.ahx(" + ')');
      }
   }

   static final void pushProfileInfo(ScriptState3 state, short dummy) {
      try {
         // Reads a config id and looks up its CacheItem; the result is written as int, string,
         // int, string, int, int, string.
         CacheItem item = ConfigKind.get(state.intStack[(state.intSp -= -1276300559) * 1459453457], (byte)-96);
         if(null != item) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 2106345065 * item.flags;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.description;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = item.getResolvedValue((byte)111);
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.getTitle(1194193501);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 137536901 * item.extraFlags;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -793834131 * item.baseValue;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.label;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.aqe(" + ')');
      }
   }

   static final void releaseHandle(ScriptState3 state, int dummy) {
      try {
         // Reads one int handle from the stack and hands it to PageDefinition.release; nothing is
         // written back.
         PageDefinition.release(state.intStack[(state.intSp -= -1276300559) * 1459453457], (byte)-99);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hp.avu(" + ')');
      }
   }
}
