/*
 * Parallel short arrays hold vertex X, Y and Z, with a byte of flags per face, and all four start
 * null.
 */
package unnamed;

public class MeshData3 {

	short[] vertexX;
	short[] vertexY;
	short[] vertexZ;
	byte[] faceFlags;

	MeshData3() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cz.<init>(" + ')');
		}
	}
}
