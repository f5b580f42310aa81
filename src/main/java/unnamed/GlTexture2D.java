/*
 * Wraps an OpenGL 2D texture that is created from int, float or byte pixel data, or allocated
 * empty, with optional mipmaps. Each constructor first picks a storage size. When
 * AccountAppealClient.npotSupported is false, width and height go through Channel.nextPowerOfTwo,
 * a differing source is re-laid out into that size, and texelScaleU and texelScaleV record the
 * fraction the source covers. Otherwise the sizes match the source and both scales are 1. Many
 * interface methods are aliases that return the stored size or scale, or divide a coordinate by
 * the stored size. Uploads, parameter changes and read-backs bind this texture first, and any
 * pixel-store setting they change is set back to row length 0 and alignment 4.
 */
package unnamed;

import prinevio.OpenGL;

public class GlTexture2D extends GlTexture2 implements BufferSlot {
   /**
    * Fraction of the stored height that holds source rows; for example, 60 rows in a 64-high
    * texture give 0.9375, and the value is 1 when sizes are not changed.
    */
   final float texelScaleV;
   /**
    * Allocated width, which can differ from the requested width when non-power-of-two sizes are
    * unsupported.
    */
   final int textureWidth;
   /**
    * Fraction of the stored width covered by source columns; it is 1 when the width is unchanged.
    */
   final float texelScaleU;
   final int textureHeight;

   @Override
   public boolean isJoined() {
      return super.isMuted();
   }

   GlTexture2D(RenderContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int rowLength) {
      super(context, 3553, TextureFormat.RGBA, BufferLayout.INTERLEAVED, width * height, mipmap);
      if(!AccountAppealClient.npotSupported) {
         // If the rounded sizes for a 100x60 request are 128x64, the scales become 0.78125 and
         // 0.9375.
         this.textureWidth = Channel.nextPowerOfTwo(width, (byte)-70);
         this.textureHeight = Channel.nextPowerOfTwo(height, (byte)-42);
         this.texelScaleU = (float)width / (float)this.textureWidth;
         this.texelScaleV = (float)height / (float)this.textureHeight;
         if(width != this.textureWidth || height != this.textureHeight) {
            // The source is copied into a new array of the stored size, so the upload below reads
            // from index 0 with rows textureWidth long; when sizes already match, the caller's
            // array, offset and rowLength are used unchanged.
            pixels = AccountAppealClient.tileIntRows(width, height, this.textureWidth, this.textureHeight, pixels, offset, rowLength, -1756902588);
            offset = 0;
            rowLength = this.textureWidth;
         }
      } else {
         this.textureWidth = width;
         this.textureHeight = height;
         this.texelScaleU = 1.0F;
         this.texelScaleV = 1.0F;
      }

      // Binding comes before the upload because the GL calls act on the texture currently bound to
      // this.target.
      AccountAppealClient.bind(this);
      // The mip-chain path is taken only for tightly packed data starting at index 0. A
      // re-laid-out copy has rowLength set to textureWidth, so it always takes the explicit
      // level-0 path even when mipmap is true.
      if(mipmap && rowLength == 0 && offset == 0) {
         this.uploadIntMipChain(this.target, width, height, pixels);
      } else {
         // 3314 is the OpenGL unpack row length; it is set to the source stride for this call and
         // reset to 0 so that later uploads are not affected.
         OpenGL.glPixelStorei(3314, rowLength);
         // The offset is multiplied by 4, the byte size of one int pixel.
         OpenGL.glTexImage2Di(this.target, 0, 6408, this.textureWidth, this.textureHeight, 0, 32993, this.manager.pixelType, pixels, offset * 4);
         OpenGL.glPixelStorei(3314, 0);
      }
   }

   @Override
   public DataBuffer lookupSecond(int index) {
      // A new TextureAttachment is created on every call; lookupFirst and lookupThird behave the
      // same way.
      return new TextureAttachment(this, index);
   }

   @Override
   public int getWidth() {
      // Returns the allocated width rather than the requested one; getDepth, getTotal and getCount
      // also return it, while getHeight, getSize, getUnit, getMode and getBank return the
      // allocated height.
      return this.textureWidth;
   }

