/*
 * Walks an array of XpTable entries as an Iterator whose cursor is kept in scaled form, and also
 * holds static script handlers that pop or push values on a ScriptState3 int stack. next and its
 * same-bodied twins advance the cursor before indexing, hasNext and hasMore compare the scaled
 * cursor with the array length, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator implements Iterator {
   /**
    * The constructor keeps the array reference it is given, so the iterator reads the caller's
    * array in place.
    */
   XpTable[] items;
   /**
    * Stored scaled: every read multiplies it by 870544579 to get a position, so it must only
    * change through the same step 408673259 that the next methods add.
    */
   int cursor;

   ArrayIterator(XpTable[] items) {
      try {
         this.items = items;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.<init>(" + ')');
      }
   }

   public Object nextItem() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   public Object nextEntry() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.remove(" + ')');
      }
   }

   public boolean hasMore() {
      return cursor * 870544579 < this.items.length;
   }

   public Object nextSlot() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   public void unsupported() {
      throw new UnsupportedOperationException();
   }

   public Object nextValue() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   public Object nextRef() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   public Object nextNode() {
      return this.items[(cursor += 408673259) * 870544579 - 1];
   }

   @Override
   public Object next() {
      try {
         // Adds the step to cursor first, then reads the slot one before the new scaled position.
         return this.items[(cursor += 408673259) * 870544579 - 1];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.next(" + ')');
      }
   }

   @Override
   public boolean hasNext() {
      try {
         return cursor * 870544579 < this.items.length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.hasNext(" + ')');
      }
   }

   static final void initSceneEntity(Actor actor, Flags flags, ScriptState3 frame, int unused) {
      try {
         actor.modelType = 1798000359;
         // Pops the top int, moving intSp the opposite way from the push in pushFlagCheck, and
         // stores it in modelId in scaled form.
         actor.modelId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * -1495231301;
         // PiecewiseCurve.apply runs with the actor's id only when childIndex is -1 and the flags
         // are not dynamic.
         if(actor.childIndex * -908986573 == -1 && !flags.dynamic) {
            PiecewiseCurve.apply(-1301034373 * actor.id, (byte)-18);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.hw(" + ')');
      }
   }

   static final void pushFlagCheck(ScriptState3 frame, int unused) {
      try {
         // Pushes 1 when the session's interface settings report online and 0 otherwise, writing
         // just below the new scaled top.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.interfaceSettings.isOnline((short)-4784)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.asi(" + ')');
      }
   }

   static final void popOperand(ScriptState3 frame, byte unused) {
      try {
         // Pops an id, resolves it through BitUtil.lookupEntry and hands that entry with the frame
         // to PooledNode.computeStackResult.
         PooledNode.computeStackResult(BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1964688640), frame, 572630194);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ta.ql(" + ')');
      }
   }
}
