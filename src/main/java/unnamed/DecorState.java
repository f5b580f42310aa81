package unnamed;

/**
 * The per-draw state a device keeps beside a Decor transform (RenderDevice.renderDecor,
 * applyDecorTransform, checkBounds) and that Model2.draw fills for picking: visible tells whether
 * the last draw put anything on screen (ActorEntity clears it for a model it did not draw).
 */
public class DecorState {
    boolean visible;
}
