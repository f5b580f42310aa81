/*
 * Wraps a 3D OpenGL texture of fixed width, height and depth. Both constructors pass the volume
 * width·height·depth to GlTexture, call manager.touch before the GL calls on this.target, allocate
 * storage with glTexImage3Dub and turn on linear filtering. One constructor leaves the contents
 * undefined; the other uploads the given pixels. Both copy methods copy a rectangle from the
 * framebuffer into one depth slice and then flush.
 */
package unnamed;

import prinevio.OpenGL;

public class Texture3D extends GlTexture {

   final int width;
   final int height;
   final int depth;


   void copyFromFramebuffer(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int sourceX, int sourceY) {
      // Every method here calls manager.touch before it issues a GL call on this texture.
      manager.touch(this);
      // glCopyTexSubImage3D takes the source x and y before the copy width and height, which is
      // not the order of this method's parameters.
      OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, sourceX, sourceY, copyWidth, copyHeight);
      OpenGL.glFlush();
   }

   void copyFramebufferRegion(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int sourceX, int sourceY) {
      manager.touch(this);
      OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, sourceX, sourceY, copyWidth, copyHeight);
      OpenGL.glFlush();
   }

   Texture3D(TextureManager manager, TextureFormat format, BufferLayout layout, int width, int height, int depth) {
      super(manager, 32879, format, layout, width * height * depth, false);
      this.width = width;
      this.height = height;
      this.depth = depth;
      manager.touch(this);
      // Null pixels allocate the storage with nothing uploaded; the source format is derived from
      // this.format.
      OpenGL.glTexImage3Dub(this.target, 0, TextureManager.resolveFormat(this.format, this.size), this.width, this.height, this.depth, 0, TextureManager.resolveSourceFormat(this.format), 5121, (byte[])null, 0);
      this.setLinearFilter(true);
   }

   Texture3D(TextureManager manager, TextureFormat format, BufferLayout layout, int width, int height, int depth, byte[] pixels, TextureFormat sourceFormat) {
      super(manager, 32879, format, layout, width * height * depth, false);
      this.width = width;
      this.height = height;
      this.depth = depth;
      manager.touch(this);
      // The pixel-store setting is 1 only for this upload and is set back to 4 right after it, so
      // later uploads see 4.
      OpenGL.glPixelStorei(3317, 1);
      // The source layout comes from sourceFormat, while the internal format is still derived from
      // this.format.
      OpenGL.glTexImage3Dub(this.target, 0, TextureManager.resolveFormat(this.format, this.size), this.width, this.height, this.depth, 0, TextureManager.resolveSourceFormat(sourceFormat), 5121, pixels, 0);
      OpenGL.glPixelStorei(3317, 4);
      this.setLinearFilter(true);
   }
}
