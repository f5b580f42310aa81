/*
 * Holds LinkedNode objects in a circular doubly linked ring closed by a sentinel, so an empty
 * queue is a sentinel pointing at itself. Nodes are appended before the sentinel, at the tail. A
 * walk starts with pollLast, pollLastA or pollLastB, which return the head without removing it and
 * park cursor on its successor. takeNextCursor, advanceCursor and advanceCursorAlt then hand out
 * one node per call until the sentinel comes round. clearAll and drainAll unlink from the head
 * until the queue is empty, then reset cursor.
 */
package unnamed;

public final class NodeQueue {
   public LinkedNode sentinel;
   /**
    * The next node a walk will return. It is null before any walk, after a walk ends and after a
    * clear.
    */
   LinkedNode cursor;
   /**
    * The array view that Display walks: the first size entries, in order, each handing out its
    * value, and Display fails fast when modCount differs from the count it started with. No present
    * code fills entries or writes size or modCount (nothing creates a Display), so they stay null and
    * zero. Display reads size with -39056509 (a writer stores it times -1209279701) and modCount with
    * 1021898793.
    */
   KeyValuePair[] entries;
   int size;
   int modCount;
   static int counter;

   public NodeQueue() {
      try {
         this.sentinel = new LinkedNode();
         // The sentinel links to itself both ways, which is the empty state that every head and
         // cursor check compares against.
         this.sentinel.next = this.sentinel;
         this.sentinel.previous = this.sentinel;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.<init>(" + ')');
      }
   }

   public void appendNode(LinkedNode node, byte unused) {
      try {
         // A node still linked elsewhere is unlinked first, so it is never threaded into two rings
         // at once.
         if (null != node.previous) {
            node.unlink(2131523110);
         }
         // On an empty queue, previous and next both become the sentinel, then the sentinel's next
         // and previous become the node. The node's own links are set first because the two
         // neighbour writes go through them.
         node.previous = this.sentinel.previous;
         node.next = this.sentinel;
         node.previous.next = node;
         node.next.previous = node;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.t(" + ')');
      }
   }

   public void appendNodeAlt(LinkedNode node) {
      if (null != node.previous) {
         node.unlink(2131523110);
      }
      node.previous = this.sentinel.previous;
      node.next = this.sentinel;
      node.previous.next = node;
      node.next.previous = node;
   }

   public LinkedNode pollLast(int unused) {
      try {
         LinkedNode first = this.sentinel.next;
         // Despite the name, the head (sentinel.next) is returned and stays in the queue. On an
         // empty queue, both the result and cursor are null.
         if(this.sentinel == first) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = first.next;
            return first;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.b(" + ')');
      }
   }

   public void clearAll(int unused) {
      try {
         while(true) {
            // Each pass removes the current head, so the loop stops only when the sentinel links
            // to itself. Clearing cursor keeps a later walk step from returning an unlinked node.
            LinkedNode first = this.sentinel.next;
            if(this.sentinel == first) {
               this.cursor = null;
               return;
            }
            first.unlink(2131523110);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.o(" + ')');
      }
   }

   public LinkedNode takeNextCursor(byte unused) {
      try {
         LinkedNode current;
         // This step expects a walk started by one of the pollLast methods. Reaching the sentinel
         // ends the walk: it returns null and clears cursor.
         if(this.cursor == this.sentinel) {
            current = null;
            this.cursor = null;
            return current;
         } else {
            current = this.cursor;
            this.cursor = this.cursor.next;
            return current;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.g(" + ')');
      }
   }

   public LinkedNode pollLastA() {
      LinkedNode next = this.sentinel.next;
      if (next == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = next.next;
      return next;
   }

   public LinkedNode pollLastB() {
      LinkedNode next = this.sentinel.next;
      if (next == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = next.next;
      return next;
   }

   public LinkedNode advanceCursor() {
      LinkedNode current;
      if(this.cursor == this.sentinel) {
         current = null;
         this.cursor = null;
         return current;
      } else {
         current = this.cursor;
         this.cursor = this.cursor.next;
         return current;
      }
   }

   public LinkedNode advanceCursorAlt() {
      LinkedNode current;
      if (this.cursor == this.sentinel) {
         current = null;
         this.cursor = null;
         return current;
      }
      current = this.cursor;
      this.cursor = this.cursor.next;
      return current;
   }

   public void drainAll() {
      while(true) {
         LinkedNode first = this.sentinel.next;
         if(this.sentinel == first) {
            this.cursor = null;
            return;
         }
         first.unlink(2131523110);
      }
   }

   static final void loadClientInts(ScriptState3 frame, byte unused) {
      try {
         // Reads the int at the adjusted stack pointer and passes it, with frame.modelRef, to
         // PacketReader.pushEvent. The three resultVector entries are read only after that call
         // returns.
         PacketReader.pushEvent(frame.modelRef, frame.intStack[(frame.intSp -= -1276300559) * 1459453457], true, -1566967945);
         // Each write adjusts intSp first, then stores at the slot just below the scaled pointer.
         // Components 0, 1 and 2 are written in that order, each cast to int.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int) client.resultVector[0];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int) client.resultVector[1];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int) client.resultVector[2];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.avw(" + ')');
      }
   }


   /**
    * Reuses a pooled record when the scaled pool count is non-zero and otherwise allocates a new
    * one. Count and pool are read and updated together under the lock on ActionEntry.pool. Fields
    * are stored scaled, and extra is not used.
    */
   public static ActionEntry acquireRecord(int offsetX, int offsetY, int type, int count, int extra) {
      try {
         synchronized(ActionEntry.pool) {
            ActionEntry record;
            // A zero scaled count means the pool has nothing to reuse, so a fresh record is built.
            if(0 == HashUtil.counter * -2075708999) {
               record = new ActionEntry();
            } else {
               // The count is lowered before it is used as an index, so the slot read is the one
               // at the new count.
               HashUtil.counter -= 802915465;
               record = ActionEntry.pool[-2075708999 * HashUtil.counter];
            }

            // These five fields are rewritten whether the record is new or reused, so a reused
            // record keeps none of its old values here.
            record.offsetX = offsetX * -1101753917;
            record.offsetY = offsetY * 1445691333;
            record.type = type * 1738504575;
            record.count = count * 1169756381;
            record.timestamp = 4768502830764521045L * TimeUtil.nowAdjustedChecked(-158787885);
            return record;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wc.ad(" + ')');
      }
   }
}
