package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Circular doubly linked list built around one sentinel node. An empty list is the sentinel linked
 * to itself on both sides. Head-to-tail order runs from sentinel.prev along prev links, and new
 * nodes go in at sentinel.next, so walks from the head see nodes oldest first. No size is stored,
 * so every count walks the whole list.
 */
public class NodeList implements Iterable, Collection {

   public CacheNode sentinel;
   /**
    * Shared walk position for the take and advance methods. It holds the next node to hand out,
    * the sentinel when the walk has run out, or null once a walk has ended. Only one walk per list
    * can be in progress at a time.
    */
   CacheNode cursor;
   public static int sharedCount;
   public static int sharedValue;
   static boolean sharedFlag;
   /**
    * Two values of the lobby login reply, stored scaled like their readers expect: replyInt is read
    * as replyInt * 465666865 (by the SET_TAB packet's change test, which also writes it, and by
    * ScreenRegion.pushOsType) and replyShort as replyShort * -650782187 (ClientSettingsSender's op).
    */
   static int replyInt;
   static int replyShort;

   /**
    * Continues a head-to-tail walk begun by takeNextFrom or pollFirstNode. Call it only while
    * cursor is non-null; it returns null and clears the cursor when the walk reaches the sentinel.
    */
   public CacheNode takeNext() {
      CacheNode current;
      if(this.cursor == this.sentinel) {
         current = null;
         this.cursor = null;
         return current;
      } else {
         current = this.cursor;
         this.cursor = this.cursor.prev;
         return current;
      }
   }

   /**
    * Self-linking the sentinel is what makes "sentinel.prev == sentinel" the empty test used
    * throughout.
    */
   public NodeList() {
      try {
         this.sentinel = new CacheNode();
         this.sentinel.prev = this.sentinel;
         this.sentinel.next = this.sentinel;
      }catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.<init>(" + ')');
      }
   }

   public boolean linkNode(Object value) {
       return this.insertChecked((CacheNode) value, (byte) 14);
   }

   /** pollFirst under the name that the game tick's component event queues call. */
   public CacheNode removeFirst(int unused) {
      return this.pollFirst(unused);
   }

