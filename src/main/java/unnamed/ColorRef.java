package unnamed;

/**
 * RenderDevice's name for the device's environment handle, which SceneRenderer4 caches and sets
 * and SkinPose blends as ClientOps: the int->ColorRef, ColorRef->void and
 * (ColorRef, ColorRef, float, ColorRef) abstracts are the shapes of createEnvironment,
 * setEnvironment and blend. ClientOps implements it; no line uses a member of it.
 */
public interface ColorRef {
}
