package unnamed;

/**
 * Home of the one DirtyEntryTracker of the session: the login's config block fills its slots
 * (LoginManager, PathWalker), a world login resets it, entering the game restarts its batch
 * cursor, and each game tick (HostPinger.processGameTick) sends its dirty slots and watches how
 * long a server-owned change has waited to be saved. The client start creates it.
 */
public class UiManager {
	public static DirtyEntryTracker instance;

	/*
	 * The first commit typed ScriptState.target as UiManager, whose kinds are StateKind's now
	 * (ScriptState.decodeOps reads them from SampleQueue.getKinds). The view modes compare the target
	 * with the kind that stands for no state under these three names and read it as -1, as their
	 * twin ValueResolver does with KIND_MINUS_TWO (the kind SessionManager.getPendingState gives
	 * for none): one object, so a target compares equal under every name.
	 */
	static final StateKind NONE = StateKind.KIND_MINUS_TWO;
	static final StateKind EMPTY = StateKind.KIND_MINUS_TWO;
	static final StateKind noTarget = StateKind.KIND_MINUS_TWO;
}
