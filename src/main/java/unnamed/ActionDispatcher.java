/*
 * Loads a signed archive index from a MessageBuffer source and keeps one ArchiveLoader2 slot per
 * index entry, plus a few static helpers for the event queue, script ops, chat packets and
 * position interpolation. The constructor or a reset queues the index request; a tryLoad-style
 * call then polls it, parses an ArchiveIndex2 with publicExponent and modulus, and sizes or
 * reinitialises the slots. The per-tick methods (refreshSlots, commitPatch, finishPatch) first
 * reset and process every slot. Once the index exists, they fetch a second index from
 * cacheProvider a single time and set each server-backed slot's priority from whether its entry
 * matches. Slots can only be created after the index has loaded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.math.BigInteger;

public class ActionDispatcher {

   /**
    * Indexed by entry position; sized to entries.length on the first index load and kept across
    * later loads, so existing loaders survive a reset.
    */
   ArchiveLoader2[] slots;
   MessageBuffer source;
   RequestWorker config;
   MapLoader cacheProvider;
   BigInteger modulus;
   ByteBufferAccess currentFile;
   /**
    * Request for the patch index from cacheProvider; cleared after it has been read, whether
    * parsing succeeded or failed.
    */
   FutureBytesLoader pendingFile;
   ArchiveIndex2 index;
   /**
    * Second index whose entries are compared against each slot's current entry to choose that
    * slot's priority.
    */
   ArchiveIndex2 patchIndex;
   /**
    * Set once the patch index has been handled, which stops further fetches; cleared whenever the
    * main index is reloaded or dropped so the comparison is redone against the new index.
    */
   boolean patchApplied;
   BigInteger publicExponent;

   /**
    * The fourth and fifth arguments become publicExponent and modulus, the pair passed to every
    * ArchiveIndex2 parse in this class.
    */
   public ActionDispatcher(MessageBuffer var1, MapLoader var2, RequestWorker var3, BigInteger var4, BigInteger var5) {
      try {
         this.patchApplied = false;
         this.source = var1;
         this.cacheProvider = var2;
         this.config = var3;
         this.publicExponent = var4;
         this.modulus = var5;
         // The index request is queued at once unless isReady reports true; in that case a later
         // tryLoad call queues it instead.
         if(!this.source.isReady((byte) 76)) {
            this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, -1395648121);
         }

         // A null cacheProvider disables the patch step entirely and gives every new slot a null
         // provider.
         if(this.cacheProvider != null) {
            this.pendingFile = this.cacheProvider.requestDefault(1040727896);
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapException(var7, "mb.<init>(" + ')');
      }
   }

   /**
    * Returns true once an index is held, false while the request cannot be queued or its closed
    * flag is set, so callers poll it until it succeeds.
    */
   public boolean tryLoad(byte var1) {
      try {
         if(this.index != null) {
            return true;
         } else {
            if(this.currentFile == null) {
               if(this.source.isReady((byte) 118)) {
                  return false;
               }

               this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 1958419851);
            }

            if(this.currentFile.closed) {
               return false;
            } else {
               ByteStream var2 = new ByteStream(this.currentFile.readBlock(-2091191287));
               this.index = new ArchiveIndex2(var2, this.publicExponent, this.modulus);
               // On a reload, each existing slot is reinitialised from the entry at its own
               // position, so the new index needs at least slots.length entries.
               if(null == this.slots) {
                  this.slots = new ArchiveLoader2[this.index.entries.length];
               } else {
                  for(int var3 = 0; var3 < this.slots.length; ++var3) {
                     if(this.slots[var3] != null) {
                        Blob var4 = this.index.entries[var3];
                        this.slots[var3].reinitIndex(695021985 * var4.tag, var4.data, var4.gap * 39888521, 1454852025 * var4.bound, (byte) 1);
                        // Server-backed slots lose priority here because the patch comparison was
                        // made against the old index; the next refreshSlots redoes it.
                        if(this.slots[var3].isServerBacked((short) 23855)) {
                           this.slots[var3].setPriority(false, -1598996155);
                        }
                     }
                  }
               }

               this.patchApplied = false;
               return true;
            }
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "mb.t(" + ')');
      }
   }

   /**
    * Drops the index and both requests but keeps the slots, so the next successful load
    * reinitialises them rather than recreating them.
    */
   public void resetState(int var1) {
      try {
         this.index = null;
         this.currentFile = null;
         this.pendingFile = null;
         this.patchApplied = false;
         if(!this.source.isReady((byte) 42)) {
            this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 2064536518);
         }

      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapException(var3, "mb.b(" + ')');
      }
   }

   /** resetState (mb.b) under the name that AbstractOverlayRenderer's first-commit lines call. */
   public void reset(int var1) {
      this.resetState(var1);
   }

   /**
    * Passes true as createSlot's fourth argument and the caller's boolean as its fifth, which
    * decides whether the slot uses cacheProvider.
    */
   public ArchiveLoader2 getOrCreateSlot(int var1, SectorFile var2, SectorFile var3, boolean var4, int var5) {
      try {
         return this.createSlot(var1, var2, var3, true, var4, -1102733922);
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapException(var7, "mb.g(" + ')');
      }
   }

   /**
    * Throws if no index is loaded or the id is outside 0..slots.length-1. An existing slot is
    * returned unchanged, and the new arguments are ignored.
    */
   ArchiveLoader2 createSlot(int var1, SectorFile var2, SectorFile var3, boolean var4, boolean var5, int var6) {
      try {
         if(this.index == null) {
            throw new RuntimeException();
         } else if(var1 >= 0 && var1 < this.slots.length) {
            if(this.slots[var1] != null) {
               return this.slots[var1];
            } else {
               Blob var7 = this.index.entries[var1];
               // When the fifth argument is false, the loader gets no cacheProvider and is never
               // compared against the patch index here.
               ArchiveLoader2 var8 = new ArchiveLoader2(var1, var2, var3, this.source, var5?this.cacheProvider:null, this.config, 695021985 * var7.tag, var7.data, var7.gap * 39888521, var4, 1454852025 * var7.bound);
               this.slots[var1] = var8;
               // If the patch index arrived before this slot existed, its priority is set now;
               // otherwise a later patch step sets it, though only for server-backed slots.
               if(this.patchIndex != null && var5) {
                  Blob var9 = this.patchIndex.entries[var1];
                  this.slots[var1].setPriority(this.slots[var1].matchesIndex(var9.tag * 695021985, var9.data, 39888521 * var9.gap, var9.bound * 1454852025, (byte) 69), -1765780071);
               }

               return var8;
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException var10) {
         throw ErrorWrapper.wrapException(var10, "mb.o(" + ')');
      }
   }

   // Once the index is loaded, fetches the patch index a single time and re-prioritises server-backed slots.
   public void refreshSlots(int var1) {
      try {
         if(this.slots == null) {
            return;
         }

         // Two separate passes, so every slot's counters are reset before any slot processes
         // pending work.
         int var2;
         for(var2 = 0; var2 < this.slots.length; ++var2) {
            if(null != this.slots[var2]) {
               this.slots[var2].resetCounters(-342809683);
            }
         }

         for(var2 = 0; var2 < this.slots.length; ++var2) {
            if(this.slots[var2] != null) {
               this.slots[var2].processPending(2067020299);
            }
         }

         // Until the index loads, each tick only retries the load, and the patch step waits.
         if(this.index == null) {
            this.tryLoad((byte) -62);
         } else if(this.cacheProvider != null && !this.patchApplied) {
            // The first tick with a loaded index only queues the request, and a later tick reads
            // it, so the patch takes at least two calls.
            if(null == this.pendingFile) {
               this.pendingFile = this.cacheProvider.requestDefault(193729852);
            } else if(!this.pendingFile.closed) {
               byte[] var3 = this.pendingFile.readBlock(-1649197866);

               try {
                  this.patchIndex = new ArchiveIndex2(new ByteStream(var3), this.publicExponent, this.modulus);

                  for(int var4 = 0; var4 < this.slots.length; ++var4) {
                     if(this.slots[var4] != null && this.slots[var4].isServerBacked((short) 24188)) {
                        Blob var5 = this.patchIndex.entries[var4];
                        this.slots[var4].setPriority(this.slots[var4].matchesIndex(var5.tag * 695021985, var5.data, var5.gap * 39888521, var5.bound * 1454852025, (byte) 74), -1872390030);
                     }
                  }
               } catch (Exception var6) {
                  for(int var7 = 0; var7 < this.slots.length; ++var7) {
                     if(null != this.slots[var7] && this.slots[var7].isServerBacked((short) 17985)) {
                        this.slots[var7].setPriority(false, -1882078797);
                     }
                  }
               }

               // Reached on success or failure alike, so a bad patch index is not fetched again
               // until the main index is reloaded.
               this.pendingFile = null;
               this.patchApplied = true;
            }
         }

      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapException(var8, "mb.v(" + ')');
      }
   }

   /**
    * Same steps as resetState, without the exception wrapper.
    */
   public void discard() {
      this.index = null;
      this.currentFile = null;
      this.pendingFile = null;
      this.patchApplied = false;
      if(!this.source.isReady((byte) 90)) {
         this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, -1746436972);
      }

   }

   /**
    * Same polling and slot-refresh steps as tryLoad, without the exception wrapper.
    */
   public boolean loadFromCache() {
      if(this.index != null) {
         return true;
      } else {
         if(this.currentFile == null) {
            if(this.source.isReady((byte) 23)) {
               return false;
            }

            this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 6634110);
         }

         if(this.currentFile.closed) {
            return false;
         } else {
            ByteStream var1 = new ByteStream(this.currentFile.readBlock(1784736051));
            this.index = new ArchiveIndex2(var1, this.publicExponent, this.modulus);
            if(null == this.slots) {
               this.slots = new ArchiveLoader2[this.index.entries.length];
            } else {
               for(int var2 = 0; var2 < this.slots.length; ++var2) {
                  if(this.slots[var2] != null) {
                     Blob var3 = this.index.entries[var2];
                     this.slots[var2].reinitIndex(695021985 * var3.tag, var3.data, var3.gap * 39888521, 1454852025 * var3.bound, (byte) -118);
                     if(this.slots[var2].isServerBacked((short) 19099)) {
                        this.slots[var2].setPriority(false, -1924664205);
                     }
                  }
               }
            }

            this.patchApplied = false;
            return true;
         }
      }
   }

   public boolean loadFromArchive() {
      if(this.index != null) {
         return true;
      } else {
         if(this.currentFile == null) {
            if(this.source.isReady((byte) 12)) {
               return false;
            }

            this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 1764933402);
         }

         if(this.currentFile.closed) {
            return false;
         } else {
            ByteStream var1 = new ByteStream(this.currentFile.readBlock(454848985));
            this.index = new ArchiveIndex2(var1, this.publicExponent, this.modulus);
            if(null == this.slots) {
               this.slots = new ArchiveLoader2[this.index.entries.length];
            } else {
               for(int var2 = 0; var2 < this.slots.length; ++var2) {
                  if(this.slots[var2] != null) {
                     Blob var3 = this.index.entries[var2];
                     this.slots[var2].reinitIndex(695021985 * var3.tag, var3.data, var3.gap * 39888521, 1454852025 * var3.bound, (byte) -28);
                     if(this.slots[var2].isServerBacked((short) 10389)) {
                        this.slots[var2].setPriority(false, -1952507909);
                     }
                  }
               }
            }

            this.patchApplied = false;
            return true;
         }
      }
   }

   public void invalidate() {
      this.index = null;
      this.currentFile = null;
      this.pendingFile = null;
      this.patchApplied = false;
      if(!this.source.isReady((byte) 33)) {
         this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 297077805);
      }

   }

   public void unload() {
      this.index = null;
      this.currentFile = null;
      this.pendingFile = null;
      this.patchApplied = false;
      if(!this.source.isReady((byte) 22)) {
         this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 1857203336);
      }

   }

   public boolean loadFromStore() {
      if(this.index != null) {
         return true;
      } else {
         if(this.currentFile == null) {
            if(this.source.isReady((byte) 19)) {
               return false;
            }

            this.currentFile = this.source.enqueueTimed(255, 255, (byte) 0, true, 484296813);
         }

         if(this.currentFile.closed) {
            return false;
         } else {
            ByteStream var1 = new ByteStream(this.currentFile.readBlock(448063747));
            this.index = new ArchiveIndex2(var1, this.publicExponent, this.modulus);
            if(null == this.slots) {
               this.slots = new ArchiveLoader2[this.index.entries.length];
            } else {
               for(int var2 = 0; var2 < this.slots.length; ++var2) {
                  if(this.slots[var2] != null) {
                     Blob var3 = this.index.entries[var2];
                     this.slots[var2].reinitIndex(695021985 * var3.tag, var3.data, var3.gap * 39888521, 1454852025 * var3.bound, (byte) -58);
                     if(this.slots[var2].isServerBacked((short) 16376)) {
                        this.slots[var2].setPriority(false, -1931239914);
                     }
                  }
               }
            }

            this.patchApplied = false;
            return true;
         }
      }
   }

   public ArchiveLoader2 getSlot(int var1, SectorFile var2, SectorFile var3, boolean var4) {
      return this.createSlot(var1, var2, var3, true, var4, 2086476494);
   }

   public ArchiveLoader2 acquireSlot(int var1, SectorFile var2, SectorFile var3, boolean var4) {
      return this.createSlot(var1, var2, var3, true, var4, -956252669);
   }

   /**
    * Same per-tick steps as refreshSlots, without the exception wrapper.
    */
   public void commitPatch() {
      if(this.slots == null) {
         return;
      }

      int var1;
      for(var1 = 0; var1 < this.slots.length; ++var1) {
         if(null != this.slots[var1]) {
            this.slots[var1].resetCounters(1395447291);
         }
      }

      for(var1 = 0; var1 < this.slots.length; ++var1) {
         if(this.slots[var1] != null) {
            this.slots[var1].processPending(2126315894);
         }
      }

      if(this.index == null) {
         this.tryLoad((byte) -119);
      } else if(this.cacheProvider != null && !this.patchApplied) {
         if(null == this.pendingFile) {
            this.pendingFile = this.cacheProvider.requestDefault(1986945700);
         } else if(!this.pendingFile.closed) {
            byte[] var2 = this.pendingFile.readBlock(-1496586557);

            try {
               this.patchIndex = new ArchiveIndex2(new ByteStream(var2), this.publicExponent, this.modulus);

               for(int var3 = 0; var3 < this.slots.length; ++var3) {
                  if(this.slots[var3] != null && this.slots[var3].isServerBacked((short) 31543)) {
                     Blob var4 = this.patchIndex.entries[var3];
                     this.slots[var3].setPriority(this.slots[var3].matchesIndex(var4.tag * 695021985, var4.data, var4.gap * 39888521, var4.bound * 1454852025, (byte) 34), -1543641990);
                  }
               }
            } catch (Exception var5) {
               for(int var6 = 0; var6 < this.slots.length; ++var6) {
                  if(null != this.slots[var6] && this.slots[var6].isServerBacked((short) 30233)) {
                     this.slots[var6].setPriority(false, -1882633366);
                  }
               }
            }

            this.pendingFile = null;
            this.patchApplied = true;
         }
      }

   }

   public void finishPatch() {
      if(this.slots == null) {
         return;
      }

      int var1;
      for(var1 = 0; var1 < this.slots.length; ++var1) {
         if(null != this.slots[var1]) {
            this.slots[var1].resetCounters(1952167550);
         }
      }

      for(var1 = 0; var1 < this.slots.length; ++var1) {
         if(this.slots[var1] != null) {
            this.slots[var1].processPending(2137181231);
         }
      }

      if(this.index == null) {
         this.tryLoad((byte) -14);
      } else if(this.cacheProvider != null && !this.patchApplied) {
         if(null == this.pendingFile) {
            this.pendingFile = this.cacheProvider.requestDefault(-957075273);
         } else if(!this.pendingFile.closed) {
            byte[] var2 = this.pendingFile.readBlock(-547805456);

            try {
               this.patchIndex = new ArchiveIndex2(new ByteStream(var2), this.publicExponent, this.modulus);

               for(int var3 = 0; var3 < this.slots.length; ++var3) {
                  if(this.slots[var3] != null && this.slots[var3].isServerBacked((short) 19034)) {
                     Blob var4 = this.patchIndex.entries[var3];
                     this.slots[var3].setPriority(this.slots[var3].matchesIndex(var4.tag * 695021985, var4.data, var4.gap * 39888521, var4.bound * 1454852025, (byte) 75), -1910115141);
                  }
               }
            } catch (Exception var5) {
               for(int var6 = 0; var6 < this.slots.length; ++var6) {
                  if(null != this.slots[var6] && this.slots[var6].isServerBacked((short) 11605)) {
                     this.slots[var6].setPriority(false, -1409682140);
                  }
               }
            }

            this.pendingFile = null;
            this.patchApplied = true;
         }
      }

   }

   /**
    * Same as createSlot, except that the caller supplies both booleans directly and exceptions are
    * not wrapped.
    */
   ArchiveLoader2 buildSlot(int var1, SectorFile var2, SectorFile var3, boolean var4, boolean var5) {
      if(this.index == null) {
         throw new RuntimeException();
      } else if(var1 >= 0 && var1 < this.slots.length) {
         if(this.slots[var1] != null) {
            return this.slots[var1];
         } else {
            Blob var6 = this.index.entries[var1];
            ArchiveLoader2 var7 = new ArchiveLoader2(var1, var2, var3, this.source, var5?this.cacheProvider:null, this.config, 695021985 * var6.tag, var6.data, var6.gap * 39888521, var4, 1454852025 * var6.bound);
            this.slots[var1] = var7;
            if(this.patchIndex != null && var5) {
               Blob var8 = this.patchIndex.entries[var1];
               this.slots[var1].setPriority(this.slots[var1].matchesIndex(var8.tag * 695021985, var8.data, 39888521 * var8.gap, var8.bound * 1454852025, (byte) 107), -2098351234);
            }

            return var7;
         }
      } else {
         throw new RuntimeException();
      }
   }

   // Waits briefly for the event queue to drain, then posts an action event for the given source.
   static void wakeEventQueue(Object var0, byte var1) {
      try {
         if(Kit.eventQueue == null) {
            return;
         }

         // Bounded at 50 rounds of flushTicks(1L), so the wait ends even if the queue never
         // drains.
         for(int var2 = 0; var2 < 50 && Kit.eventQueue.peekEvent() != null; ++var2) {
            FileLoader2.flushTicks(1L);
         }

         try {
            if(null != var0) {
               // 1001 is ActionEvent.ACTION_PERFORMED; a null source posts nothing, and a failure
               // to post is ignored.
               Kit.eventQueue.postEvent(new ActionEvent(var0, 1001, "dummy"));
            }
         } catch (Exception var3) {
            ;
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapException(var4, "mb.u(" + ')');
      }
   }

   static final void dispatchAction(ScriptState3 var0, PlayerEntity var1, int var2) {
      try {
         // Pops four ints: three values for the Geometry, then a flag that is true only when
         // it equals 1.
         var0.intSp -= -810234940;
         int var3 = var0.intStack[1459453457 * var0.intSp];
         int var4 = var0.intStack[1 + var0.intSp * 1459453457];
         int var5 = var0.intStack[2 + var0.intSp * 1459453457];
         boolean var6 = var0.intStack[3 + var0.intSp * 1459453457] == 1;
         // The four ints have already been popped, so they are consumed even when this throws.
         if(MiscUtil.spriteCache.getBehaviorType((short) 14227) != ChannelMode.modeZero) {
            throw new RuntimeException();
         } else {
            BuildConfig var7 = (BuildConfig)MiscUtil.spriteCache.getBehaviorCurrent(-413302008);
            // The model changes only for a non-null player, but modelUpdated is set in every case
            // that gets past the mode check.
            if(var1 != null) {
               var7.setModel(var1, new Geometry(var3, var4, var5), var6, 972841022);
            }

            client.modelUpdated = true;
         }
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapException(var8, "mb.ajn(" + ')');
      }
   }

   public static final void sendChatMessage(String var0, String var1, int var2) {
      try {
         Session var3 = Sessions.getActiveTab((byte) 2);
         OutgoingPacket var4 = PacketFactory.createSession(DataType.chatType, var3.output, (byte) 57);
         // Truncation happens before the size byte is computed, so that byte matches the text
         // actually written. For example, a 35-character second string is sent as its first 30
         // characters.
         if(var1.length() > 30) {
            var1 = var1.substring(0, 30);
         }

         // One length byte (the sum of both terminated sizes) precedes the two strings; the packet
         // is built on and queued to the active session.
         var4.buffer.putByte(Flags2.sizeWithTerminator(var0, -1255982233) + Flags2.sizeWithTerminator(var1, -2115356157), 1773466694);
         var4.buffer.putJstr4(var0, 694581951);
         var4.buffer.putJstr4(var1, -373238293);
         var3.enqueue(var4, 1070767305);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "mb.lt(" + ')');
      }
   }

   // Interpolates the entity's position between its start and end points over the movement's duration.
   static final void updateCameraFollow(PlayerEntity var0, int var1) {
      try {
         SpriteAnimator var2 = var0.walker;
         if(client.cycle == var0.animationId * 1323168759 || !var2.hasSequence(-1916271746) || var2.hasPendingFrame(1, (byte) -87)) {
            // var3 is the total duration and var4 the elapsed part; x = ((var3-var4)*var5 +
            // var4*var7)/var3, for example var3=10, var4=4, var5=1000, var7=2000 gives
            // (6000+8000)/10 = 1400. z uses var6 and var8 the same way.
            int var3 = var0.animationId * 1323168759 - var0.moveDeltaZ * -1040287705;
            int var4 = client.cycle - var0.moveDeltaZ * -1040287705;
            int var5 = var0.moveDeltaX * 1392645632 + var0.getViewRadius((short) 128) * 256;
            int var6 = var0.faceMode * 2080385536 + var0.getViewRadius((short) 128) * 256;
            int var7 = 217784832 * var0.targetZ + var0.getViewRadius((short) 128) * 256;
            int var8 = var0.overrideSeq * 1336205824 + var0.getViewRadius((short) 128) * 256;
            Geometry var9 = var0.getTransform().position;
            // The y coordinate is kept from the current transform position.
            var0.setPosition(((var3 - var4) * var5 + var4 * var7) / var3, (int)var9.y, (var4 * var8 + (var3 - var4) * var6) / var3);
         }

         // Runs whether or not the position was moved.
         var0.catchUpSteps = 0;
         var0.setTargetYaw(var0.lastSeqX * -763625163, false, -984258982);
      } catch (RuntimeException var10) {
         throw ErrorWrapper.wrapException(var10, "mb.hx(" + ')');
      }
   }

}
