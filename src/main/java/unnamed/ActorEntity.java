/*
 * Represents another or the local player in the scene: it decodes update and appearance packets
 * into names, stats, slot arrays and a ModelBuilder2 definition, then builds, hit-tests and draws
 * the player's model each frame. The update readers take the flags byte and name affixes, then
 * hand the stream to the appearance reader, which fills the definition that every model path
 * depends on. Draw, pick and tile callbacks call loadModels to build models[0] and set heights and
 * slopes, and each of those callers nulls the models array afterwards so the next frame rebuilds
 * it. The move calls either push a waypoint onto the shared path arrays or teleport when the
 * target or current tile lies outside the world map. Many methods repeat the same body under
 * several names, so a change to one usually has to be made to its copies as well.
 */
package unnamed;

public class ActorEntity extends PlayerEntity {

   /**
    * Set by each full update from the name string, and copied into baseName at the same moment;
    * chosen over baseName when a caller passes primary = true.
    */
   public String primaryName;
   /** The account's rights level from the login reply. */
   public byte rights;
   /**
    * Bit 0 of the update flags; setModelData receives it as the boolean visualType == 1.
    */
   public byte visualType;
   public int statA;
   /**
    * Null when bit 7 of the update flags is clear; the name builders skip a null affix instead of
    * appending it.
    */
   String nameSuffix;
   /**
    * Null when bit 6 of the update flags is clear; the name builders start from an empty string in
    * that case.
    */
   String namePrefix;
   /**
    * Created on the first appearance read and reused afterwards; while it is null, every model,
    * pick and draw path returns early or reports no model.
    */
   public ModelBuilder2 definition;
   /**
    * Eight entries paired by index with slotValues; -1 in both marks an empty slot, which is the
    * state the constructor leaves them in.
    */
   public int[] slotIds2;
   public int[] slotValues;
   public int statB;
   public int spawnFrame;
   /**
    * Stored in encoded form; a wire value of 255, or a looped animation, resets it to the same
    * stored value the constructor gives it.
    */
   public int animEnd;
   public int animLoop;
   /**
    * Reset to its constructor value by every move call (runTo, jumpTo, stepTo).
    */
   public int lastActionTick;
   /**
    * When true, the runner action is left out of the model build and buildParts is skipped, so the
    * player draws without its attached parts.
    */
   public boolean hidden;
   /**
    * Zeroed at the start of each appearance read, then set from the transform's byte or from the
    * last worn object that has a nonzero stand animation.
    */
   public int animSequence;
   /**
    * Zero on the wire means no stats block follows and the player is untracked; any nonzero value
    * is followed by four shorts and a byte.
    */
   public int updateMask;
   public String baseName;
   public int statC;
   public int statD;
   public int statE;
   public int rotationSpeed;
   /**
    * Filled from the short after the colour bytes in the appearance block; returned by
    * getSequenceId, getWalkMode and currentRenderAnim and passed into setModelData.
    */
   int seqIndex;
   public boolean refreshPending;
   /**
    * True when the byte after the name affixes equals 1, but forced back to false on the LIVE
    * build for a staff level of 2 or more.
    */
   public boolean animated;
   public boolean dirty2;
   /**
    * Bit 1 of the appearance flags (readUpdate), the one bit the update gives no other use: the
    * health bars over this player are drawn with the alternate sprites (PartMapper).
    */
   public boolean alternateHealthBar;

   /**
    * Builds the full model into models[0], records its heights, applies slope rotations and tint,
    * and builds attached parts; returns false only when the builder produces no model. Its body
    * matches loadModels line for line.
    */
   boolean prepareModel(RenderDevice device, int flags) {
      int originalFlags = flags;
      // The sequence supplies the offsets, shade and specular values that decide both the extra
      // flag bits and which slope path is taken below.
      ItemFlags sequence = this.getSequence(-1856147251);
      // The walk animation is used only while it is active and its start delay is over.
      SpriteAnimator walkAnim = this.walker.isActive(-612652930) && !this.walker.isFinished(-1335476219)?this.walker:null;
      // The runner action takes part only when it is active, the player is not hidden, and either
      // its flag is off or no walk animation is in use; with the flag on, an active walk animation
      // wins.
      ActionState action = this.runner.isActive(-878529646) && !this.hidden && (!this.runner.flagEnabled || null == walkAnim)?this.runner:null;
      int offsetX = sequence.offsetX * -1849524389;
      int offsetZ = 1298448357 * sequence.offsetY;
      // Any offset, shade or specular value forces the low three flag bits on; for example flags 0
      // becomes 7 and 2048 becomes 2055.
      if(offsetX != 0 || offsetZ != 0 || 0 != sequence.shadeLevel * 1114324785 || 0 != 1441717619 * sequence.specularAngle) {
         flags |= 7;
      }

      int yaw = this.speedX.getWrapped(-2064940077);
      // The tint window is open while stepPhase is nonzero and client.cycle lies from the turnRate
      // value up to, but not including, the walkRate value; inside it bit 524288 is added and
      // applyTint runs below.
      boolean tinted = 0 != this.stepPhase && client.cycle >= this.turnRate * 276432689 && client.cycle < 1425412133 * this.walkRate;
      if(tinted) {
         flags |= 524288;
      }

      // The result is stored into models[0] before the null check, so a failed build leaves that
      // slot null for the callers that read it.
      Model2 model = this.models[0] = this.definition.buildFullModel(device, flags, ItemCache.resourceCache, LogoutState.resourceStore, ClientHooksAlt.sharedCache, CollisionCache.objectLoader, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, walkAnim, action, this.appearanceCache, this.partAngles, yaw, true, DataType.converter, 140560090);
      int memoryPercent = ClientBase.readLocked(1273952740);
      // Memory is released only when the configured maximum is under 96 and the read percentage is
      // above 50.
      if(689467137 * AudioUtils.maxMemory < 96 && memoryPercent > 50) {
         DateFormatter.releaseMemory((byte)0);
      }

      // grow or shrink the preallocated buffers towards 50 - memoryPercent entries
      if(VersionFlags.config != BuildConfig2.LIVE && memoryPercent < 50) {
         // For example a memoryPercent of 30 gives a target of 20 preallocated 102400-byte tables.
         int wanted = 50 - memoryPercent;
         while(wanted > 874749065 * client.bufferCount) {
            Category.tables[874749065 * client.bufferCount] = new byte[102400];
            client.bufferCount -= 897148487;
         }

         while(wanted < client.bufferCount * 874749065) {
            client.bufferCount -= -897148487;
            Category.tables[874749065 * client.bufferCount] = null;
         }
      } else if(BuildConfig2.LIVE != VersionFlags.config) {
         // On a non-LIVE build at 50 percent or more, the table array is replaced by 50 empty
         // slots and the count reset, dropping every preallocated table at once.
         Category.tables = new byte[50][];
         client.bufferCount = 0;
      }

      if(null == model) {
         return false;
      } else {
         // Heights are read before updateBounds and the slope rotations, so they describe the
         // unrotated model.
         this.healthValue = model.getMaxHeight() * 1067537309;
         this.labelHeight = model.getMinHeight() * 1844752259;
         model.updateBounds();
         this.applyRotation(model, -683284468);
         // With no sequence offset the slopes are computed from a square footprint of size << 9 on
         // both axes, for example 512 units for a size of 1, and the model itself is not rotated
         // here.
         if(0 == offsetX && offsetZ == 0) {
            this.computeSlopes(yaw, this.setViewRadius2((short)128) << 9, this.setViewRadius2((short)128) << 9, 0, 0, 43489555);
         } else {
            this.computeSlopes(yaw, offsetX, offsetZ, -1902134437 * sequence.baseX, 203349427 * sequence.baseY, -45128511);
            // Rotations and the height shift are applied only on the offset path, and only for
            // nonzero amounts.
            if(0 != -1924290353 * this.slopeX) {
               model.rotateX(-1924290353 * this.slopeX);
            }

            if(this.slopeZ * 1796486251 != 0) {
               model.rotateZ(this.slopeZ * 1796486251);
            }

            if(0 != this.heightOffset * 1636582693) {
               model.translate(0, this.heightOffset * 1636582693, 0);
            }
         }

         // Tint goes on after the rotations, using the low byte of stepPhase as its strength
         // argument.
         if(tinted) {
            model.applyTint(this.lockFlag, this.moveState, this.renderFlag, this.stepPhase & 255);
         }

         // buildParts is given originalFlags, so the bits added above for offsets or tint do not
         // reach the attached parts.
         if(!this.hidden) {
            this.buildParts(device, sequence, originalFlags, offsetX, offsetZ, yaw, 644625521);
         }

         return true;
      }
   }

   /**
    * Returns a flag of the shared cache slot, so every player gets the same answer at any moment.
    */
   @Override
   public boolean isAlive() {
      return ObjectLevelResolver.cacheSlot.hasActions;
   }

