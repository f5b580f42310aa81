/*
 * Builds render devices. Constructing the class always throws an Error, and each of the three
 * static factories returns a new TextureManager from the same canvas, config, rasteriser and
 * capability arguments, so they differ only by name.
 */
package unnamed;

import java.awt.Canvas;

public class RendererFactory {

   RendererFactory() throws Throwable {
      throw new Error();
   }

   public static RenderDevice createBufferedRenderer(Canvas frame, ObjectDefLoader config, Rasteriser rasterizer, int capabilities) {
      return new TextureManager(frame, config, rasterizer, capabilities);
   }

   public static RenderDevice createRenderer(Canvas context, ObjectDefLoader configuration, Rasteriser graphics, int capabilities) {
      return new TextureManager(context, configuration, graphics, capabilities);
   }

   public static RenderDevice createDefaultRenderer(Canvas context, ObjectDefLoader configuration, Rasteriser rasterizer, int options) {
      return new TextureManager(context, configuration, rasterizer, options);
   }
}
