package unnamed;

/**
 * A render device's handle for a colour object. It appears only in the signatures of
 * RenderDevice's methods, and no line uses a member of it.
 */
public interface ColorRef {
}
