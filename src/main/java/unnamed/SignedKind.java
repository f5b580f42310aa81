/*
 * Five fixed constants with values -3, -2, 2, 3 and 4, each stored multiplied by -500612535. getId
 * and getOrdinalFor both return the stored field multiplied by 387600377. Each values method
 * builds a new array in the same fixed order.
 */
package unnamed;

public class SignedKind implements Indexable {

   public static final SignedKind TWO = new SignedKind(2);
   public static final SignedKind MINUS_THREE = new SignedKind(-3);
   static final SignedKind FOUR = new SignedKind(4);
   final int value;
   public static final SignedKind MINUS_TWO = new SignedKind(-2);
   public static final SignedKind THREE = new SignedKind(3);


   /**
    * The order is MINUS_THREE, THREE, MINUS_TWO, TWO, FOUR, not sorted by value, and a new array
    * is built on each call.
    */
   public static SignedKind[] valuesSnapshot() {
      return new SignedKind[]{MINUS_THREE, THREE, MINUS_TWO, TWO, FOUR};
   }

   SignedKind(int value) {
      try {
         // Stored in multiplied form; the raw value is never kept.
         this.value = value * -500612535;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wh.<init>(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return 387600377 * this.value;
   }

   public static SignedKind[] valuesCopy() {
      return new SignedKind[]{MINUS_THREE, THREE, MINUS_TWO, TWO, FOUR};
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         return 387600377 * this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wh.b(").append(')').toString());
      }
   }

   public static SignedKind[] valuesList() {
      return new SignedKind[]{MINUS_THREE, THREE, MINUS_TWO, TWO, FOUR};
   }
}
