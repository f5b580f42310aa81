package unnamed;

/**
 * The nine fixed kinds that IdPairMatcher.allKinds hands out, in the order it lists them.
 */
public class Kind {

    public static final Kind FIRST = new Kind();
    public static final Kind SECOND = new Kind();
    public static final Kind THIRD = new Kind();
    public static final Kind FOURTH = new Kind();
    public static final Kind FIFTH = new Kind();
    public static final Kind SIXTH = new Kind();
    public static final Kind SEVENTH = new Kind();
    public static final Kind EIGHTH = new Kind();
    public static final Kind NINTH = new Kind();
}
