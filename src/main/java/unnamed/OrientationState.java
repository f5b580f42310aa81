/*
 * A two-valued setting task (0 off, 1 on) built on ModeTask, whose limits, costs and checks all
 * return 1 and whose computeNext also gives 1. Every setter stores the value through the same
 * factor and every getter reads it back through another; normalizeState replaces anything outside
 * 0 and 1 with computeNext's 1. Static script-op helpers take their operands from a ScriptState3
 * int stack. They override or clear an actor's bound value, scale by a ratio in long arithmetic,
 * and forward a bounds op for the current cursor; activateSlot updates the children of a loaded
 * frame buffer.
 */
package unnamed;

public class OrientationState extends ModeTask {
   public static final int STATE_ON = 1;
   public static final int STATE_OFF = 0;

   public boolean isActive() {
      return true;
   }

   public OrientationState(int id, ClientSettings settings) {
      super(id, settings);
   }

   public void normalizeState(short unused) {
      try {
         // Any state other than 0 or 1 is replaced; for example, a stored 5 becomes computeNext's
         // 1, so the setting falls back to on.
         if(1 != 2098764593 * this.state && 0 != 2098764593 * this.state) {
            this.state = this.computeNext(-931711661) * -1812931119;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.q(" + ')');
      }
   }

   @Override
   int computeNext(int unused) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.t(" + ')');
      }
   }

   @Override
   public int getWeight(int unused) {
      return 1;
   }

   public int getStateIndex() {
      return 2098764593 * this.state;
   }

   @Override
   void setState(int value, int unused) {
      try {
         this.state = -1812931119 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.o(" + ')');
      }
   }

   public boolean isValid(int unused) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.e(" + ')');
      }
   }

   @Override
   public int isAllowed(int unused) {
      return 1;
   }

   @Override
   public int getLimit(int unused) {
      return 1;
   }

   @Override
   public int canCombine(int value, int unused) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.b(" + ')');
      }
   }

   @Override
   public int getCost(int unused) {
      return 1;
   }

   @Override
   void setMode(int value) {
      this.state = -1812931119 * value;
   }

   @Override
   void setStateOnly(int value) {
      this.state = -1812931119 * value;
   }

   public int getStateByArg(int unused) {
      try {
         return 2098764593 * this.state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.d(" + ')');
      }
   }

   @Override
   void setRank(int value) {
      this.state = -1812931119 * value;
   }

   public OrientationState(ClientSettings settings) {
      super(settings);
   }

   public boolean isLocked() {
      return true;
   }

   @Override
   void setLimit(int value) {
      this.state = -1812931119 * value;
   }

   public boolean isVisible() {
      return true;
   }

   @Override
   int getCount() {
      return 1;
   }

   public int getStateRaw() {
      return 2098764593 * this.state;
   }

   /**
    * An override is kept only when the popped value differs from the shared default loaded for
    * that index; a value equal to the default clears the override instead, so equal values never
    * leave one behind.
    */
   static final void applyBoundOp(Actor actor, Flags flags, ScriptState3 frame, short unused) {
      try {
         frame.intSp -= 1742366178;
         // The stack pointer moves down before the reads, so index comes from the slot at the new
         // pointer and value from the slot just above it.
         int index = frame.intStack[1459453457 * frame.intSp];
         int value = frame.intStack[1 + 1459453457 * frame.intSp];
         if(value != EntityDefinition.sharedBuffer.getOrLoad(index, (byte)106).value * -1065631195) {
            actor.setOverride(index, value, (short)-2285);
         } else {
            actor.clearOverride(index, -1423358373);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.fc(" + ')');
      }
   }

   static final void activateSlot(int slot, int x, int y, boolean flag, int unused) {
      try {
         // Returns without updating anything while ensureLoaded reports the slot as not ready.
         if(!ClientSync.ensureLoaded(slot, null, -1740336109)) {
            return;
         }

         ModeKind.updateEntities(LookupTables.frameBuffers[slot].children, -1, x, y, flag, -1045336488);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.ka(" + ')');
      }
   }

   /**
    * Computes value * factor / divisor in long arithmetic, so the product cannot overflow before
    * the division. Example: value 100000, divisor 3, factor 70000 gives 7000000000 / 3 =
    * 2333333333, which exceeds int range and wraps when it is cast back. A zero divisor throws
    * ArithmeticException, which ErrorWrapper wraps.
    */
   static final void multiplyDivide(ScriptState3 frame, byte unused) {
      try {
         frame.intSp -= 466065619;
         // Operands are read upward from the new pointer: value, then divisor, then factor.
         long value = frame.intStack[frame.intSp * 1459453457];
         long divisor = frame.intStack[1459453457 * frame.intSp + 1];
         long factor = frame.intStack[2 + frame.intSp * 1459453457];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int)(factor * value / divisor);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.abf(" + ')');
      }
   }

   static final void invokeVarOp(ScriptState3 frame, int unused) {
      try {
         // usePrimary picks which cursor's node and table the bounds op acts on.
         NodeCursor cursor = frame.usePrimary?frame.primary:frame.secondary;
         ScriptOpcodes4.executeSetBounds(cursor.node, cursor.table, frame, -1827055634);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahu.fz(" + ')');
      }
   }
}
