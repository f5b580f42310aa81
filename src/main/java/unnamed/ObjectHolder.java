package unnamed;

/**
 * Holds its value by a strong reference, so every getter returns it unchanged and it never expires
 * or gets collected.
 */
public class ObjectHolder extends ValueNode {
   Object value;

   @Override
   Object get() {
      return this.value;
   }

   @Override
   Object getValue(short dummy) {
      return this.value;
   }

   @Override
   Object peek() {
      return this.value;
   }

   @Override
   boolean isSoftReference(int dummy) {
      return false;
   }

   @Override
   Object fetch() {
      return this.value;
   }

   @Override
   Object resolve() {
      return this.value;
   }

   /**
    * size is passed on to the base node, and the value is stored as given, null included.
    */
   ObjectHolder(Object value, int size) {
      super(size);
      this.value = value;
   }

   @Override
   boolean isSoft() {
      return false;
   }

   @Override
   boolean isWeak() {
      return false;
   }

   @Override
   boolean canExpire() {
      return false;
   }
}