   /**
    * Decodes the appearance block: for each kit slot whose converter value is not 1, a zero byte
    * means empty and otherwise two bytes form a value; slot 0 with 65535 switches to a transform
    * and ends the slot loop. Then come a frame mask (only without a transform), ten colour bytes
    * and a sequence short, after which the definition is rebuilt and dependent state refreshed.
    */
   public void readAppearance(ByteStream stream, byte visualType, int dummy) {
      try {
         this.visualType = visualType;
         int transformId = -1;
         this.animSequence = 0;
         int[] kit = new int[DataType.converter.values.length];
         FrameData[] frames = new FrameData[DataType.converter.values.length];
         ObjectDefinition6[] objects = new ObjectDefinition6[DataType.converter.values.length];

         for(int slot = 0; slot < DataType.converter.values.length; ++slot) {
            if(DataType.converter.values[slot] != 1) {
               int high = stream.readUnsignedByte((byte)-1);
               // An empty slot costs one byte on the wire; a used slot costs two.
               if(high == 0) {
                  kit[slot] = 0;
               } else {
                  int value = stream.readUnsignedByte((byte)-1) + (high << 8);
                  // After the transform break, later slots keep 0 and no further kit bytes are
                  // read for them.
                  if(0 == slot && 65535 == value) {
                     transformId = stream.readSmartNullable1(-1733480344);
                     this.animSequence = stream.readUnsignedByte((byte)-1) * 1566372201;
                     break;
                  }

                  // Because the high byte is nonzero here, value is at least 256; from 16384 up it
                  // names an object, for example 16500 becomes object 116 stored as 116 with bit
                  // 30 set.
                  if(value >= 16384) {
                     int objectId = value - 16384;
                     kit[slot] = objectId | 1073741824;
                     objects[slot] = CollisionCache.objectLoader.loadDefinition(objectId, -542738632);
                     int stand = objects[slot].animId * -101247863;
                     // Later slots overwrite earlier ones, so the last worn object with a nonzero
                     // stand animation decides animSequence.
                     if(0 != stand) {
                        this.animSequence = 1566372201 * stand;
                     }
                  } else {
                     // Below 16384 the value is shifted down by 256 and tagged with the sign bit,
                     // for example 300 becomes 44 with bit 31 set.
                     kit[slot] = value - 256 | -2147483648;
                  }
               }
            }
         }

         if(-1 == transformId) {
            // Read only when no transform was given; each bit belongs to the next slot whose
            // converter value is 0, in slot order.
            int frameMask = stream.readUnsignedShort(-1889040551);
            int bit = 0;

            for(int slot = 0; slot < DataType.converter.values.length; ++slot) {
               if(0 == DataType.converter.values[slot]) {
                  // bit advances only on converter-0 slots, so if slots 0 and 2 are type 0 and
                  // slot 1 is not, bit 0 covers slot 0 and bit 1 covers slot 2.
                  if(0 != (frameMask & 1 << bit)) {
                     // objects[slot] is passed as filled above, which is null for a slot that held
                     // no object.
                     frames[slot] = SplashRenderer.readFrameData(objects[slot], stream, (byte)-51);
                  }

                  ++bit;
               }
            }
         }

         int[] colors = new int[10];

         for(int part = 0; part < 10; ++part) {
            int color = stream.readUnsignedByte((byte)-1);
            // An out-of-range colour becomes 0; the check indexes row part of targetColors, so
            // once that table is non-empty it needs a row for each of the ten parts.
            if(BufferLayout.targetColors.length < 1 || color < 0 || color >= BufferLayout.targetColors[part][0].length) {
               color = 0;
            }

            colors[part] = color;
         }

         this.seqIndex = stream.readUnsignedShort(-1889040551) * 735559753;
         if(null == this.definition) {
            this.definition = new ModelBuilder2();
         }

         // Both earlier values are captured before setModelData replaces them, so the comparisons
         // below see the old transform and colours.
         int previousTransform = this.definition.linkedModelId * -529087035;
         int[] previousColors = this.definition.frameIndices;
         this.definition.setModelData(this.getSequenceId((byte)9), kit, frames, colors, 1 == this.visualType, transformId, -1276300559);
         // When the transform changes, the position is re-centred on path tile 0; for tile (10,
         // 20) and size 1 this gives x = 5120 + 256 = 5376 and z = 10240 + 256 = 10496.
         if(transformId != previousTransform) {
            Geometry position = Geometry.copyOf(this.getPlacement().position);
            position.x = (this.pathX[0] << 9) + (this.setViewRadius2((short)128) << 8);
            // The z term uses getViewRadius, which returns the transform definition's size when
            // one is linked, while x above uses setViewRadius2.
            position.z = (this.pathY[0] << 9) + (this.getViewRadius((short)128) << 8);
            this.setPosition(position);
            position.release();
         }

         // Only the local player's colour changes clear the object sprite cache, and only when
         // earlier colours exist; one differing part is enough.
         if(646276877 * this.index == client.localIndex * -1520757137 && null != previousColors) {
            for(int part = 0; part < colors.length; ++part) {
               if(colors[part] != previousColors[part]) {
                  CollisionCache.objectLoader.clearSpriteCache(-2139071968);
                  break;
               }
            }
         }

         if(null != this.renderer) {
            this.renderer.markDirty();
         }

         // A flagged runner animation that the new sequence does not allow is stopped and its flag
         // cleared.
         if(this.runner.isActive(-801691688) && this.runner.flagEnabled && !this.getSequence(-1856147251).allowsSequence(this.runner.getAnimationId(1499431876), -486271621)) {
            this.runner.setAnimation(-1, 448371160);
            this.runner.flagEnabled = false;
         }

      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped with a short tag naming this method.
         throw ErrorWrapper.wrapException(ex, "akc.hm(" + ')');
      }
   }

