/*
 * Maps characters to int ids through two independent parallel-array tables: a primary one
 * (chars/ids) and an alternate one (altChars/altIds), both loaded from an opcode stream. readAll
 * or readEntries pulls opcodes until a 0 and hands each one to readEntry; readBody is the same
 * parser. Lookups then scan linearly. The flag methods OR a fixed constant into every id loaded so
 * far, and any lookup made before its table is loaded returns -1.
 */
package unnamed;

public class CharKeyTable extends ConfigBase {
   public String name;
   /**
    * ids and chars are allocated together from one count, so index i in one pairs with index i in
    * the other; altIds and altChars pair the same way.
    */
   public int[] ids;
   public char[] chars;
   public char[] altChars;
   public int[] altIds;

   CharKeyTable() {
   }

   /**
    * Same parser as readEntry, without the exception wrapping. Each opcode 2 or 3 replaces the
    * earlier arrays instead of appending to them. Opcodes other than 1, 2 and 3 read nothing from
    * the stream.
    */
   void readBody(ByteStream stream, int opcode) {
      if(1 == opcode) {
         this.name = stream.readString(840934856);
      } else if(2 == opcode) {
         // The count is one unsigned byte, so a table holds at most 255 entries; a count of 0
         // gives empty arrays, and lookups on them still return -1.
         int count = stream.readUByte((byte) -1);
         this.ids = new int[count];
         this.chars = new char[count];

         for(int index = 0; index < count; ++index) {
            this.ids[index] = stream.readInt(-1889040551);
            // Each entry is an int id followed by a single code byte; code 0 maps to char 0
            // without going through CharCodec.decode.
            byte code = stream.readByte(1272063192);
            this.chars[index] = (char)(0 == code?0:CharCodec.decode(code, -520056025));
         }
      } else if(opcode == 3) {
         int count = stream.readUByte((byte) -1);
         this.altIds = new int[count];
         this.altChars = new char[count];

         for(int index = 0; index < count; ++index) {
            this.altIds[index] = stream.readInt(-1889040551);
            byte code = stream.readByte(-839592621);
            this.altChars[index] = (char)(code == 0?0:CharCodec.decode(code, -796932113));
         }
      }

   }

   void readEntry(ByteStream stream, int opcode, int dummy) {
      try {
         if(1 == opcode) {
            this.name = stream.readString(840934856);
         } else if(2 == opcode) {
            int count = stream.readUByte((byte) -1);
            this.ids = new int[count];
            this.chars = new char[count];

            for(int index = 0; index < count; ++index) {
               this.ids[index] = stream.readInt(-1889040551);
               byte code = stream.readByte(200010955);
               this.chars[index] = (char)(0 == code?0:CharCodec.decode(code, -1941513846));
            }
         } else if(opcode == 3) {
            int count = stream.readUByte((byte) -1);
            this.altIds = new int[count];
            this.altChars = new char[count];

            for(int index = 0; index < count; ++index) {
               this.altIds[index] = stream.readInt(-1889040551);
               byte code = stream.readByte(1050343185);
               this.altChars[index] = (char)(code == 0?0:CharCodec.decode(code, -1215064378));
            }
         }
      } catch(RuntimeException ex) {
         // A short or malformed record surfaces as a RuntimeException wrapped through ErrorWrapper
         // with this method's tag.
         throw ErrorWrapper.wrapException(ex, "amk.b(" + ')');
      }

   }

