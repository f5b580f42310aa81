package unnamed;

/**
 * The directions of the step that DisplayMode.moveNpcTowardTarget has just taken, as bits: 4 for
 * +X, 8 for -X, 1 for +Z, 2 for -Z; 0 when the actor did not move. SceneRenderer3 reads it right
 * after the move.
 */
public class ClientVars {
	/** Scaled: writers multiply by 867858273, readers by -803312479. */
	static int moveDirections;
}
