/*
 * Node holding two ints and an ObjectLocator, whose six query overrides each ask the owner for an
 * Actionable under a different byte key. When the lookup finds one, the query fires a script event
 * for it through UpdateLoop.runScriptEvent and returns true. A null lookup fires nothing and
 * returns false, so a true result always means an event was sent. The event's second argument is
 * the inherited width field multiplied by a constant.
 */
package unnamed;

import java.net.Socket;

public class ClickAction extends LinkedNode2 {
   /**
    * Source of every lookup; it is set once in the constructor and is never reassigned.
    */
   final ObjectLocator owner;
   static Socket socket;

   /**
    * The two ints go to LinkedNode2 unchanged; owner must be non-null because every query
    * dereferences it.
    */
   public ClickAction(int first, int second, ObjectLocator owner) {
      super(first, second);
      this.owner = owner;
   }

   @Override
   public boolean isMovable() {
      Actionable tile = this.owner.getMatchingObject((byte)39);
      if (null != tile) {
         // Each query makes this same call except for the last int; typeTwentySix and -1 are fixed
         // across all six.
         UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, 498900027);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isBlocking() {
      Actionable tile = this.owner.getMatchingObject((byte)-85);
      if (null != tile) {
         UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, -231058920);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isInteractive() {
      Actionable tile = this.owner.getMatchingObject((byte)23);
      if (null != tile) {
         UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, 2060039333);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isSelectable() {
      Actionable tile = this.owner.getMatchingObject((byte)24);
      if (null != tile) {
         UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, -92778194);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isVisible(short check) {
      try {
         // Only this query wraps its work, rethrowing any RuntimeException from the lookup or the
         // event through ErrorWrapper with a method tag.
         Actionable tile = this.owner.getMatchingObject((byte)73);
         if (null != tile) {
            UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, 572247958);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("anb.t(").append(')').toString());
      }
   }

   @Override
   public boolean isEnabled() {
      Actionable tile = this.owner.getMatchingObject((byte)46);
      if (null != tile) {
         UpdateLoop.runScriptEvent(ValueType2.typeTwentySix, this.width * -1207761511, -1, tile, 1555496683);
         return true;
      } else {
         return false;
      }
   }
}
