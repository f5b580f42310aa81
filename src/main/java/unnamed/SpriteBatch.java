package unnamed;

/**
 * Stand-in: the hardware devices' batch of textured quads (GraphicsContext.spriteBatch), which
 * TextRenderer fills with a glyph cell when blending is on. Drawing is the device's, which is not
 * rebuilt here (see GraphicsContext), so it throws as every device call does.
 */
public class SpriteBatch {

    /**
     * Queues the quad (x0, y0)-(x1, y1) textured with (u0, v0)-(u1, v1) of texture and tinted
     * with the ARGB colour.
     */
    void drawQuad(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1,
            Surface texture, int color) {
        throw GraphicsContext.unavailable();
    }
}
