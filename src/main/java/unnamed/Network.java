package unnamed;

/**
 * Holder of the network-side shared state: the queue of server-requested reflection checks
 * (ReflectionLoader queues them, AwtRenderer.writeInputEvents answers and unlinks the oldest) and
 * the scaled model version that new ground models are created with.
 */
public class Network {
	/** Pending ReflectionCache checks, oldest first; replaced on each world reset. */
	static NodeList cache;
	/** Read as -613327565 * version. */
	static int version;
}
