/*
 * Holds the decoded definition of one kind of placed object and turns it into renderable models.
 * Decoding runs an opcode loop (decode and its three sibling loops): it reads one byte, stops at
 * 0, and hands every other byte to a per-opcode reader. That reader sets the model id, sizes,
 * rotation, light values, shading blend, recolor and retexture pairs, and two index maps built
 * from bitmasks. All the model builders funnel into buildModelCore, which takes a base model from
 * the shared cache in context, or builds one from the index store and caches it. It then derives a
 * per-call copy and scales, rotates and shades that copy. Two static helpers rewrite slots on a
 * script state's integer stack.
 */
package unnamed;

public class LocType {
   /**
    * Every read in this class multiplies by the same constant. A product of -1 means no model id,
    * which hasNoModel, isModelEmpty and isModelEmptyFor treat as true without asking the index
    * store.
    */
   int modelId;
   /**
    * Set only by opcode 10, which has no payload. None of the readers here ever clears it.
    */
   public boolean interactive;
   /**
    * Stays 0 unless opcode 9, 15 or 16 sets it to 3. buildModelCore shades only when it is
    * nonzero. buildModel and its positional siblings pass tint, adjustment and offsetY on only
    * when it is exactly 3.
    */
   byte modelType;
   /**
    * Paired by index with recolorTo. Opcode 40 allocates both from one count, so they always have
    * equal length. A non-null value adds 16384 to the build flags even when the arrays are empty.
    */
   short[] recolorFrom;
   static final int defaultFlags = 8224;
   /**
    * buildModelCore reads this through one constant. Only products of 90, 180 and 270 add an angle
    * offset, but any nonzero product still sets flag bits 0 and 2.
    */
   int rotation;
   short[] recolorTo;
   public int lightLevel;
   /**
    * The same product is used for both the X and Z scale factors. The derived model is scaled when
    * this product or the sizeY product differs from 128.
    */
   int sizeX;
   short[] textureFrom;
   int sizeY;
   /**
    * Combined with the device slot to form the modelCache key for lookup and store. Nothing in
    * this class assigns it.
    */
   int cacheKey;
   /**
    * Filled by opcode 45 with the same layout as modelIndexMap.
    */
   byte[] secondaryModelIndexMap;
   /**
    * Passed to Model2.shade together with modelType, but only on the shaded path that has
    * counters.
    */
   int blendIndex;
   /**
    * Filled by opcode 44. It has one entry per bit, up to the highest set bit of the mask. Set
    * bits get consecutive indices from 0; clear bits get -1.
    */
   byte[] modelIndexMap;
   /**
    * Used in buildModelCore as part of the third light argument to createSprite: 64 plus this
    * value.
    */
   int heightOffset;
   /**
    * Used in buildModelCore as part of the last createSprite argument: 850 plus this value.
    */
   int lightRadius;
   /**
    * Supplies indexStore, modelCache and currentCycle. Every access to modelCache in this class
    * holds that cache's monitor.
    */
   ResourceCache4 context;
   short[] textureTo;

   /**
    * Picks the shaded request only when modelType is 3. Otherwise it drops tint, adjustment and
    * offsetY and passes zeros for them. Any RuntimeException is rethrown through ErrorWrapper with
    * this method's tag.
    */
   public final Model2 buildModel(RenderDevice device, int flags, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode, int guard) {
      try {
         return this.modelType != 3?this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, angle, 0, 0, 0, animator, deriveMode, 1414583591):this.buildModelCore(device, flags, true, (Counter)null, (Counter)null, 0, 0, 0, angle, tint, adjustment, offsetY, animator, deriveMode, -1771361662);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.o(" + ')');
      }
   }

