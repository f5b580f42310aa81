/*
 * Loads ModelData2 records by id and memoizes them in an EndIndexHolder created with 64. Each
 * loader asks the cache first; on a miss it reads raw bytes from one of two archives, decodes them
 * into a fresh ModelData2 owned by this object, and caches it under the id. Ids below 32768 are
 * read from indexFile; ids of 32768 and up are read from dataFile with the top bit masked off, and
 * only those get finish after decoding. The name resolvers try the optional TextFormatter first
 * and fall back to the decimal text of the value. A few static helpers unrelated to the cache are
 * kept here too.
 */
package unnamed;

public class ModelCache2 {

   public int hashKey;
   final Archive indexFile;
   public int sizeIndex;
   /**
    * This equals the 1 passed as the first argument to every getFileChecked and getEntryCount call
    * in this class.
    */
   static final int INDEX_FILE_ID = 1;
   final EndIndexHolder cache;
   final Archive dataFile;
   /**
    * This matches the 32768 boundary written literally in each loader.
    */
   static final int LARGE_THRESHOLD = 32768;
   TextFormatter resolver;
   public static DefinitionList mainResource;


   // Ids of 32768 and above are read from the data file with the high bit cleared.
   public ModelData2 loadCached(int id) {
      ModelData2 model = (ModelData2)this.cache.get(id);
      if(null != model) {
         return model;
      } else {
         byte[] data;
         if(id >= 32768) {
            // For example, id 32770 & 32767 is 2, so dataFile is asked for 2.
            data = this.dataFile.getFileChecked(1, id & 32767, -1736367799);
         } else {
            data = this.indexFile.getFileChecked(1, id, -1788358601);
         }

         model = new ModelData2();
         model.owner = this;
         // When the archive returns null, the model is left undecoded but is still cached, so
         // later lookups of that id return the same empty model without another read.
         if(data != null) {
            model.decode(new ByteStream(data), -1046940282);
         }

         if(id >= 32768) {
            model.finish(-1178909957);
         }

         // The cache's put takes the model first and the id second.
         this.cache.put(model, id);
         return model;
      }
   }

