/*
 * A cache node that holds its value through a SoftReference, so the garbage collector may clear it
 * when memory is low. After that, get, peek and fetch all return null. Every flag method here
 * returns true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheNode extends ReferenceNode {
   SoftReference reference;

   @Override
   boolean isSoft() {
      return true;
   }

   @Override
   boolean isCollectable() {
      return true;
   }

   SoftCacheNode(Timestamp paramTimestamp, Object paramValue, int listSize) {
      super(paramTimestamp, listSize);
      this.reference = new SoftReference(paramValue);
   }

   @Override
   Object get() {
      return this.reference.get();
   }

   @Override
   Object peek() {
      return this.reference.get();
   }

   @Override
   boolean isReclaimable() {
      return true;
   }

   @Override
   Object fetch() {
      return this.reference.get();
   }

   @Override
   boolean isWeak() {
      return true;
   }
}
