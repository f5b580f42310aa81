/*
 * Walks a NodeList from the sentinel's prev link along prev links until it reaches the sentinel
 * again, returning each node once. It remembers the node most recently returned so that remove or
 * unlinkCurrent can unlink it. Most other members repeat reset, rebind or next, with or without
 * ErrorWrapper wrapping. Two unrelated statics reset large parts of client state and fill in a
 * cached effect.
 */
package unnamed;

import java.util.Iterator;

public class NodeCursor2 implements Iterator {

   NodeList chain;
   /**
    * Set by each call to next, and cleared by reset, rebind, remove and unlinkCurrent; removal
    * requires it to be non-null.
    */
   CacheNode lastReturned;
   /**
    * The node the next call returns; it is the sentinel once the walk is done, and null after next
    * has passed the end.
    */
   CacheNode nextNode;
   public static String sharedText;


   /**
    * Same test as hasNext, without exception wrapping. Once next has returned null, nextNode is
    * null, so this test reports true again; call reset before walking again.
    */
   public boolean hasRemaining() {
      return this.chain.sentinel != this.nextNode;
   }

   /**
    * Restarts and returns the first node, or null when the sentinel's prev is the sentinel itself.
    */
   public CacheNode firstEntry() {
      this.reset(-2050846661);
      return (CacheNode)this.next();
   }

