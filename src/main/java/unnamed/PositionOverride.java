package unnamed;

/**
 * A position the server asks for through a kind 14 update (SmoothTimer.processUpdateQueue):
 * pending marks that one has arrived. targetX and targetY are kept in the scaled form that
 * SmoothTimer writes (update value * 1819740245 and * 381144369); a reader multiplies by
 * -545409795 and -795972655.
 */
public class PositionOverride {

	static boolean pending;
	static int targetX;
	static int targetY;
}
