package unnamed;

/**
 * Thrown by a render device whose state checks fail (RenderDevice.validateState and its kin).
 */
public class RenderException extends Exception {
}
