package unnamed;

import java.awt.Canvas;

import prinevio.OpenGL;

/**
 * Stand-in: the shader OpenGL device on a made context (see RenderContext). GlRendererFactory
 * makes it only when OpenGL.init gives a context, which never happens here.
 */
public class GlRenderContext extends RenderContext {

    GlRenderContext(OpenGL gl, Canvas canvas, long surface, ObjectDefLoader config, Rasteriser decoder, Archive store, int flags) {
        super(config, decoder);
    }

    void initScene() {
        throw unavailable();
    }
}
