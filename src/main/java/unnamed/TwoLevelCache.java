/*
 * Caches decoded ObjectModel entries keyed by int in two EndIndexHolder instances, each guarded by
 * synchronizing on itself. Loading uses only primaryCache and primaryStore: a miss reads a file,
 * decodes it into a new ObjectModel owned by this cache and inserts it. secondaryCache is cleared,
 * flushed and evicted along with the primary. Several methods replace both holders with new sizes.
 * Operations on both holders lock the primary, then the secondary, one after the other and never
 * both at once.
 */
package unnamed;

public class TwoLevelCache {

   /**
    * Not final, because the resize methods replace it with a new holder.
    */
   EndIndexHolder secondaryCache;
   final Archive secondaryStore;
   public static final int CACHE_SIZE = 64;
   /**
    * Holds every loaded ObjectModel; the load methods insert only here.
    */
   EndIndexHolder primaryCache;
   final Archive primaryStore;
   public static final int SECONDARY_SIZE = 64;


   /**
    * Evicts the key from both holders, primary first.
    */
   public void removeEntry(int key, byte dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.evict((long)key, 803333613);
         }
         synchronized(this.secondaryCache) {
            this.secondaryCache.evict((long)key, 803333613);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.o(").append(')').toString());
      }
   }

   public ObjectModel getOrLoad(int key, int dummy) {
      try {
         ObjectModel entry;
         synchronized(this.primaryCache) {
            entry = (ObjectModel)this.primaryCache.lookup((long)key);
         }
         if(entry != null) {
            return entry;
         } else {
            byte[] data;
            synchronized(this.primaryStore) {
               // The group id is derived from ResourceType.TYPE_34.id, the same group the
               // constructor queries.
               data = this.primaryStore.getFileChecked(-1604926995 * ResourceType.TYPE_34.id, key, -1762869496);
            }
            entry = new ObjectModel();
            // owner is set whether or not a file was found.
            entry.owner = this;
            // With no file, an undecoded model is still cached, so later lookups for the key
            // return it without reading again.
            if(null != data) {
               entry.decode(new ByteStream(data), 2087239123);
            }
            synchronized(this.primaryCache) {
               this.primaryCache.insert(entry, (long)key);
               return entry;
            }
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.t(").append(')').toString());
      }
   }

   public void initSized(int primarySize, int secondarySize, int dummy) {
      try {
         // Replacing the holders drops every cached entry at once; a thread already locked on an
         // old holder keeps working on that old object.
         this.primaryCache = new EndIndexHolder(primarySize);
         this.secondaryCache = new EndIndexHolder(secondarySize);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.b(").append(')').toString());
      }
   }

   /** initSized (zc.b) under the name that the world map's first-commit lines call (CacheManager). */
   public void setCacheSize(int primarySize, int secondarySize, int dummy) {
      this.initSized(primarySize, secondarySize, dummy);
   }

   /**
    * clear, clearLocked and flush empty both holders in the same way; only clearLocked wraps
    * errors.
    */
   public void clear() {
      synchronized(this.primaryCache) {
         this.primaryCache.clear(126250349);
      }
      synchronized(this.secondaryCache) {
         this.secondaryCache.clear(126250349);
      }
   }

   public void clearLocked(int dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.clear(126250349);
         }
         synchronized(this.secondaryCache) {
            this.secondaryCache.clear(126250349);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.g(").append(')').toString());
      }
   }

   /**
    * Calls flush rather than clear, as reset and discard also do.
    */
   public void clearWeak(byte dummy) {
      try {
         synchronized(this.primaryCache) {
            this.primaryCache.flush(10290150);
         }
         synchronized(this.secondaryCache) {
            this.secondaryCache.flush(-1573113205);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.v(").append(')').toString());
      }
   }

   /** getOrLoad with the trailing guard argument that SceneMapRenderer passes. */
   public ObjectModel get(int key, int dummy) {
      return this.getOrLoad(key, dummy);
   }

   /**
    * A copy of getOrLoad without the error wrapping; keep the two in step.
    */
   public ObjectModel get(int key) {
      ObjectModel entry;
      synchronized(this.primaryCache) {
         entry = (ObjectModel)this.primaryCache.lookup((long)key);
      }
      if(entry != null) {
         return entry;
      } else {
         byte[] data;
         synchronized(this.primaryStore) {
            data = this.primaryStore.getFileChecked(-1604926995 * ResourceType.TYPE_34.id, key, -1729353648);
         }
         entry = new ObjectModel();
         entry.owner = this;
         if(null != data) {
            entry.decode(new ByteStream(data), 2087239123);
         }
         synchronized(this.primaryCache) {
            this.primaryCache.insert(entry, (long)key);
            return entry;
         }
      }
   }

   /**
    * initCaches, reinitialize, rebuildCaches and resetCaches do the same as initSized without the
    * error wrapping.
    */
   public void initCaches(int primarySize, int secondarySize) {
      this.primaryCache = new EndIndexHolder(primarySize);
      this.secondaryCache = new EndIndexHolder(secondarySize);
   }

   public void reset() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(-1383773866);
      }
      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(-1593722053);
      }
   }

   public void reinitialize(int primarySize, int secondarySize) {
      this.primaryCache = new EndIndexHolder(primarySize);
      this.secondaryCache = new EndIndexHolder(secondarySize);
   }

   public void rebuildCaches(int primarySize, int secondarySize) {
      this.primaryCache = new EndIndexHolder(primarySize);
      this.secondaryCache = new EndIndexHolder(secondarySize);
   }

   public TwoLevelCache(ClientMode source, ClientConfig3 context, Archive primaryStore, Archive secondaryStore) {
      try {
         // Both holders start with the argument 64.
         this.primaryCache = new EndIndexHolder(64);
         this.secondaryCache = new EndIndexHolder(64);
         this.primaryStore = primaryStore;
         this.secondaryStore = secondaryStore;
         // No null check is made here, so a null primaryStore throws at this call, and the catch
         // below wraps the error.
         this.primaryStore.getEntryCount(-1604926995 * ResourceType.TYPE_34.id, -96439920);
         Math.random();
         Math.random();
         Math.random();
         Math.random();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zc.<init>(").append(')').toString());
      }
   }

   public void flush() {
      synchronized(this.primaryCache) {
         this.primaryCache.clear(126250349);
      }
      synchronized(this.secondaryCache) {
         this.secondaryCache.clear(126250349);
      }
   }

   public void resetCaches(int primarySize, int secondarySize) {
      this.primaryCache = new EndIndexHolder(primarySize);
      this.secondaryCache = new EndIndexHolder(secondarySize);
   }

   public void discard() {
      synchronized(this.primaryCache) {
         this.primaryCache.flush(618074884);
      }
      synchronized(this.secondaryCache) {
         this.secondaryCache.flush(1026456186);
      }
   }

   /**
    * The same as removeEntry without the error wrapping.
    */
   public void evict(int key) {
      synchronized(this.primaryCache) {
         this.primaryCache.evict((long)key, 803333613);
      }
      synchronized(this.secondaryCache) {
         this.secondaryCache.evict((long)key, 803333613);
      }
   }
}
