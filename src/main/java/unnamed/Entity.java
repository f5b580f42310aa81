package unnamed;

/**
 * Plain data node with public fields and no accessors; callers write them directly.
 */
public class Entity extends LinkedNode {
   public int level;
   public static final int SHIFT = 12;
   public static final int MASK = 8191;
   public int originX;
   public int originY;
   public int sizeX;
   public int sizeY;
   public int layer;
   public short heightOffset;
   public boolean solid;

   Entity() {
   }
}
