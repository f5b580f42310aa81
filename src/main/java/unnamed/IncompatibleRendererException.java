package unnamed;

/**
 * Thrown by a renderer that cannot run on this machine's graphics device. CircularBufferWriter
 * catches it while starting a renderer and clears the two settings that the failed renderer used
 * before it falls back to another one.
 */
public class IncompatibleRendererException extends RuntimeException {

	public IncompatibleRendererException(String message) {
		super(message);
	}
}
