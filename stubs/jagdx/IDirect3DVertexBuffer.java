package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the calls of a vertex buffer.
 * There is no Direct3D device here, so nothing can be made: each call answers as a call on a
 * machine without one (a null handle or Direct3DResult.NOT_AVAILABLE), which the callers check.
 */
public class IDirect3DVertexBuffer {

	/** Returns the address of the locked range, or 0 when it could not be locked. */
	public static long Lock(long buffer, int offset, int length, int flags) {
		return 0L;
	}

	public static int Unlock(long buffer) {
		return Direct3DResult.NOT_AVAILABLE;
	}

	public static int Upload(long buffer, int offset, int length, int flags, long data) {
		return Direct3DResult.NOT_AVAILABLE;
	}
}
