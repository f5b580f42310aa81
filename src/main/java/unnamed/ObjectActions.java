package unnamed;

/**
 * The name that the walker's camera angle getters (PathWalker) call the elevation by; see
 * AngleMath.componentOf, the heading.
 */
public class ObjectActions {

	/**
	 * The pitch of the rotated +Z axis in radians, -π/2..π/2, from its height y: the walker's pitch
	 * as ColorLayers.toAngleIndex (forward.vertical) gives it for ClientSync, beside the yaw
	 * AngleMath.componentOf takes from x and z. AngleMath.getElevation and its twin read z instead.
	 */
	static float componentOf(Quaternion orientation, int guard) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(orientation);
		double elevation = 1.5707963267948966 - Math.acos(g.y);
		g.release();
		return (float) elevation;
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
