/*
 * Adapts GlBuffer2 to the IBuffer interface. Every override passes straight to one of the parent's
 * mapRange, writeAt, stop, unmapAlt, getSize or ensureCapacity, so several interface names share
 * one parent operation: update, start and render all call stop, and every write variant calls
 * writeAt. The BufferLayout given at construction is the only state added here. All three layout
 * getters return it, and every capacity request turns an element count into a size through its
 * stride.
 */
package unnamed;

public class ElementBuffer extends GlBuffer2 implements IBuffer {
   /**
    * Assigned only by the constructor in this class; its stride scales every capacity request, so
    * it must be non-null before any grow or ensureCapacity call.
    */
   BufferLayout indexBuffer;

   @Override
   public BufferLayout getThird() {
      return this.indexBuffer;
   }

   @Override
   public int getLength() {
      return super.getSize();
   }

   @Override
   public BufferLayout getSecond() {
      return this.indexBuffer;
   }

   @Override
   public long mapRangeB(int offset, int length) {
      return super.mapRange(offset, length);
   }

   @Override
   public void stop() {
      super.stop();
   }

   @Override
   public boolean writeAt(int offset, int length, long pointer) {
      return super.writeAt(offset, length, pointer);
   }

   @Override
   public long mapRange(int offset, int length) {
      return super.mapRange(offset, length);
   }

   @Override
   public void unmapAlt() {
      super.unmapAlt();
   }

   @Override
   public void update() {
      super.stop();
   }

   @Override
   public void start() {
      super.stop();
   }

   @Override
   public void render() {
      super.stop();
   }

   @Override
   public void unmap() {
      super.unmapAlt();
   }

   @Override
   public boolean writeSub(int offset, int length, long pointer) {
      return super.writeAt(offset, length, pointer);
   }

   @Override
   public boolean writeSubCopy(int offset, int length, long pointer) {
      return super.writeAt(offset, length, pointer);
   }

   @Override
   public boolean writeRange(int offset, int length, long pointer) {
      return super.writeAt(offset, length, pointer);
   }

   @Override
   public BufferLayout getFirst() {
      return this.indexBuffer;
   }

   @Override
   public void ensureCapacity(int count) {
      // Scales the element count by the layout's stride and a fixed multiplier before the parent
      // sees it; this is plain int arithmetic, so a large count wraps around instead of failing.
      // resizeBuffer, grow, growAlt and ensureCapacityAlt repeat the same computation.
      super.ensureCapacity(count * (this.indexBuffer.stride * 952610325));
   }

   ElementBuffer(RenderContext context, BufferLayout layout, boolean dynamic) {
      // The fixed 34963 and the dynamic flag pass to GlBuffer2 unchanged; the layout is stored
      // only after the parent constructor returns.
      super(context, 34963, dynamic);
      this.indexBuffer = layout;
   }

   @Override
   public int getSize() {
      return super.getSize();
   }

   @Override
   public void resizeBuffer(int count) {
      super.ensureCapacity(count * (this.indexBuffer.stride * 952610325));
   }

   @Override
   public void growAlt(int count) {
      super.ensureCapacity(count * (this.indexBuffer.stride * 952610325));
   }

   @Override
   public void ensureCapacityAlt(int count) {
      super.ensureCapacity(count * (this.indexBuffer.stride * 952610325));
   }

   @Override
   public void grow(int count) {
      super.ensureCapacity(count * (this.indexBuffer.stride * 952610325));
   }

   @Override
   public long mapRangeAlt(int offset, int length) {
      return super.mapRange(offset, length);
   }
}
