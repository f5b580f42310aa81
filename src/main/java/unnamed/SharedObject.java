package unnamed;

/**
 * The object held in TimedAction.sharedObject. Nothing present reads a member of it.
 */
public class SharedObject {
}
