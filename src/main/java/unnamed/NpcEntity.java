/*
 * Represents a scene actor whose appearance and behaviour come from a MenuWidget definition. If
 * that definition lists transformIds, each lookup first resolves the current variant through
 * resolveMultiLoc and falls back to the base definition's value. loadModels (and its twin
 * buildModelListAlt) builds models[0] from the definition. The render paths (getTileRender,
 * getTileModel, getAltModel), the four hit tests and the tile passes all call it first, use the
 * shared models array, and then null every entry, so a call that skips that clearing would leave
 * stale models for the next one. moveTo, walkStep and stepInDirection keep a movement queue in
 * pathX/pathY/pathTypes with the newest step at index 0. statCurrent and statBase hold six paired
 * values.
 */
package unnamed;

public class NpcEntity extends PlayerEntity {

   /**
    * Copied from definition.name by the setDefinition family only when its updateName argument is
    * true; otherwise it keeps its previous value.
    */
   public String name;
   /**
    * Holds definition.combatLevel times a constant; written only by the setDefinition family when
    * updateFootprint is true.
    */
   public int footprint;
   /** The fade-in alpha that loadModels applies (0: none), stored scaled: read as value * 2108409153. */
   int spellCooldown;

   @Override
   public Quaternion getNext() {
      Quaternion quaternion = Quaternion.poolDefault();
      quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
      return quaternion;
   }
   /**
    * Base values for six stats, paired by index with statCurrent; an index outside 0-5 throws
    * ArrayIndexOutOfBoundsException.
    */
   int[] statBase;
   /**
    * This and randomRotation, randomWidth and randomDepth are chosen once in randomizeAnimOffsets
    * and passed to setColorTint on each draw when the definition's receivesShadow is set.
    */
   int randomHeight;
   int randomRotation;
   /**
    * Read as cachedValue * 1402460865; any result other than -1 takes precedence over both
    * definitions' renderAnimId in getSequenceId, getWalkMode and currentRenderAnim.
    */
   public int cachedValue;
   /**
    * Null makes the render paths return null, the hit tests false and the level getters 0. Methods
    * such as getAnimSpeed, isVisible and the rotation getters dereference it directly, so they
    * need it set.
    */
   public MenuWidget definition;
   public int maxSpeed;
   /**
    * Set to null by the setDefinition family when clearOverlay is true and the new definition is
    * non-null.
    */
   public StreamHolder cachedOverlay;
   int randomWidth;
   int randomDepth;
   public static int hashSeedB = -1005072421;
   public int maxHealth;
   /**
    * Passed to definition.buildModel on every loadModels call.
    */
   public ModelData locationFactory;
   int[] statCurrent;
   public static int hashSeedA = -1583359295;

