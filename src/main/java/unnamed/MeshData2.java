/*
 * Record of int and short arrays with two short counts and a type byte. Nothing is set in the
 * constructor, so every array starts null and every count starts at zero.
 */
package unnamed;

public class MeshData2 {

    int[] firstInts;
    short firstCount;
    short[] firstShorts;
    short[] secondShorts;
    short secondCount;
    short[] thirdShorts;
    short[] fourthShorts;
    byte type;
    short[] fifthShorts;
    short[] sixthShorts;
    int[] secondInts;

    MeshData2() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ax.<init>(").append(')').toString());
        }
    }
}
