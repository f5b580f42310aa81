/*
 * Record of a flags byte, several short sizes and coordinates, and an index. The constructor sets
 * the index to -1, and the other fields default to zero.
 */
package unnamed;

public class ModelHeader {

    byte flagsByte;
    short widthShort;
    short heightShort;
    int indexInt;
    short xShort;
    short yShort;
    short zShort;

    ModelHeader() {
        try {
            this.indexInt = -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ar.<init>(").append(')').toString());
        }
    }
}
