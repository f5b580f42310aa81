/*
 * Holds one definition decoded from an opcode stream and serves sprites, visibility checks and
 * params from it. readStream or readOpcodes reads opcode bytes until a zero and passes each one to
 * readOpcode, which fills names, actions, sprite ids, value ranges, bound points and a key/value
 * param table. updateBounds or applyRangeBounds then widens the min/max x/y extents from the bound
 * points, so it must run after decoding. Sprite getters build a key from an id and the device
 * slot, look it up in the small cache shared through ctx, and on a miss decode from the auxiliary
 * archive and store the result. Integer fields are kept multiplied by a constant, and every use
 * multiplies by a second constant, so a raw field is never the value compared.
 */
package unnamed;

public class ObjectDefinition4 {
   /**
    * Lower end of the inclusive range that the first value read in the visibility checks must fall
    * in; set together with rangeMax by opcode 9.
    */
   int rangeMin;
   public int brightness;
   public int resizeX;
   public static final int TYPE_TWO = 2;
   public String name;
   public boolean hasFlag2;
   public int offsetY;
   public boolean clipping;
   public static final int TYPE_NONE = 0;
   public static final int TYPE_ONE = 1;
   int minHeight;
   /**
    * Shared holder whose smallCache and auxArchive every sprite getter reads and writes; it must
    * be set before any getter runs, since none of them checks it for null.
    */
   CacheHolder ctx;
   public int sizeW;
   public boolean solid;
   int modelIdB;
   public int animation;
   public int baseModelId;
   int iconId;
   public int altModelId;
   int rangeMax;
   int modelIdA;
   public int primaryId;
   public int heightBias;
   int maxHeight;
   int modelIdC;
   int modelIdD;
   /**
    * Point coordinates from opcode 15 as x,y pairs, so the length is always twice the point count
    * and index+1 stays in range during the bounds loops.
    */
   public int[] bounds;
   public int minX;
   public int minY;
   public int maxX;
   public int maxY;
   public int lightingFlags;
   public int sizeFactor;
   public int ambientFactor;
   public int offset;
   public int colorA;
   public int colorB;
   public String description;
   /**
    * One byte per bound point, read by opcode 15 after the points and the int list.
    */
   public byte[] lightData;
   /**
    * Built by the first 249 opcode and left null when none was read; the param getters return
    * their default while it is null.
    */
   ParamMap paramTable;
   public int soundId;
   public int[] paramValues;
   /**
    * Five action strings; opcodes 10 to 14 fill slots 0 to 4, and a slot no opcode names stays
    * null.
    */
   public String[] actions;

   // Reads opcodes until the terminating zero opcode.
   void readStream(ByteStream stream, byte guard) {
      try {
         while(true) {
            // The unsigned byte gives 0 to 255; 0 ends the definition, and any other value is
            // handed to readOpcode, which reads that opcode's payload so the next byte is again an
            // opcode.
            int opcode = stream.readUnsignedByte((byte)-1);
            if (0 == opcode) {
               return;
            }

            this.readOpcode(stream, opcode, 1554063832);
         }
      } catch (RuntimeException ex) {
         // Any runtime failure while decoding is rethrown through ErrorWrapper with this method's
         // label attached, so the caller sees one wrapped exception type.
         throw ErrorWrapper.wrapException(ex, "so.t(" + ')');
      }
   }

   // The cache key combines the icon id, a 0x20000 marker and the canvas slot.
   public Sprite getCachedModel(RenderDevice canvas, byte guard) {
      try {
         // Key = 0x20000 | icon id | (slot value << 29). For icon id 5 and slot 1 that is 0x20000
         // | 5 | 0x20000000 = 0x20020005. Only the low 3 bits of the slot survive the shift, and
         // an icon id of -1 makes the whole key -1 whatever the slot.
         Sprite sprite = (Sprite)this.ctx.smallCache.get(131072 | 1290599011 * this.iconId | 1648526353 * canvas.slotId << 29);
         if (null != sprite) {
            return sprite;
         } else {
            // The boolean from prepareEntry is not checked here; loading goes on regardless, and a
            // null entry from loadSprite ends with a null return.
            this.ctx.auxArchive.prepareEntry(1290599011 * this.iconId, 1827490566);
            ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, this.iconId * 1290599011, 0);
            // Only a decoded sprite is cached, so when the entry is null nothing is stored and the
            // next call tries the archive again.
            if (null != entry) {
               sprite = canvas.decodeSprite(entry, true);
               this.ctx.smallCache.put(sprite, 131072 | 1290599011 * this.iconId | 1648526353 * canvas.slotId << 29);
            }

            return sprite;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.a(" + ')');
      }
   }

   /** getCachedModel (so.a) under the name that CacheManager's first-commit lines call. */
   public Sprite getEdgeSprite(RenderDevice canvas, byte guard) {
      return this.getCachedModel(canvas, guard);
   }

   public boolean isVisible(AssetLoader loader, FieldReader reader) {
      int value;
      // The first value comes from a tile lookup when modelIdB is set, otherwise from an entry
      // lookup through modelIdA; with both unset the definition counts as visible at once.
      if (149676915 * this.modelIdB != -1) {
         value = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, 149676915 * this.modelIdB, 1174483012), (short)19077);
      } else {
         if (this.modelIdA * 1113380677 == -1) {
            return true;
         }

         value = reader.readIntField(loader.loadEntry(1113380677 * this.modelIdA, (byte)44), -1234511723);
      }

