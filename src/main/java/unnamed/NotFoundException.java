package unnamed;

/**
 * Thrown by Lookup when no enabled child carries the requested label (findChild, requireChild,
 * findChildByName); the message is that label. The by-name parameter lookups throw its superclass,
 * MissingComponentException, instead. The shader materials load their programs through these
 * lookups and report every failure as a GraphicsException.
 */
public class NotFoundException extends MissingComponentException {
	public NotFoundException(String label) {
		super(label);
	}
}
