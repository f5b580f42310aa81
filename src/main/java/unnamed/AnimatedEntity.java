/*
 * Shows a spot-animation model, looked up in SpotAnimDefs, at this actor's position, with an
 * optional SpriteAnimator driving its frames. The constructor looks up the type and starts a
 * ModeHandler animator only when the type's animation id is not -1. The drawing paths
 * (getTileRender, getTileModel, getAltModel) build a frame with createFrameFrom and pass it to
 * applyFrame, which attaches its lights and emitters to a Scene held in model. They then draw the
 * frame and copy finished and cycle from it before recycling it. The tile-maintenance hooks only
 * build and apply a frame without drawing it, the linking hooks throw IllegalStateException, and
 * model is released through reset, clearModel, stopModel, resetModel or release.
 */
package unnamed;

public class AnimatedEntity extends Actor2 {
   /**
    * Null when the type has no animation; canStart, canAdvance and isIdle treat null as inactive,
    * and isAnimating treats it as not animating.
    */
   SpriteAnimator animator;
   int typeId;
   /**
    * Created lazily by applyFrame and replaced there only after it reports closed.
    */
   Scene model;
   /**
    * Set from the drawn frame's height on each draw, and read back by getLevel and getRotation.
    */
   int cycle;
   /**
    * Starts true, is overwritten from frame.isFinished() after each draw, and is returned by both
    * isPathOpen and hasWall.
    */
   boolean finished;
   /**
    * A nonzero check on this value makes the drawing paths add flag 5 when they build a frame.
    */
   int sequenceFrame;
   int sequenceDelay;

