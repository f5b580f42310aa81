/*
 * Holds a table of entries read from a ByteStream. Each entry is spread across parallel per-slot
 * arrays: optional long and string keys, a rank byte, an int of packed bit fields, an int and a
 * boolean. Beside them sit a separate extra list of long/string keys and a ParamMap of typed
 * per-slot side values. The constructor fills everything through readHeader, which then calls
 * updateMarkers to find the top-ranked slot. Adds, removals and setRank keep the arrays in step
 * and rerun the marker scan, and additions and removals drop the cached case-insensitive
 * sortedIndex. Counts and marker indices are stored multiplied by fixed factors and read back
 * through matching multipliers, and many methods exist as several identical copies, some wrapping
 * RuntimeExceptions through ErrorWrapper.wrapException.
 */
package unnamed;

/**
 * The parallel arrays share the decoded size as their live length; after growth or a removal they
 * can be longer than size, and anything past size is stale or empty and is never read by the scans
 * here.
 */
public class EntryTable {
   /**
    * Set from bit 1 of the header flags byte; while true, every main and extra entry must carry a
    * non-empty string key, and while false readHeader nulls stringKeys and extraStrings.
    */
   boolean hasStrings;
   /**
    * Set from bit 0 of the header flags byte; while true, every added entry needs a long key above
    * zero, and while false a key of zero or below is required.
    */
   boolean hasLongs;
   /**
    * Equals the highest format version the header readers accept, though they test the literal 6
    * rather than this constant.
    */
   static final int MAX_VERSION = 6;
   long pendingLong;
   /**
    * Header int kept multiplied by -796797571.
    */
   int revision;
   public boolean hasFlag;
   /**
    * Header int kept multiplied by 90091841; its decoded form is read back by multiplying with
    * -1234772287.
    */
   int baseOffset;
   // Entry count kept in encoded form; the real count is -203412585 * size.
   public int size;
   /**
    * attrA through attrD are four raw signed bytes read in that order right after hasFlag.
    */
   public byte attrA;
   public byte attrB;
   /**
    * Per-slot rank byte. updateMarkers overwrites the highest rank with 126 (MARKER_MAX),
    * firstMarkedSlot records a rank-125 slot (MARKER_CANDIDATE), and setRank refuses both 126 and
    * 127.
    */
   public byte[] ranks;
   /**
    * Slot of a rank-125 entry, stored multiplied by 1506581273 and read back with 1538429225; a
    * decoded -1 means no such slot is recorded.
    */
   public int firstMarkedSlot;
   /**
    * C string from the header; the constructor sets it to null before readHeader fills it.
    */
   public String name;
   /**
    * Long key per slot, present only when hasLongs; removals shift it with the other arrays so
    * indices stay aligned.
    */
   long[] longKeys;
   public String[] stringKeys;
   /**
    * Cached slot permutation built by buildSortedIndex; addEntry and every removal set it to null
    * so the next request rebuilds it from the current keys.
    */
   int[] sortedIndex;
   /**
    * One int of bit fields per slot, read whole from format version 2 on and edited field by field
    * through the extract and set bit methods.
    */
   int[] packedBits;
   /**
    * Per-slot unsigned 16-bit value from version 5 streams, 0 for older streams and for entries
    * added by addEntry with value given.
    */
   public int[] intValues;
   /**
    * Per-slot flag, true only when its stream byte equals 1 (version 6 on); older streams and new
    * entries get false.
    */
   public boolean[] boolValues;
   /**
    * Index of the top-ranked slot, stored multiplied by -764116695 and read back with 464628505; a
    * decoded -1 means no top slot.
    */
   public int maxSlot;
   public byte attrD;
   // Extra count kept in encoded form; the real count is -927888149 * extraCount.
   public int extraCount;
   /**
    * extraLongs and extraStrings form a second list counted by extraCount, holding only keys, with
    * no ranks, bits or values.
    */
   long[] extraLongs;
   public byte attrC;
   public String[] extraStrings;
   /**
    * Typed side values keyed by slot number: EntityUpdate for ints, LongValue for longs and
    * StringNode for strings. It stays null until readHeader finds any or a setter first stores
    * one.
    */
   ParamMap nodes;
   /**
    * Rank values used by the marker logic; the methods compare against the literals 127, 126, 125
    * and 0 rather than these names.
    */
   static final byte MARKER_RESERVED = 127;
   static final byte MARKER_MAX = 126;
   static final byte MARKER_CANDIDATE = 125;
   static final byte MARKER_CLEAR = 0;
   public static final byte NO_MARKER = -1;

   /**
    * Returns bits lowBit..highBit of packedBits[index], shifted down to bit 0. highBit 31 is
    * special-cased because Java uses only the low five bits of a shift count, so 1 << 32 gives 1
    * and the mask would become 0. Example: packed 214 (binary 11010110), lowBit 2, highBit 5: mask
    * 63 keeps 010110 = 22, and 22 >>> 2 = 5.
    */
   public int extractBits(int index, int lowBit, int highBit, int dummy) {
      try {
         int mask = 31 == highBit ? -1 : (1 << highBit + 1) - 1;
         return (this.packedBits[index] & mask) >>> lowBit;
      } catch (RuntimeException e) {
         // An out-of-range index or a null packedBits surfaces here and is rethrown through
         // ErrorWrapper.wrapException tagged with this method's label.
         throw ErrorWrapper.wrapException(e, "ii.o(" + ')');
      }
   }