   /**
    * Passes ComponentHandler.widgetLoader to the parent and creates the two six-entry stat arrays.
    * Any RuntimeException is rethrown through ErrorWrapper tagged "akl.<init>".
    */
   public NpcEntity(TileGrid grid) {
      super(grid, ComponentHandler.widgetLoader);
      try {
         this.maxSpeed = 100783111;
         this.maxHealth = 1845513337;
         this.cachedValue = -1300739393;
         this.statCurrent = new int[6];
         this.statBase = new int[6];
         // Runs last, after the stat arrays exist. It reads InterfaceHandler.sessionState, which
         // must already be set up when an instance is created.
         this.randomizeAnimOffsets(-2047320200);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.<init>(" + ')');
      }
   }

   @Override
   public BoundingSphere getRenderableAt(RenderDevice device, int guard) {
      try {
         return null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fb(" + ')');
      }
   }

   public void showOverheadText(String text, int color, int effect) {
      // The display duration is TimeUtil2.perSecond(...) multiplied by the scaled varbitId of the
      // shared ObjectLevelResolver.cacheSlot, so every instance uses the same duration. showSpeech
      // and showChatText make the same call.
      this.showOverhead(text, color, effect, TimeUtil2.perSecond(93050126) * (-1060193673 * ObjectLevelResolver.cacheSlot.varbitId), -1351904702);
   }

   /**
    * Math.random() is in [0, 1), so width falls in 32-35, height in 3-4, depth in 16-18 and
    * rotation in 0-11. For example, a draw of 0.99 gives width 32 + (int)3.96 = 35. Each value is
    * stored multiplied by its own constant.
    */
   void randomizeAnimOffsets(int guard) {
      try {
         this.randomWidth = (32 + (int)(Math.random() * 4.0D)) * -441103331;
         this.randomHeight = (3 + (int)(Math.random() * 2.0D)) * 145875083;
         this.randomDepth = (16 + (int)(Math.random() * 3.0D)) * 1878287153;
         // When the friendSettings level reads 1, the rotation range shrinks to 0-5 instead of
         // 0-11.
         if(InterfaceHandler.sessionState.friendSettings.getLevelAt(-354769159) == 1) {
            this.randomRotation = (int)(Math.random() * 6.0D) * -774797941;
         } else {
            this.randomRotation = (int)(Math.random() * 12.0D) * -774797941;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hg(" + ')');
      }
   }

   /**
    * Calls setDefinitionWith with all three update flags true, so the name, footprint and cached
    * overlay are all refreshed.
    */
   public void applyDefinition(MenuWidget definition, int guard) {
      try {
         this.setDefinitionWith(definition, true, true, true, 1868992060);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.ha(" + ')');
      }
   }

   public void showSpeech(String text, int color, int effect, int guard) {
      try {
         // Identical to showOverheadText except that an exception is wrapped with the "akl.hz"
         // tag.
         this.showOverhead(text, color, effect, TimeUtil2.perSecond(93050126) * (-1060193673 * ObjectLevelResolver.cacheSlot.varbitId), -2108114249);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hz(" + ')');
      }
   }

   /**
    * Same setup as the grid-only constructor, except that id is also handed to the parent
    * constructor.
    */
   public NpcEntity(TileGrid grid, int id) {
      super(grid, id, ComponentHandler.widgetLoader);
      try {
         this.maxSpeed = 100783111;
         this.maxHealth = 1845513337;
         this.cachedValue = -1300739393;
         this.statCurrent = new int[6];
         this.statBase = new int[6];
         this.randomizeAnimOffsets(-2031809308);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.<init>(" + ')');
      }
   }

   @Override
   SceneHitTester getTileRender(RenderDevice device, byte guard) {
      try {
         if(null != this.definition && this.loadModels(device, 526336, 1168414634)) {
            Decor camera = this.getCamera();
            Placement placement = this.getPlacement();
            Decor drawCamera = device.newCamera();
            int tick = this.speedX.getWrapped(-2064940077);
            // Shifting a world coordinate right by 9 gives its tile index, since tiles are 512
            // units wide (see moveTo). For example, x = 1536 gives column 3. A position outside
            // mapData.tiles throws, and the exception is wrapped.
            TileCell cell = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
            // Ease the vertical offset towards the tile's height, or towards zero without one
            if(cell != null && cell.transform != null) {
               int heightDelta = this.tickCounter * 2012574011 - ((ScenePathEntity)cell.transform).footprint;
               // Moves the offset a tenth of the way to the tile's footprint on each call. For
               // example, offset 100 and footprint 40 give a delta of 60, so the new offset is 100
               // - 6 = 94.
               this.tickCounter = 2130198515 * (int)((float)(this.tickCounter * 2012574011) - (float)heightDelta / 10.0F);
            } else {
               // With no tile transform the offset decays by a tenth each call and is truncated to
               // int. For example, 100 goes to 90, and 5 goes to 4.5 and then 4, so it reaches 0.
               this.tickCounter = (int)((float)(2012574011 * this.tickCounter) - (float)(this.tickCounter * 2012574011) / 10.0F) * 2130198515;
            }

            drawCamera.copyFrom(camera);
            // The drawing camera is a copy of the actor camera, moved on y by -(20 + offset). The
            // actor camera itself is left unchanged.
            drawCamera.translate(0.0F, (float)(-20 - this.tickCounter * 2012574011), 0.0F);
            ItemFlags sequence = this.getSequence(-1856147251);
            MenuWidget resolved;
            if(null != this.definition.transformIds) {
               resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1307771123);
            } else {
               resolved = this.definition;
            }

            // With an attachment, the attachment is drawn into tile slot 0 and the models are
            // drawn with no slot. Without one, each model index has its own slot.
            boolean attached = null != resolved.attachment;
            // Cleared at the start of every frame. It is set again below if a shadow is drawn or
            // any model reports hasChanged.
            this.inCombat = false;
            SceneHitTester hitTester = null;
            // The shadow is drawn only when the camera setting state is 1, the resolved definition
            // casts shadows and the current sequence is visible.
            if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2144786880) == 1 && resolved.castsShadow && sequence.visible) {
               // The walk animator is used only while active and still in its start delay. The run animator
               // is dropped when it yields to an active walker, so at most one of them drives the
               // sprite, and the run animator wins when both are set.
               SpriteAnimator walkAnimator = this.walker.isActive(-759559378) && this.walker.isFinished(1906629640)?this.walker:null;
               ActionState runAnimator = this.runner.isActive(-1740733343) && (!this.runner.flagEnabled || null == walkAnimator)?this.runner:null;
               // The shadow model and slot default to the shared cacheSlot's texture and priority.
               // A definition outlineColour above -1 replaces both.
               short shadowModel = ObjectLevelResolver.cacheSlot.textureId;
               byte shadowSlot = ObjectLevelResolver.cacheSlot.priority;
               if(this.definition.outlineColour > -1) {
                  shadowModel = this.definition.outlineColour;
                  shadowSlot = this.definition.outlineWidth;
               }

               Model2 shadow;
               // A model-based shadow is built only when there is a shadow model id and the friend
               // setting level is 1. Otherwise a sprite is built from the definition's size and
               // colours, masked to unsigned 16-bit and 8-bit values.
               if(shadowModel > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(-2097700079) == 1) {
                  shadow = SceneEntity.buildRenderModel(device, tick, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, this.models[0], shadowModel, shadowSlot, runAnimator != null?runAnimator:walkAnimator, -219340278);
               } else {
                  shadow = ViewMode.buildSprite(device, tick, this.slopeX * -1924290353, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, -1804406033 * this.definition.size, this.models[0], this.definition.primaryShadowColour & '\uffff', this.definition.secondaryShadowColour & '\uffff', this.definition.primaryShadowModifier & 255, this.definition.secondaryShadowModifier & 255, null != runAnimator?runAnimator:walkAnimator, -1539745275);
               }

               if(null != shadow) {
                  // The hit tester is chosen by the definition's rotatable flag through isVisible.
                  hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -13), -1914562188);
                  this.inCombat = true;
                  // The device flag is turned off only while the shadow is drawn, and is turned
                  // back on right after.
                  device.setFlag(false);
                  if(attached) {
                     shadow.draw(drawCamera, null, 0);
                  } else {
                     // The shadow uses the extra slot at index models.length, so at least
                     // models.length + 1 slots are needed. For example, with 3 models the array
                     // grows to 4 and the shadow draws into slot 3.
                     if(this.tileObjects == null || this.tileObjects.length < 1 + this.models.length) {
                        this.allocModelSlots(1 + this.models.length, (byte)108);
                     }

                     shadow.draw(drawCamera, this.tileObjects[this.models.length], 0);
                  }

                  device.setFlag(true);
               }
            }

            if(attached) {
               // When attached, exactly one slot is kept; an array that is missing or longer than
               // 1 is reallocated to length 1.
               if(null == this.tileObjects || this.tileObjects.length > 1) {
                  this.allocModelSlots(1, (byte)22);
               }

               device.drawModel(drawCamera, this.tileObjects[0], resolved.attachment);
            } else if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
               this.allocModelSlots(this.models.length, (byte)107);
            }

            if(null == hitTester) {
               hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -49), -1290055930);
            }

            // buildModel receives the same models array and the shifted drawing camera before the
            // per-model draws below.
            this.buildModel(device, this.models, drawCamera, false, -377226553);

            for(int index = 0; index < this.models.length; ++index) {
               if(null != this.models[index]) {
                  if(this.definition.receivesShadow) {
                     // The per-instance random offsets chosen at construction (Model2.applyOffsets,
                     // as a randomized location's). Each stored field is read back through its own multiplier
                     // here.
                     this.models[index].setColorTint(this.randomWidth * -444344779, this.randomHeight * -1301313757, -1663560239 * this.randomDepth, -202114525 * this.randomRotation);
                  }

                  if(attached) {
                     this.models[index].draw(drawCamera, null, 0);
                  } else {
                     this.models[index].draw(drawCamera, this.tileObjects[index], 0);
                  }
               } else if(!attached) {
                  // A null model switches off its tile object so that the slot does not keep
                  // drawing an earlier frame's content.
                  this.tileObjects[index].active = false;
               }
            }

            if(null != this.renderer) {
               device.drawBuffer(this.renderer.getBuffer());
            }

            // Every model slot is nulled whether or not it was drawn, so the next loadModels
            // starts from an empty array. Before a slot is cleared, its hasChanged result is OR-ed
            // into inCombat.
            for(int index = 0; index < this.models.length; ++index) {
               if(this.models[index] != null) {
                  this.inCombat |= this.models[index].hasChanged();
               }

               this.models[index] = null;
            }

            // The engine cycle of this draw is stored, scaled, in currentSeq.
            this.currentSeq = 827080999 * client.engineCycle;
            return hitTester;
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fx(" + ')');
      }
   }

   @Override
   boolean isVisibleAt(RenderDevice device, int x, int y) {
       if (null == this.definition) {
           return false;
       }
       if (null != this.definition.attachment) {
           return device.checkBounds(x, y, this.getCamera(), this.definition.attachment, -1540928506);
       }
       // Models load with flags 131072; if no main model is built, the result is false with
       // nothing to clear.
       if (!this.loadModels(device, 131072, -333586706)) {
           return false;
       }
       Decor camera = this.getCamera();
       boolean hit = false;
       for (int index = 0; index < this.models.length; ++index) {
           if (this.models[index] != null) {
               // Exact picking is used when pickSizeShift is above 0. Otherwise a cursorOverride
               // of -1 decides by size == 1, and any other override counts only when it equals 1.
               // For example, shift 0, override -1 and size 2 give false.
               boolean pickable = this.definition.pickSizeShift * -1756890781 > 0 || (228799175 * this.definition.cursorOverride == -1 ? -1804406033 * this.definition.size == 1 : ((228799175 * this.definition.cursorOverride == 1)));
               if (this.models[index].hitTest(x, y, camera, pickable, this.definition.pickSizeShift * -1756890781)) {
                   hit = true;
                   break;
               }
           }
       }
       // Models are cleared even after an early break on a hit, so no loaded model outlives the
       // test.
       for (int index = 0; index < this.models.length; ++index) {
           this.models[index] = null;
       }
       return hit;
   }

   @Override
   boolean isReachable(RenderDevice device, int x, int y) {
      if(null == this.definition) {
         return false;
      } else if(null != this.definition.attachment) {
         return device.checkBounds(x, y, this.getCamera(), this.definition.attachment, -1540928506);
      } else if(!this.loadModels(device, 131072, 648948416)) {
         return false;
      } else {
         Decor camera = this.getCamera();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               boolean pickable = this.definition.pickSizeShift * -1756890781 > 0 || (228799175 * this.definition.cursorOverride == -1?-1804406033 * this.definition.size == 1:228799175 * this.definition.cursorOverride == 1);
               if(this.models[index].hitTest(x, y, camera, pickable, this.definition.pickSizeShift * -1756890781)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      }
   }

   @Override
   int getSequenceId(byte guard) {
      try {
         if(1402460865 * this.cachedValue != -1) {
            return this.cachedValue * 1402460865;
         } else {
            if(this.definition.transformIds != null) {
               MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -827532357);
               if(resolved != null && -1284892355 * resolved.renderAnimId != -1) {
                  return -1284892355 * resolved.renderAnimId;
               }
            }

            return this.definition.renderAnimId * -1284892355;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.bs(" + ')');
      }
   }

   /**
    * Sets plane and renderFlags from level, cancels animations that must stop on movement, then
    * either queues a step or snaps to the tile. renderFlags is one higher than plane when the
    * world marks the tile as raised.
    */
   public void moveTo(int level, int x, int y, boolean teleport, int size, byte guard) {
      try {
         this.plane = this.renderFlags = (byte)level;
         if(client.world.getTileFlags(333670048).isRaised(x, y, -1022739200)) {
            ++this.renderFlags;
         }

         // A walker animation whose scaled animIndexB is 1 is stopped with playAtDelay(-1) and
         // hitStamps is dropped. The body-part loop applies the same rule to each part's
         // light-level animation.
         if(this.walker.isActive(-1178331094) && this.walker.getAnimation(2121512535).animIndexB * -1541629411 == 1) {
            this.hitStamps = null;
            this.walker.playAtDelay(-1, 571992454);
         }

         for(int part = 0; part < this.bodyParts.length; ++part) {
            if(-674690339 * this.bodyParts[part].state != -1) {
               LocType locType = SpotAnimDefs.loader.getEntry(this.bodyParts[part].state * -674690339, (short)20540);
               if(locType.interactive && -1 != locType.lightLevel * -693068091 && TaskQueue.sharedRe.loadRecord(-693068091 * locType.lightLevel, (byte)4).animIndexB * -1541629411 == 1) {
                  this.bodyParts[part].connection.playAtDelay(-1, 433208410);
                  // The part's state is overwritten with a stored constant once its animation has
                  // been stopped.
                  this.bodyParts[part].state = 2134958731;
               }
            }
         }

         // Short moves are queued as path steps; anything else snaps to the new tile
         if(!teleport) {
            int deltaX = x - this.pathX[0];
            int deltaY = y - this.pathY[0];
            // Only a non-teleport move within 8 tiles on both axes is queued. For example, moving
            // from (10, 10) to (18, 2) queues, while (19, 10) snaps.
            if(deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
               // The stored queue length steps forward only while it is below pathX.length - 1, so
               // in a full queue the oldest entry is overwritten.
               if(-207305481 * this.emoteTicks < this.pathX.length - 1) {
                  this.emoteTicks -= 1241039673;
               }

               // Shifts entries one place toward the tail, starting from the end. For example,
               // with length 3 the entries at 1 and 0 move to 2 and 1, freeing index 0 for the new
               // step.
               for(int step = -207305481 * this.emoteTicks; step > 0; --step) {
                  this.pathX[step] = this.pathX[step - 1];
                  this.pathY[step] = this.pathY[step - 1];
                  this.pathTypes[step] = this.pathTypes[step - 1];
               }

               this.pathX[0] = x;
               this.pathY[0] = y;
               this.pathTypes[0] = MovementType.WALK.id;
               return;
            }
         }

         // Snapping empties the queue and resets the animation and catch-up counters, so no
         // earlier steps are replayed.
         this.emoteTicks = 0;
         this.animTicks = 0;
         this.catchUpSteps = 0;
         this.pathX[0] = x;
         this.pathY[0] = y;
         Geometry target = Geometry.copyOf(this.getPlacement().position);
         // Tile index << 9 gives the tile's world origin, and size << 8 adds half the footprint to
         // centre it. For example, tile 10 and size 2 give 5120 + 512 = 5632.
         target.x = (size << 8) + (this.pathX[0] << 9);
         target.z = (this.pathY[0] << 9) + (size << 8);
         this.applyTransform(target);
         // The temporary Geometry is released only after applyTransform has used it.
         target.recycle();
         if(null != this.renderer) {
            this.renderer.reset();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hs(" + ')');
      }
   }

   @Override
   int getBlockedCount(int guard) {
      try {
         return this.definition == null?0:-1756890781 * this.definition.pickSizeShift;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.gh(" + ')');
      }
   }

   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   /**
    * Computes the tile next to the queue head in one of eight directions and pushes it as the new
    * head, with moveType as its type. For example, head (10, 20) with ordinal 3 gives (11, 21).
    * stepInDirection does the same and also wraps exceptions.
    */
   public final void walkStep(ShapeType direction, int moveType) {
      int x = this.pathX[0];
      int y = this.pathY[0];
      // Ordinals map to (dx, dy): 0 (-1, +1), 1 (-1, 0), 2 (0, -1), 3 (+1, +1), 4 (0, +1), 5 (-1,
      // -1), 6 (+1, 0), 7 (+1, -1). Any other ordinal leaves the head unchanged and still queues
      // it.
      switch(708917565 * direction.ordinal) {
      case 0:
         --x;
         ++y;
         break;
      case 1:
         --x;
         break;
      case 2:
         --y;
         break;
      case 3:
         ++x;
         ++y;
         break;
      case 4:
         ++y;
         break;
      case 5:
         --x;
         --y;
         break;
      case 6:
         ++x;
         break;
      case 7:
         ++x;
         --y;
      }

      // The same animation-cancelling rules as in moveTo, applied before the step is queued.
      if(this.walker.isActive(-1412799685) && this.walker.getAnimation(1948389255).animIndexB * -1541629411 == 1) {
         this.hitStamps = null;
         this.walker.playAtDelay(-1, 530761726);
      }

      for(int part = 0; part < this.bodyParts.length; ++part) {
         if(-674690339 * this.bodyParts[part].state != -1) {
            LocType locType = SpotAnimDefs.loader.getEntry(-674690339 * this.bodyParts[part].state, (short)15343);
            if(locType.interactive && -693068091 * locType.lightLevel != -1 && TaskQueue.sharedRe.loadRecord(-693068091 * locType.lightLevel, (byte) -52).animIndexB * -1541629411 == 1) {
               this.bodyParts[part].connection.playAtDelay(-1, 407708980);
               this.bodyParts[part].state = 2134958731;
            }
         }
      }

      // The same bounded queue push as in moveTo's short-move branch.
      if(this.emoteTicks * -207305481 < this.pathX.length - 1) {
         this.emoteTicks -= 1241039673;
      }

      for(int step = this.emoteTicks * -207305481; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathY[step] = this.pathY[step - 1];
         this.pathTypes[step] = this.pathTypes[step - 1];
      }

      this.pathX[0] = x;
      this.pathY[0] = y;
      // The move type is narrowed to a byte, so only its low eight bits are stored.
      this.pathTypes[0] = (byte)moveType;
   }

   @Override
   public int getAnimSpeed() {
      if(null != this.definition.transformIds) {
         MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1577718227);
         if(null != resolved && -1 != 578264619 * resolved.mapElementId) {
            return resolved.mapElementId * 578264619;
         }
      }

      return this.definition.mapElementId * 578264619;
   }

   /**
    * The definition's rotatable flag; the render paths use it to choose the hit tester through
    * ConstantsHolder2.obtainRecord.
    */
   boolean isVisible(byte guard) {
      try {
         return this.definition.rotatable;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hy(" + ')');
      }
   }

   @Override
   boolean checkPlacement(RenderDevice device, int x, int y, int guard) {
      try {
         if(null == this.definition) {
            return false;
         } else if(null != this.definition.attachment) {
            return device.checkBounds(x, y, this.getCamera(), this.definition.attachment, -1540928506);
         } else if(!this.loadModels(device, 131072, 1200180084)) {
            return false;
         } else {
            Decor camera = this.getCamera();
            boolean hit = false;

            for(int index = 0; index < this.models.length; ++index) {
               if(this.models[index] != null) {
                  boolean pickable = this.definition.pickSizeShift * -1756890781 > 0 || (228799175 * this.definition.cursorOverride == -1?-1804406033 * this.definition.size == 1:228799175 * this.definition.cursorOverride == 1);
                  if(this.models[index].hitTest(x, y, camera, pickable, this.definition.pickSizeShift * -1756890781)) {
                     hit = true;
                     break;
                  }
               }
            }

            for(int index = 0; index < this.models.length; ++index) {
               this.models[index] = null;
            }

            return hit;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fu(" + ')');
      }
   }

   /**
    * Same value as isVisible, isRotatable and canRotate: the definition's rotatable flag.
    */
   boolean isVisibleFlag() {
      return this.definition.rotatable;
   }

   /**
    * True exactly when a definition is set, the same result as hasDefinitionFlag and isHiddenFlag.
    */
   public final boolean hasDefinition() {
      if(this.definition == null) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   int getDefaultFlags() {
      if(this.definition == null) {
         return 0;
      } else {
         return -1756890781 * this.definition.pickSizeShift;
      }
   }

   @Override
   final void clearOverlay(byte guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fy(" + ')');
      }
   }

   public int getStatBase(int index) {
      // Index 0-5; any other index throws ArrayIndexOutOfBoundsException without wrapping.
      return this.statBase[index];
   }

   public int getStatBaseChecked(int index, byte guard) {
      // Same read as getStatBase, but an out-of-range index is wrapped with the "akl.hh" tag.
      try {
         return this.statBase[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hh(" + ')');
      }
   }

   public void setStat(int index, int current, int base, byte guard) {
      // An out-of-range index fails at the first write, so neither array is changed.
      try {
         this.statCurrent[index] = current;
         this.statBase[index] = base;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hv(" + ')');
      }
   }

   @Override
   public boolean isRenderable(int guard) {
      try {
         return ObjectLevelResolver.cacheSlot.hasActions;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.bn(" + ')');
      }
   }

   @Override
   public ObjectDefinition getOverlay(int guard) {
      try {
         // Returns null both when there is no overhead and when the overhead exists without a
         // label; otherwise returns the overhead. getOverlayA and getOverlayB match.
         return this.overhead != null && this.overhead.label == null?null:this.overhead;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.bf(" + ')');
      }
   }

   @Override
   public DisplayMode getDefault() {
      // Every instance reports LARGE, as do getLookup and getFallback.
      return DisplayMode.LARGE;
   }

   @Override
   public int getHitSound(int guard) {
      try {
         // The scaled index plus one; getMoveMode and getFaceDir return the same, while getCount,
         // getIndex and getSize return it without the one.
         return 1 + 646276877 * this.index;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.cq(" + ')');
      }
   }

   @Override
   public DisplayMode getLookup(int guard) {
      try {
         return DisplayMode.LARGE;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.t(" + ')');
      }
   }

   @Override
   public int getCount(byte guard) {
      try {
         return 646276877 * this.index;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.b(" + ')');
      }
   }

   @Override
   public Material getEntry(int guard) {
      try {
         TileCoord base = client.world.getBaseCoord(-534466794);
         // World coordinates are the placement position plus the world base coordinate, each base
         // part scaled by its own constant, with y negated. getHead and getCursor compute the
         // same.
         return ModelData.acquireFromPool(this.plane, (int)this.getPlacement().position.x + 543428096 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + -375631360 * base.y, -1691369492);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.g(" + ')');
      }
   }

   @Override
   public Quaternion getSlot(int guard) {
      try {
         Quaternion quaternion = Quaternion.poolDefault();
         quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
         return quaternion;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.o(" + ')');
      }
   }

   @Override
   public Geometry getPoint(int guard) {
      try {
         // Returns a new Geometry from Geometry.create on every call, as do getOrigin and
         // getTarget.
         return Geometry.create();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.v(" + ')');
      }
   }

   @Override
   public boolean isWalkableTile(byte guard) {
      try {
         // True when the definition has no variants, or when one of them resolves. isPassable,
         // isFlat and isVisibleTile give the same result.
         return this.definition.transformIds == null || this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -925854176) != null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.gd(" + ')');
      }
   }

   @Override
   public Quaternion getTiles() {
      Quaternion quaternion = Quaternion.poolDefault();
      quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
      return quaternion;
   }

   @Override
   final void linkTiles(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public int getFaceDirAlt(int guard) {
      try {
         if(null != this.definition.transformIds) {
            MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1185627695);
            if(null != resolved && -1 != 578264619 * resolved.mapElementId) {
               return resolved.mapElementId * 578264619;
            }
         }

         return this.definition.mapElementId * 578264619;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.bo(" + ')');
      }
   }

   /**
    * Same body as setDefinitionWith, setDefinitionNoTimer, setDefinitionKeepName and
    * setDefinitionKeepAll, without exception wrapping.
    */
   public void updateDefinition(MenuWidget definition, boolean updateName, boolean updateFootprint, boolean clearOverlay) {
      // The reset runs before the field is assigned, so the comparison sees the old definition. It
      // fires only for a real change while Flags2 is enabled and an entry is pending for this
      // index.
      if(this.definition != definition && Flags2.enabled && ByteStringIo.hasPendingEntry(this.index * 646276877, (byte) -89)) {
         WorldSync.resetClientState(-1280175525);
      }

      this.definition = definition;
      if(this.definition != null) {
         if(updateName) {
            this.name = this.definition.name;
         }

         if(updateFootprint) {
            this.footprint = -1419775765 * this.definition.combatLevel;
         }

         if(clearOverlay) {
            this.cachedOverlay = null;
         }
      }

      // The renderer is reset even when the definition is null or unchanged.
      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   public int getStatCurrent(int index) {
      // Same value as getStatCurrentAt, getCurrentStat and getHeightOrDefault.
      return this.statCurrent[index];
   }

   @Override
   public Material getHead() {
      TileCoord base = client.world.getBaseCoord(1731289292);
      return ModelData.acquireFromPool(this.plane, (int)this.getPlacement().position.x + 543428096 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + -375631360 * base.y, -889660015);
   }

   @Override
   public Material getCursor() {
      TileCoord base = client.world.getBaseCoord(-1463790735);
      return ModelData.acquireFromPool(this.plane, (int)this.getPlacement().position.x + 543428096 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + -375631360 * base.y, -1327589248);
   }

   @Override
   public Quaternion getReserve() {
      Quaternion quaternion = Quaternion.poolDefault();
      quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
      return quaternion;
   }

   @Override
   public int getInvertedRotation(int guard) {
      try {
         if(null != this.definition.transformIds) {
            MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2056400163);
            if(null != resolved && -1 != 221623551 * resolved.headbarOffset) {
               return 221623551 * resolved.headbarOffset;
            }
         }

         return -1 != 221623551 * this.definition.headbarOffset?this.definition.headbarOffset * 221623551:super.getInvertedRotation(1224109934);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.bj(" + ')');
      }
   }

   @Override
   public Quaternion getSelected() {
      Quaternion quaternion = Quaternion.poolDefault();
      quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
      return quaternion;
   }

   @Override
   public Quaternion getFilter() {
      Quaternion quaternion = Quaternion.poolDefault();
      quaternion.setYawPitchRoll(SineTables.angleToRadians(this.speedX.position * 15534595), 0.0F, 0.0F);
      return quaternion;
   }

   @Override
   public Geometry getOrigin() {
      return Geometry.create();
   }

   @Override
   public Geometry getTarget() {
      return Geometry.create();
   }

   @Override
   public BoundingSphere getRenderable(RenderDevice device) {
      return null;
   }

   @Override
   public BoundingSphere getSceneryModel(RenderDevice device) {
      return null;
   }

   @Override
   public BoundingSphere getPrimaryModel(RenderDevice device) {
      return null;
   }

   public void resetHitSplat() {
      // Starts the fade timer: spellCooldown gets a start value and idleTicks records
      // client.cycle. loadModels then fades the model until the resolved wanderRange cycles have
      // passed. resetDamageTimer does the same.
      this.spellCooldown = -1313933761;
      this.idleTicks = 253609065 * client.cycle;
   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice device) {
      return null;
   }

   @Override
   public int getStance() {
      if(null != this.definition.transformIds) {
         MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -935989744);
         if(null != resolved && -1 != 221623551 * resolved.headbarOffset) {
            return resolved.headbarOffset * 221623551;
         }
      }

      // super is called explicitly, so this reaches the parent's getInvertedRotation rather than
      // the override in this class.
      return -1 != 221623551 * this.definition.headbarOffset?this.definition.headbarOffset * 221623551:super.getInvertedRotation(1224109934);
   }

   public int getHeightOrDefault(int index, int guard) {
      // Reads statCurrent, not a height, with an out-of-range index wrapped with the "akl.hk" tag.
      try {
         return this.statCurrent[index];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hk(" + ')');
      }
   }

   @Override
   int getMinLevel() {
      return this.definition == null?0:-1756890781 * this.definition.pickSizeShift;
   }

   /**
    * Same as walkStep; any RuntimeException is wrapped with the "akl.hc" tag.
    */
   public final void stepInDirection(ShapeType direction, int moveType, int guard) {
      try {
         int x = this.pathX[0];
         int y = this.pathY[0];
         switch(708917565 * direction.ordinal) {
         case 0:
            --x;
            ++y;
            break;
         case 1:
            --x;
            break;
         case 2:
            --y;
            break;
         case 3:
            ++x;
            ++y;
            break;
         case 4:
            ++y;
            break;
         case 5:
            --x;
            --y;
            break;
         case 6:
            ++x;
            break;
         case 7:
            ++x;
            --y;
         }

         if(this.walker.isActive(-1688244793) && this.walker.getAnimation(773184222).animIndexB * -1541629411 == 1) {
            this.hitStamps = null;
            this.walker.playAtDelay(-1, 1589715173);
         }

         for(int part = 0; part < this.bodyParts.length; ++part) {
            if(-674690339 * this.bodyParts[part].state != -1) {
               LocType locType = SpotAnimDefs.loader.getEntry(-674690339 * this.bodyParts[part].state, (short)12099);
               if(locType.interactive && -693068091 * locType.lightLevel != -1 && TaskQueue.sharedRe.loadRecord(-693068091 * locType.lightLevel, (byte) 12).animIndexB * -1541629411 == 1) {
                  this.bodyParts[part].connection.playAtDelay(-1, 1053542061);
                  this.bodyParts[part].state = 2134958731;
               }
            }
         }

         if(this.emoteTicks * -207305481 < this.pathX.length - 1) {
            this.emoteTicks -= 1241039673;
         }

         for(int step = this.emoteTicks * -207305481; step > 0; --step) {
            this.pathX[step] = this.pathX[step - 1];
            this.pathY[step] = this.pathY[step - 1];
            this.pathTypes[step] = this.pathTypes[step - 1];
         }

         this.pathX[0] = x;
         this.pathY[0] = y;
         this.pathTypes[0] = (byte)moveType;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hc(" + ')');
      }
   }

   @Override
   SceneHitTester getTileModel(RenderDevice device) {
      if(null != this.definition && this.loadModels(device, 526336, -623720704)) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         Decor drawCamera = device.newCamera();
         int tick = this.speedX.getWrapped(-2064940077);
         TileCell cell = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
         if(cell != null && cell.transform != null) {
            int heightDelta = this.tickCounter * 2012574011 - ((ScenePathEntity)cell.transform).footprint;
            this.tickCounter = 2130198515 * (int)((float)(this.tickCounter * 2012574011) - (float)heightDelta / 10.0F);
         } else {
            this.tickCounter = (int)((float)(2012574011 * this.tickCounter) - (float)(this.tickCounter * 2012574011) / 10.0F) * 2130198515;
         }

         drawCamera.copyFrom(camera);
         drawCamera.translate(0.0F, (float)(-20 - this.tickCounter * 2012574011), 0.0F);
         ItemFlags sequence = this.getSequence(-1856147251);
         MenuWidget resolved;
         if(null != this.definition.transformIds) {
            resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1349229655);
         } else {
            resolved = this.definition;
         }

         boolean attached = null != resolved.attachment;
         this.inCombat = false;
         SceneHitTester hitTester = null;
         if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2147393774) == 1 && resolved.castsShadow && sequence.visible) {
            SpriteAnimator walkAnimator = this.walker.isActive(-909950475) && this.walker.isFinished(-1363097357)?this.walker:null;
            ActionState runAnimator = this.runner.isActive(-1025255186) && (!this.runner.flagEnabled || null == walkAnimator)?this.runner:null;
            short shadowModel = ObjectLevelResolver.cacheSlot.textureId;
            byte shadowSlot = ObjectLevelResolver.cacheSlot.priority;
            if(this.definition.outlineColour > -1) {
               shadowModel = this.definition.outlineColour;
               shadowSlot = this.definition.outlineWidth;
            }

            Model2 shadow;
            if(shadowModel > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(1947987039) == 1) {
               shadow = SceneEntity.buildRenderModel(device, tick, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, this.models[0], shadowModel, shadowSlot, runAnimator != null?runAnimator:walkAnimator, 1309295128);
            } else {
               shadow = ViewMode.buildSprite(device, tick, this.slopeX * -1924290353, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, -1804406033 * this.definition.size, this.models[0], this.definition.primaryShadowColour & '\uffff', this.definition.secondaryShadowColour & '\uffff', this.definition.primaryShadowModifier & 255, this.definition.secondaryShadowModifier & 255, null != runAnimator?runAnimator:walkAnimator, 642372434);
            }

            if(null != shadow) {
               hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -4), -239103004);
               this.inCombat = true;
               device.setFlag(false);
               if(attached) {
                  shadow.draw(drawCamera, null, 0);
               } else {
                  if(this.tileObjects == null || this.tileObjects.length < 1 + this.models.length) {
                     this.allocModelSlots(1 + this.models.length, (byte)20);
                  }

                  shadow.draw(drawCamera, this.tileObjects[this.models.length], 0);
               }

               device.setFlag(true);
            }
         }

         if(attached) {
            if(null == this.tileObjects || this.tileObjects.length > 1) {
               this.allocModelSlots(1, (byte)42);
            }

            device.drawModel(drawCamera, this.tileObjects[0], resolved.attachment);
         } else if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
            this.allocModelSlots(this.models.length, (byte)42);
         }

         if(null == hitTester) {
            hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -61), -60308105);
         }

         this.buildModel(device, this.models, drawCamera, false, -377226553);

         for(int index = 0; index < this.models.length; ++index) {
            if(null != this.models[index]) {
               if(this.definition.receivesShadow) {
                  this.models[index].setColorTint(this.randomWidth * -444344779, this.randomHeight * -1301313757, -1663560239 * this.randomDepth, -202114525 * this.randomRotation);
               }

               if(attached) {
                  this.models[index].draw(drawCamera, null, 0);
               } else {
                  this.models[index].draw(drawCamera, this.tileObjects[index], 0);
               }
            } else if(!attached) {
               this.tileObjects[index].active = false;
            }
         }

         if(null != this.renderer) {
            device.drawBuffer(this.renderer.getBuffer());
         }

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               this.inCombat |= this.models[index].hasChanged();
            }

            this.models[index] = null;
         }

         this.currentSeq = 827080999 * client.engineCycle;
         return hitTester;
      } else {
         return null;
      }
   }

   @Override
   void clearTile(RenderDevice device) {
      if(this.definition == null) {
         return;
      }
      if(!this.dirty) {
         // A failed load returns before any camera is made, so buildModel never sees a missing
         // main model from this pass.
         if(!this.loadModels(device, 0, 303443619)) {
            return;
         }
      }
      Decor camera = device.newCamera();
      camera.copyFrom(this.getCamera());
      camera.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, camera, this.dirty, -377226553);
      // The models array is emptied afterwards, just as the render paths and hit tests do.
      for (int n = 0; n < this.models.length; ++n) {
         this.models[n] = null;
      }
   }

   @Override
   void updateTile(RenderDevice device) {
      if(this.definition == null) {
         return;
      }
      if(!this.dirty) {
         if(!this.loadModels(device, 0, -1001544061)) {
            return;
         }
      }
      Decor camera = device.newCamera();
      camera.copyFrom(this.getCamera());
      camera.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, camera, this.dirty, -377226553);
      for (int n = 0; n < this.models.length; ++n) {
         this.models[n] = null;
      }
   }

   @Override
   void resetTile(RenderDevice device) {
      if(this.definition == null) {
         return;
      }
      if(!this.dirty) {
         if(!this.loadModels(device, 0, 412295691)) {
            return;
         }
      }
      Decor camera = device.newCamera();
      camera.copyFrom(this.getCamera());
      camera.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, camera, this.dirty, -377226553);
      for (int n = 0; n < this.models.length; ++n) {
         this.models[n] = null;
      }
   }

   @Override
   void finishTile(RenderDevice device) {
      if(this.definition == null) {
         return;
      }
      if(!this.dirty) {
         if(!this.loadModels(device, 0, 1238183191)) {
            return;
         }
      }
      Decor camera = device.newCamera();
      camera.copyFrom(this.getCamera());
      camera.translate(0.0F, -5.0F, 0.0F);
      this.buildModel(device, this.models, camera, this.dirty, -377226553);
      for (int n = 0; n < this.models.length; ++n) {
         this.models[n] = null;
      }
   }

   @Override
   final boolean isInRange(int guard) {
      try {
         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fg(" + ')');
      }
   }

   @Override
   boolean isBlockedAt(RenderDevice device, int x, int y) {
      if(null == this.definition) {
         return false;
      } else if(null != this.definition.attachment) {
         return device.checkBounds(x, y, this.getCamera(), this.definition.attachment, -1540928506);
      } else if(!this.loadModels(device, 131072, -687657350)) {
         return false;
      } else {
         Decor camera = this.getCamera();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               boolean pickable = this.definition.pickSizeShift * -1756890781 > 0 || (228799175 * this.definition.cursorOverride == -1?-1804406033 * this.definition.size == 1:228799175 * this.definition.cursorOverride == 1);
               if(this.models[index].hitTest(x, y, camera, pickable, this.definition.pickSizeShift * -1756890781)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      }
   }

   @Override
   SceneHitTester getAltModel(RenderDevice device) {
      if(null != this.definition && this.loadModels(device, 526336, 625019606)) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         Decor drawCamera = device.newCamera();
         int tick = this.speedX.getWrapped(-2064940077);
         TileCell cell = this.mapData.tiles[this.plane][(int)placement.position.x >> 9][(int)placement.position.z >> 9];
         if(cell != null && cell.transform != null) {
            int heightDelta = this.tickCounter * 2012574011 - ((ScenePathEntity)cell.transform).footprint;
            this.tickCounter = 2130198515 * (int)((float)(this.tickCounter * 2012574011) - (float)heightDelta / 10.0F);
         } else {
            this.tickCounter = (int)((float)(2012574011 * this.tickCounter) - (float)(this.tickCounter * 2012574011) / 10.0F) * 2130198515;
         }

         drawCamera.copyFrom(camera);
         drawCamera.translate(0.0F, (float)(-20 - this.tickCounter * 2012574011), 0.0F);
         ItemFlags sequence = this.getSequence(-1856147251);
         MenuWidget resolved;
         if(null != this.definition.transformIds) {
            resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2128617874);
         } else {
            resolved = this.definition;
         }

         boolean attached = null != resolved.attachment;
         this.inCombat = false;
         SceneHitTester hitTester = null;
         if(InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2145550130) == 1 && resolved.castsShadow && sequence.visible) {
            SpriteAnimator walkAnimator = this.walker.isActive(-1920784194) && this.walker.isFinished(-1292926140)?this.walker:null;
            ActionState runAnimator = this.runner.isActive(-1581948681) && (!this.runner.flagEnabled || null == walkAnimator)?this.runner:null;
            short shadowModel = ObjectLevelResolver.cacheSlot.textureId;
            byte shadowSlot = ObjectLevelResolver.cacheSlot.priority;
            if(this.definition.outlineColour > -1) {
               shadowModel = this.definition.outlineColour;
               shadowSlot = this.definition.outlineWidth;
            }

            Model2 shadow;
            if(shadowModel > -1 && InterfaceHandler.sessionState.friendSettings.getLevelAt(829875445) == 1) {
               shadow = SceneEntity.buildRenderModel(device, tick, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, this.models[0], shadowModel, shadowSlot, runAnimator != null?runAnimator:walkAnimator, 1681181820);
            } else {
               shadow = ViewMode.buildSprite(device, tick, this.slopeX * -1924290353, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, -1804406033 * this.definition.size, this.models[0], this.definition.primaryShadowColour & '\uffff', this.definition.secondaryShadowColour & '\uffff', this.definition.primaryShadowModifier & 255, this.definition.secondaryShadowModifier & 255, null != runAnimator?runAnimator:walkAnimator, 1721817275);
            }

            if(null != shadow) {
               hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -55), -766535769);
               this.inCombat = true;
               device.setFlag(false);
               if(attached) {
                  shadow.draw(drawCamera, null, 0);
               } else {
                  if(this.tileObjects == null || this.tileObjects.length < 1 + this.models.length) {
                     this.allocModelSlots(1 + this.models.length, (byte)13);
                  }

                  shadow.draw(drawCamera, this.tileObjects[this.models.length], 0);
               }

               device.setFlag(true);
            }
         }

         if(attached) {
            if(null == this.tileObjects || this.tileObjects.length > 1) {
               this.allocModelSlots(1, (byte)60);
            }

            device.drawModel(drawCamera, this.tileObjects[0], resolved.attachment);
         } else if(null == this.tileObjects || this.tileObjects.length < this.models.length) {
            this.allocModelSlots(this.models.length, (byte)79);
         }

         if(null == hitTester) {
            hitTester = ConstantsHolder2.obtainRecord(this.isVisible((byte) -119), 2105255754);
         }

         this.buildModel(device, this.models, drawCamera, false, -377226553);

         for(int index = 0; index < this.models.length; ++index) {
            if(null != this.models[index]) {
               if(this.definition.receivesShadow) {
                  this.models[index].setColorTint(this.randomWidth * -444344779, this.randomHeight * -1301313757, -1663560239 * this.randomDepth, -202114525 * this.randomRotation);
               }

               if(attached) {
                  this.models[index].draw(drawCamera, null, 0);
               } else {
                  this.models[index].draw(drawCamera, this.tileObjects[index], 0);
               }
            } else if(!attached) {
               this.tileObjects[index].active = false;
            }
         }

         if(null != this.renderer) {
            device.drawBuffer(this.renderer.getBuffer());
         }

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               this.inCombat |= this.models[index].hasChanged();
            }

            this.models[index] = null;
         }

         this.currentSeq = 827080999 * client.engineCycle;
         return hitTester;
      } else {
         return null;
      }
   }

   @Override
   final void linkWithOffset(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag, int guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fw(" + ')');
      }
   }

   @Override
   final void linkTileAnimated(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void refreshTile() {
      throw new IllegalStateException();
   }

   @Override
   public BoundingSphere getAnimatedModel(RenderDevice device) {
      return null;
   }

   @Override
   public DisplayMode getFallback() {
      return DisplayMode.LARGE;
   }

   @Override
   public int getIndex() {
      return 646276877 * this.index;
   }

   @Override
   public int getWalkMode() {
      if(1402460865 * this.cachedValue != -1) {
         return this.cachedValue * 1402460865;
      } else {
         if(this.definition.transformIds != null) {
            MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -248741479);
            if(resolved != null && -1284892355 * resolved.renderAnimId != -1) {
               return -1284892355 * resolved.renderAnimId;
            }
         }

         return -1284892355 * this.definition.renderAnimId;
      }
   }

   @Override
   int getMaxLevel() {
      return this.definition == null?0:-1756890781 * this.definition.pickSizeShift;
   }

   /**
    * True when a definition is set.
    */
   public final boolean isHiddenFlag() {
      return this.definition != null;
   }

   @Override
   public ObjectDefinition getOverlayA() {
      return this.overhead != null && this.overhead.label == null?null:this.overhead;
   }

   @Override
   public ObjectDefinition getOverlayB() {
      return this.overhead != null && this.overhead.label == null?null:this.overhead;
   }

   @Override
   public int getMoveMode() {
      return 1 + 646276877 * this.index;
   }

   @Override
   public int getFaceDir() {
      return 1 + 646276877 * this.index;
   }

   @Override
   final boolean isEdge() {
      return false;
   }

   /**
    * Same steps as updateDefinition, with any RuntimeException wrapped with the "akl.he" tag.
    * applyDefinition calls this with every flag true.
    */
   public void setDefinitionWith(MenuWidget definition, boolean updateName, boolean updateFootprint, boolean clearOverlay, int guard) {
      try {
         if(this.definition != definition && Flags2.enabled && ByteStringIo.hasPendingEntry(this.index * 646276877, (byte) -93)) {
            WorldSync.resetClientState(-272077604);
         }

         this.definition = definition;
         if(this.definition != null) {
            if(updateName) {
               this.name = this.definition.name;
            }

            if(updateFootprint) {
               this.footprint = -1419775765 * this.definition.combatLevel;
            }

            if(clearOverlay) {
               this.cachedOverlay = null;
            }
         }

         if(this.renderer != null) {
            this.renderer.reset();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.he(" + ')');
      }
   }

   @Override
   final boolean isTransparent() {
      return false;
   }

   /**
    * Builds the main model into models[0] and returns false when none is built. Callers must then
    * skip drawing and hit tests. On success it also sets bounds, rotation, slopes, tint, fade and
    * body parts.
    */
   boolean loadModels(RenderDevice device, int flags, int guard) {
      try {
         // Keeps the caller's flags unchanged for buildParts; only the main model gets the extra
         // bits added below.
         int baseFlags = flags;
         ItemFlags sequence = this.getSequence(-1856147251);
         // The walk animator is used only while it is active and not finished. The render paths'
         // shadow code applies the opposite isFinished test.
         SpriteAnimator walkAnimator = this.walker.isActive(-1412889083) && !this.walker.isFinished(-667528774)?this.walker:null;
         ActionState runAnimator = this.runner.isActive(-2061269232) && (!this.runner.flagEnabled || walkAnimator == null)?this.runner:null;
         int offsetX = sequence.offsetX * -1849524389;
         int offsetY = sequence.offsetY * 1298448357;
         // Any sequence offset or shade or specular value adds the low three bits. For example,
         // flags 131072 with offsetX 4 become 131079.
         if(0 != offsetX || offsetY != 0 || 0 != sequence.shadeLevel * 1114324785 || sequence.specularAngle * 1441717619 != 0) {
            flags |= 7;
         }

         // The tint applies only while stepPhase is non-zero and client.cycle lies in [turnRate,
         // walkRate), each read through its multiplier.
         boolean tinted = this.stepPhase != 0 && client.cycle >= this.turnRate * 276432689 && client.cycle < this.walkRate * 1425412133;
         if(tinted) {
            flags |= 524288;
         }

         // Fade the model out over the definition's duration once the timer was started
         boolean fading = false;
         // The alpha falls linearly from 255 over wanderRange cycles. For example, with a duration
         // of 50 and 10 cycles elapsed, 255 - 2550 / 50 = 204. Once the window has passed, the
         // field is zeroed and fading stops. A zero duration fails the window test first, so the
         // division is not reached.
         if(0 != 2108409153 * this.spellCooldown) {
            MenuWidget resolved;
            if(null != this.definition.transformIds) {
               resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2131395328);
            } else {
               resolved = this.definition;
            }

            if(null != resolved && client.cycle < -1959523367 * this.idleTicks + -1728438847 * resolved.wanderRange) {
               this.spellCooldown = 1780206273 * (255 - 255 * (client.cycle - -1959523367 * this.idleTicks) / (resolved.wanderRange * -1728438847));
               fading = true;
            } else {
               this.spellCooldown = 0;
            }
         }

         if(fading) {
            flags |= 256;
         }

         int tick = this.speedX.getWrapped(-2064940077);
         // Every other input is ready at this point: the animators, the flags, the wrapped tick
         // and the render anim id from getSequenceId.
         Model2 model = this.definition.buildModel(device, flags, ItemCache.resourceCache, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, walkAnimator, runAnimator, this.appearanceCache, this.partAngles, tick, this.locationFactory, this.getSequenceId((byte)9), false, -1194053364);
         this.models[0] = model;
         if(model == null) {
            return false;
         }

         // Both heights are read before the model updates its bounds (ActorEntity's twin step).
         this.healthValue = model.getWidth() * 1067537309;
         this.labelHeight = model.getMinHeight() * 1844752259;
         model.updateBounds();
         this.applyRotation(model, -619568895);
         // Without offsets, slopes come from the view radius shifted into world units with zero
         // base. With offsets, they come from the sequence offsets and bases, and only non-zero
         // slope and height values are pushed into the model.
         if(offsetX == 0 && offsetY == 0) {
            this.computeSlopes(tick, this.getViewRadius((short)128) << 9, this.getViewRadius((short)128) << 9, 0, 0, -759712);
         } else {
            this.computeSlopes(tick, offsetX, offsetY, -1902134437 * sequence.baseX, 203349427 * sequence.baseY, -1220517125);
            if(this.slopeX * -1924290353 != 0) {
               this.models[0].setSlopeX(this.slopeX * -1924290353);
            }

            if(1796486251 * this.slopeZ != 0) {
               this.models[0].setSlopeZ(this.slopeZ * 1796486251);
            }

            if(1636582693 * this.heightOffset != 0) {
               this.models[0].setTranslation(0, this.heightOffset * 1636582693, 0);
            }
         }

         if(tinted) {
            // The tint strength is the low byte of stepPhase.
            model.setColorTint(this.lockFlag, this.moveState, this.renderFlag, this.stepPhase & 255);
         }

         if(fading) {
            // The alpha is narrowed to a byte, so 204 arrives as -52 and the callee sees its low
            // eight bits.
            model.setAnimFrame((byte)(this.spellCooldown * 2108409153), null);
         }

         // Body parts use the original flags rather than the ones augmented above.
         this.buildParts(device, sequence, baseFlags, offsetX, offsetY, tick, -43209320);
         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hq(" + ')');
      }
   }

   public final boolean hasDefinitionFlag(byte guard) {
      // True exactly when a definition is set; the try only wraps.
      try {
         return this.definition != null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hl(" + ')');
      }
   }

   /** hasDefinitionFlag (akl.hl) under the name that ViewportConfig's first-commit lines call it by. */
   public boolean isLoaded(byte guard) {
      return this.hasDefinitionFlag(guard);
   }

   @Override
   public boolean isAlive() {
      return ObjectLevelResolver.cacheSlot.hasActions;
   }

   @Override
   public int getRotationNegC() {
      if(null != this.definition.transformIds) {
         MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1079830232);
         if(null != resolved && -1 != 221623551 * resolved.headbarOffset) {
            return resolved.headbarOffset * 221623551;
         }
      }

      return -1 != 221623551 * this.definition.headbarOffset?this.definition.headbarOffset * 221623551:super.getInvertedRotation(1224109934);
   }

   /**
    * Same body as updateDefinition; nothing in it touches the fade timer.
    */
   public void setDefinitionNoTimer(MenuWidget definition, boolean updateName, boolean updateFootprint, boolean clearOverlay) {
      if(this.definition != definition && Flags2.enabled && ByteStringIo.hasPendingEntry(this.index * 646276877, (byte) 32)) {
         WorldSync.resetClientState(-1738529083);
      }

      this.definition = definition;
      if(this.definition != null) {
         if(updateName) {
            this.name = this.definition.name;
         }

         if(updateFootprint) {
            this.footprint = -1419775765 * this.definition.combatLevel;
         }

         if(clearOverlay) {
            this.cachedOverlay = null;
         }
      }

      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   /**
    * Same body as updateDefinition; the name is still replaced when updateName is true.
    */
   public void setDefinitionKeepName(MenuWidget definition, boolean updateName, boolean updateFootprint, boolean clearOverlay) {
      if(this.definition != definition && Flags2.enabled && ByteStringIo.hasPendingEntry(this.index * 646276877, (byte) -126)) {
         WorldSync.resetClientState(-67934500);
      }

      this.definition = definition;
      if(this.definition != null) {
         if(updateName) {
            this.name = this.definition.name;
         }

         if(updateFootprint) {
            this.footprint = -1419775765 * this.definition.combatLevel;
         }

         if(clearOverlay) {
            this.cachedOverlay = null;
         }
      }

      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   /**
    * Same body as updateDefinition; each field changes according to its flag.
    */
   public void setDefinitionKeepAll(MenuWidget definition, boolean updateName, boolean updateFootprint, boolean clearOverlay) {
      if(this.definition != definition && Flags2.enabled && ByteStringIo.hasPendingEntry(this.index * 646276877, (byte) -107)) {
         WorldSync.resetClientState(1565044414);
      }

      this.definition = definition;
      if(this.definition != null) {
         if(updateName) {
            this.name = this.definition.name;
         }

         if(updateFootprint) {
            this.footprint = -1419775765 * this.definition.combatLevel;
         }

         if(clearOverlay) {
            this.cachedOverlay = null;
         }
      }

      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   /**
    * Same as resetHitSplat, with exceptions wrapped with the "akl.hm" tag.
    */
   public void resetDamageTimer(byte guard) {
      try {
         this.spellCooldown = -1313933761;
         this.idleTicks = 253609065 * client.cycle;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.hm(" + ')');
      }
   }

   /**
    * Same steps and results as loadModels, except that exceptions propagate unwrapped.
    */
   boolean buildModelListAlt(RenderDevice device, int flags) {
      int baseFlags = flags;
      ItemFlags sequence = this.getSequence(-1856147251);
      SpriteAnimator walkAnimator = this.walker.isActive(-1233837672) && !this.walker.isFinished(1202246485)?this.walker:null;
      ActionState runAnimator = this.runner.isActive(-1821017993) && (!this.runner.flagEnabled || walkAnimator == null)?this.runner:null;
      int offsetX = sequence.offsetX * -1849524389;
      int offsetY = sequence.offsetY * 1298448357;
      if(0 != offsetX || offsetY != 0 || 0 != sequence.shadeLevel * 1114324785 || sequence.specularAngle * 1441717619 != 0) {
         flags |= 7;
      }

      boolean tinted = this.stepPhase != 0 && client.cycle >= this.turnRate * 276432689 && client.cycle < this.walkRate * 1425412133;
      if(tinted) {
         flags |= 524288;
      }

      boolean fading = false;
      if(0 != 2108409153 * this.spellCooldown) {
         MenuWidget resolved;
         if(null != this.definition.transformIds) {
            resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 42082421);
         } else {
            resolved = this.definition;
         }

         if(null != resolved && client.cycle < this.idleTicks * -1959523367 + resolved.wanderRange * -1728438847) {
            this.spellCooldown = 1780206273 * (255 - 255 * (client.cycle - -1959523367 * this.idleTicks) / (resolved.wanderRange * -1728438847));
            fading = true;
         } else {
            this.spellCooldown = 0;
         }
      }

      if(fading) {
         flags |= 256;
      }

      int tick = this.speedX.getWrapped(-2064940077);
      Model2 model = this.definition.buildModel(device, flags, ItemCache.resourceCache, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, walkAnimator, runAnimator, this.appearanceCache, this.partAngles, tick, this.locationFactory, this.getSequenceId((byte)9), false, -1194053364);
      this.models[0] = model;
      if(model == null) {
         return false;
      }

      this.healthValue = model.getWidth() * 1067537309;
      this.labelHeight = model.getMinHeight() * 1844752259;
      model.updateBounds();
      this.applyRotation(model, -246621349);
      if(offsetX == 0 && offsetY == 0) {
         this.computeSlopes(tick, this.getViewRadius((short)128) << 9, this.getViewRadius((short)128) << 9, 0, 0, 8795334);
      } else {
         this.computeSlopes(tick, offsetX, offsetY, -1902134437 * sequence.baseX, 203349427 * sequence.baseY, 340959936);
         if(this.slopeX * -1924290353 != 0) {
            this.models[0].setSlopeX(this.slopeX * -1924290353);
         }

         if(1796486251 * this.slopeZ != 0) {
            this.models[0].setSlopeZ(this.slopeZ * 1796486251);
         }

         if(1636582693 * this.heightOffset != 0) {
            this.models[0].setTranslation(0, this.heightOffset * 1636582693, 0);
         }
      }

      if(tinted) {
         model.setColorTint(this.lockFlag, this.moveState, this.renderFlag, this.stepPhase & 255);
      }

      if(fading) {
         model.setAnimFrame((byte)(this.spellCooldown * 2108409153), null);
      }

      this.buildParts(device, sequence, baseFlags, offsetX, offsetY, tick, -1877803715);
      return true;
   }

   @Override
   int currentRenderAnim() {
      if(1402460865 * this.cachedValue != -1) {
         return this.cachedValue * 1402460865;
      } else {
         if(this.definition.transformIds != null) {
            MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -183130162);
            if(resolved != null && -1284892355 * resolved.renderAnimId != -1) {
               return -1284892355 * resolved.renderAnimId;
            }
         }

         return -1284892355 * this.definition.renderAnimId;
      }
   }

   boolean isRotatable() {
      return this.definition.rotatable;
   }

   boolean canRotate() {
      return this.definition.rotatable;
   }

   public int getStatCurrentAt(int index) {
      // Reads statCurrent with no wrapping.
      return this.statCurrent[index];
   }

   public int getCurrentStat(int index) {
      return this.statCurrent[index];
   }

   @Override
   public int getSize() {
      return 646276877 * this.index;
   }

   @Override
   void removeObject(RenderDevice device, int guard) {
      try {
         if(this.definition == null) {
            return;
         }
         if(!this.dirty) {
            if(!this.loadModels(device, 0, 555557528)) {
               return;
            }
         }
         Decor camera = device.newCamera();
         camera.copyFrom(this.getCamera());
         camera.translate(0.0F, -5.0F, 0.0F);
         this.buildModel(device, this.models, camera, this.dirty, -377226553);
         for (int n = 0; n < this.models.length; ++n) {
            this.models[n] = null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "akl.fz(" + ')');
      }
   }

   public void putStat(int index, int current, int base) {
      // Same writes as setStat, without exception wrapping.
      this.statCurrent[index] = current;
      this.statBase[index] = base;
   }

   public void showChatText(String text, int color, int effect) {
      // Same duration and call as showOverheadText.
      this.showOverhead(text, color, effect, TimeUtil2.perSecond(93050126) * (-1060193673 * ObjectLevelResolver.cacheSlot.varbitId), -333433993);
   }

   @Override
   public int getRotationNeg() {
      if(null != this.definition.transformIds) {
         MenuWidget resolved = this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -627588657);
         if(null != resolved && -1 != 221623551 * resolved.headbarOffset) {
            return resolved.headbarOffset * 221623551;
         }
      }

      return -1 != 221623551 * this.definition.headbarOffset?this.definition.headbarOffset * 221623551:super.getInvertedRotation(1224109934);
   }

   @Override
   public boolean isPassable() {
      return this.definition.transformIds == null || this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2023382169) != null;
   }

   @Override
   public boolean isFlat() {
      return this.definition.transformIds == null || this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1793997088) != null;
   }

   @Override
   public boolean isVisibleTile() {
      return this.definition.transformIds == null || this.definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -365434992) != null;
   }
}