   /**
    * Sets the frame's transform to the camera, then reads its lights and emitters. A new Scene is
    * made only when there is none or the old one is closed, and only if the frame has lights or
    * emitters. An existing scene is kept and updated even when this frame has neither. The update
    * passes the current tick, then the bounds minX..maxX and minY..maxY on plane, which
    * updateBounds sets to the single tile under the actor. Any RuntimeException goes to
    * ErrorWrapper.wrapException with a tag, and the result is thrown.
    */
   void applyFrame(RenderDevice device, Model2 frame, Decor camera, short dummy) {
      try {
         frame.setTransform(camera);
         Layout[] lights = frame.getLights();
         CacheNode2[] emitters = frame.getEmitters();
         if ((null == this.model || this.model.closed) && (null != lights || emitters != null)) {
            this.model = Scene.create(client.currentTick, true);
         }

         if (null != this.model) {
            this.model.update(device, client.currentTick, lights, emitters, false);
            this.model.setBounds(this.plane, this.minX, this.maxX, this.minY, this.maxY);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.h(" + ')');
      }
   }

   @Override
   final boolean isBridge() {
      return false;
   }

   /**
    * Returns the flag set by the last draw, so it agrees with hasWall.
    */
   @Override
   boolean isPathOpen(int dummy) {
      try {
         return this.finished;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.bx(" + ')');
      }
   }

   @Override
   public BoundingSphere getRenderable(RenderDevice device) {
      return null;
   }

   /**
    * Uses the same multiplier on sequenceDelay as getSequenceDelayAt, getSequenceDelayValue and
    * getSequenceDelayCopy, so all four return the same value.
    */
   public int getSequenceDelay() {
      return -2147390315 * this.sequenceDelay;
   }

   /**
    * Fetches the type by objectId and builds its model from two height maps: the one for plane,
    * and the map at index renderFlags + 1. For example, renderFlags 2 reads map 3, and renderFlags
    * 3 or more passes null. The position is cast to int, dropping fractions. The animator is
    * passed only while it exists and is not inactive; otherwise null is passed and the model is
    * built without animation.
    */
   Model2 createFrame(RenderDevice device, int flags, int objectId) {
      LocType type = SpotAnimDefs.loader.getEntry(objectId, (short) -2817);
      Counter current = this.mapData.heightMaps[this.plane];
      Counter above = this.renderFlags < 3 ? this.mapData.heightMaps[this.renderFlags + 1] : null;
      Geometry geometry = this.getTransform().position;
      return this.animator != null && !this.animator.isInactive(1883432388) ? type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, this.animator, (byte) 2, (byte) 14) : type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, null, (byte) 2, (byte) 14);
   }

   /**
    * Forwards the frame to the animator only when one exists and is not inactive; otherwise the
    * call does nothing. setSequenceOffset and setSequenceId do the same.
    */
   public final void setSequenceValue(int frame, byte dummy) {
      try {
         if (null != this.animator && !this.animator.isInactive(430245352)) {
            this.animator.setFrame(frame, 670385278);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.b(" + ')');
      }
   }

   public final boolean isAnimating(int dummy) {
      try {
         // True only with an animator whose start delay is over.
         return this.animator != null && !this.animator.isStopped(-1354796242);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.g(" + ')');
      }
   }

   @Override
   public BoundingSphere getSceneryModel(RenderDevice device) {
      return null;
   }

   /**
    * Builds the frame the same way as createFrame but wraps failures. It is the builder that every
    * drawing path and tile hook in this class calls.
    */
   Model2 createFrameFrom(RenderDevice device, int flags, int objectId, int dummy) {
      try {
         LocType type = SpotAnimDefs.loader.getEntry(objectId, (short) 7904);
         Counter current = this.mapData.heightMaps[this.plane];
         Counter above = this.renderFlags < 3 ? this.mapData.heightMaps[this.renderFlags + 1] : null;
         Geometry geometry = this.getTransform().position;
         return this.animator != null && !this.animator.isInactive(1582942120) ? type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, this.animator, (byte) 2, (byte) 14) : type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, null, (byte) 2, (byte) 14);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.v(" + ')');
      }
   }

   /**
    * Flags are 2048, or 2048 | 5 = 2053 when the sequenceFrame check is nonzero. Returns null when
    * no model can be built. Otherwise it applies the frame and takes a pooled SceneHitTester
    * before drawing into tileObjects[0]. It adds the scene's lights to the device when a model
    * exists, and reads finished and the height from the frame before recycling it last.
    */
   @Override
   SceneHitTester getTileRender(RenderDevice device, byte dummy) {
      SceneHitTester result = null;

      Model2 frame;
      try {
         boolean hasFrame = false;
         if (0 != this.sequenceFrame * 1068110945) {
            hasFrame = true;
         }

         frame = this.createFrameFrom(device, (hasFrame ? 5 : 0) | 2048, this.typeId * 1581964467, -763743315);
         if (null == frame) {
            return null;
         }

         Decor camera = this.getCamera();
         this.applyFrame(device, frame, camera, (short) -11437);
         SceneHitTester pooled = ConstantsHolder2.obtainRecord(false, 270579378);
         frame.draw(camera, this.tileObjects[0], 0);
         if (this.model != null) {
            device.addLights(this.model.getLights());
         }

         this.finished = frame.isFinished();
         this.cycle = 1723839493 * frame.getHeight();
         frame.recycle();
         result = pooled;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fx(" + ')');
      }

      return result;
   }

   /**
    * Builds a frame with flags 0 and applies it, so the scene's lights and bounds follow the actor
    * without drawing anything. clearTile, updateTile, resetTile and finishTile do exactly the
    * same.
    */
   @Override
   void removeObject(RenderDevice device, int dummy) {
      try {
         Model2 frame = this.createFrameFrom(device, 0, this.typeId * 1581964467, -1207462113);
         if (null != frame) {
            this.applyFrame(device, frame, this.getCamera(), (short) -26634);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fz(" + ')');
      }
   }

   /**
    * Not supported for this actor. linkTiles, linkTileAnimated, refreshTile, clearOverlay and
    * linkWithOffset also throw IllegalStateException, the last two through wrapException.
    */
   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   public int getSequenceDelayAt(int dummy) {
      try {
         return -2147390315 * this.sequenceDelay;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.t(" + ')');
      }
   }

   @Override
   boolean checkPlacement(RenderDevice device, int x, int y, int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fu(" + ')');
      }
   }

   /**
    * Releases the model if one is present. The field still refers to it afterwards, and applyFrame
    * replaces it only once it reports closed.
    */
   public void reset(int dummy) {
      try {
         if (null != this.model) {
            this.model.release();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.a(" + ')');
      }
   }

   /**
    * Same release as reset, without exception wrapping. stopModel and resetModel are identical.
    */
   public void clearModel() {
      if (null != this.model) {
         this.model.release();
      }

   }

   /** Frees the model as reset does; Dispatcher3 calls it when the spot animation is removed. */
   public void release(int dummy) {
      this.reset(dummy);
   }

   @Override
   public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fb(" + ')');
      }
   }

   @Override
   boolean isOccluded() {
      return false;
   }

   @Override
   boolean isTransparent() {
      return false;
   }

   @Override
   boolean isCorner() {
      return false;
   }

   @Override
   boolean hasWall() {
      return this.finished;
   }

   /**
    * Reads cycle through the same multiplier as getRotation, so the two return the same value.
    */
   @Override
   public int getLevel() {
      return this.cycle * -315033395;
   }

   /**
    * True when there is no animator or it is inactive; canAdvance and isIdle give the same answer.
    * This is not simply the negation of isAnimating, which tests isStopped rather than isInactive.
    */
   public final boolean canStart(int dummy) {
      try {
         return this.animator == null || this.animator.isInactive(-1664066693);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.o(" + ')');
      }
   }

   @Override
   boolean hasOverlay(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.ba(" + ')');
      }
   }

   public final boolean canAdvance() {
      return this.animator == null || this.animator.isInactive(-364079871);
   }

   @Override
   final void linkTiles(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   public int getRotation(byte dummy) {
      try {
         return this.cycle * -315033395;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.bb(" + ')');
      }
   }

   /**
    * Follows the same steps as getTileRender (same flags, apply, draw, light hand-off, state copy,
    * recycle), but without exception wrapping. getAltModel is identical.
    */
   @Override
   SceneHitTester getTileModel(RenderDevice device) {
      boolean hasFrame = false;
      if (0 != this.sequenceFrame * 1068110945) {
         hasFrame = true;
      }

      Model2 frame = this.createFrameFrom(device, (hasFrame ? 5 : 0) | 2048, this.typeId * 1581964467, -1782864021);
      if (null == frame) {
         return null;
      } else {
         Decor camera = this.getCamera();
         this.applyFrame(device, frame, camera, (short) 3538);
         SceneHitTester pooled = ConstantsHolder2.obtainRecord(false, -1555983985);
         frame.draw(camera, this.tileObjects[0], 0);
         if (this.model != null) {
            device.addLights(this.model.getLights());
         }

         this.finished = frame.isFinished();
         this.cycle = 1723839493 * frame.getHeight();
         frame.recycle();
         return pooled;
      }
   }

   @Override
   SceneHitTester getAltModel(RenderDevice device) {
      boolean hasFrame = false;
      if (0 != this.sequenceFrame * 1068110945) {
         hasFrame = true;
      }

      Model2 frame = this.createFrameFrom(device, (hasFrame ? 5 : 0) | 2048, this.typeId * 1581964467, -277449762);
      if (null == frame) {
         return null;
      } else {
         Decor camera = this.getCamera();
         this.applyFrame(device, frame, camera, (short) 4689);
         SceneHitTester pooled = ConstantsHolder2.obtainRecord(false, 897557240);
         frame.draw(camera, this.tileObjects[0], 0);
         if (this.model != null) {
            device.addLights(this.model.getLights());
         }

         this.finished = frame.isFinished();
         this.cycle = 1723839493 * frame.getHeight();
         frame.recycle();
         return pooled;
      }
   }

   @Override
   void clearTile(RenderDevice device) {
      Model2 frame = this.createFrameFrom(device, 0, this.typeId * 1581964467, -423357163);
      if (null != frame) {
         this.applyFrame(device, frame, this.getCamera(), (short) -7425);
      }

   }

   @Override
   void updateTile(RenderDevice device) {
      Model2 frame = this.createFrameFrom(device, 0, this.typeId * 1581964467, -707078144);
      if (null != frame) {
         this.applyFrame(device, frame, this.getCamera(), (short) 15077);
      }

   }

   @Override
   void resetTile(RenderDevice device) {
      Model2 frame = this.createFrameFrom(device, 0, this.typeId * 1581964467, 377610218);
      if (null != frame) {
         this.applyFrame(device, frame, this.getCamera(), (short) 10962);
      }

   }

   @Override
   public BoundingSphere getPrimaryModel(RenderDevice device) {
      return null;
   }

   @Override
   boolean isVisibleAt(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   boolean isReachable(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   boolean isBlockedAt(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   final void linkTileAnimated(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   void finishTile(RenderDevice device) {
      Model2 frame = this.createFrameFrom(device, 0, this.typeId * 1581964467, -1565711874);
      if (null != frame) {
         this.applyFrame(device, frame, this.getCamera(), (short) -14811);
      }

   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice device) {
      return null;
   }

   @Override
   final void refreshTile() {
      throw new IllegalStateException();
   }

   @Override
   final boolean isEdge() {
      return false;
   }

   @Override
   final void clearOverlay(byte dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fy(" + ')');
      }
   }

   public int getSequenceDelayValue() {
      return -2147390315 * this.sequenceDelay;
   }

   @Override
   final void linkWithOffset(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag, int dummy) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fw(" + ')');
      }
   }

   public void stopModel() {
      if (null != this.model) {
         this.model.release();
      }

   }

   public final void setSequenceOffset(int frame) {
      if (null != this.animator && !this.animator.isInactive(-1728588813)) {
         this.animator.setFrame(frame, 848329879);
      }

   }

   public final void setSequenceId(int frame) {
      if (null != this.animator && !this.animator.isInactive(729010151)) {
         this.animator.setFrame(frame, 979082993);
      }

   }

   /**
    * Same test as isAnimating; isSequenceBusy matches it.
    */
   public final boolean isSequenceLocked() {
      return this.animator != null && !this.animator.isStopped(1570781675);
   }

   public final boolean isSequenceBusy() {
      return this.animator != null && !this.animator.isStopped(-753391608);
   }

   @Override
   final boolean isInRange(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aox.fg(" + ')');
      }
   }

   public final boolean isIdle() {
      return this.animator == null || this.animator.isInactive(-7347917);
   }

   /**
    * Builds the model the same way as createFrame; only the constant arguments to getEntry and
    * isInactive differ. createFrameAt is the same.
    */
   Model2 createFrameOf(RenderDevice device, int flags, int objectId) {
      LocType type = SpotAnimDefs.loader.getEntry(objectId, (short) 16293);
      Counter current = this.mapData.heightMaps[this.plane];
      Counter above = this.renderFlags < 3 ? this.mapData.heightMaps[this.renderFlags + 1] : null;
      Geometry geometry = this.getTransform().position;
      return this.animator != null && !this.animator.isInactive(242868920) ? type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, this.animator, (byte) 2, (byte) 14) : type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, null, (byte) 2, (byte) 14);
   }

   Model2 createFrameAt(RenderDevice device, int flags, int objectId) {
      LocType type = SpotAnimDefs.loader.getEntry(objectId, (short) -1364);
      Counter current = this.mapData.heightMaps[this.plane];
      Counter above = this.renderFlags < 3 ? this.mapData.heightMaps[this.renderFlags + 1] : null;
      Geometry geometry = this.getTransform().position;
      return this.animator != null && !this.animator.isInactive(-1429495609) ? type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, this.animator, (byte) 2, (byte) 14) : type.getModel(device, flags, 1352861696 * this.sequenceFrame, current, above, (int) geometry.x, (int) geometry.y, (int) geometry.z, null, (byte) 2, (byte) 14);
   }

   @Override
   public BoundingSphere getAnimatedModel(RenderDevice device) {
      return null;
   }

   public int getSequenceDelayCopy() {
      return -2147390315 * this.sequenceDelay;
   }

   /**
    * The defaults for sequenceFrame, cycle, finished and sequenceDelay are overwritten by the
    * arguments where given; only cycle and finished keep their start values. typeId must be stored
    * first, because the type lookup reads it back. The animation id comes from type.lightLevel,
    * and -1 means no animator.
    */
   public AnimatedEntity(TileGrid sceneData, int typeId, int animationOffset, int plane, int level, int x, int y, int z, int minTileX, int maxTileX, int minTileZ, int maxTileZ, int sequenceFrame, boolean forceMode, int sequenceDelay) {
      super(sceneData, plane, level, x, y, z, minTileX, maxTileX, minTileZ, maxTileZ, false, (byte) 0);
      this.sequenceFrame = 0;
      this.cycle = 0;
      this.finished = true;
      this.sequenceDelay = 0;
      this.typeId = 1642017403 * typeId;
      this.sequenceFrame = sequenceFrame * 638029729;
      this.sequenceDelay = sequenceDelay * 1000079037;
      LocType type = SpotAnimDefs.loader.getEntry(this.typeId * 1581964467, (short) 5119);
      int animationId = type.lightLevel * -693068091;
      if (animationId != -1) {
         this.animator = new ModeHandler(this, false);
         // An interactive type starts in mode 0 and any other type in mode 2, but forceMode
         // overrides both with 1; for example, a non-interactive type with forceMode starts in
         // mode 1.
         int mode = type.interactive ? 0 : 2;
         if (forceMode) {
            mode = 1;
         }

         this.animator.start(animationId, animationOffset, mode, false, (short) -2538);
      }

      // The render slot is made after the animator, so it exists whether or not an animation does.
      this.setRenderFlags(1, (byte) 34);
   }

   public void resetModel() {
      if (null != this.model) {
         this.model.release();
      }

   }

   /** The entity covers the one tile under its position, as its callers place it. */
   @Override
   void updateBounds(byte unused) {
      this.updateBounds();
   }

   /**
    * Shifting the world position right by 9 gives the tile index, rounding down. For example, x
    * 1600 gives tile 3, so minX = maxX = 3, and z is handled the same way for minY and maxY.
    */
   @Override
   void updateBounds() {
      Geometry position = this.getPlacement().position;
      this.minX = this.maxX = (short) ((int) position.x >> 9);
      this.minY = this.maxY = (short) ((int) position.z >> 9);
   }

   @Override
   void updateLabelBounds() {
      this.updateBounds();
   }
}
