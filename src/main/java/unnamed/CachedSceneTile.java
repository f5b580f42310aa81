/*
 * Places an object on the scene tile grid and hands its model, animation and query values to an
 * ActorModelHolder built in the constructor. Three draw paths do the same steps in order: resolve
 * the model, draw it or a custom shape, register any renderer effect, recompute the dynamic flag,
 * then create or update a cached BoundingSphere at the entity's position, which the model getters
 * return. Four hit tests check a point against the custom shape or the resolved model. The linking
 * and cache-clearing overrides are unsupported and throw. Static helpers pick a rotation mask,
 * write bits into an effect amount and clamp a scripted scroll position.
 */
package unnamed;

public class CachedSceneTile extends ScenePathEntity implements Actionable {

   /**
    * Set true by the constructor; each draw path that resolves a model replaces it with whether
    * the model is dynamic or a renderer is attached, and isPathOpen and hasWall report it.
    */
   boolean dynamic;
   /**
    * True only when the location's scaled actionCount is nonzero and the object is not locked;
    * passed to ConstantsHolder2.obtainRecord to choose the hit tester the draw paths return.
    */
   boolean isMembers;
   /**
    * Null until a draw path first resolves a model; only getTileModel, getAltModel and
    * getTileRender assign it in this class, so every model getter can return null before that.
    */
   BoundingSphere cachedModel;
   /**
    * Single-bit masks for rotations 0 to 3, one array for most types and one for the two
    * ConfigSlot types checked in pickMask; indexed by rotation & 3, so four entries cover every
    * int.
    */
   static final int[] lowMasks;
   static final int[] highMasks;
   /**
    * Created once in the constructor and never reassigned here; almost every query, update and hit
    * test forwards to it.
    */
   public ActorModelHolder modelHolder;

   static {
      lowMasks = new int[]{1, 2, 4, 8};
      highMasks = new int[]{16, 32, 64, 128};
   }

   @Override
   final void clearCache() {
      // Unsupported for this type, so callers must not clear the cache through it.
      throw new IllegalStateException();
   }

   @Override
   boolean hasOverlay(int dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.ba(" + ')');
      }
   }

   @Override
   boolean isPathOpen(int dummy) {
      try {
         return this.dynamic;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.bx(" + ')');
      }
   }

   @Override
   public BoundingSphere getAnimatedModel(RenderDevice device) {
      // getPrimaryModel, getSecondaryModel, getRenderableAt, getSceneryModel and getRenderable
      // return this same cached sphere.
      return this.cachedModel;
   }

   @Override
   SceneHitTester getTileModel(RenderDevice device) {
      // A null model means nothing can be drawn yet: the method returns null without drawing and
      // leaves the dynamic flag and the cached sphere unchanged.
      Model2 sprite = this.modelHolder.resolveModel(device, 2048, false, true, (byte) 112);
      if (sprite == null) {
         return null;
      } else {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         // The hit tester is picked from isMembers before drawing and returned unchanged at the
         // end.
         SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.isMembers, 519460098);
         // world coordinates to tile coordinates (512 units per tile)
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         // Passes true for this argument where the update paths pass false.
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, true, (short) 30312);
         TileLocation location = this.modelHolder.getSequence(-1772073087);
         // With a custom shape, the model is drawn with no tile object and the shape takes
         // tileObjects[0]; without one, tileObjects[0] goes to the model draw.
         if (location.customShape != null) {
            sprite.draw(camera, null, 0);
            device.drawShape(camera, this.tileObjects[0], location.customShape);
         } else {
            sprite.draw(camera, this.tileObjects[0], 0);
         }

         if (null != this.modelHolder.renderer) {
            device.addEffect(this.modelHolder.renderer.getEffect());
         }

         // Either a dynamic model or an attached renderer makes the tile dynamic; with both absent
         // it stays false until the next draw.
         this.dynamic = sprite.isDynamic() || this.modelHolder.renderer != null;
         if (null == this.cachedModel) {
            // The first draw builds the sphere from the truncated position and the model; later
            // draws pass the existing object to applyModelSettings instead of building a new one.
            this.cachedModel = NodeList.buildRecord((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, -138008101);
         } else {
            Definition2.applyModelSettings(this.cachedModel, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, -1427141055);
         }

         return hitTester;
      }
   }

