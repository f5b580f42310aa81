/*
 * Fixed set of three Category constants. Each stores its id scaled by one constant, and getId and
 * getOrdinalFor return it multiplied by another. values and its two copies each return a new array
 * in the order one, zero, two. The static helpers read from or write to a script's int stack,
 * update client fields, or sort paired arrays.
 */
package unnamed;

public class Category implements Indexable {
   public static final Category KIND_ZERO = new Category(0);
   public static final Category KIND_TWO;
   public static final Category KIND_ONE = new Category(1);
   final int value;
   public static byte[][] tables;

   @Override
   public int getId() {
      return this.value * 1253632713;
   }

   @Override
   public int getOrdinalFor(int unused) {
      try {
         return this.value * 1253632713;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.b(" + ')');
      }
   }

   Category(int id) {
      try {
         this.value = 712855417 * id;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.<init>(" + ')');
      }
   }

   public static Category[] values() {
      return new Category[]{KIND_ONE, KIND_ZERO, KIND_TWO};
   }

   public static Category[] valuesClone() {
      return new Category[]{KIND_ONE, KIND_ZERO, KIND_TWO};
   }

   public static Category[] valuesCopy() {
      return new Category[]{KIND_ONE, KIND_ZERO, KIND_TWO};
   }

   static final void addToCounter(ScriptState3 script, short unused) {
      try {
         // Reads the amount from the stack slot the moved pointer lands on; a negative amount is
         // clamped to 0 before it is added to the scaled baseCounter and stored into sceneOffset.
         int amount = script.intStack[(script.intSp -= -1276300559) * 1459453457];
         if(amount < 0) {
            amount = 0;
         }

         client.sceneOffset = (amount + client.baseCounter * -1102671419) * -1411693617;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.ajz(" + ')');
      }
   }

   static final void sendSetting(ScriptState3 script, int unused) throws EmptyException {
      try {
         int id = script.intStack[(script.intSp -= -1276300559) * 1459453457];
         // Looks up the account type for the id, attaches it to the sprite cache and then flags
         // the settings as changed.
         MiscUtil.spriteCache.createAttachment(Input.lookupAccountType(id, -1966794196), true, -1963002209);
         client.settingsChanged = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.ajp(" + ')');
      }
   }

   public static void sortPairs(String[] names, short[] values, int unused) {
      try {
         // Sorts names over the whole inclusive range and reorders values alongside them; a null
         // names array throws, and the catch wraps that exception.
         SortUtil.quickSortStringsShortKeyed(names, values, 0, names.length - 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.t(" + ')');
      }
   }

   static final void pushDerivedValue(ScriptState3 script, byte unused) {
      try {
         // Writes the current settings value into the slot just below the moved stack pointer.
         script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = Definition.getSettings(1609074490).getValue(2120455796);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sz.ale(" + ')');
      }
   }

   static {
      KIND_TWO = new Category(2);
   }
}
