/*
 * Holds one mesh's vertex X and Y coordinates as shorts, together with face index and face type
 * arrays. The constructor assigns nothing, so all four arrays start null.
 */
package unnamed;

public class MeshData4 {

    short[] vertexX;

    short[] vertexY;

    short[] faceIndices;

    byte[] faceTypes;

    MeshData4() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.<init>(" + ')');
        }

    }
}