   @Override
   public int getInvertedRotation(int dummy) {
      try {
         // getRotationNeg, getRotationNegB and getRotationNegC also return holder.getHeightOffset;
         // only the integer passed differs.
         return this.modelHolder.getHeightOffset(796292506);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.bj(" + ')');
      }
   }

   public void updateScene(SpriteData scene, int dummy) {
      try {
         // updateScene and applyState both hand the scene to the holder; only the integer passed
         // differs.
         this.modelHolder.setScene(scene, -741697147);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.bd(" + ')');
      }
   }

   @Override
   public int getCounter() {
      // getCounter, getOffset, getStance and getTimer all return this same scaled holder index.
      return 1375649635 * this.modelHolder.index;
   }

   @Override
   void updateTile(RenderDevice device) {
      // Update path: resolves with 262144 and true as the third argument, then only asks the
      // holder to render; nothing is drawn, no effect is added and cachedModel and dynamic stay as
      // they are. resetTile, finishTile, clearTile and removeObject repeat these steps with other
      // tags.
      Model2 sprite = this.modelHolder.resolveModel(device, 262144, true, true, (byte) 101);
      if (sprite != null) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         // Worked example: position.x 1300.5 casts to 1300 and 1300 >> 9 gives tile 2, while -100
         // gives -1 because the shift keeps the sign.
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, false, (short) -11631);
      }

   }

