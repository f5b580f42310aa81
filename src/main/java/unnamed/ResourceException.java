package unnamed;

/**
 * A failure to load a named resource, thrown while its progress is asked for. ResourceSource
 * catches it, reports detail and code with the cause, and then treats the resource as finished.
 */
public class ResourceException extends RuntimeException {
	/** Stored scaled: readers multiply by 1184258889 to get the code. */
	public final int code;
	public final String detail;

	public ResourceException(int code, String detail, Throwable cause) {
		super(detail, cause);
		this.code = code * -751728903;
		this.detail = detail;
	}
}