   /**
    * Reads opcodes until a 0 byte. Each nonzero byte goes to readOpcode, which does nothing for
    * codes it does not list. An unlisted opcode therefore consumes only its own byte, and the next
    * byte is read as an opcode.
    */
   void decode(ByteStream stream, int guard) {
      try {
         while(true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) {
               return;
            }

            this.readOpcode(stream, opcode, -125040937);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.t(" + ')');
      }
   }

   /**
    * Each branch reads exactly the payload of its opcode. A repeated opcode overwrites the earlier
    * value; for example, a second 40 replaces both recolor arrays.
    */
   void readOpcode(ByteStream stream, int opcode, int guard) {
      try {
         if(1 == opcode) {
            // Opcodes 1 and 2 read with readSmartNullable1. The product stored in modelId is what
            // the empty-model checks compare with -1.
            this.modelId = stream.readSmartNullable1(-2135563123) * -21599535;
         } else if(opcode == 2) {
            this.lightLevel = stream.readSmartNullable1(-1865105815) * 1382494221;
         } else if(opcode == 4) {
            this.sizeX = stream.readUnsignedShort(-1889040551) * -646183631;
         } else if(5 == opcode) {
            this.sizeY = stream.readUnsignedShort(-1889040551) * -1816192663;
         } else if(6 == opcode) {
            this.rotation = stream.readUnsignedShort(-1889040551) * -436499091;
         } else if(opcode == 7) {
            this.heightOffset = stream.readUnsignedByte((byte) -1) * 1905804863;
         } else if(opcode == 8) {
            this.lightRadius = stream.readUnsignedByte((byte) -1) * -936356101;
         } else if(10 == opcode) {
            this.interactive = true;
         } else if(opcode == 9) {
            // Opcodes 9, 15 and 16 all set modelType to 3. Opcode 9 has no payload and stores a
            // fixed blend value. Opcode 15 reads the blend as an unsigned short and opcode 16
            // reads it as a full int.
            this.modelType = 3;
            this.blendIndex = -258410784;
         } else if(15 == opcode) {
            this.modelType = 3;
            this.blendIndex = stream.readUnsignedShort(-1889040551) * -210497353;
         } else if(opcode == 16) {
            this.modelType = 3;
            this.blendIndex = stream.readInt((byte) 14) * -210497353;
         } else if(40 == opcode) {
            // The count is one unsigned byte, so 0 to 255 pairs. A count of 0 leaves non-null
            // empty arrays.
            int count = stream.readUnsignedByte((byte) -1);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for(int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
               this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
            }
         } else if(41 == opcode) {
            // Same layout as opcode 40, but it fills the retexture pairs and drives the 32768
            // build flag.
            int count = stream.readUnsignedByte((byte) -1);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];

            for(int index = 0; index < count; ++index) {
               this.textureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
               this.textureTo[index] = (short)stream.readUnsignedShort(-1889040551);
            }
         } else if(44 == opcode) {
            // The length is the position of the highest set bit plus one, so a mask of 0 gives an
            // empty array. For example, mask 11 (binary 1011) gives length 4 and the map {0, 1,
            // -1, 2}.
            int mask = stream.readUnsignedShort(-1889040551);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.modelIndexMap = new byte[length];
            byte next = 0;

            for(int index = 0; index < length; ++index) {
               // The mask is at most 16 bits and the index stays below its bit length, so a set
               // bit always tests positive here.
               if((mask & 1 << index) > 0) {
                  this.modelIndexMap[index] = next;
                  ++next;
               } else {
                  this.modelIndexMap[index] = -1;
               }
            }
         } else if(45 == opcode) {
            // Identical to the opcode 44 branch, but it writes secondaryModelIndexMap.
            int mask = stream.readUnsignedShort(-1889040551);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.secondaryModelIndexMap = new byte[length];
            byte next = 0;

            for(int index = 0; index < length; ++index) {
               if((mask & 1 << index) > 0) {
                  this.secondaryModelIndexMap[index] = next;
                  ++next;
               } else {
                  this.secondaryModelIndexMap[index] = -1;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.b(" + ')');
      }
   }

   /**
    * Returns true when no model id is set. Otherwise it returns the index store's contains answer
    * for that id. isModelEmpty and isModelEmptyFor run the same test.
    */
   public final boolean hasNoModel() {
      if(-1 == this.modelId * -358339023) {
         return true;
      } else {
         return this.context.indexStore.contains(this.modelId * -358339023, 0, -724412144);
      }
   }

   /**
    * Same loop as decode, without the exception wrapping. readUntilZero and readUntilEndX differ
    * from this one only in the guard value passed to readOpcode.
    */
   void readUntilEnd(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte) -1);
         if (opcode == 0) {
            return;
         }

         this.readOpcode(stream, opcode, -1748933758);
      }
   }

   /**
    * Always sends the shaded request with the caller's counters and shade position. buildModelCore
    * still shades only when modelType is nonzero. When primaryCounter is non-null, that shading
    * uses Model2.shade.
    */
   public final Model2 buildModelTextured(RenderDevice device, int flags, int angle, Counter primaryCounter, Counter secondaryCounter, int shadeX, int shadeY, int shadeZ, SpriteAnimator animator, byte deriveMode, byte guard) {
      try {
         return this.buildModelCore(device, flags, true, primaryCounter, secondaryCounter, shadeX, shadeY, shadeZ, angle, 0, 0, 0, animator, deriveMode, 297210758);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.v(" + ')');
      }
   }

   /** buildModelTextured (vr.v) under the name that AnimatedEntity's first-commit lines call. */
   public Model2 getModel(RenderDevice device, int flags, int angle, Counter primaryCounter, Counter secondaryCounter, int shadeX, int shadeY, int shadeZ, SpriteAnimator animator, byte deriveMode, byte guard) {
      return this.buildModelTextured(device, flags, angle, primaryCounter, secondaryCounter, shadeX, shadeY, shadeZ, animator, deriveMode, guard);
   }

   /**
    * Works in two stages. First comes a base model, cached per type and device slot. Then comes a
    * derived copy that this call animates, scales, rotates and shades. The base is rebuilt when it
    * is missing or when device.checkFlags returns nonzero for its id and the required flags. The
    * method returns null only when the model data cannot be loaded.
    */
   final Model2 buildModelCore(RenderDevice device, int flags, boolean shaded, Counter primaryCounter, Counter secondaryCounter, int shadeX, int shadeY, int shadeZ, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode, int guard) {
      try {
         int modelFlags = flags;
         // A non-short-circuit AND: shading needs both the caller's request and a nonzero
         // modelType.
         boolean applyShading = shaded & 0 != this.modelType;
         // modelFlags gathers every capability that the later steps on the derived model need, so
         // that a rebuilt base is created with them.
         if(animator != null) {
            modelFlags = flags | animator.getLayerFlags(1414415031);
         }

         // Y scaling adds bit 1. X/Z scaling or any rotation adds bits 0 and 2 (value 5). Shading
         // adds bits 0 to 2 (value 7).
         if(128 != -458029351 * this.sizeY) {
            modelFlags |= 2;
         }

         if(-2040056879 * this.sizeX != 128 || this.rotation * 772375653 != 0 || 0 != angle) {
            modelFlags |= 5;
         }

         if(applyShading) {
            modelFlags |= 7;
         }

         Model2 baseModel;
         synchronized (this.context.modelCache) {
            // Both the lookup and the store below key the model by cacheKey with device.slotId in
            // bits 29 and up. Any change must be made in both places.
            baseModel = (Model2)this.context.modelCache.get(-13640643 * this.cacheKey | 1648526353 * device.slotId << 29);
         }

         // When a cached base falls short, mergeFlags combines its flags with the new ones, so the
         // rebuilt base carries both sets.
         if (null == baseModel || device.checkFlags(baseModel.getId(), modelFlags) != 0) {
            if (null != baseModel) {
               modelFlags = device.mergeFlags(modelFlags, baseModel.getId());
            }

            int buildFlags = modelFlags;
            // The build flags add recolor (16384) and retexture (32768) bits for createSprite
            // only. The cached base is then tagged with modelFlags, which lack these two bits.
            if (null != this.recolorFrom) {
               buildFlags = modelFlags | 16384;
            }

            if (this.textureFrom != null) {
               buildFlags |= 1 << 15;
            }

            // A missing model makes the whole call return null. Nothing is cached in that case, so
            // a later call tries the load again.
            ModelBuilder builder = ModelBuilder.loadModel(this.context.indexStore, this.modelId * -358339023, 0);
            if (builder == null) {
               return null;
            }

            // Builders below version 13 are upgraded before the device turns them into a model.
            if (builder.version < 13) {
               builder.upgrade(2);
            }

            baseModel = device.createSprite(builder, buildFlags, -397659845 * this.context.currentCycle, 64 + this.heightOffset * -1375950401, 1116488755 * this.lightRadius + 850);
            // Recolor and retexture are applied only when a base is built. A base taken from the
            // cache is used without reapplying them.
            if (this.recolorFrom != null) {
               for (int index = 0; index < this.recolorFrom.length; ++index) {
                  baseModel.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }

            if (null != this.textureFrom) {
               for (int index = 0; index < this.textureFrom.length; ++index) {
                  baseModel.retexture(this.textureFrom[index], this.textureTo[index]);
               }
            }

            baseModel.setFlags(modelFlags);
            synchronized (this.context.modelCache) {
               // Uses the same key expression as the lookup above, so that later calls find this
               // base.
               this.context.modelCache.put(baseModel, this.cacheKey * -13640643 | 1648526353 * device.slotId << 29);
            }
         }

         // From here on, every step works on the derived model; baseModel is not touched again.
         Model2 model = baseModel.derive(deriveMode, modelFlags, true);
         if (animator != null) {
            animator.drawPrimary(model, 0, 1377723473);
         }

         // The X scale is reused as the Z scale, so only the height can scale apart from the
         // footprint.
         if (-2040056879 * this.sizeX != 128 || this.sizeY * -458029351 != 128) {
            model.scale(this.sizeX * -2040056879, this.sizeY * -458029351, -2040056879 * this.sizeX);
         }

         // Rotations of 90, 180 and 270 add 4096, 8192 and 12288. The 16383 mask then wraps the
         // sum. For example, angle 14000 with rotation 90 gives 18096, and rotate receives 1712.
         if (0 != 772375653 * this.rotation) {
            if (772375653 * this.rotation == 90) {
               angle += 4096;
            }

            if (180 == this.rotation * 772375653) {
               angle += 8192;
            }

            if (270 == this.rotation * 772375653) {
               angle += 12288;
            }
         }

         // The test runs before the mask. An angle of 16384 is nonzero, so rotate is still called,
         // with 0.
         if (angle != 0) {
            model.rotate(angle & 16383);
         }

         // With a primaryCounter, Model2.shade does the work and tint, adjustment and offsetY are
         // ignored. Without one, each of the three is applied only when it is nonzero.
         if (applyShading) {
            if (null != primaryCounter) {
               model.shade(this.modelType, 1243073799 * this.blendIndex, primaryCounter, secondaryCounter, shadeX, shadeY, shadeZ);
            } else {
               if (0 != tint) {
                  model.tint(tint);
               }

               if (adjustment != 0) {
                  model.adjust(adjustment);
               }

               if (offsetY != 0) {
                  model.translate(0, offsetY, 0);
               }
            }
         }

         // The returned model is tagged with the caller's original flags, not the widened
         // modelFlags.
         model.setFlags(flags);
         return model;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.h(" + ')');
      }
   }

   /**
    * Same opcode loop as decode and readUntilEnd, with its own guard value.
    */
   void readUntilZero(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte) -1);
         if (opcode == 0) {
            return;
         }

         this.readOpcode(stream, opcode, 712684559);
      }
   }

   /**
    * Same test as hasNoModel; only RuntimeExceptions are wrapped here.
    */
   public final boolean isModelEmptyFor(short guard) {
      try {
         if(-1 == this.modelId * -358339023) {
            return true;
         } else {
            return this.context.indexStore.contains(this.modelId * -358339023, 0, -954225747);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.a(" + ')');
      }
   }

   /** isModelEmptyFor (vr.a) under the name that SceneLocEffect's first-commit lines call it by. */
   public boolean hasNoModel(short guard) {
      return this.isModelEmptyFor(guard);
   }

   /**
    * Same dispatch as buildModel, without exception wrapping. buildModelAt and
    * buildModelAtPosition differ from this only in their guard values.
    */
   public final Model2 getModelAt(RenderDevice device, int flags, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode) {
      return this.modelType != 3?this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, angle, 0, 0, 0, animator, deriveMode, -1943657423):this.buildModelCore(device, flags, true, (Counter)null, (Counter)null, 0, 0, 0, angle, tint, adjustment, offsetY, animator, deriveMode, 605095185);
   }

   void readUntilEndX(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte) -1);
         if (opcode == 0) {
            return;
         }

         this.readOpcode(stream, opcode, 1786928131);
      }
   }

   /**
    * Same opcode table as readOpcode, without exception wrapping. applyOpcodeB and applyOpcodeC
    * repeat it, so a change to the format must be made in all four readers.
    */
   void applyOpcodeA(ByteStream stream, int opcode) {
      if(1 == opcode) {
         this.modelId = stream.readSmartNullable1(-2076204962) * -21599535;
      } else if(opcode == 2) {
         this.lightLevel = stream.readSmartNullable1(-1846582319) * 1382494221;
      } else if(opcode == 4) {
         this.sizeX = stream.readUnsignedShort(-1889040551) * -646183631;
      } else if(5 == opcode) {
         this.sizeY = stream.readUnsignedShort(-1889040551) * -1816192663;
      } else if(6 == opcode) {
         this.rotation = stream.readUnsignedShort(-1889040551) * -436499091;
      } else if(opcode == 7) {
         this.heightOffset = stream.readUnsignedByte((byte) -1) * 1905804863;
      } else if(opcode == 8) {
         this.lightRadius = stream.readUnsignedByte((byte) -1) * -936356101;
      } else if(10 == opcode) {
         this.interactive = true;
      } else if(opcode == 9) {
         this.modelType = 3;
         this.blendIndex = -258410784;
      } else if(15 == opcode) {
         this.modelType = 3;
         this.blendIndex = stream.readUnsignedShort(-1889040551) * -210497353;
      } else if(opcode == 16) {
         this.modelType = 3;
         this.blendIndex = stream.readInt((byte) 42) * -210497353;
      } else if(40 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(41 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.textureFrom = new short[count];
         this.textureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.textureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.textureTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(44 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.modelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.modelIndexMap[index] = next;
               ++next;
            } else {
               this.modelIndexMap[index] = -1;
            }
         }
      } else if(45 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.secondaryModelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.secondaryModelIndexMap[index] = next;
               ++next;
            } else {
               this.secondaryModelIndexMap[index] = -1;
            }
         }
      }

   }

   /**
    * Sets the values that hold for every opcode the stream leaves out. The recolor, retexture and
    * index-map arrays stay null until opcodes 40, 41, 44 or 45 fill them.
    */
   LocType() {
      try {
         this.lightLevel = -1382494221;
         this.sizeX = -1107126144;
         this.sizeY = -544426880;
         this.rotation = 0;
         this.heightOffset = 0;
         this.lightRadius = 0;
         this.interactive = false;
         this.modelType = 0;
         this.blendIndex = 210497353;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.<init>(" + ')');
      }
   }

   /**
    * Copy of applyOpcodeA; the only difference is the guard byte passed to readInt.
    */
   void applyOpcodeB(ByteStream stream, int opcode) {
      if(1 == opcode) {
         this.modelId = stream.readSmartNullable1(-1906354956) * -21599535;
      } else if(opcode == 2) {
         this.lightLevel = stream.readSmartNullable1(-1537518431) * 1382494221;
      } else if(opcode == 4) {
         this.sizeX = stream.readUnsignedShort(-1889040551) * -646183631;
      } else if(5 == opcode) {
         this.sizeY = stream.readUnsignedShort(-1889040551) * -1816192663;
      } else if(6 == opcode) {
         this.rotation = stream.readUnsignedShort(-1889040551) * -436499091;
      } else if(opcode == 7) {
         this.heightOffset = stream.readUnsignedByte((byte) -1) * 1905804863;
      } else if(opcode == 8) {
         this.lightRadius = stream.readUnsignedByte((byte) -1) * -936356101;
      } else if(10 == opcode) {
         this.interactive = true;
      } else if(opcode == 9) {
         this.modelType = 3;
         this.blendIndex = -258410784;
      } else if(15 == opcode) {
         this.modelType = 3;
         this.blendIndex = stream.readUnsignedShort(-1889040551) * -210497353;
      } else if(opcode == 16) {
         this.modelType = 3;
         this.blendIndex = stream.readInt((byte) 48) * -210497353;
      } else if(40 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(41 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.textureFrom = new short[count];
         this.textureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.textureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.textureTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(44 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.modelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.modelIndexMap[index] = next;
               ++next;
            } else {
               this.modelIndexMap[index] = -1;
            }
         }
      } else if(45 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.secondaryModelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.secondaryModelIndexMap[index] = next;
               ++next;
            } else {
               this.secondaryModelIndexMap[index] = -1;
            }
         }
      }

   }

   /**
    * An unrotated, unshaded request. buildModelRotated, buildModelScaled, buildModelAnimated and
    * buildModelWithSeed pass the same arguments, apart from the guard value.
    */
   public final Model2 buildModelBasic(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode) {
      return this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, 0, 0, 0, 0, animator, deriveMode, 410527458);
   }

   public final Model2 buildModelRotated(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode) {
      return this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, 0, 0, 0, 0, animator, deriveMode, 787394485);
   }

   public final Model2 buildModelScaled(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode) {
      return this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, 0, 0, 0, 0, animator, deriveMode, -1149528169);
   }

   public final Model2 buildModelAnimated(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode) {
      return this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, 0, 0, 0, 0, animator, deriveMode, -181453794);
   }

   /**
    * Same branch on modelType 3 as buildModel and getModelAt.
    */
   public final Model2 buildModelAt(RenderDevice device, int flags, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode) {
      return this.modelType != 3?this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, angle, 0, 0, 0, animator, deriveMode, 15117352):this.buildModelCore(device, flags, true, (Counter)null, (Counter)null, 0, 0, 0, angle, tint, adjustment, offsetY, animator, deriveMode, 710833654);
   }

   /**
    * Unlike the other no-angle builders, this one wraps RuntimeExceptions through ErrorWrapper.
    */
   public final Model2 buildModelWithSeed(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode, int guard) {
      try {
         return this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, 0, 0, 0, 0, animator, deriveMode, 1839422392);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.g(" + ')');
      }
   }

   public final Model2 buildModelAtPosition(RenderDevice device, int flags, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode) {
      return this.modelType != 3?this.buildModelCore(device, flags, false, (Counter)null, (Counter)null, 0, 0, 0, angle, 0, 0, 0, animator, deriveMode, 594484145):this.buildModelCore(device, flags, true, (Counter)null, (Counter)null, 0, 0, 0, angle, tint, adjustment, offsetY, animator, deriveMode, -108697422);
   }

   /**
    * Same call as buildModelTextured, without exception wrapping.
    */
   public final Model2 buildModelTexturedAt(RenderDevice device, int flags, int angle, Counter primaryCounter, Counter secondaryCounter, int shadeX, int shadeY, int shadeZ, SpriteAnimator animator, byte deriveMode) {
      return this.buildModelCore(device, flags, true, primaryCounter, secondaryCounter, shadeX, shadeY, shadeZ, angle, 0, 0, 0, animator, deriveMode, 183127134);
   }

   /**
    * Repeats buildModelCore step for step without the try block. The two must be kept in step,
    * including the flag bits and the cache key expression.
    */
   final Model2 buildModelCoreUntried(RenderDevice device, int flags, boolean shaded, Counter primaryCounter, Counter secondaryCounter, int shadeX, int shadeY, int shadeZ, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode) {
      int modelFlags = flags;
      boolean applyShading = shaded & 0 != this.modelType;
      if(animator != null) {
         modelFlags = flags | animator.getLayerFlags(2036149525);
      }

      if(128 != -458029351 * this.sizeY) {
         modelFlags |= 2;
      }

      if(-2040056879 * this.sizeX != 128 || this.rotation * 772375653 != 0 || 0 != angle) {
         modelFlags |= 5;
      }

      if(applyShading) {
         modelFlags |= 7;
      }

      Model2 baseModel;
      synchronized(this.context.modelCache) {
         baseModel = (Model2)this.context.modelCache.get(-13640643 * this.cacheKey | 1648526353 * device.slotId << 29);
      }

      if(null == baseModel || device.checkFlags(baseModel.getId(), modelFlags) != 0) {
         if(null != baseModel) {
            modelFlags = device.mergeFlags(modelFlags, baseModel.getId());
         }

         int buildFlags = modelFlags;
         if(null != this.recolorFrom) {
            buildFlags = modelFlags | 16384;
         }

         if(this.textureFrom != null) {
            // 32768 is the same bit that buildModelCore writes as 1 << 15.
            buildFlags |= 32768;
         }

         ModelBuilder builder = ModelBuilder.loadModel(this.context.indexStore, this.modelId * -358339023, 0);
         if(builder == null) {
            return null;
         }

         if(builder.version < 13) {
            builder.upgrade(2);
         }

         baseModel = device.createSprite(builder, buildFlags, -397659845 * this.context.currentCycle, 64 + this.heightOffset * -1375950401, 850 + 1116488755 * this.lightRadius);
         if(this.recolorFrom != null) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               baseModel.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.textureFrom) {
            for(int index = 0; index < this.textureFrom.length; ++index) {
               baseModel.retexture(this.textureFrom[index], this.textureTo[index]);
            }
         }

         baseModel.setFlags(modelFlags);
         synchronized(this.context.modelCache) {
            this.context.modelCache.put(baseModel, this.cacheKey * -13640643 | 1648526353 * device.slotId << 29);
         }
      }

      Model2 model = baseModel.derive(deriveMode, modelFlags, true);
      if(animator != null) {
         animator.drawPrimary(model, 0, 1918850221);
      }

      if(-2040056879 * this.sizeX != 128 || this.sizeY * -458029351 != 128) {
         model.scale(this.sizeX * -2040056879, this.sizeY * -458029351, -2040056879 * this.sizeX);
      }

      if(0 != 772375653 * this.rotation) {
         if(772375653 * this.rotation == 90) {
            angle += 4096;
         }

         if(180 == this.rotation * 772375653) {
            angle += 8192;
         }

         if(270 == this.rotation * 772375653) {
            angle += 12288;
         }
      }

      if(angle != 0) {
         model.rotate(angle & 16383);
      }

      if(applyShading) {
         if(null != primaryCounter) {
            model.shade(this.modelType, 1243073799 * this.blendIndex, primaryCounter, secondaryCounter, shadeX, shadeY, shadeZ);
         } else {
            if(0 != tint) {
               model.tint(tint);
            }

            if(adjustment != 0) {
               model.adjust(adjustment);
            }

            if(offsetY != 0) {
               model.translate(0, offsetY, 0);
            }
         }
      }

      model.setFlags(flags);
      return model;
   }

   /**
    * Same model-id test as hasNoModel and isModelEmptyFor.
    */
   public final boolean isModelEmpty() {
      if(-1 == this.modelId * -358339023) {
         return true;
      } else {
         return this.context.indexStore.contains(this.modelId * -358339023, 0, -315994015);
      }
   }

   /**
    * Copy of applyOpcodeA, including the readInt guard byte.
    */
   void applyOpcodeC(ByteStream stream, int opcode) {
      if(1 == opcode) {
         this.modelId = stream.readSmartNullable1(-1847737016) * -21599535;
      } else if(opcode == 2) {
         this.lightLevel = stream.readSmartNullable1(-2046449323) * 1382494221;
      } else if(opcode == 4) {
         this.sizeX = stream.readUnsignedShort(-1889040551) * -646183631;
      } else if(5 == opcode) {
         this.sizeY = stream.readUnsignedShort(-1889040551) * -1816192663;
      } else if(6 == opcode) {
         this.rotation = stream.readUnsignedShort(-1889040551) * -436499091;
      } else if(opcode == 7) {
         this.heightOffset = stream.readUnsignedByte((byte) -1) * 1905804863;
      } else if(opcode == 8) {
         this.lightRadius = stream.readUnsignedByte((byte) -1) * -936356101;
      } else if(10 == opcode) {
         this.interactive = true;
      } else if(opcode == 9) {
         this.modelType = 3;
         this.blendIndex = -258410784;
      } else if(15 == opcode) {
         this.modelType = 3;
         this.blendIndex = stream.readUnsignedShort(-1889040551) * -210497353;
      } else if(opcode == 16) {
         this.modelType = 3;
         this.blendIndex = stream.readInt((byte) 42) * -210497353;
      } else if(40 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(41 == opcode) {
         int count = stream.readUnsignedByte((byte) -1);
         this.textureFrom = new short[count];
         this.textureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.textureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.textureTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(44 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.modelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.modelIndexMap[index] = next;
               ++next;
            } else {
               this.modelIndexMap[index] = -1;
            }
         }
      } else if(45 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.secondaryModelIndexMap = new byte[length];
         byte next = 0;

         for(int index = 0; index < length; ++index) {
            if((mask & 1 << index) > 0) {
               this.secondaryModelIndexMap[index] = next;
               ++next;
            } else {
               this.secondaryModelIndexMap[index] = -1;
            }
         }
      }

   }

   /**
    * Works on the two top slots of the integer stack. The lower slot selects an entry from
    * OpFlags.renderer, and the upper slot is passed to that entry's matches check with
    * ResourceDownloader.defaultLoader. The lower slot then receives 1 for a match or 0 otherwise,
    * after which intSp is changed by a fixed constant.
    */
   static void compareOp(ScriptState3 state, int guard) {
      try {
         state.intStack[state.intSp * 1459453457 - 2] = OpFlags.renderer.lookup(state.intStack[state.intSp * 1459453457 - 2], (byte) -44).matches(ResourceDownloader.defaultLoader, state.intStack[state.intSp * 1459453457 - 1], (byte) 85)?1:0;
         state.intSp -= -1276300559;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.u(" + ')');
      }
   }

   /**
    * intSp is changed first. The 0 is then written one below the new pointer value multiplied by
    * the read constant, so the write depends on that update happening first.
    */
   static final void pushZeroOp(ScriptState3 state, byte guard) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.apd(" + ')');
      }
   }

   /** buildModel (vr.o) under the name that PlayerEntity's first-commit lines call it by. */
   public final Model2 getModel(RenderDevice device, int flags, int angle, int tint, int adjustment, int offsetY, SpriteAnimator animator, byte deriveMode, int guard) {
      return this.buildModel(device, flags, angle, tint, adjustment, offsetY, animator, deriveMode, guard);
   }

   /** buildModelWithSeed (vr.g) under the name that PlayerEntity's first-commit lines call it by. */
   public final Model2 getAttachedModel(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode, int guard) {
      // Passes the guard value straight through; buildModelWithSeed asks buildModelCore for an
      // unrotated, unshaded model.
      return this.buildModelWithSeed(device, flags, animator, deriveMode, guard);
   }

   /** buildModelWithSeed (vr.g) under the name that Projectile's first-commit line calls it by. */
   public final Model2 create(RenderDevice device, int flags, SpriteAnimator animator, byte deriveMode, int guard) {
      return this.buildModelWithSeed(device, flags, animator, deriveMode, guard);
   }
}
