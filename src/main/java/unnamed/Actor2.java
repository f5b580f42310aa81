package unnamed;

/**
 * Base for a moving entity on a TileGrid: players, NPCs, projectiles and animated scenery. Unlike a
 * fixed location it may cover a rectangle of tiles, minX..maxX by minY..maxY, that
 * the grid links it into and culls it by.
 */
public abstract class Actor2 extends TileGridBase {
   public short minX;
   public short maxX;
   public short minY;
   public short maxY;
   /**
    * How the tiles beside this location are blended (TileGrid): 0 none, 1 takes the left neighbour
    * from the next row and the right from the previous one, 2 the other way round. ModelEntity
    * passes RenderPipeline.resolveDirection.
    */
   public byte blendMode;
   /**
    * Whether ground items on this location's tiles are lifted to its height (getMinOffset): the
    * flag that the constructor takes, which ModelEntity sets for a location of blockType 1 and
    * every moving kind passes as false. LayeredEntity reads it on the tile's locations.
    */
   boolean hasMinOffset;

   /**
    * plane and level are cut to a byte and the tile bounds to a short; position is in world units
    * (512 a tile).
    */
   Actor2(TileGrid grid, int plane, int level, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean hasMinOffset, byte blendMode) {
      super(grid);
      this.hasMinOffset = hasMinOffset;
      this.blendMode = blendMode;
      this.plane = (byte) plane;
      this.renderFlags = (byte) level;
      this.setPosition(new Geometry(x, y, z));
      this.minX = (short) minX;
      this.maxX = (short) maxX;
      this.minY = (short) minY;
      this.maxY = (short) maxY;
   }

   /**
    * Recomputes minX..maxX and minY..maxY from the position; the grid calls it after the actor has
    * moved. The two forms without the byte do the same. By default the rectangle stays as the
    * constructor set it: a fixed multi-tile location (ModelEntity) never moves and overrides none
    * of the three, while the moving kinds (players, NPCs, projectiles, animated and ground
    * scenery) recompute it from their position.
    */
   void updateBounds(byte unused) {
   }

   void updateBounds() {
   }

   void updateLabelBounds() {
   }

   /** The layers of the tile under the position, as collectLayersChecked gives them. */
   @Override
   int collectItems(SoundTrack[] out, int unused) {
      Geometry position = this.getPlacement().position;
      return this.collectLayersChecked((int) position.x >> -1754562443 * this.mapData.tileShift, (int) position.z >> -1754562443 * this.mapData.tileShift, out, (byte) 0);
   }

   @Override
   int countLayers(SoundTrack[] out) {
      return this.collectItems(out, 0);
   }

   /**
    * Asks the occlusion culler about the whole rectangle of tiles the actor covers, on its render
    * level, with the bounds of its models. canMoveInto, isStackable and isEmpty ask the same.
    */
   @Override
   boolean hasObjectAt(RenderDevice device, int unused) {
      return this.mapData.collisionMap.isRegionVisible(this.renderFlags, this.minX, this.maxX, this.minY, this.maxY, this.getRenderableAt(device, 0));
   }

   @Override
   boolean canMoveInto(RenderDevice device) {
      return this.hasObjectAt(device, 0);
   }

   @Override
   boolean isStackable(RenderDevice device) {
      return this.hasObjectAt(device, 0);
   }

   @Override
   boolean isEmpty(RenderDevice device) {
      return this.hasObjectAt(device, 0);
   }

   /**
    * True when any tile of the rectangle is in the grid's visible set. Tiles are made relative to
    * the camera and offset by the view radius, as for a fixed location.
    */
   @Override
   boolean isSolidTile(byte unused) {
      int radius = -1930800523 * this.mapData.viewRadius;
      for (int x = this.minX; x <= this.maxX; ++x) {
         for (int y = this.minY; y <= this.maxY; ++y) {
            if (this.mapData.blockedMask[x - -381472955 * this.mapData.cameraX2 + radius][y - -75654137 * this.mapData.cameraY2 + radius]) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   boolean isBright() {
      return this.isSolidTile((byte) 0);
   }

   @Override
   boolean isDark() {
      return this.isSolidTile((byte) 0);
   }

   /**
    * Makes the per-model render slots (tileObjects) hold count fresh entries, as allocObjects
    * does; the drawing code asks for one per model, plus one for a shadow.
    */
   void ensureBuffers(int count, byte unused) {
      this.allocObjects(count, unused);
   }

   /** Same as ensureBuffers. */
   void allocModelSlots(int count, byte unused) {
      this.allocObjects(count, unused);
   }

   /**
    * getRotation (the model height) under the name that LayeredEntity calls on the entity of the
    * tile below it; its own override of getRotation carries that name too.
    */
   public int getMinOffset(byte unused) {
      return this.getRotation(unused);
   }
}
