package unnamed;

/**
 * What CameraController2.listener holds. Nothing calls it yet, so it has no members.
 */
public interface CameraListener {
}