   /**
    * Reallocates the main arrays to newCapacity, copying the first size entries into each. The key
    * arrays are handled only when their flag is set; ranks, packedBits, intValues and boolValues
    * always are. A null array is simply created. A newCapacity below the decoded size makes
    * System.arraycopy throw, and arrays already replaced before that point stay replaced.
    */
   void resizeMainArrays(int newCapacity, byte dummy) {
      try {
         if(this.hasLongs) {
            if(null != this.longKeys) {
               long[] src = this.longKeys;
               this.longKeys = new long[newCapacity];
               // Only live entries are copied, so slots from size up to newCapacity start as zero,
               // false or null.
               System.arraycopy(src, 0, this.longKeys, 0, -203412585 * this.size);
            } else {
               this.longKeys = new long[newCapacity];
            }
         }

         if(this.hasStrings) {
            if(null != this.stringKeys) {
               String[] src = this.stringKeys;
               this.stringKeys = new String[newCapacity];
               System.arraycopy(src, 0, this.stringKeys, 0, -203412585 * this.size);
            } else {
               this.stringKeys = new String[newCapacity];
            }
         }

         if(null != this.ranks) {
            byte[] src = this.ranks;
            this.ranks = new byte[newCapacity];
            System.arraycopy(src, 0, this.ranks, 0, -203412585 * this.size);
         } else {
            this.ranks = new byte[newCapacity];
         }

         if(null != this.packedBits) {
            int[] src = this.packedBits;
            this.packedBits = new int[newCapacity];
            System.arraycopy(src, 0, this.packedBits, 0, -203412585 * this.size);
         } else {
            this.packedBits = new int[newCapacity];
         }

         if(null != this.intValues) {
            int[] src = this.intValues;
            this.intValues = new int[newCapacity];
            System.arraycopy(src, 0, this.intValues, 0, this.size * -203412585);
         } else {
            this.intValues = new int[newCapacity];
         }

         if(null != this.boolValues) {
            boolean[] src = this.boolValues;
            this.boolValues = new boolean[newCapacity];
            System.arraycopy(src, 0, this.boolValues, 0, this.size * -203412585);
         } else {
            this.boolValues = new boolean[newCapacity];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.t(" + ')');
      }
   }

   /**
    * Same reallocation for the extra list: each of extraLongs and extraStrings is resized to
    * newCapacity only when its flag is set, keeping the first extraCount entries.
    */
   void resizeExtraArrays(int newCapacity, int dummy) {
      try {
         if(this.hasLongs) {
            if(this.extraLongs != null) {
               long[] src = this.extraLongs;
               this.extraLongs = new long[newCapacity];
               System.arraycopy(src, 0, this.extraLongs, 0, -927888149 * this.extraCount);
            } else {
               this.extraLongs = new long[newCapacity];
            }
         }

         if(this.hasStrings) {
            if(null != this.extraStrings) {
               String[] src = this.extraStrings;
               this.extraStrings = new String[newCapacity];
               System.arraycopy(src, 0, this.extraStrings, 0, this.extraCount * -927888149);
            } else {
               this.extraStrings = new String[newCapacity];
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.b(" + ')');
      }
   }

   /**
    * Same mask-and-shift read as extractBits, with exceptions left to propagate unwrapped.
    */
   public int readBits(int index, int lowBit, int highBit) {
      int mask = 31 == highBit?-1:(1 << highBit + 1) - 1;
      return (this.packedBits[index] & mask) >>> lowBit;
   }

   /**
    * Linear scan returning the first slot whose string key equals name exactly, so case matters
    * here even though the sorted index ignores it; a null or empty name returns -1 without
    * scanning. String keys must be present whenever size is above zero.
    */
   public int indexOfName(String name) {
      if(null != name && name.length() != 0) {
         for(int i = 0; i < -203412585 * this.size; ++i) {
            if(this.stringKeys[i].equals(name)) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Returns the int side value for slot, decoded by multiplying the EntityUpdate field by
    * 1417381891. It returns null when there is no side map, no node at slot, or a node of another
    * type.
    */
   public Integer getIntValue(int slot, byte dummy) {
      try {
         if(null == this.nodes) {
            return null;
         } else {
            CacheNode node = this.nodes.findWithRetry(slot);
            return node != null && node instanceof EntityUpdate?new Integer(((EntityUpdate)node).value * 1417381891):null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.v(" + ')');
      }
   }

   /**
    * Appends one entry at index size. An empty string key is first turned into null, and a long
    * key counts as present only when above zero. Each presence must match hasLongs or hasStrings,
    * or an empty RuntimeException is thrown and wrapped. Example: on a strings-only table,
    * addEntry(0, "Ab", 7, x) is accepted, while addEntry(5, "Ab", 7, x) throws because 5 > 0
    * counts as a long key.
    */
   void addEntry(long longVal, String strKey, int value, int dummy) {
      try {
         if(strKey != null && strKey.length() == 0) {
            strKey = null;
         }

         if(longVal > 0L != this.hasLongs) {
            throw new RuntimeException("");
         } else if(this.hasStrings != (strKey != null)) {
            throw new RuntimeException("");
         } else {
            // Only the key arrays that are in use are checked for room. When one is full, the
            // whole table grows to size + 5 slots, so a full 10-slot table becomes 15.
            if(longVal > 0L && (this.longKeys == null || -203412585 * this.size >= this.longKeys.length) || strKey != null && (this.stringKeys == null || this.size * -203412585 >= this.stringKeys.length)) {
               this.resizeMainArrays(this.size * -203412585 + 5, (byte)-117);
            }

            if(this.longKeys != null) {
               this.longKeys[this.size * -203412585] = longVal;
            }

            if(null != this.stringKeys) {
               this.stringKeys[this.size * -203412585] = strKey;
            }

            // If no slot holds the top rank (decoded maxSlot is -1, as after the table was
            // emptied), the new entry takes rank 126 and maxSlot is set from the encoded size.
            // Otherwise it starts at rank 0, and the marker scan is not rerun.
            if(this.maxSlot * 464628505 == -1) {
               this.maxSlot = this.size * -1555426769;
               this.ranks[-203412585 * this.size] = 126;
            } else {
               this.ranks[-203412585 * this.size] = 0;
            }

            this.packedBits[-203412585 * this.size] = 0;
            this.intValues[this.size * -203412585] = value;
            this.boolValues[this.size * -203412585] = false;
            // Adds 445449255, the factor readHeader multiplies the stored count by, so the decoded
            // size rises by one; the removal methods subtract the same factor.
            this.size += 445449255;
            // A new key changes the sort order, so the cached permutation is dropped.
            this.sortedIndex = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.l(" + ')');
      }
   }

   /** addEntry (ii.l) under the name that TextCommand's first-commit lines call it by. */
   void addText(long longVal, String strKey, int value, int dummy) {
      this.addEntry(longVal, strKey, value, dummy);
   }

   /**
    * Same reallocation as resizeMainArrays without the wrapper: the flags decide the key arrays,
    * size entries are copied, and a capacity below size throws.
    */
   void ensureCapacity(int newCapacity) {
      if(this.hasLongs) {
         if(null != this.longKeys) {
            long[] src = this.longKeys;
            this.longKeys = new long[newCapacity];
            System.arraycopy(src, 0, this.longKeys, 0, -203412585 * this.size);
         } else {
            this.longKeys = new long[newCapacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.stringKeys) {
            String[] src = this.stringKeys;
            this.stringKeys = new String[newCapacity];
            System.arraycopy(src, 0, this.stringKeys, 0, -203412585 * this.size);
         } else {
            this.stringKeys = new String[newCapacity];
         }
      }

      if(null != this.ranks) {
         byte[] src = this.ranks;
         this.ranks = new byte[newCapacity];
         System.arraycopy(src, 0, this.ranks, 0, -203412585 * this.size);
      } else {
         this.ranks = new byte[newCapacity];
      }

      if(null != this.packedBits) {
         int[] src = this.packedBits;
         this.packedBits = new int[newCapacity];
         System.arraycopy(src, 0, this.packedBits, 0, -203412585 * this.size);
      } else {
         this.packedBits = new int[newCapacity];
      }

      if(null != this.intValues) {
         int[] src = this.intValues;
         this.intValues = new int[newCapacity];
         System.arraycopy(src, 0, this.intValues, 0, this.size * -203412585);
      } else {
         this.intValues = new int[newCapacity];
      }

      if(null != this.boolValues) {
         boolean[] src = this.boolValues;
         this.boolValues = new boolean[newCapacity];
         System.arraycopy(src, 0, this.boolValues, 0, this.size * -203412585);
      } else {
         this.boolValues = new boolean[newCapacity];
      }

   }

   /**
    * Lazily builds and caches a permutation of slot numbers ordered by string key, ignoring case.
    * The returned array is the cache itself, so a caller that edits it changes what later calls
    * see, until addEntry or a removal clears it. String keys must exist whenever size is above
    * zero.
    */
   public int[] buildSortedIndex(byte dummy) {
      try {
         if(this.sortedIndex == null) {
            // Lowercased copies give the sort a case-insensitive order without touching
            // stringKeys; null keys stay null. Index i starts as i so SortUtil.sortStringsIndexed
            // can permute it alongside the keys.
            String[] keys = new String[-203412585 * this.size];
            this.sortedIndex = new int[-203412585 * this.size];

            for(int i = 0; i < -203412585 * this.size; ++i) {
               keys[i] = this.stringKeys[i];
               if(keys[i] != null) {
                  keys[i] = keys[i].toLowerCase();
               }

               this.sortedIndex[i] = i;
            }

            SortUtil.sortStringsIndexed(keys, this.sortedIndex);
         }

         return this.sortedIndex;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.i(" + ')');
      }
   }

   /** buildSortedIndex (ii.i) under the name that ValueLookup's first-commit lines call it by. */
   public int[] getValueTable(byte dummy) {
      return this.buildSortedIndex(dummy);
   }

   /**
    * Gives slot an ordinary rank and returns slot when it changed, or -1 when refused or
    * unchanged. 126 and 127 are refused because 126 is assigned only by the marker scan. Example:
    * ranks [0,125,126] give firstMarkedSlot 1 and maxSlot 2. setRank(2, 3) then passes the guard,
    * the ranks become [0,125,3], and the rescan makes slot 1 the top with rank 126.
    */
   int setRank(int slot, byte rank) {
      if(rank != 126 && 127 != rank) {
         // The current top slot may be re-ranked only while firstMarkedSlot names a slot whose
         // rank is still 125 or higher; otherwise the call returns -1.
         if(464628505 * this.maxSlot == slot && (1538429225 * this.firstMarkedSlot == -1 || this.ranks[1538429225 * this.firstMarkedSlot] < 125)) {
            return -1;
         } else if(rank == this.ranks[slot]) {
            return -1;
         } else {
            this.ranks[slot] = rank;
            // The scan moves the 126 marker and firstMarkedSlot to match the changed rank.
            this.updateMarkers(171967571);
            return slot;
         }
      } else {
         return -1;
      }
   }

   /**
    * Deletes slot and shifts the later entries of every present array down by one. An index
    * outside 0..size-1 throws an empty RuntimeException, wrapped. When the last entry goes, all
    * arrays are nulled and both markers are reset, so the next addEntry reallocates and takes the
    * top rank. Example: removing slot 1 from size 4 leaves size 3 and copies 3 - 1 = 2 entries
    * from index 2 to index 1.
    */
   void removeEntry(int slot, byte dummy) {
      try {
         if(slot >= 0 && slot < -203412585 * this.size) {
            // Subtracts the step addEntry adds, so the shift lengths below are computed from the
            // already lowered count.
            this.size -= 445449255;
            this.sortedIndex = null;
            if(this.size * -203412585 == 0) {
               this.longKeys = null;
               this.stringKeys = null;
               this.ranks = null;
               this.packedBits = null;
               this.intValues = null;
               this.boolValues = null;
               // 764116695 and -1506581273 are -1 times the factors that updateMarkers encodes
               // maxSlot and firstMarkedSlot with, so both decode to -1, meaning none.
               this.maxSlot = 764116695;
               this.firstMarkedSlot = -1506581273;
            } else {
               // After the shift, the old last position still holds a copy of the last entry,
               // beyond the new size.
               System.arraycopy(this.ranks, slot + 1, this.ranks, slot, -203412585 * this.size - slot);
               System.arraycopy(this.packedBits, slot + 1, this.packedBits, slot, -203412585 * this.size - slot);
               System.arraycopy(this.intValues, 1 + slot, this.intValues, slot, this.size * -203412585 - slot);
               System.arraycopy(this.boolValues, slot + 1, this.boolValues, slot, -203412585 * this.size - slot);
               if(null != this.longKeys) {
                  System.arraycopy(this.longKeys, slot + 1, this.longKeys, slot, -203412585 * this.size - slot);
               }

               if(null != this.stringKeys) {
                  System.arraycopy(this.stringKeys, slot + 1, this.stringKeys, slot, this.size * -203412585 - slot);
               }

               // The removed slot may have held the top rank, so the markers are recomputed from
               // the shifted ranks.
               this.updateMarkers(171967571);
            }

         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.x(" + ')');
      }
   }

   /**
    * Same lazy build as buildSortedIndex without the wrapper, sharing the same cache field.
    */
   public int[] getSortedIndex() {
      if(this.sortedIndex == null) {
         String[] keys = new String[-203412585 * this.size];
         this.sortedIndex = new int[-203412585 * this.size];

         for(int i = 0; i < -203412585 * this.size; ++i) {
            keys[i] = this.stringKeys[i];
            if(keys[i] != null) {
               keys[i] = keys[i].toLowerCase();
            }

            this.sortedIndex[i] = i;
         }

         SortUtil.sortStringsIndexed(keys, this.sortedIndex);
      }

      return this.sortedIndex;
   }

   /**
    * Same stream layout and field updates as readHeader, but exceptions propagate unwrapped.
    */
   void readHeaderA(ByteStream stream) {
      int version = stream.readUnsignedByte((byte)-1);
      if(version >= 1 && version <= 6) {
         int flags = stream.readUnsignedByte((byte)-1);
         if(0 != (flags & 1)) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longKeys = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.revision = stream.readInt((byte)87) * -796797571;
         this.baseOffset = stream.readInt((byte)44) * 90091841;
         if(version <= 3 && 0 != -1234772287 * this.baseOffset) {
            this.baseOffset += 1215699360;
         }

         this.size = stream.readUnsignedShort(-1889040551) * 445449255;
         this.extraCount = stream.readUnsignedByte((byte)-1) * -805913661;
         this.name = stream.readCString(840934856);
         if(version >= 4) {
            stream.readInt((byte)75);
         }

         this.hasFlag = stream.readUnsignedByte((byte)-1) == 1;
         this.attrA = stream.readByte(931814142);
         this.attrB = stream.readByte(79485100);
         this.attrC = stream.readByte(1253098235);
         this.attrD = stream.readByte(-2054747373);
         int i;
         if(this.size * -203412585 > 0) {
            if(this.hasLongs && (null == this.longKeys || this.longKeys.length < -203412585 * this.size)) {
               this.longKeys = new long[this.size * -203412585];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * -203412585)) {
               this.stringKeys = new String[-203412585 * this.size];
            }

            if(null == this.ranks || this.ranks.length < this.size * -203412585) {
               this.ranks = new byte[this.size * -203412585];
            }

            if(null == this.packedBits || this.packedBits.length < -203412585 * this.size) {
               this.packedBits = new int[this.size * -203412585];
            }

            if(this.intValues == null || this.intValues.length < this.size * -203412585) {
               this.intValues = new int[-203412585 * this.size];
            }

            if(null == this.boolValues || this.boolValues.length < this.size * -203412585) {
               this.boolValues = new boolean[this.size * -203412585];
            }

            for(i = 0; i < this.size * -203412585; ++i) {
               if(this.hasLongs) {
                  this.longKeys[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = stream.readNullableString2(107541782);
               }

               this.ranks[i] = stream.readByte(688407285);
               if(version >= 2) {
                  this.packedBits[i] = stream.readInt((byte)61);
               }

               if(version >= 5) {
                  this.intValues[i] = stream.readUnsignedShort(-1889040551);
               } else {
                  this.intValues[i] = 0;
               }

               if(version >= 6) {
                  this.boolValues[i] = stream.readUnsignedByte((byte)-1) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            this.updateMarkers(171967571);
         }

         // Each extra carries only the key kinds the flags enable: a long read big-endian and/or a
         // nullable string, with no rank or bit data.
         if(-927888149 * this.extraCount > 0) {
            if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < -927888149 * this.extraCount)) {
               this.extraLongs = new long[-927888149 * this.extraCount];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < -927888149 * this.extraCount)) {
               this.extraStrings = new String[-927888149 * this.extraCount];
            }

            for(i = 0; i < this.extraCount * -927888149; ++i) {
               if(this.hasLongs) {
                  this.extraLongs[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = stream.readNullableString2(107541782);
               }
            }
         }

         if(version >= 3) {
            i = stream.readUnsignedShort(-1889040551);
            if(i > 0) {
               this.nodes = new ParamMap(i < 16?Channel.nextPowerOfTwo(i, (byte)-64):16);

               while(i-- > 0) {
                  int compositeKey = stream.readInt((byte)126);
                  int slot = compositeKey & 1073741823;
                  int type = compositeKey >>> 30;
                  if(0 == type) {
                     int intVal = stream.readInt((byte)23);
                     this.nodes.insertAtKey(new EntityUpdate(intVal), slot);
                  } else if(1 == type) {
                     long longVal = stream.readLongBE(-1481658119);
                     this.nodes.insertAtKey(new LongValue(longVal), slot);
                  } else if(type == 2) {
                     String strVal = stream.readCString(840934856);
                     this.nodes.insertAtKey(new StringNode(strVal), slot);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Removes extra entry index by shifting later extras down one. index must lie in
    * 0..extraCount-1, since the count is lowered first and the shift length is extraCount - index
    * from the new count. Example: extraCount 3, index 0 leaves count 2 and copies 2 entries from
    * index 1 to index 0. At count zero both extra arrays are nulled.
    */
   void removeExtra(int index, int dummy) {
      try {
         // Subtracting -805913661 undoes one add step on the extra count.
         this.extraCount -= -805913661;
         if(0 == this.extraCount * -927888149) {
            this.extraLongs = null;
            this.extraStrings = null;
         } else {
            if(null != this.extraLongs) {
               System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, -927888149 * this.extraCount - index);
            }

            if(null != this.extraStrings) {
               System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * -927888149 - index);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.w(" + ')');
      }
   }

   /**
    * Appends a long/string pair to the extra list under the same rules as addEntry: an empty
    * string counts as absent, a long counts only when above zero, and each must match its flag or
    * an empty RuntimeException escapes. When full, the arrays grow to extraCount + 5.
    */
   void addExtraA(long longVal, String strKey) {
      if(strKey != null && strKey.length() == 0) {
         strKey = null;
      }

      if(this.hasLongs != longVal > 0L) {
         throw new RuntimeException("");
      } else if(null != strKey != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
         }

         if(null != this.extraLongs) {
            this.extraLongs[this.extraCount * -927888149] = longVal;
         }

         if(null != this.extraStrings) {
            this.extraStrings[-927888149 * this.extraCount] = strKey;
         }

         // Subtracting 805913661 adds -805913661, the factor readHeader stores extraCount with, so
         // the decoded count rises by one.
         this.extraCount -= 805913661;
      }
   }

   /**
    * setRank with its refusal rules and return values unchanged, but with exceptions such as an
    * out-of-range slot wrapped.
    */
   int setRankChecked(int slot, byte rank, byte dummy) {
      try {
         if(rank != 126 && 127 != rank) {
            if(464628505 * this.maxSlot == slot && (1538429225 * this.firstMarkedSlot == -1 || this.ranks[1538429225 * this.firstMarkedSlot] < 125)) {
               return -1;
            } else if(rank == this.ranks[slot]) {
               return -1;
            } else {
               this.ranks[slot] = rank;
               this.updateMarkers(171967571);
               return slot;
            }
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.c(" + ')');
      }
   }

   /**
    * Writes type into bits lowBit..highBit of packedBits[index]. It returns index when the bits
    * changed and -1 when they already matched, and bits of type wider than the field are dropped.
    * Example: field 2..5 gives mask 60 (111100), type 9 becomes 36, and a packed 214 turns into
    * (214 & ~60) | 36 = 230, which extractBits reads back as 9. Type 20 in the same field stores
    * only 4.
    */
   int setBits(int index, int type, int lowBit, int highBit, byte dummy) {
      try {
         // The XOR cuts the bits below lowBit out of the inclusive mask up to highBit; highBit 31
         // uses -1 because a shift by 32 would wrap to 1.
         int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
         int masked = type << lowBit & mask;
         int currentValue = this.packedBits[index];
         if((currentValue & mask) == masked) {
            return -1;
         } else {
            this.packedBits[index] = currentValue & ~mask | masked;
            return index;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.q(" + ')');
      }
   }

   /**
    * Stores an int side value for slot, creating a ParamMap(4) on first use. An existing
    * EntityUpdate is changed in place (written as value times -1434885461, read back with
    * 1417381891), and an equal decoded value returns false. Any other node at slot is unlinked and
    * replaced. Returns true whenever something was written.
    */
   boolean setIntValue(int slot, int value, int dummy) {
      try {
         if(null != this.nodes) {
            CacheNode node = this.nodes.findWithRetry(slot);
            if(node != null) {
               if(node instanceof EntityUpdate) {
                  EntityUpdate intVal = (EntityUpdate)node;
                  if(intVal.value * 1417381891 == value) {
                     return false;
                  }

                  intVal.value = -1434885461 * value;
                  return true;
               }

               // A node of another type is removed before the new EntityUpdate is inserted under
               // the same slot.
               node.unlinkSafe((byte)-124);
            }
         } else {
            this.nodes = new ParamMap(4);
         }

         this.nodes.insertAtKey(new EntityUpdate(value), slot);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.e(" + ')');
      }
   }

   /**
    * Returns the string side value for slot, or null when there is no map, no node, or a node that
    * is not a StringNode. The stored value is cast to String, so a StringNode holding another
    * object throws ClassCastException, which is wrapped.
    */
   public String getStringValue(int slot, short dummy) {
      try {
         if(null == this.nodes) {
            return null;
         } else {
            CacheNode node = this.nodes.findWithRetry(slot);
            return null != node && node instanceof StringNode?(String)((StringNode)node).value:null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.a(" + ')');
      }
   }

   /**
    * Long counterpart of setIntValue: LongValue nodes hold value times -6145738182278687271 and
    * are read with 8992093562372479593. An equal value returns false, and any other node type at
    * slot is unlinked and replaced.
    */
   boolean setLongValue(int slot, long value) {
      try {
         if(null != this.nodes) {
            CacheNode node = this.nodes.findWithRetry(slot);
            if(null != node) {
               if(node instanceof LongValue) {
                  LongValue longVal = (LongValue)node;
                  if(value == 8992093562372479593L * longVal.value) {
                     return false;
                  }

                  longVal.value = -6145738182278687271L * value;
                  return true;
               }

               node.unlinkSafe((byte)-37);
            }
         } else {
            this.nodes = new ParamMap(4);
         }

         this.nodes.insertAtKey(new LongValue(value), slot);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.s(" + ')');
      }
   }

   /**
    * Stores a string side value. A null value becomes the empty string, and anything over 80
    * characters is cut to its first 80, so a 100-character input is stored as 80. An equal
    * existing string returns false. A differing StringNode is replaced by a new node rather than
    * edited in place, and any other node, or a StringNode holding a non-string, is unlinked and
    * replaced under slot.
    */
   boolean setStringValue(int slot, String value, int dummy) {
      try {
         if(value == null) {
            value = "";
         } else if(value.length() > 80) {
            value = value.substring(0, 80);
         }

         if(this.nodes != null) {
            CacheNode node = this.nodes.findWithRetry(slot);
            if(node != null) {
               if(node instanceof StringNode) {
                  StringNode stringVal = (StringNode)node;
                  if(stringVal.value instanceof String) {
                     if(value.equals(stringVal.value)) {
                        return false;
                     }

                     stringVal.unlinkSafe((byte)85);
                     // The replacement is keyed by the old node's hashKey times
                     // 4326936679595120303, not by slot.
                     this.nodes.insertAtKey(new StringNode(value), stringVal.hashKey * 4326936679595120303L);
                     return true;
                  }
               }

               node.unlinkSafe((byte)46);
            }
         } else {
            this.nodes = new ParamMap(4);
         }

         this.nodes.insertAtKey(new StringNode(value), slot);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.m(" + ')');
      }
   }

   /**
    * Parses the table in this order: version byte (1 to 6, anything else throws with the version
    * as the message), flags, revision, baseOffset, entry count as an unsigned short, extra count
    * as an unsigned byte, C-string name, an int from version 4 on, the hasFlag byte, four
    * attribute bytes, entries, extras, and from version 3 the typed side values. Arrays long
    * enough are reused, so earlier contents past the new count can remain.
    */
   void readHeader(ByteStream stream, int dummy) {
      try {
         int version = stream.readUnsignedByte((byte)-1);
         if(version >= 1 && version <= 6) {
            int flags = stream.readUnsignedByte((byte)-1);
            // The flags only ever switch hasLongs and hasStrings on, so rereading a stream with
            // fewer flags keeps the earlier ones set.
            if(0 != (flags & 1)) {
               this.hasLongs = true;
            }

            if(0 != (flags & 2)) {
               this.hasStrings = true;
            }

            // Dropping the key arrays of absent kinds makes the null checks in addEntry and the
            // removal methods skip them.
            if(!this.hasLongs) {
               this.longKeys = null;
               this.extraLongs = null;
            }

            if(!this.hasStrings) {
               this.stringKeys = null;
               this.extraStrings = null;
            }

            // Header ints are stored multiplied by the same factors the rest of the class reads
            // them back with.
            this.revision = stream.readInt((byte)8) * -796797571;
            this.baseOffset = stream.readInt((byte)114) * 90091841;
            // For version 3 and below, a nonzero decoded baseOffset gets a fixed encoded
            // adjustment added; zero stays zero.
            if(version <= 3 && 0 != -1234772287 * this.baseOffset) {
               this.baseOffset += 1215699360;
            }

            // Counts are multiplied by the same factors addEntry and the addExtra methods step by,
            // so one unit of count is one factor.
            this.size = stream.readUnsignedShort(-1889040551) * 445449255;
            this.extraCount = stream.readUnsignedByte((byte)-1) * -805913661;
            this.name = stream.readCString(840934856);
            if(version >= 4) {
               // This int is read only to advance past it.
               stream.readInt((byte)16);
            }

            this.hasFlag = stream.readUnsignedByte((byte)-1) == 1;
            this.attrA = stream.readByte(694414683);
            this.attrB = stream.readByte(76243572);
            this.attrC = stream.readByte(825900614);
            this.attrD = stream.readByte(-1709588556);
            int i;
            // Arrays are reallocated only when missing or too short; with zero entries the
            // previous arrays are left as they were.
            if(this.size * -203412585 > 0) {
               if(this.hasLongs && (null == this.longKeys || this.longKeys.length < -203412585 * this.size)) {
                  this.longKeys = new long[this.size * -203412585];
               }

               if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * -203412585)) {
                  this.stringKeys = new String[-203412585 * this.size];
               }

               if(null == this.ranks || this.ranks.length < this.size * -203412585) {
                  this.ranks = new byte[this.size * -203412585];
               }

               if(null == this.packedBits || this.packedBits.length < -203412585 * this.size) {
                  this.packedBits = new int[this.size * -203412585];
               }

               if(this.intValues == null || this.intValues.length < this.size * -203412585) {
                  this.intValues = new int[-203412585 * this.size];
               }

               if(null == this.boolValues || this.boolValues.length < this.size * -203412585) {
                  this.boolValues = new boolean[this.size * -203412585];
               }

               for(i = 0; i < this.size * -203412585; ++i) {
                  if(this.hasLongs) {
                     this.longKeys[i] = stream.readLongBE(-1481658119);
                  }

                  if(this.hasStrings) {
                     this.stringKeys[i] = stream.readNullableString2(107541782);
                  }

                  this.ranks[i] = stream.readByte(122141316);
                  // Version 1 streams carry no packed bits, so packedBits[i] keeps its existing
                  // content, which is zero in a freshly allocated array.
                  if(version >= 2) {
                     this.packedBits[i] = stream.readInt((byte)28);
                  }

                  if(version >= 5) {
                     this.intValues[i] = stream.readUnsignedShort(-1889040551);
                  } else {
                     this.intValues[i] = 0;
                  }

                  if(version >= 6) {
                     this.boolValues[i] = stream.readUnsignedByte((byte)-1) == 1;
                  } else {
                     this.boolValues[i] = false;
                  }
               }

               // Runs once all ranks are loaded: the top-ranked slot gets 126 and firstMarkedSlot
               // is found.
               this.updateMarkers(171967571);
            }

            if(-927888149 * this.extraCount > 0) {
               if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < -927888149 * this.extraCount)) {
                  this.extraLongs = new long[-927888149 * this.extraCount];
               }

               if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < -927888149 * this.extraCount)) {
                  this.extraStrings = new String[-927888149 * this.extraCount];
               }

               for(i = 0; i < this.extraCount * -927888149; ++i) {
                  if(this.hasLongs) {
                     this.extraLongs[i] = stream.readLongBE(-1481658119);
                  }

                  if(this.hasStrings) {
                     this.extraStrings[i] = stream.readNullableString2(107541782);
                  }
               }
            }

            // Side values start with an unsigned-short count, then each item is an int with the
            // slot in its low 30 bits and the type in its top 2. Example: 0x40000007 gives slot 7,
            // type 1, and an 8-byte long follows. Type 0 reads an int, type 2 a C string, and type
            // 3 reads nothing more and adds no node.
            if(version >= 3) {
               i = stream.readUnsignedShort(-1889040551);
               if(i > 0) {
                  // The map size is taken from the count, capped at 16: counts below 16 go through
                  // Channel.nextPowerOfTwo and larger ones use 16. With a count of zero, any
                  // existing nodes map is kept.
                  this.nodes = new ParamMap(i < 16?Channel.nextPowerOfTwo(i, (byte)-76):16);

                  while(i-- > 0) {
                     int compositeKey = stream.readInt((byte)9);
                     int slot = compositeKey & 1073741823;
                     int type = compositeKey >>> 30;
                     if(0 == type) {
                        int intVal = stream.readInt((byte)4);
                        this.nodes.insertAtKey(new EntityUpdate(intVal), slot);
                     } else if(1 == type) {
                        long longVal = stream.readLongBE(-1481658119);
                        this.nodes.insertAtKey(new LongValue(longVal), slot);
                     } else if(type == 2) {
                        String strVal = stream.readCString(840934856);
                        this.nodes.insertAtKey(new StringNode(strVal), slot);
                     }
                  }
               }
            }

         } else {
            throw new RuntimeException("" + version);
         }
      } catch (RuntimeException e) {
         // Any read or size failure, including the version check above, leaves through
         // ErrorWrapper.wrapException with this method's label.
         throw ErrorWrapper.wrapException(e, "ii.u(" + ')');
      }
   }

   /**
    * Reallocates the main arrays exactly as ensureCapacity does, including the key arrays chosen
    * by the flags, and does not touch the extra list.
    */
   void ensureExtraCapacity(int newCapacity) {
      if(this.hasLongs) {
         if(null != this.longKeys) {
            long[] src = this.longKeys;
            this.longKeys = new long[newCapacity];
            System.arraycopy(src, 0, this.longKeys, 0, -203412585 * this.size);
         } else {
            this.longKeys = new long[newCapacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.stringKeys) {
            String[] src = this.stringKeys;
            this.stringKeys = new String[newCapacity];
            System.arraycopy(src, 0, this.stringKeys, 0, -203412585 * this.size);
         } else {
            this.stringKeys = new String[newCapacity];
         }
      }

      if(null != this.ranks) {
         byte[] src = this.ranks;
         this.ranks = new byte[newCapacity];
         System.arraycopy(src, 0, this.ranks, 0, -203412585 * this.size);
      } else {
         this.ranks = new byte[newCapacity];
      }

      if(null != this.packedBits) {
         int[] src = this.packedBits;
         this.packedBits = new int[newCapacity];
         System.arraycopy(src, 0, this.packedBits, 0, -203412585 * this.size);
      } else {
         this.packedBits = new int[newCapacity];
      }

      if(null != this.intValues) {
         int[] src = this.intValues;
         this.intValues = new int[newCapacity];
         System.arraycopy(src, 0, this.intValues, 0, this.size * -203412585);
      } else {
         this.intValues = new int[newCapacity];
      }

      if(null != this.boolValues) {
         boolean[] src = this.boolValues;
         this.boolValues = new boolean[newCapacity];
         System.arraycopy(src, 0, this.boolValues, 0, this.size * -203412585);
      } else {
         this.boolValues = new boolean[newCapacity];
      }

   }

   /**
    * indexOfName with a wrapper: returns the first exact match or -1, and a null or empty key
    * returns -1 without scanning.
    */
   public int indexOfStringKey(String key, int dummy) {
      try {
         if(null != key && key.length() != 0) {
            for(int i = 0; i < -203412585 * this.size; ++i) {
               if(this.stringKeys[i].equals(key)) {
                  return i;
               }
            }

            return -1;
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.g(" + ')');
      }
   }

   /**
    * Extra-list reallocation identical to resizeExtraArrays, without the wrapper.
    */
   void ensureExtraCapacityA(int newCapacity) {
      if(this.hasLongs) {
         if(this.extraLongs != null) {
            long[] src = this.extraLongs;
            this.extraLongs = new long[newCapacity];
            System.arraycopy(src, 0, this.extraLongs, 0, -927888149 * this.extraCount);
         } else {
            this.extraLongs = new long[newCapacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] src = this.extraStrings;
            this.extraStrings = new String[newCapacity];
            System.arraycopy(src, 0, this.extraStrings, 0, this.extraCount * -927888149);
         } else {
            this.extraStrings = new String[newCapacity];
         }
      }

   }

   /**
    * Another copy of the extra-list reallocation; extraCount entries are kept and a smaller
    * capacity throws.
    */
   void ensureExtraCapacityB(int newCapacity) {
      if(this.hasLongs) {
         if(this.extraLongs != null) {
            long[] src = this.extraLongs;
            this.extraLongs = new long[newCapacity];
            System.arraycopy(src, 0, this.extraLongs, 0, -927888149 * this.extraCount);
         } else {
            this.extraLongs = new long[newCapacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] src = this.extraStrings;
            this.extraStrings = new String[newCapacity];
            System.arraycopy(src, 0, this.extraStrings, 0, this.extraCount * -927888149);
         } else {
            this.extraStrings = new String[newCapacity];
         }
      }

   }

   /**
    * Third unwrapped copy of the extra-list reallocation.
    */
   void ensureExtraCapacityC(int newCapacity) {
      if(this.hasLongs) {
         if(this.extraLongs != null) {
            long[] src = this.extraLongs;
            this.extraLongs = new long[newCapacity];
            System.arraycopy(src, 0, this.extraLongs, 0, -927888149 * this.extraCount);
         } else {
            this.extraLongs = new long[newCapacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] src = this.extraStrings;
            this.extraStrings = new String[newCapacity];
            System.arraycopy(src, 0, this.extraStrings, 0, this.extraCount * -927888149);
         } else {
            this.extraStrings = new String[newCapacity];
         }
      }

   }

   /**
    * Same exact, case-sensitive first-match scan as indexOfName.
    */
   public int lookupIndex(String name) {
      if(null != name && name.length() != 0) {
         for(int i = 0; i < -203412585 * this.size; ++i) {
            if(this.stringKeys[i].equals(name)) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Same rank scan as updateMarkers, with exceptions left to propagate unwrapped.
    */
   void recomputeMarkers() {
      if(0 == this.size * -203412585) {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
      } else {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
         int maxIdx = 0;
         byte maxRank = this.ranks[0];

         for(int i = 1; i < -203412585 * this.size; ++i) {
            if(this.ranks[i] > maxRank) {
               if(maxRank == 125) {
                  this.firstMarkedSlot = 1506581273 * maxIdx;
               }

               maxIdx = i;
               maxRank = this.ranks[i];
            } else if(-1 == 1538429225 * this.firstMarkedSlot && 125 == this.ranks[i]) {
               this.firstMarkedSlot = i * 1506581273;
            }
         }

         this.maxSlot = maxIdx * -764116695;
         if(464628505 * this.maxSlot != -1) {
            this.ranks[464628505 * this.maxSlot] = 126;
         }

      }
   }

   /**
    * Returns the long side value decoded with 8992093562372479593, or null when the map is
    * missing, slot has no node, or the node is not a LongValue.
    */
   public Long getLongValue(int slot, int dummy) {
      try {
         if(this.nodes == null) {
            return null;
         } else {
            CacheNode node = this.nodes.findWithRetry(slot);
            return null != node && node instanceof LongValue?new Long(8992093562372479593L * ((LongValue)node).value):null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.h(" + ')');
      }
   }

   /**
    * Same lookup as getIntValue without the wrapper; a missing map, a missing node or a
    * non-EntityUpdate node gives null.
    */
   public Integer getIntAt(int slot) {
      if(null == this.nodes) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return node != null && node instanceof EntityUpdate?new Integer(((EntityUpdate)node).value * 1417381891):null;
      }
   }

   /**
    * Another unwrapped copy of the int side-value lookup.
    */
   public Integer getIntAtB(int slot) {
      if(null == this.nodes) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return node != null && node instanceof EntityUpdate?new Integer(((EntityUpdate)node).value * 1417381891):null;
      }
   }

   /**
    * Third unwrapped copy of the int side-value lookup.
    */
   public Integer getIntAtC(int slot) {
      if(null == this.nodes) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return node != null && node instanceof EntityUpdate?new Integer(((EntityUpdate)node).value * 1417381891):null;
      }
   }

   /**
    * Same lookup as getLongValue without the wrapper.
    */
   public Long getLongAt(int slot) {
      if(this.nodes == null) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return null != node && node instanceof LongValue?new Long(8992093562372479593L * ((LongValue)node).value):null;
      }
   }

   /**
    * Another unwrapped copy of the long side-value lookup.
    */
   public Long getLongAtB(int slot) {
      if(this.nodes == null) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return null != node && node instanceof LongValue?new Long(8992093562372479593L * ((LongValue)node).value):null;
      }
   }

   /**
    * Third unwrapped copy of the long side-value lookup.
    */
   public Long getLongAtC(int slot) {
      if(this.nodes == null) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return null != node && node instanceof LongValue?new Long(8992093562372479593L * ((LongValue)node).value):null;
      }
   }

   /**
    * Same bounds check, shift and reset as removeEntry, but the empty RuntimeException for a bad
    * slot is not wrapped.
    */
   void removeAt(int slot) {
      if(slot >= 0 && slot < -203412585 * this.size) {
         this.size -= 445449255;
         this.sortedIndex = null;
         if(this.size * -203412585 == 0) {
            this.longKeys = null;
            this.stringKeys = null;
            this.ranks = null;
            this.packedBits = null;
            this.intValues = null;
            this.boolValues = null;
            this.maxSlot = 764116695;
            this.firstMarkedSlot = -1506581273;
         } else {
            System.arraycopy(this.ranks, slot + 1, this.ranks, slot, -203412585 * this.size - slot);
            System.arraycopy(this.packedBits, slot + 1, this.packedBits, slot, -203412585 * this.size - slot);
            System.arraycopy(this.intValues, 1 + slot, this.intValues, slot, this.size * -203412585 - slot);
            System.arraycopy(this.boolValues, slot + 1, this.boolValues, slot, -203412585 * this.size - slot);
            if(null != this.longKeys) {
               System.arraycopy(this.longKeys, slot + 1, this.longKeys, slot, -203412585 * this.size - slot);
            }

            if(null != this.stringKeys) {
               System.arraycopy(this.stringKeys, slot + 1, this.stringKeys, slot, this.size * -203412585 - slot);
            }

            this.updateMarkers(171967571);
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Same lookup as getStringValue without the wrapper, including the cast of the stored value to
    * String.
    */
   public String getStringAt(int slot) {
      if(null == this.nodes) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return null != node && node instanceof StringNode?(String)((StringNode)node).value:null;
      }
   }

   /**
    * Recomputes maxSlot and firstMarkedSlot in one pass. The top is the first slot with the
    * highest rank, since only a strictly greater rank moves it, and that rank is then set to 126.
    * firstMarkedSlot is a 125 top overtaken later, or else the first 125 after slot 0. Example:
    * ranks [0,125,126,5] give maxSlot 2 and firstMarkedSlot 1. Ranks [125,3] give maxSlot 0, no
    * marked slot, and ranks[0] becomes 126.
    */
   void updateMarkers(int dummy) {
      try {
         if(0 == this.size * -203412585) {
            this.maxSlot = 764116695;
            this.firstMarkedSlot = -1506581273;
         } else {
            this.maxSlot = 764116695;
            this.firstMarkedSlot = -1506581273;
            int maxIdx = 0;
            // The scan starts with slot 0 as the top, so a one-entry table always makes slot 0 the
            // top.
            byte maxRank = this.ranks[0];

            for(int i = 1; i < -203412585 * this.size; ++i) {
               // Ties do not replace the current top, so among equal ranks the earliest slot wins.
               if(this.ranks[i] > maxRank) {
                  if(maxRank == 125) {
                     this.firstMarkedSlot = 1506581273 * maxIdx;
                  }

                  maxIdx = i;
                  maxRank = this.ranks[i];
               } else if(-1 == 1538429225 * this.firstMarkedSlot && 125 == this.ranks[i]) {
                  this.firstMarkedSlot = i * 1506581273;
               }
            }

            // Stored with -764116695, the same factor the reset value is -1 times.
            this.maxSlot = maxIdx * -764116695;
            if(464628505 * this.maxSlot != -1) {
               this.ranks[464628505 * this.maxSlot] = 126;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.j(" + ')');
      }
   }

   /**
    * Another unwrapped copy of removeAt: bounds check, shift, marker rescan, and full reset when
    * the table empties.
    */
   void removeAtB(int slot) {
      if(slot >= 0 && slot < -203412585 * this.size) {
         this.size -= 445449255;
         this.sortedIndex = null;
         if(this.size * -203412585 == 0) {
            this.longKeys = null;
            this.stringKeys = null;
            this.ranks = null;
            this.packedBits = null;
            this.intValues = null;
            this.boolValues = null;
            this.maxSlot = 764116695;
            this.firstMarkedSlot = -1506581273;
         } else {
            System.arraycopy(this.ranks, slot + 1, this.ranks, slot, -203412585 * this.size - slot);
            System.arraycopy(this.packedBits, slot + 1, this.packedBits, slot, -203412585 * this.size - slot);
            System.arraycopy(this.intValues, 1 + slot, this.intValues, slot, this.size * -203412585 - slot);
            System.arraycopy(this.boolValues, slot + 1, this.boolValues, slot, -203412585 * this.size - slot);
            if(null != this.longKeys) {
               System.arraycopy(this.longKeys, slot + 1, this.longKeys, slot, -203412585 * this.size - slot);
            }

            if(null != this.stringKeys) {
               System.arraycopy(this.stringKeys, slot + 1, this.stringKeys, slot, this.size * -203412585 - slot);
            }

            this.updateMarkers(171967571);
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Builds a table straight from stream. revision, name and baseOffset are cleared and both
    * markers are set to encoded -1 before readHeader fills everything, so the marker scan starts
    * from a known state. A read failure is wrapped and rethrown.
    */
   public EntryTable(ByteStream stream) {
      try {
         this.revision = 0;
         this.name = null;
         this.baseOffset = 0;
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
         this.readHeader(stream, -1934211890);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.<init>(" + ')');
      }
   }

   /**
    * Sets boolValues[index], returning index when it changed and -1 when it already held value.
    */
   int setBool(int index, boolean value, int dummy) {
      try {
         if(value == this.boolValues[index]) {
            return -1;
         } else {
            this.boolValues[index] = value;
            return index;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.r(" + ')');
      }
   }

   /**
    * Same field write as setBits without the wrapper: returns index on change and -1 when the
    * masked bits already match.
    */
   int setPackedBitsA(int index, int type, int lowBit, int highBit) {
      int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      int currentValue = this.packedBits[index];
      if((currentValue & mask) == masked) {
         return -1;
      } else {
         this.packedBits[index] = currentValue & ~mask | masked;
         return index;
      }
   }

   /**
    * Another unwrapped copy of the rank scan that places the 126 marker and finds firstMarkedSlot.
    */
   void recomputeMarkersB() {
      if(0 == this.size * -203412585) {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
      } else {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
         int maxIdx = 0;
         byte maxRank = this.ranks[0];

         for(int i = 1; i < -203412585 * this.size; ++i) {
            if(this.ranks[i] > maxRank) {
               if(maxRank == 125) {
                  this.firstMarkedSlot = 1506581273 * maxIdx;
               }

               maxIdx = i;
               maxRank = this.ranks[i];
            } else if(-1 == 1538429225 * this.firstMarkedSlot && 125 == this.ranks[i]) {
               this.firstMarkedSlot = i * 1506581273;
            }
         }

         this.maxSlot = maxIdx * -764116695;
         if(464628505 * this.maxSlot != -1) {
            this.ranks[464628505 * this.maxSlot] = 126;
         }

      }
   }

   /**
    * Copy of addExtraA: same presence checks, growth to extraCount + 5, and a count step of one.
    */
   void addExtraE(long longVal, String strKey) {
      if(strKey != null && strKey.length() == 0) {
         strKey = null;
      }

      if(this.hasLongs != longVal > 0L) {
         throw new RuntimeException("");
      } else if(null != strKey != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
         }

         if(null != this.extraLongs) {
            this.extraLongs[this.extraCount * -927888149] = longVal;
         }

         if(null != this.extraStrings) {
            this.extraStrings[-927888149 * this.extraCount] = strKey;
         }

         this.extraCount -= 805913661;
      }
   }

   /**
    * Another copy of the extra append with identical rules.
    */
   void addExtraB(long longVal, String strKey) {
      if(strKey != null && strKey.length() == 0) {
         strKey = null;
      }

      if(this.hasLongs != longVal > 0L) {
         throw new RuntimeException("");
      } else if(null != strKey != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
         }

         if(null != this.extraLongs) {
            this.extraLongs[this.extraCount * -927888149] = longVal;
         }

         if(null != this.extraStrings) {
            this.extraStrings[-927888149 * this.extraCount] = strKey;
         }

         this.extraCount -= 805913661;
      }
   }

   /**
    * Another copy of the extra append; a long key of zero or below is accepted only when hasLongs
    * is false.
    */
   void addExtraC(long longVal, String strKey) {
      if(strKey != null && strKey.length() == 0) {
         strKey = null;
      }

      if(this.hasLongs != longVal > 0L) {
         throw new RuntimeException("");
      } else if(null != strKey != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
         }

         if(null != this.extraLongs) {
            this.extraLongs[this.extraCount * -927888149] = longVal;
         }

         if(null != this.extraStrings) {
            this.extraStrings[-927888149 * this.extraCount] = strKey;
         }

         this.extraCount -= 805913661;
      }
   }

   /**
    * Another copy of the extra append; an empty string is treated as no string before the flag
    * check.
    */
   void addExtraD(long longVal, String strKey) {
      if(strKey != null && strKey.length() == 0) {
         strKey = null;
      }

      if(this.hasLongs != longVal > 0L) {
         throw new RuntimeException("");
      } else if(null != strKey != this.hasStrings) {
         throw new RuntimeException("");
      } else {
         if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
         }

         if(null != this.extraLongs) {
            this.extraLongs[this.extraCount * -927888149] = longVal;
         }

         if(null != this.extraStrings) {
            this.extraStrings[-927888149 * this.extraCount] = strKey;
         }

         this.extraCount -= 805913661;
      }
   }

   /**
    * Extra append with any failure, including the flag mismatches, wrapped through
    * ErrorWrapper.wrapException.
    */
   void addExtraChecked(long longVal, String strKey, int dummy) {
      try {
         if(strKey != null && strKey.length() == 0) {
            strKey = null;
         }

         if(this.hasLongs != longVal > 0L) {
            throw new RuntimeException("");
         } else if(null != strKey != this.hasStrings) {
            throw new RuntimeException("");
         } else {
            if(longVal > 0L && (null == this.extraLongs || -927888149 * this.extraCount >= this.extraLongs.length) || null != strKey && (this.extraStrings == null || -927888149 * this.extraCount >= this.extraStrings.length)) {
               this.resizeExtraArrays(this.extraCount * -927888149 + 5, -15492135);
            }

            if(null != this.extraLongs) {
               this.extraLongs[this.extraCount * -927888149] = longVal;
            }

            if(null != this.extraStrings) {
               this.extraStrings[-927888149 * this.extraCount] = strKey;
            }

            this.extraCount -= 805913661;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.f(" + ')');
      }
   }

   /**
    * Same shift-down removal as removeExtra without the wrapper; reaching count zero nulls both
    * extra arrays.
    */
   void removeExtraA(int index) {
      this.extraCount -= -805913661;
      if(0 == this.extraCount * -927888149) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongs) {
            System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, -927888149 * this.extraCount - index);
         }

         if(null != this.extraStrings) {
            System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * -927888149 - index);
         }
      }

   }

   /**
    * Another unwrapped copy of the extra removal; index must be below the current extraCount.
    */
   void removeExtraB(int index) {
      this.extraCount -= -805913661;
      if(0 == this.extraCount * -927888149) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongs) {
            System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, -927888149 * this.extraCount - index);
         }

         if(null != this.extraStrings) {
            System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * -927888149 - index);
         }
      }

   }

   /**
    * Third unwrapped copy of the rank scan; an empty table only resets both markers.
    */
   void recomputeMarkersC() {
      if(0 == this.size * -203412585) {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
      } else {
         this.maxSlot = 764116695;
         this.firstMarkedSlot = -1506581273;
         int maxIdx = 0;
         byte maxRank = this.ranks[0];

         for(int i = 1; i < -203412585 * this.size; ++i) {
            if(this.ranks[i] > maxRank) {
               if(maxRank == 125) {
                  this.firstMarkedSlot = 1506581273 * maxIdx;
               }

               maxIdx = i;
               maxRank = this.ranks[i];
            } else if(-1 == 1538429225 * this.firstMarkedSlot && 125 == this.ranks[i]) {
               this.firstMarkedSlot = i * 1506581273;
            }
         }

         this.maxSlot = maxIdx * -764116695;
         if(464628505 * this.maxSlot != -1) {
            this.ranks[464628505 * this.maxSlot] = 126;
         }

      }
   }

   /**
    * Same change-detecting flag write as setBool, unwrapped.
    */
   int setBoolA(int index, boolean value) {
      if(value == this.boolValues[index]) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * Another unwrapped copy of the flag write.
    */
   int setBoolB(int index, boolean value) {
      if(value == this.boolValues[index]) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * Third unwrapped copy of the flag write.
    */
   int setBoolC(int index, boolean value) {
      if(value == this.boolValues[index]) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * Same stream layout as readHeader, unwrapped.
    */
   void readHeaderB(ByteStream stream) {
      int version = stream.readUnsignedByte((byte)-1);
      if(version >= 1 && version <= 6) {
         int flags = stream.readUnsignedByte((byte)-1);
         if(0 != (flags & 1)) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longKeys = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.revision = stream.readInt((byte)94) * -796797571;
         this.baseOffset = stream.readInt((byte)17) * 90091841;
         if(version <= 3 && 0 != -1234772287 * this.baseOffset) {
            this.baseOffset += 1215699360;
         }

         this.size = stream.readUnsignedShort(-1889040551) * 445449255;
         this.extraCount = stream.readUnsignedByte((byte)-1) * -805913661;
         this.name = stream.readCString(840934856);
         if(version >= 4) {
            stream.readInt((byte)22);
         }

         this.hasFlag = stream.readUnsignedByte((byte)-1) == 1;
         this.attrA = stream.readByte(-1823257740);
         this.attrB = stream.readByte(-1813058813);
         this.attrC = stream.readByte(-785712007);
         this.attrD = stream.readByte(-775215137);
         int i;
         if(this.size * -203412585 > 0) {
            if(this.hasLongs && (null == this.longKeys || this.longKeys.length < -203412585 * this.size)) {
               this.longKeys = new long[this.size * -203412585];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * -203412585)) {
               this.stringKeys = new String[-203412585 * this.size];
            }

            if(null == this.ranks || this.ranks.length < this.size * -203412585) {
               this.ranks = new byte[this.size * -203412585];
            }

            if(null == this.packedBits || this.packedBits.length < -203412585 * this.size) {
               this.packedBits = new int[this.size * -203412585];
            }

            if(this.intValues == null || this.intValues.length < this.size * -203412585) {
               this.intValues = new int[-203412585 * this.size];
            }

            if(null == this.boolValues || this.boolValues.length < this.size * -203412585) {
               this.boolValues = new boolean[this.size * -203412585];
            }

            // Each entry is laid out as long key (if flagged), nullable string key (if flagged),
            // rank byte, packed int from version 2, unsigned short from version 5, and flag byte
            // from version 6.
            for(i = 0; i < this.size * -203412585; ++i) {
               if(this.hasLongs) {
                  this.longKeys[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = stream.readNullableString2(107541782);
               }

               this.ranks[i] = stream.readByte(-400224599);
               if(version >= 2) {
                  this.packedBits[i] = stream.readInt((byte)122);
               }

               if(version >= 5) {
                  this.intValues[i] = stream.readUnsignedShort(-1889040551);
               } else {
                  this.intValues[i] = 0;
               }

               if(version >= 6) {
                  this.boolValues[i] = stream.readUnsignedByte((byte)-1) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            this.updateMarkers(171967571);
         }

         if(-927888149 * this.extraCount > 0) {
            if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < -927888149 * this.extraCount)) {
               this.extraLongs = new long[-927888149 * this.extraCount];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < -927888149 * this.extraCount)) {
               this.extraStrings = new String[-927888149 * this.extraCount];
            }

            for(i = 0; i < this.extraCount * -927888149; ++i) {
               if(this.hasLongs) {
                  this.extraLongs[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = stream.readNullableString2(107541782);
               }
            }
         }

         if(version >= 3) {
            i = stream.readUnsignedShort(-1889040551);
            if(i > 0) {
               this.nodes = new ParamMap(i < 16?Channel.nextPowerOfTwo(i, (byte)-21):16);

               while(i-- > 0) {
                  int compositeKey = stream.readInt((byte)83);
                  int slot = compositeKey & 1073741823;
                  int type = compositeKey >>> 30;
                  if(0 == type) {
                     int intVal = stream.readInt((byte)72);
                     this.nodes.insertAtKey(new EntityUpdate(intVal), slot);
                  } else if(1 == type) {
                     long longVal = stream.readLongBE(-1481658119);
                     this.nodes.insertAtKey(new LongValue(longVal), slot);
                  } else if(type == 2) {
                     String strVal = stream.readCString(840934856);
                     this.nodes.insertAtKey(new StringNode(strVal), slot);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Another unwrapped copy of the packed-field write.
    */
   int setPackedBitsB(int index, int type, int lowBit, int highBit) {
      int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      int currentValue = this.packedBits[index];
      if((currentValue & mask) == masked) {
         return -1;
      } else {
         this.packedBits[index] = currentValue & ~mask | masked;
         return index;
      }
   }

   /**
    * Fourth unwrapped copy of the long side-value lookup.
    */
   public Long getLongAtD(int slot) {
      if(this.nodes == null) {
         return null;
      } else {
         CacheNode node = this.nodes.findWithRetry(slot);
         return null != node && node instanceof LongValue?new Long(8992093562372479593L * ((LongValue)node).value):null;
      }
   }

   /**
    * Another unwrapped copy of the packed-field write; type bits beyond the field width are
    * dropped.
    */
   int setPackedBitsC(int index, int type, int lowBit, int highBit) {
      int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      int currentValue = this.packedBits[index];
      if((currentValue & mask) == masked) {
         return -1;
      } else {
         this.packedBits[index] = currentValue & ~mask | masked;
         return index;
      }
   }

   /**
    * Another unwrapped copy of the packed-field write; highBit 31 takes the full upper mask.
    */
   int setPackedBitsD(int index, int type, int lowBit, int highBit) {
      int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      int currentValue = this.packedBits[index];
      if((currentValue & mask) == masked) {
         return -1;
      } else {
         this.packedBits[index] = currentValue & ~mask | masked;
         return index;
      }
   }

   /**
    * Same int side-value store as setIntValue, unwrapped: returns false only when an EntityUpdate
    * already holds value.
    */
   boolean setIntSlot(int slot, int value) {
      if(null != this.nodes) {
         CacheNode node = this.nodes.findWithRetry(slot);
         if(node != null) {
            if(node instanceof EntityUpdate) {
               EntityUpdate intVal = (EntityUpdate)node;
               if(intVal.value * 1417381891 == value) {
                  return false;
               }

               intVal.value = -1434885461 * value;
               return true;
            }

            node.unlinkSafe((byte)-90);
         }
      } else {
         this.nodes = new ParamMap(4);
      }

      this.nodes.insertAtKey(new EntityUpdate(value), slot);
      return true;
   }

   /**
    * Writes type into bits lowBit..highBit of the int side value for slot, using the same mask as
    * setBits, and returns false when those bits already match. With no node, or a node of another
    * type (unlinked first), a new EntityUpdate holding only the field bits is inserted, so its
    * other bits are zero. Example: field 2..5 with type 9 and no node stores 36.
    */
   boolean setBitsSlot(int slot, int type, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      if(null != this.nodes) {
         CacheNode node = this.nodes.findWithRetry(slot);
         if(node != null) {
            if(node instanceof EntityUpdate) {
               EntityUpdate intVal = (EntityUpdate)node;
               if(masked == (1417381891 * intVal.value & mask)) {
                  return false;
               }

               // The existing value is changed in two steps, clearing the field and then ORing in
               // the new bits, each step decoding with 1417381891 and re-encoding with
               // -1434885461.
               intVal.value = -1434885461 * (intVal.value * 1417381891 & ~mask);
               intVal.value = (1417381891 * intVal.value | masked) * -1434885461;
               return true;
            }

            node.unlinkSafe((byte)-13);
         }
      } else {
         this.nodes = new ParamMap(4);
      }

      this.nodes.insertAtKey(new EntityUpdate(masked), slot);
      return true;
   }

   /**
    * Same long side-value store as setLongValue, unwrapped.
    */
   boolean setLongSlot(int slot, long value) {
      if(null != this.nodes) {
         CacheNode node = this.nodes.findWithRetry(slot);
         if(null != node) {
            if(node instanceof LongValue) {
               LongValue longVal = (LongValue)node;
               if(value == 8992093562372479593L * longVal.value) {
                  return false;
               }

               longVal.value = -6145738182278687271L * value;
               return true;
            }

            node.unlinkSafe((byte)-33);
         }
      } else {
         this.nodes = new ParamMap(4);
      }

      this.nodes.insertAtKey(new LongValue(value), slot);
      return true;
   }

   /**
    * Same string side-value store as setStringValue, unwrapped: null becomes empty, the value is
    * cut to 80 characters, and a changed StringNode is reinserted under a key taken from its
    * hashKey.
    */
   boolean setStringSlot(int slot, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      if(this.nodes != null) {
         CacheNode node = this.nodes.findWithRetry(slot);
         if(node != null) {
            if(node instanceof StringNode) {
               StringNode stringVal = (StringNode)node;
               if(stringVal.value instanceof String) {
                  if(value.equals(stringVal.value)) {
                     return false;
                  }

                  stringVal.unlinkSafe((byte)-22);
                  this.nodes.insertAtKey(new StringNode(value), stringVal.hashKey * 4326936679595120303L);
                  return true;
               }
            }

            node.unlinkSafe((byte)-7);
         }
      } else {
         this.nodes = new ParamMap(4);
      }

      this.nodes.insertAtKey(new StringNode(value), slot);
      return true;
   }

   /**
    * Same stream layout as readHeader, unwrapped.
    */
   void readHeaderC(ByteStream stream) {
      int version = stream.readUnsignedByte((byte)-1);
      if(version >= 1 && version <= 6) {
         int flags = stream.readUnsignedByte((byte)-1);
         if(0 != (flags & 1)) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longKeys = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.revision = stream.readInt((byte)122) * -796797571;
         this.baseOffset = stream.readInt((byte)89) * 90091841;
         if(version <= 3 && 0 != -1234772287 * this.baseOffset) {
            this.baseOffset += 1215699360;
         }

         this.size = stream.readUnsignedShort(-1889040551) * 445449255;
         this.extraCount = stream.readUnsignedByte((byte)-1) * -805913661;
         this.name = stream.readCString(840934856);
         if(version >= 4) {
            stream.readInt((byte)53);
         }

         this.hasFlag = stream.readUnsignedByte((byte)-1) == 1;
         this.attrA = stream.readByte(-237786156);
         this.attrB = stream.readByte(976373352);
         this.attrC = stream.readByte(4838689);
         this.attrD = stream.readByte(-1373308033);
         int i;
         // Arrays are sized exactly to the count here, so the first addEntry after loading a full
         // table grows it by 5.
         if(this.size * -203412585 > 0) {
            if(this.hasLongs && (null == this.longKeys || this.longKeys.length < -203412585 * this.size)) {
               this.longKeys = new long[this.size * -203412585];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * -203412585)) {
               this.stringKeys = new String[-203412585 * this.size];
            }

            if(null == this.ranks || this.ranks.length < this.size * -203412585) {
               this.ranks = new byte[this.size * -203412585];
            }

            if(null == this.packedBits || this.packedBits.length < -203412585 * this.size) {
               this.packedBits = new int[this.size * -203412585];
            }

            if(this.intValues == null || this.intValues.length < this.size * -203412585) {
               this.intValues = new int[-203412585 * this.size];
            }

            if(null == this.boolValues || this.boolValues.length < this.size * -203412585) {
               this.boolValues = new boolean[this.size * -203412585];
            }

            for(i = 0; i < this.size * -203412585; ++i) {
               if(this.hasLongs) {
                  this.longKeys[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = stream.readNullableString2(107541782);
               }

               this.ranks[i] = stream.readByte(510318994);
               if(version >= 2) {
                  this.packedBits[i] = stream.readInt((byte)83);
               }

               if(version >= 5) {
                  this.intValues[i] = stream.readUnsignedShort(-1889040551);
               } else {
                  this.intValues[i] = 0;
               }

               if(version >= 6) {
                  this.boolValues[i] = stream.readUnsignedByte((byte)-1) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            this.updateMarkers(171967571);
         }

         if(-927888149 * this.extraCount > 0) {
            if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < -927888149 * this.extraCount)) {
               this.extraLongs = new long[-927888149 * this.extraCount];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < -927888149 * this.extraCount)) {
               this.extraStrings = new String[-927888149 * this.extraCount];
            }

            for(i = 0; i < this.extraCount * -927888149; ++i) {
               if(this.hasLongs) {
                  this.extraLongs[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = stream.readNullableString2(107541782);
               }
            }
         }

         if(version >= 3) {
            i = stream.readUnsignedShort(-1889040551);
            if(i > 0) {
               this.nodes = new ParamMap(i < 16?Channel.nextPowerOfTwo(i, (byte)-103):16);

               while(i-- > 0) {
                  int compositeKey = stream.readInt((byte)91);
                  int slot = compositeKey & 1073741823;
                  int type = compositeKey >>> 30;
                  if(0 == type) {
                     int intVal = stream.readInt((byte)63);
                     this.nodes.insertAtKey(new EntityUpdate(intVal), slot);
                  } else if(1 == type) {
                     long longVal = stream.readLongBE(-1481658119);
                     this.nodes.insertAtKey(new LongValue(longVal), slot);
                  } else if(type == 2) {
                     String strVal = stream.readCString(840934856);
                     this.nodes.insertAtKey(new StringNode(strVal), slot);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Another unwrapped copy of the string side-value store.
    */
   boolean setStringSlotB(int slot, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      if(this.nodes != null) {
         CacheNode node = this.nodes.findWithRetry(slot);
         if(node != null) {
            if(node instanceof StringNode) {
               StringNode stringVal = (StringNode)node;
               if(stringVal.value instanceof String) {
                  if(value.equals(stringVal.value)) {
                     return false;
                  }

                  stringVal.unlinkSafe((byte)-17);
                  this.nodes.insertAtKey(new StringNode(value), stringVal.hashKey * 4326936679595120303L);
                  return true;
               }
            }

            node.unlinkSafe((byte)19);
         }
      } else {
         this.nodes = new ParamMap(4);
      }

      this.nodes.insertAtKey(new StringNode(value), slot);
      return true;
   }

   /**
    * Same stream layout as readHeader, unwrapped.
    */
   void readHeaderD(ByteStream stream) {
      int version = stream.readUnsignedByte((byte)-1);
      if(version >= 1 && version <= 6) {
         int flags = stream.readUnsignedByte((byte)-1);
         if(0 != (flags & 1)) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longKeys = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.stringKeys = null;
            this.extraStrings = null;
         }

         this.revision = stream.readInt((byte)99) * -796797571;
         this.baseOffset = stream.readInt((byte)31) * 90091841;
         if(version <= 3 && 0 != -1234772287 * this.baseOffset) {
            this.baseOffset += 1215699360;
         }

         this.size = stream.readUnsignedShort(-1889040551) * 445449255;
         this.extraCount = stream.readUnsignedByte((byte)-1) * -805913661;
         this.name = stream.readCString(840934856);
         if(version >= 4) {
            stream.readInt((byte)80);
         }

         this.hasFlag = stream.readUnsignedByte((byte)-1) == 1;
         this.attrA = stream.readByte(-321097094);
         this.attrB = stream.readByte(823366617);
         this.attrC = stream.readByte(-973419437);
         this.attrD = stream.readByte(385172278);
         int i;
         if(this.size * -203412585 > 0) {
            if(this.hasLongs && (null == this.longKeys || this.longKeys.length < -203412585 * this.size)) {
               this.longKeys = new long[this.size * -203412585];
            }

            if(this.hasStrings && (this.stringKeys == null || this.stringKeys.length < this.size * -203412585)) {
               this.stringKeys = new String[-203412585 * this.size];
            }

            if(null == this.ranks || this.ranks.length < this.size * -203412585) {
               this.ranks = new byte[this.size * -203412585];
            }

            if(null == this.packedBits || this.packedBits.length < -203412585 * this.size) {
               this.packedBits = new int[this.size * -203412585];
            }

            if(this.intValues == null || this.intValues.length < this.size * -203412585) {
               this.intValues = new int[-203412585 * this.size];
            }

            if(null == this.boolValues || this.boolValues.length < this.size * -203412585) {
               this.boolValues = new boolean[this.size * -203412585];
            }

            for(i = 0; i < this.size * -203412585; ++i) {
               if(this.hasLongs) {
                  this.longKeys[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.stringKeys[i] = stream.readNullableString2(107541782);
               }

               this.ranks[i] = stream.readByte(396390120);
               if(version >= 2) {
                  this.packedBits[i] = stream.readInt((byte)21);
               }

               if(version >= 5) {
                  this.intValues[i] = stream.readUnsignedShort(-1889040551);
               } else {
                  this.intValues[i] = 0;
               }

               if(version >= 6) {
                  this.boolValues[i] = stream.readUnsignedByte((byte)-1) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            this.updateMarkers(171967571);
         }

         if(-927888149 * this.extraCount > 0) {
            if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < -927888149 * this.extraCount)) {
               this.extraLongs = new long[-927888149 * this.extraCount];
            }

            if(this.hasStrings && (null == this.extraStrings || this.extraStrings.length < -927888149 * this.extraCount)) {
               this.extraStrings = new String[-927888149 * this.extraCount];
            }

            for(i = 0; i < this.extraCount * -927888149; ++i) {
               if(this.hasLongs) {
                  this.extraLongs[i] = stream.readLongBE(-1481658119);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = stream.readNullableString2(107541782);
               }
            }
         }

         if(version >= 3) {
            i = stream.readUnsignedShort(-1889040551);
            if(i > 0) {
               this.nodes = new ParamMap(i < 16?Channel.nextPowerOfTwo(i, (byte)-111):16);

               while(i-- > 0) {
                  int compositeKey = stream.readInt((byte)30);
                  int slot = compositeKey & 1073741823;
                  int type = compositeKey >>> 30;
                  if(0 == type) {
                     int intVal = stream.readInt((byte)85);
                     this.nodes.insertAtKey(new EntityUpdate(intVal), slot);
                  } else if(1 == type) {
                     long longVal = stream.readLongBE(-1481658119);
                     this.nodes.insertAtKey(new LongValue(longVal), slot);
                  } else if(type == 2) {
                     String strVal = stream.readCString(840934856);
                     this.nodes.insertAtKey(new StringNode(strVal), slot);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * setBitsSlot with any failure wrapped; returns true whenever it writes or inserts.
    */
   boolean setBitsChecked(int slot, int type, int lowBit, int highBit, int dummy) {
      try {
         int mask = (31 == highBit?-1:(1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
         int masked = type << lowBit & mask;
         if(null != this.nodes) {
            CacheNode node = this.nodes.findWithRetry(slot);
            if(node != null) {
               if(node instanceof EntityUpdate) {
                  EntityUpdate intVal = (EntityUpdate)node;
                  if(masked == (1417381891 * intVal.value & mask)) {
                     return false;
                  }

                  intVal.value = -1434885461 * (intVal.value * 1417381891 & ~mask);
                  intVal.value = (1417381891 * intVal.value | masked) * -1434885461;
                  return true;
               }

               node.unlinkSafe((byte)-27);
            }
         } else {
            this.nodes = new ParamMap(4);
         }

         this.nodes.insertAtKey(new EntityUpdate(masked), slot);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.d(" + ')');
      }
   }

   /**
    * Another unwrapped copy of the packed-field write.
    */
   int setPackedBitsA2(int index, int type, int lowBit, int highBit) {
      int mask = (highBit == 31?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int masked = type << lowBit & mask;
      int currentValue = this.packedBits[index];
      if((currentValue & mask) == masked) {
         return -1;
      } else {
         this.packedBits[index] = currentValue & ~mask | masked;
         return index;
      }
   }

   /**
    * Script command that reads a multisample value from the int stack and writes a status into the
    * slot just below the starting stack pointer. The status is 3 when the drawer is unavailable;
    * otherwise it is what mouseSettings.canCombine reports for the value.
    */
   static final void processCommand(ScriptState3 state, short dummy) {
      try {
         // The two changes to intSp cancel out, so the pointer ends where it started; the argument
         // is read at the adjusted position and the result goes one below the restored pointer.
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // When the drawer is unavailable, mouseSettings is never consulted and the status is the
         // fixed 3.
         if(!ClientUtils.drawer.isAvailable()) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 3;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.mouseSettings.canCombine(value, -1715500751);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.atq(" + ')');
      }
   }

   /**
    * Returns 10 on every call.
    */
   public static int defaultCapacity(byte dummy) {
      try {
         return 10;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ii.h(" + ')');
      }
   }

   /** The script op's name for extractBits: bits lowBit..highBit of the slot's packed int. */
   public int lookup(int index, int lowBit, int highBit, int dummy) {
      return this.extractBits(index, lowBit, highBit, dummy);
   }
}
