/*
 * Integer rectangle given by four edges; the copy constructor takes all four from another
 * rectangle.
 */
package unnamed;

public class IntRect {

    int left;
    int top;
    int right;
    int bottom;

    IntRect(IntRect other) {
        this.left = other.left;
        this.top = other.top;
        this.right = other.right;
        this.bottom = other.bottom;
    }

    IntRect() {
    }
}
