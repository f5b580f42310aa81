package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the result test that the vertex and index
 * buffers call under this name; it is Direct3DResult.succeeded.
 */
public class t {

	public static boolean b(int result) {
		return Direct3DResult.succeeded(result);
	}
}
