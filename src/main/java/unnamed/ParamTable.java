/*
 * Records arrive as opcodes until a 0; readAll hands each one to readEntry, and only opcode 249
 * stores anything. A record without opcode 249 leaves table null, so every getter returns its
 * default. Several 249 blocks merge into one table, which is sized from the first block's count
 * only. The getters cast the stored node to the type they expect, so a key must be read with the
 * getter that matches its value type.
 */
package unnamed;

/**
 * Parameter map keyed by int, holding either string or int values, filled from
 * opcode 249 records.
 */
public class ParamTable extends ConfigBase {
   ParamMap table;

   /**
    * readParams and readParamsAlt repeat this parser without the exception wrapping.
    */
   void readEntry(ByteStream stream, int opcode, int dummy) {
      try {
         if(249 == opcode) {
            int count = stream.readUByte((byte) -1);
            if(null == this.table) {
               // Channel.lookupSize turns the entry count into the table's capacity; later 249
               // blocks reuse this table whatever their count.
               int capacity = Channel.lookupSize(count, (byte) -50);
               this.table = new ParamMap(capacity);
            }

            for(int index = 0; index < count; ++index) {
               int type = stream.readUByte((byte) -1);
               // Type byte 1 means a string value; every other type is read as an int.
               boolean isString = type == 1;
               CacheNode node = null;
               // The key is read after the type byte and before the value, so each entry is laid
               // out as type, key, value.
               int key = stream.readMedium(-1995796951);
               if(isString) {
                  node = new StringNode(stream.readString(840934856));
               } else {
                  node = new EntityUpdate(stream.readInt((byte) 80));
               }

               // Insertion order follows the stream; what a repeated key does depends on
               // ParamMap.put.
               this.table.put((CacheNode)node, key);
            }
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amm.b(" + ')');
      }

   }

   /**
    * The terminating 0 is consumed; opcodes other than 249 read nothing from the stream.
    */
   void readAll(ByteStream stream, byte dummy) {
      try {
         while(true) {
            int opcode = stream.readUByte((byte) -1);
            if(opcode == 0) {
               return;
            }

            this.readEntry(stream, opcode, -2061891071);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amm.t(" + ')');
      }
   }

   /**
    * Returns defaultValue when no 249 block was read or the key is absent; a key that holds an int
    * value fails the StringNode cast. getStringAlt, getStringByKey and getStringByKeyAlt do the
    * same lookup, and getStringOr also wraps failures through ErrorWrapper.
    */
   public String getString(int key, String defaultValue) {
      if(this.table == null) {
         return defaultValue;
      } else {
         StringNode node = (StringNode)this.table.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   public String getStringAlt(int key, String defaultValue) {
      if(this.table == null) {
         return defaultValue;
      } else {
         StringNode node = (StringNode)this.table.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   public String getStringOr(int key, String defaultValue, byte dummy) {
      try {
         if(this.table == null) {
            return defaultValue;
         } else {
            StringNode node = (StringNode)this.table.get(key);
            return node == null?defaultValue:(String)node.value;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amm.o(" + ')');
      }
   }

   void readParams(ByteStream stream, int opcode) {
      if(249 == opcode) {
         int count = stream.readUByte((byte) -1);
         if(null == this.table) {
            int capacity = Channel.lookupSize(count, (byte) -86);
            this.table = new ParamMap(capacity);
         }

         for(int index = 0; index < count; ++index) {
            int type = stream.readUByte((byte) -1);
            boolean isString = type == 1;
            CacheNode node = null;
            int key = stream.readMedium(-2032849768);
            if(isString) {
               node = new StringNode(stream.readString(840934856));
            } else {
               node = new EntityUpdate(stream.readInt((byte) 27));
            }

            this.table.put((CacheNode)node, key);
         }
      }

   }

   void readParamsAlt(ByteStream stream, int opcode) {
      if(249 == opcode) {
         int count = stream.readUByte((byte) -1);
         if(null == this.table) {
            int capacity = Channel.lookupSize(count, (byte) -3);
            this.table = new ParamMap(capacity);
         }

         for(int index = 0; index < count; ++index) {
            int type = stream.readUByte((byte) -1);
            boolean isString = type == 1;
            CacheNode node = null;
            int key = stream.readMedium(-2067341543);
            if(isString) {
               node = new StringNode(stream.readString(840934856));
            } else {
               node = new EntityUpdate(stream.readInt((byte) 86));
            }

            this.table.put((CacheNode)node, key);
         }
      }

   }

   /**
    * Has the same two default cases as getString. The stored int passes through the multiplier
    * before it is returned, and a string entry under the key fails the EntityUpdate cast. getIntOr
    * is the same with wrapped exceptions.
    */
   public int getInt(int key, int defaultValue) {
      if(this.table == null) {
         return defaultValue;
      } else {
         EntityUpdate node = (EntityUpdate)this.table.get(key);
         return null == node?defaultValue:1417381891 * node.value;
      }
   }

   public String getStringByKey(int key, String defaultValue) {
      if(this.table == null) {
         return defaultValue;
      } else {
         StringNode node = (StringNode)this.table.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   public String getStringByKeyAlt(int key, String defaultValue) {
      if(this.table == null) {
         return defaultValue;
      } else {
         StringNode node = (StringNode)this.table.get(key);
         return node == null?defaultValue:(String)node.value;
      }
   }

   ParamTable() {
   }

   public int getIntOr(int key, int defaultValue, int dummy) {
      try {
         if(this.table == null) {
            return defaultValue;
         } else {
            EntityUpdate node = (EntityUpdate)this.table.get(key);
            return null == node?defaultValue:1417381891 * node.value;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amm.g(" + ')');
      }
   }
}
