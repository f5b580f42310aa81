/*
 * Plain list node holding an entity's position, tint, phase, kind, height offset and solid flag,
 * all set by outside code.
 */
package unnamed;

public class Entity extends LinkedNode {
   public int posX;
   public static final int SHIFT = 12;
   public static final int MASK = 8191;
   public int posY;
   public int posZ;
   public int tintA;
   public int phase;
   public int kind;
   public short heightOffset;
   public boolean solid;

   Entity() {
   }
}
