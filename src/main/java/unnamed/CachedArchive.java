/*
 * Wraps one keyed item that has two kinds of storage: a byte array fetched once from an Archive,
 * and a list of ByteStream entries kept in a shared EndIndexHolder cache under this item's key.
 * While state is FAST, selectGroup, reset, release and flush each try the archive load. On success
 * they store the bytes, move state to DEFAULT and report the byte count to the listener, so any
 * later call of them does nothing. Appends go through writeBuffer or loadHeader, which add to the
 * list, grow byteSize and store the list again; a list whose size exceeds the cache's capacity
 * turns caching off for the rest of the object's life. Every list access locks on the cache
 * object, and the byte and stream readers first notify the listener through onAccess. The static
 * helpers at the end move a script's int stack pointer and read or write the slot it lands on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CachedArchive implements ResourceStore2 {
   /**
    * Scaled by a constant in the constructor. Every use multiplies it by one fixed constant, and
    * that product serves as the cache key, the archive file id, and the return value of
    * getSlotCount, getFileCount, getPosition and getSize, so all of these refer to the same slot.
    */
   int key;
   /**
    * Is FAST once construction finishes; only the archive-load methods change it, and only to
    * DEFAULT.
    */
   RenderMode2 state;
   /**
    * Starts true only when a cache was supplied and is cleared once an oversized list is stored.
    * From then on getList returns null, so the count and lookup methods report nothing.
    */
   boolean available;
   /**
    * Running total of the appended stream lengths, held in scaled form; it goes back to zero when
    * the list no longer fits.
    */
   int byteSize;
   PacketListener listener;
   Archive loader;
   /**
    * Set by setActive and setMode. While it is true, appends throw. The readiness checks clear it
    * when the list is missing or empty.
    */
   boolean hasMore;
   SoundDriverBase provider;
   /**
    * Shared store that is also the lock for every list access; when it is null, all list behaviour
    * is switched off.
    */
   EndIndexHolder cache;
   /**
    * Bytes from the last successful archive load; null until then, so the length getters return 0.
    */
   byte[] data;
   public static ViewMetrics sharedPool;

   /**
    * True only when the list holds a non-null element at index. A missing list or an index at or
    * past the size gives false, and a negative index passes the size test, so List.get throws.
    * getList takes the same lock again inside this block, which Java allows because monitors are
    * reentrant. hasFile, isStale and isCached run the same test.
    */
   @Override
   public boolean isValid(int index) {
      if(null == this.cache) {
         return false;
      } else {
         boolean present = false;
         synchronized(this.cache) {
            List entries = this.getList(-1054061247);
            if(null != entries && entries.size() > index) {
               present = null != entries.get(index);
            }

            return present;
         }
      }
   }

   @Override
   public RenderMode2 getCurrentGroup() {
      return this.state;
   }

   /**
    * FAST-only archive load shared with reset, release and flush. If getSingleFile returns null,
    * state stays FAST, so a later call retries the load.
    */
   @Override
   public void selectGroup(int unused) {
      try {
         if(this.state == RenderMode2.FAST) {
            byte[] loaded = this.loader.getSingleFile(this.key * 1405659681, 2100998185);
            if(loaded != null) {
               this.data = loaded;
               this.touch((short) 32320);
               this.state = RenderMode2.DEFAULT;
               if(null != this.listener) {
                  this.listener.onLoaded(this, loaded.length, this.key * 1405659681, false, (byte) 61);
               }
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ErrorWrapper.wrapException with a fixed label
         // for this method; the other wrapped methods do the same.
         throw ErrorWrapper.wrapException(e, "sy.t(" + ')');
      }
   }

   @Override
   public RenderMode2 getLastGroup() {
      return this.state;
   }

   @Override
   public boolean isLoaded(int unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.o(" + ')');
      }
   }

   void touch(short unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.v(" + ')');
      }
   }

   /**
    * Both arguments are ignored. The field array itself is returned, so callers get null before
    * the first load; readChunk, readRaw and readBlock behave the same with other listener tags.
    */
   @Override
   public byte[] readBytes(int ignored, int unused) {
      try {
         if(this.listener != null) {
            this.listener.onAccess(this, -2000926050);
         }

         return this.data;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.h(" + ')');
      }
   }

   // Stores the list under this key if the size fits the cache, otherwise disables caching.
   void storeList(List entries, int size) {
      // A null list or a negative size makes the call do nothing. The old entry is evicted first
      // so that it never stays beside the new one. When the size is over capacity nothing is put
      // back, so the list is gone. Example: with capacity 100 and size 120, available, hasMore and
      // byteSize are all cleared.
      if(null != this.cache && entries != null && size >= 0) {
         synchronized(this.cache) {
            this.cache.evict(this.key * 1405659681);
            if(size <= this.cache.getCapacity((byte) 0)) {
               this.cache.put(entries, this.key * 1405659681, size, 1332030161);
            } else {
               this.available = false;
               this.hasMore = false;
               this.byteSize = 0;
            }

         }
      }
   }

   @Override
   public SoundId getIndexEntry(int unused) {
      try {
         return SoundId.MODE_ONE;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.i(" + ')');
      }
   }

   /**
    * Returns hasMore, but first forces it false when the list is missing or empty. There is no
    * outer lock here; only getList's own lock is taken. hasRecord and isComplete are the same.
    */
   @Override
   public boolean isReady() {
      if(this.cache == null) {
         return false;
      } else {
         List entries = this.getList(-1161208810);
         if(null != entries && entries.size() > 0) {
            ;
         } else {
            this.hasMore = false;
         }

         return this.hasMore;
      }
   }

   /**
    * Appends a stream to the cached list and stores the list again with the new running total, so
    * the cache can check it against capacity. If the list is missing because caching is off, the
    * stream is dropped without notice.
    */
   @Override
   public void writeBuffer(ByteStream stream, short unused) {
      try {
         if(this.cache == null) {
            return;
         }

         if(this.listener != null) {
            this.listener.onAccess(this, -1356765870);
         }

         if(this.hasMore) {
            // Appending while hasMore is set is refused with an empty-message exception, which the
            // catch below wraps.
            throw new RuntimeException("");
         }

         synchronized(this.cache) {
            List entries = this.getList(-1640244417);
            if(null != entries) {
               entries.add(stream);
               // The stream length is scaled and added to the total; the total is scaled again to
               // make the size argument passed to putList.
               this.byteSize += -2033253079 * stream.data.length;
               // putList evicts and then puts back the same list object, so the size the cache
               // records follows the running total, or caching is switched off once that total
               // exceeds capacity.
               this.putList(entries, this.byteSize * 1588422425, -938032029);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.x(" + ')');
      }
   }

   /**
    * Returns the stream at index, or null when caching is off, the list is missing or index is
    * past the end. readEntry, getStream, readStream and openEntry do the same with different
    * listener tags.
    */
   @Override
   public ByteStream getBuffer(int index, int unused) {
      try {
         if(this.cache == null) {
            return null;
         } else {
            ByteStream stream = null;
            if(null != this.listener) {
               this.listener.onAccess(this, 705797452);
            }

            synchronized(this.cache) {
               List entries = this.getList(-1115482794);
               if(null != entries && entries.size() > index) {
                  stream = (ByteStream)entries.get(index);
               }

               return stream;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.j(" + ')');
      }
   }

   @Override
   public boolean hasFile(int index, int unused) {
      try {
         if(null == this.cache) {
            return false;
         } else {
            boolean present = false;
            synchronized(this.cache) {
               List entries = this.getList(-1192385580);
               if(null != entries && entries.size() > index) {
                  present = null != entries.get(index);
               }

               return present;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.f(" + ')');
      }
   }

   /**
    * True while a cache exists and no oversized list has disabled it; isBusy, isEmpty and isDirty
    * return the same thing.
    */
   @Override
   public boolean hasGroup(int unused) {
      try {
         return null != this.cache && this.available;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.w(" + ')');
      }
   }

   /**
    * Notifies the listener, then sets hasMore; setMode does the same. A true value blocks
    * writeBuffer and loadHeader until a readiness check or another call clears it.
    */
   @Override
   public void setActive(boolean active) {
      if(this.listener != null) {
         this.listener.onAccess(this, -264160419);
      }

      this.hasMore = active;
   }

   @Override
   public void setMode(boolean active, int unused) {
      try {
         if(this.listener != null) {
            this.listener.onAccess(this, -1847357919);
         }

         this.hasMore = active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.r(" + ')');
      }
   }

   @Override
   public boolean hasRecord(int unused) {
      try {
         if(this.cache == null) {
            return false;
         } else {
            List entries = this.getList(-489637529);
            if(null != entries && entries.size() > 0) {
               ;
            } else {
               this.hasMore = false;
            }

            return this.hasMore;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.q(" + ')');
      }
   }

   /**
    * Same steps as storeList, used by the append paths; size is the scaled running total.
    */
   void putList(List entries, int size, int unused) {
      try {
         if(null != this.cache && entries != null && size >= 0) {
            synchronized(this.cache) {
               this.cache.evict(this.key * 1405659681);
               if(size <= this.cache.getCapacity((byte) 0)) {
                  this.cache.put(entries, this.key * 1405659681, size, -1866616058);
               } else {
                  this.available = false;
                  this.hasMore = false;
                  this.byteSize = 0;
               }

            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.e(" + ')');
      }
   }

   // Returns the cached list for this key, creating an empty one when missing.
   List getList(int unused) {
      // Returns null when caching is off. A list that has to be created is put with size 0, so
      // later appends can grow its recorded size.
      try {
         if(this.cache != null && this.available) {
            Object placeholder = null;
            List entries;
            synchronized(this.cache) {
               entries = (List)this.cache.get(1405659681 * this.key);
               // available is tested again under the lock because putList clears it while holding
               // this same lock; if that happened in between, no new list is created and null
               // comes back.
               if(entries == null && this.available) {
                  entries = new ArrayList();
                  this.cache.put(entries, 1405659681 * this.key, 0, 1394529404);
               }

               return entries;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.d(" + ')');
      }
   }

   /**
    * Same lookup-or-create as getList, differing only in the final argument passed to put.
    */
   List ensureList() {
      if(this.cache != null && this.available) {
         Object placeholder = null;
         List entries;
         synchronized(this.cache) {
            entries = (List)this.cache.get(1405659681 * this.key);
            if(entries == null && this.available) {
               entries = new ArrayList();
               this.cache.put(entries, 1405659681 * this.key, 0, 732708259);
            }

            return entries;
         }
      } else {
         return null;
      }
   }

   /**
    * Same FAST-only archive load as selectGroup; release and flush repeat it too.
    */
   @Override
   public void reset() {
      if(this.state == RenderMode2.FAST) {
         byte[] loaded = this.loader.getSingleFile(this.key * 1405659681, -2030734341);
         if(loaded != null) {
            this.data = loaded;
            this.touch((short) 25928);
            this.state = RenderMode2.DEFAULT;
            if(null != this.listener) {
               this.listener.onLoaded(this, loaded.length, this.key * 1405659681, false, (byte) 25);
            }
         }
      }

   }

   @Override
   public void release() {
      if(this.state == RenderMode2.FAST) {
         byte[] loaded = this.loader.getSingleFile(this.key * 1405659681, -2144838203);
         if(loaded != null) {
            this.data = loaded;
            this.touch((short) 17598);
            this.state = RenderMode2.DEFAULT;
            if(null != this.listener) {
               this.listener.onLoaded(this, loaded.length, this.key * 1405659681, false, (byte) 63);
            }
         }
      }

   }

   /**
    * Builds a new ActionOp over the provider on each call and binds it to this item;
    * getArchiveEntry does the same.
    */
   @Override
   public ActionOp getPending() {
      ActionOp op = new ActionOp(this.provider);
      op.bind(this, -164299467);
      return op;
   }

   public CachedArchive(Archive loader, int key, SoundDriverBase provider, PacketListener listener, EndIndexHolder cache) {
      try {
         // State passes through OFF and ends at FAST, so a new item is ready for its first archive
         // load.
         this.state = RenderMode2.OFF;
         this.loader = loader;
         this.key = key * 1541233121;
         this.provider = provider;
         this.listener = listener;
         this.cache = cache;
         // Whether caching works depends only on a cache being given; nothing else ever sets it
         // back to true.
         this.available = null != this.cache;
         this.state = RenderMode2.FAST;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.<init>(" + ')');
      }
   }

   @Override
   public byte[] readChunk(int unused) {
      if(this.listener != null) {
         this.listener.onAccess(this, 1452117579);
      }

      return this.data;
   }

   @Override
   public byte[] readRaw(int unused) {
      if(this.listener != null) {
         this.listener.onAccess(this, 733815543);
      }

      return this.data;
   }

   @Override
   public boolean isOpen() {
      return false;
   }

   void prepare() {
   }

   void cleanup() {
   }

   @Override
   public boolean isStale(int index) {
      if(null == this.cache) {
         return false;
      } else {
         boolean present = false;
         synchronized(this.cache) {
            List entries = this.getList(-1582276029);
            if(null != entries && entries.size() > index) {
               present = null != entries.get(index);
            }

            return present;
         }
      }
   }

   @Override
   public byte[] readBlock(int unused) {
      if(this.listener != null) {
         this.listener.onAccess(this, -1425757316);
      }

      return this.data;
   }

   @Override
   public int getSlotCount() {
      return 1405659681 * this.key;
   }

   /**
    * Length of the loaded bytes, or 0 before any load; getLength returns the same value.
    */
   @Override
   public int getVersion() {
      return null != this.data?this.data.length:0;
   }

   @Override
   public SoundId getRootIndex() {
      return SoundId.MODE_ONE;
   }

   @Override
   public SoundId getIndex() {
      return SoundId.MODE_ONE;
   }

   @Override
   public RenderMode2 getGroup(int unused) {
      try {
         return this.state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.g(" + ')');
      }
   }

   @Override
   public int getFileCount() {
      return 1405659681 * this.key;
   }

   @Override
   public int getPosition() {
      return 1405659681 * this.key;
   }

   /**
    * Number of list entries, 0 when caching is off or the list is missing; getGroupCount and
    * getOffset return the same. Because getList creates an empty list when none is cached, calling
    * this can itself add an entry to the cache.
    */
   @Override
   public int getCrc(short unused) {
      try {
         if(null == this.cache) {
            return 0;
         } else {
            int count = 0;
            synchronized(this.cache) {
               List entries = this.getList(-353710342);
               if(entries != null) {
                  count = entries.size();
               }

               return count;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.c(" + ')');
      }
   }

   @Override
   public ByteStream readEntry(int index) {
      if(this.cache == null) {
         return null;
      } else {
         ByteStream stream = null;
         if(null != this.listener) {
            this.listener.onAccess(this, 2121435288);
         }

         synchronized(this.cache) {
            List entries = this.getList(-1678591638);
            if(null != entries && entries.size() > index) {
               stream = (ByteStream)entries.get(index);
            }

            return stream;
         }
      }
   }

   @Override
   public ByteStream getStream(int index) {
      if(this.cache == null) {
         return null;
      } else {
         ByteStream stream = null;
         if(null != this.listener) {
            this.listener.onAccess(this, -1021605589);
         }

         synchronized(this.cache) {
            List entries = this.getList(-1768512779);
            if(null != entries && entries.size() > index) {
               stream = (ByteStream)entries.get(index);
            }

            return stream;
         }
      }
   }

   @Override
   public ByteStream readStream(int index) {
      if(this.cache == null) {
         return null;
      } else {
         ByteStream stream = null;
         if(null != this.listener) {
            this.listener.onAccess(this, 10782259);
         }

         synchronized(this.cache) {
            List entries = this.getList(-789297939);
            if(null != entries && entries.size() > index) {
               stream = (ByteStream)entries.get(index);
            }

            return stream;
         }
      }
   }

   @Override
   public ByteStream openEntry(int index) {
      if(this.cache == null) {
         return null;
      } else {
         ByteStream stream = null;
         if(null != this.listener) {
            this.listener.onAccess(this, -905670657);
         }

         synchronized(this.cache) {
            List entries = this.getList(-1770836179);
            if(null != entries && entries.size() > index) {
               stream = (ByteStream)entries.get(index);
            }

            return stream;
         }
      }
   }

   @Override
   public int getGroupCount() {
      if(null == this.cache) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List entries = this.getList(-1051993201);
            if(entries != null) {
               count = entries.size();
            }

            return count;
         }
      }
   }

   @Override
   public boolean isCached(int index) {
      if(null == this.cache) {
         return false;
      } else {
         boolean present = false;
         synchronized(this.cache) {
            List entries = this.getList(-531810277);
            if(null != entries && entries.size() > index) {
               present = null != entries.get(index);
            }

            return present;
         }
      }
   }

   @Override
   public int getLength(int unused) {
      try {
         return null != this.data?this.data.length:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.a(" + ')');
      }
   }

   @Override
   public boolean isBusy() {
      return null != this.cache && this.available;
   }

   @Override
   public boolean isEmpty() {
      return null != this.cache && this.available;
   }

   @Override
   public boolean isDirty() {
      return null != this.cache && this.available;
   }

   @Override
   public ActionOp getArchiveEntry(int unused) {
      try {
         ActionOp op = new ActionOp(this.provider);
         op.bind(this, -164718302);
         return op;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.b(" + ')');
      }
   }

   @Override
   public int getOffset() {
      if(null == this.cache) {
         return 0;
      } else {
         int count = 0;
         synchronized(this.cache) {
            List entries = this.getList(-482566291);
            if(entries != null) {
               count = entries.size();
            }

            return count;
         }
      }
   }

   @Override
   public RenderMode2 getMaster() {
      return this.state;
   }

   @Override
   public int getSize(int unused) {
      try {
         return 1405659681 * this.key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.l(" + ')');
      }
   }

   @Override
   public boolean isComplete() {
      if(this.cache == null) {
         return false;
      } else {
         List entries = this.getList(-1962221802);
         if(null != entries && entries.size() > 0) {
            ;
         } else {
            this.hasMore = false;
         }

         return this.hasMore;
      }
   }

   @Override
   public void flush() {
      if(this.state == RenderMode2.FAST) {
         byte[] loaded = this.loader.getSingleFile(this.key * 1405659681, -2125484492);
         if(loaded != null) {
            this.data = loaded;
            this.touch((short) 3615);
            this.state = RenderMode2.DEFAULT;
            if(null != this.listener) {
               this.listener.onLoaded(this, loaded.length, this.key * 1405659681, false, (byte) 25);
            }
         }
      }

   }

   /**
    * Same append path as writeBuffer, without its exception wrapping.
    */
   @Override
   public void loadHeader(ByteStream stream) {
      if(this.cache == null) {
         return;
      }

      if(this.listener != null) {
         this.listener.onAccess(this, 742360619);
      }

      if(this.hasMore) {
         throw new RuntimeException("");
      }

      synchronized(this.cache) {
         List entries = this.getList(-394471808);
         if(null != entries) {
            entries.add(stream);
            this.byteSize += -2033253079 * stream.data.length;
            this.putList(entries, this.byteSize * 1588422425, 1559684813);
         }
      }
   }

   /**
    * Moves the script's stack pointer, uses the int in the slot it reaches to look up an entry,
    * and then runs that entry against the script.
    */
   static final void opPopStack(ScriptState3 script, int unused) {
      try {
         BitUtil.runOperation(BitUtil.lookupEntry(script.intStack[(script.intSp -= -1276300559) * 1459453457], -1462562527), script, (byte) -38);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.kd(" + ')');
      }
   }

   static final void pushMembershipFlag(ScriptState3 script, int unused) {
      try {
         // Writes 1 into the slot just below the moved stack pointer when the shared option
         // handler reports enabled, otherwise 0.
         if(Option.sharedHandler.isEnabled(86, -132481885)) {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 1;
         } else {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.afn(" + ')');
      }
   }

   /**
    * Registers a fresh CacheNode under id unless one is already found, so repeated calls never
    * replace an existing node. An id of -1 means do nothing.
    */
   static final void sendToWidget(int id, ParamMap table, int unused) {
      try {
         if(id == -1) {
            ;
         } else {
            if(table.findWithRetry(id) != null) {
               return;
            }

            table.insertAtKey(new CacheNode(), id);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.a(" + ')');
      }
   }

   static final void pushClientRangeFlag(ScriptState3 script, int unused) {
      try {
         // The scaled replySubLevel is tested against the inclusive range 5 to 9. For example, a
         // level of 9 writes 1 and a level of 10 writes 0.
         if(client.replySubLevel * 1431747083 >= 5 && client.replySubLevel * 1431747083 <= 9) {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 1;
         } else {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sy.vw(" + ')');
      }
   }
}
