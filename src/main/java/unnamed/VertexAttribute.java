/*
 * Packs VertexSpec ids into one long, one field per position, placed VertexSpec.SHIFT_TABLE bits
 * apart; count tracks how many are stored, and the readers shift a field down and keep its low 4
 * bits.
 */
package unnamed;

public class VertexAttribute {
   int count;
   long packed;

   final int getField(int index) {
      // Only the low 4 bits come back, so ids above 15 do not round-trip.
      return (int)(this.packed >> VertexSpec.SHIFT_TABLE * index) & 15;
   }

   VertexAttribute(VertexSpec spec) {
      // Places the id at position 0 and counts it, as add would on an empty instance.
      this.packed = spec.index;
      this.count = 1;
   }

   public final int getCount() {
      return this.count;
   }

   public final VertexSpec getEntry(int index) {
      return VertexSpec.fromId(this.getField(index));
   }

   public final int size() {
      return this.count;
   }

   public final VertexSpec getValue(int index) {
      return VertexSpec.fromId(this.getField(index));
   }

   VertexAttribute(VertexSpec[] specs) {
      for(int i = 0; i < specs.length; ++i) {
         this.add(specs[i]);
      }

   }

   final void add(VertexSpec spec) {
      // ORs the id into the next free position, then increments count; fields are never cleared,
      // so each position should be written only once.
      this.packed = this.packed | ((long)spec.index << VertexSpec.SHIFT_TABLE * this.count++);
   }

   public final int length() {
      return this.count;
   }

   final int nibbleAt(int index) {
      return (int)(this.packed >> VertexSpec.SHIFT_TABLE * index) & 15;
   }

   final int specIdAt(int index) {
      return (int)(this.packed >> VertexSpec.SHIFT_TABLE * index) & 15;
   }

   final int indexAt(int index) {
      return (int)(this.packed >> VertexSpec.SHIFT_TABLE * index) & 15;
   }

   final void push(VertexSpec spec) {
      this.packed = this.packed | ((long)spec.index << VertexSpec.SHIFT_TABLE * this.count++);
   }
}