   /**
    * Removes and returns the head (oldest) node, or null when empty. The cursor is not touched.
    */
   public CacheNode pollFirst(int unused) {
      try {
         CacheNode head = this.sentinel.prev;
         if(this.sentinel == head) {
            return null;
         } else {
            head.unlinkSafe((byte) 69);
            return head;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.a(" + ')');
      }
   }

   public CacheNode pollHead() {
       CacheNode head = this.sentinel.prev;
       if (sentinel == head) {
           return null;
       } else {
           head.unlinkSafe((byte) 102);
           return head;
       }
   }


   public boolean unsupportedBulkZ(Collection collection) {
      throw new RuntimeException();
   }

   public CacheNode pollFirstNode(byte unused) {
      try {
         return this.takeNextFrom((CacheNode)null, (short)7398);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.x(" + ')');
      }
   }

   /** pollFirstNode (wa.x) under the name that ItemFlags's first-commit lines call. */
   public CacheNode getFirst(byte unused) {
      return this.pollFirstNode(unused);
   }

   /** pollFirstNode (wa.x) under the name that HostPinger's first-commit lines call. */
   public CacheNode poll(byte unused) {
      return this.pollFirstNode(unused);
   }

   /** pollFirstNode (wa.x) under the name that SoundId calls. */
   public CacheNode peek(byte unused) {
      return this.pollFirstNode(unused);
   }

   /**
    * Starts a head-to-tail walk at start, or at the head when start is null, and returns that node
    * with cursor left on the one after it. On an empty list, or when start is the sentinel, it
    * returns null and clears the cursor.
    */
   CacheNode takeNextFrom(CacheNode start, short unused) {
      try {
         CacheNode found;
         CacheNode node;
         if(start == null) {
            node = this.sentinel.prev;
            found = node;
         } else {
            found = start;
            node = start;
         }

         if(this.sentinel == found) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.prev;
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.j(" + ')');
      }
   }

   public CacheNode pollLastNode(byte unused) {
      try {
         return this.takePrevFrom((CacheNode)null, (byte)1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.f(" + ')');
      }
   }

   /**
    * Mirror of takeNextFrom that walks tail to head along next links, starting at the newest node
    * (sentinel.next) when start is null. Continue it with nextBackward or advanceBackward.
    */
   CacheNode takePrevFrom(CacheNode start, byte unused) {
      try {
         CacheNode node = start == null?this.sentinel.next:start;
         if(node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            CacheNode result = node;
            this.cursor = node.next;
            return result;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.w(" + ')');
      }
   }

   /**
    * Writes into the caller's array and returns that same array, which is never resized. It must
    * already have room for size() entries or the copy stops partway with an index error. Slots
    * past the last node keep their old contents.
    */
   public Object[] copyNodesInto(Object[] target) {
      int index = 0;

      for(CacheNode node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
         target[index++] = node;
      }

      return target;
   }

   public boolean removeUnsupported(Object value) {
      throw new RuntimeException();
   }

   /**
    * Linear in the list length; the argument is ignored.
    */
   public int countNodes(int unused) {
      try {
         int count = 0;

         for(CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
            ++count;
         }

         return count;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.q(" + ')');
      }
   }

   @Override
   public Object[] toArray(Object[] target) {
      try {
         int count = this.countNodes(-921454538);
         if(target.length < count) {
            target = Arrays.copyOf(target, count);
         }
         int index = 0;

         for(CacheNode node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
            target[index++] = node;
         }

         return target;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.toArray(" + ')');
      }
   }

   /**
    * Makes one pass to size the array and a second to fill it in head-to-tail order. An empty list
    * gives a zero-length array.
    */
   CacheNode[] toNodeArray(byte unused) {
      try {
         CacheNode[] nodes = new CacheNode[this.countNodes(-1148001971)];
         int index = 0;

         for(CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
            nodes[index++] = node;
         }

         return nodes;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.d(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new NodeCursor2(this);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.iterator(" + ')');
      }
   }

   public void resetList() {
       unlinkAll((byte) 1);
   }

   @Override
   public boolean isEmpty() {
      try {
         return this.isEmptyList((byte)89);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.isEmpty(" + ')');
      }
   }

   public boolean isEmptyList(byte unused) {
      try {
         return this.sentinel.prev == this.sentinel;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.e(" + ')');
      }
   }

   /** isEmptyList (wa.e) under the name that Dispatcher3's first-commit lines call. */
   public boolean isEmpty(byte unused) {
      return this.isEmptyList(unused);
   }

   @Override
   public Object[] toArray() {
      try {
         return this.toNodeArray((byte)116);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.toArray(" + ')');
      }
   }

   CacheNode[] snapshotNodes() {
       CacheNode[] nodes = new CacheNode[this.countNodes(-1687890666)];
       int index = 0;
       for (CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
           nodes[index++] = node;
       }
       return nodes;
   }

    /**
     * Always returns true; a node that is already linked is moved rather than added twice.
     */
    boolean insertChecked ( CacheNode node , byte unused){
        try {
            this.insertAtTail(node, 2059796123);
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "wa.s(" + ')');
        }
    }

    /** insertAtTail under the name and guard that ClientSession's effect lists call. */
    public void addLast(CacheNode node, int unused) {
        this.insertAtTail(node, unused);
    }

    /**
     * Links node in as the new tail. A node still linked elsewhere (non-null next) is detached
     * first, or its old neighbours would keep pointing at it.
     */
    public void insertAtTail(CacheNode node, int unused) {
        try {
                if (node.next != null) {
                    node.unlinkSafe((byte) -5);
                }

                // The node's own links must be set before the two neighbour updates below, which
                // read them.
                node.next = this.sentinel.next;
                node.prev = this.sentinel;
                node.next.prev = node;
                node.prev.next = node;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "wa.b(" + ')');
        }
    }

    /** insertAtTail (wa.b) under the name that ReflectionLoader's first-commit lines call it by. */
    public void register(CacheNode node, int unused) {
        this.insertAtTail(node, unused);
    }

    /** insertAtTail (wa.b) under the name that SceneLocation's and WidgetPosition's first-commit lines call it by. */
    public void append(CacheNode node, int unused) {
        this.insertAtTail(node, unused);
    }

   /**
    * Like the other bulk and search operations here, this always throws, wrapped by ErrorWrapper.
    */
   @Override
   public boolean containsAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.containsAll(" + ')');
      }
   }

   public int identityHash() {
       return super.hashCode();
   }

   @Override
   public boolean removeAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.removeAll(" + ')');
      }
   }

   /**
    * Unlinks every node, as clear does: the login and region resets empty the spot animation
    * list by this name beside their other lists' clear.
    */
   public void removeAll(int guard) {
      this.unlinkAll((byte)1);
   }

   public int countLinks() {
       int count = 0;
       for (CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
           ++count;
       }
       return count;
   }

   /**
    * Removes all elements from this collection.
    */
   @Override
   public void clear() {
      try {
         this.unlinkAll((byte)1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.clear(" + ')');
      }
   }

   /**
    * Adds the given node to the tail of this list.
    *
    * @param value the element to add
    * @return always true
    */
   @Override
   public boolean add(Object value) {
      try {
         return this.insertChecked((CacheNode) value, (byte)114);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.add(" + ')');
      }
   }

   /**
    * Equality and hash stay identity-based, so two lists holding the same nodes are not equal.
    */
   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.equals(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.hashCode(" + ')');
      }
   }

   public CacheNode takeLast() {
      return this.takePrevFrom((CacheNode)null, (byte)1);
   }

   public boolean identityEquals(Object other) {
      return super.equals(other);
   }

   public int countElements() {
      return this.countNodes(-1524132969);
   }

   public int countItems() {
      return this.countNodes(-656390499);
   }

   public boolean unsupportedSingle(Object value) {
      throw new RuntimeException();
   }

   public Object[] nodeArray() {
      return this.toNodeArray((byte)120);
   }

   public Object[] nodeArrayAlt() {
      return this.toNodeArray((byte)47);
   }

   public Object[] nodeArrayOther() {
      return this.toNodeArray((byte)86);
   }

   public Iterator newIterator() {
      return new NodeCursor2(this);
   }

   public Iterator newCursorIterator() {
      return new NodeCursor2(this);
   }

   public Iterator newNodeIterator() {
      return new NodeCursor2(this);
   }

   public boolean unsupportedBulkA(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Continues a tail-to-head walk begun by takePrevFrom, following next links, with the same
    * end-of-walk rules as takeNext.
    */
   public CacheNode nextBackward() {
      CacheNode current;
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

   public int identityHashAlt() {
      return super.hashCode();
   }

   /**
    * Detaches the current head until the sentinel links to itself. The loop ends only because
    * unlinkSafe removes sentinel.prev from this list. The cursor is not reset.
    */
   public void drainList() {
       while (this.sentinel != this.sentinel.prev) {
           this.sentinel.prev.unlinkSafe((byte) 36);
       }
   }

   public void drainListAlt() {
       while (this.sentinel != this.sentinel.prev) {
           this.sentinel.prev.unlinkSafe((byte) -26);
       }
   }

   public void drainListB() {
       while (this.sentinel != this.sentinel.prev) {
           this.sentinel.prev.unlinkSafe((byte) -13);
       }
   }

   public void drainListC() {
       while (this.sentinel != this.sentinel.prev) {
           this.sentinel.prev.unlinkSafe((byte) 36);
       }
   }

   /**
    * Returns the number of elements in this collection.
    *
    * @return the size of the collection
    */
   @Override
   public int size() {
      try {
         return this.countNodes(-921454538);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.size(" + ')');
      }
   }

   /**
    * Adds a node to the tail of the internal linked list.
    * Unlinks the node from its current position if it is already linked.
    *
    * @param node the node to insert
    */
   public void appendLinked(CacheNode node) {
      if (node.next != null) {
            node.unlinkSafe((byte) -1);
      }
      node.next = this.sentinel.next;
      node.prev = this.sentinel;
      node.next.prev = node;
      node.prev.next = node;
   }

   /** ParamDefinition.linkNode, the guarded insert-after of this shape, under the name that PlayerEntity's first-commit lines call it by. */
   public static void insertNode(LinkedBase node, LinkedBase after, int guard) {
      ParamDefinition.linkNode(node, after, guard);
   }

   /**
    * Inserts the first node immediately before the second node in the list.
    * Unlinks the first node from its current position if it is already linked.
    *
    * @param existing the node to move
    * @param reference the node before which to insert
    */
   public static void insertBefore(CacheNode existing, CacheNode reference) {
      if ((null != existing.next)) {
            existing.unlinkSafe((byte) -20);
      }
      // With the sentinel as reference, this does the same as appending at the tail.
      existing.next = reference.next;
      existing.prev = reference;
      existing.next.prev = existing;
      existing.prev.next = existing;
   }

   /**
    * Inserts the first node immediately before the second node in the list.
    * Unlinks the first node from its current position if it is already linked.
    *
    * @param existing the node to move
    * @param reference the node before which to insert
    */
   public static void insertBeforeAlt(CacheNode existing, CacheNode reference) {
      if ((null != existing.next)) {
            existing.unlinkSafe((byte) -2);
      }
      existing.next = reference.next;
      existing.prev = reference;
      existing.next.prev = existing;
      existing.prev.next = existing;
   }

   /**
    * Compares the specified object with this collection by identity.
    *
    * @param other the object to compare with
    * @return true if other is this same instance; false otherwise
    */
   public boolean identityEqualsAlt(Object other) {
      return super.equals(other);
   }

   public CacheNode pollFirstA() {
      CacheNode head = this.sentinel.prev;
      if (head == this.sentinel) {
         return null;
      }
      head.unlinkSafe((byte) -70);
      return head;
   }

   public CacheNode pollFirstB() {
      CacheNode head = this.sentinel.prev;
      if (head == this.sentinel) {
         return null;
      }
      head.unlinkSafe((byte) 42);
      return head;
   }

   public CacheNode pollFirstC() {
      CacheNode head = this.sentinel.prev;
      if (head == this.sentinel) {
         return null;
      }
      head.unlinkSafe((byte) 22);
      return head;
   }

   /**
    * Returns a hash code based on the identity of this collection.
    *
    * @return the identity hash code of this collection
    */
   public int identityHashOther() {
      return super.hashCode();
   }

   public boolean unsupportedBulkB(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Same splice as transferTail, without the error wrapping.
    */
   void transferTailFrom(NodeList source, CacheNode junction) {
      CacheNode previousFirst = this.sentinel.next;
      this.sentinel.next = junction.next;
      junction.next.prev = this.sentinel;
      if (junction != this.sentinel) {
         junction.next = source.sentinel.next;
         junction.next.prev = junction;
         previousFirst.prev = source.sentinel;
         source.sentinel.next = previousFirst;
      }
   }

   void transferTailAlt(NodeList source, CacheNode junction) {
      CacheNode previousFirst = this.sentinel.next;
      this.sentinel.next = junction.next;
      junction.next.prev = this.sentinel;
      if (junction != this.sentinel) {
         junction.next = source.sentinel.next;
         junction.next.prev = junction;
         previousFirst.prev = source.sentinel;
         source.sentinel.next = previousFirst;
      }
   }

   /**
    * Moves all elements of this list to the tail of the given list.
    * If this list is empty, no action is taken.
    *
    * @param source the list that receives the elements
    */
   public void transferAll(NodeList source) {
      if (this.sentinel.prev == this.sentinel) {
         return;
      }
      // Passing the head as endNode makes transferTail move every node. The empty check keeps the
      // sentinel from being passed.
      this.transferTail(source, this.sentinel.prev, 1759037075);
   }

   public void transferAllAlt(NodeList source) {
      if (this.sentinel.prev == this.sentinel) {
         return;
      }
      this.transferTail(source, this.sentinel.prev, 1407065229);
   }

   public CacheNode pollFirstOrNull() {
      return this.takeNextFrom((CacheNode)null, (short)2600);
   }

   public void transferAllChecked(NodeList source, int unused) {
      try {
         if (this.sentinel.prev == this.sentinel) {
            return;
         }
         this.transferTail(source, this.sentinel.prev, -674736912);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.l(" + ')');
      }
   }

   /** transferAllChecked (wa.l) under the name that ItemFlags's first-commit lines call. */
   public void moveAllTo(NodeList source, int unused) {
      this.transferAllChecked(source, unused);
   }

   /**
    * Checks whether the collection contains the given object.
    * This method is not supported in this implementation and will always throw a RuntimeException.
    *
    * @param value the object to search for
    * @return never returns; always throws
    */
   @Override
   public boolean contains(Object value) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.contains(" + ')');
      }
   }

   /**
    * Returns the last element of the list and points the cursor at the element before it.
    * If the list is empty, returns null and resets the cursor.
    *
    * @return the last element of the list, or null if the list is empty
    */
   public CacheNode pollLastOrNull() {
      return this.takePrevFrom((CacheNode)null, (byte)1);
   }

   /**
    * Checks whether the collection has no elements.
    *
    * @return true if the collection is empty, false otherwise
    */
   public boolean hasNoElements() {
      return this.sentinel.prev == this.sentinel;
   }

   CacheNode prevFrom(CacheNode start) {
      CacheNode next;
      CacheNode current;

      if (null == start) {
         current = this.sentinel.next;
         next = current;
      } else {
         current = start;
         next = start;
      }

      if (next == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = current.next;
      return next;
   }

   CacheNode prevFromAlt(CacheNode start) {
      CacheNode next;
      CacheNode current;

      if (null == start) {
         current = this.sentinel.next;
         next = current;
      } else {
         current = start;
         next = start;
      }

      if (next == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = current.next;
      return next;
   }

   public CacheNode advanceForward() {
      CacheNode current;
      if(this.cursor == this.sentinel) {
         current = null;
         this.cursor = null;
         return current;
      } else {
         current = this.cursor;
         this.cursor = this.cursor.prev;
         return current;
      }
   }

   public CacheNode advanceBackward(int unused) {
      try {
         CacheNode current;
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
         throw ErrorWrapper.wrapException(ex, "wa.r(" + ')');
      }
   }

   @Override
   public boolean remove(Object value) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wa.remove(" + ')');
      }
   }

   /**
    * Advances the internal cursor by one step toward the head and returns the
    * node being visited.  Returns null when the cursor has reached the end.
    */
   public CacheNode advanceBackwardA() {
      CacheNode current;
      if (this.cursor == this.sentinel) {
         current = null;
         this.cursor = null;
         return current;
      }
      current = this.cursor;
      this.cursor = this.cursor.next;
      return current;
   }

   /**
    * Advances the internal cursor by one step toward the head and returns the
    * node being visited.  Returns null when the cursor has reached the end.
    */
   public CacheNode advanceBackwardB() {
      CacheNode current;
      if (this.sentinel == this.cursor) {
         current = null;
         this.cursor = null;
         return current;
      }
      current = this.cursor;
      this.cursor = this.cursor.next;
      return current;
   }

   /**
    * Counts the number of entries in the list.
    *
    * @return the number of elements in the list
    */
   public int countEntries() {
      int count = 0;
      for (CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
         count++;
      }
      return count;
   }

   boolean insertCheckedFlag(CacheNode node) {
      this.insertAtTail(node, 2059796123);
      return true;
   }

   /** unlinkAll under the name that the logout resets in LoginManager call. */
   public void clearAll(byte unused) {
      this.unlinkAll(unused);
   }

   /**
    * Same draining loop as drainList, wrapped for errors; clear and resetList both land here.
    */
   public void unlinkAll(byte unused) {
      try {
         while(this.sentinel != this.sentinel.prev) {
            this.sentinel.prev.unlinkSafe((byte) 41);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.t(" + ')');
      }
   }

   boolean insertCheckedAlt(CacheNode node) {
      this.insertAtTail(node, 2059796123);
      return true;
   }

   public boolean hasNoElementsAlt() {
      return this.sentinel.prev == this.sentinel;
   }

   /**
    * Snapshots all nodes into an array in head-to-tail order.
    *
    * @return an array of nodes in head-to-tail order
    */
   CacheNode[] snapshotNodesAlt() {
       CacheNode[] nodes = new CacheNode[this.countNodes(-1690974001)];
       int index = 0;
       for (CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
           nodes[index++] = node;
       }
       return nodes;
   }

   @Override
   public boolean addAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.addAll(" + ')');
      }
   }

   public boolean isEmptyChecked() {
      return this.isEmptyList((byte)82);
   }

   public boolean unsupportedSingleAlt(Object value) {
      throw new RuntimeException();
   }

   public boolean unsupportedBulkC(Collection collection) {
      throw new RuntimeException();
   }

   public CacheNode takeLastAlt() {
      return this.takePrevFrom((CacheNode)null, (byte)1);
   }

   public Object[] fillNodeArray(Object[] target) {
       int index = 0;
       for (CacheNode node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
           target[index++] = node;
       }
       return target;
   }

   public Object[] fillNodeArrayAlt(Object[] target) {
       int index = 0;
       for (CacheNode node = this.sentinel.prev; node != this.sentinel; node = node.prev) {
           target[index++] = node;
       }
       return target;
   }

   CacheNode nextFrom(CacheNode start) {
       CacheNode found;
       CacheNode node;
       if (start == null) {
           node = this.sentinel.prev;
           found = node;
       } else {
           found = start;
           node = start;
       }
       if (this.sentinel == found) {
           this.cursor = null;
           return null;
       }
       this.cursor = node.prev;
       return node;
   }

   public CacheNode pollNext(byte unused) {
       try {
           CacheNode current;
           if (this.cursor == this.sentinel) {
               current = null;
               this.cursor = null;
               return current;
           }
           current = this.cursor;
           this.cursor = this.cursor.prev;
           return current;
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrapException(ex, "wa.c(" + ')');
       }
   }

   /** pollNext (wa.c) under the name that SoundQueueAction's and ViewportAction's first-commit lines call it by. */
   public CacheNode nextEntry(byte unused) {
       return this.pollNext(unused);
   }

   /** pollNext (wa.c) under the name that SlotMode's and Timer's first-commit lines call it by. */
   public CacheNode getNext(byte unused) {
       return this.pollNext(unused);
   }

   public boolean unsupportedBulkF(Collection collection) {
      throw new RuntimeException();
   }

   public boolean unsupportedBulkG(Collection collection) {
      throw new RuntimeException();
   }

   public boolean unsupportedBulkE(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Links existing in directly on the head side of reference. An already linked node is detached
    * first.
    */
   public static void insertBeforeChecked(CacheNode existing, CacheNode reference) {
       if (null != existing.next) {
           existing.unlinkSafe((byte) -7);
       }
       existing.next = reference.next;
       existing.prev = reference;
       existing.next.prev = existing;
       existing.prev.next = existing;
   }

   public boolean unsupportedBulkD(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Splices the run from the tail (sentinel.next) back along next links to endNode out of this
    * list and onto the tail of source, keeping their order. Nodes on the head side of endNode stay
    * here. For example, if this list holds A, B, C head to tail and endNode is B, then B and C
    * move to the end of source and A stays.
    */
   void transferTail(NodeList source, CacheNode endNode, int unused) {
      try {
         CacheNode previousFirst = this.sentinel.next;
         this.sentinel.next = endNode.next;
         endNode.next.prev = this.sentinel;
         // When endNode is the sentinel, the two lines above only rewrite links to the values they
         // already had, and nothing moves.
         if(endNode != this.sentinel) {
            endNode.next = source.sentinel.next;
            endNode.next.prev = endNode;
            previousFirst.prev = source.sentinel;
            source.sentinel.next = previousFirst;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.i(" + ')');
      }
   }

   public void insertTail(CacheNode node) {
       if (node.next != null) {
           node.unlinkSafe((byte) 19);
       }
       node.next = this.sentinel.next;
       node.prev = this.sentinel;
       node.next.prev = node;
       node.prev.next = node;
   }


   @Override
    public boolean retainAll ( Collection collection){
        try {
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "wa.retainAll(" + ')');
        }
    }

    public boolean unsupportedBulkH ( Collection collection){
        throw new RuntimeException();
    }

   public int countNodesIter() {
       int count = 0;
       for (CacheNode node = this.sentinel.prev; this.sentinel != node; node = node.prev) {
           ++count;
       }
       return count;
   }

   public void resetListAlt() {
       unlinkAll((byte) 1);
   }

   void transferTailOther(NodeList source, CacheNode junction) {
      CacheNode previousFirst = this.sentinel.next;
      this.sentinel.next = junction.next;
      junction.next.prev = this.sentinel;
      if (junction != this.sentinel) {
         junction.next = source.sentinel.next;
         junction.next.prev = junction;
         previousFirst.prev = source.sentinel;
         source.sentinel.next = previousFirst;
      }
   }

   /**
    * Starts a head-to-tail walk (pollFirstNode); continue it with next(byte).
    */
   public CacheNode first(byte unused) {
      return this.pollFirstNode(unused);
   }

   public CacheNode head(byte unused) {
      return this.pollFirstNode(unused);
   }

   /**
    * Continues the walk begun by first (pollNext).
    */
   public CacheNode next(byte unused) {
      return this.pollNext(unused);
   }

   /**
    * advanceBackward (wa.r) under the name that Flags2's ground-item menu loops call: their int guard
    * fits no forward step (pollNext takes a byte), and their walks start at the tail (pollLastNode).
    */
   public CacheNode next(int unused) {
      return this.advanceBackward(unused);
   }

   public void clear(byte unused) {
      this.unlinkAll(unused);
   }

   public void clear(int unused) {
      this.unlinkAll((byte) 1);
   }

   public boolean add(CacheNode node, int unused) {
      return this.insertChecked(node, (byte) 0);
   }

   static boolean isFlagEnabled(byte unused) {
       try {
           return TileList.isValidSlot(LogoutState.sprites.animSetBase, (short) 15283);
       } catch (RuntimeException ex) {
           throw ErrorWrapper.wrapException(ex, "wa.t(" + ')');
       }
   }


   /**
    * Returns null when sprite is null. Otherwise it copies the given offsets plus the sprite's
    * centre, radius and extents into a new BoundingSphere. typeCode is not used.
    */
   static BoundingSphere buildRecord(int offsetX, int offsetY, int offsetZ, Model2 sprite, int typeCode) {
      try {
         return sprite == null ? null : new BoundingSphere(offsetX, offsetY, offsetZ, sprite.getCenterX(), sprite.getCenterY(), sprite.getCenterZ(), sprite.getRadius(), sprite.getExtentX(), sprite.getExtentY(), sprite.getExtentZ());
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.gy(" + ')');
      }
   }


   static final void pushConstant(ScriptState3 frame, int unused) {
      try {
         // The stack pointer field is kept in scaled form, and every handler shown reads and
         // writes it with the same constant pair. Change them together.
         frame.intSp -= 1276300559;
         frame.intStack[1459453457 * frame.intSp - 1] = 1502133403 * LoginManager.loginFlags;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "wa.ala(" + ')');
      }
   }
}
