/*
 * A member-less interface that only extends ListenerSet.
 */
package unnamed;

public interface Renderable extends ListenerSet {
}
