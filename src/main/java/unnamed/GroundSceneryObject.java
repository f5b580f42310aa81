/*
 * An actor covering one tile, which draws the model held by its PathPlanner owner. The drawing
 * paths copy this actor's camera into the device's temporary camera. When the tile below holds a
 * ScenePathEntity, they shift that camera on the y axis by minus its footprint, then draw
 * owner.loaded and return null. If nothing is loaded, they draw nothing. getLevel and getRotation
 * report the loaded model's height, or 0 without one; every other hook is empty or returns a fixed
 * answer.
 */
package unnamed;

public class GroundSceneryObject extends Actor2 {
   /**
    * Its loaded field is read on every draw and height query, so a model set there later is picked
    * up without changing this object.
    */
   PathPlanner owner;
   /** The tile x and z it was placed at (its minX and minY); PathPlanner looks its tile up by them. */
   final int x;
   final int z;

   /**
    * Translating the temporary camera instead of the actor's own camera leaves the actor's camera
    * unchanged between draws. The tile is found by shifting the position right by 9; for example,
    * x 1100 gives column 2. With no cell or no transform, no offset is applied, and a transform is
    * assumed to be a ScenePathEntity.
    */
   @Override
   SceneHitTester getAltModel(RenderDevice device) {
      if (this.owner.loaded == null) {
         return null;
      } else {
         Decor camera = device.getTempCamera();
         Decor entityCamera = this.getCamera();
         Placement placement = this.getPlacement();
         camera.copyFrom(entityCamera);
         TileCell cell = this.mapData.tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
         if (cell != null && null != cell.transform) {
            // offset by the height of the object on this tile
            camera.translate(0.0F, -((ScenePathEntity) cell.transform).footprint, 0.0F);
         }

         this.owner.loaded.draw(camera, null, 0);
         return null;
      }
   }

   /**
    * Same drawing steps as getAltModel, with any RuntimeException passed through wrapException.
    */
   @Override
   SceneHitTester getTileRender(RenderDevice device, byte dummy) {
      try {
         if (this.owner.loaded == null) {
            return null;
         } else {
            Decor camera = device.getTempCamera();
            Decor entityCamera = this.getCamera();
            Placement placement = this.getPlacement();
            camera.copyFrom(entityCamera);
            TileCell cell = this.mapData.tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
            if (cell != null && null != cell.transform) {
               camera.translate(0.0F, -((ScenePathEntity) cell.transform).footprint, 0.0F);
            }

            this.owner.loaded.draw(camera, null, 0);
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aoq.fx(" + ')');
      }
   }

   @Override
   boolean isInRange(int dummy) {
      return false;
   }

   @Override
   boolean hasOverlay(int dummy) {
      return true;
   }

   @Override
   public BoundingSphere getRenderable(RenderDevice device) {
      return null;
   }

   @Override
   void linkWithOffset(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag, int dummy) {
   }

   @Override
   void clearOverlay(byte dummy) {
   }

   @Override
   boolean isBlockedAt(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   public BoundingSphere getSecondaryModel(RenderDevice device) {
      return null;
   }

   @Override
   public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
      return null;
   }

   @Override
   public int getRotation(byte dummy) {
      try {
         return null == this.owner.loaded ? 0 : this.owner.loaded.getHeight();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aoq.bb(" + ')');
      }
   }

   /**
    * isOccluded, isTransparent, isCorner and hasOverlay are fixed at true here, where
    * AnimatedEntity answers false for the first three and for hasOverlay.
    */
   @Override
   boolean isOccluded() {
      return true;
   }

   @Override
   boolean isTransparent() {
      return true;
   }

   @Override
   boolean isCorner() {
      return true;
   }

   @Override
   boolean isVisibleAt(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   public int getLevel() {
      return null == this.owner.loaded ? 0 : this.owner.loaded.getHeight();
   }

   @Override
   void removeObject(RenderDevice device, int dummy) {
   }

   @Override
   public BoundingSphere getAnimatedModel(RenderDevice device) {
      return null;
   }

   @Override
   boolean checkPlacement(RenderDevice device, int x, int y, int dummy) {
      return false;
   }

   @Override
   public BoundingSphere getPrimaryModel(RenderDevice device) {
      return null;
   }

   @Override
   boolean isPathOpen(int dummy) {
      return false;
   }

   /**
    * Same drawing steps as getAltModel, without exception wrapping.
    */
   @Override
   SceneHitTester getTileModel(RenderDevice device) {
      if (this.owner.loaded == null) {
         return null;
      } else {
         Decor camera = device.getTempCamera();
         Decor entityCamera = this.getCamera();
         Placement placement = this.getPlacement();
         camera.copyFrom(entityCamera);
         TileCell cell = this.mapData.tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
         if (cell != null && null != cell.transform) {
            camera.translate(0.0F, -((ScenePathEntity) cell.transform).footprint, 0.0F);
         }

         this.owner.loaded.draw(camera, null, 0);
         return null;
      }
   }

   /**
    * The id, strideMax, latStride, lonStride and lonMax arguments fill the super slots that
    * AnimatedEntity fills with plane, level, x, y and z. latStride >> 9 and lonMax >> 9 become the
    * single-tile bounds. For example, latStride 2560 and lonMax 1024 give tile 5 and tile 2, which
    * are stored again in x and z.
    */
   GroundSceneryObject(TileGrid data, PathPlanner owner, int id, int strideMax, int latStride, int lonStride, int lonMax) {
      super(data, id, strideMax, latStride, lonStride, lonMax, latStride >> 9, latStride >> 9, lonMax >> 9, lonMax >> 9, false, (byte) 0);
      this.owner = owner;
      this.x = latStride >> 9;
      this.z = lonMax >> 9;
   }

   @Override
   void clearTile(RenderDevice device) {
   }

   @Override
   void updateTile(RenderDevice device) {
   }

   @Override
   public BoundingSphere getSceneryModel(RenderDevice device) {
      return null;
   }

   @Override
   void finishTile(RenderDevice device) {
   }

   @Override
   void linkTileAnimated(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
   }

   @Override
   boolean isReachable(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   boolean hasWall() {
      return false;
   }

   @Override
   void resetTile(RenderDevice device) {
   }

   @Override
   void linkTiles(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
   }

   @Override
   void clearCache() {
   }

   @Override
   void refreshTile() {
   }

   @Override
   boolean isEdge() {
      return false;
   }

   @Override
   boolean isBridge() {
      return false;
   }

   /** The object covers the one tile under its position, as the constructor places it. */
   @Override
   void updateBounds(byte unused) {
      this.updateBounds();
   }

   /**
    * Recomputes the single-tile bounds from the placement position, the same way as
    * AnimatedEntity.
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
