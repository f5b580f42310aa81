package unnamed;

/**
 * A render device's handle for a queued drawing command. It appears only in the signatures of
 * RenderDevice's methods, and no line uses a member of it.
 */
public interface RenderCommand {
}
