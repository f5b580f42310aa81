package unnamed;

/**
 * Thrown by Lookup when no enabled child carries the requested label; the message is that label.
 */
public class NotFoundException extends Exception {
	public NotFoundException(String label) {
		super(label);
	}
}
