/*
 * Keeps a bounded cache of BitCodec entries keyed by id, filling it from the Archive on a miss,
 * and offers evict, tidy, clear and resize operations on that cache. Every lookup takes this
 * object's monitor and checks the EndIndexHolder. On a miss it reads the file from the TYPE_69
 * group of the store, decodes it into a new BitCodec that points back to this cache, and stores
 * that entry under the same id. The resize operations swap in a new holder, so later calls see the
 * new capacity. A static helper also walks the active actor list and renders each actor.
 */
package unnamed;

import java.util.Map;

/**
 * Caches BitCodec entries by id and loads them from store on a miss. Every use of entries is
 * synchronized on this Font2, which outlives any replacement of the holder.
 */
public class Font2 extends MenuActions {
   /**
    * Set from the constructor's textures argument; no method shown here reads it.
    */
   final Map entryMap;
   public static final int DEFAULT_CAPACITY = 64;
   final Archive store;
   /**
    * Not final, because the resize methods replace it, so it is only read inside blocks
    * synchronized on this object.
    */
   EndIndexHolder entries;
   public static Canvas3 sharedHandle;

   public void releaseAll(int index) {
         synchronized(this) {
            entries.remove(index, 803333613);
         }
   }

   /**
    * Returns the cached entry for id, or builds one and caches it. The index argument is not read.
    */
   public BitCodec loadIndexed(int id, int index) {
      try {
         synchronized(this) {
            BitCodec bitCodec = (BitCodec)entries.get(id);
            if (null == bitCodec) {
               byte[] data = store.getFile(-1604926995 * ResourceType.TYPE_69.id, id, -2033448299);
               bitCodec = new BitCodec();
               // The id is kept multiplied by a constant, as other int fields here are, and the
               // cache back-reference lets the entry reach this object.
               bitCodec.index = id * -1626008881;
               bitCodec.cache = this;
               // Decoding is skipped when the store returns null, which leaves the entry with its
               // default field values.
               if (null != data) {
                  bitCodec.readAllChecked(new ByteStream(data), false, -1561525985);
               }

               // Cached even when no data was found, so the next call for this id returns the same
               // empty entry without another store read.
               entries.put(bitCodec, id);
            }

            return bitCodec;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.t(").append(')').toString());
      }
   }

   /** loadIndexed (zi.t) under the name that CachedSceneTile's and Effect's first-commit lines call. */
   public BitCodec lookup(int id, int index) {
      return this.loadIndexed(id, index);
   }

   /**
    * Empties the holder but keeps it, and with it its capacity. The int argument is not read.
    */
   public void clear(int ignored) {
      try {
         synchronized(this) {
            entries.clear(126250349);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.b(").append(')').toString());
      }
   }

   /** clear (zi.b) under the name that Cache's first-commit lines call. */
   public void reset(int ignored) {
      this.clear(ignored);
   }

   public void evictEntry(int index, int ignored) {
      try {
         synchronized(this) {
            entries.remove(index, 803333613);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.g(").append(')').toString());
      }
   }

   /** evictEntry (zi.g) under the name that RequestDispatcher's first-commit lines call it by. */
   public void resetSlot(int index, int ignored) {
      this.evictEntry(index, ignored);
   }

   /**
    * Runs the holder's tidy under the same lock; what tidy drops is decided by EndIndexHolder.
    */
   public void flushAll(byte ignored) {
      try {
         synchronized(this) {
            entries.tidy(619156106);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.o(").append(')').toString());
      }
   }

   /** flushAll (zi.o) under the name that TextResolver's first-commit lines call it by. */
   public void reset(byte ignored) {
      this.flushAll(ignored);
   }

   public Font2(ClientMode clientMode, ClientConfig3 clientConfig, Archive fileStore, Map textures) {
      // The super constructor gets the file count of the TYPE_69 group, or 0 when no store is
      // given, so a cache can be built without a store.
      super(clientMode, clientConfig, fileStore != null ? fileStore.getFileCount(ResourceType.TYPE_69.id * -1604926995, -1004010365) : 0);
      try {
         // Starts with capacity 64, the same value as DEFAULT_CAPACITY.
         this.entries = new EndIndexHolder(64);
         this.store = fileStore;
         this.entryMap = textures;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.<init>(").append(')').toString());
      }
   }

   /**
    * Takes the same lookup-or-load path as loadIndexed but without the exception wrapping;
    * getEntry below repeats it again.
    */
   public BitCodec fetchEntry(int id) {
      synchronized(this) {
         BitCodec bitCodec = (BitCodec)entries.get(id);
         if (null == bitCodec) {
            byte[] data = store.getFile(-1604926995 * ResourceType.TYPE_69.id, id, -1892806974);
            bitCodec = new BitCodec();
            bitCodec.index = id * -1626008881;
            bitCodec.cache = this;
            if (null != data) {
               bitCodec.readAllChecked(new ByteStream(data), false, -1458353617);
            }

            entries.put(bitCodec, id);
         }

         return bitCodec;
      }
   }

   /**
    * The same tidy as flushAll, without the exception wrapping.
    */
   public void trimEntries() {
      synchronized(this) {
         entries.tidy(-1118695013);
      }
   }

   public BitCodec getEntry(int id) {
      synchronized(this) {
         BitCodec bitCodec = (BitCodec)entries.get(id);
         if (null == bitCodec) {
            byte[] data = store.getFile(-1604926995 * ResourceType.TYPE_69.id, id, -1671595574);
            bitCodec = new BitCodec();
            bitCodec.index = id * -1626008881;
            bitCodec.cache = this;
            if (null != data) {
               bitCodec.readAllChecked(new ByteStream(data), false, -1429961269);
            }

            entries.put(bitCodec, id);
         }

         return bitCodec;
      }
   }

   /**
    * Clears the old holder before dropping it, then installs an empty one of the given size. Both
    * steps run under one lock, so no lookup can land in the old holder between them. The second
    * argument is not read.
    */
   public void resizeCache(int size, int ignored) {
      try {
            synchronized(this) {
               entries.clear(126250349);
               entries = new EndIndexHolder(size);
            }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.v(").append(')').toString());
      }
   }

   /** resizeCache (zi.v) under the name that TileLoader's first-commit lines call it by. */
   public void resetTarget(int size, int ignored) {
      this.resizeCache(size, ignored);
   }

   /** resizeCache (zi.v) under the name that Descriptor's first-commit lines call. */
   public void setDimension(int size, int ignored) {
      this.resizeCache(size, ignored);
   }

   /** resizeCache (zi.v) under the name that the world map's first-commit lines call (CacheManager). */
   public void resize(int size, int ignored) {
      this.resizeCache(size, ignored);
   }

   /**
    * Same as resizeCache, without the exception wrapping.
    */
   public void resetCapacity(int size) {
      synchronized(this) {
         entries.clear(126250349);
         entries = new EndIndexHolder(size);
      }
   }

   /**
    * This method and dropEntry below each remove index from the holder exactly as evictEntry does.
    */
   public void removeEntryAt(int index) {
      synchronized(this) {
         entries.remove(index, 803333613);
      }
   }

   public void dropEntry(int index) {
      synchronized(this) {
         entries.remove(index, 803333613);
      }
   }

   /**
    * Same as clear, without the exception wrapping.
    */
   public void clearEntries() {
      synchronized(this) {
         entries.clear(126250349);
      }
   }

   /**
    * Renders each actor named by the first activeCount entries of WorldSync.playerIndexes. The
    * count is read back through a multiplication, like the other multiplied fields.
    */
   static final void updateEntities(int ignored) {
      try {
         int entityCount = WorldSync.activeCount * 1945694525;
         int[] entityIndices = WorldSync.playerIndexes;

         for (int i = 0; i < entityCount; i++) {
            // Slots of client.actors may be empty, and those indices are skipped rather than
            // rendered.
            ActorEntity entity = client.actors[entityIndices[i]];
            if (null != entity) {
               SceneRenderer3.renderRegion(entity, false, (byte)21);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zi.gx(").append(')').toString());
      }
   }
}
