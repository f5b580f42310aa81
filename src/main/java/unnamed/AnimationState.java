package unnamed;

/**
 * An animation being played on a model (MenuWidget.getModel's primary, secondary and extra
 * animations). Its callers ask it for the function mask it needs and apply it to a model; how a
 * frame is applied is not shown by any present line, so those members are not written.
 */
public class AnimationState {
}
