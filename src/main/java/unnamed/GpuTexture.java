/*
 * Creates Direct3D textures through IDirect3DDevice.CreateTexture, either empty from a format and
 * layout or filled from byte, float or int arrays, and then moves pixel rectangles in with
 * IDirect3DTexture.Upload and out with Download. When AccountAppealClient.npotSupported is false,
 * the array constructors round both sizes with Channel.nextPowerOfTwo and, if a size changed,
 * re-lay the data through RenderContext2 before the first upload. Each transfer clears the shared
 * manager.scratch buffer and fills or reads it around its native call, so the staged data lasts
 * only until the next transfer. The Surface callbacks set the two wrap flags, return a stored size
 * or ratio, divide a value by the width or height, or forward to BufferBase or
 * RenderContext2.enqueueRelease.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DTexture;

import java.nio.ByteBuffer;

/**
 * A Direct3D texture whose stored width and height may be padded past the source size. The two
 * ratio fields give the share of the padded texture the source covers; all reads and writes stage
 * pixels in this.manager.scratch.
 */
public class GpuTexture extends BufferBase implements Surface {

   /**
    * Source width over stored width: 1.0 when npotSupported is set, 100 / 128 = 0.78125 when a
    * width of 100 is padded to 128. getCursor, getAngle and getAverage return it.
    */
   final float widthRatio;

   /**
    * Stored height, padded when npotSupported is false; getBank, getSize, getMode and getUnit
    * return it, and scaleVolume and scaleNoise divide by it.
    */
   final int height;

   /**
    * Stored width, padded when npotSupported is false; getTotal, getCount and getDepth return it,
    * and the width-based scale methods divide by it.
    */
   final int width;

   /**
    * Source height over stored height, e.g. 60 / 64 = 0.9375; getAdvance and getRate return it.
    */
   final float heightRatio;

   boolean wrapV;

   boolean wrapU;

   @Override
   public void onAttach(ResourceEvent event) {
      // Same forwarding as onUpdate, onDetach and onEvent: the event goes to the base onUpdate.
      super.onUpdate(event);
   }

