package unnamed;

/**
 * The glyph frames of the menu font (InteractionOverlay.fontId), loaded with the other menu sprites
 * and handed to RenderDevice.createCanvas with the font's metrics.
 */
public class GlyphStore {
	static FramedSprite[] spriteFrames;
}
