/*
 * Feeds an Ogg media decoder from an archive split into pages. The file at archiveKey lists page
 * file ids, and a window of up to WINDOW_SIZE pages starting at windowIndex is fetched as the
 * source reports them ready. readFrom and readInto load that index first, then copy bytes from the
 * page at the window's head into the caller's buffer, sliding the window whenever a page is used
 * up. pendingBuf keeps the read position inside the current page and streamBuf the write position
 * in the caller's buffer, so a read can stop mid-page and resume there on the next call. The
 * remaining public methods forward to the decoder base under other names.
 */
package unnamed;

import java.io.IOException;

public class PagedArchiveReader extends OggMediaDecoder {
   /**
    * pageIds stays null until the index file has been read, and the fetch loops do nothing before
    * then.
    */
   int[] pageIds;
   /**
    * Slot 0 holds the page at windowIndex and slot i the page i places past it, or null if that
    * page has not been fetched yet.
    */
   final byte[][] pageData;
   final Archive source;
   final int archiveKey;
   static final int WINDOW_SIZE = 10;
   final ByteStream pendingBuf;
   int windowIndex;
   final ByteStream streamBuf;

   /**
    * Pushes a handle's toggled flag to the stream (the toggle ops of ActionScheduler and
    * CacheRecord), as togglePause: the pause flips and the flag goes to the audio queue.
    */
   public void setLoaded(boolean flag, int guard) {
      this.togglePause(flag, guard);
   }

   public void preloadPages() {
      if(null == this.pageIds) {
         return;
      } else {
         // Stops at the window size or at the end of pageIds, whichever comes first; for example,
         // with 12 pages and windowIndex 5, only slots 0 to 6 are checked.
         for(int slot = 0; slot < WINDOW_SIZE && ((this.windowIndex * 212965157) + slot) < this.pageIds.length; ++slot) {
            // Only empty slots whose file the archive reports ready are fetched, so a page still
            // loading is tried again on a later call instead of blocking.
            if(null == this.pageData[slot] && this.source.isFileReady(this.pageIds[(slot + (this.windowIndex * 212965157))], 0, -180472337)) {
               this.pageData[slot] = this.source.getFile(this.pageIds[this.windowIndex * 212965157 + slot], 0, -1851765931);
            }
         }

      }
   }

   /**
    * Picks the subtitle track of the client's language (its id, as ClientConfig3.acquire gives it,
    * which BitCodec.ensureLoaded passes as the reader is made): the Kate stream whose language
    * field is that language's tag ("en", "de", "pt-BR" ...), chosen as the streams are read.
    */
   public void attach(int language, int dummy) {
      this.setCurrentKate(ClientConfig3.listAll(0)[language].getLocale(0).toLanguageTag());
   }

