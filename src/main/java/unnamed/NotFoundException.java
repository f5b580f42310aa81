package unnamed;

/**
 * Thrown by Lookup when no enabled child carries the requested label, or no parameter the requested
 * name; the message is that label. It is a MissingComponentException: the shader materials load
 * their programs through these lookups and report every failure as a GraphicsException.
 */
public class NotFoundException extends MissingComponentException {
	public NotFoundException(String label) {
		super(label);
	}
}
