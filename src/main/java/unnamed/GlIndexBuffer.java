package unnamed;

/**
 * Stand-in: an index buffer of the fixed-function OpenGL device (TextureManager), which MeshRenderer fills
 * with face indices and draws through. Not rebuilt here, like the device itself (see
 * GraphicsContext): a TextureManager is never made, so uploads report the device unavailable.
 */
public class GlIndexBuffer implements GlBuffer {
   final TextureManager context;
   int type;

   GlIndexBuffer(TextureManager context, int type, byte[] data, int size) {
      this.context = context;
      this.type = type;
      if (data != null) {
         this.upload(type, data, size);
      }
   }

   void upload(int type, byte[] data, int size) {
      throw GraphicsContext.unavailable();
   }
}
