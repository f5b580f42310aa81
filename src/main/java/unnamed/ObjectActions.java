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

	/**
	 * Menu action 58, the selected target used on a component (HostLookup.handleMenuAction): the
	 * use-on-component packet that SectorFile.sendPlayerState sends.
	 */
	static void perform(Actor component, int guard) {
		SectorFile.sendPlayerState(component, guard);
	}

	/** perform under the name that Flags2's twin of menu action 58 calls it by. */
	static void selectTarget(Actor component, int guard) {
		SectorFile.sendPlayerState(component, guard);
	}
}
