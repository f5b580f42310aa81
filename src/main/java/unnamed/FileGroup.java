/*
 * Lazily builds one ModelDecoder per file of a group held in the static cache archive, each paired
 * with a ModeTable from the second archive. Loading works by polling: a call returns false until
 * the cache has the group, then copies every file's bytes into rawFiles. Later calls read a table
 * id from each copy and return false until the loader reports every id ready. Only then are
 * entries filled and rawFiles dropped, after which every call returns true at once; the flag
 * accessors need that to have happened.
 */
package unnamed;

public class FileGroup extends ConfigBase {
   static Archive loader;
   /**
    * Stored as the constructor argument times -789983875; every use multiplies it by 815977429
    * before asking the cache.
    */
   int groupId;
   /**
    * Null until a load succeeds; it is sized by the cache's entry count and indexed by file id, so
    * ids that no file uses stay null.
    */
   ModelDecoder[] entries;
   /**
    * Byte copies kept between polling calls so the cache is read only once; null before the first
    * ready call and again after entries are built.
    */
   byte[][] rawFiles;

   public FileGroup(int groupId) {
      this.groupId = groupId * -789983875;
   }

   /**
    * The four load methods run the same steps; this one also rethrows any RuntimeException through
    * ErrorWrapper.
    */
   public boolean loadFiles(int check) {
      try {
         if (null != this.entries) {
            return true;
         } else {
            if (null == this.rawFiles) {
               // The cache lock is released before the loader lock is taken anywhere in these
               // methods, so the two locks are never held together.
               synchronized(LongStringRecord.cache) {
                  if (!LongStringRecord.cache.isFileReady(815977429 * this.groupId, -679582366)) {
                     return false;
                  }

                  int[] ids = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -1845130417);
                  // Slot i of rawFiles holds file ids[i], so the later entry loop relies on
                  // getFileIds returning the same order then.
                  this.rawFiles = new byte[ids.length][];

                  for(int index = 0; index < ids.length; ++index) {
                     this.rawFiles[index] = LongStringRecord.cache.getFileChecked(this.groupId * 815977429, ids[index], -2143683579);
                  }
               }
            }

            boolean ready = true;

            for(int index = 0; index < this.rawFiles.length; ++index) {
               byte[] data = this.rawFiles[index];
               ByteStream stream = new ByteStream(data);
               // Each file carries its table id as an unsigned short at the position set here; the
               // same read is repeated when entries are built.
               stream.position = -1923831935;
               int tableId = stream.readUnsignedShort(-1889040551);
               synchronized(loader) {
                  // &= evaluates the check every time, so each call queries every table id rather
                  // than stopping at the first one that is not ready.
                  ready &= loader.checkFile(tableId, 1827490566);
               }
            }

            // Returning here keeps rawFiles, so the next call skips the cache copy and only
            // repeats the readiness check.
            if (!ready) {
               return false;
            } else {
               // This list is local to the call, so tables are shared only within this one load.
               NodeList tables = new NodeList();
               int[] fileIds;
               int fileIndex;
               synchronized(LongStringRecord.cache) {
                  this.entries = new ModelDecoder[LongStringRecord.cache.getEntryCount(this.groupId * 815977429, -356349788)];
                  fileIds = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -657987106);
                  fileIndex = 0;
               }

               while(fileIndex < fileIds.length) {
                  byte[] data = this.rawFiles[fileIndex];
                  ByteStream stream = new ByteStream(data);
                  stream.position = -1923831935;
                  int tableId = stream.readUnsignedShort(-1889040551);
                  ModeTable table = null;
                  // A linear search finds a table already built for this id; for example, files
                  // with table ids 5, 5 and 7 create two ModeTables, and the first is shared by
                  // two decoders.
                  ModeTable node = (ModeTable)tables.first((byte)45);

                  while(null != node) {
                     if (-584083337 * node.kind == tableId) {
                        table = node;
                        break;
                     }

                     node = (ModeTable)tables.next((byte)5);
                  }

                  if (null == table) {
                     synchronized(loader) {
                        // The loader is asked for the table file only after checkFile reported it
                        // ready earlier in this same call.
                        table = new ModeTable(tableId, loader.getSingleFile(tableId, -359300458));
                     }

                     tables.add(table, 2059796123);
                  }

                  // Each entry lands at its file id, not its loop position, so fileIds and
                  // rawFiles must line up index for index.
                  this.entries[fileIds[fileIndex]] = new ModelDecoder(data, table);
                  ++fileIndex;
               }

               // Dropping the byte copies completes the load; the entries check at the top now
               // returns true on every later call.
               this.rawFiles = (byte[][])null;
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("amz.b(").append(')').toString());
      }
   }

   /**
    * Same steps as loadFiles without the exception wrapping; loadGroupAlt and loadGroupFallback
    * repeat them again.
    */
   public boolean loadGroup() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.rawFiles) {
            synchronized(LongStringRecord.cache) {
               if (!LongStringRecord.cache.isFileReady(815977429 * this.groupId, -1609699789)) {
                  return false;
               }

               int[] ids = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -239002424);
               this.rawFiles = new byte[ids.length][];

               for(int index = 0; index < ids.length; ++index) {
                  this.rawFiles[index] = LongStringRecord.cache.getFileChecked(this.groupId * 815977429, ids[index], -1924315796);
               }
            }
         }

         boolean ready = true;

         for(int index = 0; index < this.rawFiles.length; ++index) {
            byte[] data = this.rawFiles[index];
            ByteStream stream = new ByteStream(data);
            stream.position = -1923831935;
            int tableId = stream.readUnsignedShort(-1889040551);
            synchronized(loader) {
               ready &= loader.checkFile(tableId, 1827490566);
            }
         }

         if (!ready) {
            return false;
         } else {
            NodeList tables = new NodeList();
            int[] fileIds;
            int fileIndex;
            synchronized(LongStringRecord.cache) {
               this.entries = new ModelDecoder[LongStringRecord.cache.getEntryCount(this.groupId * 815977429, -1718203267)];
               fileIds = LongStringRecord.cache.getFileIds(815977429 * this.groupId, 2072397366);
               fileIndex = 0;
            }

            while(fileIndex < fileIds.length) {
               byte[] data = this.rawFiles[fileIndex];
               ByteStream stream = new ByteStream(data);
               stream.position = -1923831935;
               int tableId = stream.readUnsignedShort(-1889040551);
               ModeTable table = null;
               ModeTable node = (ModeTable)tables.first((byte)45);

               while(null != node) {
                  if (-584083337 * node.kind == tableId) {
                     table = node;
                     break;
                  }

                  node = (ModeTable)tables.next((byte)29);
               }

               if (null == table) {
                  synchronized(loader) {
                     table = new ModeTable(tableId, loader.getSingleFile(tableId, -2094871361));
                  }

                  tables.add(table, 2059796123);
               }

               this.entries[fileIds[fileIndex]] = new ModelDecoder(data, table);
               ++fileIndex;
            }

            this.rawFiles = (byte[][])null;
            return true;
         }
      }
   }

   public boolean loadGroupAlt() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.rawFiles) {
            synchronized(LongStringRecord.cache) {
               if (!LongStringRecord.cache.isFileReady(815977429 * this.groupId, -2021940694)) {
                  return false;
               }

               int[] ids = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -1992936376);
               this.rawFiles = new byte[ids.length][];

               for(int index = 0; index < ids.length; ++index) {
                  this.rawFiles[index] = LongStringRecord.cache.getFileChecked(this.groupId * 815977429, ids[index], -2091510235);
               }
            }
         }

         boolean ready = true;

         for(int index = 0; index < this.rawFiles.length; ++index) {
            byte[] data = this.rawFiles[index];
            ByteStream stream = new ByteStream(data);
            stream.position = -1923831935;
            int tableId = stream.readUnsignedShort(-1889040551);
            synchronized(loader) {
               ready &= loader.checkFile(tableId, 1827490566);
            }
         }

         if (!ready) {
            return false;
         } else {
            NodeList tables = new NodeList();
            int[] fileIds;
            int fileIndex;
            synchronized(LongStringRecord.cache) {
               this.entries = new ModelDecoder[LongStringRecord.cache.getEntryCount(this.groupId * 815977429, -1825278738)];
               fileIds = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -678774621);
               fileIndex = 0;
            }

            while(fileIndex < fileIds.length) {
               byte[] data = this.rawFiles[fileIndex];
               ByteStream stream = new ByteStream(data);
               stream.position = -1923831935;
               int tableId = stream.readUnsignedShort(-1889040551);
               ModeTable table = null;
               ModeTable node = (ModeTable)tables.first((byte)45);

               while(null != node) {
                  if (-584083337 * node.kind == tableId) {
                     table = node;
                     break;
                  }

                  node = (ModeTable)tables.next((byte)60);
               }

               if (null == table) {
                  synchronized(loader) {
                     table = new ModeTable(tableId, loader.getSingleFile(tableId, -267550521));
                  }

                  tables.add(table, 2059796123);
               }

               this.entries[fileIds[fileIndex]] = new ModelDecoder(data, table);
               ++fileIndex;
            }

            this.rawFiles = (byte[][])null;
            return true;
         }
      }
   }

   public boolean loadGroupFallback() {
      if (null != this.entries) {
         return true;
      } else {
         if (null == this.rawFiles) {
            synchronized(LongStringRecord.cache) {
               if (!LongStringRecord.cache.isFileReady(815977429 * this.groupId, -257037840)) {
                  return false;
               }

               int[] ids = LongStringRecord.cache.getFileIds(815977429 * this.groupId, -14186527);
               this.rawFiles = new byte[ids.length][];

               for(int index = 0; index < ids.length; ++index) {
                  this.rawFiles[index] = LongStringRecord.cache.getFileChecked(this.groupId * 815977429, ids[index], -1778869623);
               }
            }
         }

         boolean ready = true;

         for(int index = 0; index < this.rawFiles.length; ++index) {
            byte[] data = this.rawFiles[index];
            ByteStream stream = new ByteStream(data);
            stream.position = -1923831935;
            int tableId = stream.readUnsignedShort(-1889040551);
            synchronized(loader) {
               ready &= loader.checkFile(tableId, 1827490566);
            }
         }

         if (!ready) {
            return false;
         } else {
            NodeList tables = new NodeList();
            int[] fileIds;
            int fileIndex;
            synchronized(LongStringRecord.cache) {
               this.entries = new ModelDecoder[LongStringRecord.cache.getEntryCount(this.groupId * 815977429, 1452951207)];
               fileIds = LongStringRecord.cache.getFileIds(815977429 * this.groupId, 1511341174);
               fileIndex = 0;
            }

            while(fileIndex < fileIds.length) {
               byte[] data = this.rawFiles[fileIndex];
               ByteStream stream = new ByteStream(data);
               stream.position = -1923831935;
               int tableId = stream.readUnsignedShort(-1889040551);
               ModeTable table = null;
               ModeTable node = (ModeTable)tables.first((byte)45);

               while(null != node) {
                  if (-584083337 * node.kind == tableId) {
                     table = node;
                     break;
                  }

                  node = (ModeTable)tables.next((byte)52);
               }

               if (null == table) {
                  synchronized(loader) {
                     table = new ModeTable(tableId, loader.getSingleFile(tableId, 584131362));
                  }

                  tables.add(table, 2059796123);
               }

               this.entries[fileIds[fileIndex]] = new ModelDecoder(data, table);
               ++fileIndex;
            }

            this.rawFiles = (byte[][])null;
            return true;
         }
      }
   }

   /**
    * Reads hasRoot for the entry at index; an index past the array, or one with no file, throws,
    * and here the exception is wrapped through ErrorWrapper.
    */
   public boolean isFlagR(int index, int check) {
      try {
         return this.entries[index].hasRoot;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("amz.g(").append(')').toString());
      }
   }

   public boolean isFlagRAt(int index) {
      return this.entries[index].hasRoot;
   }

   /**
    * The R, E and Q accessor families read hasRoot, hasAnim and hasTexture respectively; each
    * needs entries built first or it throws NullPointerException.
    */
   public boolean isFlagEAt(int index) {
      return this.entries[index].hasAnim;
   }

   public boolean isFlagQ(int index, byte check) {
      try {
         return this.entries[index].hasTexture;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("amz.o(").append(')').toString());
      }
   }

   public boolean isFlagEChecked(int index, byte check) {
      try {
         return this.entries[index].hasAnim;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("amz.v(").append(')').toString());
      }
   }

   public boolean isFlagRIndexed(int index) {
      return this.entries[index].hasRoot;
   }

   public boolean isFlagQAt(int index) {
      return this.entries[index].hasTexture;
   }

   public boolean isFlagQIndexed(int index) {
      return this.entries[index].hasTexture;
   }

   public boolean isFlagEIndexed(int index) {
      return this.entries[index].hasAnim;
   }

   public boolean isFlagEFast(int index) {
      return this.entries[index].hasAnim;
   }

   /**
    * Returns KIND_MINUS_TWO in place of a null pendingState, otherwise the pending state itself.
    */
   public static StateKind getActiveConfig(byte check) {
      try {
         if (null == SessionManager.pendingState) {
            return StateKind.KIND_MINUS_TWO;
         } else {
            return SessionManager.pendingState;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("amz.j(").append(')').toString());
      }
   }

   /** The same state as getActiveConfig, as the script op in ViewMetrics asks for it. */
   public static StateKind getInstance(byte check) {
      return getActiveConfig(check);
   }

   /**
    * All six loader setters make the same two assignments: the first archive becomes
    * LongStringRecord.cache, read for group files, and the second becomes loader, read for tables.
    */
   public static void setLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      // Both archives must be set before a load, since the load methods synchronize on each and
      // synchronizing on null throws NullPointerException.
      loader = fileLoader;
   }

   public static void installLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      loader = fileLoader;
   }

   public static void bindLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      loader = fileLoader;
   }

   public static void attachLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      loader = fileLoader;
   }

   public static void wireLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      loader = fileLoader;
   }

   public static void initLoaders(Archive cache, Archive fileLoader, int check) {
      LongStringRecord.cache = cache;
      loader = fileLoader;
   }
}