   @Override
   public int getDepth() {
      return this.textureWidth;
   }

   @Override
   public int getHeight() {
      return this.textureHeight;
   }

   /** Surface's width and height getters that getWidth and getHeight stand for here. */
   @Override
   public int getCount() {
      return this.getWidth();
   }

   @Override
   public int getBank() {
      return this.getHeight();
   }

   @Override
   public float scaleAlpha(float u) {
      // Normalises a texel coordinate against the allocated width, so 64 on a 128-wide texture
      // gives 0.5; scaleSpeed, scaleOffset, scaleGain, scaleRate, scaleDrift and scaleWidth do the
      // same, and scaleVolume and scaleNoise divide by the height.
      return u / (float)this.textureWidth;
   }

   @Override
   public float scaleVolume(float v) {
      return v / (float)this.textureHeight;
   }

   @Override
   public float getCursor() {
      // getAngle and getAverage return this same width fraction, and getRate and getAdvance return
      // texelScaleV.
      return this.texelScaleU;
   }

   @Override
   public void onDetach(ResourceEvent event) {
      // onDetach, onAttach(event) and onEvent forward to the superclass onUpdate(event); onStart,
      // onIdle and onLoad forward to onUpdate(), and onAttach(), onApply and onAlign forward to
      // onStop().
      super.onUpdate(event);
   }

   @Override
   public boolean isPaused() {
      return true;
   }

   @Override
   public void setFlags(boolean repeatS, boolean repeatT) {
      AccountAppealClient.bind(this);
      // 10242 and 10243 are the S and T wrap parameters; true selects 10497 (repeat) and false
      // selects 33071 (clamp to edge). setPins, setEdges and setAnchors issue the same calls.
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public void drawSpan(int x, int y, int width, int height, int[] pixels, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.manager.pixelType, pixels, offset);
      OpenGL.glPixelStorei(3314, 0);
   }

