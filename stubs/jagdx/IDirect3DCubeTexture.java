package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the calls of a cube texture.
 * There is no Direct3D device here, so nothing can be made: each call answers as a call on a
 * machine without one (a null handle or Direct3DResult.NOT_AVAILABLE), which the callers check.
 */
public class IDirect3DCubeTexture {

	public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch,
			int flags, long data) {
		return Direct3DResult.NOT_AVAILABLE;
	}
}