   public PagedArchiveReader(int id, Archive archive, int archiveKey) {
      super(id);
      try {
         this.pageData = new byte[WINDOW_SIZE][];
         // Both ByteStreams start with no data; the read methods point them at a page or at the
         // caller's buffer as each read needs.
         this.pendingBuf = new ByteStream((byte[])null);
         this.streamBuf = new ByteStream((byte[])null);
         this.source = archive;
         this.archiveKey = archiveKey * -222866887;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahn.<init>(" + ')');
      }
   }

   public void fetchPages(int unused) {
      try {
         if(null == this.pageIds) {
            return;
         } else {
            // Same window fill as preloadPages; the read methods call it before copying, so the
            // head page is present as soon as the source has it.
            for(int slot = 0; slot < WINDOW_SIZE && ((this.windowIndex * 212965157) + slot) < this.pageIds.length; ++slot) {
               if(null == this.pageData[slot] && this.source.isFileReady(this.pageIds[(slot + (this.windowIndex * 212965157))], 0, -119724231)) {
                  this.pageData[slot] = this.source.getFile(this.pageIds[this.windowIndex * 212965157 + slot], 0, -2055261035);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahn.aq(" + ')');
      }
   }

   /** fetchPages (ahn.aq) under the name that Counter's first-commit lines call. */
   public void beginRead(int unused) {
      this.fetchPages(unused);
   }

   @Override
   int readFrom(byte[] buffer) throws IOException {
      if(this.pageIds == null) {
         // Returns 0 bytes while the index file is not ready, which is distinct from the -1 used
         // for end of stream.
         if(!this.source.isFileReady(this.archiveKey * -1618019319, 0, -1240271841)) {
            return 0;
         }

         byte[] index = this.source.getFile(-1618019319 * this.archiveKey, 0, -1734886903);
         if(null == index) {
            // An index that is reported ready but still comes back null is treated as an error,
            // not as a wait.
            throw new IllegalStateException("");
         }

         // the index file holds one unsigned short page id per page
         this.streamBuf.data = index;
         this.streamBuf.position = 0;
         // Each id takes two bytes, so an odd trailing byte is ignored; for example, a 21-byte
         // index gives 10 page ids.
         int pageCount = index.length >> 1;
         this.pageIds = new int[pageCount];

         for(int page = 0; page < pageCount; ++page) {
            this.pageIds[page] = this.streamBuf.readUnsignedShort(-1889040551);
         }
      }

      // Once windowIndex has passed every page, the stream is at its end and -1 is returned.
      if((this.windowIndex * 212965157) >= this.pageIds.length) {
         return -1;
      } else {
         this.fetchPages(2100547485);
         this.streamBuf.data = buffer;
         this.streamBuf.position = 0;

         // Loops until the caller's buffer is full, taking pages from the window head in order.
         while(this.streamBuf.position * -1100769151 < this.streamBuf.data.length) {
            if(this.pendingBuf.data == null) {
               // If the head page has not been fetched yet, the read ends early with the count of
               // bytes copied so far, which can be 0.
               if(this.pageData[0] == null) {
                  this.streamBuf.data = null;
                  return -1100769151 * this.streamBuf.position;
               }

               // The head page becomes the pending source; its position is 0 here because it is
               // reset whenever the previous page is finished.
               this.pendingBuf.data = this.pageData[0];
            }

            int wanted = this.streamBuf.data.length - -1100769151 * this.streamBuf.position;
            int available = this.pendingBuf.data.length - this.pendingBuf.position * -1100769151;
            int shift;
            // If the page holds more than the buffer still needs, only that part is read and the
            // page stays pending, so the next call continues from there. Example: 100 bytes wanted
            // and 300 left fills the buffer and leaves 200. An exact fit takes the path below, so
            // the page is dropped and the window slides.
            if(wanted < available) {
               this.pendingBuf.readBytesRange(this.streamBuf.data, -1100769151 * this.streamBuf.position, wanted, -1896105626);
               this.streamBuf.data = null;
               return buffer.length;
            }

            // Otherwise the whole rest of the page is appended and the page is released.
            this.streamBuf.putBytes(this.pendingBuf.data, -1100769151 * this.pendingBuf.position, available, -2131376294);
            this.pendingBuf.data = null;
            this.pendingBuf.position = 0;
            // windowIndex advances together with the slot shift below, so pageData[0] stays
            // matched to the page at windowIndex.
            this.windowIndex += 498117805;

            // slide the prefetch window by one page
            for(shift = 0; shift < WINDOW_SIZE - 1; ++shift) {
               this.pageData[shift] = this.pageData[shift + 1];
            }

            // The freed last slot is left for a later fetchPages call to fill.
            this.pageData[WINDOW_SIZE - 1] = null;
            // Running out of pages with the buffer part filled returns the partial count; the next
            // call then sees the end and returns -1.
            if(this.windowIndex * 212965157 >= this.pageIds.length) {
               this.streamBuf.data = null;
               return -1100769151 * this.streamBuf.position;
            }
         }

         // streamBuf.data is cleared before every return, so the reader keeps no reference to the
         // caller's buffer.
         this.streamBuf.data = null;
         return buffer.length;
      }
   }

   public void prefetchPages() {
      if(null == this.pageIds) {
         return;
      } else {
         // Same window fill as fetchPages, without the exception wrapping.
         for(int slot = 0; slot < WINDOW_SIZE && ((this.windowIndex * 212965157) + slot) < this.pageIds.length; ++slot) {
            if(null == this.pageData[slot] && this.source.isFileReady(this.pageIds[(slot + (this.windowIndex * 212965157))], 0, -207351080)) {
               this.pageData[slot] = this.source.getFile(this.pageIds[this.windowIndex * 212965157 + slot], 0, -1595589221);
            }
         }

      }
   }

   @Override
   int readInto(byte[] buffer, int unused) throws IOException {
      try {
         // Same index load and page copy as readFrom, but any RuntimeException is wrapped by
         // ErrorWrapper.
         if(this.pageIds == null) {
            if(!this.source.isFileReady(this.archiveKey * -1618019319, 0, -1818691904)) {
               return 0;
            }

            byte[] index = this.source.getFile(-1618019319 * this.archiveKey, 0, -2070078581);
            if(null == index) {
               throw new IllegalStateException("");
            }

            this.streamBuf.data = index;
            this.streamBuf.position = 0;
            int pageCount = index.length >> 1;
            this.pageIds = new int[pageCount];

            for(int page = 0; page < pageCount; ++page) {
               this.pageIds[page] = this.streamBuf.readUnsignedShort(-1889040551);
            }
         }

         if((this.windowIndex * 212965157) >= this.pageIds.length) {
            return -1;
         } else {
            this.fetchPages(1055308478);
            this.streamBuf.data = buffer;
            this.streamBuf.position = 0;

            while(this.streamBuf.position * -1100769151 < this.streamBuf.data.length) {
               if(this.pendingBuf.data == null) {
                  if(this.pageData[0] == null) {
                     this.streamBuf.data = null;
                     return -1100769151 * this.streamBuf.position;
                  }

                  this.pendingBuf.data = this.pageData[0];
               }

               int wanted = this.streamBuf.data.length - -1100769151 * this.streamBuf.position;
               int available = this.pendingBuf.data.length - this.pendingBuf.position * -1100769151;
               int shift;
               if(wanted < available) {
                  this.pendingBuf.readBytesRange(this.streamBuf.data, -1100769151 * this.streamBuf.position, wanted, -105936592);
                  this.streamBuf.data = null;
                  return buffer.length;
               }

               this.streamBuf.putBytes(this.pendingBuf.data, -1100769151 * this.pendingBuf.position, available, 1805335704);
               this.pendingBuf.data = null;
               this.pendingBuf.position = 0;
               this.windowIndex += 498117805;

               for(shift = 0; shift < WINDOW_SIZE - 1; ++shift) {
                  this.pageData[shift] = this.pageData[shift + 1];
               }

               this.pageData[WINDOW_SIZE - 1] = null;
               if(this.windowIndex * 212965157 >= this.pageIds.length) {
                  this.streamBuf.data = null;
                  return -1100769151 * this.streamBuf.position;
               }
            }

            this.streamBuf.data = null;
            return buffer.length;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahn.t(" + ')');
      }
   }

   /** ActionScheduler's names: stop closes the streams, update fetches the page window, process pumps. */
   public void stop(int guard) {
      this.closeStreams(guard);
   }

   public void update(int guard) {
      this.fetchPages(guard);
   }

   public void process(byte guard) throws IOException {
      this.pumpPackets(guard);
   }

   /** The Kate (subtitle) stream whose comment ActionScheduler.getName shows. */
   public VorbisDecoder2 getCommentTrack(int guard) {
      return this.getKate(guard);
   }

   public double getPosition(int guard) {
      return this.getTime(guard);
   }

   static GameConfig[] defaultLayers(byte unused) {
      try {
         // A new three-element array is built on every call, so changing one result does not
         // affect another.
         return new GameConfig[]{GameConfig.PRIMARY, GameConfig.SECONDARY, GameConfig.TERTIARY};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahn.t(" + ')');
      }
   }

   /** defaultLayers (ahn.t) under the name that GlobalStore's first-commit lines call. */
   static GameConfig[] allConfigs(byte unused) {
      return defaultLayers(unused);
   }
}