   @Override
   public void fillRegion(int x, int y, int width, int height, byte[] data, TextureFormat format, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      // 3317 is the unpack alignment. It drops to 1 so that byte rows of any length are read
      // without padding, and it returns to 4 after the row length is reset; fillRegionB,
      // fillRegionC and fillRegionD repeat these steps.
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public boolean isMuted() {
      return super.isMuted();
   }

   @Override
   public DataBuffer lookupFirst(int index) {
      return new TextureAttachment(this, index);
   }

   @Override
   public float scaleSpeed(float u) {
      return u / (float)this.textureWidth;
   }

   GlTexture2D(RenderContext context, TextureFormat format, int width, int height, boolean mipmap, float[] data, int offset, int rowLength) {
      super(context, 3553, format, BufferLayout.FLOAT, width * height, mipmap);
      if(!AccountAppealClient.npotSupported) {
         this.textureWidth = Channel.nextPowerOfTwo(width, (byte)-77);
         this.textureHeight = Channel.nextPowerOfTwo(height, (byte)-89);
         this.texelScaleU = (float)width / (float)this.textureWidth;
         this.texelScaleV = (float)height / (float)this.textureHeight;
         if(width != this.textureWidth || height != this.textureHeight) {
            // Same sizing as the int constructor, but the re-layout uses tileFloatRows with a
            // value derived from format.height.
            data = AccountAppealClient.tileFloatRows(width, height, this.textureWidth, this.textureHeight, data, offset, rowLength, format.height * -1136560003, -1245450397);
            offset = 0;
            rowLength = this.textureWidth;
         }
      } else {
         this.textureWidth = width;
         this.textureHeight = height;
         this.texelScaleU = 1.0F;
         this.texelScaleV = 1.0F;
      }

      AccountAppealClient.bind(this);
      if(mipmap && rowLength == 0 && offset == 0) {
         this.uploadFloatMipChain(this.target, width, height, data);
      } else {
         OpenGL.glPixelStorei(3314, rowLength);
         // Uploads float data (5126) with an internal format chosen by
         // RenderContext.glInternalFormat from the format and dims; the offset is again multiplied
         // by 4, the byte size of one float.
         OpenGL.glTexImage2Df(this.target, 0, RenderContext.glInternalFormat(this.format, this.dims), this.textureWidth, this.textureHeight, 0, RenderContext.glFormat(this.format), 5126, data, offset * 4);
         OpenGL.glPixelStorei(3314, 0);
      }
   }

   @Override
   public void onUpdate(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
   }

   @Override
   public void onStart() {
      super.onUpdate();
   }

   @Override
   public void onIdle() {
      super.onUpdate();
   }

   @Override
   public void onLoad() {
      super.onUpdate();
   }

   GlTexture2D(RenderContext context, TextureFormat format, BufferLayout layout, int width, int height) {
      // Mipmapping is off and null data is uploaded below, so only storage of the stored size is
      // allocated and its contents are left for later sub-image writes.
      super(context, 3553, format, layout, width * height, false);
      if(!AccountAppealClient.npotSupported) {
         this.textureWidth = Channel.nextPowerOfTwo(width, (byte)-72);
         this.textureHeight = Channel.nextPowerOfTwo(height, (byte)-99);
         this.texelScaleU = (float)width / (float)this.textureWidth;
         this.texelScaleV = (float)height / (float)this.textureHeight;
      } else {
         this.textureWidth = width;
         this.textureHeight = height;
         this.texelScaleU = 1.0F;
         this.texelScaleV = 1.0F;
      }

      AccountAppealClient.bind(this);
      OpenGL.glTexImage2Dub(this.target, 0, RenderContext.glInternalFormat(this.format, this.dims), this.textureWidth, this.textureHeight, 0, RenderContext.glFormat(this.format), RenderContext.glType(this.dims), null, 0);
   }

   @Override
   public float getAngle() {
      return this.texelScaleU;
   }

   @Override
   public int getSize() {
      return this.textureHeight;
   }

   @Override
   public float getRate() {
      return this.texelScaleV;
   }

   @Override
   public float scaleOffset(float u) {
      return u / (float)this.textureWidth;
   }

   @Override
   public float scaleNoise(float v) {
      return v / (float)this.textureHeight;
   }

   @Override
   public boolean isKeyed() {
      return true;
   }

   GlTexture2D(RenderContext context, TextureFormat format, int width, int height, boolean mipmap, byte[] data, int offset, int rowLength) {
      super(context, 3553, format, BufferLayout.INTERLEAVED, width * height, mipmap);
      if(!AccountAppealClient.npotSupported) {
         this.textureWidth = Channel.nextPowerOfTwo(width, (byte)-33);
         this.textureHeight = Channel.nextPowerOfTwo(height, (byte)-104);
         this.texelScaleU = (float)width / (float)this.textureWidth;
         this.texelScaleV = (float)height / (float)this.textureHeight;
         if(width != this.textureWidth || height != this.textureHeight) {
            // Byte sources are re-laid out by tileByteRows, again passing a value derived from
            // format.height.
            data = AccountAppealClient.tileByteRows(width, height, this.textureWidth, this.textureHeight, data, offset, rowLength, format.height * -1136560003, (byte)16);
            offset = 0;
            rowLength = this.textureWidth;
         }
      } else {
         this.textureWidth = width;
         this.textureHeight = height;
         this.texelScaleU = 1.0F;
         this.texelScaleV = 1.0F;
      }

      AccountAppealClient.bind(this);
      // Alignment 1 is set before both branches because byte rows need not be 4-byte aligned; it
      // goes back to 4 only after the whole upload.
      OpenGL.glPixelStorei(3317, 1);
      if(mipmap && rowLength == 0 && offset == 0) {
         this.uploadByteMipChainA(this.target, width, height, data);
      } else {
         OpenGL.glPixelStorei(3314, rowLength);
         // The two compressed formats are uploaded with the requested width and height and an
         // explicit byte size: width*height/2 for FORMAT_8 and width*height for FORMAT_1, so 64x64
         // gives 2048 and 4096 bytes.
         if(this.format == TextureFormat.FORMAT_8) {
            OpenGL.glCompressedTexImage2Dub(this.target, 0, 33777, width, height, 0, width * height / 2, data, offset);
         } else if(this.format == TextureFormat.FORMAT_1) {
            OpenGL.glCompressedTexImage2Dub(this.target, 0, 33779, width, height, 0, width * height, data, offset);
         } else {
            // All other byte formats use the stored size and unsigned bytes (5121).
            OpenGL.glTexImage2Dub(this.target, 0, RenderContext.glInternalFormat(this.format, this.dims), this.textureWidth, this.textureHeight, 0, RenderContext.glFormat(this.format), 5121, data, offset);
         }

         OpenGL.glPixelStorei(3314, 0);
      }

      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public int getMode() {
      return this.textureHeight;
   }

   @Override
   public void drawSpanB(int x, int y, int width, int height, int[] pixels, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.manager.pixelType, pixels, offset);
      OpenGL.glPixelStorei(3314, 0);
   }

   @Override
   public void setPins(boolean repeatS, boolean repeatT) {
      AccountAppealClient.bind(this);
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public void fillRegionB(int x, int y, int width, int height, byte[] data, TextureFormat format, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public void fillRegionC(int x, int y, int width, int height, byte[] data, TextureFormat format, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public void writeSpan(int x, int y, int width, int height, int[] out, int offset) {
      // The whole level-0 image is read back, so the buffer holds textureWidth * textureHeight
      // ints even when only a sub-rectangle is copied out.
      int[] buffer = new int[this.textureWidth * this.textureHeight];
      AccountAppealClient.bind(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, buffer, 0);

      // rows are copied bottom-up to flip the image vertically
      for(int row = 0; row < height; ++row) {
         // Output row r takes source row y + height - 1 - r; for y 4 and height 3, output rows 0,
         // 1 and 2 come from source rows 6, 5 and 4.
         System.arraycopy(buffer, (y + (height - 1) - row) * this.textureWidth, out, offset + row * width, width);
      }

   }

   @Override
   public void writeSpanB(int x, int y, int width, int height, int[] out, int offset) {
      // Same full read-back and bottom-up row copy as writeSpan; writeSpanC repeats it too.
      int[] buffer = new int[this.textureWidth * this.textureHeight];
      AccountAppealClient.bind(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, buffer, 0);

      for(int row = 0; row < height; ++row) {
         System.arraycopy(buffer, (y + (height - 1) - row) * this.textureWidth, out, offset + row * width, width);
      }

   }

   @Override
   public void fillRegionD(int x, int y, int width, int height, byte[] data, TextureFormat format, int offset, int rowLength) {
      AccountAppealClient.bind(this);
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public float getAdvance() {
      return this.texelScaleV;
   }

   @Override
   public int getUnit() {
      return this.textureHeight;
   }

   @Override
   public int getTotal() {
      return this.textureWidth;
   }

   @Override
   public void onAttach() {
      super.onStop();
   }

   @Override
   public void onApply() {
      super.onStop();
   }

   @Override
   public void onAttach(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public boolean isHidden() {
      return true;
   }

   @Override
   public void onEvent(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onAlign() {
      super.onStop();
   }

   @Override
   public DataBuffer lookupThird(int index) {
      return new TextureAttachment(this, index);
   }

   @Override
   public float getAverage() {
      return this.texelScaleU;
   }

   @Override
   public float scaleGain(float u) {
      return u / (float)this.textureWidth;
   }

   @Override
   public float scaleRate(float u) {
      return u / (float)this.textureWidth;
   }

   @Override
   public float scaleDrift(float u) {
      return u / (float)this.textureWidth;
   }

   @Override
   public float scaleWidth(float u) {
      return u / (float)this.textureWidth;
   }

   @Override
   public boolean isZoomed() {
      return true;
   }

   @Override
   public void setEdges(boolean repeatS, boolean repeatT) {
      AccountAppealClient.bind(this);
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public void setAnchors(boolean repeatS, boolean repeatT) {
      AccountAppealClient.bind(this);
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public void writeSpanC(int x, int y, int width, int height, int[] out, int offset) {
      int[] buffer = new int[this.textureWidth * this.textureHeight];
      AccountAppealClient.bind(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, buffer, 0);

      for(int row = 0; row < height; ++row) {
         System.arraycopy(buffer, (y + (height - 1) - row) * this.textureWidth, out, offset + row * width, width);
      }

   }
}