      // Both bounds are inclusive: with rangeMin 1 and rangeMax 5, a value of 5 passes and a value
      // of 6 returns false before the second value is read.
      if (value >= this.rangeMin * -1664041425 && value <= 1373489163 * this.rangeMax) {
         int secondValue = 0;
         // The second stage mirrors the first, with modelIdD for the tile lookup and modelIdC for
         // the entry lookup; with both unset the first check alone decides and the result is true.
         if (-1 != 1241332757 * this.modelIdD) {
            secondValue = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, this.modelIdD * 1241332757, 1174483012), (short)12526);
         } else {
            if (-1 == 1472033697 * this.modelIdC) {
               return true;
            }

            secondValue = reader.readIntField(loader.loadEntry(1472033697 * this.modelIdC, (byte)-13), 1451132241);
         }

         // The second value must lie in minHeight..maxHeight inclusive, both read from opcode 20.
         if (secondValue >= this.minHeight * 253757157 && secondValue <= -1570692531 * this.maxHeight) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   // Bounds hold x/y pairs; widens the min/max extents to cover them.
   void updateBounds(byte guard) {
      try {
         if (null != this.bounds) {
            // Steps two at a time over the x,y pairs; a null array, meaning no opcode 15 was read,
            // leaves the extents as the constructor set them.
            for(int index = 0; index < this.bounds.length; index += 2) {
               // Because of the else-if, a point that lowers minX is not tested against maxX in
               // the same pass. Integer.MIN_VALUE times an odd constant is still
               // Integer.MIN_VALUE, so maxX starts at the lowest int and any point that skips the
               // minX branch raises it.
               if (this.bounds[index] < -1754782637 * this.minX) {
                  this.minX = this.bounds[index] * -2078949413;
               } else if (this.bounds[index] > 596454211 * this.maxX) {
                  this.maxX = this.bounds[index] * -2099299989;
               }

               // The y coordinate is handled the same way; maxY starts at Integer.MIN_VALUE by the
               // same odd-multiplier rule.
               if (this.bounds[index + 1] < 2018147999 * this.minY) {
                  this.minY = this.bounds[1 + index] * -333636257;
               } else if (this.bounds[index + 1] > this.maxY * -929324459) {
                  this.maxY = this.bounds[1 + index] * -1472967939;
               }
            }
         }

      } catch (RuntimeException ex) {
         // Wrapped with this method's label like the other wrapped methods.
         throw ErrorWrapper.wrapException(ex, "so.g(" + ')');
      }
   }

   /** updateBounds (so.g) under the name that CacheHolder's first-commit lines call. */
   void postDecode(byte guard) {
      this.updateBounds(guard);
   }

   /** isAvailable under the name that the world map's element passes call. */
   public boolean isEnabled(AssetLoader loader, FieldReader reader, int guard) {
      return this.isAvailable(loader, reader, guard);
   }

   /** isAvailable under the name that MapLoader.drawShape calls. */
   public boolean isVisibleTo(AssetLoader loader, FieldReader reader, int guard) {
      return this.isAvailable(loader, reader, guard);
   }

   /**
    * Same two-stage range test as isVisible, with failures rethrown through ErrorWrapper; a stage
    * with no ids set returns true and skips the rest.
    */
   public boolean isAvailable(AssetLoader loader, FieldReader reader, int guard) {
      try {
         int value;
         if (149676915 * this.modelIdB != -1) {
            value = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, 149676915 * this.modelIdB, 1174483012), (short)22217);
         } else {
            if (this.modelIdA * 1113380677 == -1) {
               return true;
            }

            value = reader.readIntField(loader.loadEntry(1113380677 * this.modelIdA, (byte)58), -327676272);
         }

         // A first value outside rangeMin..rangeMax returns false without loading anything for the
         // second stage.
         if (value >= this.rangeMin * -1664041425 && value <= 1373489163 * this.rangeMax) {
            int secondValue = 0;
            if (-1 != 1241332757 * this.modelIdD) {
               secondValue = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, this.modelIdD * 1241332757, 1174483012), (short)16065);
            } else {
               if (-1 == 1472033697 * this.modelIdC) {
                  return true;
               }

               secondValue = reader.readIntField(loader.loadEntry(1472033697 * this.modelIdC, (byte)-106), 340282587);
            }

            if (secondValue >= this.minHeight * 253757157 && secondValue <= -1570692531 * this.maxHeight) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.o(" + ')');
      }
   }

   public Sprite getModelByFlag(RenderDevice canvas, boolean useBase, int guard) {
      try {
         // useBase chooses baseModelId from opcode 2; otherwise altModelId from opcode 1 is used.
         int modelId = useBase ? this.baseModelId * -1529486873 : this.altModelId * -1839762335;
         // Unlike the icon key this one has no 0x20000 bit: id 5 on slot 1 gives 0x20000005, while
         // icon id 5 on slot 1 gives 0x20020005, so the two lookups do not collide.
         int key = modelId | 1648526353 * canvas.slotId << 29;
         Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
         if (sprite != null) {
            return sprite;
         } else if (!this.ctx.auxArchive.prepareEntry(modelId, 1827490566)) {
            return null;
         } else {
            ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, modelId, 0);
            // A null entry from loadSprite leaves sprite null and nothing is cached.
            if (entry != null) {
               sprite = canvas.decodeSprite(entry, true);
               this.ctx.smallCache.put(sprite, key);
            }

            return sprite;
         }
      } catch (RuntimeException ex) {
         // Labelled for ErrorWrapper like the other wrapped getters.
         throw ErrorWrapper.wrapException(ex, "so.v(" + ')');
      }
   }

   /**
    * getModelByFlag under the name that the minimap's map element drawers call.
    */
   public Sprite getSprite(RenderDevice canvas, boolean useBase, int guard) {
      return this.getModelByFlag(canvas, useBase, guard);
   }

   /** getModelByFlag under the name that MapLoader.drawShape calls for the element's icon. */
   public Sprite loadFont(RenderDevice canvas, boolean useBase, int guard) {
      return this.getModelByFlag(canvas, useBase, guard);
   }

   public Sprite getModelByIndex(RenderDevice canvas, int guard) {
      try {
         // Keyed by primaryId from opcode 25 and the slot, with the same layout as the base/alt
         // key, so a primary id equal to a base or alt id shares that cache slot.
         int key = this.primaryId * -1089577851 | canvas.slotId * 1648526353 << 29;
         Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
         if (sprite != null) {
            return sprite;
         } else if (!this.ctx.auxArchive.prepareEntry(this.primaryId * -1089577851, 1827490566)) {
            return null;
         } else {
            ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, this.primaryId * -1089577851, 0);
            if (entry != null) {
               sprite = canvas.decodeSprite(entry, true);
               this.ctx.smallCache.put(sprite, key);
            }

            return sprite;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.h(" + ')');
      }
   }

   /** getModelByIndex (so.h) under the name that CacheManager's first-commit lines call. */
   public Sprite getHighlightSprite(RenderDevice canvas, int guard) {
      return this.getModelByIndex(canvas, guard);
   }

   /**
    * Same lookup as getModelByIndex, but exceptions pass through unwrapped.
    */
   public Sprite getModelDefault(RenderDevice canvas) {
      int key = this.primaryId * -1089577851 | canvas.slotId * 1648526353 << 29;
      Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
      if (sprite != null) {
         return sprite;
      } else if (!this.ctx.auxArchive.prepareEntry(this.primaryId * -1089577851, 1827490566)) {
         return null;
      } else {
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, this.primaryId * -1089577851, 0);
         if (entry != null) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, key);
         }

         return sprite;
      }
   }

   /**
    * Returns defaultValue when no 249 opcode was read or the key is absent. A key that holds a
    * string entry fails the EntityUpdate cast with a ClassCastException, which is rethrown wrapped.
    */
   public int getParamWithFlags(int key, int defaultValue, int guard) {
      try {
         if (null == this.paramTable) {
            return defaultValue;
         } else {
            EntityUpdate node = (EntityUpdate)this.paramTable.findWithRetry(key);
            if (node == null) {
               return defaultValue;
            } else {
               return 1417381891 * node.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.i(" + ')');
      }
   }

   /**
    * Same widening as updateBounds, without the exception wrapper; calling it more than once
    * changes nothing further, since the extents already cover every point.
    */
   void applyRangeBounds() {
      if (null != this.bounds) {
         for(int index = 0; index < this.bounds.length; index += 2) {
            if (this.bounds[index] < -1754782637 * this.minX) {
               this.minX = this.bounds[index] * -2078949413;
            } else if (this.bounds[index] > 596454211 * this.maxX) {
               this.maxX = this.bounds[index] * -2099299989;
            }

            if (this.bounds[index + 1] < 2018147999 * this.minY) {
               this.minY = this.bounds[1 + index] * -333636257;
            } else if (this.bounds[index + 1] > this.maxY * -929324459) {
               this.maxY = this.bounds[1 + index] * -1472967939;
            }
         }
      }

   }

   /**
    * Same loop as readStream, without wrapping; a stream that never yields a zero opcode keeps
    * reading until the stream itself fails.
    */
   void readOpcodes(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte)-1);
         if (0 == opcode) {
            return;
         }

         this.readOpcode(stream, opcode, 592732891);
      }
   }

   /**
    * Decodes one opcode with the same layout as readOpcode, but lets exceptions escape unwrapped.
    */
   void readOpcodeA(ByteStream stream, int opcode) {
      if (1 == opcode) {
         this.altModelId = stream.readSmartNullable1(-1614611051) * 199372705;
      } else if (2 == opcode) {
         this.baseModelId = stream.readSmartNullable1(-1692768690) * -1733582377;
      } else if (3 == opcode) {
         this.name = stream.readCString(840934856);
      } else if (4 == opcode) {
         this.resizeX = stream.readMedium(-2080570834) * -1464711205;
      } else if (opcode == 5) {
         this.offsetY = stream.readMedium(-1918113186) * 1906821889;
      } else if (opcode == 6) {
         this.animation = stream.readUnsignedByte((byte)-1) * -1893059123;
      } else if (7 == opcode) {
         // Bit 0 clear turns solid off and bit 1 set turns hasFlag2 on; neither bit can undo the
         // other state, so both fields only move away from the constructor defaults.
         int flags = stream.readUnsignedByte((byte)-1);
         if ((flags & 1) == 0) {
            this.solid = false;
         }

         if (2 == (flags & 2)) {
            this.hasFlag2 = true;
         }
      } else if (opcode == 8) {
         // Opcode 8 carries one byte that is read and discarded, only to keep the stream aligned.
         stream.readUnsignedByte((byte)-1);
      } else if (opcode == 9) {
         // Opcode 9 reads two unsigned shorts (modelIdA, then modelIdB) and two ints for the
         // range, in that order.
         this.modelIdA = stream.readUnsignedShort(-1889040551) * -1222433907;
         // A raw 65535 is replaced by the constructor's default for modelIdA, so 65535 and an
         // absent id behave the same in the visibility checks.
         if (65535 == this.modelIdA * 1113380677) {
            this.modelIdA = 1222433907;
         }

         this.modelIdB = stream.readUnsignedShort(-1889040551) * 624097723;
         if (65535 == 149676915 * this.modelIdB) {
            this.modelIdB = -624097723;
         }

         // rangeMin and rangeMax are full signed ints and are stored without checking that min is
         // not above max; if it is, no value passes the first stage.
         this.rangeMin = stream.readInt((byte)34) * -1332262705;
         this.rangeMax = stream.readInt((byte)39) * -289111133;
      } else if (opcode >= 10 && opcode <= 14) {
         // Opcode 10 fills actions[0] and opcode 14 fills actions[4]; a repeated opcode overwrites
         // its slot.
         this.actions[opcode - 10] = stream.readCString(840934856);
      } else if (opcode == 15) {
         int pointCount = stream.readUnsignedByte((byte)-1);
         // Opcode 15 layout: count n, 2n signed shorts as x,y pairs, an int, a byte-counted int
         // list, then n bytes. With n = 3 it reads 6 shorts, the int, the list, then 3 bytes.
         this.bounds = new int[pointCount * 2];

         for(int index = 0; index < pointCount * 2; ++index) {
            this.bounds[index] = stream.readShortSigned4(861955327);
         }

         this.lightingFlags = stream.readInt((byte)34) * -1257554645;
         // This list has its own byte count, independent of the point count.
         this.paramValues = new int[stream.readUnsignedByte((byte)-1)];

         int index;
         for(index = 0; index < this.paramValues.length; ++index) {
            this.paramValues[index] = stream.readInt((byte)77);
         }

         // Sized by the point count, so lightData lines up with one entry per bound pair.
         this.lightData = new byte[pointCount];

         for(index = 0; index < pointCount; ++index) {
            this.lightData[index] = stream.readByte(-1857852636);
         }
      } else if (16 == opcode) {
         this.clipping = false;
      } else if (17 == opcode) {
         this.description = stream.readCString(840934856);
      } else if (opcode == 18) {
         this.iconId = stream.readSmartNullable1(-2138495139) * 1611224907;
      } else if (opcode == 19) {
         this.soundId = stream.readUnsignedShort(-1889040551) * 523943833;
      } else if (opcode == 20) {
         this.modelIdC = stream.readUnsignedShort(-1889040551) * 1055469665;
         if (1472033697 * this.modelIdC == 65535) {
            this.modelIdC = -1055469665;
         }

         this.modelIdD = stream.readUnsignedShort(-1889040551) * -1836141763;
         if (65535 == 1241332757 * this.modelIdD) {
            this.modelIdD = 1836141763;
         }

         this.minHeight = stream.readInt((byte)64) * 1898661613;
         this.maxHeight = stream.readInt((byte)7) * -2053577083;
      } else if (opcode == 21) {
         this.sizeW = stream.readInt((byte)38) * 1844227161;
      } else if (22 == opcode) {
         this.heightBias = stream.readInt((byte)41) * 351609917;
      } else if (23 == opcode) {
         this.sizeFactor = stream.readUnsignedByte((byte)-1) * 2060017457;
         this.ambientFactor = stream.readUnsignedByte((byte)-1) * -379201185;
         this.offset = stream.readUnsignedByte((byte)-1) * 1016746735;
      } else if (24 == opcode) {
         this.colorA = stream.readShortSigned4(861955327) * 1242372823;
         this.colorB = stream.readShortSigned4(861955327) * -380627455;
      } else if (opcode == 25) {
         this.primaryId = stream.readSmartNullable1(-2124911915) * -1296876467;
      } else if (249 == opcode) {
         // Opcode 249: a count byte, then per entry a type byte, a medium key and either a C
         // string or an int.
         int paramCount = stream.readUnsignedByte((byte)-1);
         if (null == this.paramTable) {
            // The table is created, with a capacity from Channel.nextPowerOfTwo applied to the
            // first count, only when none exists yet; later 249 blocks add into the same table.
            int capacity = Channel.nextPowerOfTwo(paramCount, (byte)-121);
            this.paramTable = new ParamMap(capacity);
         }

         for(int index = 0; index < paramCount; ++index) {
            // A type byte of 1 gives a string entry; every other value gives an int entry.
            boolean isString = stream.readUnsignedByte((byte)-1) == 1;
            int key = stream.readMedium(-1935790096);
            CacheNode node;
            if (isString) {
               node = new StringNode(stream.readCString(840934856));
            } else {
               node = new EntityUpdate(stream.readInt((byte)12));
            }

            this.paramTable.insertAtKey(node, key);
         }
      }

   }

   /**
    * Another copy of the readOpcode layout, exceptions unwrapped; its bytes are consumed in the
    * same order, so the copies stay interchangeable.
    */
   void readOpcodeB(ByteStream stream, int opcode) {
      if (1 == opcode) {
         this.altModelId = stream.readSmartNullable1(-1599199629) * 199372705;
      } else if (2 == opcode) {
         this.baseModelId = stream.readSmartNullable1(-1660725154) * -1733582377;
      } else if (3 == opcode) {
         this.name = stream.readCString(840934856);
      } else if (4 == opcode) {
         this.resizeX = stream.readMedium(-1979701840) * -1464711205;
      } else if (opcode == 5) {
         this.offsetY = stream.readMedium(-2100577749) * 1906821889;
      } else if (opcode == 6) {
         this.animation = stream.readUnsignedByte((byte)-1) * -1893059123;
      } else if (7 == opcode) {
         int flags = stream.readUnsignedByte((byte)-1);
         if ((flags & 1) == 0) {
            this.solid = false;
         }

         if (2 == (flags & 2)) {
            this.hasFlag2 = true;
         }
      } else if (opcode == 8) {
         stream.readUnsignedByte((byte)-1);
      } else if (opcode == 9) {
         this.modelIdA = stream.readUnsignedShort(-1889040551) * -1222433907;
         if (65535 == this.modelIdA * 1113380677) {
            this.modelIdA = 1222433907;
         }

         this.modelIdB = stream.readUnsignedShort(-1889040551) * 624097723;
         if (65535 == 149676915 * this.modelIdB) {
            this.modelIdB = -624097723;
         }

         this.rangeMin = stream.readInt((byte)113) * -1332262705;
         this.rangeMax = stream.readInt((byte)56) * -289111133;
      } else if (opcode >= 10 && opcode <= 14) {
         this.actions[opcode - 10] = stream.readCString(840934856);
      } else if (opcode == 15) {
         int pointCount = stream.readUnsignedByte((byte)-1);
         this.bounds = new int[pointCount * 2];

         for(int index = 0; index < pointCount * 2; ++index) {
            this.bounds[index] = stream.readShortSigned4(861955327);
         }

         this.lightingFlags = stream.readInt((byte)98) * -1257554645;
         this.paramValues = new int[stream.readUnsignedByte((byte)-1)];

         int index;
         for(index = 0; index < this.paramValues.length; ++index) {
            this.paramValues[index] = stream.readInt((byte)38);
         }

         this.lightData = new byte[pointCount];

         for(index = 0; index < pointCount; ++index) {
            this.lightData[index] = stream.readByte(836157511);
         }
      } else if (16 == opcode) {
         this.clipping = false;
      } else if (17 == opcode) {
         this.description = stream.readCString(840934856);
      } else if (opcode == 18) {
         this.iconId = stream.readSmartNullable1(-1763577521) * 1611224907;
      } else if (opcode == 19) {
         this.soundId = stream.readUnsignedShort(-1889040551) * 523943833;
      } else if (opcode == 20) {
         this.modelIdC = stream.readUnsignedShort(-1889040551) * 1055469665;
         if (1472033697 * this.modelIdC == 65535) {
            this.modelIdC = -1055469665;
         }

         this.modelIdD = stream.readUnsignedShort(-1889040551) * -1836141763;
         if (65535 == 1241332757 * this.modelIdD) {
            this.modelIdD = 1836141763;
         }

         this.minHeight = stream.readInt((byte)114) * 1898661613;
         this.maxHeight = stream.readInt((byte)90) * -2053577083;
      } else if (opcode == 21) {
         this.sizeW = stream.readInt((byte)30) * 1844227161;
      } else if (22 == opcode) {
         this.heightBias = stream.readInt((byte)16) * 351609917;
      } else if (23 == opcode) {
         this.sizeFactor = stream.readUnsignedByte((byte)-1) * 2060017457;
         this.ambientFactor = stream.readUnsignedByte((byte)-1) * -379201185;
         this.offset = stream.readUnsignedByte((byte)-1) * 1016746735;
      } else if (24 == opcode) {
         this.colorA = stream.readShortSigned4(861955327) * 1242372823;
         this.colorB = stream.readShortSigned4(861955327) * -380627455;
      } else if (opcode == 25) {
         this.primaryId = stream.readSmartNullable1(-1962553867) * -1296876467;
      } else if (249 == opcode) {
         int paramCount = stream.readUnsignedByte((byte)-1);
         if (null == this.paramTable) {
            int capacity = Channel.nextPowerOfTwo(paramCount, (byte)-8);
            this.paramTable = new ParamMap(capacity);
         }

         for(int index = 0; index < paramCount; ++index) {
            boolean isString = stream.readUnsignedByte((byte)-1) == 1;
            int key = stream.readMedium(-1934574778);
            CacheNode node;
            if (isString) {
               node = new StringNode(stream.readCString(840934856));
            } else {
               node = new EntityUpdate(stream.readInt((byte)46));
            }

            this.paramTable.insertAtKey(node, key);
         }
      }

   }

   /**
    * A third unwrapped copy of the per-opcode decoder with the same field order and sentinel
    * handling.
    */
   void readOpcodeC(ByteStream stream, int opcode) {
      if (1 == opcode) {
         this.altModelId = stream.readSmartNullable1(-2088264947) * 199372705;
      } else if (2 == opcode) {
         this.baseModelId = stream.readSmartNullable1(-1976277694) * -1733582377;
      } else if (3 == opcode) {
         this.name = stream.readCString(840934856);
      } else if (4 == opcode) {
         this.resizeX = stream.readMedium(-2145654564) * -1464711205;
      } else if (opcode == 5) {
         this.offsetY = stream.readMedium(-2019027831) * 1906821889;
      } else if (opcode == 6) {
         this.animation = stream.readUnsignedByte((byte)-1) * -1893059123;
      } else if (7 == opcode) {
         int flags = stream.readUnsignedByte((byte)-1);
         if ((flags & 1) == 0) {
            this.solid = false;
         }

         if (2 == (flags & 2)) {
            this.hasFlag2 = true;
         }
      } else if (opcode == 8) {
         stream.readUnsignedByte((byte)-1);
      } else if (opcode == 9) {
         this.modelIdA = stream.readUnsignedShort(-1889040551) * -1222433907;
         if (65535 == this.modelIdA * 1113380677) {
            this.modelIdA = 1222433907;
         }

         this.modelIdB = stream.readUnsignedShort(-1889040551) * 624097723;
         if (65535 == 149676915 * this.modelIdB) {
            this.modelIdB = -624097723;
         }

         this.rangeMin = stream.readInt((byte)108) * -1332262705;
         this.rangeMax = stream.readInt((byte)97) * -289111133;
      } else if (opcode >= 10 && opcode <= 14) {
         this.actions[opcode - 10] = stream.readCString(840934856);
      } else if (opcode == 15) {
         int pointCount = stream.readUnsignedByte((byte)-1);
         this.bounds = new int[pointCount * 2];

         for(int index = 0; index < pointCount * 2; ++index) {
            this.bounds[index] = stream.readShortSigned4(861955327);
         }

         this.lightingFlags = stream.readInt((byte)52) * -1257554645;
         this.paramValues = new int[stream.readUnsignedByte((byte)-1)];

         int index;
         for(index = 0; index < this.paramValues.length; ++index) {
            this.paramValues[index] = stream.readInt((byte)13);
         }

         this.lightData = new byte[pointCount];

         for(index = 0; index < pointCount; ++index) {
            this.lightData[index] = stream.readByte(-600063407);
         }
      } else if (16 == opcode) {
         this.clipping = false;
      } else if (17 == opcode) {
         this.description = stream.readCString(840934856);
      } else if (opcode == 18) {
         this.iconId = stream.readSmartNullable1(-2103718155) * 1611224907;
      } else if (opcode == 19) {
         this.soundId = stream.readUnsignedShort(-1889040551) * 523943833;
      } else if (opcode == 20) {
         this.modelIdC = stream.readUnsignedShort(-1889040551) * 1055469665;
         if (1472033697 * this.modelIdC == 65535) {
            this.modelIdC = -1055469665;
         }

         this.modelIdD = stream.readUnsignedShort(-1889040551) * -1836141763;
         if (65535 == 1241332757 * this.modelIdD) {
            this.modelIdD = 1836141763;
         }

         this.minHeight = stream.readInt((byte)16) * 1898661613;
         this.maxHeight = stream.readInt((byte)78) * -2053577083;
      } else if (opcode == 21) {
         this.sizeW = stream.readInt((byte)97) * 1844227161;
      } else if (22 == opcode) {
         this.heightBias = stream.readInt((byte)35) * 351609917;
      } else if (23 == opcode) {
         this.sizeFactor = stream.readUnsignedByte((byte)-1) * 2060017457;
         this.ambientFactor = stream.readUnsignedByte((byte)-1) * -379201185;
         this.offset = stream.readUnsignedByte((byte)-1) * 1016746735;
      } else if (24 == opcode) {
         this.colorA = stream.readShortSigned4(861955327) * 1242372823;
         this.colorB = stream.readShortSigned4(861955327) * -380627455;
      } else if (opcode == 25) {
         this.primaryId = stream.readSmartNullable1(-2010642768) * -1296876467;
      } else if (249 == opcode) {
         int paramCount = stream.readUnsignedByte((byte)-1);
         if (null == this.paramTable) {
            int capacity = Channel.nextPowerOfTwo(paramCount, (byte)-102);
            this.paramTable = new ParamMap(capacity);
         }

         for(int index = 0; index < paramCount; ++index) {
            boolean isString = stream.readUnsignedByte((byte)-1) == 1;
            int key = stream.readMedium(-1993655940);
            CacheNode node;
            if (isString) {
               node = new StringNode(stream.readCString(840934856));
            } else {
               node = new EntityUpdate(stream.readInt((byte)53));
            }

            this.paramTable.insertAtKey(node, key);
         }
      }

   }

   /**
    * Same base/alt lookup as getModelByFlag, without the exception wrapper.
    */
   public Sprite getModelAlt(RenderDevice canvas, boolean useBase) {
      int modelId = useBase ? this.baseModelId * -1529486873 : this.altModelId * -1839762335;
      int key = modelId | 1648526353 * canvas.slotId << 29;
      Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
      if (sprite != null) {
         return sprite;
      } else if (!this.ctx.auxArchive.prepareEntry(modelId, 1827490566)) {
         return null;
      } else {
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, modelId, 0);
         if (entry != null) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, key);
         }

         return sprite;
      }
   }

   /**
    * Returns defaultValue when no param table exists or the key is absent; a key holding a string
    * entry fails the cast and throws unwrapped.
    */
   public int getIntParam(int key, int defaultValue) {
      if (null == this.paramTable) {
         return defaultValue;
      } else {
         EntityUpdate node = (EntityUpdate)this.paramTable.findWithRetry(key);
         if (node == null) {
            return defaultValue;
         } else {
            return 1417381891 * node.value;
         }
      }
   }

   /**
    * Same lookup as getIntParam: default on no table or no key, cast failure on a string entry.
    */
   public int getIntParamOrDefault(int key, int defaultValue) {
      if (null == this.paramTable) {
         return defaultValue;
      } else {
         EntityUpdate node = (EntityUpdate)this.paramTable.findWithRetry(key);
         if (node == null) {
            return defaultValue;
         } else {
            return 1417381891 * node.value;
         }
      }
   }

   /**
    * Sets the values that later opcodes may overwrite; fields no opcode touches keep these.
    */
   ObjectDefinition4() {
      try {
         this.altModelId = -199372705;
         this.baseModelId = 1733582377;
         this.offsetY = -1906821889;
         this.animation = 0;
         // solid and clipping start true; opcodes 7 and 16 can only turn them off.
         this.solid = true;
         this.hasFlag2 = false;
         // Five slots so opcodes 10 to 14 index straight into it.
         this.actions = new String[5];
         this.iconId = -1611224907;
         this.modelIdA = 1222433907;
         this.modelIdB = -624097723;
         this.modelIdC = -1055469665;
         this.modelIdD = 1836141763;
         this.minX = -68534235;
         this.minY = -1813847391;
         // maxX and maxY start at the lowest int so the first bound point raises them; see
         // updateBounds.
         this.maxX = Integer.MIN_VALUE;
         this.maxY = Integer.MIN_VALUE;
         this.sizeFactor = -2060017457;
         this.ambientFactor = 379201185;
         this.offset = -1016746735;
         this.clipping = true;
         this.soundId = -523943833;
         this.primaryId = 1296876467;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.<init>(" + ')');
      }
   }

   /**
    * Same base/alt cache lookup as getModelByFlag, unwrapped.
    */
   public Sprite getModelAlt2(RenderDevice canvas, boolean useBase) {
      int modelId = useBase ? this.baseModelId * -1529486873 : this.altModelId * -1839762335;
      int key = modelId | 1648526353 * canvas.slotId << 29;
      Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
      if (sprite != null) {
         return sprite;
      } else if (!this.ctx.auxArchive.prepareEntry(modelId, 1827490566)) {
         return null;
      } else {
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, modelId, 0);
         if (entry != null) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, key);
         }

         return sprite;
      }
   }

   /**
    * Same base/alt cache lookup again, unwrapped.
    */
   public Sprite getModelAlt3(RenderDevice canvas, boolean useBase) {
      int modelId = useBase ? this.baseModelId * -1529486873 : this.altModelId * -1839762335;
      int key = modelId | 1648526353 * canvas.slotId << 29;
      Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
      if (sprite != null) {
         return sprite;
      } else if (!this.ctx.auxArchive.prepareEntry(modelId, 1827490566)) {
         return null;
      } else {
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, modelId, 0);
         if (entry != null) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, key);
         }

         return sprite;
      }
   }

   /**
    * Same primary-id lookup as getModelByIndex, unwrapped.
    */
   public Sprite getModelPrimary(RenderDevice canvas) {
      int key = this.primaryId * -1089577851 | canvas.slotId * 1648526353 << 29;
      Sprite sprite = (Sprite)this.ctx.smallCache.get(key);
      if (sprite != null) {
         return sprite;
      } else if (!this.ctx.auxArchive.prepareEntry(this.primaryId * -1089577851, 1827490566)) {
         return null;
      } else {
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, this.primaryId * -1089577851, 0);
         if (entry != null) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, key);
         }

         return sprite;
      }
   }

   /**
    * Dispatches one opcode already read by readStream or readOpcodes. An opcode not listed here
    * reads nothing, so the following payload bytes would be read as opcodes.
    */
   void readOpcode(ByteStream stream, int opcode, int guard) {
      try {
         if (1 == opcode) {
            this.altModelId = stream.readSmartNullable1(-1746822975) * 199372705;
         } else if (2 == opcode) {
            this.baseModelId = stream.readSmartNullable1(-1472949372) * -1733582377;
         } else if (3 == opcode) {
            this.name = stream.readCString(840934856);
         } else if (4 == opcode) {
            this.resizeX = stream.readMedium(-2100500837) * -1464711205;
         } else if (opcode == 5) {
            this.offsetY = stream.readMedium(-1879440148) * 1906821889;
         } else if (opcode == 6) {
            this.animation = stream.readUnsignedByte((byte)-1) * -1893059123;
         } else if (7 == opcode) {
            // Flags byte as in readOpcodeA: bit 0 clear clears solid, bit 1 set sets hasFlag2.
            int flags = stream.readUnsignedByte((byte)-1);
            if ((flags & 1) == 0) {
               this.solid = false;
            }

            if (2 == (flags & 2)) {
               this.hasFlag2 = true;
            }
         } else if (opcode == 8) {
            // One byte is skipped to keep the stream aligned.
            stream.readUnsignedByte((byte)-1);
         } else if (opcode == 9) {
            this.modelIdA = stream.readUnsignedShort(-1889040551) * -1222433907;
            // 65535 marks an absent id and is stored as the constructor default, which the
            // visibility checks treat as unset.
            if (65535 == this.modelIdA * 1113380677) {
               this.modelIdA = 1222433907;
            }

            this.modelIdB = stream.readUnsignedShort(-1889040551) * 624097723;
            if (65535 == 149676915 * this.modelIdB) {
               this.modelIdB = -624097723;
            }

            this.rangeMin = stream.readInt((byte)118) * -1332262705;
            this.rangeMax = stream.readInt((byte)23) * -289111133;
         } else if (opcode >= 10 && opcode <= 14) {
            // opcode - 10 maps 10..14 to actions slots 0..4.
            this.actions[opcode - 10] = stream.readCString(840934856);
         } else if (opcode == 15) {
            // Point count n drives both the 2n coordinates and the n trailing bytes.
            int pointCount = stream.readUnsignedByte((byte)-1);
            this.bounds = new int[pointCount * 2];

            for(int index = 0; index < pointCount * 2; ++index) {
               this.bounds[index] = stream.readShortSigned4(861955327);
            }

            this.lightingFlags = stream.readInt((byte)93) * -1257554645;
            // The int list count is a separate unsigned byte, 0 to 255.
            this.paramValues = new int[stream.readUnsignedByte((byte)-1)];

            int index;
            for(index = 0; index < this.paramValues.length; ++index) {
               this.paramValues[index] = stream.readInt((byte)81);
            }

            this.lightData = new byte[pointCount];

            for(index = 0; index < pointCount; ++index) {
               this.lightData[index] = stream.readByte(115710089);
            }
         } else if (16 == opcode) {
            this.clipping = false;
         } else if (17 == opcode) {
            this.description = stream.readCString(840934856);
         } else if (opcode == 18) {
            this.iconId = stream.readSmartNullable1(-1638161873) * 1611224907;
         } else if (opcode == 19) {
            this.soundId = stream.readUnsignedShort(-1889040551) * 523943833;
         } else if (opcode == 20) {
            // Opcode 20 mirrors opcode 9 for the second stage: modelIdC, modelIdD, then minHeight
            // and maxHeight.
            this.modelIdC = stream.readUnsignedShort(-1889040551) * 1055469665;
            if (1472033697 * this.modelIdC == 65535) {
               this.modelIdC = -1055469665;
            }

            this.modelIdD = stream.readUnsignedShort(-1889040551) * -1836141763;
            if (65535 == 1241332757 * this.modelIdD) {
               this.modelIdD = 1836141763;
            }

            this.minHeight = stream.readInt((byte)5) * 1898661613;
            this.maxHeight = stream.readInt((byte)103) * -2053577083;
         } else if (opcode == 21) {
            this.sizeW = stream.readInt((byte)23) * 1844227161;
         } else if (22 == opcode) {
            this.heightBias = stream.readInt((byte)39) * 351609917;
         } else if (23 == opcode) {
            // Three unsigned bytes in a fixed order: sizeFactor, ambientFactor, offset.
            this.sizeFactor = stream.readUnsignedByte((byte)-1) * 2060017457;
            this.ambientFactor = stream.readUnsignedByte((byte)-1) * -379201185;
            this.offset = stream.readUnsignedByte((byte)-1) * 1016746735;
         } else if (24 == opcode) {
            // Two signed shorts, colorA first.
            this.colorA = stream.readShortSigned4(861955327) * 1242372823;
            this.colorB = stream.readShortSigned4(861955327) * -380627455;
         } else if (opcode == 25) {
            this.primaryId = stream.readSmartNullable1(-1728199548) * -1296876467;
         } else if (249 == opcode) {
            // Param table entries: a type byte (1 = string), a medium key, then the value.
            int paramCount = stream.readUnsignedByte((byte)-1);
            if (null == this.paramTable) {
               // Capacity comes only from the first block's count; a second 249 reuses the table.
               int capacity = Channel.nextPowerOfTwo(paramCount, (byte)-20);
               this.paramTable = new ParamMap(capacity);
            }

            for(int index = 0; index < paramCount; ++index) {
               // Type byte 1 means a string value; anything else is read as a four-byte int.
               boolean isString = stream.readUnsignedByte((byte)-1) == 1;
               int key = stream.readMedium(-2071719847);
               CacheNode node;
               if (isString) {
                  node = new StringNode(stream.readCString(840934856));
               } else {
                  node = new EntityUpdate(stream.readInt((byte)56));
               }

               // Each entry is stored under its medium key, read as a three-byte value.
               this.paramTable.insertAtKey(node, key);
            }
         }

      } catch (RuntimeException ex) {
         // Wrapped with this method's label; readStream wraps again around it.
         throw ErrorWrapper.wrapException(ex, "so.b(" + ')');
      }
   }

   /**
    * Same icon-keyed lookup as getCachedModel, including the unchecked prepareEntry, without the
    * wrapper.
    */
   public Sprite getModelIcon(RenderDevice canvas) {
      Sprite sprite = (Sprite)this.ctx.smallCache.get(131072 | 1290599011 * this.iconId | 1648526353 * canvas.slotId << 29);
      if (null != sprite) {
         return sprite;
      } else {
         this.ctx.auxArchive.prepareEntry(1290599011 * this.iconId, 1827490566);
         ArchiveEntry entry = SpriteDecoder2.loadSprite(this.ctx.auxArchive, this.iconId * 1290599011, 0);
         if (null != entry) {
            sprite = canvas.decodeSprite(entry, true);
            this.ctx.smallCache.put(sprite, 131072 | 1290599011 * this.iconId | 1648526353 * canvas.slotId << 29);
         }

         return sprite;
      }
   }

   /**
    * Same two-stage range test as isVisible and isAvailable, unwrapped.
    */
   public boolean isVisibleAt(AssetLoader loader, FieldReader reader) {
      int value;
      if (149676915 * this.modelIdB != -1) {
         value = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, 149676915 * this.modelIdB, 1174483012), (short)7658);
      } else {
         if (this.modelIdA * 1113380677 == -1) {
            return true;
         }

         value = reader.readIntField(loader.loadEntry(1113380677 * this.modelIdA, (byte)3), -952072981);
      }

      if (value >= this.rangeMin * -1664041425 && value <= 1373489163 * this.rangeMax) {
         int secondValue = 0;
         if (-1 != 1241332757 * this.modelIdD) {
            secondValue = reader.readShortIndexed(loader.loadTile(ViewMode.DEFAULT, this.modelIdD * 1241332757, 1174483012), (short)2191);
         } else {
            if (-1 == 1472033697 * this.modelIdC) {
               return true;
            }

            secondValue = reader.readIntField(loader.loadEntry(1472033697 * this.modelIdC, (byte)18), -1065379935);
         }

         if (secondValue >= this.minHeight * 253757157 && secondValue <= -1570692531 * this.maxHeight) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns defaultValue when no table exists or the key is absent.
    */
   public String getStringParam(int key, String defaultValue, byte guard) {
      try {
         if (this.paramTable == null) {
            return defaultValue;
         } else {
            // A key holding an int entry fails this cast, and the ClassCastException is rethrown
            // through ErrorWrapper.
            StringNode node = (StringNode)this.paramTable.findWithRetry(key);
            if (null == node) {
               return defaultValue;
            } else {
               return (String)node.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "so.l(" + ')');
      }
   }

   /**
    * Same string lookup as getStringParam, but a key holding an int entry throws
    * ClassCastException unwrapped.
    */
   public String getStringParamOrDefault(int key, String defaultValue) {
      if (this.paramTable == null) {
         return defaultValue;
      } else {
         StringNode node = (StringNode)this.paramTable.findWithRetry(key);
         if (null == node) {
            return defaultValue;
         } else {
            return (String)node.value;
         }
      }
   }

   /** The param value under key, or defaultValue (getStringParam). */
   public String getStringValue(int key, String defaultValue, byte guard) {
      return this.getStringParam(key, defaultValue, guard);
   }

   /** The int param under key, or defaultValue (getParamWithFlags). */
   public int getIntValue(int key, int defaultValue, int guard) {
      return this.getParamWithFlags(key, defaultValue, guard);
   }
}
