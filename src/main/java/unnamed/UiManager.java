package unnamed;

/**
 * Home of the one DirtyEntryTracker of the session: the login's config block fills its slots
 * (LoginManager, PathWalker), a world login resets it, entering the game restarts its batch
 * cursor, and each game tick (HostPinger.processGameTick) sends its dirty slots and watches how
 * long a server-owned change has waited to be saved. The client start creates it.
 */
public class UiManager {
	public static DirtyEntryTracker instance;
}
