package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the result codes of its calls, which follow
 * the Windows HRESULT rule (a negative code is a failure).
 */
public class Direct3DResult {

	/** The code that every call of this stand-in returns: no Direct3D device is available. */
	public static final int NOT_AVAILABLE = 0x8876086A;

	public static boolean succeeded(int result) {
		return result >= 0;
	}
}
