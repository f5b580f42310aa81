package unnamed;

/**
 * Holder of the network-side shared state: the queue of server-requested reflection checks
 * (ReflectionLoader queues them, AwtRenderer.writeInputEvents answers and unlinks the oldest) and
 * the scaled model version that new ground models are created with.
 */
public class Network {
	/**
	 * Pending ReflectionCache checks, oldest first; replaced on each world reset, and empty from
	 * the start, as the login steps peek it before any reset.
	 */
	static NodeList cache = new NodeList();
	/** Read as -613327565 * version. */
	static int version;
}