   /**
    * Returns the id of the first entry whose char equals key, so with duplicate chars the earliest
    * entry wins. Returns -1 when opcode 2 was never read or nothing matches. Example: chars
    * {'a','b'} and ids {7,9} with key 'b' give 9.
    */
   public int getIdForChar(char key, byte dummy) {
      try {
         if(this.ids == null) {
            return -1;
         } else {
            for(int index = 0; index < this.ids.length; ++index) {
               if(this.chars[index] == key) {
                  return this.ids[index];
               }
            }

            return -1;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amk.g(" + ')');
      }
   }

   /**
    * Same scan over the alternate table, which is independent of the primary one, so a char can
    * map to different ids in each.
    */
   public int getAltIdForChar(char key, int dummy) {
      try {
         if(null == this.altIds) {
            return -1;
         } else {
            for(int index = 0; index < this.altIds.length; ++index) {
               if(key == this.altChars[index]) {
                  return this.altIds[index];
               }
            }

            return -1;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amk.o(" + ')');
      }
   }

   /**
    * ORing is idempotent: running this, flagAll or flagAllNow again leaves the ids as they were
    * after the first run. Ids loaded by a later opcode 2 or 3 stay unflagged until one of these
    * runs again.
    */
   void setFlagBits(int dummy) {
      try {
         if(null != this.altIds) {
            for(int index = 0; index < this.altIds.length; ++index) {
               this.altIds[index] |= '耀';
            }
         }

         if(this.ids != null) {
            for(int index = 0; index < this.ids.length; ++index) {
               this.ids[index] |= '耀';
            }
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amk.v(" + ')');
      }

   }

   void flagAll() {
      if(null != this.altIds) {
         for(int index = 0; index < this.altIds.length; ++index) {
            this.altIds[index] |= '耀';
         }
      }

      if(this.ids != null) {
         for(int index = 0; index < this.ids.length; ++index) {
            this.ids[index] |= '耀';
         }
      }

   }

   /**
    * The terminating 0 is consumed; a stream that ends before it throws from readUByte, and that
    * exception is wrapped here.
    */
   void readAll(ByteStream stream, byte dummy) {
      try {
         while(true) {
            int opcode = stream.readUByte((byte) -1);
            if(0 == opcode) {
               return;
            }

            this.readEntry(stream, opcode, -1815851926);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amk.t(" + ')');
      }
   }

   /**
    * getId and lookupId repeat getIdForChar's scan; getAltId, lookupAltId and findAltId repeat
    * getAltIdForChar's.
    */
   public int getId(char key) {
      if(this.ids == null) {
         return -1;
      } else {
         for(int index = 0; index < this.ids.length; ++index) {
            if(this.chars[index] == key) {
               return this.ids[index];
            }
         }

         return -1;
      }
   }

   public int lookupId(char key) {
      if(this.ids == null) {
         return -1;
      } else {
         for(int index = 0; index < this.ids.length; ++index) {
            if(this.chars[index] == key) {
               return this.ids[index];
            }
         }

         return -1;
      }
   }

   public int getAltId(char key) {
      if(null == this.altIds) {
         return -1;
      } else {
         for(int index = 0; index < this.altIds.length; ++index) {
            if(key == this.altChars[index]) {
               return this.altIds[index];
            }
         }

         return -1;
      }
   }

   public int lookupAltId(char key) {
      if(null == this.altIds) {
         return -1;
      } else {
         for(int index = 0; index < this.altIds.length; ++index) {
            if(key == this.altChars[index]) {
               return this.altIds[index];
            }
         }

         return -1;
      }
   }

   public int findAltId(char key) {
      if(null == this.altIds) {
         return -1;
      } else {
         for(int index = 0; index < this.altIds.length; ++index) {
            if(key == this.altChars[index]) {
               return this.altIds[index];
            }
         }

         return -1;
      }
   }

   void flagAllNow() {
      if(null != this.altIds) {
         for(int index = 0; index < this.altIds.length; ++index) {
            this.altIds[index] |= '耀';
         }
      }

      if(this.ids != null) {
         for(int index = 0; index < this.ids.length; ++index) {
            this.ids[index] |= '耀';
         }
      }

   }

   /**
    * Same loop as readAll, without the exception wrapping.
    */
   void readEntries(ByteStream stream) {
      while(true) {
         int opcode = stream.readUByte((byte) -1);
         if(0 == opcode) {
            return;
         }

         this.readEntry(stream, opcode, -2019394646);
      }
   }
}
