/*
 * Decodes a small definition from an opcode stream, where opcode 1 sets a sprite id and opcode 2
 * sets sizeX and sizeY, and resolves that sprite through the ResourceCache held in spriteSource.
 * Decoding enters through decode, decodeNext or decode2, and each loop hands every opcode to
 * readOpcode. The getters check spriteSource.secondaryMap first and load from spriteSource.backing
 * only on a miss, so spriteSource must be assigned before any getter runs. Two static int-stack
 * script handlers sit here too and touch no instance state.
 */
package unnamed;

public class CachedDefinition {
   int spriteId;
   ResourceCache spriteSource;
   public int sizeX;
   public int sizeY;
   /** Green of the screen fade when the current fade began (ViewportAction); read as loadCounter * 1539628855. */
   public static int loadCounter;

   /**
    * Any opcode other than 1 or 2 reads nothing, so its payload bytes would be taken as the next
    * opcodes. Values are stored multiplied by fixed constants, and every reader here multiplies
    * spriteId by 2045958945, so new readers must apply that same factor.
    */
   void decodeOpcode(ByteStream buffer, int opcode) {
      if (opcode == 1) {
         this.spriteId = buffer.readSmartNullable1(-1884653990) * -544708383;
      } else if (2 == opcode) {
         this.sizeX = buffer.readUnsignedByte((byte) -1) * 1962682191;
         this.sizeY = buffer.readUnsignedByte((byte) -1) * 413049701;
      }

   }

   /**
    * Reads opcode bytes until a zero byte, so the stream must carry that terminator. Any
    * RuntimeException from reading is rethrown wrapped with this method's context.
    */
   void decodeNext(ByteStream buffer, byte unused) {
      try {
         for (int opcode = buffer.readUnsignedByte((byte) -1); opcode != 0; opcode = buffer.readUnsignedByte((byte) -1)) {
            this.readOpcode(buffer, opcode, -1701636994);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.t(" + ')');
      }

   }

   /** decodeNext under the name that ResourceCache's loaders call. */
   void decode(ByteStream buffer, byte unused) {
      this.decodeNext(buffer, unused);
   }

   /**
    * Handles the same two opcodes as decodeOpcode, but appends its own context to any
    * RuntimeException raised while reading.
    */
   void readOpcode(ByteStream buffer, int opcode, int unused) {
      try {
         if (opcode == 1) {
            this.spriteId = buffer.readSmartNullable1(-1561308631) * -544708383;
         } else if (2 == opcode) {
            this.sizeX = buffer.readUnsignedByte((byte) -1) * 1962682191;
            this.sizeY = buffer.readUnsignedByte((byte) -1) * 413049701;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.b(" + ')');
      }

   }

   /**
    * A hit in secondaryMap is returned directly. A miss loads the sprite from the backing source
    * and stores only a non-null result, so a failed load is retried on the next call. The
    * getCachedModel variants follow the same steps without the exception wrapping.
    */
   public synchronized ArchiveEntry getDefinition(int unused) {
      try {
         ArchiveEntry sprite = (ArchiveEntry)this.spriteSource.secondaryMap.get(this.spriteId * 2045958945);
         if (sprite != null) {
            return sprite;
         } else {
            sprite = SpriteDecoder2.loadSprite(this.spriteSource.backing, this.spriteId * 2045958945, 0);
            if (null != sprite) {
               this.spriteSource.secondaryMap.put(sprite, this.spriteId * 2045958945);
            }

            return sprite;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.g(" + ')');
      }
   }

   /**
    * Same loop as decodeNext with no wrapper of its own, so failures surface as readOpcode throws
    * them.
    */
   void decode2(ByteStream buffer) {
      for (int opcode = buffer.readUnsignedByte((byte) -1); opcode != 0; opcode = buffer.readUnsignedByte((byte) -1)) {
         this.readOpcode(buffer, opcode, 340276859);
      }

   }

   public synchronized ArchiveEntry getCachedModel() {
      ArchiveEntry sprite = (ArchiveEntry)this.spriteSource.secondaryMap.get(this.spriteId * 2045958945);
      if (sprite != null) {
         return sprite;
      } else {
         sprite = SpriteDecoder2.loadSprite(this.spriteSource.backing, this.spriteId * 2045958945, 0);
         if (null != sprite) {
            this.spriteSource.secondaryMap.put(sprite, this.spriteId * 2045958945);
         }

         return sprite;
      }
   }

   void applyOpcode(ByteStream buffer, int opcode) {
      if (opcode == 1) {
         this.spriteId = buffer.readSmartNullable1(-1847176448) * -544708383;
      } else if (2 == opcode) {
         this.sizeX = buffer.readUnsignedByte((byte) -1) * 1962682191;
         this.sizeY = buffer.readUnsignedByte((byte) -1) * 413049701;
      }

   }

   public synchronized ArchiveEntry getCachedModelAlt() {
      ArchiveEntry sprite = (ArchiveEntry)this.spriteSource.secondaryMap.get(this.spriteId * 2045958945);
      if (sprite != null) {
         return sprite;
      } else {
         sprite = SpriteDecoder2.loadSprite(this.spriteSource.backing, this.spriteId * 2045958945, 0);
         if (null != sprite) {
            this.spriteSource.secondaryMap.put(sprite, this.spriteId * 2045958945);
         }

         return sprite;
      }
   }

   CachedDefinition() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.<init>(" + ')');
      }
   }

   public synchronized ArchiveEntry getCachedModelLite() {
      ArchiveEntry sprite = (ArchiveEntry)this.spriteSource.secondaryMap.get(this.spriteId * 2045958945);
      if (sprite != null) {
         return sprite;
      } else {
         sprite = SpriteDecoder2.loadSprite(this.spriteSource.backing, this.spriteId * 2045958945, 0);
         if (null != sprite) {
            this.spriteSource.secondaryMap.put(sprite, this.spriteId * 2045958945);
         }

         return sprite;
      }
   }

   public synchronized ArchiveEntry getCachedModelFull() {
      ArchiveEntry sprite = (ArchiveEntry)this.spriteSource.secondaryMap.get(this.spriteId * 2045958945);
      if (sprite != null) {
         return sprite;
      } else {
         sprite = SpriteDecoder2.loadSprite(this.spriteSource.backing, this.spriteId * 2045958945, 0);
         if (null != sprite) {
            this.spriteSource.secondaryMap.put(sprite, this.spriteId * 2045958945);
         }

         return sprite;
      }
   }

   /**
    * Pops one int. Its high 16 bits index LookupTables.frameBuffers, and the whole value goes to
    * BitUtil.lookupEntry; both results are passed with the state to
    * RegionUpdater.setBooleanFromScript. Example: 0x00030005 selects frameBuffers[3].
    */
   static final void pushModelCommand(ScriptState3 state, int unused) {
      try {
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         RegionUpdater.setBooleanFromScript(BitUtil.lookupEntry(value, -2094264478), LookupTables.frameBuffers[value >> 16], state, -1899270731);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.cm(" + ')');
      }
   }

   /**
    * Pops a slot index and pushes 1 when client.soundSlots[index] reports type 5, otherwise 0. An
    * index outside the array throws and is wrapped.
    */
   static final void pushStateCheck(ScriptState3 state, int unused) {
      try {
         int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         int slotState = client.soundSlots[index].getTypeChecked(1560286643);
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = slotState == 5 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yy.aab(" + ')');
      }
   }
}
