/*
 * Nineteen fixed constants, each storing its code multiplied by -1905980101. getId, getOrdinalFor
 * and read all return the stored field multiplied by -386251789. The two build methods return all
 * nineteen constants in the same fixed order. sharedPool and poolCount are static fields that none
 * of this code reads.
 */
package unnamed;

public class TypeKind implements Indexable {

   static final TypeKind THIRTY_FOUR_X = new TypeKind(34);
   static final TypeKind EIGHT = new TypeKind(8);
   public static final TypeKind MINUS_TWO = new TypeKind(-2);
   public static final TypeKind MINUS_THREE = new TypeKind(-3);
   static final TypeKind THIRTY_TWO = new TypeKind(32);
   static final TypeKind FOUR = new TypeKind(4);
   static final TypeKind SEVEN = new TypeKind(7);
   static final TypeKind SIX = new TypeKind(6);
   static final TypeKind TEN = new TypeKind(10);
   static final TypeKind NINE = new TypeKind(9);
   static final TypeKind THIRTY_THREE = new TypeKind(33);
   static final TypeKind THIRTY_ONE = new TypeKind(31);
   final int code;
   static final TypeKind THIRTY = new TypeKind(30);
   static final TypeKind THIRTY_EIGHT = new TypeKind(38);
   static final TypeKind TWENTY = new TypeKind(20);
   public static final TypeKind THREE = new TypeKind(3);
   /**
    * Not assigned anywhere here, so it stays null until set.
    */
   public static ClientConfig3 sharedPool;
   static final TypeKind FIVE = new TypeKind(5);
   static final TypeKind TWENTY_ONE = new TypeKind(21);
   static final TypeKind TWO = new TypeKind(2);
   public static int poolCount = 0;


   @Override
   public int getOrdinalFor(int unused) {
      try {
         // The argument is ignored; read forwards here, so both return the same value as getId.
         return this.code * -386251789;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wl.b(").append(')').toString());
      }
   }

   /** getOrdinalFor (wl.b) under the name that Channel's first-commit lines call. */
   public int read(int unused) {
      return this.getOrdinalFor(unused);
   }

   @Override
   public int getId() {
      return -386251789 * this.code;
   }

   TypeKind(int code) {
      try {
         // Only the multiplied form is stored.
         this.code = code * -1905980101;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wl.<init>(").append(')').toString());
      }
   }

   /**
    * Builds a new array of all nineteen constants on each call, in a fixed order that is neither
    * numeric nor the declaration order.
    */
   public static TypeKind[] buildKinds() {
      return new TypeKind[]{THIRTY_THREE, FIVE, THIRTY, TWENTY_ONE, THIRTY_TWO, NINE, THIRTY_EIGHT, THIRTY_FOUR_X, MINUS_THREE, EIGHT, TWENTY, MINUS_TWO, SEVEN, THIRTY_ONE, SIX, TWO, FOUR, THREE, TEN};
   }

   /**
    * Returns the same contents in the same order as buildKinds, as a separate new array.
    */
   public static TypeKind[] buildKindsCopy() {
      return new TypeKind[]{THIRTY_THREE, FIVE, THIRTY, TWENTY_ONE, THIRTY_TWO, NINE, THIRTY_EIGHT, THIRTY_FOUR_X, MINUS_THREE, EIGHT, TWENTY, MINUS_TWO, SEVEN, THIRTY_ONE, SIX, TWO, FOUR, THREE, TEN};
   }
}