   @Override
   public Object next() {
      try {
         CacheNode node = this.nextNode;
         if(this.chain.sentinel == node) {
            // back at the sentinel: the walk is over
            node = null;
            this.nextNode = null;
         } else {
            // The cursor advances before the node is handed out, so unlinking the returned node
            // leaves the walk intact.
            this.nextNode = node.prev;
         }

         // Also set at the end, to null, so a remove after the walk has finished throws
         // IllegalStateException.
         this.lastReturned = node;
         return node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.next(").append(')').toString());
      }
   }

   /**
    * Same as remove, without exception wrapping; clearing lastReturned stops the same node from
    * being unlinked twice.
    */
   public void unlinkCurrent() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlinkSafe((byte)25);
         this.lastReturned = null;
      }
   }

   /**
    * Starts positioned at the sentinel's prev, with nothing yet returned.
    */
   public NodeCursor2(NodeList list) {
      try {
         this.lastReturned = null;
         this.chain = list;
         this.nextNode = this.chain.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.<init>(").append(')').toString());
      }
   }

   /**
    * Switches the cursor to another list and restarts it there.
    */
   public void rebind(NodeList list, int unused) {
      try {
         this.chain = list;
         this.nextNode = this.chain.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.l(").append(')').toString());
      }
   }

   /**
    * Forwards to rebind.
    */
   public void setList(NodeList list, int unused) {
      this.rebind(list, unused);
   }

   /**
    * Forwards to rebind.
    */
   public void start(NodeList list, int unused) {
      this.rebind(list, unused);
   }

   /**
    * Restarts at the head and returns it, as firstEntryGuarded does.
    */
   public CacheNode first(byte unused) {
      return this.firstEntryGuarded(unused);
   }

   public CacheNode firstEntry(byte unused) {
      return this.firstEntryGuarded(unused);
   }

   /**
    * Same as firstEntry: reset, then next.
    */
   public CacheNode firstEntryRetry() {
      this.reset(-1941962735);
      return (CacheNode)this.next();
   }

   /**
    * Same as firstEntry: reset, then next.
    */
   public CacheNode firstEntryReset() {
      this.reset(-1695789986);
      return (CacheNode)this.next();
   }

   /**
    * Puts the cursor back at the sentinel's prev on the current chain and forgets the last node
    * returned.
    */
   void reset(int unused) {
      try {
         this.nextNode = this.chain.sentinel.prev;
         this.lastReturned = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.x(").append(')').toString());
      }
   }

   /**
    * Same as firstEntry: reset, then next.
    */
   public CacheNode firstEntryNoArgs() {
      this.reset(-1890296320);
      return (CacheNode)this.next();
   }

   /**
    * Same as firstEntry, but any RuntimeException is wrapped.
    */
   public CacheNode firstEntryGuarded(byte unused) {
      try {
         this.reset(-1941585338);
         return (CacheNode)this.next();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.j(").append(')').toString());
      }
   }

   @Override
   public boolean hasNext() {
      try {
         // Compares against nextNode only, so a cursor whose nextNode is null reports true here.
         return this.chain.sentinel != this.nextNode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.hasNext(").append(')').toString());
      }
   }

   @Override
   public void remove() {
      try {
         if(this.lastReturned == null) {
            throw new IllegalStateException();
         } else {
            this.lastReturned.unlinkSafe((byte)87);
            this.lastReturned = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.remove(").append(')').toString());
      }
   }

   /**
    * Same as rebind, without exception wrapping.
    */
   public void attach(NodeList list) {
      this.chain = list;
      this.nextNode = this.chain.sentinel.prev;
      this.lastReturned = null;
   }

   /**
    * Same as reset, without exception wrapping.
    */
   void restart() {
      this.nextNode = this.chain.sentinel.prev;
      this.lastReturned = null;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeA() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeB() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeC() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeD() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeE() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Identical to next, without exception wrapping.
    */
   public Object nextNodeF() {
      CacheNode node = this.nextNode;
      if(this.chain.sentinel == node) {
         node = null;
         this.nextNode = null;
      } else {
         this.nextNode = node.prev;
      }

      this.lastReturned = node;
      return node;
   }

   /**
    * Same as reset, without exception wrapping.
    */
   void reposition() {
      this.nextNode = this.chain.sentinel.prev;
      this.lastReturned = null;
   }

   /**
    * Same as reset, without exception wrapping.
    */
   void rewind() {
      this.nextNode = this.chain.sentinel.prev;
      this.lastReturned = null;
   }

   /**
    * Clears entry arrays, actor slots, counters and queues, nulls several static holders, and ends
    * with the world-sync and scene resets.
    */
   static final void resetClientState(byte unused) {
      try {
         ModeFlag.releaseAllSpells(-744236349);
         client.world.reset(1524325148);

         int index;
         for(index = 0; index < client.cachedEntries.length; ++index) {
            client.cachedEntries[index] = null;
         }

         for(index = 0; index < client.pendingEntries.length; ++index) {
            client.pendingEntries[index] = null;
         }

         ActorUpdate.clearSlots((byte) -31);

         // The bound is a fixed 2048 rather than the array's length, so actorSlots must hold at
         // least 2048 entries.
         for(index = 0; index < 2048; ++index) {
            client.actorSlots[index] = null;
         }

         client.npcCount = 0;
         client.updateQueue.clear(-1814676337);
         client.entityCount = 0;
         client.eventQueue.clear(-1233626482);
         PacketReader.resetClientState(RecordDefinition.getLayoutMode(992060068), 502456867);
         client.layoutCounter = 0;
         ResourceDownloader.defaultLoader.scratch.clearAll((byte) 69);
         ValueNode.pool = null;
         UrlResource.cacheHolder = null;
         Input.sharedAgdService = null;
         GameClient.sharedHandle = null;
         FadeEffect.activeScene = null;
         ScriptOperations.counter = 0L;
         WorldSync.resetClientState(-2088087318);
         SceneResetter.resetWorld(-52031679);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.fc(").append(')').toString());
      }
   }

   static void createSceneObject(int low, int high, int amount, int count, short unused) {
      try {
         // The key puts high in the upper word and low in the lower word. Because low is
         // sign-extended when widened, a negative low overwrites the upper word: low = -1 gives
         // the key -1 whatever high is.
         Effect effect = Effects.getCachedAmp(17, (long)high << 32 | (long)low);
         effect.touch(-944834928);
         // amount and count are stored multiplied by constants.
         effect.amount = amount * 1484570375;
         effect.count = 91073381 * count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("we.bm(").append(')').toString());
      }
   }

}
