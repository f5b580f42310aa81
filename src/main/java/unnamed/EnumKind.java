/*
 * Nine fixed instances, each built from a small signed number, keep that number scaled in value
 * and give it back through getOrdinalFor, getId and getValue, which multiply by a second constant.
 * valuesCopy and valuesCopyAlt return a new array of all nine on each call, in the same fixed
 * order. The static helpers are separate steps: a two-flag refresh, a script op that pushes 1 or
 * 0, and a linear CharCodec lookup by code. Each rethrows runtime failures through ErrorWrapper
 * with a short tag.
 */
package unnamed;

public class EnumKind implements Indexable {

   public static final EnumKind MINUS_TWO = new EnumKind(-2);
   public static final EnumKind MINUS_THREE = new EnumKind(-3);
   static final EnumKind PLUS_TWO = new EnumKind(2);
   public static final EnumKind PLUS_THREE = new EnumKind(3);
   static final EnumKind PLUS_FOUR = new EnumKind(4);
   static final EnumKind PLUS_FIVE = new EnumKind(5);
   static final EnumKind PLUS_SIX = new EnumKind(6);
   static final EnumKind PLUS_SEVEN = new EnumKind(7);
   static final EnumKind PLUS_EIGHT = new EnumKind(8);

   /**
    * Written once in the constructor as raw times 1697098319, and read only through the multiplier
    * -548197201.
    */
   final int value;


   EnumKind(int raw) {
      try {
         this.value = 1697098319 * raw;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wd.<init>(" + ')');
      }
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         return this.value * -548197201;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wd.b(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.value * -548197201;
   }

   /** The value under the name that script ops read it by; the same as getId. */
   public int getValue(int dummy) {
      return this.getOrdinalFor(dummy);
   }

   public static EnumKind[] valuesCopy() {
      // A new array is built on each call, so a caller may change it without touching the
      // constants. The order is not numeric.
      return new EnumKind[]{PLUS_FOUR, PLUS_SIX, PLUS_SEVEN, PLUS_THREE, PLUS_FIVE, PLUS_EIGHT, PLUS_TWO, MINUS_THREE, MINUS_TWO};
   }

   public static EnumKind[] valuesCopyAlt() {
      return new EnumKind[]{PLUS_FOUR, PLUS_SIX, PLUS_SEVEN, PLUS_THREE, PLUS_FIVE, PLUS_EIGHT, PLUS_TWO, MINUS_THREE, MINUS_TWO};
   }

    public static void applyFlags(boolean flagA, boolean flagB, byte unused) {
        try {
            // The two flags act independently, so both, one or neither step runs. Each counter is
            // bumped before its refresh call.
            if (flagA) {
                Compression.countA +=  1219935729;
                SceneContext.refreshScene(1901623471);
            }
            if (flagB) {
                Compression.countB += 969057789;
                Priority.initColorTables((byte) 1);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "wd.t(" + ')');
        }
    }

   static final void pushBooleanFlag(ScriptState3 frame, int unused) {
      try {
         // Writes 1 when the block setting's state is exactly 1 and 0 for any other state.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.blockSettings.getState((byte)0) == 1?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wd.aoj(" + ')');
      }
   }

   static CharCodec findByValue(int code, int unused) {
      try {
         CharCodec[] codes = InteractionOverlay.getDefaultModes(-1204501940);
         for(int i = 0; i < codes.length; ++i) {
            CharCodec entry = codes[i];
            // The entry's code is scaled before the compare. The first match wins, and no match
            // gives null.
            if(code == 1583565437 * entry.code) {
               return entry;
            }
         }
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wd.b(" + ')');
      }
   }
}
