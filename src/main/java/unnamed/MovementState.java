package unnamed;

/**
 * The movement mode (a MovementType id) of the step that DisplayMode.moveNpcTowardTarget has just
 * taken: NONE when the actor stood still, RUN for a stride of 32 or more, else the step's own
 * speed. SceneRenderer3 reads it right after the move.
 */
public class MovementState {
	/** Scaled: writers multiply by -1560036985, readers by 2137832503. */
	static int speedMode;
}
