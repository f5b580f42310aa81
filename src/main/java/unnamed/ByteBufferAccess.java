/*
 * Exposes a ByteStream as a ByteSource. The length, capacity, position and readIndex methods all
 * compute the same ratio of the stream's scaled position to data.length minus offset, and give 0
 * when no stream is attached. toBytes and readBlock return the stream's data array itself, not a
 * copy, and only when the source is not closed and the position has reached data.length minus
 * offset; otherwise they throw.
 */
package unnamed;

public class ByteBufferAccess extends ByteSource {
   byte offset;
   ByteStream buffer;

   @Override
   int readIndex(int dummy) {
      try {
         return null == this.buffer ? 0 : 1592234596 * this.buffer.position / (this.buffer.data.length - this.offset);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aot.b(" + ')');
      }
   }

   ByteBufferAccess() {
      super();
   }

   @Override
   byte[] toBytes() {
      // the data is only handed out once the stream has been filled
      if (!closed && -1100769151 * this.buffer.position >= this.buffer.data.length - this.offset) {
         return this.buffer.data;
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   int getLength() {
      return null == this.buffer ? 0 : 1592234596 * this.buffer.position / (this.buffer.data.length - this.offset);
   }

   @Override
   int getCapacity() {
      return null == this.buffer ? 0 : 1592234596 * this.buffer.position / (this.buffer.data.length - this.offset);
   }

   @Override
   int getPosition() {
      return null == this.buffer ? 0 : 1592234596 * this.buffer.position / (this.buffer.data.length - this.offset);
   }

   /**
    * Applies the same test as toBytes, but passes any RuntimeException through wrapException with
    * a tag.
    */
   @Override
   byte[] readBlock(int dummy) {
      try {
         if (!closed && -1100769151 * this.buffer.position >= this.buffer.data.length - this.offset) {
            return this.buffer.data;
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aot.t(" + ')');
      }
   }
}
