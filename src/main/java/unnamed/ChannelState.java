/*
 * Holds a plain record of int, short and byte fields with package access. The constructor sets
 * only position, to zero, and leaves every other field at its Java default.
 */
package unnamed;

public class ChannelState {

    int start;
    short firstShort;
    int firstInt;
    int secondInt;
    short secondShort;
    byte flag;
    int thirdInt;
    short thirdShort;
    short fourthShort;
    int position;
    short fifthShort;

    ChannelState() {
        try {
            this.position = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ay.<init>(").append(')').toString());
        }
    }
}
