package unnamed;

/**
 * The per-draw state a device keeps beside a Decor transform (RenderDevice.renderDecor,
 * applyDecorTransform, checkBounds). No present line reads a member of it, so it carries none yet.
 */
public class DecorState {
}
