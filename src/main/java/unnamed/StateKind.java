package unnamed;

/**
 * Six fixed instances keyed by code. getId and getOrdinalFor return the same value.
 */
public class StateKind implements Indexable {

   public static final StateKind KIND_MINUS_TWO = new StateKind(-2);
   static final StateKind KIND_TWO = new StateKind(2);
   final int code;
   static final StateKind KIND_TWENTY = new StateKind(20);
   public static final StateKind KIND_THREE = new StateKind(3);
   public static final StateKind KIND_MINUS_THREE = new StateKind(-3);
   static final StateKind KIND_TWENTY_ONE = new StateKind(21);


   /**
    * Builds a new array on each call, in a fixed order. The Copy, Alt, Snapshot and Cached
    * variants return the same sequence, and none of them caches it.
    */
   public static StateKind[] buildKinds() {
      return new StateKind[]{KIND_TWO, KIND_THREE, KIND_MINUS_TWO, KIND_TWENTY, KIND_MINUS_THREE, KIND_TWENTY_ONE};
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         return this.code * -1141184307;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.b(").append(')').toString());
      }
   }

   StateKind(int code) {
      try {
         this.code = code * 860832773;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.<init>(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return this.code * -1141184307;
   }

   /** The code, as getOrdinalFor gives it: the view modes read it as the value of a script's target. */
   public int getValue(int unused) {
      return this.getOrdinalFor(unused);
   }

   /** The code, as getValue gives it. */
   public int resolveValue(int unused) {
      return this.getOrdinalFor(unused);
   }

   /** The code, as getValue gives it. */
   public int getId(int unused) {
      return this.getOrdinalFor(unused);
   }

   /**
    * The value kind of a var whose type is this kind (ScriptState.target): the ValueType whose
    * numericId, the kind number that the script operand decoder switches on (1 long, 2 int,
    * 3 string), is the last decimal digit of the code: 2 and -2 are ints, 3 and -3 strings,
    * 21 longs, 20 objects.
    */
   public ValueType getKind(int unused) {
      int digit = Math.abs(this.code * -1141184307) % 10;
      ValueType[] types = ValueType.values((byte) 0);
      for (int i = 0; i < types.length; i++) {
         if (types[i].numericId * 688043235 == digit) {
            return types[i];
         }
      }
      return null;
   }

   public static StateKind[] buildKindsCopy() {
      return new StateKind[]{KIND_TWO, KIND_THREE, KIND_MINUS_TWO, KIND_TWENTY, KIND_MINUS_THREE, KIND_TWENTY_ONE};
   }

   public static StateKind[] buildKindsAlt() {
      return new StateKind[]{KIND_TWO, KIND_THREE, KIND_MINUS_TWO, KIND_TWENTY, KIND_MINUS_THREE, KIND_TWENTY_ONE};
   }

   public static StateKind[] buildKindsSnapshot() {
      return new StateKind[]{KIND_TWO, KIND_THREE, KIND_MINUS_TWO, KIND_TWENTY, KIND_MINUS_THREE, KIND_TWENTY_ONE};
   }

   public static StateKind[] buildKindsCached() {
      return new StateKind[]{KIND_TWO, KIND_THREE, KIND_MINUS_TWO, KIND_TWENTY, KIND_MINUS_THREE, KIND_TWENTY_ONE};
   }

   /**
    * Overwrites an int-stack slot, chosen after adjusting intSp, with the value read from
    * frame.modelRef.
    */
   static final void pushNextResult(ScriptState3 frame, int unused) {
      try {
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.modelRef.readValue(1224109934);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.avt(").append(')').toString());
      }
   }

   /**
    * Sets model type 5 and the local player's index and clears the name-hash check (modelVariant), as
    * ClientHelpers.updateFocusState sets the three. PiecewiseCurve.apply runs only when the scaled
    * targetIndex is -1 and flags are not dynamic.
    */
   static final void resetMovementState(Actor actor, Flags flags, ScriptState3 frame, int unused) {
      try {
         actor.modelType = 1798000359;
         actor.modelId = client.localIndex * 228691733;
         actor.modelVariant = 0;
         if(-908986573 * actor.childIndex == -1 && !flags.dynamic) {
            PiecewiseCurve.apply(actor.id * -1301034373, (byte) -6);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.iy(").append(')').toString());
      }

   }

   static final void applyUnaryOp(ScriptState3 frame, byte unused) {
      try {
         frame.intSp -= -1276300559;
         int value = frame.intStack[1459453457 * frame.intSp];
         // value is read before intSp changes again, so the result goes to a slot computed from
         // the updated pointer.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = SpriteLoader.getCategoryId(value, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.aet(").append(')').toString());
      }
   }

   static void setObjectName(int id, String name, byte unused) {
      try {
         // touch runs on the effect returned for type 3 and this id before its name is set.
         Effect effect = Effects.getCachedAmp(3, id);
         effect.touch(1026539468);
         effect.name = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.aw(").append(')').toString());
      }
   }

   /**
    * Because && binds tighter than ||, this tests an inclusive range from TYPE_NONE to TYPE_D, or
    * an exact match on TYPE_V even outside that range.
    */
   public static boolean isRangeOrSpecialId(int id, byte unused) {
      try {
         return id >= ConfigSlot.TYPE_NONE.value * 2028886753 && id <= 2028886753 * ConfigSlot.TYPE_D.value || id == ConfigSlot.TYPE_V.value * 2028886753;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wm.g(").append(')').toString());
      }
   }
}
