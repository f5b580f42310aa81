/*
 * Moves bytes between plain byte arrays and ByteBuffers: the asByteArray group turns either form
 * into a byte array, wrapBuffer goes the other way, and the slice group copies a range out of
 * either form. Every one of these returns null for a null source and throws
 * IllegalArgumentException for any other type. Two unrelated static helpers sit alongside: one
 * forwards to AngleMath.parseRadix, and one packs coordinates and flags from an Actionable into a
 * long key. The constructor always throws, so the class is used only through its static methods.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ByteArrays {

   /**
    * A byte array comes back as the same object unless copy is true; a ByteBuffer always yields a
    * new array, so copy has no effect on that path.
    */
   public static byte[] asByteArray(Object source, boolean copy) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         byte[] bytes = (byte[])((byte[])source);
         return copy?Arrays.copyOf(bytes, bytes.length):bytes;
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[buffer.capacity()];
         // Reads from absolute position 0 up to capacity, so the buffer's limit must equal its
         // capacity, or get throws BufferUnderflowException; the buffer's position is left at the
         // end afterwards.
         buffer.position(0);
         buffer.get(result);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Error is not a RuntimeException, so the catch never applies and the Error itself propagates;
    * no instance can ever be built.
    */
   ByteArrays() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wo.<init>(").append(')').toString());
      }
   }

   // arrays longer than 136 bytes are moved into a direct buffer
   public static Object wrapBuffer(byte[] bytes, boolean copy) {
      // Null in gives null out, whatever copy is.
      if(null == bytes) {
         return null;
      } else if(bytes.length > 136) {
         // The buffer is always new, so copy is ignored on this path; after put its position sits
         // at the end, and the readers above reset it to 0 before reading.
         ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
         buffer.position(0);
         buffer.put(bytes);
         return buffer;
      } else {
         // Arrays of 136 bytes or fewer stay as byte arrays, shared unless copy is true.
         return copy?Arrays.copyOf(bytes, bytes.length):bytes;
      }
   }

   /**
    * Always returns a new array. For a byte array, copyOfRange pads with zeros past the end:
    * offset 4 and length 3 on a 5-byte array give the byte at index 4 followed by two zeros. For a
    * ByteBuffer, a short read throws BufferUnderflowException instead.
    */
   public static byte[] sliceOfBytes(Object source, int offset, int length) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         return Arrays.copyOfRange((byte[])((byte[])source), offset, length + offset);
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[length];
         buffer.position(offset);
         buffer.get(result, 0, length);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same behaviour as asByteArray, branch for branch.
    */
   public static byte[] asByteArrayOrCopy(Object source, boolean copy) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         byte[] bytes = (byte[])((byte[])source);
         return copy?Arrays.copyOf(bytes, bytes.length):bytes;
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[buffer.capacity()];
         buffer.position(0);
         buffer.get(result);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * The third parameter is never read; the sequence and start are forwarded with true and a fixed
    * constant.
    */
   public static int utf8Length(CharSequence sequence, int start, int unused) {
      try {
         return AngleMath.parseRadix(sequence, start, true, 1749844717);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wo.h(").append(')').toString());
      }
   }

   /**
    * Same behaviour as asByteArray, branch for branch.
    */
   public static byte[] toByteArrayOrNull(Object source, boolean copy) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         byte[] bytes = (byte[])((byte[])source);
         return copy?Arrays.copyOf(bytes, bytes.length):bytes;
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[buffer.capacity()];
         buffer.position(0);
         buffer.get(result);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same behaviour as sliceOfBytes; the result never shares storage with source.
    */
   public static byte[] sliceOfBytesCopy(Object source, int offset, int length) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         return Arrays.copyOfRange((byte[])((byte[])source), offset, length + offset);
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[length];
         buffer.position(offset);
         buffer.get(result, 0, length);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same behaviour as sliceOfBytes, including the zero padding on arrays, and it also returns a
    * new array.
    */
   public static byte[] sliceOfBytesView(Object source, int offset, int length) {
      if(null == source) {
         return null;
      } else if(source instanceof byte[]) {
         return Arrays.copyOfRange((byte[])((byte[])source), offset, length + offset);
      } else if(source instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)source;
         byte[] result = new byte[length];
         buffer.position(offset);
         buffer.get(result, 0, length);
         return result;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Bits 0 and up hold x, bit 7 and up hold y, bit 14 and up hold the scaled value, bit 20 and up
    * hold the slot, and bit 30 is always set. The upper 32 bits come from the target's offset.
    * Fields are not masked, so a value too wide for its slot overlaps the next one; for example, x
    * = 5 and y = 3 give 5 | 384 = 389 in the low bits.
    */
   static long computeObjectKey(Actionable target, int x, int y, short unused) {
      try {
         // A null result from lookup makes the scaled reads below throw, and that exception is
         // wrapped by the catch.
         TileLocation location = client.world.getLocationTable((byte) 108).lookup(target.getOffset(-933816516), 1687866660);
         // low 32 bits are packed as an int and then widened
         long key = (long)(x | y << 7 | target.scaleBy(1421533357) << 14 | target.getSlot(1022584955) << 20 | 1073741824);
         // Bit 63 marks a location whose scaled action count is zero.
         if(location.actionCount * -321654739 == 0) {
            key |= Long.MIN_VALUE;
         }

         // Bit 22 falls inside the slot field's range, so this flag merges with the slot bits
         // through OR.
         if(location.blockType * -463837023 == 1) {
            key |= 4194304L;
         }

         // getOffset is called here with a different argument than in the lookup above; its result
         // fills the upper word.
         key |= (long)target.getOffset(414204209) << 32;
         return key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wo.n(").append(')').toString());
      }
   }
}
