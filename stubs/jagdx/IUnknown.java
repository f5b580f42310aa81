package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): reference counting of its objects.
 * There is no Direct3D device here, so nothing can be made: each call answers as a call on a
 * machine without one (a null handle or Direct3DResult.NOT_AVAILABLE), which the callers check.
 */
public class IUnknown {

	/** Drops one reference to the object; returns the references left. */
	public static int Release(long handle) {
		return 0;
	}
}
