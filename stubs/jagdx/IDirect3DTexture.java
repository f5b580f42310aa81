package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the calls of a texture.
 * There is no Direct3D device here, so nothing can be made: each call answers as a call on a
 * machine without one (a null handle or Direct3DResult.NOT_AVAILABLE), which the callers check.
 */
public class IDirect3DTexture {

	public static long GetSurfaceLevel(long texture, int level) {
		return 0L;
	}

	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int flags,
			long data) {
		return Direct3DResult.NOT_AVAILABLE;
	}

	public static int Download(long texture, int level, int x, int y, int width, int height, int pitch, int flags,
			long data) {
		return Direct3DResult.NOT_AVAILABLE;
	}
}
