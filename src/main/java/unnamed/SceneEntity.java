/*
 * Places a scenery object on the tile grid and handles its rendering and hit testing, with most of
 * the work passed to an ActorModelHolder built in the constructor. The tile-model paths resolve a
 * model, tag it with the entity's tile coordinates, apply decor, attach a renderer state if one
 * exists, then refresh dirtyFlag and the cached bounds. Hit tests use the definition's custom
 * shape when it has one and the resolved model otherwise. Many accessors just return the same
 * modelHolder value multiplied by a constant, and several link and cache operations always throw
 * IllegalStateException.
 */
package unnamed;

public class SceneEntity extends ScenePathEntity implements Actionable {

   /**
    * In this class bounds is assigned only by getTileRender, getAltModel and getTileModel. It is
    * built on the first successful call and then updated in place, so every bounds getter returns
    * null until one of those calls succeeds.
    */
   BoundingSphere bounds;
   /**
    * Set once in the constructor and passed to ConstantsHolder2.obtainRecord each time a hit
    * tester is produced.
    */
   boolean hasExtras;
   public ActorModelHolder modelHolder;
   /**
    * Starts true in the constructor, and each tile-model path sets it again to model.hasAlpha() or
    * a non-null renderer. isPathOpen and hasWall both return it.
    */
   boolean dirtyFlag;

   /**
    * isLocked, isEmpty, isActive, isVisible, isDirty, isSelected and isEnabledAt all return this
    * same isReady(10000) result.
    */
   @Override
   public boolean isLocked() {
      return this.modelHolder.isReady((short)10000);
   }

   @Override
   boolean hasOverlay(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.ba(" + ')');
      }
   }

