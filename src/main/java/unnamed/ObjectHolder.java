/*
 * Holds one object strongly: every accessor returns the value field that the constructor sets, and
 * isSoft, isEmpty, isLocked and isOpen always return false. The size argument is passed to the
 * ActionSlot constructor.
 */
package unnamed;

public class ObjectHolder extends ActionSlot {
   Object value;

   @Override
   Object getTarget() {
      return this.value;
   }

   @Override
   Object fetchValue(short dummy) {
      return this.value;
   }

   @Override
   Object getValue() {
      return this.value;
   }

   @Override
   boolean isSoft(int dummy) {
      return false;
   }

   @Override
   Object getSource() {
      return this.value;
   }

   @Override
   Object getHolder() {
      return this.value;
   }

   ObjectHolder(Object value, int size) {
      super(size);
      this.value = value;
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   boolean isLocked() {
      return false;
   }

   @Override
   boolean isOpen() {
      return false;
   }
}
