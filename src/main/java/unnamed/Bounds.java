/*
 * Holds a rectangle's left, top, width and height as public int fields, each stored as its
 * argument times a fixed per-field constant with int wraparound rather than as the plain value.
 * The constructor and all three setters use the same constant for each field, so any setter leaves
 * the same field values the constructor would for the same arguments.
 */
package unnamed;

public class Bounds extends LinkedBase {

    public int height;

    public int top;

    public int width;

    public int left;

    Bounds(int left, int top, int width, int height) {
        super();
        try {
            this.left = -1445688891 * left;
            this.top = top * -249329717;
            this.width = width * -42117363;
            this.height = 337309069 * height;
        } catch (RuntimeException runtimeException) {
            // Runtime failures are rethrown through ErrorWrapper.wrapException with a tag naming
            // this constructor; setBounds does the same with its own tag.
            throw ErrorWrapper.wrapException(runtimeException, "afd.<init>(" + ')');
        }
    }

    void setBounds(int left, int top, int width, int height, byte dummy) {
        try {
            this.left = left * -1445688891;
            this.top = top * -249329717;
            this.width = -42117363 * width;
            this.height = 337309069 * height;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afd.v(" + ')');
        }
    }

    void setRect(int left, int top, int width, int height) {
        this.left = left * -1445688891;
        this.top = top * -249329717;
        this.width = -42117363 * width;
        this.height = 337309069 * height;
    }

    void setExtents(int left, int top, int width, int height) {
        this.left = left * -1445688891;
        this.top = top * -249329717;
        this.width = -42117363 * width;
        this.height = 337309069 * height;
    }
}
