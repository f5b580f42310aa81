/*
 * Base node for an intrusive doubly linked list: each node keeps prev and next, and unlinking
 * splices its neighbours together and clears both of its links. Several public methods perform
 * this same splice under different names, and two of them hand off to unlinkChecked. resetCaches
 * separately empties four static caches held on Actor.
 */
package unnamed;

public class LinkedBase {
   public LinkedBase prev;
   public LinkedBase next;
   protected static DataSource device;

   /**
    * A null prev marks a node as not in a list, so a second call does nothing; a linked node must
    * also have a non-null next for the splice.
    */
   public void unlink() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   public void detach() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   public void remove() {
      if (this.prev != null) {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Same splice as unlink, but any RuntimeException is rethrown through ErrorWrapper with this
    * method's tag.
    */
   public void unlinkChecked(int guard) {
      try {
         if (this.prev != null) {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pz.t(" + ')');
      }
   }

   /** unlinkChecked under the name and guard that PartMapper's hit-mark pass calls. */
   public void unlink(int guard) {
      this.unlinkChecked(guard);
   }

   /**
    * Clears the model, sprite, frame and pixel caches in a single call.
    */
   public static void resetCaches(byte guard) {
      try {
         Actor.cacheModels.clear(126250349);
         Actor.cacheSprites.clear(126250349);
         Actor.cacheFrames.clear(126250349);
         Actor.cachePixels.clear(126250349);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "pz.s(" + ')');
      }
   }

   /** unlinkChecked (pz.t) under the name that PlayerEntity's first-commit lines call it by. */
   public void remove(int guard) {
      this.unlinkChecked(guard);
   }
}
