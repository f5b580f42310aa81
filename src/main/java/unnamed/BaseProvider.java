package unnamed;

/**
 * The common base of ItemProvider and ValueProvider, whose accessors hand out what a subclass
 * provides.
 */
public abstract class BaseProvider {
}
