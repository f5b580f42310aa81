package unnamed;

/**
 * A location's own pick shape (TileLocation.shape/customShape): when a location has one, the
 * device draws and hit-tests it instead of the model (RenderDevice.checkBounds, renderDecor and
 * their variants). No present line reads a member of it, so it carries none yet.
 */
public class DecorState {
}
