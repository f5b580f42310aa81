package unnamed;

/**
 * Holder of the network-side shared state: the queue of server-requested reflection checks
 * (ReflectionLoader queues them, AwtRenderer.writeInputEvents answers and unlinks the oldest) and
 * the scaled model version that new ground models are created with.
 */
public class Network {
	/**
	 * Pending ReflectionCache checks, oldest first; replaced by the world reset of each completed
	 * login (PlayerSlot.initWorldState), and empty from the start, as the end of loading's
	 * readiness check (ModeChecks.isEnvironmentReady) peeks it before any login.
	 */
	static NodeList cache = new NodeList();
	/** Read as -613327565 * version. */
	static int version;
}
