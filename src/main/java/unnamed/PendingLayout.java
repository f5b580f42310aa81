package unnamed;

/**
 * The width of the full-screen mode in use, stored by DefinitionCache.applyLayout beside its
 * height (ScaleUtil.scaleCount) once the full-screen surface is made; Renderer4 reads both back
 * to find the matching display mode.
 */
public class PendingLayout {
	/** Scaled: writers multiply by 1042782675, readers by -282253733. */
	static int width;
}