   @Override
   boolean checkPlacement(RenderDevice device, int x, int y, int dummy) {
      try {
         // A custom shape takes priority: the point is tested against it alone and the model is
         // never resolved. Without one, the model is resolved with 131072 and an unavailable model
         // counts as a miss. isVisibleAt, isBlockedAt and isReachable run the same test.
         TileLocation location = this.modelHolder.getSequence(195286680);
         if (location.customShape != null) {
            return device.checkBounds(x, y, this.getCamera(), location.customShape, -1540928506);
         } else {
            Model2 sprite = this.modelHolder.resolveModel(device, 131072, false, false, (byte) 17);
            if (null == sprite) {
               return false;
            } else {
               return sprite.containsPoint(x, y, this.getCamera(), false, 0);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fu(" + ')');
      }
   }

   @Override
   public boolean hasFlag(int dummy) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.h(" + ')');
      }
   }

   @Override
   public void applyTo(RenderDevice device, short dummy) {
      try {
         // applyTo, onAttach and onDetach all ask the holder to refresh its model; setTarget and
         // applyOverride ask it to release the model instead.
         this.modelHolder.refreshModel(device, (byte) 46);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.a(" + ')');
      }
   }

   @Override
   public void reset(byte dummy) {
      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.o(" + ')');
      }
   }

   @Override
   final boolean isInRange(int dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fg(" + ')');
      }
   }

   @Override
   public void setTarget(RenderDevice device, int dummy) {
      try {
         this.modelHolder.releaseModel(device, 2135617766);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.i(" + ')');
      }
   }

   @Override
   public int getSlot(int dummy) {
      try {
         // getSlot, getFrame and getIndex return this same scaled holder depth.
         return this.modelHolder.depth * -1334040119;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.g(" + ')');
      }
   }

   @Override
   boolean isBridge() {
      // isBridge, isOccluded, isCorner, isTransparent and isEdge are constant false, while hasFlag
      // and isReady are constant true.
      return false;
   }

   @Override
   public void onAttach(RenderDevice device) {
      this.modelHolder.refreshModel(device, (byte) 69);
   }

   @Override
   public boolean isEnabledAt(int dummy) {
      try {
         // isDirty, isSelected, isActive, isLocked, isVisible and isEmpty all return this same
         // holder readiness check.
         return this.modelHolder.isReady((short) 10000);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.v(" + ')');
      }
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public int getOffset(int dummy) {
      try {
         return 1375649635 * this.modelHolder.index;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.t(" + ')');
      }
   }

   @Override
   public int getStance() {
      return 1375649635 * this.modelHolder.index;
   }

   @Override
   public int getTimer() {
      return 1375649635 * this.modelHolder.index;
   }

   @Override
   public int scaleBy(int dummy) {
      try {
         // scaleBy, getMode and getPriority return this same scaled holder width.
         return -2021670329 * this.modelHolder.width;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.b(" + ')');
      }
   }

   @Override
   public int getFrame() {
      return this.modelHolder.depth * -1334040119;
   }

   @Override
   public int getIndex() {
      return this.modelHolder.depth * -1334040119;
   }

   @Override
   public void clearState() {
   }

   @Override
   public void release() {
   }

   @Override
   public int getRotation(byte dummy) {
      try {
         // getLevel returns this same holder height.
         return this.modelHolder.getHeight(-831991182);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.bb(" + ')');
      }
   }

   @Override
   boolean isVisibleAt(RenderDevice device, int x, int y) {
      TileLocation location = this.modelHolder.getSequence(-2089206901);
      if (location.customShape != null) {
         return device.checkBounds(x, y, this.getCamera(), location.customShape, -1540928506);
      } else {
         Model2 sprite = this.modelHolder.resolveModel(device, 131072, false, false, (byte) 16);
         if (null == sprite) {
            return false;
         } else {
            return sprite.containsPoint(x, y, this.getCamera(), false, 0);
         }
      }
   }

   @Override
   public boolean isDirty() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   public boolean isSelected() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   public boolean isActive() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   final void linkWithOffset(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag, int dummy) {
      try {
         // Thrown inside the try, so the handler below hands it to ErrorWrapper.wrapException with
         // the method tag; linkTiles, linkTileAnimated and refreshTile throw without that
         // wrapping.
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fw(" + ')');
      }
   }

   @Override
   public boolean isLocked() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   public boolean isVisible() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   public void refresh() {
   }

   @Override
   boolean isOccluded() {
      return false;
   }

   @Override
   boolean isCorner() {
      return false;
   }

   @Override
   final void clearOverlay(byte dummy) {
      try {
         // Unsupported like the linking overrides; wrapped by the handler below.
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fy(" + ')');
      }
   }

   @Override
   public int getLevel() {
      return this.modelHolder.getHeight(-831991182);
   }

   @Override
   public BoundingSphere getPrimaryModel(RenderDevice device) {
      return this.cachedModel;
   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice device) {
      return this.cachedModel;
   }

   @Override
   public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
      try {
         return this.cachedModel;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fb(" + ')');
      }
   }

   @Override
   public BoundingSphere getSceneryModel(RenderDevice device) {
      return this.cachedModel;
   }

   @Override
   final void linkTiles(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public int getRotationNeg() {
      return this.modelHolder.getHeightOffset(1685646873);
   }

   @Override
   public int getRotationNegB() {
      return this.modelHolder.getHeightOffset(1965574291);
   }

   @Override
   public int getRotationNegC() {
      return this.modelHolder.getHeightOffset(1613271221);
   }

   @Override
   public boolean isEmpty() {
      return this.modelHolder.isReady((short) 10000);
   }

   @Override
   SceneHitTester getAltModel(RenderDevice device) {
      // Repeats getTileModel step for step, apart from the tags passed to the holder and helpers.
      Model2 sprite = this.modelHolder.resolveModel(device, 2048, false, true, (byte) 84);
      if (sprite == null) {
         return null;
      } else {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.isMembers, 2141905910);
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, true, (short) -22770);
         TileLocation location = this.modelHolder.getSequence(-364048056);
         if (location.customShape != null) {
            sprite.draw(camera, null, 0);
            device.drawShape(camera, this.tileObjects[0], location.customShape);
         } else {
            sprite.draw(camera, this.tileObjects[0], 0);
         }

         if (null != this.modelHolder.renderer) {
            device.addEffect(this.modelHolder.renderer.getEffect());
         }

         this.dynamic = sprite.isDynamic() || this.modelHolder.renderer != null;
         if (null == this.cachedModel) {
            this.cachedModel = NodeList.buildRecord((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, -522596603);
         } else {
            Definition2.applyModelSettings(this.cachedModel, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, 405227238);
         }

         return hitTester;
      }
   }

   @Override
   void resetTile(RenderDevice device) {
      Model2 sprite = this.modelHolder.resolveModel(device, 262144, true, true, (byte) 93);
      if (sprite != null) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, false, (short) 5868);
      }

   }

   @Override
   boolean hasWall() {
      return this.dynamic;
   }

   @Override
   void finishTile(RenderDevice device) {
      Model2 sprite = this.modelHolder.resolveModel(device, 262144, true, true, (byte) 122);
      if (sprite != null) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, false, (short) 11013);
      }

   }

   @Override
   void clearTile(RenderDevice device) {
      Model2 sprite = this.modelHolder.resolveModel(device, 262144, true, true, (byte) 103);
      if (sprite != null) {
         Decor camera = this.getCamera();
         Placement placement = this.getPlacement();
         int tileX = (int) placement.position.x >> 9;
         int tileZ = (int) placement.position.z >> 9;
         this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, false, (short) 3450);
      }

   }

   @Override
   boolean isBlockedAt(RenderDevice device, int x, int y) {
      TileLocation location = this.modelHolder.getSequence(-1214700108);
      if (location.customShape != null) {
         return device.checkBounds(x, y, this.getCamera(), location.customShape, -1540928506);
      } else {
         Model2 sprite = this.modelHolder.resolveModel(device, 131072, false, false, (byte) 44);
         if (null == sprite) {
            return false;
         } else {
            return sprite.containsPoint(x, y, this.getCamera(), false, 0);
         }
      }
   }

   @Override
   SceneHitTester getTileRender(RenderDevice device, byte dummy) {
      try {
         // The third copy of the getTileModel sequence, and the only draw path whose runtime
         // failures pass through ErrorWrapper.
         Model2 sprite = this.modelHolder.resolveModel(device, 2048, false, true, (byte) 102);
         if (sprite == null) {
            return null;
         } else {
            Decor camera = this.getCamera();
            Placement placement = this.getPlacement();
            SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.isMembers, 1945200300);
            int tileX = (int) placement.position.x >> 9;
            int tileZ = (int) placement.position.z >> 9;
            this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, true, (short) 7248);
            TileLocation location = this.modelHolder.getSequence(404345646);
            if (location.customShape != null) {
               sprite.draw(camera, null, 0);
               device.drawShape(camera, this.tileObjects[0], location.customShape);
            } else {
               sprite.draw(camera, this.tileObjects[0], 0);
            }

            if (null != this.modelHolder.renderer) {
               device.addEffect(this.modelHolder.renderer.getEffect());
            }

            this.dynamic = sprite.isDynamic() || this.modelHolder.renderer != null;
            if (null == this.cachedModel) {
               this.cachedModel = NodeList.buildRecord((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, -909105911);
            } else {
               Definition2.applyModelSettings(this.cachedModel, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, sprite, 1697476207);
            }

            return hitTester;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fx(" + ')');
      }
   }

   @Override
   public BoundingSphere getRenderable(RenderDevice device) {
      return this.cachedModel;
   }

   @Override
   boolean isReachable(RenderDevice device, int x, int y) {
      TileLocation location = this.modelHolder.getSequence(1737123416);
      if (location.customShape != null) {
         return device.checkBounds(x, y, this.getCamera(), location.customShape, -1540928506);
      } else {
         Model2 sprite = this.modelHolder.resolveModel(device, 131072, false, false, (byte) 78);
         if (null == sprite) {
            return false;
         } else {
            return sprite.containsPoint(x, y, this.getCamera(), false, 0);
         }
      }
   }

   @Override
   final void linkTileAnimated(RenderDevice device, TileGridBase grid, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public void onDetach(RenderDevice device) {
      this.modelHolder.refreshModel(device, (byte) 91);
   }

   @Override
   final void refreshTile() {
      throw new IllegalStateException();
   }

   @Override
   public int getMode() {
      return this.modelHolder.width * -2021670329;
   }

   @Override
   public int getPriority() {
      return this.modelHolder.width * -2021670329;
   }

   public CachedSceneTile(TileGrid grid, RenderDevice device, DefinitionCache3 definitions, TileLocation location, int level, int plane, int x, int y, int z, boolean locked, int type, int rotation, int settings, int config) {
      // The superclass gets a PartMapper table entry computed from type and rotation before any
      // field here is set.
      super(grid, x, y, z, level, plane, PartMapper.getTableEntry(type, rotation, -1949712853));
      try {
         this.dynamic = true;
         // The holder receives this entity while it is still being constructed; isMembers and the
         // object allocation are set only after it returns.
         this.modelHolder = new ActorModelHolder(device, definitions, location, type, rotation, plane, this, locked, settings, config);
         this.isMembers = 0 != location.actionCount * -321654739 && !locked;
         // Requests one object; every draw path reads tileObjects[0].
         this.allocObjects(1, (byte) 84);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.<init>(" + ')');
      }
   }

   @Override
   void removeObject(RenderDevice device, int dummy) {
      try {
         Model2 sprite = this.modelHolder.resolveModel(device, 262144, true, true, (byte) 32);
         if (sprite != null) {
            Decor camera = this.getCamera();
            Placement placement = this.getPlacement();
            int tileX = (int) placement.position.x >> 9;
            int tileZ = (int) placement.position.z >> 9;
            this.modelHolder.renderModelTagged(device, sprite, camera, tileX, tileX, tileZ, tileZ, false, (short) -23524);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.fz(" + ')');
      }
   }

   @Override
   final boolean isTransparent() {
      return false;
   }

   @Override
   final boolean isEdge() {
      return false;
   }

   @Override
   public void applyOverride(RenderDevice device) {
      this.modelHolder.releaseModel(device, 905010254);
   }

   static int pickMask(int type, int rotation) {
      // Worked example: rotation 6 gives 6 & 3 = 2, so mask 4 from lowMasks, or 64 from highMasks
      // when type equals the scaled TYPE_F or TYPE_D value. A negative rotation such as -1 masks
      // to 3, so the index stays within 0 to 3.
      return type != ConfigSlot.TYPE_F.value * 2028886753 && type != ConfigSlot.TYPE_D.value * 2028886753 ? lowMasks[rotation & 3] : highMasks[rotation & 3];
   }

   static int pickMaskAlt(int type, int rotation) {
      // Same selection as pickMask.
      return type != ConfigSlot.TYPE_F.value * 2028886753 && type != ConfigSlot.TYPE_D.value * 2028886753 ? lowMasks[rotation & 3] : highMasks[rotation & 3];
   }

   public void applyState(SpriteData scene) {
      this.modelHolder.setScene(scene, 254714222);
   }

   static void loadNamedEntry(int id, int value, byte dummy) {
      try {
         // Finds the codec for id in the pending target, then the cached effect for that codec
         // target's scaled index.
         BitCodec codec = SceneLocEffect.pendingTarget.lookup(id, -405005117);
         Effect effect = Effects.getCachedAmp(1, codec.target.index * -967963395);

         try {
            // When Effect.created is set, the amount is first reloaded from the UI manager's
            // current value for the target; otherwise the stored amount is the base for the bit
            // insert.
            if (Effect.created) {
               effect.amount = UiManager.instance.getIntValue(codec.target, (short) 31112) * 1484570375;
            }

            // The current amount, scaled, and the new value go to insertBits; its result is scaled
            // again when stored, and touch runs only after that succeeds.
            effect.amount = codec.insertBits(-549290313 * effect.amount, value, (short) -21294) * 1484570375;
            effect.touch(522489616);
         } catch (LoadException loadError) {
            // A LoadException from either step is reported under the id as text and not rethrown,
            // so the amount keeps whatever was already stored; other runtime failures reach the
            // outer handler.
            PendingEntry.reportError("" + id, loadError, -407766007);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.aq(" + ')');
      }
   }

   static final void clampScrollPosition(Actor actor, Flags flags, ScriptState3 state, short dummy) {
      try {
         // Pops two ints off the script int stack: the value at the new top is the x scroll and
         // the one above it is the y scroll.
         state.intSp -= 1742366178;
         actor.scrollX = state.intStack[state.intSp * 1459453457] * 439906641;
         // The upper clamp, to a limit derived from scrollWidth and width, runs first; if that
         // limit is negative, scrollX is set to it and then reset by the next check, so 0 wins.
         if (37582769 * actor.scrollX > 604841991 * actor.scrollWidth - actor.width * -1840493209) {
            actor.scrollX = actor.scrollWidth * -1369652937 - 1557591191 * actor.width;
         }

         if (actor.scrollX * 37582769 < 0) {
            actor.scrollX = 0;
         }

         // The y position uses the same upper-then-lower clamp with scrollHeight and height.
         actor.scrollY = -891252407 * state.intStack[1 + 1459453457 * state.intSp];
         if (1387081977 * actor.scrollY > -1973601865 * actor.scrollHeight - 849069019 * actor.height) {
            actor.scrollY = actor.scrollHeight * 677780527 - actor.height * -705043341;
         }

         if (1387081977 * actor.scrollY < 0) {
            actor.scrollY = 0;
         }

         // Invalidation happens on every call, even when neither value changed.
         Dispatcher2.invalidate(actor, (byte) -98);
         // A stage is triggered for the actor's id only when its scaled childIndex is -1 and
         // flags.dynamic is false.
         if (actor.childIndex * -908986573 == -1 && !flags.dynamic) {
            SceneRenderer4.triggerStage(actor.id * -1301034373, -373664410);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aff.cq(" + ')');
      }
   }
}