   /**
    * Returns true from construction until a tile-model path resolves an opaque model with no
    * renderer.
    */
   @Override
   boolean isPathOpen(int dummy) {
      try {
         return this.dirtyFlag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.bx(" + ')');
      }
   }

   /**
    * Returns the cached bounds without building them, the same as getPrimaryModel,
    * getSecondaryModel, getRenderable, getSceneryModel and getAnimatedModel.
    */
   @Override
   public BoundingSphere getRenderableAt(RenderDevice canvas, int dummy) {
      try {
         return this.bounds;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fb(" + ')');
      }
   }

   @Override
   void finishTile(RenderDevice canvas) {
      // If the model cannot be resolved, this method does nothing. resetTile, updateTile,
      // removeObject and clearTile follow the same steps and differ only in the final short
      // argument.
      Model2 model = this.modelHolder.resolveModel(canvas, 262144, true, true, (byte) 85);
      if(null != model) {
         Placement placement = this.getPlacement();
         Geometry loc = placement.position;
         // The cast binds tighter than the shift, so the position is truncated first and then
         // divided by 512. For example, x = 1300.7 gives 1300 >> 9 = 2.
         int tx = (int)loc.x >> 9;
         int tz = (int)loc.z >> 9;
         // The same tile x and tile z are each passed twice.
         this.modelHolder.renderModelTagged(canvas, model, this.getDecor(), tx, tx, tz, tz, false, (short)-5249);
      }

   }

   /**
    * getCounter, getStance, getTimer and getOffset all return modelHolder.index times the same
    * constant.
    */
   @Override
   public int getCounter() {
      return this.modelHolder.index * 1375649635;
   }

   @Override
   SceneHitTester getTileRender(RenderDevice canvas, byte dummy) {
      try {
         // A null model returns null before any decor, hit tester, renderer or bounds work, so
         // dirtyFlag and bounds keep their old values.
         Model2 model = this.modelHolder.resolveModel(canvas, 2048, false, true, (byte)100);
         if (null == model) {
            return null;
         } else {
            Decor out = this.getDecor();
            Placement placement = this.getPlacement();
            // The hit tester is obtained before rendering and returned unchanged at the end.
            SceneHitTester sceneHitTester = ConstantsHolder2.obtainRecord(this.hasExtras, 826293211);

            int tileX = (int)placement.position.x >> 9;
            int tileZ = (int)placement.position.z >> 9;
            // Unlike the finishTile-style paths, this call passes true as the flag before the
            // final short.
            this.modelHolder.renderModelTagged(canvas, model, out, tileX, tileX, tileZ, tileZ, true, (short)-16460);

            TileLocation altHolder = this.modelHolder.getSequence(1886977738);
            // With a custom shape, the decor is applied with a null transform and the canvas draws
            // the shape at tileObjects[0]. Without one, the model takes tileObjects[0] directly.
            if(altHolder.customShape != null) {
               model.applyDecor(out, null, 0);
               canvas.drawDecor(out, this.tileObjects[0], altHolder.customShape);
            } else {
               model.applyDecor(out, this.tileObjects[0], 0);
            }

            if(this.modelHolder.renderer != null) {
               canvas.attachRenderer(this.modelHolder.renderer.getState());
            }

            // Computed after the renderer is attached, so it reflects the renderer present on this
            // call.
            this.dirtyFlag = model.hasAlpha() || this.modelHolder.renderer != null;
            if(this.bounds == null) {
               // The first call allocates the bounds record from the integer position and the
               // model. Later calls reuse that record through applyModelSettings.
               this.bounds = NodeList.buildRecord((int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, -2038620996);
            } else {
               Definition2.applyModelSettings(this.bounds, (int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, 1807198711);
            }

            return sceneHitTester;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fx(" + ')');
      }
   }

   /**
    * Runs the same steps in the same order as getTileRender, with different trailing integer
    * arguments.
    */
   @Override
   SceneHitTester getAltModel(RenderDevice canvas) {
      Model2 model = this.modelHolder.resolveModel(canvas, 2048, false, true, (byte) 9);
      if(null == model) {
         return null;
      } else {
         Decor decor = this.getDecor();
         Placement placement = this.getPlacement();
         SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.hasExtras, 473567339);
         int tileX = (int)placement.position.x >> 9;
         int tileZ = (int)placement.position.z >> 9;
         this.modelHolder.renderModelTagged(canvas, model, decor, tileX, tileX, tileZ, tileZ, true, (short)2982);
         TileLocation altHolder = this.modelHolder.getSequence(1119968637);
         if(altHolder.customShape != null) {
            model.applyDecor(decor, (Transform)null, 0);
            canvas.drawDecor(decor, this.tileObjects[0], altHolder.customShape);
         } else {
            model.applyDecor(decor, this.tileObjects[0], 0);
         }

         if(this.modelHolder.renderer != null) {
            canvas.attachRenderer(this.modelHolder.renderer.getState());
         }

         this.dirtyFlag = model.hasAlpha() || this.modelHolder.renderer != null;
         if(this.bounds == null) {
            this.bounds = NodeList.buildRecord((int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, -1807170811);
         } else {
            Definition2.applyModelSettings(this.bounds, (int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, 982442518);
         }

         return hitTester;
      }
   }

   @Override
   boolean checkPlacement(RenderDevice canvas, int x, int y, int dummy) {
      try {
         // With a custom shape, the test uses only canvas.checkBounds and never resolves a model.
         // Otherwise, a model that cannot be resolved counts as a miss. isBlockedAt, isVisibleAt
         // and isReachable run the same logic.
         TileLocation altHolder = this.modelHolder.getSequence(1575786846);
         if(null != altHolder.customShape) {
            return canvas.checkBounds(x, y, this.getDecor(), altHolder.customShape, -1540928506);
         } else {
            Model2 model = this.modelHolder.resolveModel(canvas, 131072, false, false, (byte)23);
            if(null == model) {
               return false;
            } else {
               return model.hitTest(x, y, this.getDecor(), false, 0);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fu(" + ')');
      }
   }

   @Override
   final boolean isInRange(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fg(" + ')');
      }
   }

   /**
    * Always throws IllegalStateException, which the catch then rewraps. linkTileAnimated,
    * linkTiles, clearCache and refreshTile also always throw, but without wrapping.
    */
   @Override
   final void linkWithOffset(RenderDevice canvas, TileGridBase grid, int x, int y, int z, boolean flag, int dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fw(" + ')');
      }
   }

   @Override
   final void clearOverlay(byte dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fy(" + ')');
      }
   }

   @Override
   boolean isCorner() {
      return false;
   }

   @Override
   public void refresh() { }

   @Override
   public int getSlot(int dummy) {
      try {
         // getSlot, getIndex and getFrame return the same product of modelHolder.depth.
         return this.modelHolder.depth * -1334040119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.g(" + ')');
      }
   }

   /**
    * applySpriteData, applySpriteDataB and applySpriteDataC all forward the data to
    * modelHolder.setScene and differ only in the integer argument.
    */
   public void applySpriteData(SpriteData spriteData, int dummy) {
      try {
         this.modelHolder.setScene(spriteData, -389888470);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.bt(" + ')');
      }
   }

   @Override
   public void reset(byte dummy) {
      try {}catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.o(" + ')');
      }
   }

   @Override
   final void linkTileAnimated(RenderDevice canvas, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   boolean isBlockedAt(RenderDevice canvas, int x, int y) {
      TileLocation altHolder = this.modelHolder.getSequence(962859652);
      if(null != altHolder.customShape) {
         return canvas.checkBounds(x, y, this.getDecor(), altHolder.customShape, -1540928506);
      } else {
         Model2 model = this.modelHolder.resolveModel(canvas, 131072, false, false, (byte)7);
         if(null == model) {
            return false;
         } else {
            return model.hitTest(x, y, this.getDecor(), false, 0);
         }
      }
   }

   /**
    * getRotation and getLevel both return modelHolder.getHeight with the same argument.
    */
   @Override
   public int getRotation(byte dummy) {
      try {
         return this.modelHolder.getHeight(-831991182);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.bb(" + ')');
      }
   }

   /**
    * setTarget and applyOverride both release the holder's model for this canvas.
    */
   @Override
   public void setTarget(RenderDevice canvas, int dummy) {
      try {
         this.modelHolder.releaseModel(canvas, 1805737555);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.i(" + ')');
      }
   }

   @Override
   public int getStance() {
      return this.modelHolder.index * 1375649635;
   }

   @Override
   public int getTimer() {
      return this.modelHolder.index * 1375649635;
   }

   @Override
   public BoundingSphere getPrimaryModel(RenderDevice canvas) {
      return this.bounds;
   }

   public SceneEntity(TileGrid sceneData, RenderDevice canvas, DefinitionCache3 channelFlags, TileLocation definition, int level, int plane, int x, int y, int z, boolean suppressExtras, int type, int rotation, int variant) {
      // The super constructor receives definition.sizeHint multiplied by a constant, and
      // modelHolder is still null at that point.
      super(sceneData, x, y, z, level, plane, 1041500565 * definition.sizeHint);

      try {
         this.dirtyFlag = true;
         // The holder receives this entity as its owner together with the type, plane, rotation
         // and variant values.
         this.modelHolder = new ActorModelHolder(canvas, channelFlags, definition, 2028886753 * ConfigSlot.TYPE_Q.value, type, plane, this, suppressExtras, rotation, variant);
         // hasExtras is true only when the scaled actionCount is nonzero and suppressExtras is
         // false. For example, an actionCount product of 0 forces false.
         this.hasExtras = definition.actionCount * -321654739 != 0 && !suppressExtras;
         // Runs before any method can read tileObjects[0].
         this.allocObjects(1, (byte)105);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.<init>(" + ')');
      }
   }

   @Override
   public int getIndex() {
      return this.modelHolder.depth * -1334040119;
   }

   @Override
   public int getOffset(int dummy) {
      try {
         return this.modelHolder.index * 1375649635;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.t(" + ')');
      }
   }

   @Override
   public void release() { }

   @Override
   public void clearState() { }

   @Override
   public boolean isEmpty() {
      return this.modelHolder.isReady((short)10000);
   }

   @Override
   public void applyOverride(RenderDevice canvas) {
      this.modelHolder.releaseModel(canvas, 745077930);
   }

   @Override
   boolean isVisibleAt(RenderDevice canvas, int x, int y) {
      TileLocation altHolder = this.modelHolder.getSequence(-403505440);
      if(null != altHolder.customShape) {
         return canvas.checkBounds(x, y, this.getDecor(), altHolder.customShape, -1540928506);
      } else {
         Model2 model = this.modelHolder.resolveModel(canvas, 131072, false, false, (byte)126);
         if(null == model) {
            return false;
         } else {
            return model.hitTest(x, y, this.getDecor(), false, 0);
         }
      }
   }

   @Override
   public boolean isActive() {
      return this.modelHolder.isReady((short)10000);
   }

   @Override
   public boolean isVisible() {
      return this.modelHolder.isReady((short)10000);
   }

   /**
    * getRotationNeg, getRotationNegB, getRotationNegC and getInvertedRotation all return
    * modelHolder.getHeightOffset and differ only in the argument.
    */
   @Override
   public int getRotationNegB() {
      return this.modelHolder.getHeightOffset(2043261847);
   }

   /**
    * isReady and hasFlag always return true. hasOverlay, isInRange, isCorner, isBridge,
    * isOccluded, isTransparent and isEdge always return false.
    */
   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   boolean isBridge() {
      return false;
   }

   @Override
   boolean isOccluded() {
      return false;
   }

   @Override
   public boolean hasFlag(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.h(" + ')');
      }
   }

   @Override
   boolean hasWall() {
      return this.dirtyFlag;
   }

   @Override
   public int getLevel() {
      return this.modelHolder.getHeight(-831991182);
   }

   @Override
   public boolean isDirty() {
      return this.modelHolder.isReady((short)10000);
   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice canvas) {
      return this.bounds;
   }

   @Override
   public BoundingSphere getRenderable(RenderDevice canvas) {
      return this.bounds;
   }

   @Override
   public BoundingSphere getSceneryModel(RenderDevice canvas) {
      return this.bounds;
   }

   @Override
   public BoundingSphere getAnimatedModel(RenderDevice canvas) {
      return this.bounds;
   }

   @Override
   public int getRotationNeg() {
      return this.modelHolder.getHeightOffset(820335734);
   }

   @Override
   public int getRotationNegC() {
      return this.modelHolder.getHeightOffset(666979363);
   }

   @Override
   public int getFrame() {
      return this.modelHolder.depth * -1334040119;
   }

   @Override
   public int getInvertedRotation(int dummy) {
      try {
         return this.modelHolder.getHeightOffset(1556877253);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.bj(" + ')');
      }
   }

   /**
    * applyTo, onAttach(canvas) and onDetach(canvas) all call modelHolder.refreshModel on the given
    * canvas.
    */
   @Override
   public void applyTo(RenderDevice canvas, short dummy) {
      try {
         this.modelHolder.refreshModel(canvas, (byte) 112);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.a(" + ')');
      }
   }

   @Override
   void resetTile(RenderDevice canvas) {
      Model2 model = this.modelHolder.resolveModel(canvas, 262144, true, true, (byte)33);
      if(null != model) {
         Placement placement = this.getPlacement();
         Geometry loc = placement.position;
         int tx = (int)loc.x >> 9;
         int tz = (int)loc.z >> 9;
         this.modelHolder.renderModelTagged(canvas, model, this.getDecor(), tx, tx, tz, tz, false, (short)-2021);
      }
   }

   @Override
   void updateTile(RenderDevice canvas) {
      Model2 model = this.modelHolder.resolveModel(canvas, 262144, true, true, (byte)39);
      if(null != model) {
         Placement placement = this.getPlacement();
         Geometry loc = placement.position;
         int tx = (int)loc.x >> 9;
         int tz = (int)loc.z >> 9;
         this.modelHolder.renderModelTagged(canvas, model, this.getDecor(), tx, tx, tz, tz, false, (short)-15250);
      }
   }

   public void applySpriteDataB(SpriteData spriteData) {
      this.modelHolder.setScene(spriteData, -158214315);
   }

   @Override
   public boolean isSelected() {
      return this.modelHolder.isReady((short)10000);
   }

   /**
    * getPriority, scaleBy and getMode all return modelHolder.width times the same constant, and
    * scaleBy ignores q.
    */
   @Override
   public int getPriority() {
      return -2021670329 * this.modelHolder.width;
   }

   @Override
   public int scaleBy(int q) {
      try {
         return -2021670329 * this.modelHolder.width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.b(" + ')');
      }
   }

   @Override
   boolean isReachable(RenderDevice canvas, int x, int y) {
      TileLocation altHolder = this.modelHolder.getSequence(-1027750262);
      if(null != altHolder.customShape) {
         return canvas.checkBounds(x, y, this.getDecor(), altHolder.customShape, -1540928506);
      } else {
         Model2 model = this.modelHolder.resolveModel(canvas, 131072, false, false, (byte)41);
         if(null == model) {
            return false;
         } else {
            return model.hitTest(x, y, this.getDecor(), false, 0);
         }
      }
   }

   @Override
   final void linkTiles(RenderDevice canvas, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public boolean isEnabledAt(int dummy) {
      try {
         return this.modelHolder.isReady((short)10000);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.v(" + ')');
      }
   }

   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   @Override
   final void refreshTile() {
      throw new IllegalStateException();
   }

   @Override
   public int getMode() {
      return -2021670329 * this.modelHolder.width;
   }

   /**
    * Runs the same steps as getTileRender, including the updates to dirtyFlag and bounds.
    */
   @Override
   SceneHitTester getTileModel(RenderDevice canvas) {
      Model2 model = this.modelHolder.resolveModel(canvas, 2048, false, true, (byte)100);
      if(null == model) {
         return null;
      } else {
         Decor decor = this.getDecor();
         Placement placement = this.getPlacement();
         SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.hasExtras, 25700499);
         int tileX = (int)placement.position.x >> 9;
         int tileZ = (int)placement.position.z >> 9;
         this.modelHolder.renderModelTagged(canvas, model, decor, tileX, tileX, tileZ, tileZ, true, (short)-10148);
         TileLocation altHolder = this.modelHolder.getSequence(1877224443);
         if(altHolder.customShape != null) {
            model.applyDecor(decor, (Transform)null, 0);
            canvas.drawDecor(decor, this.tileObjects[0], altHolder.customShape);
         } else {
            model.applyDecor(decor, this.tileObjects[0], 0);
         }

         if(this.modelHolder.renderer != null) {
            canvas.attachRenderer(this.modelHolder.renderer.getState());
         }

         this.dirtyFlag = model.hasAlpha() || this.modelHolder.renderer != null;
         if(this.bounds == null) {
            this.bounds = NodeList.buildRecord((int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, -889604144);
         } else {
            Definition2.applyModelSettings(this.bounds, (int)placement.position.x, (int)placement.position.y, (int)placement.position.z, model, 239055289);
         }

         return hitTester;
      }
   }

   @Override
   public void onAttach(RenderDevice canvas) {
      this.modelHolder.refreshModel(canvas, (byte) 84);
   }

   @Override
   public void onDetach(RenderDevice canvas) {
      this.modelHolder.refreshModel(canvas, (byte) 48);
   }

   @Override
   final boolean isTransparent() {
      return false;
   }

   @Override
   final boolean isEdge() {
      return false;
   }

   public void applySpriteDataC(SpriteData spriteData) {
      this.modelHolder.setScene(spriteData, 461556683);
   }

   @Override
   void removeObject(RenderDevice canvas, int dummy) {
      try {
         Model2 model = this.modelHolder.resolveModel(canvas, 262144, true, true, (byte)23);
         if(null != model) {
            Placement placement = this.getPlacement();
            Geometry loc = placement.position;
            int tx = (int)loc.x >> 9;
            int tz = (int)loc.z >> 9;
            this.modelHolder.renderModelTagged(canvas, model, this.getDecor(), tx, tx, tz, tz, false, (short)2236);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.fz(" + ')');
      }
   }

   @Override
   void clearTile(RenderDevice canvas) {
      Model2 model = this.modelHolder.resolveModel(canvas, 262144, true, true, (byte)102);
      if(null != model) {
         Placement placement = this.getPlacement();
         Geometry loc = placement.position;
         int tx = (int)loc.x >> 9;
         int tz = (int)loc.z >> 9;
         this.modelHolder.renderModelTagged(canvas, model, this.getDecor(), tx, tx, tz, tz, false, (short)15781);
      }
   }

   /**
    * Returns null for a null base. Otherwise it builds a flat quad centred on the base's x/z
    * footprint and sized to it, bound to target if given, then tilted and lifted. The untransformed
    * quad is cached per colour and face byte.
    */
   public static Model2 buildRenderModel(RenderDevice canvas, int playerX, int angle, int scale, int offsetY, Model2 base, short rgb, byte faceB, SpriteAnimator target, int dummy) {
      try {
         if(null == base) {
            return null;
         } else {
            // These are the base flags. A target adds its layer flags, and then &= -513 clears bit
            // 512, so that bit is never requested when a target is given.
            int varFlags = 2055;
            if(target != null) {
               varFlags |= target.getLayerFlags(869574403);
               varFlags &= -513;
            }

            // cache key combines the colour and the byte face value
            long varLong = (rgb & 65535) << 8 | (faceB & 255);
            Model2 varModel;
            synchronized (ModelCache.cache) {
               // The key masks rgb to 16 bits before the shift, so a negative short does not
               // sign-extend. For example, rgb 0x1234 and faceB 0x56 give the key 0x123456.
               varModel = (Model2) ModelCache.cache.get(varLong);
            }

            // The quad is rebuilt when nothing is cached or when checkFlags reports a mismatch. If
            // a stale entry exists, its flags are merged in first, so the new model covers both
            // sets.
            if(null == varModel || 0 != canvas.checkFlags(varModel.getFlags(), varFlags)) {
               if(varModel != null) {
                  varFlags = canvas.mergeFlags(varFlags, varModel.getFlags());
               }

               ModelBuilder modelData = new ModelBuilder(4, 2, 2);

               int faceSize = 128;
               int[] num = new int[4];
               // The four corners lie in the y = 0 plane at ±128 on x and z.
               num[0] = modelData.addVertex(-faceSize, 0, -faceSize);
               num[1] = modelData.addVertex(faceSize, 0, -faceSize);
               num[2] = modelData.addVertex(faceSize, 0, faceSize);
               num[3] = modelData.addVertex(-faceSize, 0, faceSize);

               // The faces 0-1-2 and 0-2-3 together cover the square, and both take the given
               // faceB and rgb.
               modelData.addFace(0, 1, 2, (byte) 1, (byte) 0, (short) 0, faceB, rgb);
               modelData.addFace(0, 2, 3, (byte)1, (byte) 0, (short)0, faceB, rgb);
               modelData.addTriangle((short)1, (short)2, (short) 0);
               modelData.addTriangle((short)2, (short)3, (short)0);
               varModel = canvas.createModel(modelData, varFlags, -613327565 * Network.version, 64, 768);
               synchronized (ModelCache.cache) {
                  // put takes the model first and the key second. The rebuilt model replaces the
                  // old entry for the same key.
                  ModelCache.cache.put(varModel, varLong);
               }
            }

            // Subtraction and addition bind tighter than the shift. With minX = -100 and maxX =
            // 300, the scale uses 200 and the translate uses midpoint 100.
            int minX = base.getMinX();
            int maxX = base.getMaxX();
            int minZ = base.getMinZ();
            int maxZ = base.getMaxZ();

            Model2 result;
            if(null != target) {
               result = varModel.copy((byte)3, varFlags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
               // drawBase receives result before the rotate and offsetY steps below change that
               // same object.
               target.drawBase(result, 894145889);
            } else {
               result = varModel.copy((byte)3, varFlags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(maxX + minX >> 1, 0, maxZ + minZ >> 1);
            }

            // A zero angle, scale or offsetY skips that step. offsetY goes through translate as its y
            // component only.
            if(angle != 0) {
               // angle drives rotateX and scale drives rotateZ.
               result.rotateX(angle);
            }

            if(scale != 0) {
               result.rotateZ(scale);
            }

            if(offsetY != 0) {
               result.translate(0, offsetY, 0);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeg.b(" + ')');
      }
   }
}
