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
    * plane and level are cut to a byte and the tile bounds to a short; position is in world units
    * (512 a tile).
    */
   Actor2(TileGrid grid, int plane, int level, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean unusedFlag, byte unused) {
      super(grid);
      this.plane = (byte) plane;
      this.renderFlags = (byte) level;
      this.setPosition(new Geometry(x, y, z));
      this.minX = (short) minX;
      this.maxX = (short) maxX;
      this.minY = (short) minY;
      this.maxY = (short) maxY;
   }
}
