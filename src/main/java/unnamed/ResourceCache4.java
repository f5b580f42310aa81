/*
 * Loads LocType definitions on demand from dataStore and memoises them in objectCache, with a
 * second cache, modelCache, cleared alongside it. Each cache and the data store is locked
 * separately. getEntry checks the cache, reads raw bytes under the store lock, decodes with no
 * lock held, then stores the result. The many clear, soft-clear and remove methods differ only in
 * which caches they touch and whether failures are wrapped. Setting the cycle clears only
 * modelCache. Static helpers serve script ops and draw video frames for ActionScheduler's handles.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class ResourceCache4 {
   final Archive indexStore;
   final Archive dataStore;
   int currentCycle;
   final EndIndexHolder objectCache;
   final EndIndexHolder modelCache;
   public static int frameCounter;

   public ResourceCache4(ClientMode mode, ClientConfig3 config3, Archive dataStore, Archive indexStore) {
      try {
         // Both caches exist before the stores are assigned; the remaining calls use dataStore, so
         // it must not be null.
         this.objectCache = new EndIndexHolder(64);
         this.modelCache = new EndIndexHolder(60);
         this.dataStore = dataStore;
         this.indexStore = indexStore;
         int maxGroup = this.dataStore.getGroupCount((byte) -101) - 1;
         ResourceType.TYPE_13.getMask((byte) -118);
         this.dataStore.getEntryCount(maxGroup, -1043435873);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.<init>(").append(')').toString());
      }
   }

   /**
    * Allocates exactly size bytes and has SyncUpdater fill them. An IOException yields null
    * instead of a partial array, and a negative size throws NegativeArraySizeException, which is
    * wrapped.
    */
   static byte[] readFileBytes(File file, int size, int dummy) {
      try {
         try {
            byte[] data = new byte[size];
            SyncUpdater.readFileBytes(file, data, size, 2088373018);
            return data;
         } catch (IOException e) {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.b(").append(')').toString());
      }
   }

   /**
    * Each cache is cleared under its own lock, so another thread can see one cleared and the other
    * not yet. clearAll, resetCaches, flushModels and flushObjects do the same two clears.
    */
   public void flushAll() {
      synchronized(this.objectCache) {
         this.objectCache.clear(126250349);
      }

      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   public void clearAll() {
      synchronized(this.objectCache) {
         this.objectCache.clear(126250349);
      }

      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   /**
    * Stores the cycle in multiplied form and clears modelCache only; loaded LocType entries in
    * objectCache survive a cycle change.
    */
   public void setCycle(int cycle, int dummy) {
      try {
         this.currentCycle = cycle * 1706262515;
         synchronized(this.modelCache) {
            this.modelCache.clear(126250349);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.b(").append(')').toString());
      }
   }

   public void resetCaches(byte dummy) {
      try {
         synchronized(this.objectCache) {
            this.objectCache.clear(126250349);
         }

         synchronized(this.modelCache) {
            this.modelCache.clear(126250349);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.g(").append(')').toString());
      }
   }

   /**
    * Uses clearSoft rather than clear on both caches; markAllStale does the same without wrapping
    * failures.
    */
   public void markStale(int dummy) {
      try {
         synchronized(this.objectCache) {
            this.objectCache.clearSoft(-458939144);
         }

         synchronized(this.modelCache) {
            this.modelCache.clearSoft(691830138);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.v(").append(')').toString());
      }
   }

   public void markAllStale() {
      synchronized(this.objectCache) {
         this.objectCache.clearSoft(1031865314);
      }

      synchronized(this.modelCache) {
         this.modelCache.clearSoft(-279927731);
      }
   }

   /**
    * Drops the key from both caches, so the next getEntry for it reads and decodes from dataStore
    * again.
    */
   public void removeEntry(int key, int dummy) {
      try {
         synchronized(this.objectCache) {
            this.objectCache.remove(key, 803333613);
         }

         synchronized(this.modelCache) {
            this.modelCache.remove(key, 803333613);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.o(").append(')').toString());
      }
   }

   /**
    * removeEntry under the name that the cache sweep (RequestDispatcher, which hands every cache 5)
    * calls: the one (int, int) upkeep form here that ends in the caches' 803333613 call, as the
    * sweep's other targets do.
    */
   public void resetSlot(int value, int dummy) {
      this.removeEntry(value, dummy);
   }

   /**
    * Same two removals as removeEntry, with failures not wrapped.
    */
   public void evictEntry(int key) {
      synchronized(this.objectCache) {
         this.objectCache.remove(key, 803333613);
      }

      synchronized(this.modelCache) {
         this.modelCache.remove(key, 803333613);
      }
   }

   /**
    * Same work as setCycle; setCycleAndFlushAlt and setCycleAndFlushB repeat it.
    */
   public void setCycleAndFlush(int cycle) {
      this.currentCycle = cycle * 1706262515;
      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   public void setCycleAndFlushAlt(int cycle) {
      this.currentCycle = cycle * 1706262515;
      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   public void setCycleAndFlushB(int cycle) {
      this.currentCycle = cycle * 1706262515;
      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   /**
    * No lock is held across the whole load. Two threads that miss on the same key each decode
    * their own LocType, and the later put replaces the earlier one in the cache.
    */
   public LocType getEntry(int key, short dummy) {
      try {
         synchronized(this.objectCache) {
            LocType cached = (LocType)this.objectCache.get(key);
            if(null != cached) {
               return cached;
            }
         }

         byte[] cachedData;
         synchronized(this.dataStore) {
            // TYPE_13 splits the key into a group id and a file id within dataStore.
            cachedData = this.dataStore.getFileChecked(ResourceType.TYPE_13.getGroupId(key, -844812529), ResourceType.TYPE_13.getFileId(key, -2108728816), -1913738631);
         }

         LocType created = new LocType();
         created.context = this;
         created.cacheKey = key * 2067962645;
         // When no file data is found, a default LocType is still cached and returned, so callers
         // get an undecoded object rather than null.
         if(null != cachedData) {
            created.decode(new ByteStream(cachedData), 1745955007);
         }

         synchronized(this.objectCache) {
            this.objectCache.put(created, key);
            return created;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.t(").append(')').toString());
      }
   }

   /**
    * Follows the same lookup, load and store steps as getEntry, but failures are not wrapped.
    */
   public LocType getEntryUncached(int key) {
      synchronized(this.objectCache) {
         LocType cached = (LocType)this.objectCache.get(key);
         if(null != cached) {
            return cached;
         }
      }

      byte[] cachedData;
      synchronized(this.dataStore) {
         cachedData = this.dataStore.getFileChecked(ResourceType.TYPE_13.getGroupId(key, -844812529), ResourceType.TYPE_13.getFileId(key, -372204961), -2037469776);
      }

      LocType created = new LocType();
      created.context = this;
      created.cacheKey = key * 2067962645;
      if(null != cachedData) {
         created.decode(new ByteStream(cachedData), 1745955007);
      }

      synchronized(this.objectCache) {
         this.objectCache.put(created, key);
         return created;
      }
   }

   public void flushModels() {
      synchronized(this.objectCache) {
         this.objectCache.clear(126250349);
      }

      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   public void flushObjects() {
      synchronized(this.objectCache) {
         this.objectCache.clear(126250349);
      }

      synchronized(this.modelCache) {
         this.modelCache.clear(126250349);
      }
   }

   /**
    * Looks the key up in ActionScheduler's handle list, not in this cache. ready is set whenever
    * the handle exists, even without a video decoder, which keeps it through the next
    * clearPendingFlags sweep. Returns null when there is no handle or no decoder.
    */
   public static Sprite getModel(RenderDevice painter, int key, int dummy) {
      try {
         PageReaderHandle handle = (PageReaderHandle)ActionScheduler.entryList.findWithRetry(key);
         if(handle != null) {
            TheoraDecoder decoder = handle.pageReader.getVideoDecoder(-26708895);
            handle.ready = true;
            if(null != decoder) {
               // The shared monitor carries the device into the decoder, so it must be set before
               // getImage on every call.
               ActionScheduler.monitor.device = painter;
               return (Sprite)decoder.getImage(ActionScheduler.monitor, (byte) 9);
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.h(").append(')').toString());
      }
   }

   // Pops a key and pushes 1 if an entry exists for it, else 0
   static final void pushEntryExists(ScriptState3 state, int dummy) {
      try {
         int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // Checks client.openInterfaces rather than the handle list; any non-null entry counts as
         // present.
         if((LinkedNode2)client.openInterfaces.findWithRetry(key) != null) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.sa(").append(')').toString());
      }
   }

   static final void pushStateValue(ScriptState3 state, byte dummy) {
      try {
         // Pushes the current EventTask.ownRank with no multiplier applied.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = EventTask.ownRank;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.ym(").append(')').toString());
      }
   }

   /**
    * Pops a component id and pushes that component's height (TileRegion's twin pushes its width).
    * A missing component throws NullPointerException, which is wrapped.
    */
   static final void pushDefinitionValue(ScriptState3 state, byte dummy) {
      try {
         // The looked-up height is pushed through a multiplier.
         Actor definition = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1527464873);
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = definition.height * 849069019;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vt.rl(").append(')').toString());
      }
   }
}
