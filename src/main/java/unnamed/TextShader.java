package unnamed;

/**
 * Stand-in: the hardware devices' text program (GraphicsContext.textShader), through which
 * TextRenderer draws a glyph of its atlas when blending is off. It holds the state that the draw
 * reads (the atlas, the colour, the position and texture matrices, the glyph quads and the quad
 * indices); the draw itself is the device's, which is not rebuilt here (see GraphicsContext), so
 * it throws as every device call does.
 */
public class TextShader {

    /** The texture the glyph is read from. */
    Surface texture;
    /** The position matrix: clip-space scale and translation of the glyph quad. */
    final Vector2 transform = new Vector2();
    /** The texture-coordinate matrix. */
    final Vector2 textureTransform = new Vector2();
    /** The quads of the glyphs, four vertices each. */
    DrawTarget vertexBuffer;
    /** The first vertex of the glyph to draw (4 * the character). */
    int firstVertex;
    /** The index list of one quad. */
    IBuffer indices;
    /** The ARGB colours by slot; slot 0 tints the glyph. */
    final int[] colors = new int[1];

    void setColor(int slot, int color) {
        this.colors[slot] = color;
    }

    /** Draws one quad from firstVertex with the state above. */
    void draw() {
        throw GraphicsContext.unavailable();
    }
}
