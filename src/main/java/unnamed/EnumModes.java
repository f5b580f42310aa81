/*
 * Six fixed modes with plain values 0 to 5, used through Indexable; getId and getOrdinalFor return
 * the same value, and getOrdinalFor ignores its argument.
 */
package unnamed;

public class EnumModes implements Indexable {

   static final EnumModes KIND_A = new EnumModes(1);
   static final EnumModes KIND_C = new EnumModes(2);
   static final EnumModes KIND_B = new EnumModes(3);
   static final EnumModes KIND_NONE = new EnumModes(0);
   static final EnumModes KIND_D = new EnumModes(4);
   static final EnumModes KIND_F = new EnumModes(5);
   /**
    * Stored scaled: the constructor multiplies by 1149160581 and both getters multiply by
    * 337726541.
    */
   final int value;

   public static EnumModes[] values() {
      // Array order differs from the values: KIND_A 1, KIND_B 3, KIND_D 4, KIND_C 2, KIND_F 5,
      // KIND_NONE 0. Code indexing this array must follow this order.
      return new EnumModes[]{KIND_A, KIND_B, KIND_D, KIND_C, KIND_F, KIND_NONE};
   }

   EnumModes(int value) {
      // A RuntimeException here is rethrown through ErrorWrapper.wrapException with a context
      // string for the call, and getOrdinalFor wraps its failures the same way.
      try {
         this.value = value * 1149160581;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sm.<init>(").append(')').toString());
      }
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         return this.value * 337726541;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sm.b(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return this.value * 337726541;
   }

}
