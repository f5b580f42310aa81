/*
 * Base for objects holding an int key stored scaled by a constant. getKey and three further
 * accessors compute the same product key * 1513588363. The class also carries single-bit flag
 * constants, seed fields set by the constructor, and one int-stack script handler.
 */
package unnamed;

public abstract class HashedKeyBase {
   public static final int FLAG_BIT13 = 8192;
   public static final int FLAG_BIT2 = 4;
   public static final int FLAG_BIT4 = 16;
	   protected int seedF;
	   protected int seedD;
   public static final int FLAG_BIT6 = 64;
   public static final int FLAG_BIT9 = 512;
	   public static final int FLAG_BIT11 = 2048;
   public static final int FLAG_BIT12 = 4096;
	   protected int seedG;
   public static final int FLAG_BIT5 = 32;
   public static final int FLAG_BIT15 = 32768;
	   protected int seedA;
	   protected int seedB;
	   protected int seedC;
   public static final int FLAG_BIT8 = 256;
	   protected int seedE;
   public static final int FLAG_BIT14 = 16384;
   public static final int FLAG_BIT1 = 2;
   protected int key;

   public int getKey() {
      return this.key * 1513588363;
   }

   /**
    * Only seedA to seedE get values here; seedF, seedG and key are left at 0.
    */
   HashedKeyBase() {
      try {
         this.seedA = -1290186261;
         this.seedB = -1087349895;
         this.seedC = -1892335947;
         this.seedD = -894668761;
         this.seedE = -1140161565;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yt.<init>(" + ')');
      }
   }

   public int getHashKey() {
      return this.key * 1513588363;
   }

   public int getSlotKey() {
      return this.key * 1513588363;
   }

   public int getKeyChecked(short unused) {
      try {
         return this.key * 1513588363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yt.v(" + ')');
      }
   }

   // Pops a value and a bit index, pushes the value with that bit set.
   static final void execBitSet(ScriptState3 state, int unused) {
      try {
         // Drops both operands at once; value comes from the lower slot and the bit index from the
         // slot above, and the result is then pushed. Java uses only the low five bits of a shift
         // count, so bit 33 sets bit 1.
         state.intSp -= 1742366178;
         int value = state.intStack[state.intSp * 1459453457];
         int bit = state.intStack[1 + state.intSp * 1459453457];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value | 1 << bit;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yt.aak(" + ')');
      }
   }
}
