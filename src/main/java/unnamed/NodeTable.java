/*
 * Indexes NodeEntry objects both by integer slot and by string key. slots is an array indexed
 * directly by slot number. index is a ParamMap keyed by the hasher's hash of each key, and lookups
 * walk its matching chain comparing keys with equals. The insert methods refuse a key already held
 * at another slot, empty the target slot through clearSlot, grow both structures when the slot
 * lies past the array, then record slot and key on the entry and add it to both. The release
 * methods call the entry's unlink and null the array cell recorded on it. The static members do
 * separate id, factory and script-op work.
 */
package unnamed;

public class NodeTable {
   /**
    * Turns a key into the long used to find it in index. It is final, so the same hasher serves
    * the whole life of the table.
    */
   final NameHasher2 hasher;
   /**
    * Its length is always a power of two, at least 1, since the constructor and the growth loops
    * only double it. A slot at or past the length reads as empty.
    */
   NodeEntry[] slots;
   /**
    * Replaced by a new ParamMap whenever slots grows, and refilled from the old array each time.
    */
   ParamMap index;
   public static Archive sharedNodes;

   /**
    * Gets the entry through getSlot, so a slot past the array is a no-op. The cell nulled is the
    * one stored on the entry, which matches slot for entries placed by the insert methods.
    */
   void releaseSlot(int slot) {
      NodeEntry entry = this.getSlot(slot, (byte)6);
      if (null != entry) {
         entry.unlink((byte)52);
         this.slots[992523479 * entry.slot] = null;
      }

   }