   /**
    * This takes the same steps as loadCached, but runtime failures are wrapped through
    * ErrorWrapper with a tag.
    */
   public ModelData2 loadFlagged(int id, short flag) {
      try {
         ModelData2 model = (ModelData2)this.cache.get(id);
         if(null != model) {
            return model;
         } else {
            byte[] data;
            if(id >= 32768) {
               data = this.dataFile.getFileChecked(1, id & 32767, -1591454221);
            } else {
               data = this.indexFile.getFileChecked(1, id, -1758320429);
            }

            model = new ModelData2();
            model.owner = this;
            if(data != null) {
               model.decode(new ByteStream(data), -1041195440);
            }

            if(id >= 32768) {
               model.finish(1110405615);
            }

            this.cache.put(model, id);
            return model;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.t(" + ')');
      }
   }

   /** loadFlagged under the names that its callers use. */
   public ModelData2 get(int id, short flag) {
      return this.loadFlagged(id, flag);
   }

   public ModelData2 getModel(int id, short flag) {
      return this.loadFlagged(id, flag);
   }

   public ModelData2 lookup(int id, short flag) {
      return this.loadFlagged(id, flag);
   }

   public ModelData2 lookupTexture(int id, short flag) {
      return this.loadFlagged(id, flag);
   }

   String resolveName(Descriptor descriptor, int[] args, long value) {
      if(null != this.resolver) {
         // A null resolver and a null result both fall through to the decimal form, so value 42
         // gives "42".
         String text = this.resolver.formatT(descriptor, args, value);
         if(text != null) {
            return text;
         }
      }

      return Long.toString(value);
   }

   public ModelCache2(ClientConfig3 context, Archive indexFile, Archive dataFile, TextFormatter resolver) {
      try {
         this.sizeIndex = 0;
         this.hashKey = 0;
         this.cache = new EndIndexHolder(64);
         this.resolver = null;
         this.indexFile = indexFile;
         this.dataFile = dataFile;
         this.resolver = resolver;
         // Each archive's entry count for 1 is read only when that archive is present and is
         // stored multiplied by a fixed constant; a null archive leaves its field at 0.
         if(null != this.indexFile) {
            this.sizeIndex = this.indexFile.getEntryCount(1, 719174480) * 1342029767;
         }

         if(this.dataFile != null) {
            this.hashKey = this.dataFile.getEntryCount(1, 67505995) * 1192811967;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.<init>(" + ')');
      }
   }

   public ModelData2 loadAlt(int id) {
      ModelData2 model = (ModelData2)this.cache.get(id);
      if(null != model) {
         return model;
      } else {
         byte[] data;
         if(id >= 32768) {
            data = this.dataFile.getFileChecked(1, id & 32767, -1691208942);
         } else {
            data = this.indexFile.getFileChecked(1, id, -1692331089);
         }

         model = new ModelData2();
         model.owner = this;
         if(data != null) {
            model.decode(new ByteStream(data), -232720680);
         }

         if(id >= 32768) {
            model.finish(-927766073);
         }

         this.cache.put(model, id);
         return model;
      }
   }

   /**
    * This is resolveName with runtime failures wrapped through ErrorWrapper.
    */
   String resolveNameSafe(Descriptor descriptor, int[] args, long value) {
      try {
         if(null != this.resolver) {
            String text = this.resolver.formatT(descriptor, args, value);
            if(text != null) {
               return text;
            }
         }

         return Long.toString(value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.b(" + ')');
      }
   }

   /**
    * This takes the same cache-then-archive steps as loadCached, and failures are not wrapped.
    */
   public ModelData2 loadDirect(int id) {
      ModelData2 model = (ModelData2)this.cache.get(id);
      if(null != model) {
         return model;
      } else {
         byte[] data;
         if(id >= 32768) {
            data = this.dataFile.getFileChecked(1, id & 32767, -2032487311);
         } else {
            data = this.indexFile.getFileChecked(1, id, -1806726854);
         }

         model = new ModelData2();
         model.owner = this;
         if(data != null) {
            model.decode(new ByteStream(data), -842302890);
         }

         if(id >= 32768) {
            model.finish(691232921);
         }

         this.cache.put(model, id);
         return model;
      }
   }

   String resolveNameFallback(Descriptor descriptor, int[] args, long value) {
      if(null != this.resolver) {
         String text = this.resolver.formatT(descriptor, args, value);
         if(text != null) {
            return text;
         }
      }

      return Long.toString(value);
   }

   static boolean isSeparator(int code, byte flag) {
      try {
         // True for codes 44 through 53 inclusive and for 15; any other code, including 54, gives
         // false.
         return code == 44 || 45 == code || code == 46 || code == 47 || 48 == code || code == 49 || code == 50 || code == 51 || 52 == code || code == 53 || code == 15;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.ba(" + ')');
      }
   }

   static boolean updateState(short flag) {
      try {
         // A static counter is set to a fixed stored value, and the login connection becomes the
         // main connection before the settings call.
         NameHash.counter = 1024582111;
         LoginManager.connection = client.mainConnection;
         // The first argument is whether the session token times a fixed constant equals -1, and
         // that same product is also passed last. applyLoginSettings' result is returned
         // unchanged.
         return SoundController.applyLoginSettings(-1L == 2477959605532527037L * LoginManager.sessionToken, true, "", "", LoginManager.sessionToken * 2477959605532527037L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.s(" + ')');
      }
   }

   public static OutgoingPacket createBuffer(byte flag) {
      try {
         // A pooled packet is reset to no owner, size 0 and a fresh BitStream built with 5000, so
         // nothing from a previous use of the packet remains.
         OutgoingPacket packet = LightingData.acquireBuffer(-180371999);
         packet.owner = null;
         packet.bufferSize = 0;
         packet.buffer = new BitStream(5000);
         return packet;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xy.g(" + ')');
      }
   }
}