   @Override
   public Geometry getPoint(int dummy) {
      try {
         return Geometry.create();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.v(" + ')');
      }
   }

   /**
    * Rewinds the stream to 0, then reads a mask byte whose bit n covers slot n; each set bit reads
    * a byte id and a short value, for example mask 0x05 fills slots 0 and 2 from six bytes and
    * sets the others to -1.
    */
   public void readItemSlots(ByteStream stream, byte dummy) {
      try {
         stream.position = 0;
         int mask = stream.readUnsignedByte((byte)-1);

         for(int slot = 0; slot < this.slotIds2.length; ++slot) {
            if(0 != (mask & 1 << slot)) {
               int id = stream.readUnsignedByte((byte)-1);
               int value = stream.readUnsignedShort(-1889040551);
               this.slotIds2[slot] = id;
               this.slotValues[slot] = value;
            } else {
               this.slotIds2[slot] = -1;
               this.slotValues[slot] = -1;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.ha(" + ')');
      }
   }

   /**
    * Sets every entry of both slot arrays to -1, which marks each slot empty.
    */
   void clearSlots(int dummy) {
      try {
         for(int slot = 0; slot < this.slotIds2.length; ++slot) {
            this.slotIds2[slot] = -1;
         }

         for(int slot = 0; slot < this.slotValues.length; ++slot) {
            this.slotValues[slot] = -1;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.he(" + ')');
      }
   }

   /**
    * Returns null on every call.
    */
   @Override
   public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fb(" + ')');
      }
   }

   /**
    * Sets the starting values of all fields and empties the slot arrays; the stat fields start at
    * fixed values, so the first nonzero stats block is compared against those.
    */
   public ActorEntity(TileGrid world) {
      super(world, RequestWorker.sharedLoader);
      try {
         this.visualType = 0;
         this.slotIds2 = new int[8];
         this.slotValues = new int[8];
         this.rotationSpeed = 0;
         this.spawnFrame = 0;
         this.animEnd = -1807586149;
         this.animLoop = 0;
         this.lastActionTick = 1390683809;
         this.hidden = false;
         this.animSequence = 0;
         this.statA = 45463211;
         this.statB = 526235179;
         this.statC = 592071053;
         this.statD = 634740863;
         this.updateMask = 0;
         this.statE = -1301156833;
         this.refreshPending = false;
         this.animated = false;
         this.dirty2 = false;
         this.clearSlots(1780339999);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.<init>(" + ')');
      }
   }

   /**
    * Skips players with no definition; when the entity is not already dirty it must build its
    * models first, and a failed build ends the call.
    */
   @Override
   void removeObject(RenderDevice device, int dummy) {
      try {
         if(null == this.definition) {
            return;
         }

         if(!this.dirty && !this.loadModels(device, 0, -2098787112)) {
            return;
         }

         Decor transform = device.getTempTransform();
         transform.setFrom(this.getPlacement());
         // The placement transform is shifted by -5 on y before the models are handed to
         // buildModel.
         transform.translate(0.0F, -5.0F, 0.0F);
         this.buildModel(device, this.models, transform, this.dirty, -377226553);

         // Clearing the array makes the next frame build fresh models instead of reusing these.
         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fz(" + ')');
      }
   }

   /**
    * Draws a hint arrow only when the squared distance is at least 262144, which is 512 squared,
    * and at most maxDistanceSquared.
    */
   void renderMarker(RenderDevice device, Decor transform, Model2 model, long dx, long dz, int arrowModel, long maxDistanceSquared) {
      try {
         long distanceSquared = dz * dz + dx * dx;
         if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            // 2607.59... is 16384 / (2 * pi), which turns radians into 16384 steps per turn. The
            // angle is made relative to the heading (the arrow is drawn in the turned model space)
            // and wrapped to 0..16383; for example dx = 1000, dz = 0 with heading 0 gives 4096.
            Model2 arrow = ObjectType2.loadSprite(device, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - this.speedX.getWrapped(-2064940077)) & 16383, this.slopeX * -1924290353, this.slopeZ * 1796486251, this.heightOffset * 1636582693, arrowModel, 1026273154);
            if(null != arrow) {
               // Depth testing is turned off just for the arrow so scenery does not hide it, and
               // turned back on right after.
               device.setDepthTest(false);
               arrow.render(transform, null, 0);
               device.setDepthTest(true);
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hq(" + ')');
      }
   }

   /**
    * Same steps as prepareModel; callers pass 0 for tile callbacks, 2048 for drawing and 131072
    * for mouse picking.
    */
   boolean loadModels(RenderDevice device, int flags, int dummy) {
      try {
         int originalFlags = flags;
         ItemFlags sequence = this.getSequence(-1856147251);
         SpriteAnimator walkAnim = this.walker.isActive(-2087261960) && !this.walker.isFinished(-891022671)?this.walker:null;
         ActionState action = this.runner.isActive(-657247005) && !this.hidden && (!this.runner.flagEnabled || null == walkAnim)?this.runner:null;
         int offsetX = sequence.offsetX * -1849524389;
         int offsetZ = 1298448357 * sequence.offsetY;
         if(offsetX != 0 || offsetZ != 0 || 0 != sequence.shadeLevel * 1114324785 || 0 != 1441717619 * sequence.specularAngle) {
            flags |= 7;
         }

         int yaw = this.speedX.getWrapped(-2064940077);
         boolean tinted = 0 != this.stepPhase && client.cycle >= this.turnRate * 276432689 && client.cycle < 1425412133 * this.walkRate;
         if(tinted) {
            flags |= 524288;
         }

         Model2 model = this.models[0] = this.definition.buildFullModel(device, flags, ItemCache.resourceCache, LogoutState.resourceStore, ClientHooksAlt.sharedCache, CollisionCache.objectLoader, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, walkAnim, action, this.appearanceCache, this.partAngles, yaw, true, DataType.converter, -1409703369);
         int memoryPercent = ClientBase.readLocked(-953332553);
         if(689467137 * AudioUtils.maxMemory < 96 && memoryPercent > 50) {
            DateFormatter.releaseMemory((byte)0);
         }

         // grow or shrink the preallocated buffers towards 50 - memoryPercent entries
         if(VersionFlags.config != BuildConfig2.LIVE && memoryPercent < 50) {
            int wanted = 50 - memoryPercent;
            while(wanted > 874749065 * client.bufferCount) {
               Category.tables[874749065 * client.bufferCount] = new byte[102400];
               client.bufferCount -= 897148487;
            }

            while(wanted < client.bufferCount * 874749065) {
               client.bufferCount -= -897148487;
               Category.tables[874749065 * client.bufferCount] = null;
            }
         } else if(BuildConfig2.LIVE != VersionFlags.config) {
            Category.tables = new byte[50][];
            client.bufferCount = 0;
         }

         if(null == model) {
            return false;
         } else {
            this.healthValue = model.getMaxHeight() * 1067537309;
            this.labelHeight = model.getMinHeight() * 1844752259;
            model.updateBounds();
            this.applyRotation(model, 1834815776);
            if(0 == offsetX && offsetZ == 0) {
               this.computeSlopes(yaw, this.setViewRadius2((short)128) << 9, this.setViewRadius2((short)128) << 9, 0, 0, -649959342);
            } else {
               this.computeSlopes(yaw, offsetX, offsetZ, -1902134437 * sequence.baseX, 203349427 * sequence.baseY, -1913098942);
               if(0 != -1924290353 * this.slopeX) {
                  model.rotateX(-1924290353 * this.slopeX);
               }

               if(this.slopeZ * 1796486251 != 0) {
                  model.rotateZ(this.slopeZ * 1796486251);
               }

               if(0 != this.heightOffset * 1636582693) {
                  model.translate(0, this.heightOffset * 1636582693, 0);
               }
            }

            if(tinted) {
               model.applyTint(this.lockFlag, this.moveState, this.renderFlag, this.stepPhase & 255);
            }

            if(!this.hidden) {
               this.buildParts(device, sequence, originalFlags, offsetX, offsetZ, yaw, 1780698210);
            }

            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hc(" + ')');
      }
   }

   /**
    * Joins prefix, chosen name and suffix, skipping null affixes; with no prefix, name "Name" and
    * suffix " x" the result is "Name x".
    */
   public String getFullDisplayName(boolean primary, int dummy) {
      try {
         String result = "";
         if(null != this.namePrefix) {
            result = this.namePrefix;
         }

         if(primary) {
            result = result + this.primaryName;
         } else {
            result = result + this.baseName;
         }

         if(null != this.nameSuffix) {
            result = result + this.nameSuffix;
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hs(" + ')');
      }
   }

   /**
    * Returns primaryName for true and baseName for false, with no affixes.
    */
   public String getName(boolean primary, int dummy) {
      try {
         return primary?this.primaryName:this.baseName;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hl(" + ')');
      }
   }

   /**
    * Before moving, a walk animation whose definition value is 1 is stopped and its hit stamps
    * dropped, and any interactive spot animation on a body part that meets the same test is
    * stopped and its state reset.
    */
   public final void runTo(int x, int z, byte speed) {
      if(this.walker.isActive(-1172587177) && this.walker.getSequenceDef(1918903733).animIndexB * -1541629411 == 1) {
         this.hitStamps = null;
         this.walker.setAnimation(-1, 554958130);
      }

      for(int part = 0; part < this.bodyParts.length; ++part) {
         if(-1 != -674690339 * this.bodyParts[part].state) {
            LocType spotAnim = SpotAnimDefs.loader.getEntry(this.bodyParts[part].state * -674690339, (short)-15996);
            if(spotAnim.interactive && -1 != -693068091 * spotAnim.lightLevel && TaskQueue.sharedRe.loadRecord(-693068091 * spotAnim.lightLevel, (byte)77).animIndexB * -1541629411 == 1) {
               this.bodyParts[part].connection.setAnimation(-1, 673663416);
               this.bodyParts[part].state = 2134958731;
            }
         }
      }

      // The move is queued only when both the target and the current head of the path lie inside
      // the world map; otherwise the player teleports, for example a target of (-1, 5) teleports.
      this.lastActionTick = 1390683809;
      if(x >= 0 && x < client.worldMap.getWidth(-2122836228) && z >= 0 && z < client.worldMap.getLength(-664146868)) {
         if(this.pathX[0] >= 0 && this.pathX[0] < client.worldMap.getWidth(-549609408) && this.pathY[0] >= 0 && this.pathY[0] < client.worldMap.getLength(-664146868)) {
            this.pushWaypoint(x, z, speed, 1588436765);
         } else {
            this.teleportTo(x, z, 398739581);
         }
      } else {
         this.teleportTo(x, z, 969255774);
      }

   }

   /**
    * Empties the path queue, puts the tile at its head and centres the position on it: for tile
    * (3, 4) and size 2, x = 512 + 1536 = 2048 and z = 2048 + 512 = 2560.
    */
   public void teleportTo(int x, int z, int dummy) {
      try {
         this.emoteTicks = 0;
         this.animTicks = 0;
         this.catchUpSteps = 0;
         this.pathX[0] = x;
         this.pathY[0] = z;
         int size = this.setViewRadius2((short)128);
         Geometry position = Geometry.copyOf(this.getPlacement().position);
         position.x = 256 * size + this.pathX[0] * 512;
         position.z = this.pathY[0] * 512 + size * 256;
         this.setPosition(position);
         position.release();
         // Only the local player's teleport tells the minimap to skip its next transition.
         if(this == ClientState.localPlayer) {
            client.worldMap.getMinimap((byte)-29).skipNextTransition((byte)-44);
         }

         if(this.renderer != null) {
            this.renderer.markDirty();
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hk(" + ')');
      }
   }

   /**
    * teleportTo (akc.hk) under the name that SyncUpdater's first-commit line calls when the player
    * sync adds a player (its twin WorldSync.readNpcUpdate calls teleportTo at this step); without it
    * the call widened to SceneNode2.setPosition(float, float, float) and left the player on tile 0, 0.
    */
   public void setPosition(int x, int z, int dummy) {
      this.teleportTo(x, z, dummy);
   }

   /** teleportTo (akc.hk) under the name that LocObject's first-commit lines call. */
   public void setTile(int x, int z, int dummy) {
      this.teleportTo(x, z, dummy);
   }

   /**
    * The queue count grows by one until it reaches length - 1; entries then shift down one place
    * and the new step goes to index 0, so with length 10 and a count of 9 the step at index 9 is
    * dropped.
    */
   final void pushWaypoint(int x, int z, byte speed, int dummy) {
      try {
         if(this.emoteTicks * -207305481 < this.pathX.length - 1) {
            this.emoteTicks -= 1241039673;
         }

         for(int step = -207305481 * this.emoteTicks; step > 0; --step) {
            this.pathX[step] = this.pathX[step - 1];
            this.pathY[step] = this.pathY[step - 1];
            this.pathTypes[step] = this.pathTypes[step - 1];
         }

         this.pathX[0] = x;
         this.pathY[0] = z;
         this.pathTypes[0] = speed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hh(" + ')');
      }
   }

   /** hasModels (akc.hv) under the name that MinimapRenderer's first-commit line calls it by. */
   public final boolean isReady(byte dummy) {
      return this.hasModels(dummy);
   }

   /**
    * True once the first appearance read has created the definition.
    */
   public final boolean hasModels(byte dummy) {
      try {
         if(null == this.definition) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hv(" + ')');
      }
   }

   /** hasModels (akc.hv) under the name that ViewportConfig's first-commit lines call it by. */
   public boolean isActive(byte dummy) {
      return this.hasModels(dummy);
   }

   /**
    * A linked transform overrides the size with its cache entry's size; without one the base size
    * is returned.
    */
   @Override
   public int getViewRadius(short dummy) {
      try {
         if(null != this.definition && -529087035 * this.definition.linkedModelId != -1) {
            return ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-50).size * -1804406033;
         } else {
            return super.getViewRadius((short)128);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.bi(" + ')');
      }
   }

   /** getViewRadius (akc.bi) under the name that RegionUpdater's first-commit lines call it by. */
   public int getSizeOffset(short dummy) {
      return this.getViewRadius(dummy);
   }

   /** getViewRadius (akc.bi) under the name that ViewportAction's first-commit lines call it by. */
   public int getSize(short dummy) {
      return this.getViewRadius(dummy);
   }

   /**
    * Returns the sequence index stored by the last appearance read.
    */
   @Override
   int getSequenceId(byte dummy) {
      try {
         return this.seqIndex * -996658695;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.bs(" + ')');
      }
   }

   /**
    * Returns null on every call.
    */
   @Override
   public BoundingSphere getRenderable(RenderDevice device) {
      return null;
   }

   /**
    * Builds the models with pick flag 131072, tests each against the mouse using the model
    * transform, stops at the first hit and clears the models before returning.
    */
   @Override
   boolean checkPlacement(RenderDevice device, int mouseX, int mouseY, int dummy) {
      try {
         if(this.definition != null && this.loadModels(device, 131072, -1830465102)) {
            Decor transform = this.getModelTransform();
            boolean hit = false;

            for(int index = 0; index < this.models.length; ++index) {
               if(this.models[index] != null && this.models[index].hitTest(mouseX, mouseY, transform, true, 0)) {
                  hit = true;
                  break;
               }
            }

            for(int index = 0; index < this.models.length; ++index) {
               this.models[index] = null;
            }

            return hit;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fu(" + ')');
      }
   }

   /**
    * Returns false on every call.
    */
   @Override
   final boolean isInRange(int dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fg(" + ')');
      }
   }

   /**
    * The IllegalStateException is itself a RuntimeException, so the handler below catches it and
    * rethrows it wrapped.
    */
   @Override
   final void linkWithOffset(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag, int dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fw(" + ')');
      }
   }

   @Override
   final void clearOverlay(byte dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fy(" + ')');
      }
   }

   /**
    * Returns the player's index.
    */
   @Override
   public int getCount(byte dummy) {
      try {
         return this.index * 646276877;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.b(" + ')');
      }
   }

   /**
    * Builds a new quaternion holding only the yaw, converted from speedX.position to radians; the
    * other two angles are zero.
    */
   @Override
   public Quaternion getSlot(int dummy) {
      try {
         Quaternion rotation = Quaternion.create();
         rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
         return rotation;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.o(" + ')');
      }
   }

   /**
    * The overhead text lasts perSecond times the shared slot's decorationType.
    */
   public void showChat(String message, int color, int effect, int dummy) {
      try {
         this.showOverhead(message, color, effect, TimeUtil2.perSecond(93050126) * (ObjectLevelResolver.cacheSlot.decorationType * -91802217), -463009272);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hz(" + ')');
      }
   }

   /**
    * Full update read from position 0. The flags byte holds: bit 0 visual type, bit 1 the
    * alternate health bar, bit 2 looped animation, bits 3-5 size minus one (1..8), bit 6 prefix,
    * bit 7 suffix. For example, 0x19
    * gives visual type 1, no loop and size 4.
    */
   public final void readUpdate(ByteStream stream) {
      // Every read starts from position 0, so the stream must hold only this block.
      stream.position = 0;
      int flags = stream.readUnsignedByte((byte)-1);
      byte visualType = (byte)(flags & 1);
      boolean hasLoopAnim = 0 != (flags & 4);
      // The base size is read through super so that a transform's size does not affect the shift
      // below.
      int previousSize = super.getViewRadius((short)128);
      this.setViewRadius((flags >> 3 & 7) + 1, -2128982610);
      boolean hasPrefix = 0 != (flags & 64);
      boolean hasSuffix = (flags & 128) != 0;
      this.alternateHealthBar = 0 != (flags & 2);
      Geometry position = Geometry.copyOf(this.getPlacement().position);
      // Shifting by the size change times 256 keeps the tile origin fixed; growing from size 1 to
      // 3 moves x and z by 512.
      position.x += (float)(this.setViewRadius2((short)128) - previousSize << 8);
      position.z += (float)(this.setViewRadius2((short)128) - previousSize << 8);
      this.setPosition(position);
      position.release();
      if(hasPrefix) {
         this.namePrefix = stream.readCString(29);
      } else {
         this.namePrefix = null;
      }

      if(hasSuffix) {
         this.nameSuffix = stream.readCString(46);
      } else {
         this.nameSuffix = null;
      }

      // The stream is read in strict order: flags, affixes, this byte, appearance, name, rotation
      // byte, animation fields, then the stats block.
      this.animated = stream.readByte(-945339111) == 1;
      if(BuildConfig2.LIVE == VersionFlags.config && 191010677 * client.staffLevel >= 2) {
         this.animated = false;
      }

      this.readAppearance(stream, visualType, 1439034438);
      this.primaryName = stream.readCString(840934856);
      // Each full update resets baseName to the name just read.
      this.baseName = this.primaryName;
      if(ClientState.localPlayer == this) {
         Applet2.playerName = this.primaryName;
      }

      this.rotationSpeed = stream.readUnsignedByte((byte)-1) * -689601877;
      // With a looped animation a short follows, and 65535 is replaced by a fixed stored value;
      // otherwise two bytes follow, start frame and end, with 255 as the end mapped to the
      // constructor's value.
      if(hasLoopAnim) {
         this.animLoop = stream.readUnsignedShort(-1889040551) * 1198442709;
         if(65535 == this.animLoop * -1807732611) {
            this.animLoop = -1198442709;
         }

         // In the looped case spawnFrame is taken from rotationSpeed rather than read from the
         // stream.
         this.spawnFrame = this.rotationSpeed * -992858409;
         this.animEnd = -1807586149;
      } else {
         this.animLoop = 0;
         this.spawnFrame = stream.readUnsignedByte((byte)-1) * -729712739;
         this.animEnd = stream.readUnsignedByte((byte)-1) * 1807586149;
         if(255 == this.animEnd * 460744301) {
            this.animEnd = -1807586149;
         }
      }

      // The previous mask and stats are kept so the player is re-tracked only when something
      // actually changed.
      int previousMask = 27333467 * this.updateMask;
      this.updateMask = stream.readUnsignedByte((byte)-1) * 151053523;
      if(0 != 27333467 * this.updateMask) {
         int previousA = -248288259 * this.statA;
         int previousB = 473474941 * this.statB;
         int previousC = -1312497989 * this.statC;
         int previousD = this.statD * -145383295;
         int previousE = this.statE * -366129375;
         this.statA = stream.readUnsignedShort(-1889040551) * -45463211;
         this.statB = stream.readUnsignedShort(-1889040551) * -526235179;
         this.statC = stream.readUnsignedShort(-1889040551) * -592071053;
         this.statD = stream.readUnsignedShort(-1889040551) * -634740863;
         this.statE = stream.readUnsignedByte((byte)-1) * -796723999;
         if(previousMask != this.updateMask * 27333467 || this.statA * -248288259 != previousA || 473474941 * this.statB != previousB || -1312497989 * this.statC != previousC || previousD != -145383295 * this.statD || previousE != -366129375 * this.statE) {
            // Any difference in mask or any stat re-tracks the player; identical values read again
            // cause no call.
            ClientUtils.trackPlayer(this, -1716142831);
         }
      } else {
         // A zero mask untracks the player and reads nothing more.
         Definition.untrackPlayer(this, 663085542);
      }

   }

   /**
    * Returns -1 on every call.
    */
   @Override
   public int getFaceDirAlt(int dummy) {
      try {
         return -1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.bo(" + ')');
      }
   }

   /**
    * Gets a pooled entry for the plane and world position offset by the map base, with y negated.
    */
   @Override
   public Material getEntry(int dummy) {
      try {
         TileCoord base = client.worldMap.getBase(476674241);
         return ModelData.acquireFromPool(this.plane, (int)this.getTransform().position.x + base.x * 543428096, -(int)this.getTransform().position.y, (int)this.getTransform().position.z + base.y * -375631360, -1501356963);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.g(" + ')');
      }
   }

   /**
    * Same format as readItemSlots: mask byte at position 0, then a byte id and short value per set
    * bit.
    */
   public void readBodySlots(ByteStream stream) {
      stream.position = 0;
      int mask = stream.readUnsignedByte((byte)-1);

      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = stream.readUnsignedByte((byte)-1);
            int value = stream.readUnsignedShort(-1889040551);
            this.slotIds2[slot] = id;
            this.slotValues[slot] = value;
         } else {
            this.slotIds2[slot] = -1;
            this.slotValues[slot] = -1;
         }
      }

   }

   /**
    * Same steps as runTo, with runtime failures rethrown wrapped.
    */
   public final void jumpTo(int x, int z, byte speed, int dummy) {
      try {
         if(this.walker.isActive(-667415987) && this.walker.getSequenceDef(775922799).animIndexB * -1541629411 == 1) {
            this.hitStamps = null;
            this.walker.setAnimation(-1, 1404749580);
         }

         for(int part = 0; part < this.bodyParts.length; ++part) {
            if(-1 != -674690339 * this.bodyParts[part].state) {
               LocType spotAnim = SpotAnimDefs.loader.getEntry(this.bodyParts[part].state * -674690339, (short)20609);
               if(spotAnim.interactive && -1 != -693068091 * spotAnim.lightLevel && TaskQueue.sharedRe.loadRecord(-693068091 * spotAnim.lightLevel, (byte)-33).animIndexB * -1541629411 == 1) {
                  this.bodyParts[part].connection.setAnimation(-1, 733388743);
                  this.bodyParts[part].state = 2134958731;
               }
            }
         }

         this.lastActionTick = 1390683809;
         if(x >= 0 && x < client.worldMap.getWidth(-828283761) && z >= 0 && z < client.worldMap.getLength(-664146868)) {
            if(this.pathX[0] >= 0 && this.pathX[0] < client.worldMap.getWidth(-2089664136) && this.pathY[0] >= 0 && this.pathY[0] < client.worldMap.getLength(-664146868)) {
               this.pushWaypoint(x, z, speed, 1565980203);
            } else {
               this.teleportTo(x, z, -50379554);
            }
         } else {
            this.teleportTo(x, z, 87422462);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hy(" + ')');
      }
   }

   /**
    * Hands out a new Geometry on each call.
    */
   @Override
   public Geometry getTarget() {
      return Geometry.create();
   }

   /**
    * Returns SMALL on every call.
    */
   @Override
   public DisplayMode getDefault() {
      return DisplayMode.SMALL;
   }

   @Override
   public DisplayMode getFallback() {
      return DisplayMode.SMALL;
   }

   /**
    * Returns the player's index.
    */
   @Override
   public int getIndex() {
      return this.index * 646276877;
   }

   /**
    * Same queue shift as pushWaypoint, without the exception wrapper.
    */
   final void pushWaypointNoCheck(int x, int z, byte speed) {
      if(this.emoteTicks * -207305481 < this.pathX.length - 1) {
         this.emoteTicks -= 1241039673;
      }

      for(int step = -207305481 * this.emoteTicks; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathY[step] = this.pathY[step - 1];
         this.pathTypes[step] = this.pathTypes[step - 1];
      }

      this.pathX[0] = x;
      this.pathY[0] = z;
      this.pathTypes[0] = speed;
   }

   /**
    * Returns null on every call.
    */
   @Override
   public BoundingSphere getSceneryModel(RenderDevice device) {
      return null;
   }

   /**
    * Same lookup as getEntry.
    */
   @Override
   public Material getCursor() {
      TileCoord base = client.worldMap.getBase(867066205);
      return ModelData.acquireFromPool(this.plane, (int)this.getTransform().position.x + base.x * 543428096, -(int)this.getTransform().position.y, (int)this.getTransform().position.z + base.y * -375631360, -37241662);
   }

   /**
    * Same yaw-only quaternion as getSlot.
    */
   @Override
   public Quaternion getNext() {
      Quaternion rotation = Quaternion.create();
      rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
      return rotation;
   }

   @Override
   public Quaternion getTiles() {
      Quaternion rotation = Quaternion.create();
      rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
      return rotation;
   }

   @Override
   public Quaternion getReserve() {
      Quaternion rotation = Quaternion.create();
      rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
      return rotation;
   }

   /**
    * Same test and drawing as renderMarker, without the exception wrapper.
    */
   void renderMarkerAt(RenderDevice device, Decor transform, Model2 model, long dx, long dz, int arrowModel, long maxDistanceSquared) {
      long distanceSquared = dz * dz + dx * dx;
      if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
         Model2 arrow = ObjectType2.loadSprite(device, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - this.speedX.getWrapped(-2064940077)) & 16383, this.slopeX * -1924290353, this.slopeZ * 1796486251, this.heightOffset * 1636582693, arrowModel, 823476891);
         if(null != arrow) {
            device.setDepthTest(false);
            arrow.render(transform, null, 0);
            device.setDepthTest(true);
         }

      }
   }

   /**
    * Same format as readItemSlots.
    */
   public void readVisualSlots(ByteStream stream) {
      stream.position = 0;
      int mask = stream.readUnsignedByte((byte)-1);

      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = stream.readUnsignedByte((byte)-1);
            int value = stream.readUnsignedShort(-1889040551);
            this.slotIds2[slot] = id;
            this.slotValues[slot] = value;
         } else {
            this.slotIds2[slot] = -1;
            this.slotValues[slot] = -1;
         }
      }

   }

   /**
    * Throws IllegalStateException unwrapped, unlike linkWithOffset.
    */
   @Override
   final void linkTiles(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Same as clearSlots.
    */
   void clearSlotsAll() {
      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         this.slotIds2[slot] = -1;
      }

      for(int slot = 0; slot < this.slotValues.length; ++slot) {
         this.slotValues[slot] = -1;
      }

   }

   /**
    * Same steps as removeObject.
    */
   @Override
   void clearTile(RenderDevice device) {
      if(null == this.definition) {
         return;
      }

      if(!this.dirty && !this.loadModels(device, 0, -1868529232)) {
         return;
      }

      Decor transform = device.getTempTransform();
      transform.setFrom(this.getPlacement());
      transform.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, transform, this.dirty, -377226553);

      for(int index = 0; index < this.models.length; ++index) {
         this.models[index] = null;
      }

   }

   /**
    * Maps index n to -n - 1, for example 5 to -6, so any index of 0 or more gives a negative
    * result.
    */
   @Override
   public int getHitSound(int dummy) {
      try {
         return -(646276877 * this.index) - 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.cq(" + ')');
      }
   }

   /**
    * Returns null on every call.
    */
   @Override
   public BoundingSphere getPrimaryModel(RenderDevice device) {
      return null;
   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice device) {
      return null;
   }

   /**
    * Shows the overhead only when it has a label and the chat filter mode is 0 or 3, or mode 1
    * with baseName on the friends list; mode 2 and any other mode hide it.
    */
   @Override
   public ObjectDefinition getOverlay(int dummy) {
      try {
         if(null != this.overhead) {
            if(this.overhead.label == null) {
               return null;
            } else {
               return 0 == 1234208361 * client.chatFilterMode || client.chatFilterMode * 1234208361 == 3 || 1234208361 * client.chatFilterMode == 1 && TileLocator.isFriend(this.baseName, (byte)0)?this.overhead:null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.bf(" + ')');
      }
   }

   /**
    * Main draw path: builds with flag 2048, eases the height counter, draws a shadow or outline,
    * draws hint arrows for the local player, draws the models, and returns a hit tester or null
    * when no model could be built.
    */
   @Override
   SceneHitTester getTileModel(RenderDevice device) {
      if(this.definition != null && this.loadModels(device, 2048, -2118809289)) {
         Decor transform = device.getTempTransform();
         Decor modelTransform = this.getModelTransform();
         Placement placement = this.getPlacement();
         int yaw = this.speedX.getWrapped(-2064940077);
         // The tile is found by shifting world units right by 9, 512 units per tile, so x = 5376
         // lands on tile 10.
         TileCell tile = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
         if(tile != null && null != tile.transform) {
            // The counter moves a tenth of the way towards the tile's footprint each call, for
            // example from 100 towards 0 it becomes 90.
            int delta = this.tickCounter * 2012574011 - ((ScenePathEntity)tile.transform).footprint;
            this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - delta / 10.0F);
         } else {
            // With no tile transform the counter decays by a tenth towards zero.
            this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - this.tickCounter * 2012574011 / 10.0F);
         }

         transform.copyFrom(modelTransform);
         // The shadow pass uses a y offset of -(20 + counter); the main pass below uses -(5 +
         // counter).
         transform.translate(0.0F, -20 - 2012574011 * this.tickCounter, 0.0F);
         SceneHitTester hitTester = null;
         this.inCombat = false;
         // The shadow is drawn only when the camera setting is 1, the sequence is visible, and
         // either no transform is linked or the transform casts shadows.
         if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2143324787) == 1 && this.getSequence(-1856147251).visible && (-1 == -529087035 * this.definition.linkedModelId || ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-92).castsShadow)) {
            SpriteAnimator walkAnim = this.walker.isActive(-784676620) && this.walker.isFinished(-1393117369)?this.walker:null;
            ActionState action = this.runner.isActive(-820137573) && (!this.runner.flagEnabled || walkAnim == null)?this.runner:null;
            // Defaults come from the shared cache slot; a linked transform replaces them with its
            // own outline colour and width.
            short shadowId = ObjectLevelResolver.cacheSlot.textureId;
            byte shadowScale = ObjectLevelResolver.cacheSlot.priority;
            if(-529087035 * this.definition.linkedModelId != -1) {
               shadowId = ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-115).outlineColour;
               shadowScale = ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-43).outlineWidth;
            }

            Object pending = null;
            Model2 shadow;
            // An outline model is built when a shadow id exists and the friends setting is 1;
            // otherwise a sprite is built.
            if(shadowId > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(-1131073367) == 1) {
               shadow = SceneEntity.buildRenderModel(device, yaw, this.slopeX * -1924290353, this.slopeZ * 1796486251, 1636582693 * this.heightOffset, this.models[0], shadowId, shadowScale, null != action?action:walkAnim, 318654655);
            } else {
               shadow = ViewMode.buildSprite(device, yaw, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, 1, this.models[0], 0, 0, 160, 240, action != null?action:walkAnim, -1084543563);
            }

            if(null != shadow) {
               // One extra slot past the models is kept for the shadow, which is drawn at index
               // models.length.
               if(this.tileObjects == null || this.tileObjects.length < this.models.length + 1) {
                  this.ensureBuffers(this.models.length + 1, (byte)82);
               }

               hitTester = ConstantsHolder2.obtainRecord(true, 1204158347);
               this.inCombat = true;
               device.setDepthTest(false);
               shadow.render(transform, this.tileObjects[this.models.length], 0);
               device.setDepthTest(true);
            }
         }

         if(ClientState.localPlayer == this) {
            // Hint arrows are walked from the last entry down, and only those with a model id
            // other than -1 are drawn.
            for(int index = client.hintArrows.length - 1; index >= 0; --index) {
               ModelLoader2 arrow = client.hintArrows[index];
               if(null != arrow && arrow.modelId * 1363250709 != -1) {
                  if(-487810925 * arrow.type == 1) {
                     // Type 1 points at an NPC looked up by its index; a missing NPC draws
                     // nothing.
                     StringNode npcNode = (StringNode)client.npcTable.get(-1101812615 * arrow.targetIndex);
                     if(null != npcNode) {
                        Geometry delta = Geometry.subtract(((NpcEntity)npcNode.value).getTransform().position, ClientState.localPlayer.getTransform().position);
                        int dx = (int)delta.x;
                        int dz = (int)delta.z;
                        // NPC and player arrows are limited to 92160000, which is 9600 squared.
                        this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                     }
                  }

                  if(2 == -487810925 * arrow.type) {
                     Geometry origin = ClientState.localPlayer.getPlacement().position;
                     long dx = arrow.sceneX * 1547170587 - (int)origin.x;
                     long dz = arrow.sceneY * -477535969 - (int)origin.z;
                     // Type 2 points at a fixed scene spot; its range is the duration shifted into
                     // units, for example 4 becomes 2048, so the limit is 4194304.
                     long range = arrow.duration * -418997705 << 9;
                     this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, range * range);
                  }

                  // Type 10 points at a player and is drawn only when the index falls inside the
                  // players array.
                  if(10 == -487810925 * arrow.type && arrow.targetIndex * -1101812615 >= 0 && -1101812615 * arrow.targetIndex < client.players.length) {
                     ActorEntity player = client.players[-1101812615 * arrow.targetIndex];
                     if(null != player) {
                        Geometry delta = Geometry.subtract(player.getPlacement().position, ClientState.localPlayer.getPlacement().position);
                        int dx = (int)delta.x;
                        int dz = (int)delta.z;
                        this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                     }
                  }
               }
            }
         }

         transform.copyFrom(modelTransform);
         transform.translate(0.0F, -5 - this.tickCounter * 2012574011, 0.0F);
         if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
            this.ensureBuffers(this.models.length, (byte)91);
         }

         if(hitTester == null) {
            hitTester = ConstantsHolder2.obtainRecord(true, 1034909880);
         }

         this.buildModel(device, this.models, transform, false, -377226553);

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               // The local player's models are drawn with argument 1 and all others with 0; a null
               // model marks its buffer slot inactive.
               this.models[index].render(transform, this.tileObjects[index], this == ClientState.localPlayer?1:0);
            } else {
               this.tileObjects[index].active = false;
            }
         }

         if(this.renderer != null) {
            device.attachDisplay(this.renderer.getDisplay());
         }

         for(int index = 0; index < this.models.length; ++index) {
            if(null != this.models[index]) {
               // inCombat ends true when a shadow was drawn or any model asks for a redraw.
               this.inCombat |= this.models[index].needsRedraw();
            }

            this.models[index] = null;
         }

         // Records the engine cycle of this draw.
         this.currentSeq = 827080999 * client.engineCycle;
         return hitTester;
      } else {
         return null;
      }
   }

   /**
    * Same steps as getTileModel.
    */
   @Override
   SceneHitTester getAltModel(RenderDevice device) {
      if(this.definition != null && this.loadModels(device, 2048, -2125496252)) {
         Decor transform = device.getTempTransform();
         Decor modelTransform = this.getModelTransform();
         Placement placement = this.getPlacement();
         int yaw = this.speedX.getWrapped(-2064940077);
         TileCell tile = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
         if(tile != null && null != tile.transform) {
            int delta = this.tickCounter * 2012574011 - ((ScenePathEntity)tile.transform).footprint;
            this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - delta / 10.0F);
         } else {
            this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - this.tickCounter * 2012574011 / 10.0F);
         }

         transform.copyFrom(modelTransform);
         transform.translate(0.0F, -20 - 2012574011 * this.tickCounter, 0.0F);
         SceneHitTester hitTester = null;
         this.inCombat = false;
         if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2143381837) == 1 && this.getSequence(-1856147251).visible && (-1 == -529087035 * this.definition.linkedModelId || ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-63).castsShadow)) {
            SpriteAnimator walkAnim = this.walker.isActive(-1971413739) && this.walker.isFinished(-663483684)?this.walker:null;
            ActionState action = this.runner.isActive(-1075478966) && (!this.runner.flagEnabled || walkAnim == null)?this.runner:null;
            short shadowId = ObjectLevelResolver.cacheSlot.textureId;
            byte shadowScale = ObjectLevelResolver.cacheSlot.priority;
            if(-529087035 * this.definition.linkedModelId != -1) {
               shadowId = ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-71).outlineColour;
               shadowScale = ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-47).outlineWidth;
            }

            Object pending = null;
            Model2 shadow;
            if(shadowId > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(1587382090) == 1) {
               shadow = SceneEntity.buildRenderModel(device, yaw, this.slopeX * -1924290353, this.slopeZ * 1796486251, 1636582693 * this.heightOffset, this.models[0], shadowId, shadowScale, null != action?action:walkAnim, 1061872257);
            } else {
               shadow = ViewMode.buildSprite(device, yaw, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, 1, this.models[0], 0, 0, 160, 240, action != null?action:walkAnim, -865980083);
            }

            if(null != shadow) {
               if(this.tileObjects == null || this.tileObjects.length < this.models.length + 1) {
                  this.ensureBuffers(this.models.length + 1, (byte)55);
               }

               hitTester = ConstantsHolder2.obtainRecord(true, -1236263095);
               this.inCombat = true;
               device.setDepthTest(false);
               shadow.render(transform, this.tileObjects[this.models.length], 0);
               device.setDepthTest(true);
            }
         }

         if(ClientState.localPlayer == this) {
            for(int index = client.hintArrows.length - 1; index >= 0; --index) {
               ModelLoader2 arrow = client.hintArrows[index];
               if(null != arrow && arrow.modelId * 1363250709 != -1) {
                  if(-487810925 * arrow.type == 1) {
                     StringNode npcNode = (StringNode)client.npcTable.get(-1101812615 * arrow.targetIndex);
                     if(null != npcNode) {
                        Geometry delta = Geometry.subtract(((NpcEntity)npcNode.value).getTransform().position, ClientState.localPlayer.getTransform().position);
                        int dx = (int)delta.x;
                        int dz = (int)delta.z;
                        this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                     }
                  }

                  if(2 == -487810925 * arrow.type) {
                     Geometry origin = ClientState.localPlayer.getPlacement().position;
                     long dx = arrow.sceneX * 1547170587 - (int)origin.x;
                     long dz = arrow.sceneY * -477535969 - (int)origin.z;
                     long range = arrow.duration * -418997705 << 9;
                     this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, range * range);
                  }

                  if(10 == -487810925 * arrow.type && arrow.targetIndex * -1101812615 >= 0 && -1101812615 * arrow.targetIndex < client.players.length) {
                     ActorEntity player = client.players[-1101812615 * arrow.targetIndex];
                     if(null != player) {
                        Geometry delta = Geometry.subtract(player.getPlacement().position, ClientState.localPlayer.getPlacement().position);
                        int dx = (int)delta.x;
                        int dz = (int)delta.z;
                        this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                     }
                  }
               }
            }
         }

         transform.copyFrom(modelTransform);
         transform.translate(0.0F, -5 - this.tickCounter * 2012574011, 0.0F);
         if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
            this.ensureBuffers(this.models.length, (byte)97);
         }

         if(hitTester == null) {
            hitTester = ConstantsHolder2.obtainRecord(true, 1069221989);
         }

         this.buildModel(device, this.models, transform, false, -377226553);

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               this.models[index].render(transform, this.tileObjects[index], this == ClientState.localPlayer?1:0);
            } else {
               this.tileObjects[index].active = false;
            }
         }

         if(this.renderer != null) {
            device.attachDisplay(this.renderer.getDisplay());
         }

         for(int index = 0; index < this.models.length; ++index) {
            if(null != this.models[index]) {
               this.inCombat |= this.models[index].needsRedraw();
            }

            this.models[index] = null;
         }

         this.currentSeq = 827080999 * client.engineCycle;
         return hitTester;
      } else {
         return null;
      }
   }

   /**
    * Same steps as removeObject.
    */
   @Override
   void updateTile(RenderDevice device) {
      if(null == this.definition) {
         return;
      }

      if(!this.dirty && !this.loadModels(device, 0, -1918418438)) {
         return;
      }

      Decor transform = device.getTempTransform();
      transform.setFrom(this.getPlacement());
      transform.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, transform, this.dirty, -377226553);

      for(int index = 0; index < this.models.length; ++index) {
         this.models[index] = null;
      }
   }

   /**
    * Same steps as removeObject.
    */
   @Override
   void resetTile(RenderDevice device) {
      if(null == this.definition) {
         return;
      }

      if(!this.dirty && !this.loadModels(device, 0, -2123957117)) {
         return;
      }

      Decor transform = device.getTempTransform();
      transform.setFrom(this.getPlacement());
      transform.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, transform, this.dirty, -377226553);

      for(int index = 0; index < this.models.length; ++index) {
         this.models[index] = null;
      }
   }

   /**
    * Same lookup as getEntry.
    */
   @Override
   public Material getHead() {
      TileCoord base = client.worldMap.getBase(-123665736);
      return ModelData.acquireFromPool(this.plane, (int)this.getTransform().position.x + base.x * 543428096, -(int)this.getTransform().position.y, (int)this.getTransform().position.z + base.y * -375631360, -356825772);
   }

   /**
    * Same steps as removeObject.
    */
   @Override
   void finishTile(RenderDevice device) {
      if(null == this.definition) {
         return;
      }

      if(!this.dirty && !this.loadModels(device, 0, -1869469795)) {
         return;
      }

      Decor transform = device.getTempTransform();
      transform.setFrom(this.getPlacement());
      transform.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, transform, this.dirty, -377226553);

      for(int index = 0; index < this.models.length; ++index) {
         this.models[index] = null;
      }
   }

