package unnamed;

/**
 * How an actor takes a step: the speed kept with each queued path tile (pathTypes), or a
 * teleport. On the wire a move carries the code id + 1, so a code of 2 is a walk step; index
 * holds that code in scaled form (readers multiply it by -1577193399). NONE marks no movement.
 */
public class MovementType implements Indexable {
   static final MovementType NONE = new MovementType(-1);
   static final MovementType SLOW = new MovementType(0);
   static final MovementType WALK = new MovementType(1);
   static final MovementType RUN = new MovementType(2);
   static final MovementType TELEPORT = new MovementType(3);

   public final byte id;
   final int index;

   MovementType(int id) {
      this.id = (byte) id;
      this.index = (id + 1) * 59310585;
   }

   @Override
   public int getId() {
      return this.id;
   }

   @Override
   public int getOrdinalFor(int dummy) {
      return this.id;
   }

   /**
    * The speeds that a definition may name, looked up by id.
    */
   static MovementType[] values(int dummy) {
      return new MovementType[] { SLOW, WALK, RUN };
   }
}
