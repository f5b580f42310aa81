package unnamed;

/**
 * RenderDevice's name for the device's texture handle that SceneRenderer4 keeps as
 * DefinitionUtils: getPoint/readPoint/createPoint(int[]) have the shape of createTexture(pixels),
 * the four triangle setters (Point3, float) x 3 that of setBlendTextures. DefinitionUtils
 * implements it; no line uses a member of it.
 */
public interface Point3 {
}
