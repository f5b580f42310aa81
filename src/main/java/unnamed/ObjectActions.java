package unnamed;

/**
 * The name that the walker's camera angle getters (PathWalker) call the elevation by; see
 * AngleMath.componentOf, the heading.
 */
public class ObjectActions {

	/** The pitch of the orientation, as ClientSync sends the walker's pitch (AngleMath.getElevation). */
	static float componentOf(Quaternion orientation, int guard) {
		return AngleMath.getElevation(orientation);
	}
}
