package unnamed;

public class ModeKind implements Indexable {

   static final ModeKind KIND_A = new ModeKind(1);
   static final ModeKind KIND_C = new ModeKind(2);
   static final ModeKind KIND_B = new ModeKind(3);
   static final ModeKind KIND_NONE = new ModeKind(0);
   static final ModeKind KIND_D = new ModeKind(4);
   static final ModeKind KIND_F = new ModeKind(5);
   final int value;

   public static ModeKind[] values() {
      // Array order differs from the values: KIND_A 1, KIND_B 3, KIND_D 4, KIND_C 2, KIND_F 5,
      // KIND_NONE 0. Code indexing this array must follow this order.
      return new ModeKind[]{KIND_A, KIND_B, KIND_D, KIND_C, KIND_F, KIND_NONE};
   }

   ModeKind(int value) {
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
