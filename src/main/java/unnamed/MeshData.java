/*
 * A plain container with no logic. It holds per-vertex short arrays, int index arrays and a few
 * short or byte scalars, and its empty constructor leaves every array null and every scalar zero.
 */
package unnamed;

public class MeshData {

    short[] positions;

    short count;

    short[] normals;

    short[] colours;

    short[] uvs;

    short flags;

    short[] tangents;

    short[] boneIndices;

    short[] boneWeights;

    int[] faceIndices;

    short[] extras;

    short[] lodIndices;

    int[] morphIndices;

    byte version;

    MeshData() {
    }
}
