package unnamed;

/**
 * Scenery piece drawn flat on the ground, lifted by the height of whatever object sits on the same
 * tile.
 */
public class GroundSceneryObject extends Actor2 {
   SceneryDefinition owner;

   @Override
   SceneHitTester render(RenderDevice device) {
      // With no model nothing is drawn, and every render path returns null in that case.
      if (this.owner.model == null) {
         return null;
      } else {
         // The entity camera is copied into the device's temporary camera so the height offset
         // below never shifts the entity's own camera.
         Decor camera = device.getTempCamera();
         Decor entityCamera = this.getCamera();
         Placement placement = this.getTransform();
         camera.copyFrom(entityCamera);
         // World coordinates are shifted right by 9 to get a tile index, so one tile spans 512
         // units; x 1536 and z 700 give tile (3, 1).
         TileCell cell = MinimapDrawer.tiles[this.plane][(int) placement.geometry.x >> 9][(int) placement.geometry.z >> 9];
         // A cell can be missing or empty; only a present object on it moves the camera.
         if (cell != null && null != cell.transform) {
            // offset by the height of the object on this tile
            camera.translate(0.0F, -((SceneryType) cell.transform).height, 0.0F);
         }

         // Both render paths return null even after drawing, so callers get no pooled result from
         // this entity.
         this.owner.model.draw(camera, null, 0);
         return null;
      }
   }

   @Override
   SceneHitTester renderPass(RenderDevice device, byte dummy) {
      try {
         if (this.owner.model == null) {
            return null;
         } else {
            Decor camera = device.getTempCamera();
            Decor entityCamera = this.getCamera();
            Placement placement = this.getTransform();
            camera.copyFrom(entityCamera);
            // Same tile lookup as render; the three render paths must stay in step or the object
            // sits at different heights per pass.
            TileCell cell = MinimapDrawer.tiles[this.plane][(int) placement.geometry.x >> 9][(int) placement.geometry.z >> 9];
            if (cell != null && null != cell.transform) {
               camera.translate(0.0F, -((SceneryType) cell.transform).height, 0.0F);
            }

            this.owner.model.draw(camera, null, 0);
            return null;
         }
      } catch (RuntimeException e) {
         // Failures are rethrown wrapped with a tag naming this method.
         throw ErrorWrapper.wrapException(e, "aoq.fx(" + ')');
      }
   }

   @Override
   boolean isOccluder(int dummy) {
      return false;
   }

   @Override
   boolean isStationary(int dummy) {
      return true;
   }

   @Override
   public BoundingSphere getBounds(RenderDevice device) {
      return null;
   }

   @Override
   void mergeNormalsAt(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag, int dummy) {
   }

   @Override
   void resetNormals(byte dummy) {
   }

   @Override
   boolean containsPoint(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   public BoundingSphere getPickBounds(RenderDevice device) {
      return null;
   }

   @Override
   public BoundingSphere getBoundsAt(RenderDevice device, int dummy) {
      return null;
   }

   @Override
   public int getModelHeight(byte dummy) {
      try {
         // A missing model counts as height 0 rather than failing.
         return null == this.owner.model ? 0 : this.owner.model.getHeight();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aoq.bb(" + ')');
      }
   }

   @Override
   boolean castsShadow() {
      return true;
   }

   @Override
   boolean isFlat() {
      return true;
   }

   @Override
   boolean isSimple() {
      return true;
   }

   @Override
   boolean intersectsPoint(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   public int getBoundsHeight() {
      return null == this.owner.model ? 0 : this.owner.model.getHeight();
   }

   @Override
   void prepareAt(RenderDevice device, int dummy) {
   }

   @Override
   public BoundingSphere getShadowBounds(RenderDevice device) {
      return null;
   }

   @Override
   boolean intersectsRay(RenderDevice device, int x, int y, int dummy) {
      return false;
   }

   @Override
   public BoundingSphere getLightBounds(RenderDevice device) {
      return null;
   }

   @Override
   boolean isComplete(int dummy) {
      return false;
   }

   @Override
   SceneHitTester renderLate(RenderDevice device) {
      if (this.owner.model == null) {
         return null;
      } else {
         Decor camera = device.getTempCamera();
         Decor entityCamera = this.getCamera();
         Placement placement = this.getTransform();
         camera.copyFrom(entityCamera);
         TileCell cell = MinimapDrawer.tiles[this.plane][(int) placement.geometry.x >> 9][(int) placement.geometry.z >> 9];
         if (cell != null && null != cell.transform) {
            camera.translate(0.0F, -((SceneryType) cell.transform).height, 0.0F);
         }

         this.owner.model.draw(camera, null, 0);
         return null;
      }
   }

   GroundSceneryObject(TileGrid data, SceneryDefinition owner, int id, int strideMax, int latStride, int lonStride, int lonMax) {
      // Tile bounds come from the stride arguments shifted right by 9, so the object covers one
      // tile on each axis, min equal to max.
      super(data, id, strideMax, latStride, lonStride, lonMax, latStride >> 9, latStride >> 9, lonMax >> 9, lonMax >> 9, false, (byte) 0);
      this.owner = owner;
   }

   @Override
   void prepare(RenderDevice device) {
   }

   @Override
   void preload(RenderDevice device) {
   }

   @Override
   public BoundingSphere getClipBounds(RenderDevice device) {
      return null;
   }

   @Override
   void cache(RenderDevice device) {
   }

   @Override
   void mergeNormals(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
   }

   @Override
   boolean hitTest(RenderDevice device, int x, int y) {
      return false;
   }

   @Override
   boolean hasFinished() {
      return false;
   }

   @Override
   void refresh(RenderDevice device) {
   }

   @Override
   void mergeNormalsWith(RenderDevice device, TileGridBase state, int offsetX, int offsetY, int offsetZ, boolean flag) {
   }

   @Override
   void applyNormals() {
   }

   @Override
   void clearNormals() {
   }

   @Override
   boolean isAttached() {
      return false;
   }

   @Override
   boolean isDynamic() {
      return false;
   }
}
