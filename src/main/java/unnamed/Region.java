package unnamed;

/**
 * Horizontal placement of a box inside its container, the counterpart of Alignment: PRIMARY
 * keeps it at the start, SECONDARY centres it and TERTIARY puts it at the end. A container
 * narrower than the minimum width (RecordDefinition.counter) is widened to it first.
 */
public class Region {

    static final Region PRIMARY = new Region();
    static final Region SECONDARY = new Region();
    static final Region TERTIARY = new Region();

    Region() {
    }

    /** The offset of a box of the given size inside the container. */
    public int resolve(int size, int containerSize, int guard) {
        int space = -1486327045 * RecordDefinition.counter > containerSize ? -1486327045 * RecordDefinition.counter : containerSize;
        if (PRIMARY == this) {
            return 0;
        } else if (TERTIARY == this) {
            return space - size;
        } else if (SECONDARY == this) {
            return (space - size) / 2;
        } else {
            return 0;
        }
    }

    public int align(int size, int containerSize, int guard) {
        return resolve(size, containerSize, guard);
    }

    public int resolveOffset(int size, int containerSize, int guard) {
        return resolve(size, containerSize, guard);
    }
}