   /**
    * Same pick test as checkPlacement.
    */
   @Override
   boolean isVisibleAt(RenderDevice device, int mouseX, int mouseY) {
      if(this.definition != null && this.loadModels(device, 131072, -1932402616)) {
         Decor transform = this.getModelTransform();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null && this.models[index].hitTest(mouseX, mouseY, transform, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      } else {
         return false;
      }
   }

   /**
    * Same pick test as checkPlacement.
    */
   @Override
   boolean isReachable(RenderDevice device, int mouseX, int mouseY) {
      if(this.definition != null && this.loadModels(device, 131072, -2038137077)) {
         Decor transform = this.getModelTransform();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null && this.models[index].hitTest(mouseX, mouseY, transform, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      } else {
         return false;
      }
   }

   /**
    * Same format and steps as readUpdate, with runtime failures rethrown wrapped.
    */
   public final void readUpdateCompact(ByteStream stream, int dummy) {
      try {
         stream.position = 0;
         int flags = stream.readUnsignedByte((byte)-1);
         byte visualType = (byte)(flags & 1);
         boolean hasLoopAnim = 0 != (flags & 4);
         int previousSize = super.getViewRadius((short)128);
         this.setViewRadius((flags >> 3 & 7) + 1, -2140196894);
         boolean hasPrefix = 0 != (flags & 64);
         boolean hasSuffix = (flags & 128) != 0;
         this.alternateHealthBar = 0 != (flags & 2);
         Geometry position = Geometry.copyOf(this.getPlacement().position);
         position.x += (float)(this.setViewRadius2((short)128) - previousSize << 8);
         position.z += (float)(this.setViewRadius2((short)128) - previousSize << 8);
         this.setPosition(position);
         position.release();
         if(hasPrefix) {
            this.namePrefix = stream.readCString(93);
         } else {
            this.namePrefix = null;
         }

         if(hasSuffix) {
            this.nameSuffix = stream.readCString(93);
         } else {
            this.nameSuffix = null;
         }

         this.animated = stream.readByte(-1105612867) == 1;
         if(BuildConfig2.LIVE == VersionFlags.config && 191010677 * client.staffLevel >= 2) {
            this.animated = false;
         }

         this.readAppearance(stream, visualType, 1439034438);
         this.primaryName = stream.readCString(840934856);
         this.baseName = this.primaryName;
         if(ClientState.localPlayer == this) {
            Applet2.playerName = this.primaryName;
         }

         this.rotationSpeed = stream.readUnsignedByte((byte)-1) * -689601877;
         if(hasLoopAnim) {
            this.animLoop = stream.readUnsignedShort(-1889040551) * 1198442709;
            if(65535 == this.animLoop * -1807732611) {
               this.animLoop = -1198442709;
            }

            this.spawnFrame = this.rotationSpeed * -992858409;
            this.animEnd = -1807586149;
         } else {
            this.animLoop = 0;
            this.spawnFrame = stream.readUnsignedByte((byte)-1) * -729712739;
            this.animEnd = stream.readUnsignedByte((byte)-1) * 1807586149;
            if(255 == this.animEnd * 460744301) {
               this.animEnd = -1807586149;
            }
         }

         int previousMask = 27333467 * this.updateMask;
         this.updateMask = stream.readUnsignedByte((byte)-1) * 151053523;
         if(0 != 27333467 * this.updateMask) {
            int previousA = -248288259 * this.statA;
            int previousB = 473474941 * this.statB;
            int previousC = -1312497989 * this.statC;
            int previousD = this.statD * -145383295;
            int previousE = this.statE * -366129375;
            this.statA = stream.readUnsignedShort(-1889040551) * -45463211;
            this.statB = stream.readUnsignedShort(-1889040551) * -526235179;
            this.statC = stream.readUnsignedShort(-1889040551) * -592071053;
            this.statD = stream.readUnsignedShort(-1889040551) * -634740863;
            this.statE = stream.readUnsignedByte((byte)-1) * -796723999;
            if(previousMask != this.updateMask * 27333467 || this.statA * -248288259 != previousA || 473474941 * this.statB != previousB || -1312497989 * this.statC != previousC || previousD != -145383295 * this.statD || previousE != -366129375 * this.statE) {
               ClientUtils.trackPlayer(this, -2124953652);
            }
         } else {
            Definition.untrackPlayer(this, 663085542);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.hg(" + ')');
      }
   }

   /** readUpdateCompact (akc.hg) under the name that LocObject's first-commit lines call. */
   public void setPack(ByteStream stream, int dummy) {
      this.readUpdateCompact(stream, dummy);
   }

   /**
    * Throws IllegalStateException on every call.
    */
   @Override
   final void linkTileAnimated(RenderDevice device, TileGridBase grid, int x, int y, int z,
         boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public ObjectDefinition getOverlayA() {
      if(null == this.overhead) {
         return null;
      } else {
         // Same filter rule as getOverlay.
         return this.overhead.label == null?null:(0 == 1234208361 * client.chatFilterMode || client.chatFilterMode * 1234208361 == 3 || 1234208361 * client.chatFilterMode == 1 && TileLocator.isFriend(this.baseName, (byte)0)?this.overhead:null);
      }
   }

   /**
    * Throws IllegalStateException on every call.
    */
   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   /**
    * Same steps as runTo.
    */
   public final void stepTo(int x, int z, byte speed) {
      if(this.walker.isActive(-1537158897) && this.walker.getSequenceDef(1651310504).animIndexB * -1541629411 == 1) {
         this.hitStamps = null;
         this.walker.setAnimation(-1, 845162583);
      }

      for(int part = 0; part < this.bodyParts.length; ++part) {
         if(-1 != -674690339 * this.bodyParts[part].state) {
            LocType spotAnim = SpotAnimDefs.loader.getEntry(this.bodyParts[part].state * -674690339, (short)-9291);
            if(spotAnim.interactive && -1 != -693068091 * spotAnim.lightLevel && TaskQueue.sharedRe.loadRecord(-693068091 * spotAnim.lightLevel, (byte)-46).animIndexB * -1541629411 == 1) {
               this.bodyParts[part].connection.setAnimation(-1, 319849275);
               this.bodyParts[part].state = 2134958731;
            }
         }
      }

      this.lastActionTick = 1390683809;
      if(x >= 0 && x < client.worldMap.getWidth(-296053190) && z >= 0 && z < client.worldMap.getLength(-664146868)) {
         if(this.pathX[0] >= 0 && this.pathX[0] < client.worldMap.getWidth(-1246390262) && this.pathY[0] >= 0 && this.pathY[0] < client.worldMap.getLength(-664146868)) {
            this.pushWaypoint(x, z, speed, 1525772330);
         } else {
            this.teleportTo(x, z, 1498020397);
         }
      } else {
         this.teleportTo(x, z, 1240868698);
      }

   }

   /**
    * Same size choice as getViewRadius.
    */
   @Override
   public int getDefaultFlags() {
      if(null != this.definition && -529087035 * this.definition.linkedModelId != -1) {
         return ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-37).size * -1804406033;
      } else {
         return super.getViewRadius((short)128);
      }
   }

   /**
    * Same size choice as getViewRadius.
    */
   @Override
   public int getMinLevel() {
      if(null != this.definition && -529087035 * this.definition.linkedModelId != -1) {
         return ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-119).size * -1804406033;
      } else {
         return super.getViewRadius((short)128);
      }
   }

   /**
    * Same yaw-only quaternion as getSlot.
    */
   @Override
   public Quaternion getSelected() {
      Quaternion rotation = Quaternion.create();
      rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
      return rotation;
   }

   /**
    * Returns the stored sequence index, like getSequenceId.
    */
   @Override
   public int getWalkMode() {
      return this.seqIndex * -996658695;
   }

   /**
    * Returns false on every call.
    */
   @Override
   final boolean isEdge() {
      return false;
   }

   /**
    * Returns the stored sequence index, like getSequenceId.
    */
   @Override
   int currentRenderAnim() {
      return this.seqIndex * -996658695;
   }

   /**
    * Same filter rule as getOverlay.
    */
   @Override
   public ObjectDefinition getOverlayB() {
      if(null != this.overhead) {
         if(this.overhead.label == null) {
            return null;
         } else {
            return 0 == 1234208361 * client.chatFilterMode || client.chatFilterMode * 1234208361 == 3 || 1234208361 * client.chatFilterMode == 1 && TileLocator.isFriend(this.baseName, (byte)0)?this.overhead:null;
         }
      } else {
         return null;
      }
   }

   /**
    * Returns SMALL on every call.
    */
   @Override
   public DisplayMode getLookup(int dummy) {
      try {
         return DisplayMode.SMALL;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.t(" + ')');
      }
   }

   /**
    * Same index mapping as getHitSound.
    */
   @Override
   public int getMoveMode() {
      return -(646276877 * this.index) - 1;
   }

   /**
    * Same index mapping as getHitSound.
    */
   @Override
   public int getFaceDir() {
      return -(646276877 * this.index) - 1;
   }

   /**
    * Same steps as getTileModel, with runtime failures rethrown wrapped.
    */
   @Override
   SceneHitTester getTileRender(RenderDevice device, byte dummy) {
      try {
         if(this.definition != null && this.loadModels(device, 2048, -1840085144)) {
            Decor transform = device.getTempTransform();
            Decor modelTransform = this.getModelTransform();
            Placement placement = this.getPlacement();
            int yaw = this.speedX.getWrapped(-2064940077);
            TileCell tile = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
            if(tile != null && null != tile.transform) {
               int delta = this.tickCounter * 2012574011 - ((ScenePathEntity)tile.transform).footprint;
               this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - delta / 10.0F);
            } else {
               this.tickCounter = 2130198515 * (int)(2012574011 * this.tickCounter - this.tickCounter * 2012574011 / 10.0F);
            }

            transform.copyFrom(modelTransform);
            transform.translate(0.0F, -20 - 2012574011 * this.tickCounter, 0.0F);
            SceneHitTester hitTester = null;
            this.inCombat = false;
            if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2144266236) == 1 && this.getSequence(-1856147251).visible && (-1 == -529087035 * this.definition.linkedModelId || ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-32).castsShadow)) {
               SpriteAnimator walkAnim = this.walker.isActive(-833671453) && this.walker.isFinished(1375387659)?this.walker:null;
               ActionState action = this.runner.isActive(-1241617506) && (!this.runner.flagEnabled || walkAnim == null)?this.runner:null;
               short shadowId = ObjectLevelResolver.cacheSlot.textureId;
               byte shadowScale = ObjectLevelResolver.cacheSlot.priority;
               if(-529087035 * this.definition.linkedModelId != -1) {
                  shadowId = ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-53).outlineColour;
                  shadowScale = ClientHooksAlt.sharedCache.get(this.definition.linkedModelId * -529087035, (byte)-72).outlineWidth;
               }

               Object pending = null;
               Model2 shadow;
               if(shadowId > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(1498609839) == 1) {
                  shadow = SceneEntity.buildRenderModel(device, yaw, this.slopeX * -1924290353, this.slopeZ * 1796486251, 1636582693 * this.heightOffset, this.models[0], shadowId, shadowScale, null != action?action:walkAnim, 448513126);
               } else {
                  shadow = ViewMode.buildSprite(device, yaw, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, 1, this.models[0], 0, 0, 160, 240, action != null?action:walkAnim, -777584086);
               }

               if(null != shadow) {
                  if(this.tileObjects == null || this.tileObjects.length < this.models.length + 1) {
                     this.ensureBuffers(this.models.length + 1, (byte)111);
                  }

                  hitTester = ConstantsHolder2.obtainRecord(true, 2045697606);
                  this.inCombat = true;
                  device.setDepthTest(false);
                  shadow.render(transform, this.tileObjects[this.models.length], 0);
                  device.setDepthTest(true);
               }
            }

            if(ClientState.localPlayer == this) {
               for(int index = client.hintArrows.length - 1; index >= 0; --index) {
                  ModelLoader2 arrow = client.hintArrows[index];
                  if(null != arrow && arrow.modelId * 1363250709 != -1) {
                     if(-487810925 * arrow.type == 1) {
                        StringNode npcNode = (StringNode)client.npcTable.get(-1101812615 * arrow.targetIndex);
                        if(null != npcNode) {
                           Geometry delta = Geometry.subtract(((NpcEntity)npcNode.value).getTransform().position, ClientState.localPlayer.getTransform().position);
                           int dx = (int)delta.x;
                           int dz = (int)delta.z;
                           this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                        }
                     }

                     if(2 == -487810925 * arrow.type) {
                        Geometry origin = ClientState.localPlayer.getPlacement().position;
                        long dx = arrow.sceneX * 1547170587 - (int)origin.x;
                        long dz = arrow.sceneY * -477535969 - (int)origin.z;
                        long range = arrow.duration * -418997705 << 9;
                        this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, range * range);
                     }

                     if(10 == -487810925 * arrow.type && arrow.targetIndex * -1101812615 >= 0 && -1101812615 * arrow.targetIndex < client.players.length) {
                        ActorEntity player = client.players[-1101812615 * arrow.targetIndex];
                        if(null != player) {
                           Geometry delta = Geometry.subtract(player.getPlacement().position, ClientState.localPlayer.getPlacement().position);
                           int dx = (int)delta.x;
                           int dz = (int)delta.z;
                           this.renderMarker(device, transform, this.models[0], dx, dz, 1363250709 * arrow.modelId, 92160000L);
                        }
                     }
                  }
               }
            }

            transform.copyFrom(modelTransform);
            transform.translate(0.0F, -5 - this.tickCounter * 2012574011, 0.0F);
            if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
               this.ensureBuffers(this.models.length, (byte)10);
            }

