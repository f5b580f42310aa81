/*
 * Serves item definitions by id from an archive, caching each decoded entry in an EndIndexHolder
 * created with 64. loadEntry, getEntry and fetchEntry share one path: under the cache's monitor
 * they look up the id, and on a miss they read the file from the archive group named by the view
 * mode's type, decode it into a new ItemDefinition2 and store it. The remaining methods clear,
 * compact or remove entries under the same lock, or forward to those that do.
 */
package unnamed;

public class ObjectCache2 extends VarTable {
   final Archive loader;
   /**
    * Every read and change of this cache happens inside synchronized(cache), so a miss check and
    * its put act as one step across threads.
    */
   final EndIndexHolder cache;

   public void clearCache(byte unused) {
      try {
         synchronized(this.cache) {
            this.cache.clear(126250349);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.s(" + ')');
      }
   }

   @Override
   public ScriptState loadEntry(int id, int unused) {
      try {
         synchronized(this.cache) {
            ItemDefinition2 entry = (ItemDefinition2)this.cache.get(id);
            if(null == entry) {
               // The group id is the view mode type's id field times -1604926995, the same
               // expression the constructor uses for the entry count.
               byte[] data = this.loader.getFileChecked(this.viewMode.getType((byte)112).id * -1604926995, id, -1949824389);
               // The entry is created even when the archive returns null, so a missing file gives
               // an undecoded definition that is still cached and is not fetched again until it is
               // removed.
               entry = new ItemDefinition2(this.viewMode, id);
               if(data != null) {
                  entry.decode(new ByteStream(data), (byte)-2);
               }

               this.cache.put(entry, id);
            }

            return entry;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.o(" + ')');
      }
   }

   public void compact() {
      synchronized(this.cache) {
         this.cache.compact(299662491);
      }
   }

   public void evict(int id, byte unused) {
      try {
         synchronized(this.cache) {
            this.cache.remove(id, 803333613);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.m(" + ')');
      }
   }

   public void discard(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.compact(-1642019946);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.u(" + ')');
      }
   }

   @Override
   public ScriptState getEntry(int id) {
      synchronized(this.cache) {
         ItemDefinition2 entry = (ItemDefinition2)this.cache.get(id);
         if(null == entry) {
            // Same cached load as loadEntry; only the constant arguments passed along differ.
            byte[] data = this.loader.getFileChecked(this.viewMode.getType((byte)57).id * -1604926995, id, -2066441844);
            entry = new ItemDefinition2(this.viewMode, id);
            if(data != null) {
               entry.decode(new ByteStream(data), (byte)-54);
            }

            this.cache.put(entry, id);
         }

         return entry;
      }
   }

   /** The upkeep forms of VarTable, matched by guard type: discard (int). */
   @Override
   public void purge(int unused) {
      this.discard(unused);
   }

   /** evict, the (int, byte) form. */
   @Override
   public void removeEntry(int id, byte unused) {
      this.evict(id, unused);
   }

   /** clearCache, the (byte) form. */
   @Override
   public void clearAll(byte unused) {
      this.clearCache(unused);
   }

   public void removeEntry(int id) {
      synchronized(this.cache) {
         this.cache.remove(id, 803333613);
      }
   }

   public void reset() {
      synchronized(this.cache) {
         this.cache.clear(126250349);
      }
   }

   @Override
   public ScriptState fetchEntry(int id) {
      // Same cached load as getEntry and loadEntry.
      synchronized(this.cache) {
         ItemDefinition2 entry = (ItemDefinition2)this.cache.get(id);
         if(null == entry) {
            byte[] data = this.loader.getFileChecked(this.viewMode.getType((byte)31).id * -1604926995, id, -1672183773);
            entry = new ItemDefinition2(this.viewMode, id);
            if(data != null) {
               entry.decode(new ByteStream(data), (byte)-21);
            }

            this.cache.put(entry, id);
         }

         return entry;
      }
   }

   public void invalidate(int id) {
      synchronized(this.cache) {
         this.cache.remove(id, 803333613);
      }
   }

   /**
    * Whatever the name, this removes the entry, just as evict, removeEntry and invalidate do.
    */
   public void touch(int id) {
      synchronized(this.cache) {
         this.cache.remove(id, 803333613);
      }
   }

   public ObjectCache2(ClientMode mode, ViewMode viewMode, ClientConfig3 config, Archive loader) {
      // VarTable receives the archive's entry count for the view mode's group, or 0 when no loader
      // is given; the inline conditional is needed because the super call must come first.
      super(mode, viewMode, config, null != loader?loader.getEntryCount(viewMode.getType((byte)11).id * -1604926995, 1380621558):0);
      try {
         this.cache = new EndIndexHolder(64);
         this.loader = loader;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.<init>(" + ')');
      }
   }

   /**
    * The var types of the domain that a TableKind names, as loading builds the tables that
    * TableUtil.combine joins.
    */
   public ObjectCache2(ClientMode mode, TableKind kind, ClientConfig3 config, Archive loader) {
      this(mode, (ViewMode) PooledNode.findMatchingEntry(ViewMode.allValues((short) 0), kind.domain, 877915416), config, loader);
   }

   static final void executeInstruction(ScriptState3 state, int unused) {
      try {
         // Adjusts the scaled stack pointer and reads one packed int. BitUtil.lookupEntry uses the
         // whole value, and its upper bits (packed >> 16) index LookupTables.frameBuffers.
         int packed = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         StateKind.resetMovementState(BitUtil.lookupEntry(packed, -1759416991), LookupTables.frameBuffers[packed >> 16], state, 1742366178);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajn.in(" + ')');
      }
   }

   public void flush(byte dummy) {
      // flush, unload and resetSlot forward their arguments unchanged to clearCache, discard and
      // evict.
      this.clearCache(dummy);
   }

   public void unload(int dummy) {
      this.discard(dummy);
   }

   public void resetSlot(int id, byte dummy) {
      this.evict(id, dummy);
   }
}