   /**
    * Creates an empty texture; the base receives srcWidth * srcHeight from the source size, not
    * the stored one. usage and pool reach CreateTexture unchanged, and resolveUsage derives the
    * format argument from this.owner and this.layout.
    */
   GpuTexture(GraphicsManager manager, TextureFormat format, BufferLayout bufferLayout,
         int srcWidth, int srcHeight, int usage, int pool) {
      super(manager, format, bufferLayout, false, srcWidth * srcHeight);
      if (!AccountAppealClient.npotSupported) {
         // Both sides are rounded independently, so one side can be padded while the other keeps
         // its size, and only a padded side gets a ratio below 1.
         this.width = Channel.nextPowerOfTwo(srcWidth, (byte) -103);
         this.height = Channel.nextPowerOfTwo(srcHeight, (byte) -39);
         this.widthRatio = (float) srcWidth / (float) this.width;
         this.heightRatio = (float) srcHeight / (float) this.height;
      } else {
         this.width = srcWidth;
         this.height = srcHeight;
         this.widthRatio = 1.0F;
         this.heightRatio = 1.0F;
      }

      this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width, this.height,
            0, usage, GraphicsManager.resolveUsage(this.owner, this.layout), pool);
   }

   /**
    * Divides by the stored, possibly padded width, so with width 128 a value of 64 becomes 0.5.
    * scaleOffset, scaleGain, scaleRate, scaleDrift, scaleWidth and scaleAlpha compute the same
    * thing.
    */
   @Override
   public float scaleSpeed(float value) {
      return value / (float) this.width;
   }

   /**
    * Byte source. The base receives mipmaps only when manager.supportsMipmaps is also set, while
    * the CreateTexture branch below tests the argument alone.
    */
   GpuTexture(GraphicsManager manager, TextureFormat format, int srcWidth, int srcHeight, boolean mipmaps,
         byte[] data, int offset, int stride) {
      super(manager, format, BufferLayout.TEXTURE, mipmaps && manager.supportsMipmaps, srcWidth * srcHeight);
      if (!AccountAppealClient.npotSupported) {
         this.width = Channel.nextPowerOfTwo(srcWidth, (byte) -61);
         this.height = Channel.nextPowerOfTwo(srcHeight, (byte) -44);
         this.widthRatio = (float) srcWidth / (float) this.width;
         this.heightRatio = (float) srcHeight / (float) this.height;
         // Data is only re-laid when a size actually changed. The array returned by tileBytes then
         // replaces the source and is read from offset 0 with rows of the stored width.
         if (srcWidth != this.width || srcHeight != this.height) {
            data = RenderContext2.tileBytes(srcWidth, srcHeight, this.width, this.height, data, offset, stride,
                  format.height * -1136560003, (byte) 16);
            offset = 0;
            stride = this.width;
         }
      } else {
         this.width = srcWidth;
         this.height = srcHeight;
         this.widthRatio = 1.0F;
         this.heightRatio = 1.0F;
      }

      // Both branches resolve the format from this.owner with the TEXTURE layout and pass 1 as the
      // last argument; they differ only in the two values ahead of the format.
      if (mipmaps) {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width,
               this.height, 0, 1024, GraphicsManager.resolveUsage(this.owner, BufferLayout.TEXTURE),
               1);
      } else {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width, this.height,
               1, 0, GraphicsManager.resolveUsage(this.owner, BufferLayout.TEXTURE), 1);
      }

      // Stride 0 means rows are packed at the stored width. A padded source already had its stride
      // set to the stored width above.
      if (stride == 0) {
         stride = this.width;
      }

      ByteBuffer buffer = this.manager.scratch;
      buffer.clear();
      // FORMAT_8 and FORMAT_1 ignore stride: they pass height / 4 rows with a pitch of (width / 4)
      // * 8 or * 16 and stage width * height / 2 or width * height bytes. At 64×64, FORMAT_8
      // stages 2048 bytes as 16 rows of 128, and FORMAT_1 stages 4096 bytes as 16 rows of 256.
      if (this.owner == TextureFormat.FORMAT_8) {
         buffer.put(data, offset, this.height * this.width / 2);
         IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height / 4,
               this.width / 4 * 8, 0, this.manager.uploadFlags);
      } else if (this.owner == TextureFormat.FORMAT_1) {
         buffer.put(data, offset, this.height * this.width);
         IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height / 4,
               this.width / 4 * 16, 0, this.manager.uploadFlags);
      } else {
         // Every other format stages stride * height bytes and passes a pitch of stride times the
         // owner's format term.
         buffer.put(data, offset, stride * this.height);
         IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      }

   }

   /**
    * Float source, following the byte constructor's steps. Its format is resolved with the
    * FLOAT_TEXTURE layout.
    */
   GpuTexture(GraphicsManager manager, TextureFormat format, int srcWidth, int srcHeight, boolean mipmaps,
         float[] data, int offset, int stride) {
      super(manager, format, BufferLayout.TEXTURE, mipmaps && manager.supportsMipmaps, srcWidth * srcHeight);
      if (!AccountAppealClient.npotSupported) {
         this.width = Channel.nextPowerOfTwo(srcWidth, (byte) -93);
         this.height = Channel.nextPowerOfTwo(srcHeight, (byte) -32);
         this.widthRatio = (float) srcWidth / (float) this.width;
         this.heightRatio = (float) srcHeight / (float) this.height;
         if (srcWidth != this.width || srcHeight != this.height) {
            data = RenderContext2.tileFloats(srcWidth, srcHeight, this.width, this.height, data, offset,
                  stride, format.height * -1136560003, -166557743);
            offset = 0;
            stride = this.width;
         }
      } else {
         this.width = srcWidth;
         this.height = srcHeight;
         this.widthRatio = 1.0F;
         this.heightRatio = 1.0F;
      }

      if (mipmaps) {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width,
               this.height, 0, 1024,
               GraphicsManager.resolveUsage(this.owner, BufferLayout.FLOAT_TEXTURE), 1);
      } else {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width, this.height,
               1, 0, GraphicsManager.resolveUsage(this.owner, BufferLayout.FLOAT_TEXTURE), 1);
      }

      if (stride == 0) {
         stride = this.width;
      }

      ByteBuffer buffer = this.manager.scratch;
      buffer.clear();
      // asFloatBuffer views the scratch bytes from position 0 after clear, in the scratch buffer's
      // byte order. It copies stride * height * term floats, and the pitch below multiplies by 4
      // because each float takes four bytes. For example, stride 64 and term 4 give a pitch of
      // 1024.
      buffer.asFloatBuffer().put(data, offset, stride * this.height * (this.owner.height * -1136560003));
      IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
            stride * (this.owner.height * -1136560003) * 4, 0, this.manager.uploadFlags);
   }

   @Override
   public int getTotal() {
      return this.width;
   }

   @Override
   public int getBank() {
      return this.height;
   }

   @Override
   public float scaleOffset(float value) {
      return value / (float) this.width;
   }

   @Override
   public void onStop() {
      // Queues this texture on RenderContext2.enqueueRelease, as onAlign, onAttach() and onApply
      // also do. dispose, dispose2, dispose3 and release call the base release instead.
      RenderContext2.enqueueRelease(this);
   }

   @Override
   public float getAdvance() {
      return this.heightRatio;
   }

   /**
    * Int source: always FORMAT_4 with the TEXTURE layout, and CreateTexture receives the fixed
    * format value 21 rather than a resolveUsage result.
    */
   GpuTexture(GraphicsManager manager, int srcWidth, int srcHeight, boolean mipmaps, int[] pixels, int offset,
         int stride) {
      super(manager, TextureFormat.FORMAT_4, BufferLayout.TEXTURE, mipmaps && manager.supportsMipmaps,
            srcWidth * srcHeight);
      if (!AccountAppealClient.npotSupported) {
         this.width = Channel.nextPowerOfTwo(srcWidth, (byte) -34);
         this.height = Channel.nextPowerOfTwo(srcHeight, (byte) -107);
         this.widthRatio = (float) srcWidth / (float) this.width;
         this.heightRatio = (float) srcHeight / (float) this.height;
         // Retiling here mirrors the byte constructor, using tileInts.
         if (srcWidth != this.width || srcHeight != this.height) {
            pixels = RenderContext2.tileInts(srcWidth, srcHeight, this.width, this.height, pixels, offset, stride,
                  710182940);
            offset = 0;
            stride = this.width;
         }
      } else {
         this.width = srcWidth;
         this.height = srcHeight;
         this.widthRatio = 1.0F;
         this.heightRatio = 1.0F;
      }

      if (mipmaps) {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width,
               this.height, 0, 1024, 21, 1);
      } else {
         this.handle = IDirect3DDevice.CreateTexture(this.manager.device, this.width, this.height,
               1, 0, 21, 1);
      }

      if (stride == 0) {
         stride = this.width;
      }

      ByteBuffer buffer = this.manager.scratch;
      buffer.clear();
      // Each int fills four scratch bytes; stride * height ints are staged, and the pitch is
      // stride times the owner's format term.
      buffer.asIntBuffer().put(pixels, offset, stride * this.height);
      IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
            stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
   }

   @Override
   public boolean isHidden() {
      return true;
   }

   @Override
   public float getRate() {
      return this.heightRatio;
   }

   @Override
   public void onUpdate(ResourceEvent event) {
      super.onUpdate(event);
   }

   /**
    * Surface's (ListenerSet's) onIdle, onLoad and onStart, as the twin CubeTexture and the
    * subclass DxTextureSource answer them: the base no-argument onUpdate.
    */
   @Override
   public void onIdle() {
      super.onUpdate();
   }

   @Override
   public void onLoad() {
      super.onUpdate();
   }

   @Override
   public void onStart() {
      super.onUpdate();
   }

   @Override
   public void setFlags(boolean wrapU, boolean wrapV) {
      this.wrapU = wrapU;
      this.wrapV = wrapV;
   }

   @Override
   public void setAnchors(boolean wrapU, boolean wrapV) {
      this.wrapU = wrapU;
      this.wrapV = wrapV;
   }

   @Override
   public int getSize() {
      return this.height;
   }

   @Override
   public void writeSpan(int x, int y, int width, int height, int[] dest, int offset) {
      // Readback is allowed only for a FORMAT_4 texture with the TEXTURE layout; any other
      // combination throws a bare RuntimeException. Download writes rows of width * 4 bytes into
      // scratch, and width * height ints are then copied into dest from offset, so dest needs that
      // many slots past offset. writeSpanB and writeSpanC do the same.
      if (this.owner == TextureFormat.FORMAT_4 && this.layout == BufferLayout.TEXTURE) {
         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
               this.manager.uploadFlags);
         buffer.asIntBuffer().get(dest, offset, width * height);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public boolean isZoomed() {
      return true;
   }

   @Override
   public boolean isMuted() {
      return false;
   }

   @Override
   public void fillRegion(int x, int y, int width, int height, byte[] data,
         TextureFormat format, int offset, int stride) {
      // The caller's format must be the texture's own owner format, and the layout must be
      // TEXTURE. A 16×8 region with stride 0 stages 16 * 8 = 128 bytes and passes a pitch of 16
      // times the format term.
      if (this.owner == format && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.put(data, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   /** fillRegion under the name that DxTextureSource's first-commit lines call. */
   public void writeBlockTo(int x, int y, int width, int height, byte[] data,
         TextureFormat format, int offset, int stride) {
      this.fillRegion(x, y, width, height, data, format, offset, stride);
   }

   @Override
   public void fillRegionB(int x, int y, int width, int height, byte[] data,
         TextureFormat format, int offset, int stride) {
      // Same upload and checks as fillRegion, which fillRegionC and fillRegionD repeat.
      if (this.owner == format && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.put(data, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public float getCursor() {
      return this.widthRatio;
   }

   @Override
   public void dispose2() {
      super.release();
   }

   /**
    * Passes 0 for usage and 1 for pool, the same last CreateTexture argument the array
    * constructors use.
    */
   GpuTexture(GraphicsManager manager, TextureFormat format, BufferLayout bufferLayout, int srcWidth, int srcHeight) {
      this(manager, format, bufferLayout, srcWidth, srcHeight, 0, 1);
   }

   @Override
   public int getCount() {
      return this.width;
   }

   @Override
   long getHandle3() {
      return this.handle;
   }

   @Override
   public int getMode() {
      return this.height;
   }

   @Override
   public int getUnit() {
      return this.height;
   }

   @Override
   public float scaleVolume(float value) {
      return value / (float) this.height;
   }

   /**
    * Int counterpart of fillRegion for FORMAT_4 textures with the TEXTURE layout: stride 0 means
    * width, stride * height ints are staged, and the pitch is stride times the format term.
    */
   @Override
   public void drawSpan(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      if (this.owner == TextureFormat.FORMAT_4 && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.asIntBuffer().put(pixels, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   /** drawSpan under the name that DxTextureSource's first-commit lines call. */
   public void readBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      this.drawSpan(x, y, width, height, pixels, offset, stride);
   }

   @Override
   public void release() {
      super.release();
   }

   @Override
   public boolean isPaused() {
      return true;
   }

   @Override
   public void drawSpanB(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      // Same upload and checks as drawSpan.
      if (this.owner == TextureFormat.FORMAT_4 && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.asIntBuffer().put(pixels, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public float scaleNoise(float value) {
      return value / (float) this.height;
   }

   @Override
   public void fillRegionC(int x, int y, int width, int height, byte[] data,
         TextureFormat format, int offset, int stride) {
      if (this.owner == format && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.put(data, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public void fillRegionD(int x, int y, int width, int height, byte[] data,
         TextureFormat format, int offset, int stride) {
      if (this.owner == format && this.layout == BufferLayout.TEXTURE) {
         if (stride == 0) {
            stride = width;
         }

         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         buffer.put(data, offset, stride * height);
         IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
               stride * (this.owner.height * -1136560003), 0, this.manager.uploadFlags);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public void writeSpanB(int x, int y, int width, int height, int[] dest, int offset) {
      // Same readback as writeSpan.
      if (this.owner == TextureFormat.FORMAT_4 && this.layout == BufferLayout.TEXTURE) {
         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
               this.manager.uploadFlags);
         buffer.asIntBuffer().get(dest, offset, width * height);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public void writeSpanC(int x, int y, int width, int height, int[] dest, int offset) {
      // Same readback as writeSpan.
      if (this.owner == TextureFormat.FORMAT_4 && this.layout == BufferLayout.TEXTURE) {
         ByteBuffer buffer = this.manager.scratch;
         buffer.clear();
         IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
               this.manager.uploadFlags);
         buffer.asIntBuffer().get(dest, offset, width * height);
      } else {
         throw new RuntimeException();
      }
   }

   @Override
   public void dispose() {
      super.release();
   }

   @Override
   public float getAngle() {
      return this.widthRatio;
   }

   @Override
   public float scaleGain(float value) {
      return value / (float) this.width;
   }

   @Override
   public boolean isJoined() {
      return false;
   }

   @Override
   public void onAlign() {
      RenderContext2.enqueueRelease(this);
   }

   @Override
   public void onAttach() {
      RenderContext2.enqueueRelease(this);
   }

   @Override
   public void onApply() {
      RenderContext2.enqueueRelease(this);
   }

   @Override
   public float scaleRate(float value) {
      return value / (float) this.width;
   }

   @Override
   public void onDetach(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onEvent(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   long getHandle() {
      return this.handle;
   }

   @Override
   long getHandle2() {
      return this.handle;
   }

   @Override
   public float scaleDrift(float value) {
      return value / (float) this.width;
   }

   @Override
   public float scaleWidth(float value) {
      return value / (float) this.width;
   }

   @Override
   public float getAverage() {
      return this.widthRatio;
   }

   @Override
   public int getDepth() {
      return this.width;
   }

   @Override
   public float scaleAlpha(float value) {
      return value / (float) this.width;
   }

   @Override
   public boolean isKeyed() {
      return true;
   }

   @Override
   public void setPins(boolean wrapU, boolean wrapV) {
      this.wrapU = wrapU;
      this.wrapV = wrapV;
   }

   @Override
   public void setEdges(boolean wrapU, boolean wrapV) {
      this.wrapU = wrapU;
      this.wrapV = wrapV;
   }

   @Override
   public void dispose3() {
      super.release();
   }
}