            if(hitTester == null) {
               hitTester = ConstantsHolder2.obtainRecord(true, -1575688171);
            }

            this.buildModel(device, this.models, transform, false, -377226553);

            for(int index = 0; index < this.models.length; ++index) {
               if(this.models[index] != null) {
                  this.models[index].render(transform, this.tileObjects[index], this == ClientState.localPlayer?1:0);
               } else {
                  this.tileObjects[index].active = false;
               }
            }

            if(this.renderer != null) {
               device.attachDisplay(this.renderer.getDisplay());
            }

            for(int index = 0; index < this.models.length; ++index) {
               if(null != this.models[index]) {
                  this.inCombat |= this.models[index].needsRedraw();
               }

               this.models[index] = null;
            }

            this.currentSeq = 827080999 * client.engineCycle;
            return hitTester;
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.fx(" + ')');
      }
   }

   /**
    * Returns false on every call.
    */
   @Override
   final boolean isTransparent() {
      return false;
   }

   /**
    * Same decoding as readAppearance, without the exception wrapper.
    */
   public void readPlayerUpdate(ByteStream stream, byte visualType) {
      this.visualType = visualType;
      int transformId = -1;
      this.animSequence = 0;
      int[] kit = new int[DataType.converter.values.length];
      FrameData[] frames = new FrameData[DataType.converter.values.length];
      ObjectDefinition6[] objects = new ObjectDefinition6[DataType.converter.values.length];

      for(int slot = 0; slot < DataType.converter.values.length; ++slot) {
         if(DataType.converter.values[slot] != 1) {
            int high = stream.readUnsignedByte((byte)-1);
            if(high == 0) {
               kit[slot] = 0;
            } else {
               int value = stream.readUnsignedByte((byte)-1) + (high << 8);
               if(0 == slot && 65535 == value) {
                  transformId = stream.readSmartNullable1(-1832649999);
                  this.animSequence = stream.readUnsignedByte((byte)-1) * 1566372201;
                  break;
               }

               if(value >= 16384) {
                  int objectId = value - 16384;
                  kit[slot] = objectId | 1073741824;
                  objects[slot] = CollisionCache.objectLoader.loadDefinition(objectId, -1850743660);
                  int stand = objects[slot].animId * -101247863;
                  if(0 != stand) {
                     this.animSequence = 1566372201 * stand;
                  }
               } else {
                  kit[slot] = value - 256 | -2147483648;
               }
            }
         }
      }

      if(-1 == transformId) {
         int frameMask = stream.readUnsignedShort(-1889040551);
         int bit = 0;

         for(int slot = 0; slot < DataType.converter.values.length; ++slot) {
            if(0 == DataType.converter.values[slot]) {
               if(0 != (frameMask & 1 << bit)) {
                  frames[slot] = SplashRenderer.readFrameData(objects[slot], stream, (byte)-72);
               }

               ++bit;
            }
         }
      }

      int[] colors = new int[10];

      for(int part = 0; part < 10; ++part) {
         int color = stream.readUnsignedByte((byte)-1);
         if(BufferLayout.targetColors.length < 1 || color < 0 || color >= BufferLayout.targetColors[part][0].length) {
            color = 0;
         }

         colors[part] = color;
      }

      this.seqIndex = stream.readUnsignedShort(-1889040551) * 735559753;
      if(null == this.definition) {
         this.definition = new ModelBuilder2();
      }

      int previousTransform = this.definition.linkedModelId * -529087035;
      int[] previousColors = this.definition.frameIndices;
      this.definition.setModelData(this.getSequenceId((byte)9), kit, frames, colors, 1 == this.visualType, transformId, -1276300559);
      if(transformId != previousTransform) {
         Geometry position = Geometry.copyOf(this.getPlacement().position);
         position.x = (this.pathX[0] << 9) + (this.setViewRadius2((short)128) << 8);
         position.z = (this.pathY[0] << 9) + (this.getViewRadius((short)128) << 8);
         this.setPosition(position);
         position.release();
      }

      if(646276877 * this.index == client.localIndex * -1520757137 && null != previousColors) {
         for(int part = 0; part < colors.length; ++part) {
            if(colors[part] != previousColors[part]) {
               CollisionCache.objectLoader.clearSpriteCache(-2132814322);
               break;
            }
         }
      }

      if(null != this.renderer) {
         this.renderer.markDirty();
      }

      if(this.runner.isActive(-1414159225) && this.runner.flagEnabled && !this.getSequence(-1856147251).allowsSequence(this.runner.getAnimationId(1654925781), -925999105)) {
         this.runner.setAnimation(-1, 739334559);
         this.runner.flagEnabled = false;
      }

   }

   /**
    * True once an appearance read has created the definition.
    */
   public final boolean hasModelData() {
      if(null == this.definition) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same format as readItemSlots.
    */
   public void readBodySlotsAlt(ByteStream stream) {
      stream.position = 0;
      int mask = stream.readUnsignedByte((byte)-1);

      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = stream.readUnsignedByte((byte)-1);
            int value = stream.readUnsignedShort(-1889040551);
            this.slotIds2[slot] = id;
            this.slotValues[slot] = value;
         } else {
            this.slotIds2[slot] = -1;
            this.slotValues[slot] = -1;
         }
      }

   }

   /**
    * Same format as readItemSlots.
    */
   public void readHeadSlots(ByteStream stream) {
      stream.position = 0;
      int mask = stream.readUnsignedByte((byte)-1);

      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = stream.readUnsignedByte((byte)-1);
            int value = stream.readUnsignedShort(-1889040551);
            this.slotIds2[slot] = id;
            this.slotValues[slot] = value;
         } else {
            this.slotIds2[slot] = -1;
            this.slotValues[slot] = -1;
         }
      }

   }

   /**
    * Same queue shift as pushWaypoint.
    */
   final void pushWaypointDirect(int x, int z, byte speed) {
      if(this.emoteTicks * -207305481 < this.pathX.length - 1) {
         this.emoteTicks -= 1241039673;
      }

      for(int step = -207305481 * this.emoteTicks; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathY[step] = this.pathY[step - 1];
         this.pathTypes[step] = this.pathTypes[step - 1];
      }

      this.pathX[0] = x;
      this.pathY[0] = z;
      this.pathTypes[0] = speed;
   }

   /**
    * Same test and drawing as renderMarker.
    */
   void renderMarkerAlt(RenderDevice device, Decor transform, Model2 model, long dx, long dz, int arrowModel, long maxDistanceSquared) {
      long distanceSquared = dz * dz + dx * dx;
      if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
         Model2 arrow = ObjectType2.loadSprite(device, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - this.speedX.getWrapped(-2064940077)) & 16383, this.slopeX * -1924290353, this.slopeZ * 1796486251, this.heightOffset * 1636582693, arrowModel, 1678101720);
         if(null != arrow) {
            device.setDepthTest(false);
            arrow.render(transform, null, 0);
            device.setDepthTest(true);
         }

      }
   }

   /**
    * Same pick test as checkPlacement.
    */
   @Override
   boolean isBlockedAt(RenderDevice device, int mouseX, int mouseY) {
      if(this.definition != null && this.loadModels(device, 131072, -1967790340)) {
         Decor transform = this.getModelTransform();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null && this.models[index].hitTest(mouseX, mouseY, transform, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      } else {
         return false;
      }
   }

   /**
    * Throws IllegalStateException on every call.
    */
   @Override
   final void refreshTile() {
      throw new IllegalStateException();
   }

   /**
    * Same defaults as the other constructor, passing the index to the superclass.
    */
   public ActorEntity(TileGrid world, int index) {
      super(world, index, RequestWorker.sharedLoader);
      try {
         this.visualType = 0;
         this.slotIds2 = new int[8];
         this.slotValues = new int[8];
         this.rotationSpeed = 0;
         this.spawnFrame = 0;
         this.animEnd = -1807586149;
         this.animLoop = 0;
         this.lastActionTick = 1390683809;
         this.hidden = false;
         this.animSequence = 0;
         this.statA = 45463211;
         this.statB = 526235179;
         this.statC = 592071053;
         this.statD = 634740863;
         this.updateMask = 0;
         this.statE = -1301156833;
         this.refreshPending = false;
         this.animated = false;
         this.dirty2 = false;
         this.clearSlots(-1317410279);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.<init>(" + ')');
      }
   }

   /**
    * Same as clearSlots.
    */
   void resetSlotsDefault() {
      for(int slot = 0; slot < this.slotIds2.length; ++slot) {
         this.slotIds2[slot] = -1;
      }

      for(int slot = 0; slot < this.slotValues.length; ++slot) {
         this.slotValues[slot] = -1;
      }

   }

   /**
    * Hands out a new Geometry on each call.
    */
   @Override
   public Geometry getOrigin() {
      return Geometry.create();
   }

   /**
    * Same join as getFullDisplayName.
    */
   public String getFullName(boolean primary) {
      String result = "";
      if(null != this.namePrefix) {
         result = this.namePrefix;
      }

      if(primary) {
         result = result + this.primaryName;
      } else {
         result = result + this.baseName;
      }

      if(null != this.nameSuffix) {
         result = result + this.nameSuffix;
      }

      return result;
   }

   /**
    * Same choice as getName.
    */
   public String getTitle(boolean primary) {
      return primary?this.primaryName:this.baseName;
   }

   /**
    * Same choice as getName.
    */
   public String getCaption(boolean primary) {
      return primary?this.primaryName:this.baseName;
   }

   /**
    * Returns the player's index.
    */
   @Override
   public int getSize() {
      return this.index * 646276877;
   }

   /**
    * Same yaw-only quaternion as getSlot.
    */
   @Override
   public Quaternion getFilter() {
      Quaternion rotation = Quaternion.create();
      rotation.setEuler(SineTables.toRadians(15534595 * this.speedX.position), 0.0F, 0.0F);
      return rotation;
   }

   /**
    * Same steps as teleportTo, without the exception wrapper.
    */
   public void snapTo(int x, int z) {
      this.emoteTicks = 0;
      this.animTicks = 0;
      this.catchUpSteps = 0;
      this.pathX[0] = x;
      this.pathY[0] = z;
      int size = this.setViewRadius2((short)128);
      Geometry position = Geometry.copyOf(this.getPlacement().position);
      position.x = 256 * size + this.pathX[0] * 512;
      position.z = this.pathY[0] * 512 + size * 256;
      this.setPosition(position);
      position.release();
      if(this == ClientState.localPlayer) {
         client.worldMap.getMinimap((byte)37).skipNextTransition((byte)-7);
      }

      if(this.renderer != null) {
         this.renderer.markDirty();
      }

   }

   /**
    * Same shared flag as isAlive.
    */
   @Override
   public boolean isRenderable(int dummy) {
      try {
         return ObjectLevelResolver.cacheSlot.hasActions;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "akc.bn(" + ')');
      }
   }

   /**
    * Returns -1 on every call.
    */
   @Override
   public int getAnimSpeed() {
      return -1;
   }

   public final boolean hasLoadedModels() {
      if(null == this.definition) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Returns null on every call.
    */
   @Override
   public BoundingSphere getAnimatedModel(RenderDevice device) {
      return null;
   }

   /**
    * Same size choice as getViewRadius.
    */
   @Override
   public int getMaxLevel() {
      if(null != this.definition && -529087035 * this.definition.linkedModelId != -1) {
         return ClientHooksAlt.sharedCache.get(-529087035 * this.definition.linkedModelId, (byte)-110).size * -1804406033;
      } else {
         return super.getViewRadius((short)128);
      }
   }
}