   /**
    * Hashes the key, then checks each entry index returns for that hash. After each miss it steps
    * on with takeNode until null. A hash collision with a different key is skipped by the equals
    * test.
    */
   public NodeEntry findByKey(String key) {
      long hash = this.hasher.hash(key, -913090514);

      NodeEntry entry;
      for(entry = (NodeEntry)this.index.get(hash); entry != null; entry = (NodeEntry)this.index.takeNode((byte)69)) {
         if (entry.key.equals(key)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * The lookup every insert method uses to detect a key already held elsewhere. Its failures are
    * wrapped; findByKey's are not.
    */
   public NodeEntry findNamedEntry(String key, int dummy) {
      try {
         long hash = this.hasher.hash(key, -33154554);

         NodeEntry entry;
         for(entry = (NodeEntry)this.index.get(hash); entry != null; entry = (NodeEntry)this.index.takeNode((byte)49)) {
            if (entry.key.equals(key)) {
               return entry;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.b(" + ')');
      }
   }

   /**
    * Example: with key a held at slot 3, addEntry(3, "a", e) replaces the old entry, while
    * addEntry(4, "a", e) throws IllegalArgumentException with the key as its message.
    */
   public void addEntry(int slot, String key, NodeEntry entry) {
      NodeEntry existing = this.findNamedEntry(key, 1159917157);
      if (existing != null && 992523479 * existing.slot != slot) {
         throw new IllegalArgumentException(key);
      } else {
         // Empties the target slot first, so an entry already there under another key is unlinked
         // before the new one takes its cell.
         this.clearSlot(slot, (byte)7);
         int capacity;
         // Growth example: with 8 cells and slot 20, capacity goes 8 to 16 to 32. The loop always
         // ends because the array is never shorter than 1.
         if (slot >= this.slots.length) {
            // double the capacity until the slot fits
            for(capacity = this.slots.length; slot >= capacity; capacity += capacity) {
               ;
            }

            // The new index is sized to the new capacity, then refilled with every existing entry.
            // The key strings are not rehashed; each entry goes in under the value derived from
            // its hashKey field.
            this.index = new ParamMap(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               NodeEntry old = this.slots[i];
               if (old != null) {
                  this.index.put(old, old.hashKey * 4326936679595120303L);
               }
            }

            // Copies the old cells into the larger array at the same positions, so every existing
            // entry keeps its slot.
            NodeEntry[] grown = new NodeEntry[capacity];

            for(int j = 0; j < this.slots.length; ++j) {
               grown[j] = this.slots[j];
            }

            this.slots = grown;
         }

         // Stores the slot scaled by one constant. The release methods read it back as 992523479 *
         // entry.slot to find the cell.
         entry.slot = slot * -1451917593;
         entry.key = key;
         // The new entry is hashed from its key string, unlike the rebuilt entries above.
         this.index.put(entry, this.hasher.hash(key, -1857408378));
         this.slots[slot] = entry;
      }

   }

   /**
    * Same checks, growth and insertion as addEntry, except that runtime failures are wrapped
    * before being rethrown.
    */
   public void addEntryGuarded(int slot, String key, NodeEntry entry, int dummy) {
      try {
         NodeEntry existing = this.findNamedEntry(key, -1198388860);
         if (existing != null && 992523479 * existing.slot != slot) {
            throw new IllegalArgumentException(key);
         } else {
            this.clearSlot(slot, (byte)7);
            int capacity;
            if (slot >= this.slots.length) {
               for(capacity = this.slots.length; slot >= capacity; capacity += capacity) {
                  ;
               }

               this.index = new ParamMap(capacity);

               for(int i = 0; i < this.slots.length; ++i) {
                  NodeEntry old = this.slots[i];
                  if (old != null) {
                     this.index.put(old, old.hashKey * 4326936679595120303L);
                  }
               }

               NodeEntry[] grown = new NodeEntry[capacity];

               for(int j = 0; j < this.slots.length; ++j) {
                  grown[j] = this.slots[j];
               }

               this.slots = grown;
            }

            entry.slot = slot * -1451917593;
            entry.key = key;
            this.index.put(entry, this.hasher.hash(key, -1260885606));
            this.slots[slot] = entry;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.o(" + ')');
      }
   }

   /**
    * Returns null for a slot past the array. A negative slot throws ArrayIndexOutOfBoundsException
    * unwrapped.
    */
   public NodeEntry peekSlot(int slot) {
      return slot >= this.slots.length ? null : this.slots[slot];
   }

   /**
    * Called by every insert method before it places a new entry. Failures are wrapped, unlike in
    * the unwrapped release methods.
    */
   void clearSlot(int slot, byte dummy) {
      try {
         NodeEntry entry = this.getSlot(slot, (byte)10);
         if (null != entry) {
            entry.unlink((byte)30);
            this.slots[992523479 * entry.slot] = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.g(" + ')');
      }
   }

   /**
    * Same release steps as releaseSlot. A slot with no entry leaves both structures unchanged.
    */
   void unlinkSlot(int slot) {
      NodeEntry entry = this.getSlot(slot, (byte)-13);
      if (null != entry) {
         entry.unlink((byte)-53);
         this.slots[992523479 * entry.slot] = null;
      }

   }

   /**
    * Same chain walk as findByKey. It returns null when no entry in the hash's chain has an equal
    * key.
    */
   public NodeEntry findByIdentifier(String key) {
      long hash = this.hasher.hash(key, -2108911875);

      NodeEntry entry;
      for(entry = (NodeEntry)this.index.get(hash); entry != null; entry = (NodeEntry)this.index.takeNode((byte)111)) {
         if (entry.key.equals(key)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Same release steps as releaseSlot.
    */
   void eraseSlot(int slot) {
      NodeEntry entry = this.getSlot(slot, (byte)12);
      if (null != entry) {
         entry.unlink((byte)36);
         this.slots[992523479 * entry.slot] = null;
      }

   }

   /**
    * Same chain walk as findByKey.
    */
   public NodeEntry findEntry(String key) {
      long hash = this.hasher.hash(key, -839356894);

      NodeEntry entry;
      for(entry = (NodeEntry)this.index.get(hash); entry != null; entry = (NodeEntry)this.index.takeNode((byte)9)) {
         if (entry.key.equals(key)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Same bounds rule as peekSlot, except that an out-of-range negative slot's exception is
    * wrapped.
    */
   public NodeEntry getSlot(int slot, byte dummy) {
      try {
         if (slot >= this.slots.length) {
            return null;
         } else {
            return this.slots[slot];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.t(" + ')');
      }
   }

   /**
    * Same release steps as releaseSlot.
    */
   void dropSlot(int slot) {
      NodeEntry entry = this.getSlot(slot, (byte)-55);
      if (null != entry) {
         entry.unlink((byte)-80);
         this.slots[992523479 * entry.slot] = null;
      }

   }

   /**
    * Same release steps as releaseSlot.
    */
   void discardSlot(int slot) {
      NodeEntry entry = this.getSlot(slot, (byte)104);
      if (null != entry) {
         entry.unlink((byte)4);
         this.slots[992523479 * entry.slot] = null;
      }

   }

   /**
    * Rounds size up to a power of two. For example, size 5 gives 1, 2, 4, 8, so 8 cells, and size
    * 0 or negative gives 1 cell. That minimum of 1 is what lets the doubling loops in the insert
    * methods terminate.
    */
   public NodeTable(int size, NameHasher2 hasher) {
      int capacity;
      try {
         // smallest power of two not below size
         for(capacity = 1; capacity < size; capacity += capacity) {
            ;
         }

         this.index = new ParamMap(capacity);
         this.slots = new NodeEntry[capacity];
         this.hasher = hasher;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.<init>(" + ')');
      }
   }

   /**
    * Same reject, clear, grow and insert sequence as addEntry.
    */
   public void replaceEntry(int slot, String key, NodeEntry entry) {
      NodeEntry existing = this.findNamedEntry(key, -2042822049);
      if (existing != null && 992523479 * existing.slot != slot) {
         throw new IllegalArgumentException(key);
      } else {
         this.clearSlot(slot, (byte)7);
         int capacity;
         if (slot >= this.slots.length) {
            for(capacity = this.slots.length; slot >= capacity; capacity += capacity) {
               ;
            }

            this.index = new ParamMap(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               NodeEntry old = this.slots[i];
               if (old != null) {
                  this.index.put(old, old.hashKey * 4326936679595120303L);
               }
            }

            NodeEntry[] grown = new NodeEntry[capacity];

            for(int j = 0; j < this.slots.length; ++j) {
               grown[j] = this.slots[j];
            }

            this.slots = grown;
         }

         entry.slot = slot * -1451917593;
         entry.key = key;
         this.index.put(entry, this.hasher.hash(key, -1109848447));
         this.slots[slot] = entry;
      }

   }

   /**
    * Same reject, clear, grow and insert sequence as addEntry.
    */
   public void storeEntry(int slot, String key, NodeEntry entry) {
      NodeEntry existing = this.findNamedEntry(key, 521734029);
      if (existing != null && 992523479 * existing.slot != slot) {
         throw new IllegalArgumentException(key);
      } else {
         this.clearSlot(slot, (byte)7);
         int capacity;
         if (slot >= this.slots.length) {
            for(capacity = this.slots.length; slot >= capacity; capacity += capacity) {
               ;
            }

            this.index = new ParamMap(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               NodeEntry old = this.slots[i];
               if (old != null) {
                  this.index.put(old, old.hashKey * 4326936679595120303L);
               }
            }

            NodeEntry[] grown = new NodeEntry[capacity];

            for(int j = 0; j < this.slots.length; ++j) {
               grown[j] = this.slots[j];
            }

            this.slots = grown;
         }

         entry.slot = slot * -1451917593;
         entry.key = key;
         this.index.put(entry, this.hasher.hash(key, -561423742));
         this.slots[slot] = entry;
      }

   }

   /**
    * Same reject, clear, grow and insert sequence as addEntry.
    */
   public void insertEntry(int slot, String key, NodeEntry entry) {
      NodeEntry existing = this.findNamedEntry(key, -1127441915);
      if (existing != null && 992523479 * existing.slot != slot) {
         throw new IllegalArgumentException(key);
      } else {
         this.clearSlot(slot, (byte)7);
         int capacity;
         if (slot >= this.slots.length) {
            for(capacity = this.slots.length; slot >= capacity; capacity += capacity) {
               ;
            }

            this.index = new ParamMap(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               NodeEntry old = this.slots[i];
               if (old != null) {
                  this.index.put(old, old.hashKey * 4326936679595120303L);
               }
            }

            NodeEntry[] grown = new NodeEntry[capacity];

            for(int j = 0; j < this.slots.length; ++j) {
               grown[j] = this.slots[j];
            }

            this.slots = grown;
         }

         entry.slot = slot * -1451917593;
         entry.key = key;
         this.index.put(entry, this.hasher.hash(key, -2058503518));
         this.slots[slot] = entry;
      }

   }

   /**
    * Same chain walk as findByKey.
    */
   public NodeEntry findNamed(String key) {
      long hash = this.hasher.hash(key, -1280299771);

      NodeEntry entry;
      for(entry = (NodeEntry)this.index.get(hash); entry != null; entry = (NodeEntry)this.index.takeNode((byte)78)) {
         if (entry.key.equals(key)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Scans only while ObjectType.maxIdCache reads as -1. It keeps the largest derived id found
    * among all ObjectTypes, then adds a constant adjustment, so later calls return the cached
    * value without scanning. With no types, only the adjustment is applied to the starting value.
    */
   public static int allocateId(int dummy) {
      try {
         if (ObjectType.maxIdCache * 1960683287 == -1) {
            ObjectType[] types = ScriptOpcodes5.allTypes((byte)124);

            for(int i = 0; i < types.length; ++i) {
               ObjectType type = types[i];
               if (type.id * -108502273 > 1960683287 * ObjectType.maxIdCache) {
                  ObjectType.maxIdCache = type.id * -685730727;
               }
            }

            ObjectType.maxIdCache += 2027421863;
         }

         return ObjectType.maxIdCache * 1960683287;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.o(" + ')');
      }
   }

   /**
    * Picks the factory stored in LinkedNodes.activeFactory from ops.owner: OTHER gives a
    * SoundEngine and SHARED a PooledLoader. Any other owner throws, which the catch wraps, and the
    * previous factory is left in place.
    */
   public static void selectCodec(ClientScriptOps ops, byte dummy) {
      try {
         if (ScriptOps8.OTHER == ops.owner) {
            LinkedNodes.activeFactory = new SoundEngine(ops);
         } else {
            if (ops.owner != ScriptOps8.SHARED) {
               throw new RuntimeException();
            }

            LinkedNodes.activeFactory = new PooledLoader(ops);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.t(" + ')');
      }
   }

   /**
    * Passes the primary or secondary cursor's node and table, chosen by usePrimary, together with
    * the state to Option.setEventHandler.
    */
   static final void dispatchScriptOp(ScriptState3 state, short dummy) {
      try {
         NodeCursor block = state.usePrimary ? state.primary : state.secondary;
         Option.setEventHandler(block.node, block.table, state, -38975362);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gg.mf(" + ')');
      }
   }
}
