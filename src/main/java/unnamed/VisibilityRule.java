/*
 * Four yes-or-no checks on an actor: use, use with a value, enter, leave.
 */
package unnamed;

public interface VisibilityRule {

	boolean canUse(Actor2 actor);

	boolean canUseWith(Actor2 actor, int value);

	boolean canEnter(Actor2 actor);

	boolean canLeave(Actor2 actor);
}
