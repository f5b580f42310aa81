package unnamed;

/**
 * A render device's handle for a block of vertex data. It appears only in the signatures of
 * RenderDevice's methods, and no line uses a member of it.
 */
public interface VertexData {
}
