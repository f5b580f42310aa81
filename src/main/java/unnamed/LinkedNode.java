/*
 * A doubly linked node that unlinks itself by joining its two neighbours to each other and
 * clearing its own links; without a previous link it does nothing.
 */
package unnamed;

public class LinkedNode extends LinkedBase {

    public LinkedNode previous;
    public LinkedNode next;

    public void unlink(int unused) {
        try {
            if (this.previous == null) {
                return;
            }

            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.next = null;
            this.previous = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aft.v(" + ')');
        }
    }
}
