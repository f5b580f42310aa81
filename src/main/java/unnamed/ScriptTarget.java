package unnamed;

/**
 * The target entity passed to a widget script run (SteeringHandler.runWidgetScript). Nothing in
 * the present files reads it, so the class has no members yet.
 */
public class ScriptTarget {
}
