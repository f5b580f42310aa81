package unnamed;

/**
 * Whether the menu has a look of its own: InteractionOverlay.configure and reconfigure set it,
 * and the menu draws with the configured sprites and font once their caches have loaded, or as a
 * plain box while it is unset.
 */
public class OverlayState {
	static boolean ready;
}
