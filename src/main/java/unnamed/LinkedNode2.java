/*
 * Node holding a width and a height, whose capability checks all return true, plus a static helper
 * that creates a child Actor under a component for the script interpreter. appendChildNode grows
 * the parent's children and originalChildren arrays when needed and places the new child at its
 * index. It then points the frame's primary or secondary cursor at the child and marks the parent
 * dirty.
 */
package unnamed;

public class LinkedNode2 extends CacheNode {
   public final int height;
   public final int width;

   public boolean isBlocking() {
      return true;
   }

   public boolean isVisible(short unused) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahr.t(" + ')');
      }
   }

   public boolean isInteractive() {
      return true;
   }

   public boolean isEnabled() {
      return true;
   }

   public LinkedNode2(int width, int height) {
      try {
         // Both dimensions are stored multiplied by constants, not as they were passed in.
         this.width = -1690272087 * width;
         this.height = height * -1653727959;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahr.<init>(" + ')');
      }
   }

   public boolean isSelectable() {
      return true;
   }

   public boolean isMovable() {
      return true;
   }

   /**
    * Requires a non-zero typeId and children filled in order: inserting at childIndex needs slot
    * childIndex-1 to be occupied already, else it throws with that index as the message. Example:
    * with two actors in an array of length 2, childIndex 2 grows the arrays to length 3, copies
    * both actors and puts the new child at 2.
    */
   static void appendChildNode(Flags flags, int componentIndex, int typeId, int childIndex, boolean usePrimary, ScriptState3 frame, byte unused) {
      try {
         if(0 == typeId) {
            throw new RuntimeException();
         } else {
            Actor parent = flags.children[componentIndex];
            // A parent with no children gets an array sized childIndex+1, and originalChildren
            // aliases it, so both views start as one shared array.
            if(parent.children == null) {
               parent.children = new Actor[childIndex + 1];
               parent.originalChildren = parent.children;
            }

            // grow the child arrays, keeping them shared if they were shared
            if(parent.children.length <= childIndex) {
               if(parent.children == parent.originalChildren) {
                  Actor[] grown = new Actor[childIndex + 1];

                  for(int i = 0; i < parent.children.length; ++i) {
                     grown[i] = parent.children[i];
                  }

                  parent.originalChildren = grown;
                  parent.children = grown;
               } else {
                  // The separate arrays are copied side by side over the children's length, so
                  // originalChildren must be at least that long or the copy throws.
                  Actor[] grownChildren = new Actor[childIndex + 1];
                  Actor[] grownOriginal = new Actor[childIndex + 1];

                  for(int i = 0; i < parent.children.length; ++i) {
                     grownChildren[i] = parent.children[i];
                     grownOriginal[i] = parent.originalChildren[i];
                  }

                  parent.children = grownChildren;
                  parent.originalChildren = grownOriginal;
               }
            }

            if(childIndex > 0 && null == parent.children[childIndex - 1]) {
               throw new RuntimeException("" + (childIndex - 1));
            } else {
               Actor child = new Actor();
               child.type = typeId * 886278181;
               // The child takes the parent's stored id as its own id, and its parentId is derived
               // from that same value.
               child.parentId = (child.id = parent.id * 1) * -752992763;
               child.childIndex = childIndex * -1800479749;
               parent.children[childIndex] = child;
               // When the two arrays are separate, the child is written into both, so the two
               // views agree at this index.
               if(parent.children != parent.originalChildren) {
                  parent.originalChildren[childIndex] = child;
               }

               NodeCursor cursor;
               // The cursor chosen by usePrimary is left pointing at the new child and its Flags
               // table, for the ops that later read that cursor.
               if(usePrimary) {
                  cursor = frame.primary;
               } else {
                  cursor = frame.secondary;
               }

               cursor.table = flags;
               cursor.node = child;
               Dispatcher2.markDirty(parent, (byte)-38);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahr.c(" + ')');
      }
   }
}
